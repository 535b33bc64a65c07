/*
 * Shows event comments, each with the commenter's avatar, a user field, the comment text and its
 * date. There are two ways to build it: from a caller's list, or from a CommentsActivity with a
 * new empty ArrayList of its own. swap clears whichever list is held, refills it and redraws. A
 * private helper slides and fades rows in, but only until its first animation ends.
 */
package bt.bahaman.tech.roshni.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CommentsActivity;
import bt.bahaman.tech.roshni.adapters.data.EventCommentData;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_EventComments;
import bt.bahaman.tech.roshni.app.MyApplication;

import com.android.volley.toolbox.ImageLoader;

import java.util.Collections;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<View_Holder_EventComments> {
    private int avatarSize;
    private String cText;
    private int itemsCount = 0;
    List<EventCommentData> eventCommentDataslist = Collections.emptyList();

    /**
     * Starts at -1 so that position 0 counts as new and can be animated.
     */
    private int lastAnimatedPosition = -1;
    private boolean animationsLocked = false;
    private boolean delayEnterAnimation = true;
    CommentsActivity commentsActivity;
    private Context context;



    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    /**
     * The caller's list is kept, not copied, and swap changes it in place.
     */
    public CommentsAdapter(List<EventCommentData> eventCommentDataslist,Context mContext) {
        this.eventCommentDataslist = eventCommentDataslist;
        this.context=mContext;
    }


    /**
     * Starts with its own mutable ArrayList, so swap can clear and fill it right away.
     */
    public CommentsAdapter(CommentsActivity commentsActivity) {
        this.commentsActivity = commentsActivity;
        this.eventCommentDataslist = new java.util.ArrayList<>();
    }

    /**
     * Clears the held list and copies the argument into it. notifyDataSetChanged then rebinds
     * every row.
     */
    public void swap(List<EventCommentData> list){
        eventCommentDataslist.clear();
        eventCommentDataslist.addAll(list);
        notifyDataSetChanged();
    }



    @Override
    public View_Holder_EventComments onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);


        return new View_Holder_EventComments(v);
    }








    @Override
    public void onBindViewHolder(View_Holder_EventComments holder, int position) {
        final EventCommentData eCdata = eventCommentDataslist.get(position);
        // Rows without an image path load no avatar, and clear the one a reused row still shows.
        if(eCdata.getImagepath()!=null)
        {
            // The listener shows ic_profile_pic while loading and ic_cauttion on failure.
            // setImageUrl then ties the view to the same URL.
            imageLoader.get(eCdata.getImagepath(), ImageLoader.getImageListener(holder.ivUserAvatar,
                    R.drawable.ic_profile_pic,
                    R.drawable.ic_cauttion));
            holder.ivUserAvatar.setImageUrl(eCdata.getImagepath(), imageLoader);


        }
        else
        {
            holder.ivUserAvatar.setImageUrl(null, imageLoader);
        }
        // Each text field is set on every bind, so a recycled row never keeps text from another
        // comment.
        holder.tvusername.setText(eCdata.getuIdEvent());
        holder.tvComment.setText(eCdata.getCommentsEvent());
        holder.createddate.setText(eCdata.getEdate());


    }

    /**
     * Only positions above lastAnimatedPosition animate, so each row animates once as the list
     * grows. The row starts 100 px lower and fully transparent, then moves up and fades in over
     * 300 ms with a decelerating curve. With delayEnterAnimation set, the start waits 20 ms per
     * position, so position 5 waits 100 ms. When any of these animations ends, animationsLocked
     * becomes true and later calls return at once.
     */
    private void runEnterAnimation(View view, int position) {
        if (animationsLocked) return;

        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            view.setTranslationY(100);
            view.setAlpha(0.f);
            view.animate()
                    .translationY(0)
                    .alpha(1.f)
                    .setStartDelay(delayEnterAnimation ? 20 * (position) : 0)
                    .setInterpolator(new DecelerateInterpolator(2.f))
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animationsLocked = true;
                        }
                    })
                    .start();
        }
    }










    @Override
    public int getItemCount() {
        return eventCommentDataslist.size();
    }
}
