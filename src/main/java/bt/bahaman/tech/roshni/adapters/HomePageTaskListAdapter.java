/*
 * Shows a mixed home feed as RecyclerView rows and carries out the actions each row offers. The
 * item's value type picks the layout: CT shows text only, SV shows a tappable survey panel, CV
 * adds status, place and photos, and FM adds place, time, photos or a video frame. Like and
 * dislike taps change the item's counts and flags in place, redraw the row and post the new state
 * through the application's Volley queue. Hide, block and abuse run through chained dialogs that
 * end in further POSTs, and the share button builds a Facebook link post from the item. The held
 * list, both context fields and the static counters are shared by every row.
 */
package bt.bahaman.tech.roshni.adapters;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import bt.bahaman.tech.roshni.FeedImageView;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CommentsActivity;
import bt.bahaman.tech.roshni.activities.FullScreenViewActivity;
import bt.bahaman.tech.roshni.activities.FullVideoView;
import bt.bahaman.tech.roshni.activities.HomeFeedPreview;
import bt.bahaman.tech.roshni.activities.NewForum;
import bt.bahaman.tech.roshni.activities.SurveyDetail;
import bt.bahaman.tech.roshni.adapters.data.HomePageData;
import bt.bahaman.tech.roshni.adapters.data.ImageData;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_HomePage;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.fragment.MyDialogLikeView;
import bt.bahaman.tech.roshni.helper.SpacesItemDecorationStagg;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list given to the constructor is the list this adapter edits, so swap, insert and both
 * remove methods change the caller's list too.
 */
public class HomePageTaskListAdapter extends RecyclerView.Adapter<View_Holder_HomePage> {

    /**
     * An immutable empty list until the constructor replaces it; swap, insert and remove need a
     * list that accepts changes.
     */
    List<HomePageData> list = Collections.emptyList();
    /**
     * Set from the parent view in onCreateViewHolder, so it stays null until the first row is
     * created. The video, comment, like-view, map, dialog and share code use it, while the
     * preview, survey, forum and like-request paths use the constructor's context.
     */
    Context mContext;
    /**
     * Sent as the row id POST key, and also used as the Intent extra key when SurveyDetail is
     * opened.
     */
    private static final String PARAMS_EVENT_ROW_ID="rowid";
    /**
     * Keys for the new like and dislike states sent by sendlikeDisLikeVal; the click handlers pass
     * "1" or "0" for each.
     */
    private static final String PARAMS_STATUS_L="statusl";
    private static final String PARAMS_STATUS_DL="statusdl";
    private static final String PARAMS_UID="uid";
    /**
     * PARAMS_EVENT_FEED_ID and KEY_FEED_ID hold the same text: the first names a POST field in the
     * hide, block and abuse requests, the second an Intent extra for CommentsActivity.
     */
    private static final String PARAMS_EVENT_FEED_ID = "fid";
    private static final String PARAMS_FEED_TYPE = "ftype";
    private static final String PARAMS_ABUSE_TEXT = "atext";
    private static final String PARAMS_TABLE_TYPE = "valuetype";
    /**
     * Static, so all adapters and all rows share these two values; onBindViewHolder overwrites
     * them from the item just before showing them, and the click handlers work with their own
     * local counts instead.
     */
    public static int likeCount=0,dislikeCount=0;
    private static final String KEY_FEED_ID = "fid";
    /**
     * Replaced with a new FeeDPhotoAdapter on each multi-photo bind; only the latest is kept here,
     * while each grid keeps the adapter set on it.
     */
    private FeeDPhotoAdapter feeDPhotoAdapter;
    /**
     * Intent extra key under which FullVideoView receives the video path.
     */
    public static final String KEY_URL = "url";
    /**
     * Like the photo adapter, a new manager is made on each multi-photo bind and only the latest
     * is kept in this field.
     */
    private StaggeredGridLayoutManager mStaggeredLayoutManager;
    private int progressBarStatus = 0;
    private Bitmap imagebitmap1,imagebitmap2,imagebitmap3,imagebitmap4;
ProgressDialog  progressDialog;
    MediaPlayer mediaPlayer;
    /**
     * Overwritten with the current item's photos on each bind and again on each share tap, so it
     * holds whichever row was bound or shared last, not a fixed row.
     */
    List<ImageData> imageDatas = new ArrayList<>();
    /**
     * imgurl is set to the first photo's URL when a shared item has photos.
     */
    public String imgurl=null,imgur2=null,imgur3=null,imgur4=null;
    /**
     * Volley image loader from the application singleton; onBindViewHolder fetches it again before
     * loading a profile picture.
     */
    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
// constructor
    public HomePageTaskListAdapter(List<HomePageData> list, Context context) {

        // Keeps the caller's list itself rather than a copy, so changes made through this adapter
        // show in the caller's list.
        this.list = list;
        this.context=context;
    }


