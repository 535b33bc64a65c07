package bt.bahaman.tech.roshni.activities;

import android.os.Bundle;

import bt.bahaman.tech.roshni.app.MyApplication;

/** The change-password page: the extras "url" and "title", shown as WebViewActivity shows them, from the server the setting names. */
public class ChangePassword extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", MyApplication.toBackend(getIntent().getStringExtra("url")));
        super.onCreate(savedInstanceState);
    }
}
