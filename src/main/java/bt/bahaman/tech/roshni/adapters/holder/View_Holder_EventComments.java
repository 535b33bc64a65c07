/*
 * Holds one comment row: user name, creation date, an expandable comment body and a round avatar
 * image.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CircleImage;
import bt.bahaman.tech.roshni.activities.ExpandableTextView;

import com.android.volley.toolbox.NetworkImageView;

public class View_Holder_EventComments extends RecyclerView.ViewHolder {
    public TextView tvusername,createddate;
    public  ExpandableTextView tvComment;
    public NetworkImageView ivUserAvatar;
    public View_Holder_EventComments(View view) {
        super(view);
        tvusername= (TextView) view.findViewById(R.id.urnamid);
        tvComment = (ExpandableTextView) view.findViewById(R.id.tvComment);
        // The cast requires ivUserAvatar in the row layout to be a CircleImage, which is then used
        // as a NetworkImageView.
        ivUserAvatar=(CircleImage)view.findViewById(R.id.ivUserAvatar);
        createddate=(TextView)view.findViewById(R.id.createddate);

    }
}
