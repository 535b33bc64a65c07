/*
 * Looks up the views of one event card once, when the row is created, so an adapter can bind name,
 * time, issue title, avatar, like count and comment count on each reuse. Only the views assigned
 * in the constructor are set; fields such as imageView, gMapAddress, tvissueTittleType,
 * event_description and tvComment start as null.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bt.bahaman.tech.roshni.FeedImageView;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CircleImage;

import com.android.volley.toolbox.NetworkImageView;

public class View_Holder_EventList extends RecyclerView.ViewHolder{
    public TextView title, tvTimeofSendEvent, tvissueTittle,tvLike1,tvCommentcount,tvissueTittleType,gMapAddress;
    public FeedImageView imageView;
    public RelativeLayout mainRelat;
    public NetworkImageView networkImageView;
    public TextView event_description,tvComment;
    public CardView cv;
    public View_Holder_EventList(View itemView) {
        super(itemView);
        // The row root must be a CardView with id card_View_home, or the cast throws
        // ClassCastException.
        cv = (CardView) itemView.findViewById(R.id.card_View_home);
        title = (TextView) itemView.findViewById(R.id.tvEventName);
        tvTimeofSendEvent = (TextView) itemView.findViewById(R.id.tvTimeofEventsens);
        tvissueTittle = (TextView) itemView.findViewById(R.id.tvissueTitle);
        mainRelat = (RelativeLayout) itemView.findViewById(R.id.mainRelat);
        // CircleImage is stored as a NetworkImageView, so the adapter can load the avatar from a
        // URL.
        networkImageView=(CircleImage)itemView.findViewById(R.id.profilPicIssue);
        tvLike1=(TextView)itemView.findViewById(R.id.tvLike1);
        // The comment count view is bound to R.id.tvComment, while the tvComment field stays
        // unassigned.
        tvCommentcount=(TextView)itemView.findViewById(R.id.tvComment);
    }

}
