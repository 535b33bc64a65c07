/*
 * Looks up the views of one complaint card once, when the row is created, so an adapter can bind
 * title, time, issue texts, like, dislike and comment counts, status, avatar and the delete
 * control on each reuse. Only the views looked up in the constructor are assigned; the other
 * declared fields start as null.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bt.bahaman.tech.roshni.FeedImageView;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CircleImage;

import com.android.volley.toolbox.NetworkImageView;

public class View_Holder_ComplainRaisedByMe extends RecyclerView.ViewHolder{
    public TextView title, tvTimeofSendEvent, tvissueTittle,tvLike1,tvCommentcount,tvissueTittleType,gMapAddress,tvdislike,tvstatus_complain;
    public FeedImageView imageView;
    public NetworkImageView networkImageView;
    public LinearLayout deleatview,shareSocialM;
    public TextView event_description,tvComment;
    public RelativeLayout cv;
    public View_Holder_ComplainRaisedByMe(View itemView) {
        super(itemView);
        // The card root is cast to RelativeLayout, so a different view type under mycomplain_card
        // throws ClassCastException here.
        cv = (RelativeLayout) itemView.findViewById(R.id.mycomplain_card);
        title = (TextView) itemView.findViewById(R.id.tvEventName);
        tvTimeofSendEvent = (TextView) itemView.findViewById(R.id.tvTimeofEventsens);
        tvissueTittle = (TextView) itemView.findViewById(R.id.tvissueTitle);
        tvissueTittleType = (TextView) itemView.findViewById(R.id.tvissueTitletype);
        // The view is cast to CircleImage yet stored as NetworkImageView, so CircleImage must be a
        // NetworkImageView subtype for this assignment to compile.
        networkImageView=(CircleImage)itemView.findViewById(R.id.profilPicIssue);
        tvLike1=(TextView)itemView.findViewById(R.id.tvLike1);
        tvdislike=(TextView)itemView.findViewById(R.id.tvdislike);
        // The count view is bound to R.id.tvComment, while the separate tvComment field is not
        // assigned.
        tvCommentcount=(TextView)itemView.findViewById(R.id.tvComment);
        deleatview=(LinearLayout)itemView.findViewById(R.id.btnDelete);
        tvstatus_complain=(TextView)itemView.findViewById(R.id.tvstatus_complain);
    }

}
