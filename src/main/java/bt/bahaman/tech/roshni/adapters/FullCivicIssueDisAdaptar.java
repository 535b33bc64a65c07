/*
 * Shows civic issue reports as full-detail rows of a RecyclerView, with counters, media (a video
 * launcher, a single image or a two-column photo grid) and per-row buttons. A like or dislike tap
 * first changes the row's CivicIssue object and its visible counters, then posts the new state
 * through sendValue on the shared Volley queue from MyApplication. The options button opens
 * chained AlertDialogs (showAbuse, then alertFormElements, then reviewAlert) that end in POST
 * helpers for hiding, blocking, abuse reports or status changes; hiding also drops the row by
 * rowid. The context field is replaced in each onCreateViewHolder and is cast to Activity for
 * fragments, dialogs, finishing and sharing, so the list must sit inside an Activity. Sharing
 * builds a Facebook link post from the row's first photo or a fixed fallback image.
 */
package bt.bahaman.tech.roshni.adapters;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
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
import bt.bahaman.tech.roshni.adapters.data.CivicIssue;
import bt.bahaman.tech.roshni.adapters.data.ImageDataEvent;
import bt.bahaman.tech.roshni.adapters.holder.CivicIssueImageAdaptar;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.fragment.MyDialogLikeView;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import bt.bahaman.tech.roshni.sessionmanager.SessionManagerCivicButton;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter over CivicIssue rows, drawn with View_Holder_FullCivicIssueDisplay; it holds the
 * caller's list itself, so swap and remove change that same list object.
 */
public class FullCivicIssueDisAdaptar extends RecyclerView.Adapter<View_Holder_FullCivicIssueDisplay> {
    /**
     * Starts as the constructor's context and is overwritten with the parent's context on every
     * onCreateViewHolder; click handlers, dialogs, intents and the share code all read this field,
     * and several cast it to Activity.
     */
    Context context;
    /**
     * Rows shown by the adapter; the constructor replaces this empty default with the caller's
     * list.
     */
    private List<CivicIssue> imageDatas = new ArrayList<>();
    /**
     * Intent extra key under which a row's video path is handed to FullVideoView.
     */
    public static final String KEY_URL = "url";
    /**
     * Overwritten on every bind and on every share tap with the current row's photo list, so
     * between calls it only holds the list of the last row touched.
     */
    private List<ImageDataEvent> imageselectedphoto = new ArrayList<>();
    private static final String PARAMS_FEED_TYPE = "ftype";
    private Bitmap imagebitmap1, imagebitmap2, imagebitmap3, imagebitmap4;
    /**
     * Set by a share tap to the first photo's URL of the shared row; the fallback branch uses a
     * local variable instead and leaves this field unchanged.
     */
    public String imgurl = null;
    public String imgur2 = null;
    public String imgur3 = null;
    public String imgur4 = null;
    private static final String PARAMS_UID = "uid";
    /**
     * Replaced on every bind of a multi-photo row; each inner grid gets its own new manager and
     * this field keeps only the latest one.
     */
    private StaggeredGridLayoutManager mStaggeredLayoutManager;
    /**
     * Like the layout manager above, a new adapter is made per multi-photo bind and this field
     * only remembers the most recent one.
     */
    private CivicIssueImageAdaptar feeDPhotoAdapter;
    private static final String PARAMS_TABLE_TYPE = "valuetype";
    private static final String PARAMS_EVENT_FEED_ID = "fid";
    private static final String PARAMS_ABUSE_TEXT = "atext";
    private static final String PARAMS_STATUS_L = "statusl";
    private static final String PARAMS_STATUS_DL = "statusdl";
    private static final String PARAMS_EVENT_ROW_ID = "rowid";
    /**
     * Shared Volley ImageLoader from the application object, used for both the poster image and
     * the photo views.
     */
    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    public static int likeCount = 0;
    public static int dislikeCount = 0;
    SessionManagerCivicButton sessionManager;

    private String Ctype;

    /**
     * Keeps the passed list by reference; swap, remove and getItemCount all operate on it.
     */
    public FullCivicIssueDisAdaptar(Context context, List<CivicIssue> imageDatas, String ctype) {
        this.context = context;
        Ctype = ctype;
        this.imageDatas = imageDatas;

    }

    /**
     * Replaces the content in place: the list is cleared first and refilled from newList, so
     * newList must be a different object, or clearing would empty it before addAll reads it.
     */
    public void swap(List<CivicIssue> newList) {
        imageDatas.clear();
        imageDatas.addAll(newList);
        // A full notify is used because any row may differ after the swap, so every visible row is
        // bound again.
        notifyDataSetChanged();
    }

