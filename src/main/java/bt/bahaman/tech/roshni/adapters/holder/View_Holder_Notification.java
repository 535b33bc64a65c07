/*
 * Holds the widgets of one notification row: its title text, time text, user picture and root
 * RelativeLayout, each found once by id in the row view handed to the constructor.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CircleImage;

public class View_Holder_Notification extends RecyclerView.ViewHolder {

    public TextView timeofNotification, notificationTitle;
    public CircleImage userImage;
    public RelativeLayout main_layout;

    public View_Holder_Notification(View view) {
        super(view);
        // All four lookups run against the same row view, so each id must exist in that row's
        // layout or the field is left null.
        notificationTitle = (TextView) view.findViewById(R.id.tvnotificationTitle);
        timeofNotification = (TextView) view.findViewById(R.id.tvTimeofnotificrion);
        userImage = (CircleImage) view.findViewById(R.id.profilPicNoti);
        main_layout = (RelativeLayout) view.findViewById(R.id.mainLayoutNoti);
    }
}
