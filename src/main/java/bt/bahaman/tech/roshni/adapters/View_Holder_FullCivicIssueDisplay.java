/*
 * Holds the views of the full civic-issue display card for a RecyclerView, looked up once in the
 * constructor and exposed as public fields for binding code. It covers the title, description,
 * address, dates, like, dislike, comment and abuse counts, pictures, the photo grid and a video
 * frame. Only some of the declared fields are looked up here, and the rest stay null unless code
 * outside the constructor assigns them.
 */
package bt.bahaman.tech.roshni.adapters;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import bt.bahaman.tech.roshni.FeedImageView;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CircleImage;
import bt.bahaman.tech.roshni.activities.ExpandableTextView;

import com.android.volley.toolbox.NetworkImageView;
import com.github.rtoshiro.view.video.FullscreenVideoLayout;

public class View_Holder_FullCivicIssueDisplay extends RecyclerView.ViewHolder {
    public CardView cv;
    public TextView title;
    /**
     * tvComment, tvdislikecount, tvnoComment, tvposteddate, tvnoOfabouse and tvstatus_complain are
     * found here. tvTimeofSendEvent is also found here.
     */
    public TextView tvTimeofSendEvent, tvComment, tvdislikecount, tvnoComment, tvposteddate,tvnoOfabouse,tvstatus_complain;
    public TextView tvLikeCount;
    public ExpandableTextView event_description;
    public TextView gMapAddress;
    public CircleImage eventUserView;
    public RecyclerView recyclerViewPhotoGrid;
    public NetworkImageView networkImageView;
    public FeedImageView imageView;
    public LinearLayout iconEvent;
    public FloatingActionButton eventPlay;
    /**
     * Never set in this constructor, so it is null unless assigned elsewhere.
     */
    Context mContext;
    public LinearLayout btnMore;
    /**
     * All six layouts are found by ids laylike0, laylike1, laydislike0, laydislike1, border and
     * count.
     */
    public LinearLayout linearLayoutlike0, linearLayoutdislike0, linearLayoutborder, linearLayoutcount, linearLayoutlike1, linearLayoutdislike1;
    public LinearLayout ibButton, viewLiked, viewDisLiked, ivEventcommentcount;
    /**
     * None of these buttons is looked up here, so all four stay null.
     */
    public ImageButton eLike1, eLike0, eDislike0, eDislike1;
    /**
     * These layouts, dislikelayout, dislike_empty, btnMore and iconEvent are not found in this
     * constructor and stay null.
     */
    public LinearLayout tvCommentBoxEvent, tvEventName1, layoutlike_empty, layoutlike;
    public LinearLayout dislikelayout;
    /**
     * Only shareSocialM, imageView2 and btnstatus are looked up here. imageView1 and imageView3
     * stay null.
     */
    public ImageView shareSocialM, imageView1, imageView2, imageView3, btnstatus;
    public FrameLayout mVideoView;
    /**
     * videoLayout, videoviewmain and videoViewMainFram are not looked up here. The only video view
     * that is set is the FrameLayout mVideoView.
     */
    public VideoView videoLayout;
    public FullscreenVideoLayout videoviewmain;
    public FrameLayout videoViewMainFram;
    public LinearLayout dislike_empty;

    public View_Holder_FullCivicIssueDisplay(View itemView) {
        super(itemView);

        imageView2 = (ImageView) itemView.findViewById(R.id.imageView2);

        shareSocialM = (ImageView) itemView.findViewById(R.id.buttonShare);
        cv = (CardView) itemView.findViewById(R.id.card_View_home);
        title = (TextView) itemView.findViewById(R.id.tvEventName);
        event_description = (ExpandableTextView) itemView.findViewById(R.id.tvEventDiscription);
        gMapAddress = (TextView) itemView.findViewById(R.id.tveventadd);
        tvComment = (TextView) itemView.findViewById(R.id.tvComment);
        // The comment button is a LinearLayout with id ivFullVEventcomment, not an ImageButton.
        ibButton = (LinearLayout) itemView.findViewById(R.id.ivFullVEventcomment);
        viewLiked = (LinearLayout) itemView.findViewById(R.id.viewLiked);
        // viewDisLiked is bound to the view with id ivEventDislikecount.
        viewDisLiked = (LinearLayout) itemView.findViewById(R.id.ivEventDislikecount);
        ivEventcommentcount = (LinearLayout) itemView.findViewById(R.id.ivEventcommentcount);
        tvTimeofSendEvent = (TextView) itemView.findViewById(R.id.tvTimeofEventsens);
        mVideoView = (FrameLayout) itemView.findViewById(R.id.videoview);
        imageView = (FeedImageView) itemView.findViewById(R.id.imageview);
        eventPlay = (FloatingActionButton) itemView.findViewById(R.id.eventplay);
        // The poster's round picture is a separate view from networkImageView, which uses id
        // profilPic.
        eventUserView = (CircleImage) itemView.findViewById(R.id.eventUserPicImage);
        recyclerViewPhotoGrid = (RecyclerView) itemView.findViewById(R.id.photorecycle);
        networkImageView = (NetworkImageView) itemView.findViewById(R.id.profilPic);
        linearLayoutlike0 = (LinearLayout) itemView.findViewById(R.id.laylike0);
        linearLayoutlike1 = (LinearLayout) itemView.findViewById(R.id.laylike1);
        linearLayoutdislike0 = (LinearLayout) itemView.findViewById(R.id.laydislike0);
        linearLayoutborder = (LinearLayout) itemView.findViewById(R.id.border);
        linearLayoutcount = (LinearLayout) itemView.findViewById(R.id.count);
        linearLayoutdislike1 = (LinearLayout) itemView.findViewById(R.id.laydislike1);
        tvLikeCount = (TextView) itemView.findViewById(R.id.tvLikecount);
        tvposteddate = (TextView) itemView.findViewById(R.id.tvposteddate);
        tvdislikecount = (TextView) itemView.findViewById(R.id.tvdislikecount);
        btnstatus = (ImageView) itemView.findViewById(R.id.btnstatus);
        // tvnoComment holds the view with id tvCommentcount, while tvComment holds the one with id
        // tvComment.
        tvnoComment = (TextView) itemView.findViewById(R.id.tvCommentcount);
        // The abuse counter is found by id abuse_count.
        tvnoOfabouse = (TextView) itemView.findViewById(R.id.abuse_count);
        tvstatus_complain = (TextView) itemView.findViewById(R.id.tvstatus_complain);
    }

}
