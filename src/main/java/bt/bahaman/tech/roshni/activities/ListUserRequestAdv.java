package bt.bahaman.tech.roshni.activities;

import android.os.Bundle;

import bt.bahaman.tech.roshni.app.Config;

/**
 * The signed-in user's own advice requests (from NeedAdvise, extra "AnyKeyName" = "Need Advice", the
 * title), each with the delete button of ListRequsetAdvAdaptar's "user" rows.
 */
public class ListUserRequestAdv extends ListRequestAdv {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        listUrl = Config.URL_REQUEST_ADVISE_Usr_LIST;
        adpType = "user";
        super.onCreate(savedInstanceState);
    }
}
