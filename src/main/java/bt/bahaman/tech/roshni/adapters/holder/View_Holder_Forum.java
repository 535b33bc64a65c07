/*
 * Holds the view references for one forum feed card in a RecyclerView. Each view is looked up by
 * id once in the constructor, so binding code can fill them without searching again. The
 * constructor also attaches a touch listener to the card's nested photo grid. That listener feeds
 * touches to its own gesture detector, and when a click is reported it opens WebViewActivity with
 * the grid position and a custom transition. Long presses reach the same click listener, whose
 * long-click handler does nothing, and the stored item context is what the click handler later
 * uses as an Activity.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import bt.bahaman.tech.roshni.FeedImageView;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CircleImage;
import bt.bahaman.tech.roshni.activities.ExpandableTextView;
import bt.bahaman.tech.roshni.activities.WebViewActivity;
import bt.bahaman.tech.roshni.adapters.ForumTaskListAdapter;

import com.github.rtoshiro.view.video.FullscreenVideoLayout;

public class View_Holder_Forum extends RecyclerView.ViewHolder{
    public FrameLayout videoViewMainFram;
    Context mContext;
    /**
     * Each cast must match the view's type in the inflated layout, or building the holder throws
     * ClassCastException. An id that is absent from the layout leaves its field null, so binding
     * code has to expect null for optional views.
     */
    public View_Holder_Forum(View itemView) {
        super(itemView);
        // The context is captured before the listener below is built, because its click handler
        // both starts the activity from it and casts it to Activity.
        mContext = itemView.getContext();
         imageView2=(ImageView)itemView.findViewById(R.id.imageView2);
        shareSocialM=(ImageView) itemView.findViewById(R.id.buttonShare);
        cv = (CardView)itemView.findViewById(R.id.card_View_home);
        title = (TextView)itemView.findViewById(R.id.tvEventName);
        event_description=(ExpandableTextView)itemView.findViewById(R.id.tvEventDiscription);

        gMapAddress=(TextView)itemView.findViewById(R.id.tveventadd);
        tvComment=(TextView)itemView.findViewById(R.id.tvComment);
       ibButton=(LinearLayout) itemView.findViewById(R.id.ivFullVEventcomment);
        eventplay=(CircleImage) itemView.findViewById(R.id.eventplay);
        eventplayIm=(RelativeLayout)itemView.findViewById(R.id.videoview);
        tvTimeofSendEvent=(TextView)itemView.findViewById(R.id.tvTimeofEventsens);
        btnMore=(LinearLayout)itemView.findViewById(R.id.eventabuse);
        imageView=(FeedImageView)itemView.findViewById(R.id.imageview) ;
        eventPlay=(ImageView)itemView.findViewById(R.id.videoviewIM);
        eventUserView=(CircleImage)itemView.findViewById(R.id.eventUserPicImage);
        recyclerViewPhotoGrid=(RecyclerView)itemView.findViewById(R.id.photorecycle);
        linearLayoutlike0=(LinearLayout)itemView.findViewById(R.id.laylike0);
        linearLayoutlike1=(LinearLayout)itemView.findViewById(R.id.laylike1);
        linearLayoutdislike0=(LinearLayout)itemView.findViewById(R.id.laydislike0);
        linearLayoutborder=(LinearLayout)itemView.findViewById(R.id.border);
        linearLayoutcount=(LinearLayout)itemView.findViewById(R.id.count);
        linearLayoutdislike1=(LinearLayout)itemView.findViewById(R.id.laydislike1);
        tvLikeCount=(TextView)itemView.findViewById(R.id.tvLikecount);
        tvposteddate=(TextView)itemView.findViewById(R.id.tvposteddate);
        tvdislikecount=(TextView)itemView.findViewById(R.id.tvdislikecount);
        tvnoComment=(TextView)itemView.findViewById(R.id.tvCommentcount);
        tvnoOfabouse=(TextView)itemView.findViewById(R.id.abuse_count);
        // The listener is attached once per holder, not on every bind, so it survives recycling.
        // Adding it again during binding would dispatch every click twice, since RecyclerView
        // keeps every listener added to it.
        recyclerViewPhotoGrid.addOnItemTouchListener(new PhotoGridTouchListener(mContext, recyclerViewPhotoGrid, new ForumTaskListAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // This cast requires the item view to have been inflated with an Activity context.
                // Any other context throws ClassCastException before the intent is sent.
                Activity activity = (Activity) mContext;
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // Only the grid index travels in the intent, under the key position. For example,
                // a click on the third photo passes 2, and nothing about the bound post is
                // attached.
                intent.putExtra("position",position);
                mContext.startActivity(intent);
                // This applies the right_in and left_out animations to the transition just
                // started. It has to follow startActivity directly to affect that transition.
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);



            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }
/**
 * Fields the constructor does not look up, such as imageView1, imageView3, videoviewmain,
 * videoLayout, networkImageView, mVideoView and the like and dislike ImageButtons, stay null
 * unless assigned from outside.
 */
public ImageView imageView2; public ImageView imageView3; public ImageView imageView1;
public   ImageView shareSocialM; public   TextView tvnoOfabouse;
  public   CardView cv;
   public  TextView title;public FullscreenVideoLayout videoviewmain;
    public ExpandableTextView event_description; public  VideoView videoLayout;
    public TextView gMapAddress;
    public LinearLayout ibButton,ivEventcommentcount,btnMore,iconEvent,dislikelayout,layoutlike,layoutlike_empty,dislike_empty,tvEventName1,tvCommentBoxEvent;
    public TextView tvComment;
    public TextView tvTimeofSendEvent;
    public FeedImageView imageView;
    public CircleImage networkImageView,eventplay,eventUserView;
    public RelativeLayout eventplayIm;
    public ImageButton eLike0,eLike1,eDislike1,eDislike0;
    public FrameLayout mVideoView;
    public LinearLayout linearLayoutlike0,linearLayoutlike1,linearLayoutdislike0,linearLayoutborder,linearLayoutcount,linearLayoutdislike1;
    public TextView tvLikeCount,tvposteddate,tvdislikecount,tvnoComment;
    public RecyclerView recyclerViewPhotoGrid;
    public  ImageView eventPlay;

    // Forwards taps and long presses on photo grid items to the click listener.
    private class PhotoGridTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * The detector is created in the constructor, so it exists before any touch arrives. It
         * decides whether an intercepted event counts as a handled gesture.
         */
        GestureDetector gestureDetector;
        /**
         * One listener receives both click and long-click callbacks, and a null listener disables
         * both.
         */
        ForumTaskListAdapter.ClickListener clickListener;




        public PhotoGridTouchListener(final Context context, final RecyclerView rv, final ForumTaskListAdapter.ClickListener clickListener) {
            this.clickListener = clickListener;



            // Every callback except onLongPress returns false, so none of them mark an event as
            // handled. What the detector returns for each event therefore decides whether
            // onInterceptTouchEvent fires a click.
            gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {


                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The coordinates are relative to the grid, so this finds the photo under the
                    // finger. It returns null when the press lands on padding or empty space, and
                    // then nothing is reported.
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, rv.getChildPosition(child));
                    }
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    return false;
                }
            });

        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {


            // Because of short-circuit evaluation, the detector is fed an event only when a child
            // lies under it and a listener exists. For example, a press that starts in a gap
            // between photos never reaches the detector at all.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }



            // Returning false never claims the gesture, so the grid keeps scrolling and its
            // children still receive their own touches. For the same reason, RecyclerView never
            // calls this listener's onTouchEvent.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }


}
