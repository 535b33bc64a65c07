/*
 * Holds the widgets of one home-feed row so a RecyclerView adapter can fill and wire them on each
 * bind without searching the layout again. The constructor runs once per inflated row view, looks
 * each widget up by id inside that view, and casts it to the field's type. The public fields are
 * then read and written by the code that binds the row. Every lookup depends on the inflated
 * layout containing that id with a matching widget class.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import bt.bahaman.tech.roshni.FeedImageView;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CircleImage;
import bt.bahaman.tech.roshni.activities.ExpandableTextView;
import bt.bahaman.tech.roshni.views.SquareImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.github.rtoshiro.view.video.FullscreenVideoLayout;

public class View_Holder_HomePage extends RecyclerView.ViewHolder {

    /**
     * Public, so binding code outside the holder can set text, images, visibility and listeners on
     * these widgets directly.
     */
    public LinearLayout tvCommentBox, shareSocialM, btnMore, viewDisLiked,
            viewLiked, ivComment, dislike_empty, layoutlike, layoutlike_empty,
            dislikelayout, iconEvent, tvCommentBoxEvent, ivEventcommentcount, ibButton, tvEventName1, RpButton, linearLayout;
    public RelativeLayout eventplayIm, cardlayoutmain, tvEventName2;
    public CircleImage eventplayBt, eventUserView;
    public TextView tvnoComment, tvLikeCount, tvdislikecount, tvComment, relative_layoute_survey,
            civictype, gMapAddress, title, tvusername, tvnoOfabouse, tvposteddate, tvTimeofSendEvent, tvStatus;
    public ExpandableTextView event_description;
    public FeedImageView imageView, feedImageView;
    public NetworkImageView profilePic, networkImageView;

    public RecyclerView recyclerViewPhotoGrid;
    public ImageView eventPlayVideo, imageView1, imageView2, imageView3;
    public CardView cv;
    public SquareImageView profilPicuser;
    public ImageButton eLike1, eLike0, eDislike0, eDislike1;
    public LinearLayout linearLayoutlike0, linearLayoutlike1, linearLayoutdislike0, linearLayoutborder, linearLayoutcount, linearLayoutdislike1;

    public ProgressBar pb;
    public TextView titleEvent;

    public FrameLayout videoViewMainFram, mVideoView;

    public VideoView videoLayout;

    public FullscreenVideoLayout videoviewmain;
    Context mContext;
    public TextView timeStamp, description, url;


    /**
     * Receives the inflated row view, and every lookup below searches only inside it. findViewById
     * returns null when the id is absent, leaving that field null. A widget of another class makes
     * the cast throw ClassCastException as the holder is built.
     */
    public View_Holder_HomePage(View view) {
        // Must come first. RecyclerView.ViewHolder keeps this view as itemView and recycles it
        // together with the holder, so the cached references serve every item later bound to it.
        super(view);

        // Layout ids and field names often differ, as with sharelayout going to shareSocialM, so
        // the id in each lookup, not the field name, shows which element a field reaches.
        shareSocialM = (LinearLayout) view.findViewById(R.id.sharelayout);
        imageView2 = (ImageView) view.findViewById(R.id.imageView2);
        cv = (CardView) view.findViewById(R.id.card_View_home);
        // title is bound to the tvEventName id, while tvEventName2 below is a separate
        // RelativeLayout id.
        title = (TextView) view.findViewById(R.id.tvEventName);
        // Cast to the project's ExpandableTextView, so the tvEventDiscription element in the
        // layout must be that class or a subclass.
        event_description = (ExpandableTextView) view.findViewById(R.id.tvEventDiscription);
        gMapAddress = (TextView) view.findViewById(R.id.tveventadd);
        tvComment = (TextView) view.findViewById(R.id.tvComment);
        // ibButton is typed LinearLayout, so the ivFullVEventcomment element must be a
        // LinearLayout or a subclass for the cast to succeed.
        ibButton = (LinearLayout) view.findViewById(R.id.ivFullVEventcomment);

        tvTimeofSendEvent = (TextView) view.findViewById(R.id.tvTimeofEventsens);

        // eventplayBt and eventUserView both use the project's CircleImage class, bound to
        // eventplay and eventUserPicImage.
        eventplayBt = (CircleImage) view.findViewById(R.id.eventplay);
        ivEventcommentcount = (LinearLayout) view.findViewById(R.id.ivEventcommentcount);
        btnMore = (LinearLayout) view.findViewById(R.id.eventabuse);
        viewLiked = (LinearLayout) view.findViewById(R.id.viewLiked);
        viewDisLiked = (LinearLayout) view.findViewById(R.id.viewDisLiked);
        imageView = (FeedImageView) view.findViewById(R.id.imageview);
        eventPlayVideo = (ImageView) view.findViewById(R.id.videoviewIM);
        eventplayIm = (RelativeLayout) view.findViewById(R.id.videoview);
        cardlayoutmain = (RelativeLayout) view.findViewById(R.id.mainlayoutrela);
        tvEventName2 = (RelativeLayout) view.findViewById(R.id.tvEventName2);
        // relative_layoute_survey is typed TextView, so textView5 must be a TextView in the
        // layout.
        relative_layoute_survey = (TextView) view.findViewById(R.id.textView5);

        eventUserView = (CircleImage) view.findViewById(R.id.eventUserPicImage);
        // A nested RecyclerView. Its layout manager and adapter are not set here, and a
        // RecyclerView shows nothing until it has both.
        recyclerViewPhotoGrid = (RecyclerView) view.findViewById(R.id.photorecycle);
        networkImageView = (NetworkImageView) view.findViewById(R.id.profilPic);
        // Like and dislike controls come in paired 0 and 1 variants, each with its own button and
        // container id. Keep each pair's ids in step with the layout when editing.
        eLike1 = (ImageButton) view.findViewById(R.id.ivEventLike1);
        eLike0 = (ImageButton) view.findViewById(R.id.ivEventLike0);
        linearLayoutlike0 = (LinearLayout) view.findViewById(R.id.laylike0);
        linearLayoutlike1 = (LinearLayout) view.findViewById(R.id.laylike1);
        linearLayoutdislike0 = (LinearLayout) view.findViewById(R.id.laydislike0);
        linearLayoutborder = (LinearLayout) view.findViewById(R.id.border);
        linearLayoutcount = (LinearLayout) view.findViewById(R.id.count);
        linearLayoutdislike1 = (LinearLayout) view.findViewById(R.id.laydislike1);
        // The counts are TextViews, so numbers must be turned into strings before display. Passing
        // an int to setText treats it as a string resource id.
        tvLikeCount = (TextView) view.findViewById(R.id.tvLikecount);
        tvposteddate = (TextView) view.findViewById(R.id.tvposteddate);
        tvdislikecount = (TextView) view.findViewById(R.id.tvdislikecount);
        tvnoComment = (TextView) view.findViewById(R.id.tvCommentcount);
        tvnoOfabouse = (TextView) view.findViewById(R.id.abuse_count);
        tvusername = (TextView) view.findViewById(R.id.tvUserName);
        tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        civictype = (TextView) view.findViewById(R.id.tvcivictype);
        eDislike1 = (ImageButton) view.findViewById(R.id.ivEventDisLike1);
        eDislike0 = (ImageButton) view.findViewById(R.id.ivEventDisLike0);
    }
}
