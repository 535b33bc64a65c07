/*
 * Binds a list of CivicIssue posts to RecyclerView rows: each bind fills the title, issue title,
 * time, description and status texts, picks a photo layout from the size of the post's photo list,
 * loads the poster avatar through the app-wide Volley ImageLoader, and writes the comment, like
 * and dislike counts. One photo goes into a FeedImageView that opens FullScreenViewActivity on
 * tap; two or more go into a nested two-column staggered grid driven by CivicIssueImageAdaptar.
 * Rows animate on bind, and the animation is cleared when a row leaves the window.
 */
package bt.bahaman.tech.roshni.adapters.data;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import bt.bahaman.tech.roshni.FeedImageView;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.FullScreenViewActivity;
import bt.bahaman.tech.roshni.adapters.View_Holder_CivicIssue;
import bt.bahaman.tech.roshni.adapters.holder.CivicIssueImageAdaptar;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.SpacesItemDecorationStagg;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CivicRiseComplaintAdaptar extends RecyclerView.Adapter<View_Holder_CivicIssue> {
    /**
     * Replaced by the caller's list in the constructor; the adapter keeps that very list, so swap
     * changes the caller's list in place and it must be mutable.
     */
    List<CivicIssue> list = Collections.emptyList();
    Context context;
    ImageLoader imageLoader;
    /**
     * Overwritten on every bind with the bound post's photo list, so after scrolling it holds
     * whichever row was bound last rather than any particular position.
     */
    List<ImageDataEvent> imageDatas = new ArrayList<ImageDataEvent>();
    private CivicIssueImageAdaptar feeDPhotoAdapter;

    public CivicRiseComplaintAdaptar(Context context, List<CivicIssue> feedItemList) {
        this.context = context;
        this.list = feedItemList;
    }


    /**
     * Clears the held list and copies in users before redrawing all rows; if users is the same
     * object as the held list, clear empties it first and the adapter ends up with no rows.
     */
    public void swap(List<CivicIssue> users) {
        list.clear();
        list.addAll(users);
        notifyDataSetChanged();
    }
    @Override
    public View_Holder_CivicIssue onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adaptar_civicissue_display, parent, false);
        return new View_Holder_CivicIssue(v);
    }

    @Override
    public void onBindViewHolder(View_Holder_CivicIssue holder, int position) {
        final CivicIssue civicIssueData = list.get(position);
        // Must be non-null, because its size selects one of the three layouts below.
        imageDatas = civicIssueData.getSelectphoto();
        /*Animation for cardview*/
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_out);
        holder.itemView.startAnimation(animation);
        holder.title.setText(civicIssueData.getTitle());
        Log.v("cvic","____lat and long1"+"checkcriseca");
        Log.v("cvic","____lat and long1"+civicIssueData.getTitle());
        holder.tvissueTittle.setText(civicIssueData.getTitleIssue());
        holder.tvTimeofSendEvent.setText(civicIssueData.getEventtime());
        holder.tvissueTittleType.setText(civicIssueData.getDiscription());
        holder.tvStatus.setText("Status : "+civicIssueData.getStatus());
        imageLoader = MyApplication.getInstance().getImageLoader();

        Log.v("imgggcsozeCo0", "____img11111" +imageDatas.size());
        // Each branch sets the visibility of both the single image and the grid, because a
        // recycled holder may still show the layout of the row it held before.
        if (imageDatas.size()==1) {
            holder.recyclerLin.setVisibility(View.GONE);
            final ImageDataEvent imageData=imageDatas.get(0);
            Log.v("imgggcsoze0", "____img11111" +imageData);
            holder.imageView.setImageUrl(imageData.getImageurlphoto(), imageLoader);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setResponseObserver(new FeedImageView.ResponseObserver() {
                @Override
                public void onError() {
                }

                @Override
                public void onSuccess() {
                }
            });

            holder.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, FullScreenViewActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start from any Context, not only
                    // from an Activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The extra named position carries the photo's URL string.
                    i.putExtra("position",imageData.getImageurlphoto());
                    context.startActivity(i);
                }
            });
        }
        else  if (imageDatas.size()>1) {
            holder.recyclerLin.setVisibility(View.VISIBLE);
            final ImageDataEvent imageData=imageDatas.get(1);
            Log.v("imgggcSIZE1", "____imgSi11111" +imageData);
            holder.imageView.setVisibility(View.GONE);
            // A fresh nested adapter is built on every bind from the current post's list, so the
            // grid shows this post's photos and not those of a recycled row.
            feeDPhotoAdapter = new CivicIssueImageAdaptar(context, imageDatas);
            holder.photoRecycler.setHasFixedSize(true);
            StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            holder.photoRecycler.setLayoutManager(mStaggeredLayoutManager);
            holder.photoRecycler.setAdapter(feeDPhotoAdapter);
            // Adds a spacing decoration of 10 on the first bind of this branch; a recycled
            // holder keeps the one it has.
            SpacesItemDecorationStagg decoration = new SpacesItemDecorationStagg(10);
            if (holder.photoRecycler.getItemDecorationCount() == 0) {
                holder.photoRecycler.addItemDecoration(decoration);
            }
            holder.photoRecycler.setNestedScrollingEnabled(false);
        } else {
            holder.imageView.setVisibility(View.GONE);
            holder.recyclerLin.setVisibility(View.GONE);
        }
        String image=civicIssueData.getImagepath();
        // With no image path the avatar is not requested, and the view shows ic_profile_pic.
        if(image!=null){
            // The listener shows ic_profile_pic while loading and ic_cauttion if the request
            // fails; setImageUrl then binds the same URL to the NetworkImageView.
            imageLoader.get(image, ImageLoader.getImageListener(holder.networkImageView,
                    R.drawable.ic_profile_pic, R.drawable.ic_cauttion));
            holder.networkImageView.setImageUrl(civicIssueData.getImagepath(), imageLoader);
        } else {
            holder.networkImageView.setDefaultImageResId(R.drawable.ic_profile_pic);
            // A null URL makes the recycled view drop any avatar request left over from its
            // previous row.
            holder.networkImageView.setImageUrl(null, imageLoader);
        }

        /*Set VAlue*/
        holder.tvCommentcount.setText(civicIssueData.getCommentCount() +"  Comments");
        holder.tvLike1.setText(civicIssueData.getLikeCount());
        holder.tvdislike.setText(civicIssueData.getDislikecount());

    }

    @Override
    public int getItemCount() {
        return (null != list ? list.size() : 0);
    }

    @Override
    public void onViewDetachedFromWindow(View_Holder_CivicIssue holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops the bind animation so a detached view is not recycled mid-animation.
        holder.itemView.clearAnimation();
    }
}
