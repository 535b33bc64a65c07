/*
 * Holds the views of one civic-issue card, looked up once in the constructor so that binding code
 * can reach them through public fields without searching the view tree again. Each view is cast to
 * the type it is stored as, so the layout's ids must exist with those types or the cast throws.
 */
package bt.bahaman.tech.roshni.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bt.bahaman.tech.roshni.FeedImageView;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CircleImage;
import bt.bahaman.tech.roshni.activities.ExpandableTextView;

import com.android.volley.toolbox.NetworkImageView;

public class View_Holder_CivicIssue extends RecyclerView.ViewHolder {
    public CardView cv;
    public TextView title;
    /**
     * tvComment is never assigned here and stays null. tvCommentcount is the field that holds the
     * view with id tvComment.
     */
    public TextView tvTimeofSendEvent,tvComment,tvCommentcount,tvStatus;
    public TextView tvLike1,tvdislike;
    public ExpandableTextView tvissueTittleType;
    /**
     * gMapAddress and event_description are not looked up in this constructor and stay null.
     */
    public TextView gMapAddress,event_description,tvissueTittle;
    public NetworkImageView networkImageView;
    public FeedImageView imageView;
    public RecyclerView photoRecycler;
    public LinearLayout recyclerLin;

    public View_Holder_CivicIssue(View itemView) {
        super(itemView);
        cv = (CardView) itemView.findViewById(R.id.card_View_home);
        title = (TextView) itemView.findViewById(R.id.tvEventName);
        tvTimeofSendEvent = (TextView) itemView.findViewById(R.id.tvTimeofEventsens);
        tvissueTittle = (TextView) itemView.findViewById(R.id.tvissueTitle);
        tvissueTittleType = (ExpandableTextView) itemView.findViewById(R.id.ExtvTitle);
        // The view is cast to CircleImage but stored as a NetworkImageView, so binding code can
        // load URLs into it.
        networkImageView = (CircleImage) itemView.findViewById(R.id.profilPicIssue);
        photoRecycler = (RecyclerView) itemView.findViewById(R.id.photorecycle);
        // The like and dislike counters are separate TextViews, found by the ids tvLike1 and
        // tvdislike.
        tvLike1 = (TextView) itemView.findViewById(R.id.tvLike1);
        tvdislike = (TextView) itemView.findViewById(R.id.tvdislike);
        tvCommentcount = (TextView) itemView.findViewById(R.id.tvComment);
        imageView = (FeedImageView) itemView.findViewById(R.id.imageview);
        // The layout with id rececl is the container holding the photo RecyclerView area.
        recyclerLin = (LinearLayout) itemView.findViewById(R.id.rececl);
        tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);


    }
}