    @Override
    public View_Holder_FullCivicIssueDisplay onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent here, so later listeners start activities and
        // dialogs with the RecyclerView's own context.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adaptar_civicissue_full_display, parent, false);
        return new View_Holder_FullCivicIssueDisplay(v);
    }

    @Override
    public void onBindViewHolder(final View_Holder_FullCivicIssueDisplay holder, final int position) {
        // Every listener below captures this same CivicIssue object and writes its like state into
        // it, so a later rebind of the position shows the state left by the last tap.
        final CivicIssue eventData = imageDatas.get(position);
        // Session data is loaded before the web user id is read; userId is then captured by the
        // like and dislike handlers as the uid they send.
        SessionManager.loadDataofSocialData();
        final String userId = SessionManager.getWebUserId();
        final String eventfeedid = eventData.getRowid();
        // All three values are parsed before any setText runs, so one bad value (for example likes
        // "5", dislikes "x") jumps to the catch and leaves all three counters showing whatever
        // this recycled holder showed before.
        try {
            int likeCount = Integer.parseInt(eventData.getLikeCount().toString().trim());
            final int dislikeCount = Integer.parseInt(eventData.getDislikecount().toString().trim());
            final int noofabuse = Integer.parseInt(eventData.getAbuse());
            holder.tvLikeCount.setText(String.valueOf(likeCount));
            holder.tvdislikecount.setText(String.valueOf(dislikeCount));
            // The abuse count is displayed as the raw string, while the parse above only serves to
            // reject non-numeric input.
            holder.tvnoOfabouse.setText(String.valueOf(eventData.getAbuse().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.tvnoComment.setText(eventData.getCommentCount());
        // Default state before the like block below: the count rows are shown and both "already
        // voted" layouts are hidden; the block at the vote check then picks which ones are
        // visible.
        holder.linearLayoutborder.setVisibility(View.VISIBLE);
        holder.linearLayoutcount.setVisibility(View.VISIBLE);
        holder.linearLayoutlike1.setVisibility(View.GONE);
        holder.linearLayoutdislike1.setVisibility(View.GONE);

        SessionManager.loadDataofSocialData();

        String imagepath = eventData.getImagepath();


        // With a null path both views are left untouched; otherwise eventUserView gets placeholder
        // and error drawables while loading, and networkImageView loads the same URL.
        if (imagepath != null) {
            imageLoader.get(imagepath, ImageLoader.getImageListener(holder.eventUserView, R.drawable.ic_profile_pic, R.drawable.ic_cauttion));
            holder.networkImageView.setImageUrl(imagepath, imageLoader);
        }
        holder.title.setText(eventData.getTitle());
        holder.tvstatus_complain.setText("Status : " + eventData.getStatus());

        holder.event_description.setText("Details : " + eventData.getDescription());
        holder.tvposteddate.setText("Title : " + eventData.getTitleIssue());
        holder.gMapAddress.setText("Place Of Issue : " + eventData.getAddress());
        holder.tvTimeofSendEvent.setText("Date : " + eventData.getEventtime());

        // A row with a video path shows the video block and hides the photo views, but the photo
        // block below runs for every row and sets the visibility of imageView and the grid again.
        if (eventData.getVideopath() != null) {
            holder.imageView.setVisibility(View.GONE);
            holder.recyclerViewPhotoGrid.setVisibility(View.GONE);
            holder.mVideoView.setVisibility(View.VISIBLE);
            if (imagepath != null) {
                holder.eventUserView.setImageUrl(imagepath, imageLoader);
            }
            // Tapping play opens FullVideoView with the video path under KEY_URL and the row's
            // description.
            holder.eventPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FullVideoView.class);
                    // NEW_TASK allows the start from a context that is not an Activity; CLEAR_TOP
                    // reuses an existing FullVideoView instance in the task by clearing what sits
                    // above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(KEY_URL, eventData.getVideopath());
                    // The extra key is the literal "discription", so the receiving activity must
                    // read that exact spelling.
                    intent.putExtra("discription", eventData.getDiscription());
                    context.startActivity(intent);
                }
            });

        } else {
            holder.mVideoView.setVisibility(View.GONE);
        }
        // The photo list is read without a null check, so getSelectphoto must return a list, empty
        // when the row has no photos.
        imageselectedphoto = eventData.getSelectphoto();
        Log.v("selected_____", "plz_____" + imageselectedphoto.size());
        // Exactly one photo goes into the single FeedImageView; zero or several go into the
        // staggered grid, so a row with no photos shows the grid with an empty adapter.
        if (imageselectedphoto.size() == 1) {
            holder.recyclerViewPhotoGrid.setVisibility(View.GONE);
            ImageDataEvent imageData = imageselectedphoto.get(0);
            holder.imageView.setImageUrl(imageData.getImageurlphoto(), imageLoader);
            holder.imageView.setVisibility(View.VISIBLE);
            // The observer's callbacks are empty, so load success and failure have no effect
            // beyond what FeedImageView does itself.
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
            holder.recyclerViewPhotoGrid.setHasFixedSize(true);
            // Two vertical columns; a new manager and adapter are made on each bind because the
            // holder may have shown another row's photos.
            mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            holder.recyclerViewPhotoGrid.setLayoutManager(mStaggeredLayoutManager);
            feeDPhotoAdapter = new CivicIssueImageAdaptar(context, imageselectedphoto);
            holder.recyclerViewPhotoGrid.setAdapter(feeDPhotoAdapter);
            // Turning nested scrolling off makes the inner grid move with the outer list instead
            // of taking the scroll gesture.
            holder.recyclerViewPhotoGrid.setNestedScrollingEnabled(false);
            holder.recyclerViewPhotoGrid.setVisibility(View.VISIBLE);
        }
        // Opens the comment screen; the row id is sent twice, as "fid" and as "eventID", along
        // with the value type and post owner.
        holder.ibButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                String fid = eventData.getRowid();

                Intent intent = new Intent(context, CommentsActivity.class);

                intent.putExtra(PARAMS_EVENT_FEED_ID, fid);
                int[] startingLocation = new int[2];
                // The tapped view's screen position goes into the array; only the y value is
                // passed, so a button drawn at y=840 sends 840 as arg_drawing_start_location.
                v.getLocationOnScreen(startingLocation);
                intent.putExtra("arg_drawing_start_location", startingLocation[1]);
                intent.putExtra("eventID", eventData.getRowid());
                // NEW_TASK is added because the start may come from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("valueType", eventData.getValueType());
                intent.putExtra("postUid", eventData.getPostUser());

                context.startActivity(intent);
            }


        });

        // The comment-count view opens the same screen with the same extras as the comment button
        // above.
        holder.ivEventcommentcount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String fid = eventData.getRowid();

                Intent intent = new Intent(context, CommentsActivity.class);

                intent.putExtra(PARAMS_EVENT_FEED_ID, fid);
                int[] startingLocation = new int[2];
                v.getLocationOnScreen(startingLocation);
                intent.putExtra("arg_drawing_start_location", startingLocation[1]);
                intent.putExtra("eventID", eventData.getRowid());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("valueType", eventData.getValueType());
                intent.putExtra("postUid", eventData.getPostUser());

                context.startActivity(intent);
            }

        });
        // Opens the likes list in a MyDialogLikeView; the counts passed are read from the
        // TextViews, so they include any local taps the server has not confirmed.
        holder.viewLiked.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String fId = eventData.getRowid();
                String table = eventData.getValueType();
                String likeC = holder.tvLikeCount.getText().toString();
                String dlikeC = holder.tvdislikecount.getText().toString();
                String commentC = holder.tvnoComment.getText().toString();
                Bundle arg = new Bundle();
                arg.putString("fid", fId);
                arg.putString("table", table);
                arg.putString("status", "Likes");
                arg.putString("likeC", likeC);
                arg.putString("dlikeC", dlikeC);
                arg.putString("commentC", commentC);
                // The cast needs the context to be an Activity; any other context throws
                // ClassCastException at tap time.
                FragmentManager manager = ((Activity) context).getFragmentManager();
                MyDialogLikeView myDialogFrag = new MyDialogLikeView(context);
                myDialogFrag.setArguments(arg);
                myDialogFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                myDialogFrag.getTheme();
                // Both the likes and dislikes dialogs are shown under the tag "simple".
                myDialogFrag.show(manager, "simple");


            }

        });
        // Same dialog as the likes view, with the status argument "Dislikes" instead of "Likes".
        holder.viewDisLiked.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String fId = eventData.getRowid();
                String table = eventData.getValueType();
                String likeC = holder.tvLikeCount.getText().toString();
                String dlikeC = holder.tvdislikecount.getText().toString();
                String commentC = holder.tvnoComment.getText().toString();
                Bundle arg = new Bundle();
                arg.putString("fid", fId);
                arg.putString("table", table);
                arg.putString("status", "Dislikes");
                arg.putString("likeC", likeC);
                arg.putString("dlikeC", dlikeC);
                arg.putString("commentC", commentC);
                FragmentManager manager = ((Activity) context).getFragmentManager();
                MyDialogLikeView myDialogFrag = new MyDialogLikeView(context);
                myDialogFrag.setArguments(arg);
                myDialogFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                myDialogFrag.getTheme();
                myDialogFrag.show(manager, "simple");
            }

        });

        // like1 and dislike1 are the "already voted" layouts (tapping them undoes the vote), like0
        // and dislike0 the "not voted" ones. Values other than the three pairs handled here, for
        // example "1" and "1", match no branch and keep the defaults set earlier.
        if (eventData.getLikeValue().equals("1") && eventData.getDisLikeValue().equals("0")) {
            holder.linearLayoutlike0.setVisibility(View.GONE);
            holder.linearLayoutlike1.setVisibility(View.VISIBLE);
            holder.linearLayoutdislike1.setVisibility(View.GONE);
            holder.linearLayoutdislike0.setVisibility(View.VISIBLE);
        } else if (eventData.getLikeValue().equals("0") && eventData.getDisLikeValue().equals("1")) {
            holder.linearLayoutlike0.setVisibility(View.VISIBLE);
            holder.linearLayoutdislike1.setVisibility(View.VISIBLE);
            holder.linearLayoutlike1.setVisibility(View.GONE);
            holder.linearLayoutdislike0.setVisibility(View.GONE);
        } else if (eventData.getLikeValue().equals("0") && eventData.getDisLikeValue().equals("0")) {
            holder.linearLayoutlike0.setVisibility(View.VISIBLE);
            holder.linearLayoutdislike1.setVisibility(View.GONE);
            holder.linearLayoutlike1.setVisibility(View.GONE);
            holder.linearLayoutdislike0.setVisibility(View.VISIBLE);
        }
        // Undo a like: the count drops by one ("7" becomes "6"), both status values become "0",
        // the server is told, and the neutral layouts are shown.
        holder.linearLayoutlike1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                String StatusL = "0";
                String StatusDL = "0";
                int likeCount = Integer.parseInt(eventData.getLikeCount().toString().trim());

                likeCount = likeCount - 1;


                eventData.setLikeCount(String.valueOf(likeCount));
                eventData.setLikeValue(StatusL);
                eventData.setDisLikeValue(StatusDL);

                String postUid = eventData.getPostUser();
                // sendValue takes the dislike status before the like status, so the arguments are
                // passed in that order here and in the three handlers below.
                sendValue(userId, eventfeedid, StatusDL, StatusL, postUid);
                // The counter is updated as soon as the request is queued; the error listener does
                // nothing, so a failed request leaves the local count and state as set here.
                holder.tvLikeCount.setText(eventData.getLikeCount());
                Log.v("value of gps userid", "____lat and long" + userId);


                holder.linearLayoutlike1.setVisibility(View.GONE);
                holder.linearLayoutlike0.setVisibility(View.VISIBLE);

                holder.linearLayoutdislike1.setVisibility(View.GONE);
                holder.linearLayoutdislike0.setVisibility(View.VISIBLE);

            }

        });
        // Undo a dislike: mirrors the like case, lowering the dislike count by one and returning
        // both layouts to the neutral state.
        holder.linearLayoutdislike1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String StatusDL = "0";
                String StatusL = "0";
                int dislikecount = Integer.parseInt(eventData.getDislikecount().toString().trim());


                dislikecount = dislikecount - 1;

                eventData.setDislikecount(String.valueOf(dislikecount));
                eventData.setLikeValue(StatusL);
                eventData.setDisLikeValue(StatusDL);
                String postUid = eventData.getPostUser();
                sendValue(userId, eventfeedid, StatusDL, StatusL, postUid);
                holder.tvdislikecount.setText(eventData.getDislikecount());

                Log.v("value of gps userid", "____lat and long" + userId);


                holder.linearLayoutdislike1.setVisibility(View.GONE);
                holder.linearLayoutdislike0.setVisibility(View.VISIBLE);

                holder.linearLayoutlike1.setVisibility(View.GONE);
                holder.linearLayoutlike0.setVisibility(View.VISIBLE);
            }

        });
        // Like from the not-liked layout: the like count always rises by one, and the dislike
        // count drops by one only when the row was not neutral, since the vote moves from dislike
        // to like.
        holder.linearLayoutlike0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String StatusL = "1";
                String StatusDL = "0";
                int dislikeCount = Integer.parseInt(eventData.getDislikecount().toString().trim());
                int likeCount = Integer.parseInt(eventData.getLikeCount().toString().trim());

                likeCount++;


                eventData.setLikeCount(String.valueOf(likeCount));
                // A dislike count of zero or below is written back as "0" instead of being
                // lowered.
                if (dislikeCount <= 0) {
                    eventData.setDislikecount(String.valueOf("0"));
                } else {

                    // This check reads the old state, so it must stay before the status setters
                    // below. Example: likes 3 and dislikes 2 with state "0"/"1" becomes 4 and 1;
                    // with state "0"/"0" it becomes 4 and 2.
                    if (eventData.getLikeValue().equals("0") && eventData.getDisLikeValue().equals("0")) {
                        eventData.setDislikecount(String.valueOf(dislikeCount));
                    } else {
                        dislikeCount = dislikeCount - 1;
                        eventData.setDislikecount(String.valueOf(dislikeCount));
                    }


                }

                eventData.setLikeValue(StatusL);
                eventData.setDisLikeValue(StatusDL);
                String postUid = eventData.getPostUser();
                // Sends like "1" and dislike "0", then shows both new counts and the liked layout.
                sendValue(userId, eventfeedid, StatusDL, StatusL, postUid);
                holder.tvLikeCount.setText(eventData.getLikeCount());
                holder.tvdislikecount.setText(eventData.getDislikecount());


                holder.linearLayoutlike0.setVisibility(View.GONE);
                holder.linearLayoutlike1.setVisibility(View.VISIBLE);
                holder.linearLayoutdislike1.setVisibility(View.GONE);
                holder.linearLayoutdislike0.setVisibility(View.VISIBLE);


            }

        });
        // Dislike from the not-disliked layout: mirrors the like case with the roles of the two
        // counters swapped.
        holder.linearLayoutdislike0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String StatusDL = "1";
                String StatusL = "0";
                int likeCount = Integer.parseInt(eventData.getLikeCount().toString().trim());
                int dislikecount = Integer.parseInt(eventData.getDislikecount().toString().trim());

                dislikecount = dislikecount + 1;

                eventData.setDislikecount(String.valueOf(dislikecount));
                // A like count of zero or below is stored as "0"; otherwise it drops by one only
                // if the row was not neutral before this tap.
                if (likeCount <= 0) {
                    eventData.setLikeCount(String.valueOf("0"));
                } else {
                    if (eventData.getLikeValue().equals("0") && eventData.getDisLikeValue().equals("0")) {
                        eventData.setLikeCount(String.valueOf(likeCount));
                    } else {
                        likeCount = likeCount - 1;
                        eventData.setLikeCount(String.valueOf(likeCount));
                    }

                }

                // The new state is written after the neutral check above, because that check needs
                // the old values.
                eventData.setLikeValue(StatusL);
                eventData.setDisLikeValue(StatusDL);
                String postUid = eventData.getPostUser();
                sendValue(userId, eventfeedid, StatusDL, StatusL, postUid);
                holder.tvdislikecount.setText(eventData.getDislikecount());
                holder.tvLikeCount.setText(eventData.getLikeCount());

                holder.linearLayoutdislike0.setVisibility(View.GONE);
                holder.linearLayoutdislike1.setVisibility(View.VISIBLE);

                holder.linearLayoutlike1.setVisibility(View.GONE);
                holder.linearLayoutlike0.setVisibility(View.VISIBLE);


            }

        });
        // The options button starts visible. Request type "ac" and any type other than "mc" hide
        // it for the user's own posts and otherwise offer hide, block and abuse; "mc" offers a
        // status menu instead. getRquest_type must not be null.
        holder.btnstatus.setVisibility(View.VISIBLE);
        if (eventData.getRquest_type().equals("ac")) {
            if (eventData.getPostUser().equalsIgnoreCase(SessionManager.getWebUserId())) {
                holder.btnstatus.setVisibility(View.GONE);
            } else {

                holder.btnstatus.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The row id is read again when the button is tapped, from the same
                        // captured CivicIssue.
                        final String eventfeedid = eventData.getRowid();

                        // The choices are matched by their label text below, so a change to a
                        // label must also be made in the matching comparison.
                        final CharSequence[] options = {"Hide this post", "Block user", "Abuse"};
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setItems(options, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {

                                if (options[item].toString().trim().equals("Hide this post")) {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle("Confirm");
                                    builder.setMessage("Are you sure want to hide this post?");
                                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {


                                            // The hide request is queued and the row is removed
                                            // locally at once, without waiting for the reply; a
                                            // "Post Hidden" reply then also finishes the Activity.
                                            sendHidePost(eventfeedid, eventData.getValueType().toString());

                                            dialog.dismiss();
                                            // Removal goes by rowid rather than by the bound
                                            // position, since positions may have shifted since
                                            // this row was bound.
                                            remove(eventfeedid);


                                        }
                                    });

                                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                                    AlertDialog alert = builder.create();
                                    alert.show();
                                } else if (options[item].toString().trim().equals("Block user")) {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle("Confirm");
                                    // The confirm text inserts the row's title field; the block
                                    // request itself sends the post owner's id.
                                    builder.setMessage("Are you sure want to block " + eventData.getTitle() + "?");
                                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {


                                            sendBlockUser(eventfeedid, eventData.getValueType().toString(), eventData.getPostUser());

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


                                } else if (options[item].toString().trim().equals("Abuse")) {

                                    // Opens the abuse reason menu; the options list itself is
                                    // closed right after.
                                    showAbuse(eventData);
                                    dialog.dismiss();
                                }
                            }
                        }).show();
                    }

                });

            }
        } else if (eventData.getRquest_type().equals("mc")) {

            // For "mc" rows the button offers only a status change, and any choice is posted with
            // the label as the status text.
            holder.btnstatus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    final String eventfeedid = eventData.getRowid();

                    // With only these two labels, every selection matches one of the two
                    // comparisons below.
                    final CharSequence[] options = {"Resolved", "Pending"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Status!");
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {

                            if (options[item].toString().trim().equals("Resolved")) {
                                String spam = "Resolved";
                                send_status_complain(spam, eventfeedid);

                            } else if (options[item].toString().trim().equals("Pending")) {
                                String spam = "Pending";
                                send_status_complain(spam, eventfeedid);
                            } else {
                                dialog.dismiss();
                            }

                        }
                    }).show();
                }
            });
        } else if (eventData.getPostUser().equalsIgnoreCase(SessionManager.getWebUserId())) {
            holder.btnstatus.setVisibility(View.GONE);
        } else {

            // Same hide, block and abuse flow as the "ac" branch; only the hide confirmation text
            // also contains the row's title.
            holder.btnstatus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    final String eventfeedid = eventData.getRowid();

                    final CharSequence[] options = {"Hide this post", "Block user", "Abuse"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {

                            if (options[item].toString().trim().equals("Hide this post")) {

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("Confirm");
                                builder.setMessage("Are you sure want to hide this post" + eventData.getTitle() + "?");
                                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {


                                        sendHidePost(eventfeedid, eventData.getValueType().toString());

                                        dialog.dismiss();
                                        remove(eventfeedid);


                                    }
                                });

                                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog alert = builder.create();
                                alert.show();
                            } else if (options[item].toString().trim().equals("Block user")) {

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("Confirm");
                                builder.setMessage("Are you sure want to block " + eventData.getTitle() + "?");
                                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {


                                        sendBlockUser(eventfeedid, eventData.getValueType().toString(), eventData.getPostUser());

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


                            } else if (options[item].toString().trim().equals("Abuse")) {

                                showAbuse(eventData);
                                dialog.dismiss();
                            }
                        }
                    }).show();
                }

            });


        }

        // Read from the TextView after it was set, so the value includes the "Place Of Issue : "
        // prefix, and that whole text becomes the map query.
        final String address = holder.gMapAddress.getText().toString();
        holder.gMapAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String map = "http://maps.google.co.in/maps?q=" + address;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(map));
                // The intent is pinned to the Maps app's activity by class name, so startActivity
                // throws ActivityNotFoundException on a device without that app.
                i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                context.startActivity(i);
            }
        });

        // Builds a share post: with photos it uses the first photo and a multi-line description,
        // otherwise a fixed image and the plain description.
        holder.shareSocialM.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                imageselectedphoto = eventData.getSelectphoto();

                if (imageselectedphoto.size() > 0) {
                    ImageDataEvent imageData = imageselectedphoto.get(0);

                    imgurl = imageData.getImageurlphoto();
                    String description = "Issue : " + eventData.getTitleIssue() + " " + "\n" + "  , Complain : " + eventData.getDescription() + "\n" + "  , Place Of Issue : " + eventData.getAddress() + "\n" + ", Date : " + eventData.getEventtime();
                    // When the session username equals the row's title field, the title leaves out
                    // that name; otherwise it is added between "Shared" and "Civic Issue".
                    if (SessionManager.getKeyUsername().toString().equals(eventData.getTitle().toString())) {
                        String title = SessionManager.getKeyUsername() + " Shared  Civic Issue  in Unnatti";
                        setupFacebookShareIntent1(imgurl, title, description);
                    } else {
                        String title = SessionManager.getKeyUsername() + " Shared  " + eventData.getTitle() + " Civic Issue  in Unnatti";
                        setupFacebookShareIntent1(imgurl, title, description);
                    }
                } else {
                    // This local variable hides the imgurl field, so the fallback image URL never
                    // reaches the field.
                    String imgurl = "http://civic.example/app/ngoimage/newdd.png";
                    String description = eventData.getDiscription();
                    String title = SessionManager.getKeyUsername() + " Shared " + eventData.getTitle() + " Civic Issue  in Unnatti";
                    setupFacebookShareIntent1(imgurl, title, description);
                }

            }

        });

    }


    /**
     * First abuse menu: the first two reasons go straight to reviewAlert with "N" as the detail
     * text; the third opens alertFormElements for a detail reason. The sent reason text differs
     * from the label for the first and third choices.
     */
    private void showAbuse(final CivicIssue eventData) {
        final String eventfeedid = eventData.getRowid();

        final CharSequence[] options = {"it's spam", "it's annoying or not interesting", "it's shouldn't be on Unnatti"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                if (options[item].toString().trim().equals("it's spam")) {
                    String spam = "spam";
                    String whyNotInDD = "N";
                    reviewAlert(eventData.getValueType().toString(), eventfeedid, spam, eventData.getPostUser(), whyNotInDD);

                } else if (options[item].toString().trim().equals("it's annoying or not interesting")) {
                    String spam = "it's annoying or not interesting";
                    String whyNotInDD = "N";

                    reviewAlert(eventData.getValueType().toString(), eventfeedid, spam, eventData.getPostUser(), whyNotInDD);

                } else if (options[item].toString().trim().equals("it's shouldn't be on Unnatti")) {
                    String spam = "it should not be on Unnatti";
                    alertFormElements(spam, eventData.getValueType(), eventData.getPostUser(), eventfeedid);
                    dialog.dismiss();
                }
            }
        }).show();
    }

    /**
     * Detail reason menu: each choice passes its own label as whyNotInDD to reviewAlert, together
     * with the reason text and ids carried in from showAbuse. An item dialog closes on selection,
     * so the explicit dismiss in the last branch adds nothing further.
     */
    public void alertFormElements(final String spam, final String valueType, final String postUser, final String eventfeedid) {
        final CharSequence[] options = {"it's rude,vulgar or uses bad language", "it's harassment or hate speech", "it's nude or sexually explicit", "it's threatening,voilent or suicidal", "it's encourage attacks anyone based on their religious"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(options, new DialogInterface.OnClickListener() {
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
     * Last step of the report flow: either send the report for review with sendAbuse, or confirm
     * and block the post owner with sendBlockUser.
     */
    public void reviewAlert(final String valueType, final String eventfeedid, final String spam, final String postUser, final String whyNotInDD) {

        final CharSequence[] options = {"Send to Unnatti for Review", "Block User"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                if (options[item].toString().trim().equals("Send to Unnatti for Review")) {

                    sendAbuse(spam, eventfeedid, valueType, whyNotInDD);

                } else if (options[item].toString().trim().equals("Block User")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Confirm");
                    builder.setMessage("Are you sure want to block?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            sendBlockUser(eventfeedid, valueType, postUser);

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
                    // Closes the options list after the confirm dialog is shown; the confirm
                    // dialog stays open as its own window.
                    dialog.dismiss();
                }

            }
        }).show();
    }


    /**
     * Posts the user's like and dislike status for one row, including the post owner's id under
     * "puid". The error listener does nothing, so the local counts set by the tap handlers stay
     * even if the request fails.
     */
    private void sendValue(final String userid, final String eventRowid, final String statusDL, final String statusL, final String postUid) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://civic.example/app/include/sendciviclike.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(context, response.toString(), Toast.LENGTH_SHORT);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Every request in this adapter sends the session API key under
                // MyApplication.APIKEY alongside its own fields.
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put(PARAMS_EVENT_ROW_ID, eventRowid);
                params.put(PARAMS_UID, userid);
                params.put(PARAMS_STATUS_L, statusL);
                params.put("puid", postUid);
                params.put(PARAMS_STATUS_DL, statusDL);

                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView binds no rows for it.
        return imageDatas != null ? imageDatas.size() : 0;
    }

    /**
     * position must be in range of the list; notifyItemRemoved lets the RecyclerView animate only
     * the removed row instead of rebinding all of them.
     */
    public void remove(int position) {
        imageDatas.remove(position);
        notifyItemRemoved(position);

    }

    /** Removes the row with this rowid, found anew because a fetch may have swapped the list since the bind. */
    private void remove(String rowid) {
        // Linear scan that removes only the first row with a matching rowid; if no row matches,
        // nothing changes.
        for (int i = 0; i < imageDatas.size(); i++) {
            if (imageDatas.get(i).getRowid().equals(rowid)) {
                remove(i);
                break;
            }
        }
    }

    /**
     * Posts a block of the post owner ("bid") by the current user, with the row id and value type;
     * only the exact reply "Blocked User" produces a toast, and other replies are silent.
     */
    private void sendBlockUser(final String eventfeedid, final String vtype, final String postUser) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://civic.example/app/include/block_user.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.toString().trim().equals("Blocked User")) {
                            Toast.makeText(context, response.toString(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put(PARAMS_EVENT_FEED_ID, eventfeedid);
                // The acting user id is read from SessionManager when the body is built, not
                // captured when the request was queued.
                params.put(PARAMS_UID, SessionManager.getWebUserId());
                params.put("bid", postUser);
                params.put(PARAMS_TABLE_TYPE, vtype);

                Log.v("value of gps canid", "____lat and long" + eventfeedid);


                return params;
            }
        };

        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Posts a hide request for one row; on the exact reply "Post Hidden" it shows a toast and
     * finishes the hosting Activity, which requires the context to be an Activity.
     */
    private void sendHidePost(final String eventfeedid, final String vtype) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://civic.example/app/include/send_hide_post.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.toString().trim().equals("Post Hidden")) {


                            Toast.makeText(context, response.toString(), Toast.LENGTH_SHORT).show();
                            ((Activity) context).finish();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put(PARAMS_EVENT_FEED_ID, eventfeedid);
                params.put(PARAMS_UID, SessionManager.getWebUserId());
                params.put(PARAMS_TABLE_TYPE, vtype);


                Log.v("value of gps canid", "____lat and long" + eventfeedid);


                return params;
            }
        };

        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts an abuse report with the reason ("atext"), the detail ("whytext"), the row id and the
     * value type; only the two reply texts checked below produce a toast.
     */
    private void sendAbuse(final String spam, final String eventfeedid, final String vtype, final String whyNotInDD) {
        Log.v("value of gps Statesend", "____latspam" + spam);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://civic.example/app/include/send_abuse.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.toString().trim().equals("successfull")) {

                            Toast.makeText(context, response.toString(), Toast.LENGTH_SHORT).show();
                        } else if (response.toString().trim().equals("You Are Already Abused")) {
                            Toast.makeText(context, response.toString(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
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

        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts a new status text for a complaint row; unlike the other helpers, any reply is shown as
     * a toast.
     */
    private void send_status_complain(final String spam, final String fid) {
        Log.v("value of gps Statesend", "____latspam" + spam);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://civic.example/app/include/sendcomplain_status.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Toast.makeText(context, response.toString(), Toast.LENGTH_SHORT).show();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                // The literal key "rowid" has the same text as PARAMS_EVENT_ROW_ID, while the
                // other helpers send the row id under "fid".
                params.put("rowid", fid);
                params.put(PARAMS_UID, SessionManager.getWebUserId());
                params.put("stext", spam);
                Log.v("value of gps canid", "____lat and long" + fid);
                Log.v("value of gps user", "____lat and long" + spam);


                return params;
            }
        };

        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Downloads and decodes an image on the calling thread and returns null on an IOException; on
     * Android's main thread the connect throws NetworkOnMainThreadException, a runtime exception
     * this catch does not handle.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream also returns null when the bytes are not a decodable image, so callers
            // must handle null in both cases.
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Wraps four bitmaps as photos in one SharePhotoContent and shows the Facebook share dialog in
     * AUTOMATIC mode, which lets the SDK choose how to show it; it needs the context to be an
     * Activity.
     */
    private void setupFacebookShareIntent4(Bitmap imagebitmap1, Bitmap imagebitmap2,
                                           Bitmap imagebitmap3, Bitmap imagebitmap4) {


        SharePhoto sharePhoto1 = new SharePhoto.Builder()
                .setBitmap(imagebitmap1)
                .build();
        SharePhoto sharePhoto2 = new SharePhoto.Builder()
                .setBitmap(imagebitmap2)
                .build();
        SharePhoto sharePhoto3 = new SharePhoto.Builder()
                .setBitmap(imagebitmap3)
                .build();
        SharePhoto sharePhoto4 = new SharePhoto.Builder()
                .setBitmap(imagebitmap4)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(sharePhoto1)
                .addPhoto(sharePhoto2)
                .addPhoto(sharePhoto3)
                .addPhoto(sharePhoto4)
                .build();

        ShareDialog shareDialog = new ShareDialog((Activity) context);
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }


    /**
     * Initializes the Facebook SDK, then shares a link post with the given title, description and
     * image URL plus a fixed content URL; it needs the context to be an Activity.
     */
    public void setupFacebookShareIntent1(String imgurl, String title, String description) {
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        ShareDialog shareDialog = new ShareDialog((Activity) context);
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setContentDescription(description)
                .setImageUrl(Uri.parse(imgurl))
                .setContentUrl(Uri.parse("http://www.portal.example"))
                .build();

        // show without a mode uses the dialog's default mode.
        shareDialog.show(linkContent);


    }
}