    /**
     * Replaces the shown items: empties the held list, copies the given items into it, then
     * redraws every row. Because it edits the held list object, the list given to the constructor
     * must be mutable.
     */
    public void swap(List<HomePageData> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Activity context from the constructor; it is cast to Activity for the forum, preview and
     * survey screens, so it must be an Activity.
     */
    Context context;
    @Override
    public View_Holder_HomePage onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Records the parent's context on each new holder; methods that use mContext depend on at
        // least one row having been created.
        mContext= parent.getContext();
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_homepage, parent, false);
        return new View_Holder_HomePage(v);
    }
    
    /**
     * Fills one row from list[position] and wires all its listeners. Visibility is set again on
     * each bind because holders are reused: a media view left visible by an earlier CV or FM row
     * would otherwise show on a CT row. The listeners capture eventData and holder, so a tap acts
     * on the item bound when the listeners were set.
     */
    @Override
    public void onBindViewHolder(final View_Holder_HomePage holder, final int position) {


        final HomePageData eventData = list.get(position);
        // Reloads the saved social session data before the user id is read, so userId matches the
        // current login.
        SessionManager.loadDataofSocialData();
        final String userId = SessionManager.getWebUserId();
        // Holds the row id, which the like and dislike requests send under the rowid key.
        final String eventfeedid=eventData.getEventRowId();
        // Only the first row shows the tvEventName2 entry, which opens NewForum; later rows hide
        // it.
        if(position > 0)
        {
            holder.tvEventName2.setVisibility(View.GONE);
        }
        else holder.tvEventName2.setVisibility(View.VISIBLE);
        // Reset to hidden on each bind; only the CV branch turns tvStatus on, and only an FM row
        // with a video path turns eventplayIm on.
        holder.tvStatus.setVisibility(View.GONE);
        holder.eventplayIm.setVisibility(View.GONE);


        // Shared field set to this item's photos; the CV and FM branches below pick the single
        // image, the grid or nothing from its size.
        imageDatas =  eventData.getSelectphoto();
      // Made visible again because hiding the first row sets this card GONE instead of removing
      // it, and that holder may later show another item.
      holder.cardlayoutmain.setVisibility(View.VISIBLE);
        try
        {
        // Both counts arrive as strings and are trimmed before parsing, so " 12 " gives 12; text
        // that is not a plain integer throws, the exception is printed and the bind goes on.
        likeCount = Integer.parseInt(eventData.getLikeCount().toString().trim());
        dislikeCount= Integer.parseInt(eventData.getDislikecount().toString().trim());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        holder.tvLikeCount.setText(String.valueOf(likeCount));
        holder.tvdislikecount.setText(String.valueOf(dislikeCount));
        // The comment count is shown as the raw string, not parsed.
        holder.tvnoComment.setText(eventData.getCommentCount());
        holder.linearLayoutborder.setVisibility(View.VISIBLE);
        holder.linearLayoutcount.setVisibility(View.VISIBLE);
        // The filled like and dislike views start hidden; the LikeValue and DisLikeValue checks
        // below turn the matching one back on.
        holder.linearLayoutlike1.setVisibility(View.GONE);
        holder.linearLayoutdislike1.setVisibility(View.GONE);

        // A null URL falls to the placeholder drawable. Otherwise the picture is requested twice
        // on the same view: through ImageLoader.get with a listener that shows the placeholder
        // while loading and the caution drawable on error, then through setImageUrl.
        if(eventData.getProfilepic() != null)
        {


            imageLoader = MyApplication.getInstance().getImageLoader();
            imageLoader.get(eventData.getProfilepic(), ImageLoader.getImageListener(holder.networkImageView,
                    R.drawable.ic_profile_pic, R.drawable.ic_cauttion));

            holder.networkImageView.setImageUrl(eventData.getProfilepic(), imageLoader);
        }
        // no profile pic url
        else
        {
            holder.networkImageView.setImageResource(R.drawable.ic_profile_pic);
        }

        // Opens the new-forum screen with a slide transition; the cast requires context to be an
        // Activity.
        holder.tvEventName2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity)context;
                Intent intent = new Intent(activity, NewForum.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        // Opens HomeFeedPreview with the description, date, place and one image URL.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity)context;
                Intent intent = new Intent(activity, HomeFeedPreview.class);
                intent.putExtra(HomeFeedPreview.FEED_STRING, eventData.getDiscription());
                // For an item with photos [a, b] the preview image is a's URL; with no photos it
                // is the profile picture URL.
                intent.putExtra(HomeFeedPreview.FEEDIMAGE, eventData.getSelectphoto().isEmpty() ? eventData.getProfilepic() : eventData.getSelectphoto().get(0).getImageurlphoto());
                intent.putExtra(HomeFeedPreview.TIME_STAMP, eventData.getPostedDate());
                intent.putExtra(HomeFeedPreview.LOCATION, eventData.getEventplace());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        // getValueType must not return null here or in the checks below. CT is a text post: every
        // media view and the survey panel are hidden, and title, description, label and date are
        // shown.
        if(eventData.getValueType().toString().trim().equals("CT")  )
        {

            holder.relative_layoute_survey.setVisibility(View.GONE);
            holder.eventplayBt.setVisibility(View.GONE);
            holder.eventPlayVideo.setVisibility(View.GONE);
            holder.title.setVisibility(View.VISIBLE);
            holder.tvusername.setVisibility(View.VISIBLE);
            holder.event_description.setVisibility(View.VISIBLE);
            holder.gMapAddress.setVisibility(View.GONE);
            holder.tvposteddate.setVisibility(View.VISIBLE);
            holder.tvTimeofSendEvent.setVisibility(View.GONE);
            holder.civictype.setVisibility(View.GONE);
            holder.event_description.setText("Discription : " +eventData.getDiscription());
            // For CT rows tvusername shows the feed type, not a person's name.
            holder.tvusername.setText(eventData.getFeedType());
            holder.title.setText("Title : " +eventData.getTitleEvent());
            holder.tvposteddate.setText(eventData.getPostedDate());
            holder.eventplayBt.setVisibility(View.GONE);
            holder.eventPlayVideo.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
            holder.recyclerViewPhotoGrid.setVisibility(View.GONE);

        }
        // survey post
        if(eventData.getValueType().toString().trim().equals("SV")  )
        {
            // SV is a survey post: the survey panel is shown and all media views and the
            // description are hidden.
            holder.tvStatus.setVisibility(View.GONE);
            holder.relative_layoute_survey.setVisibility(View.VISIBLE);
            holder.eventplayBt.setVisibility(View.GONE);
            holder.eventPlayVideo.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
            holder.recyclerViewPhotoGrid.setVisibility(View.GONE);
            holder.title.setVisibility(View.VISIBLE);
            holder.tvusername.setVisibility(View.VISIBLE);
            holder.event_description.setVisibility(View.GONE);
            holder.gMapAddress.setVisibility(View.GONE);
            holder.tvposteddate.setVisibility(View.VISIBLE);
            holder.tvTimeofSendEvent.setVisibility(View.GONE);
            holder.civictype.setVisibility(View.GONE);
            holder.tvusername.setText(eventData.getFeedType());
            holder.title.setText("Title : " +eventData.getTitleEvent());
            holder.tvposteddate.setText(eventData.getPostedDate());
            // This second setText replaces the feed type set above, so an SV row shows the
            // poster's name.
            holder.tvusername.setText("Survey Posted By : " +eventData.getName());
        }

        // Set on every row, but only SV rows show the panel. Opens SurveyDetail with the row id
        // under the rowid key; CLEAR_TOP drops any screens above an existing SurveyDetail instead
        // of stacking another.
        holder.relative_layoute_survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Activity activity = (Activity) context;
                Intent i = new Intent(activity, SurveyDetail.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra(PARAMS_EVENT_ROW_ID, eventData.getEventRowId());
                activity.startActivity(i);
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        // CV is a civic complaint: status, civic type and the clickable address are shown with the
        // text fields. tvTimeofSendEvent receives text but stays hidden.
        if(eventData.getValueType().toString().trim().equals("CV")  )
        {
            holder.relative_layoute_survey.setVisibility(View.GONE);
            holder.eventplayBt.setVisibility(View.GONE);
            holder.eventPlayVideo.setVisibility(View.GONE);
            holder.title.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.civictype.setVisibility(View.VISIBLE);
            holder.event_description.setVisibility(View.VISIBLE);
            holder.tvposteddate.setVisibility(View.VISIBLE);
            holder.tvusername.setVisibility(View.VISIBLE);
            holder.gMapAddress.setVisibility(View.VISIBLE);
            holder.tvTimeofSendEvent.setVisibility(View.GONE);
            holder.tvStatus.setText(eventData.getStatus());
            holder.title.setText("Title : " +eventData.getTitleEvent());
            holder.event_description.setText("Discription : " +eventData.getDiscription());
            holder.tvusername.setText("Raised By : " +eventData.getName());
            holder.gMapAddress.setText(eventData.getEventplace());
            holder.tvposteddate.setText(eventData.getPostedDate());
            holder.tvTimeofSendEvent.setText("Complain Time: "+eventData.getEventtime());
            holder.civictype.setText(eventData.getCivicType());


            // One photo goes in the single FeedImageView, two or more go in the two-column grid,
            // and none hides both.
            if (imageDatas.size()==1)
            {
                holder.eventplayBt.setVisibility(View.GONE);
                holder.eventPlayVideo.setVisibility(View.GONE);
                holder.recyclerViewPhotoGrid.setVisibility(View.GONE);

                final ImageData imageData = imageDatas.get(0);
                holder.imageView.setImageUrl(imageData.getImageurlphoto(), imageLoader);
                holder.imageView.setVisibility(View.VISIBLE);
                // An empty observer: a finished or failed load needs no extra work in this row.
                holder.imageView.setResponseObserver(new FeedImageView.ResponseObserver() {
                    @Override
                    public void onError() {
                    }
                    @Override
                    public void onSuccess() {
                    }
                });
                // The full-screen viewer receives the photo URL under the "position" key; NEW_TASK
                // lets the start work even from a context that is not an Activity.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, FullScreenViewActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("position", imageData.getImageurlphoto());
                        context.startActivity(i);
                    }
                });

            }

            else  if (imageDatas.size()>1)
            {
                holder.imageView.setVisibility(View.GONE);

                // A new adapter and layout manager on each bind, so a reused grid never keeps the
                // previous item's photos.
                feeDPhotoAdapter = new FeeDPhotoAdapter(mContext, imageDatas);
                holder.recyclerViewPhotoGrid.setHasFixedSize(true);
                // Two vertical columns whose cells may differ in height.
                mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                holder.recyclerViewPhotoGrid.setLayoutManager(mStaggeredLayoutManager);
                 holder.recyclerViewPhotoGrid.setAdapter(feeDPhotoAdapter);
                // Spacing passed to the decoration for CV grids; FM grids use 2.
                SpacesItemDecorationStagg decoration = new SpacesItemDecorationStagg(10);
                // a reused row's grid still has the spacing of its last bind: take it out first
                if (holder.recyclerViewPhotoGrid.getItemDecorationCount() > 0) holder.recyclerViewPhotoGrid.removeItemDecorationAt(0);
                holder.recyclerViewPhotoGrid.addItemDecoration(decoration);
                // The grid takes no part in nested scrolling, so a drag over it scrolls the feed.
                holder.recyclerViewPhotoGrid.setNestedScrollingEnabled(false);
                holder.eventplayBt.setVisibility(View.GONE);
                holder.eventPlayVideo.setVisibility(View.GONE);
                holder.recyclerViewPhotoGrid.setVisibility(View.VISIBLE);

            }

            else
            {
                // No photos: every media view of the row is hidden.
                holder.eventplayBt.setVisibility(View.GONE);
                holder.eventPlayVideo.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
                holder.recyclerViewPhotoGrid.setVisibility(View.GONE);
            }

        }
        // FM is a forum post: title, place, description, date and time are shown without prefixes.
        // Media is decided in two steps: a video path first turns the play views on, then the
        // photo count below may turn them off, so photos take the place of a video.
        if(eventData.getValueType().toString().trim().equals("FM")  )
        {
            holder.relative_layoute_survey.setVisibility(View.GONE);

            holder.eventplayBt.setVisibility(View.GONE);
            holder.eventPlayVideo.setVisibility(View.GONE);
            holder.recyclerViewPhotoGrid.setVisibility(View.GONE);
            holder.title.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            holder.civictype.setVisibility(View.GONE);
            holder.event_description.setVisibility(View.VISIBLE);
            holder.tvposteddate.setVisibility(View.VISIBLE);
            holder.tvusername.setVisibility(View.VISIBLE);
            holder.gMapAddress.setVisibility(View.VISIBLE);
            holder.tvTimeofSendEvent.setVisibility(View.VISIBLE);


            holder.title.setText(eventData.getTitleEvent());

            holder.tvusername.setText("Shared a Forum by  " +eventData.getName());
            holder.gMapAddress.setText(eventData.getEventplace());
            holder.event_description.setText(eventData.getDiscription());
            holder.tvposteddate.setText(eventData.getPostedDate());
            holder.tvTimeofSendEvent.setText(eventData.getEventtime());

            // A non-null path first shows a black placeholder; getVediofram replaces it with a
            // real frame once one is read off the main thread.
            if (eventData.getVideopath()!=null)
            {
                Log.v("check___","_____video"+eventData.getVideopath());
                holder.eventplayBt.setVisibility(View.VISIBLE);
                holder.eventPlayVideo.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
                holder.eventplayIm.setVisibility(View.VISIBLE);
                holder.recyclerViewPhotoGrid.setVisibility(View.GONE);
                holder.eventPlayVideo.setImageResource(R.drawable.blackimage);
                getVediofram(position,holder);
                // Plays the video in FullVideoView, passing the path under KEY_URL and the title
                // under "discription".
                holder.eventplayBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, FullVideoView.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra(KEY_URL,eventData.getVideopath());
                        intent.putExtra("discription", eventData.getTitleEvent());
                        mContext.startActivity(intent);
                    }
                });
            }else {
                holder.eventplayBt.setVisibility(View.GONE);
                holder.eventPlayVideo.setVisibility(View.GONE);
            }

            // Unlike the CV branch there is no case for zero photos, so a row with no photos keeps
            // the video views chosen above.
            if (imageDatas.size()==1)
            {
                holder.eventplayBt.setVisibility(View.GONE);
                holder.eventPlayVideo.setVisibility(View.GONE);
                holder.recyclerViewPhotoGrid.setVisibility(View.GONE);

                final ImageData imageData = imageDatas.get(0);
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
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("position", imageData.getImageurlphoto());
                        context.startActivity(i);
                    }
                });

            }

            else  if (imageDatas.size()>1)
            {
                holder.imageView.setVisibility(View.GONE);
                // Same grid setup as the CV branch, except for the spacing of 2.
                feeDPhotoAdapter = new FeeDPhotoAdapter(mContext, imageDatas);
                holder.recyclerViewPhotoGrid.setHasFixedSize(true);
                mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                holder.recyclerViewPhotoGrid.setLayoutManager(mStaggeredLayoutManager);
                holder.recyclerViewPhotoGrid.setAdapter(feeDPhotoAdapter);
                holder.recyclerViewPhotoGrid.setNestedScrollingEnabled(false);
                SpacesItemDecorationStagg decoration = new SpacesItemDecorationStagg(2);
                // a reused row's grid still has the spacing of its last bind: take it out first
                if (holder.recyclerViewPhotoGrid.getItemDecorationCount() > 0) holder.recyclerViewPhotoGrid.removeItemDecorationAt(0);
                holder.recyclerViewPhotoGrid.addItemDecoration(decoration);

                holder.eventplayBt.setVisibility(View.GONE);
                holder.eventPlayVideo.setVisibility(View.GONE);
                holder.recyclerViewPhotoGrid.setVisibility(View.VISIBLE);

            }


        }

        // getLikeValue must not return null here. "1" shows the filled like view, "0" shows the
        // outline one.
        if(eventData.getLikeValue().equals("1"))
        {
            holder.linearLayoutlike0.setVisibility(View.GONE);
            holder.linearLayoutlike1.setVisibility(View.VISIBLE);
        }

        else if(eventData.getLikeValue().equals("0"))
        {
            holder.linearLayoutlike0.setVisibility(View.VISIBLE);
        }
        // Null-safe: "1" shows the filled dislike view, and any other value, null included, shows
        // the outline one.
        holder.linearLayoutdislike1.setVisibility("1".equals(eventData.getDisLikeValue()) ? View.VISIBLE : View.GONE);
        holder.linearLayoutdislike0.setVisibility("1".equals(eventData.getDisLikeValue()) ? View.GONE : View.VISIBLE);



        // Tapping the filled like takes the like back: the like count drops by one, both flags
        // become "0" and the server is sent statusl "0" and statusdl "0". Example: a like count of
        // "5" becomes "4"; both vote views then show their outline state.
        holder.linearLayoutlike1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String StatusL = "0";
                String StatusDL = "0";
                String feedtype=eventData.getValueType();
                String postUid=eventData.getPostUser();

                int likeCount=0;
                // Parses the item's own string count, not the static field, so each row works from
                // its own value; a count that is not an integer throws here.
                likeCount=Integer.parseInt(eventData.getLikeCount().toString().trim());
                likeCount=likeCount-1;
                eventData.setLikeCount(String.valueOf(likeCount));
                eventData.setLikeValue(StatusL);
                /////for dislike LIKE 0 IS SET BECAUSE USER CANT LIKE & DISLIKE SAME TIME
                eventData.setDisLikeValue(StatusDL);
                // The request goes out before the row is redrawn; the new count shows at once and
                // the server's reply is only shown as a toast.
                sendlikeDisLikeVal(userId,eventfeedid,StatusDL,StatusL,feedtype,postUid);
                holder.tvLikeCount.setText(eventData.getLikeCount());
                Log.v("value of gps userid","____lat and long"+userId);
                holder.linearLayoutlike1.setVisibility(View.GONE);
                holder.linearLayoutlike0.setVisibility(View.VISIBLE);
                holder.linearLayoutdislike1.setVisibility(View.GONE);
                holder.linearLayoutdislike0.setVisibility(View.VISIBLE);
            }
        });
        // Takes a dislike back the same way: the dislike count drops by one, both flags become "0"
        // and the same all-zero state is posted.
        holder.linearLayoutdislike1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String StatusDL = "0";
                String StatusL = "0";
                String feedtype=eventData.getValueType();
                String postUid=eventData.getPostUser();
                int dislikecount=0;
                // Example: a dislike count of "3" becomes "2".
                dislikecount= Integer.parseInt(eventData.getDislikecount().toString().trim());
                dislikecount=dislikecount-1;
                eventData.setDislikecount(String.valueOf(dislikecount));
                eventData.setLikeValue(StatusL);
                /////FOR LIKE 0 IS SET BECAUSE USER CANT LIKE & DISLIKE SAME TIME
                eventData.setDisLikeValue(StatusDL);
                sendlikeDisLikeVal(userId,eventfeedid,StatusDL,StatusL,feedtype,postUid);
                holder.tvdislikecount.setText(eventData.getDislikecount());
                Log.v("value of gps userid","____lat and long"+userId);
                holder.linearLayoutdislike1.setVisibility(View.GONE);
                holder.linearLayoutdislike0.setVisibility(View.VISIBLE);
                holder.linearLayoutlike1.setVisibility(View.GONE);
                holder.linearLayoutlike0.setVisibility(View.VISIBLE);
            }
        });

        // Adds a like: the like count goes up by one, and if either flag was not "0" beforehand
        // the dislike count also drops by one, so a like replaces an earlier dislike. Example:
        // likes 3, dislikes 2, flags L=0 DL=1 give likes 4, dislikes 1; with flags L=0 DL=0 the
        // result is likes 4, dislikes 2.
        holder.linearLayoutlike0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String StatusL="1";
                String StatusDL = "0";
                String feedtype=eventData.getValueType();
                String postUid=eventData.getPostUser();

                int dislikeCount=0,likeCount=0;
                dislikeCount = Integer.parseInt(eventData.getDislikecount().toString().trim());
                likeCount=Integer.parseInt(eventData.getLikeCount().toString().trim());
                likeCount=likeCount+1;
                eventData.setLikeCount(String.valueOf(likeCount));
                // A dislike count of zero or less is written back as "0" without subtracting.
                if (dislikeCount <=0)
                {
                    eventData.setDislikecount(String.valueOf("0"));
                }
                else
                {
                    // The flags are read before being overwritten below, so this test sees the
                    // vote the user had before the tap.
                    if(!(eventData.getLikeValue().equals("0") && eventData.getDisLikeValue().equals("0")))
                    {
                        dislikeCount=dislikeCount-1;
                        eventData.setDislikecount(String.valueOf(dislikeCount));
                    }
                    else
                    {
                        eventData.setDislikecount(String.valueOf(dislikeCount));
                    }
                }
                eventData.setLikeValue(StatusL);
                eventData.setDisLikeValue(StatusDL);
                sendlikeDisLikeVal(userId,eventfeedid,StatusDL,StatusL,feedtype,postUid);
                holder.tvLikeCount.setText(eventData.getLikeCount());
                holder.tvdislikecount.setText(eventData.getDislikecount());
                holder.linearLayoutlike0.setVisibility(View.GONE);
                holder.linearLayoutlike1.setVisibility(View.VISIBLE);
                holder.linearLayoutdislike1.setVisibility(View.GONE);
                holder.linearLayoutdislike0.setVisibility(View.VISIBLE);
            }
        });


        // Adds a dislike, the mirror of adding a like: the dislike count goes up by one, and if
        // either flag was not "0" the like count drops by one. Example: likes 3, dislikes 1, flags
        // L=1 DL=0 give dislikes 2, likes 2.
        holder.linearLayoutdislike0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String StatusDL="1";
                String StatusL = "0";
                String feedtype=eventData.getValueType();
                String postUid=eventData.getPostUser();

                int likeCount=0,dislikecount=0;
                likeCount=Integer.parseInt(eventData.getLikeCount().toString().trim());
                dislikecount=Integer.parseInt(eventData.getDislikecount().toString().trim());
                dislikecount=dislikecount+1;
                eventData.setDislikecount(String.valueOf(dislikecount));
                // A like count of zero or less is written back as "0" without subtracting.
                if (likeCount <=0)
                {
                    eventData.setLikeCount("0");
                }
                else
                {
                    if(!(eventData.getLikeValue().equals("0") && eventData.getDisLikeValue().equals("0")))
                    {
                        likeCount=likeCount-1;
                        eventData.setLikeCount(String.valueOf(likeCount));
                    }
                    else
                    {
                        eventData.setLikeCount(String.valueOf(likeCount));
                    }
                }
                eventData.setLikeValue(StatusL);
                eventData.setDisLikeValue(StatusDL);
                sendlikeDisLikeVal(userId,eventfeedid,StatusDL,StatusL,feedtype,postUid);
                holder.tvdislikecount.setText(eventData.getDislikecount());
                holder.tvLikeCount.setText(eventData.getLikeCount());
                holder.linearLayoutdislike0.setVisibility(View.GONE);
                holder.linearLayoutdislike1.setVisibility(View.VISIBLE);
                holder.linearLayoutlike1.setVisibility(View.GONE);
                holder.linearLayoutlike0.setVisibility(View.VISIBLE);
            }
        });


       // Opens CommentsActivity for this post with the feed id, row id, post owner and value type.
       holder.ibButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String fid = eventData.getEventfeedid();
                Intent intent = new Intent(mContext, CommentsActivity.class);
                intent.putExtra(KEY_FEED_ID, fid);
                int[] startingLocation = new int[2];
                // getLocationOnScreen fills [x, y] for the tapped view; only y is passed, under
                // arg_drawing_start_location.
                v.getLocationOnScreen(startingLocation);
                intent.putExtra("arg_drawing_start_location", startingLocation[1]);

                intent.putExtra("eventID", eventData.getEventRowId());
                intent.putExtra("postUid", eventData.getPostUser());
                // NEW_TASK lets mContext start the screen without needing to be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("valueType", eventData.getValueType());
                mContext.startActivity(intent);

            }
        });

        // Same launch as the comment button, started from the comment count.
        holder.ivEventcommentcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String fid = eventData.getEventfeedid();
                Intent intent = new Intent(mContext, CommentsActivity.class);
                intent.putExtra(KEY_FEED_ID, fid);
                int[] startingLocation = new int[2];
                v.getLocationOnScreen(startingLocation);
                intent.putExtra("arg_drawing_start_location", startingLocation[1]);

                intent.putExtra("eventID", eventData.getEventRowId());
                intent.putExtra("postUid", eventData.getPostUser());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("valueType", eventData.getValueType());
                mContext.startActivity(intent);

            }
        });
        // Opens MyDialogLikeView for likes with the row id, the value type as "table", and the
        // three counts as the row's text views show them, so a vote just made here is already
        // counted.
        holder.viewLiked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fId = eventData.getEventRowId();
                String table=eventData.getValueType();
                String likeC =holder.tvLikeCount.getText().toString();
                String dlikeC =holder.tvdislikecount.getText().toString();
                String commentC =holder.tvnoComment.getText().toString();
                Bundle arg = new Bundle();
                arg.putString("fid", fId);
                arg.putString("table", table);
                arg.putString("status", "Likes");
                arg.putString("likeC", likeC);
                arg.putString("dlikeC", dlikeC);
                arg.putString("commentC", commentC);
                // mContext must be an Activity to provide the fragment manager.
                FragmentManager manager = ((Activity) mContext).getFragmentManager();
                MyDialogLikeView myDialogFrag = new MyDialogLikeView(mContext);
                myDialogFrag.setArguments(arg);
                // STYLE_NO_TITLE with theme 0 lets DialogFragment pick the default theme for that
                // style.
                myDialogFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                myDialogFrag.getTheme();
                myDialogFrag.show(manager, "simple");
            }
        });
        // Same as viewLiked except that status is "Dislikes".
        holder.viewDisLiked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fId = eventData.getEventRowId();
                String table=eventData.getValueType();
                String likeC =holder.tvLikeCount.getText().toString();
                String dlikeC =holder.tvdislikecount.getText().toString();
                String commentC =holder.tvnoComment.getText().toString();
                Bundle arg = new Bundle();
                arg.putString("fid", fId);
                arg.putString("table", table);
                arg.putString("status", "Dislikes");
                arg.putString("likeC", likeC);
                arg.putString("dlikeC", dlikeC);
                arg.putString("commentC", commentC);
                FragmentManager manager = ((Activity) mContext).getFragmentManager();
                MyDialogLikeView myDialogFrag = new MyDialogLikeView(mContext);
                myDialogFrag.setArguments(arg);
                myDialogFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                myDialogFrag.getTheme();
                myDialogFrag.show(manager, "simple");
            }
        });
        // Builds a Facebook link share from the item. With photos, the first photo's URL is the
        // image; with none, a fixed image URL is used. The title is the text tvusername currently
        // shows plus a fixed suffix, and the description format depends on the value type.
        holder.shareSocialM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the shared field from this item, since later binds may have replaced it.
                imageDatas =  eventData.getSelectphoto();
                String description= null,title=null;
                if (imageDatas.size()>0)
                {
                    final ImageData imageData = imageDatas.get(0);
                    imgurl = imageData.getImageurlphoto();
                    // ET and FM use one description format: title, description, place and time,
                    // joined by commas.
                    if (eventData.getValueType().trim().equals("ET") || eventData.getValueType().trim().equals("FM"))
                    {
                        description = "Title : " + eventData.getTitleEvent() + " ,"+eventData.getDiscription()+
                                " ,Place of Event : "+ eventData.getEventplace() + " ," + "Event Time" + " : " + eventData.getEventtime();
                        title=holder.tvusername.getText().toString()+" in Unnatti";
                        setupFacebookShareIntent1(imgurl,title,description);

                    }
                    else if (eventData.getValueType().trim().equals("CV"))
                    {
                        // CV description: issue title, complaint type, complaint text and place.
                        description = "Issue" + " : "+eventData.getTitleEvent()+ " ," +"Type Of Complain"  + " : " +eventData.getCivicType()+
                                " ,,"+"Complain"  +" : "+eventData.getDiscription() + " ," +"Place of Issue"  + " : " +eventData.getEventplace();
                        title=holder.tvusername.getText().toString()+" in Unnatti";

                        setupFacebookShareIntent1(imgurl,title,description);

                    }
                    else if (eventData.getValueType().trim().equals("CT"))
                    {
                        // CT description: title and description only.
                        description = "Title : " + eventData.getTitleEvent() + " ," +"Discription"+" : "+eventData.getDiscription();
                        title=holder.tvusername.getText().toString()+" in Unnatti";
                        setupFacebookShareIntent1(imgurl,title,description);
                    }

                }
                else
                {
                    // when there is no image post
                    if (eventData.getValueType().trim().equals("ET") || eventData.getValueType().trim().equals("FM"))
                    {

                        // This local imgurl hides the field of the same name; posts without photos
                        // use the fixed image.
                        String imgurl="http://api.example/democracy/ngoimage/newdd.png";
                       description = "Title : " + eventData.getTitleEvent() + " ,"+eventData.getDiscription()+
                                " ,Place of Event : "+ eventData.getEventplace() + " ," + "Event Time" + " : " + eventData.getEventtime();
                        title=holder.tvusername.getText().toString()+" in Unnatti";

                        setupFacebookShareIntent1(imgurl,title,description);
                    }
                    else if (eventData.getValueType().trim().equals("CV"))
                    {
                        String imgurl = "http://api.example/democracy/ngoimage/newdd.png";
                        description = "Issue" + " : "+eventData.getTitleEvent()+ " ," +"Type Of Complain"  + " : " +eventData.getCivicType()+
                                " ,,"+"Complain"  +" : "+eventData.getDiscription() + " ," +"Place of Issue"  + " : " +eventData.getEventplace();
                        title=holder.tvusername.getText().toString()+" in Unnatti";

                        setupFacebookShareIntent1(imgurl,title,description);
                    }
                    else if (eventData.getValueType().trim().equals("CT"))
                    {
                        String imgurl = "http://api.example/democracy/ngoimage/newdd.png";
                        description = "Title : " + eventData.getTitleEvent() + " ," +"Discription"+" : "+eventData.getDiscription();
                        title=holder.tvusername.getText().toString()+" in Unnatti";
                        setupFacebookShareIntent1(imgurl,title,description);
                    }
                    else if (eventData.getValueType().trim().equals("SV"))
                    {
                        // SV uses the same title and description format as CT.
                        String imgurl = "http://api.example/democracy/ngoimage/newdd.png";
                        description = "Title : " + eventData.getTitleEvent() + " ," +"Discription"+" : "+eventData.getDiscription();
                        title=holder.tvusername.getText().toString()+" in Unnatti";
                        setupFacebookShareIntent1(imgurl,title,description);
                    }

                }

            }
        });


        // getPostUser must not return null. The comparison ignores case; the user's own posts hide
        // the menu button, and other posts get hide, block and abuse options.
        if(eventData.getPostUser().equalsIgnoreCase(SessionManager.getWebUserId()))
        {
            holder.btnMore.setVisibility(View.GONE);
        }

        else
        {
            holder.btnMore.setVisibility(View.VISIBLE);
            holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String eventfeedid=eventData.getEventRowId();
                // The option text is compared below to pick the action, so renaming an entry means
                // changing its check as well.
                final CharSequence[] options = { "Hide this post", "Block user", "Abuse"};

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].toString().trim().equals("Hide this post")){
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Confirm");
                            builder.setMessage("Are you sure want to hide this post"+eventData.getName()+"?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The hide request is sent right away; the row is taken out
                                    // locally without waiting for the reply.
                                    sendHidePost(eventfeedid,eventData.getValueType().toString());
                                    dialog.dismiss();

                                    // getAdapterPosition gives the row's current index, which can
                                    // differ from the bind-time position after inserts or
                                    // removals; rows after the first are removed from the list.
                                    if (holder.getAdapterPosition() > 0) {
                                        remove(holder.getAdapterPosition());
                                    }
                                    else
                                    {
                                        // The first row is only hidden; onBindViewHolder makes the
                                        // card visible again when the holder is bound next.
                                        holder.cardlayoutmain.setVisibility(View.GONE);
                                    }




                                }
                            });

                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else if (options[item].toString().trim().equals("Block user")){
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Confirm");
                            builder.setMessage("Are you sure want to block"+" "+eventData.getName()+"?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Blocks the post's author by user id; the row itself stays in
                                    // the list.
                                    sendBlockUser(eventfeedid,eventData.getValueType().toString(),eventData.getPostUser());

                                    dialog.dismiss();
                                }
                            });

                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();

                        } else if (options[item].toString().trim().equals("Abuse")){
                            // Opens the abuse reason list and closes this menu.
                            showAbuse(eventData);
                            dialog.dismiss();


                        }
                    }
                }).show();


            }
        });

        }

        // The address text is read once, after the branches above set it, and the click below uses
        // that copy.
        final String address=holder.gMapAddress.getText().toString();

        holder.gMapAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Uri.encode escapes spaces, commas and other reserved characters so the address
                // stays one query value.
                String map="http://maps.google.co.in/maps?q="  + Uri.encode(address);
                Intent i = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(map));
                // setClassName names the maps app's activity directly, so that app must be
                // installed for startActivity to succeed.
                i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                mContext.startActivity(i);

            }
     });



    }

    /**
     * POSTs a block of postUser by the session user, together with the row id and value type. Only
     * the exact trimmed reply "Blocked User" is shown as a toast; other replies and network errors
     * show nothing.
     */
    private void sendBlockUser(final String eventfeedid, final String vtype, final String postUser) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/democracy/include/block_user.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(response.toString().trim().equals("Blocked User"))
                        {
                            Toast.makeText(mContext, response.toString(), Toast.LENGTH_SHORT).show();
                        }

                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put(PARAMS_EVENT_FEED_ID, eventfeedid);
                params.put(PARAMS_UID, SessionManager.getWebUserId());
                params.put("bid", postUser);
                params.put("valuetype", vtype);


                Log.v("value of gps canid", "____lat and long" + eventfeedid);
                return params;
            }

        };
        // Added to the application-wide Volley queue; the listeners above run on the main thread
        // when the reply arrives.
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * POSTs a hide request for one row, with the same fields as a block minus the blocked user's
     * id. Only the exact trimmed reply "Post Hidden" is shown as a toast.
     */
    private void sendHidePost(final String eventfeedid,final String valuetype) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/democracy/include/send_hide_post.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(response.toString().trim().equals("Post Hidden"))
                        {
                            Toast.makeText(mContext, response.toString(), Toast.LENGTH_SHORT).show();
                        }

                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put(PARAMS_EVENT_FEED_ID, eventfeedid);
                params.put(PARAMS_UID, SessionManager.getWebUserId());
                params.put("valuetype", valuetype);


                Log.v("value of gps canid", "____lat and long" + eventfeedid);
                return params;
            }

        };
        // Queued the same way as the block request.
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * First step of the abuse report. "Spam" and "annoying" go straight to reviewAlert with
     * whytext "N"; the third choice opens alertFormElements to ask for a detailed reason. The text
     * sent as atext is "spam" for the first choice and the option's own wording for the second.
     */
    private void showAbuse(final HomePageData eventData) {
        final String eventfeedid = eventData.getEventRowId();
        final CharSequence[] options = {"it's spam", "it's annoying or not interesting", "it's shouldn't be on Unnatti"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].toString().trim().equals("it's spam")) {
                    String spam = "spam";
                    String valueType= eventData.getValueType().toString();
                    // "N" stands in the whytext field when no detailed reason is asked for.
                    String whyNotInDD = "N";
                    String postUser=eventData.getPostUser();
                    reviewAlert(valueType, eventfeedid, spam, postUser, whyNotInDD);


                } else if (options[item].toString().trim().equals("it's annoying or not interesting")) {
                    String spam = "it's annoying or not interesting";
                    String valueType= eventData.getValueType().toString();
                    String whyNotInDD = "N";
                    String postUser=eventData.getPostUser();
                    reviewAlert(valueType, eventfeedid, spam, postUser, whyNotInDD);

                } else if (options[item].toString().trim().equals("it's shouldn't be on Unnatti")) {
                    String spam = "it should not be on Unnatti";
                    String valueType = eventData.getValueType();
                    String postUser = eventData.getPostUser();

                    // The detailed reason list takes over here; reviewAlert is reached from there
                    // with the chosen reason.
                    alertFormElements(spam,valueType,postUser,eventfeedid);

                    dialog.dismiss();

                }

                }
            }).show();
        }

    // loads a preview frame of the post's video off the UI thread
    private void getVediofram(final int position, final View_Holder_HomePage holder) {
        ArrayList <String>vpath=new ArrayList<>();
        // Reads the item by position again; position must still be valid when this runs, which
        // holds because it is called from inside the bind.
        final HomePageData eventData = list.get(position);
        // Tags the view with this item so the callback below can check that the row still shows
        // this item when the frame arrives.
        holder.eventPlayVideo.setTag(eventData);

        // A new thread is started for each bind of a video row, so frames for several rows may
        // load at the same time.
        Thread thread = new Thread(){
            // this thread's own frame, so rows loading at once each keep theirs
            Bitmap imagebitmapVed;
            @Override
            public void run() {
                super.run();
                final String vpath=eventData.getVideopath();
                try{
                    // Any failure is printed and leaves imagebitmapVed null; the main-thread step
                    // below still runs, with a null bitmap.
                    imagebitmapVed= retriveVideoFrameFromVideo(vpath);
                }catch (Throwable throwable){
                    throwable.printStackTrace();
                }
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // a row since bound to another post keeps that post's frame
                        if (holder.eventPlayVideo.getTag() == eventData) holder.eventPlayVideo.setImageBitmap(imagebitmapVed);
                    }
                });
            }
        };
        thread.start();

    }

    /**
     * POSTs an abuse report: row id, session user, the short reason as atext, the value type and
     * the detailed reason as whytext. Only the trimmed replies "successfull" and "You Are Already
     * Abused" are shown as toasts.
     */
    private void sendAbuse(final String spam,final String eventfeedid,final String vtype,final String whyNotInDD) {
        Log.v("value of gps Statesend", "____latspam" + spam);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/democracy/include/send_abuse.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(response.toString().trim().equals("successfull"))
                        {
                            Toast.makeText(mContext, response.toString(), Toast.LENGTH_SHORT).show();

                        }
                        else if(response.toString().trim().equals("You Are Already Abused"))
                        {
                            Toast.makeText(mContext, response.toString(), Toast.LENGTH_SHORT).show();
                        }

                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put(PARAMS_EVENT_FEED_ID, eventfeedid);

                params.put(PARAMS_UID, SessionManager.getWebUserId());
                params.put(PARAMS_ABUSE_TEXT, spam);
                params.put(PARAMS_TABLE_TYPE, vtype);
                params.put("whytext", whyNotInDD);

                Log.v("value of gps canid", "____lat and long" + eventfeedid);
                Log.v("value of gps user", "____lat and long" + spam);
                return params;
            }

        };
        // Queued the same way as the other requests; errors are dropped.
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

