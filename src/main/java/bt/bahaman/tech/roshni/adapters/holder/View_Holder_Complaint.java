/*
 * Binds a row holding a title and an image. Tapping the image opens CivicRiseComplaint with a
 * slide transition and passes the row's current title text along.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CivicRiseComplaint;

public class View_Holder_Complaint extends RecyclerView.ViewHolder  implements
        View.OnClickListener {
    public TextView  titleNameCOMP;
    public ImageView ImageCOMP;
    public LinearLayout titleHolderCOMP,imageHolderCOMP;
    public View_Holder_Complaint(View itemView) {
        super(itemView);
        imageHolderCOMP = (LinearLayout) itemView.findViewById(R.id.mainHolder);
        titleNameCOMP = (TextView) itemView.findViewById(R.id.itemTitle);
        titleHolderCOMP = (LinearLayout) itemView.findViewById(R.id.placeNameHolder);
        ImageCOMP = (ImageView) itemView.findViewById(R.id.civicImage);
        // The holder itself is the click listener, so onClick reads whatever title was bound most
        // recently.
        ImageCOMP.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        Context context = itemView.getContext();
        // Requires the row to be inflated with an Activity context; any other context throws
        // ClassCastException on tap.
        Activity activity = (Activity) context;

        Intent intent = new Intent(activity, CivicRiseComplaint.class);
        // The receiving screen must read the title under the key "AnyKeyName".
        intent.putExtra("AnyKeyName", titleNameCOMP.getText().toString());
        activity.startActivity(intent);
        // Called right after startActivity so the enter and exit animations apply to this
        // transition.
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

    }
}
