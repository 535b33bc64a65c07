/*
 * Holds the views of one block-list row: a user name, an unblock control and a round profile
 * image.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CircleImage;

public class View_Holder_BlockList extends RecyclerView.ViewHolder {
    public TextView UserName,unBlock;
    public CircleImage networkImageView;
    public View_Holder_BlockList(View itemView) {
        super(itemView);
        UserName= (TextView) itemView.findViewById(R.id.blUser);
        unBlock=(TextView)itemView.findViewById(R.id.unblock);
        // The cast requires profilPicIssue in the row layout to be a CircleImage.
        networkImageView=(CircleImage)itemView.findViewById(R.id.profilPicIssue);

    }
}