/**
 * Loads the bounce animation with the constructor's context and sets it on the row view, which
 * starts it the next time that view is drawn.
 */
public void animate(RecyclerView.ViewHolder viewHolder) {
    final Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(context, R.anim.bounce_interpolator);
    viewHolder.itemView.setAnimation(animAnticipateOvershoot);
}

    /**
     * Appends the task number as a query value to a fixed picture address; for example, task 7
     * ends the URL with fakeId=7.
     */
    public static String getImageUrlForTask(long task) {
        return "http://lorempixel.com/600/400/people/?fakeId=" + task;
    }
//     Adapter data from list
    @Override
    public int getItemCount() {
        Log.v("check___","_____size"+list.size());
        return list != null ? list.size() : 0;
    }
//    for recycler view crud
    public void insert(int position, HomePageData data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Removes the first entry equal to data and animates its removal. The item must be in the
     * list: otherwise indexOf gives -1 and remove(-1) throws.
     */
    public void remove(HomePageData data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }



    /**
     * POSTs the user's new vote for a row: row id, user id, statusl and statusdl, the value type
     * as ftype and the post owner as puid. Every reply, whatever its text, is shown as a toast
     * through the constructor's context; network errors are dropped.
     */
    private void sendlikeDisLikeVal(final String userid,final String eventfeedid, final String statusDL,final String  statusL,final String feedtype,final String postUid) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/democracy/include/homepage_send_like_dislike.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Toast.makeText(context, response.toString(), Toast.LENGTH_SHORT).show();
                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put(PARAMS_EVENT_ROW_ID, eventfeedid);
                params.put(PARAMS_UID, userid);
                params.put(PARAMS_STATUS_DL, statusDL);
                params.put(PARAMS_STATUS_L, statusL);
                params.put(PARAMS_FEED_TYPE,feedtype);
                params.put("puid",postUid);
                Log.d("checklikevalue",String.valueOf(params.keySet()));
                return params;
            }

        };
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Downloads and decodes an image in one blocking call, so it must run off the main thread,
     * where Android forbids network access. An I/O failure is printed and gives null, and
     * decodeStream also returns null for data it cannot decode.
     */
    public static Bitmap getBitmapFromURL(String src) {

        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Removes by index and animates the removal; the hide action uses it for rows after the first.
     */
    public void remove(int position)
    {
        list.remove(position);
        notifyItemRemoved(position);

    }



    /**
     * Shows a link share with a title and description but no image, pointing to a fixed site
     * address; the SDK is initialised right before the dialog is built.
     */
    private void setupFacebookShareIntentonlytext(String title, String Description) {
            /* facebook share intent */
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());

        ShareDialog shareDialog = new ShareDialog((Activity) mContext);
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setContentDescription(Description)
                .setContentUrl(Uri.parse("http://www.app.example"))
                .build();
        shareDialog.show(linkContent);

    }

    /**
     * Turns three bitmaps into one photo share and shows the dialog in its default mode.
     */
    private void setupFacebookShareIntent3(Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3) {

      FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
      SharePhoto sharePhoto1 = new SharePhoto.Builder()
                .setBitmap(bitmap1)
                .build();
          SharePhoto sharePhoto2 = new SharePhoto.Builder()
                  .setBitmap(bitmap2)
                  .build();
          SharePhoto sharePhoto3 = new SharePhoto.Builder()
                  .setBitmap(bitmap3)
                  .build();


          SharePhotoContent content = new SharePhotoContent.Builder()
                  .addPhoto(sharePhoto1).addPhoto(sharePhoto2).addPhoto(sharePhoto3)
                  .build();
          ShareDialog shareDialog = new ShareDialog((Activity) mContext);
         shareDialog.show(content);
    }

    /**
     * Four-photo version of the photo share, shown in AUTOMATIC mode, which lets the SDK choose
     * how the dialog is presented.
     */
    private void setupFacebookShareIntent4(Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3, Bitmap bitmap4) {



            SharePhoto sharePhoto1 = new SharePhoto.Builder()
                    .setBitmap(bitmap1)
                    .build();
             SharePhoto sharePhoto2 = new SharePhoto.Builder()
                    .setBitmap(bitmap2)
                    .build();
            SharePhoto sharePhoto3 = new SharePhoto.Builder()
                    .setBitmap(bitmap3)
                    .build();
        SharePhoto sharePhoto4 = new SharePhoto.Builder()
                .setBitmap(bitmap4)
                .build();


            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(sharePhoto1).addPhoto(sharePhoto2).addPhoto(sharePhoto3).addPhoto(sharePhoto4)
                    .build();
            ShareDialog shareDialog = new ShareDialog((Activity) mContext);
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        }

    /**
     * Shares two bitmaps as one photo post in AUTOMATIC mode.
     */
    private void setupFacebookShareIntent2(Bitmap bitmap1, Bitmap bitmap2, String imgurl) {


        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        SharePhoto sharePhoto1 = new SharePhoto.Builder()
                .setBitmap(bitmap1)
                .build();
        SharePhoto sharePhoto2 = new SharePhoto.Builder()
                .setBitmap(bitmap2)
                .build();


        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(sharePhoto1).addPhoto(sharePhoto2)
                .build();
        ShareDialog shareDialog = new ShareDialog((Activity) mContext);
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

    }

    /**
     * The share used by the row's share button: a link post with title, description, image URL and
     * a fixed site address. Public because it takes only strings and mContext.
     */
    public void setupFacebookShareIntent1(String imgurl, String title, String Description) {


        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());

        ShareDialog shareDialog = new ShareDialog((Activity) mContext);
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setContentDescription(Description)
                .setImageUrl(Uri.parse(imgurl))
                .setContentUrl(Uri.parse("http://www.app.example"))
                .build();
        shareDialog.show(linkContent);

    }

    /**
     * Reads one frame from a video at a local path or a remote URL. The map argument carries
     * request headers and is empty here; the one-argument call serves only releases before Ice
     * Cream Sandwich. getFrameAtTime with no time lets the retriever pick a representative frame.
     * Any failure is printed and rethrown as a Throwable carrying the original message.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath)throws Throwable{
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;

        try
        {

            mediaMetadataRetriever = new MediaMetadataRetriever();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            bitmap = mediaMetadataRetriever.getFrameAtTime();

        }catch(Exception e)
        {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)"+ e.getMessage());


        }
        finally
        {
            // The finally block releases the retriever's native resources whether or not the read
            // succeeded.
            if (mediaMetadataRetriever != null)
            {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;

    }

    /**
     * Second step for reports that a post does not belong in the app: the chosen option's text
     * becomes whytext and goes on to reviewAlert, together with the short reason from showAbuse.
     */
    public void alertFormElements(final String spam, final String valueType, final String postUser, final String eventfeedid )
    {
        final CharSequence[] options = {"it's rude,vulgar or uses bad language", "it's harassment or hate speech",
                "it's nude or sexually explicit","it's threatening,voilent or suicidal" , "it's encourage attacks anyone based on their religious"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].toString().trim().equals("it's rude,vulgar or uses bad language")) {
                    String whyNotInDD = "it's rude,vulgar or uses bad language";

                    reviewAlert(valueType, eventfeedid, spam, postUser, whyNotInDD);
                } else if (options[item].toString().trim().equals("it's harassment or hate speech")) {
                    String whyNotInDD = "it's harassment or hate speech";

                    reviewAlert(valueType, eventfeedid, spam, postUser, whyNotInDD);


                } else if (options[item].toString().trim().equals("it's nude or sexually explicit")) {
                    String whyNotInDD = "it's nude or sexually explicit";

                    reviewAlert(valueType, eventfeedid, spam, postUser, whyNotInDD);


                } else if (options[item].toString().trim().equals("it's threatening,voilent or suicidal")) {
                    String whyNotInDD = "it's threatening,voilent or suicidal";

                    reviewAlert(valueType, eventfeedid, spam, postUser, whyNotInDD);


                } else if (options[item].toString().trim().equals("it's encourage attacks anyone based on their religious")) {
                    String whyNotInDD = "it's encourage attacks anyone based on their religious";

                    reviewAlert(valueType, eventfeedid, spam, postUser, whyNotInDD);

                    dialog.dismiss();


                }
            }
        }).show();
    }

    /**
     * Last step of a report: send it for review through sendAbuse, or confirm and block the
     * author. Called from showAbuse and alertFormElements once every report field is set.
     */
    public  void reviewAlert(final String valueType, final String eventfeedid, final String spam, final String postUser, final String whyNotInDD) {
        final CharSequence[] options = {"Send to Unnatti for Review", "Block User"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].toString().trim().equals("Send to Unnatti for Review")) {

                    sendAbuse(spam, eventfeedid, valueType,whyNotInDD);


                } else if (options[item].toString().trim().equals("Block User")) {
                    // Block asks for confirmation first; the outer list dialog closes right away
                    // while the confirmation stays open.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Confirm");
                    builder.setMessage("Are you sure want to block?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            sendBlockUser(eventfeedid,valueType,postUser);

                            dialog.dismiss();



                        }
                    });

                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();

                    dialog.dismiss();
                }
            }
        }).show();
    }
}
