/*
 * Binds a list of posts to RecyclerView rows: each row shows like, dislike, comment and report
 * counts, the session profile picture, text fields, and then a video preview frame, a single
 * network image or a two-column photo grid. Taps on a row open a comments screen, a full video
 * screen or a map, start a Facebook share, or report the post. Like and dislike taps change the
 * bound ForumData object and the row's views at once and post the new state through the app's
 * Volley queue. The shared context field comes from the constructor, is replaced by the parent's
 * context in onCreateViewHolder, and is cast to Activity for UI-thread work and share dialogs.
 */
package bt.bahaman.tech.roshni.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import bt.bahaman.tech.roshni.FeedImageView;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CommentsActivity;
import bt.bahaman.tech.roshni.activities.FullVideoView;
import bt.bahaman.tech.roshni.adapters.data.ForumData;
import bt.bahaman.tech.roshni.adapters.data.ImageData;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_Forum;
import bt.bahaman.tech.roshni.app.MyApplication;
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

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumTaskListAdapter extends RecyclerView.Adapter<View_Holder_Forum> {
    /**
     * Fetched again from MyApplication on every bind and shared by all rows; the single-photo
     * branch of the bind reuses it after the profile picture request.
     */
    ImageLoader imageLoader;
    MediaPlayer mediaPlayer;
    private StaggeredGridLayoutManager mStaggeredLayoutManager;
    /**
     * Starts as an immutable empty list until the constructor stores the caller's list; swap then
     * clears and refills that same object in place, so the caller's list must be mutable and is
     * shared with the adapter.
     */
    List<ForumData> list = Collections.emptyList();
    ProgressDialog progressDialog;
    int abuse = 0;

    /**
     * Set in the constructor and overwritten in onCreateViewHolder; the casts to Activity
     * elsewhere require it to be an Activity.
     */
    Context mContext;

    /**
     * Intent extra key for the comments screen; PARAMS_EVENT_FEED_ID below has the same text but
     * names a POST form field.
     */
    private static final String KEY_FEED_ID = "fid";
    public static final String KEY_URL = "url";
    private static final String PARAMS_STATUS_DL = "statusdl";
    private static final String PARAMS_STATUS_L = "statusl";
    private static final String PARAMS_UID = "uid";
    private static final String PARAMS_EVENT_ROW_ID = "rowid";
    private static final String PARAMS_ABUSE_TEXT = "atext";
    private static final String PARAMS_TABLE_TYPE = "valuetype";
    private static final String PARAMS_EVENT_FEED_ID = "fid";

    /**
     * Reassigned on each bind and on each share tap, so outside those calls it holds whichever
     * post's photo list was read last.
     */
    List<ImageData> imageDatas = new ArrayList<>();
    /**
     * Overwritten on each bind of a row with zero or several photos, so it refers only to the most
     * recently bound grid.
     */
    private FeeDPhotoAdapter feeDPhotoAdapter;

    public ForumTaskListAdapter(List<ForumData> list, Context context) {
        this.list = list;
        mContext = context;
    }

    public String imgur2 = null;
    public String imgur3 = null;
    public String imgur4 = null;
    private Bitmap imagebitmap1;
    private Bitmap imagebitmap2;
    private Bitmap imagebitmap3;
    private Bitmap imagebitmap4;
    /**
     * Set to the first photo URL when a share starts for a post that has photos and no video.
     */
    public String imgurl = null;
    /**
     * Built once per adapter from the Facebook SDK's application context; the calls in this class
     * go through SessionManager's static methods.
     */
    SessionManager sessionManager = new SessionManager(FacebookSdk.getApplicationContext());

    @Override
    public View_Holder_Forum onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is normally the hosting Activity, which the later Activity casts
        // need.
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_forum, parent, false);
        return new View_Holder_Forum(v);
    }

    /**
     * Clear runs before addAll, so newlist must be a different object from the adapter's list;
     * passing the same list would leave it empty.
     */
    public void swap(List<ForumData> newlist) {
        list.clear();
        list.addAll(newlist);
        // Rebinds every visible row, so the click listeners are attached again with the new data.
        notifyDataSetChanged();
    }


    /**
     * Listeners are set again on every bind and capture eventData, holder and position, so a
     * recycled holder always acts on the post it was last bound to.
     */
    @Override
    public void onBindViewHolder(final View_Holder_Forum holder, final int position) {
        final ForumData eventData = list.get(position);
        SessionManager.loadDataofSocialData();
        final String userId = SessionManager.getWebUserId();
        final String eventfeedid = eventData.getEventRowId();
        // Counts are parsed and printed back, so " 12 " shows as "12"; if either count fails to
        // parse, for example an empty string, the rest of this block, the abuse count included, is
        // skipped and those views keep their previous text.
        try {
            int likeCount = Integer.parseInt(eventData.getLikeCount().toString().trim());
            int dislikeCount = Integer.parseInt(eventData.getDislikecount().toString().trim());
            holder.tvLikeCount.setText(String.valueOf(likeCount));
            holder.tvdislikecount.setText(String.valueOf(dislikeCount));
            holder.tvnoOfabouse.setText(eventData.getAbuse());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try so the comment count shows even when the like or dislike count fails
        // to parse.
        holder.tvnoComment.setText(eventData.getCommentCount());
        holder.linearLayoutborder.setVisibility(View.VISIBLE);
        holder.linearLayoutcount.setVisibility(View.VISIBLE);
        // Each pair shows exactly one layout: the value "1" shows the 1 layout, and any other
        // value, null included, shows the 0 layout.
        holder.linearLayoutlike0.setVisibility("1".equals(eventData.getLikeValue()) ? View.GONE : View.VISIBLE);
        holder.linearLayoutlike1.setVisibility("1".equals(eventData.getLikeValue()) ? View.VISIBLE : View.GONE);
        holder.linearLayoutdislike0.setVisibility("1".equals(eventData.getDisLikeValue()) ? View.GONE : View.VISIBLE);
        holder.linearLayoutdislike1.setVisibility("1".equals(eventData.getDisLikeValue()) ? View.VISIBLE : View.GONE);

        SessionManager.loadDataofSocialData();
        // The same session picture is used for every row, not a picture taken from the post.
        String imagepath = SessionManager.getKeypoliticianProfilepic();
        imageLoader = MyApplication.getInstance().getImageLoader();
        // The listener applies the placeholder drawable while loading and the caution drawable on
        // error; setImageUrl then binds the same URL to the view.
        imageLoader.get(imagepath, ImageLoader.getImageListener(holder.eventUserView,
                R.drawable.ic_profile_pic, R.drawable.ic_cauttion));
        holder.eventUserView.setImageUrl(imagepath, imageLoader);
        holder.title.setText((eventData.getTitleEvent()));
        holder.event_description.setText((eventData.getDiscription()));
        holder.tvposteddate.setText("Posted Date " + ((eventData.getPostedDate())));
        holder.gMapAddress.setText("Event Place " + ((eventData.getEventplace())));
        holder.tvTimeofSendEvent.setText("Event Date " + (eventData.getEventtime()));
        // The tag is set on every bind, with or without a video, and the preview thread compares
        // it by identity to see whether the row has since been rebound.
        holder.eventPlay.setTag(eventData);
        // The photo block further down runs for every post and sets its own visibilities after
        // these.
        if (eventData.getVideopath() != null) {
            holder.eventPlay.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            holder.recyclerViewPhotoGrid.setVisibility(View.GONE);
            // Grab a preview frame of the video off the UI thread
            Thread thread=new Thread() {
                // this thread's own frame, so rows loading at once each keep theirs
                Bitmap imagebitmapVed;
                @Override
                public void run() {
                    super.run();
                    // The frame is read here and not on the UI thread because reading from a
                    // remote path can block on the network.
                    String vpath = MyApplication.toBackend(eventData.getVideopath());

                    try {
                        // On failure the field stays null, and the UI callback still runs and
                        // passes null to setImageBitmap.
                        imagebitmapVed = retriveVideoFrameFromVideo(vpath);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // a row since bound to another post is left as that post set it
                            if (holder.eventPlay.getTag() != eventData) return;
                            holder.eventplay.setVisibility(View.VISIBLE);
                            holder.eventplayIm.setVisibility(View.VISIBLE);
                            holder.eventPlay.setImageBitmap(imagebitmapVed);
                        }
                    });
                }
            };
            // Each bind of a video row starts a new thread, so scrolling back and forth over the
            // same row starts one per bind.
            thread.start();
            holder.eventPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Launch Fulll Image activity
                    Intent i = new Intent(mContext, FullVideoView.class);
                    // NEW_TASK is set because mContext may not be an Activity when this runs.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The raw video path is passed, not the value returned by toBackend.
                    i.putExtra(KEY_URL, eventData.getVideopath());
                    i.putExtra("discription", eventData.getDiscription());
                    mContext.startActivity(i);
                }
            });
        } else {
            holder.eventPlay.setVisibility(View.GONE);
            holder.eventplay.setVisibility(View.GONE);
        }
        // getSelectphoto must return a non-null list, because size is called on it directly.
        imageDatas = eventData.getSelectphoto();
        // Exactly one photo uses the single image view; zero or two or more use the grid, so a
        // post with no photos shows an empty grid.
        if (imageDatas.size() == 1) {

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

        } else {
            holder.imageView.setVisibility(View.GONE);

            // A new adapter and layout manager are built for each bind, so a recycled grid never
            // keeps another post's photos.
            feeDPhotoAdapter = new FeeDPhotoAdapter(mContext, imageDatas);
            holder.recyclerViewPhotoGrid.setHasFixedSize(true);
            // Two vertical columns: three photos fill one row of two with the third below.
            mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            holder.recyclerViewPhotoGrid.setLayoutManager(mStaggeredLayoutManager);
            holder.recyclerViewPhotoGrid.setAdapter(feeDPhotoAdapter);
            // Scrolling is turned off on the inner grid so drag gestures scroll the outer list.
            holder.recyclerViewPhotoGrid.setNestedScrollingEnabled(false);
            holder.recyclerViewPhotoGrid.setVisibility(View.VISIBLE);
        }

        holder.ibButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comments screen receives the feed id under "fid", the row id as "eventID",
                // and the y coordinate of the tapped button, which getLocationOnScreen writes at
                // index 1.
                String fid = eventData.getEventfeedid();
                Intent intent = new Intent(mContext, CommentsActivity.class);
                intent.putExtra(KEY_FEED_ID, fid);
                int[] startingLocation = new int[2];
                v.getLocationOnScreen(startingLocation);
                intent.putExtra("arg_drawing_start_location", startingLocation[1]);
                intent.putExtra("eventID", eventData.getEventRowId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("postUid", eventData.getPolId());
                intent.putExtra("valueType",eventData.getValueType());
                mContext.startActivity(intent);
            }
        });

        // The 1-like layout is visible only while the post is liked, so this tap removes the like:
        // 5 likes become 4 and both values go back to "0".
        holder.linearLayoutlike1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String StatusL = "0";
                String StatusDL = "0";
                int likeCount = Integer.parseInt(eventData.getLikeCount().toString().trim());
                eventData.setLikeCount(String.valueOf(likeCount - 1));
                eventData.setLikeValue(StatusL);
                eventData.setDisLikeValue(StatusDL);
                String postUid = eventData.getPolId();


                // The request is queued before the views change, and the views change without
                // waiting for the reply, so the shown count does not depend on the server's
                // answer.
                sendlikeDisLikeVal(userId, eventfeedid, StatusDL, StatusL, postUid);

                // The model is updated before the text, so a later rebind of this row shows the
                // same count.
                holder.tvLikeCount.setText(eventData.getLikeCount());

                Log.v("value of gps userid", "____lat and long" + userId);
                holder.linearLayoutlike1.setVisibility(View.GONE);
                holder.linearLayoutlike0.setVisibility(View.VISIBLE);
                holder.linearLayoutdislike1.setVisibility(View.GONE);
                holder.linearLayoutdislike0.setVisibility(View.VISIBLE);

            }
        });

        // Mirror of the unlike handler: removes the dislike, lowers the dislike count by one and
        // sends "0" for both statuses.
        holder.linearLayoutdislike1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String StatusDL = "0";
                String StatusL = "0";
                int dislikecount = Integer.parseInt(eventData.getDislikecount().toString().trim());
                eventData.setDislikecount(String.valueOf(dislikecount - 1));
                eventData.setLikeValue(StatusL);
                eventData.setDisLikeValue(StatusDL);
                String postUid = eventData.getPolId();


                sendlikeDisLikeVal(userId, eventfeedid, StatusDL, StatusL, postUid);

                holder.tvdislikecount.setText(eventData.getDislikecount());

                Log.v("value of gps userid", "____lat and long" + userId);
                holder.linearLayoutdislike1.setVisibility(View.GONE);
                holder.linearLayoutdislike0.setVisibility(View.VISIBLE);
                holder.linearLayoutlike1.setVisibility(View.GONE);
                holder.linearLayoutlike0.setVisibility(View.VISIBLE);

            }
        });

        // Adds a like, and the dislike count changes by the previous state: 3 likes and 2 dislikes
        // on a disliked post become 4 and 1, and on a post with neither set they become 4 and 2.
        holder.linearLayoutlike0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String StatusL = "1";
                String StatusDL = "0";
                int dislikecount = Integer.parseInt(eventData.getDislikecount().toString().trim());
                int likeCount = Integer.parseInt(eventData.getLikeCount().toString().trim());
                eventData.setLikeCount(String.valueOf(likeCount + 1));

                // A count of zero or below is written back as "0", so "-1" becomes "0" and never
                // drops further.
                if (dislikecount <= 0) {
                    eventData.setDislikecount(String.valueOf("0"));

                } else if ((eventData.getLikeValue().equals("0")) && (eventData.getDisLikeValue().equals("0"))) {
                    eventData.setDislikecount(String.valueOf((dislikecount)));
                } else {
                    eventData.setDislikecount(String.valueOf((dislikecount - 1)));
                }
                eventData.setLikeValue(StatusL);
                eventData.setDisLikeValue(StatusDL);
                String postUid = eventData.getPolId();


                sendlikeDisLikeVal(userId, eventfeedid, StatusDL, StatusL, postUid);

                holder.tvLikeCount.setText(eventData.getLikeCount());
                holder.tvdislikecount.setText(eventData.getDislikecount());
                holder.linearLayoutlike0.setVisibility(View.GONE);
                holder.linearLayoutlike1.setVisibility(View.VISIBLE);
                holder.linearLayoutdislike1.setVisibility(View.GONE);
                holder.linearLayoutdislike0.setVisibility(View.VISIBLE);

            }
        });

        // Mirror of the like handler: adds a dislike and lowers the like count only when the post
        // was liked, so 3 likes and 2 dislikes on a liked post become 2 and 3.
        holder.linearLayoutdislike0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String StatusDL = "1";
                String StatusL = "0";
                int likeCount = Integer.parseInt(eventData.getLikeCount().toString().trim());
                int dislikecount = Integer.parseInt(eventData.getDislikecount().toString().trim());
                eventData.setDislikecount(String.valueOf((dislikecount + 1)));
                if (likeCount <= 0) {
                    eventData.setLikeCount(String.valueOf("0"));

                } else if ((eventData.getLikeValue().equals("0")) && (eventData.getDisLikeValue().equals("0"))) {
                    eventData.setLikeCount(String.valueOf((likeCount)));
                } else {
                    eventData.setLikeCount(String.valueOf((likeCount - 1)));
                }
                eventData.setLikeValue(StatusL);
                eventData.setDisLikeValue(StatusDL);
                String postUid = eventData.getPolId();


                sendlikeDisLikeVal(userId, eventfeedid, StatusDL, StatusL, postUid);

                holder.tvdislikecount.setText(eventData.getDislikecount());
                holder.tvLikeCount.setText(eventData.getLikeCount());
                holder.linearLayoutdislike0.setVisibility(View.GONE);
                holder.linearLayoutdislike1.setVisibility(View.VISIBLE);
                holder.linearLayoutlike1.setVisibility(View.GONE);
                holder.linearLayoutlike0.setVisibility(View.VISIBLE);
            }
        });

        // Opens a report menu whose chosen option decides the reason text sent to the server.
        holder.btnMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String eventfeedid = eventData.getEventRowId();
                final CharSequence[] options = {"it's spam", "it's inappropriate", "it's shouldn't be on Democracy Direct"};
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                builder.setTitle("Report or Abuse!");
                builder.setItems(options, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Options are matched by their displayed text, so changing any wording in
                        // the options array needs the matching equals string changed too.
                        if (options[item].toString().trim().equals("it's spam")) {
                            String spam = "spam";
                            // position is the index at bind time; sendAbuse reads the list at that
                            // index when the request builds its form fields.
                            sendAbuse(spam, eventfeedid, position);
                        } else if (options[item].toString().trim().equals("it's inappropriate")) {
                            String spam = "inappropriate";
                            sendAbuse(spam, eventfeedid, position);
                        }else if (options[item].toString().trim().equals("it's shouldn't be on Democracy Direct")) {
                            String spam = "it should not be on Democracy Direct";
                            sendAbuse(spam, eventfeedid, position);
                            dialog.dismiss();
                        }
                    }
                }).show();
            }
        });

        // Read after the "Event Place " prefix has been set, so the map query carries that prefix,
        // e.g. "Event Place Park Road".
        final String address = holder.gMapAddress.getText().toString();
        holder.gMapAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String map = "http://maps.google.co.in/maps?q=" + address;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(map));
                // The intent is pinned to the Maps activity; if no such activity exists,
                // startActivity throws ActivityNotFoundException and nothing here catches it.
                i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                mContext.startActivity(i);
            }
        });

        // The video check comes first, so a video post that also has photos is shared as text
        // only; a post with photos shares its first photo URL, and any other post shares text
        // only.
        holder.shareSocialM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again because the field may hold another row's photos by the time of the
                // tap.
                imageDatas = eventData.getSelectphoto();
                if (eventData.getVideopath() != null) {
                    String vipath = eventData.getVideopath();
                    String des = "Event Date " + (eventData.getEventtime())
                            + " \n Event Description" + (eventData.getDiscription())
                            + " \nEvent Place " + (eventData.getEventplace());
                    String title = SessionManager.getKeyUsername() + "\nShared Event\n" +
                            (eventData.getTitleEvent())
                            + " in Democracy Direct \n" + "Posted by\n" + (eventData.getUsername());
                    setupFacebookShareIntentonlytext(title, des);
                } else if (imageDatas.size() > 0) {
                    final ImageData imageData = imageDatas.get(0);
                    imgurl = imageData.getImageurlphoto();
                    String des = "Event Date " + (eventData.getEventtime())
                            + " \n Event Description" + (eventData.getDiscription())
                            + " \nEvent Place " + (eventData.getEventplace());
                    String title = SessionManager.getKeyUsername() + "\nShared Event\n" +
                            (eventData.getTitleEvent())
                            + " in Democracy Direct \n" + "Posted by\n" + (eventData.getUsername());
                    setupFacebookShareIntent1(imgurl, title, des);
                } else {
                    String des = "Event Date " + (eventData.getEventtime())
                            + " \n Event Description" + (eventData.getDiscription())
                            + " \nEvent Place " + (eventData.getEventplace());
                    String title = SessionManager.getKeyUsername() + "\nShared Event\n" +
                            (eventData.getTitleEvent())
                            + " in Democracy Direct \n" + "Posted by\n" + (eventData.getUsername());
                    setupFacebookShareIntentonlytext(title, des);
                }
            }
        });

    }

    // For Facebook share
    private void setupFacebookShareIntentonlytext(String title, String descrip) {
        // The SDK is initialized before the dialog is built, and mContext must be an Activity for
        // the ShareDialog constructor.
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        ShareDialog shareDialog = new ShareDialog((Activity) mContext);
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setContentDescription(descrip)
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=bt.bahaman.tech.democracy"))
                .build();
        shareDialog.show(linkContent);
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return (list != null ? list.size() : 0);
    }

    public void setupFacebookShareIntent(String imgur, String title, String description) {
        // Builds the same kind of link share as setupFacebookShareIntent1, with the image URL set
        // before the description and a different content URL.
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        ShareDialog shareDialog = new ShareDialog((Activity) mContext);
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setImageUrl(Uri.parse(imgur))
                .setContentDescription(description)
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=bt.bahaman.tech.democracy&hl=en"))
                .build();
        shareDialog.show(content);
    }

    /**
     * Sends the post's new like state as a form POST: "1" in statusl and "0" in statusdl for a
     * like, "0" and "1" for a dislike, and "0" in both when either one is removed.
     */
    private void sendlikeDisLikeVal(
            final String userid, final String eventfeedid,
            final String statusDL, final String statusL,
            final String postUid) {
        Log.v("value of gps Statesend", "____lat and long" + eventfeedid);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/democracy/include/send_event_likedislike.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The reply is only logged; nothing in the adapter reads it.
                        Log.v("value of gps canid", "____lat and long" + eventfeedid);
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            // Volley calls this when it builds the request body, so the API key is read from the
            // session at send time, not when the tap happens.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                //Adding parameters
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put(PARAMS_EVENT_ROW_ID, eventfeedid);
                params.put(PARAMS_UID, userid);

                params.put(PARAMS_STATUS_DL, statusDL);
                params.put(PARAMS_STATUS_L, statusL);
                params.put("puid", postUid);

                Log.v("value of gps canid", "____lat and long" + eventfeedid);
                Log.v("value of gps user", "____lat and long" + userid);
                Log.v("value of gps status", "____lat and statusDL" + statusDL);
                Log.v("value of gps status", "____lat and statusDL" + statusL);
                //returning the parameters
                return params;
            }
        };

        //Adding the string request to the queue

        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Builds a send intent whose text is the title, a blank line, the description, a blank line
     * and the store link, with the image URI attached as a JPEG stream.
     */
    private void sendShareTwit(String imgurl, String title, String desc) {
        Intent tweetIntent = null;
        try {
            tweetIntent = new Intent(Intent.ACTION_SEND);
            String filename = "twitter_image.jpg";
            File file = new File(Environment.getExternalStorageDirectory(), filename);
            tweetIntent.putExtra(Intent.EXTRA_SUBJECT, "sam");
            String sAux = title;
            sAux = sAux + "\n\n" + desc;
            sAux = sAux + "\n\nhttps://play.google.com/store/apps/details?id=bt.bahaman.tech.democracy&hl=en" + " \n\n";
            tweetIntent.putExtra(Intent.EXTRA_TEXT, sAux);
            Uri uri = Uri.parse(imgurl);
            tweetIntent.putExtra(Intent.EXTRA_STREAM, uri);
            tweetIntent.setType("image/jpeg");
            PackageManager pm = FacebookSdk.getApplicationContext().getPackageManager();
            // Only activities that accept a default-category image send are listed here.
            List<ResolveInfo> lract = pm.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // Prefer the Twitter app if it is installed
            for (ResolveInfo ri : lract) {
                // The first match whose class name contains "twitter" is pinned; with no match the
                // intent stays implicit and the system picks the handler.
                if (ri.activityInfo.name.contains("twitter")) {
                    tweetIntent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
                    break;
                }
            }
            // ActivityNotFoundException is thrown only when no activity at all handles the intent,
            // which the catch turns into a short toast.
            mContext.startActivity(tweetIntent);
        } catch (final ActivityNotFoundException e) {
            Toast.makeText(mContext, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports a post with the chosen reason text; the reporting user's id is read from the session
     * when the body is built.
     */
    private void sendAbuse(final String spam, final String eventfeedid, final int position) {
        Log.v("value of gps Statesend", "____latspam" + spam);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/democracy/include/send_abuse.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Only these two exact trimmed replies show a toast; any other reply and
                        // any network error show nothing.
                        if (response.toString().trim().equals("successfull")) {
                            Toast.makeText(mContext, response.toString(), Toast.LENGTH_SHORT).show();

                        } else if (response.toString().trim().equals("You Are Already abused")) {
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
                //Creating the parameters for the request
                Map<String, String> params = new HashMap<String, String>();
                //Adding the parameters to the request
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put(PARAMS_EVENT_FEED_ID, eventfeedid);
                params.put(PARAMS_UID, SessionManager.getWebUserId());
                params.put(PARAMS_ABUSE_TEXT, spam);
                // Reads the list at the bind-time index, so if the list has changed since the bind
                // this sends the value type of whichever post is now at that index.
                params.put(PARAMS_TABLE_TYPE, list.get(position).getValueType());

                Log.v("value of gps canid", "____lat and long" + eventfeedid);
                Log.v("value of gps user", "____lat and long" + spam);
                //returning the params
                return params;
            }
        };

        //Adding the string request to the queue
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Blocks on the network, so it has to run off the main thread; it returns null on an
     * IOException, and also when decodeStream cannot decode the data.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();

            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            // Log exception
            e.printStackTrace();
            return null;

        }
    }

    // for three image only
    private void setupFacebookShareIntent3(Bitmap imagebitmap1, Bitmap imagebitmap2, Bitmap imagebitmap3) {
        // Each bitmap becomes one SharePhoto, added in argument order, and AUTOMATIC mode lets the
        // dialog choose how to present the share.
        SharePhoto photo1 = new SharePhoto.Builder()
                .setBitmap(imagebitmap1)
                .build();
        SharePhoto photo2 = new SharePhoto.Builder()
                .setBitmap(imagebitmap2)
                .build();
        SharePhoto photo3 = new SharePhoto.Builder()
                .setBitmap(imagebitmap3)
                .build();

        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo1)
                .addPhoto(photo2)
                .addPhoto(photo3)
                .build();

        ShareDialog shareDialog = new ShareDialog((Activity) mContext);
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

    }

    // for four image only
    private void setupFacebookShareIntent4(Bitmap imagebitmap1, Bitmap imagebitmap2, Bitmap imagebitmap3, Bitmap imagebitmap4) {
        // Same as the three-photo share with a fourth photo added last.
        SharePhoto photo1 = new SharePhoto.Builder()
                .setBitmap(imagebitmap1)
                .build();
        SharePhoto photo2 = new SharePhoto.Builder()
                .setBitmap(imagebitmap2)
                .build();
        SharePhoto photo3 = new SharePhoto.Builder()
                .setBitmap(imagebitmap3)
                .build();
        SharePhoto photo4 = new SharePhoto.Builder()
                .setBitmap(imagebitmap4)
                .build();

        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo1)
                .addPhoto(photo2)
                .addPhoto(photo3)
                .addPhoto(photo4)
                .build();

        ShareDialog shareDialog = new ShareDialog((Activity) mContext);
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

    }

    private void setupFacebookShareIntent2(Bitmap imagebitmap1, Bitmap imagebitmap2, String imgur) {
        // Same as the three-photo share with two photos; the imgur argument is not read.
        SharePhoto photo1 = new SharePhoto.Builder()
                .setBitmap(imagebitmap1)
                .build();
        SharePhoto photo2 = new SharePhoto.Builder()
                .setBitmap(imagebitmap2)
                .build();


        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo1)
                .addPhoto(photo2)
                .build();

        ShareDialog shareDialog = new ShareDialog((Activity) mContext);
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

    }

    public void setupFacebookShareIntent1(String imgurl, String title, String description) {
        // Called from the share tap with the post's first photo URL, title and description.
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        ShareDialog shareDialog = new ShareDialog((Activity) mContext);
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setContentDescription(description)
                .setImageUrl(Uri.parse(imgurl))
                .setContentUrl(Uri.parse("http://www.app.example"))
                .build();
        shareDialog.show(linkContent);
    }

    /**
     * Returns one frame of the video at a time position chosen by the retriever, or null if no
     * frame can be read.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath)
            throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // From API 14 the overload that takes a header map is used, here with an empty map;
            // older versions take the path alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(videoPath,
                        new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();

            // Any failure is rethrown as a Throwable whose message carries the original
            // exception's message, so callers must catch Throwable.
            throw new Throwable(
                    "Exception in retriveVideoFrameFromVideo(String videoPath)"
                            + e.getMessage());

        } finally {
            // The finally block releases the retriever whether the frame was read or an exception
            // was thrown.
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }
}
