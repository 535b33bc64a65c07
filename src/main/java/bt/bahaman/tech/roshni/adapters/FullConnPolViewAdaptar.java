/*
 * Shows each complaint, appreciation or suggestion sent to a politician as a full card in a
 * RecyclerView and lets the user vote, comment, share, report it or set its status.
 * onBindViewHolder fills the card from one ConnnectData entry and attaches click listeners that
 * change that entry in place, refresh the counters on screen right away and then post the change
 * to the server through the private Volley helpers. The helpers never feed the response back into
 * the list, so the counters shown come from local arithmetic on the entry. Every request reads the
 * API key and user id from the static SessionManager.
 */
package bt.bahaman.tech.roshni.adapters;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CommentsActivity;
import bt.bahaman.tech.roshni.adapters.data.ConnnectData;
import bt.bahaman.tech.roshni.adapters.data.ImageData;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_FullConnPolView;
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
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds rows of ConnnectData to View_Holder_FullConnPolView cards and owns every click action on a
 * card.
 */
public class FullConnPolViewAdaptar
        extends RecyclerView.Adapter<View_Holder_FullConnPolView> {

    /**
     * Replaced with the parent's context in onCreateViewHolder, so later dialogs, toasts and
     * intents use the host screen's context; the share and liker-list actions cast it to Activity.
     */
    Context context;
    /**
     * Holds the caller's list by reference after construction, so swap and the abuse request work
     * on that same list object.
     */
    private List<ConnnectData> Conndata = new ArrayList<ConnnectData>();
    SessionManagerCivicButton sessionManager;
    /**
     * Static, so every adapter instance shares these two counters; each bind resets them before
     * parsing the current entry's counts.
     */
    public static  int likeCount =0;
    public static  int dislikeCount =0;
    ImageLoader imageLoader;
    /**
     * Not read or written anywhere in this class.
     */
    private List<ImageData> imageselectedphoto = new ArrayList<>();
    /**
     * Request parameter names sent as POST form keys; only the row id, feed id, uid, abuse text,
     * table type and the two vote-status keys are used below.
     */
    final static private String PARAMS_FEED_TYPE = "ftype";
    private static final String PARAMS_TABLE_TYPE = "valuetype";
    private static final String PARAMS_EVENT_FEED_ID = "fid";
    private static final String PARAMS_EVENT_ROW_ID = "rowid";
    private static final String PARAMS_ABUSE_TEXT = "atext";
    private static final String PARAMS_UID = "uid";
    private static final String PARAMS_STATUS_DL = "statusdl";
    private static final String PARAMS_STATUS_L = "statusl";
    /**
     * Keeps the given list itself rather than a copy, so later changes made by the caller show up
     * after a notify call.
     */
    public FullConnPolViewAdaptar(Context context, List<ConnnectData> connectDatas) {
        this.context = context;
        this.Conndata= connectDatas;
    }
    /**
     * Clears and refills the stored list in place and then redraws every row; since the list is
     * the constructor's argument, the caller's list is emptied and refilled too.
     */
    public void swap(List<ConnnectData> items) {
        Conndata.clear();
        Conndata.addAll(items);
        notifyDataSetChanged();
    }
    @Override
    public View_Holder_FullConnPolView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent's context for the click handlers; it has to be an Activity for the
        // share dialog and the liker-list fragment to work.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adaptar_connect_full_display,parent, false);
        return new View_Holder_FullConnPolView(v);
    }
    /**
     * Runs again each time a holder is recycled, so every visibility and listener is set anew
     * here; otherwise a card would show or act on the previous item's data.
     */
    @Override
    public void onBindViewHolder(final View_Holder_FullConnPolView holder, final int position) {

        final ConnnectData connectData= Conndata.get(position);

        // Refreshes the static session values before the user id is read, so the id captured by
        // the listeners below is the current one.
        SessionManager.loadDataofSocialData();
        final String userId = SessionManager.getWebUserId();

        // Row id captured once per bind; the vote listeners send this value, while the abuse and
        // status dialogs read it again from the entry.
        final String eventfeedid = connectData.getRowID();

        // Both counters are zeroed first, so a count that fails to parse shows as 0. Because the
        // two parses run in order, a good like count of 3 followed by a bad dislike count shows 3
        // and 0.
        likeCount = dislikeCount = 0;
        try {
            likeCount = Integer.parseInt(connectData.getLikeCount().toString().trim());
            dislikeCount = Integer.parseInt(connectData.getDislikecount().toString().trim());
        }catch (Exception e) {
            e.printStackTrace();
        }
        holder.tvLikeCount.setText(String.valueOf(likeCount));
        holder.tvdislikecount.setText(String.valueOf(dislikeCount));
        holder.tvnoComment.setText(connectData.getCommentCount());
        holder.tvnoOfabouse.setText(connectData.getAbuse());
        // Default layout before the vote state is applied: both filled-in vote buttons are hidden
        // and the state checks below reveal the right one.
        holder.linearLayoutborder.setVisibility(View.VISIBLE);
        holder.linearLayoutcount.setVisibility(View.VISIBLE);
        holder.linearLayoutlike1.setVisibility(View.GONE);
        holder.linearLayoutdislike1.setVisibility(View.GONE);
        // A new button session manager is created on every bind; the field is not read elsewhere
        // in this class.
        sessionManager = new SessionManagerCivicButton(context);

        imageLoader = MyApplication.getInstance().getImageLoader();

        holder.iconEvent.setVisibility(View.VISIBLE);
        holder.title.setText(connectData.getPoliticianName());
        holder.tvissueStatus.setText("Status : "+connectData.getStatus());
        holder.tvissueTittle.setText("Title : "+connectData.getCTitle());
        holder.tvTimeofSendEvent.setText("Discription : "+connectData.getCText());
        holder.tvShowrating.setText(connectData.getRating());
        Log.v("proimage","profile____"+connectData.getPoliticianImage());


        // When the image URL is null the placeholder is set directly. Otherwise the image loader
        // fetches it with the profile picture while loading and the caution icon on error, and the
        // network image view is then pointed at the same URL.
        if (connectData.getPoliticianImage() != null) {
            imageLoader = MyApplication.getInstance().getImageLoader();
            imageLoader.get(connectData.getPoliticianImage(),
                    ImageLoader.getImageListener(holder.networkImageView, R.drawable.ic_profile_pic,
                            R.drawable.ic_cauttion));
            // Loading image
            holder.networkImageView.setImageUrl(connectData.getPoliticianImage(), imageLoader);
        }else {

            holder.networkImageView.setImageResource(R.drawable.ic_profile_pic);
        }

         // Appreciations and suggestions have no status to manage, so their status button is made
         // invisible; any other type, such as a complaint, shows it.
         if(connectData.getCType().toString().trim().equals("Appreciate")){
            holder.btnstatus.setVisibility(View.INVISIBLE);
        }else if(connectData.getCType().toString().trim().equals("Suggestion")){
             holder.btnstatus.setVisibility(View.INVISIBLE);
         }else{
             holder.btnstatus.setVisibility(View.VISIBLE);
         }



        // Like and dislike values are "0"/"1" flags from the entry. The three pairs handled are
        // liked, disliked and no vote; any other pair leaves the empty like and dislike buttons
        // with whatever visibility the recycled card had.
        if(connectData.getLikeValue().equals("1") && connectData.getDisLikeValue().equals("0")) {

            holder.linearLayoutlike0.setVisibility(View.GONE);
            holder.linearLayoutlike1.setVisibility(View.VISIBLE);
            holder.linearLayoutdislike1.setVisibility(View.GONE);
            holder.linearLayoutdislike0.setVisibility(View.VISIBLE);

        }else if(connectData.getLikeValue().equals("0") && connectData.getDisLikeValue().equals("1")) {
            holder.linearLayoutlike0.setVisibility(View.VISIBLE);
            holder.linearLayoutdislike1.setVisibility(View.VISIBLE);
            holder.linearLayoutlike1.setVisibility(View.GONE);
            holder.linearLayoutdislike0.setVisibility(View.GONE);

        }else if(connectData.getLikeValue().equals("0") && connectData.getDisLikeValue().equals("0")) {
            holder.linearLayoutlike0.setVisibility(View.VISIBLE);
            holder.linearLayoutdislike1.setVisibility(View.GONE);
            holder.linearLayoutlike1.setVisibility(View.GONE);
            holder.linearLayoutdislike0.setVisibility(View.VISIBLE);

        }
        // Tapping the filled like button removes the like: the like count drops by one, both flags
        // become "0" and the server gets statusl=0 and statusdl=0. A count of 5 becomes 4.
        holder.linearLayoutlike1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String StatusL = "0";
                String StatusDL = "0";

                // Reads the count stored in the entry, not the static field, so repeated taps
                // build on each other; a count that is not a number throws here.
                int likes = Integer.parseInt(connectData.getLikeCount().toString().trim());
                connectData.setLikeCount((String.valueOf(likes - 1)));
                connectData.setLikeValue(StatusL);
                connectData.setDisLikeValue(StatusDL);

                sendlikeDisLikeVal(userId, eventfeedid, StatusDL, StatusL);
                holder.tvLikeCount.setText(connectData.getLikeCount());

                Log.v("value of gps userid", "____lat and long" + userId);
                holder.linearLayoutlike1.setVisibility(View.GONE);
                holder.linearLayoutlike0.setVisibility(View.VISIBLE);
                holder.linearLayoutdislike1.setVisibility(View.GONE);
                holder.linearLayoutdislike0.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the filled dislike button removes the dislike the same way: dislike count minus
        // one, both flags "0", and zeros sent for both statuses.
        holder.linearLayoutdislike1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String StatusDL = "0";
                String StatusL = "0";

                int dislikecount = Integer.parseInt(connectData.getDislikecount().toString().trim());
                connectData.setDislikecount(String.valueOf(dislikecount - 1));
                connectData.setLikeValue(StatusL);
                connectData.setDisLikeValue(StatusDL);
                sendlikeDisLikeVal(userId, eventfeedid, StatusDL, StatusL);
                holder.tvdislikecount.setText(connectData.getDislikecount());
                Log.v("value of gps userid", "____lat and long" + userId);
                holder.linearLayoutdislike1.setVisibility(View.GONE);
                holder.linearLayoutdislike0.setVisibility(View.VISIBLE);
                holder.linearLayoutlike1.setVisibility(View.GONE);
                holder.linearLayoutlike0.setVisibility(View.VISIBLE);

            }
        });
        // Tapping the empty like button adds a like and, when the user had disliked, takes one off
        // the dislike count. With likes 4, dislikes 2 and flags "0","1", the result is likes 5,
        // dislikes 1 and flags "1","0".
        holder.linearLayoutlike0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String StatusL = "1";
                String StatusDL = "0";

                int dislikes = Integer.parseInt(connectData.getDislikecount().toString().trim());
                int likes = Integer.parseInt(connectData.getLikeCount().toString().trim());
                connectData.setLikeCount(String.valueOf(likes + 1));

                // A dislike count of zero or below is written back as "0" whatever the flags are,
                // so it never goes negative here.
                if(dislikes<=0){
                    connectData.setDislikecount(String.valueOf("0"));

                }else{

                    // Flags still "0","0" means no earlier vote, so the dislike count stays as it
                    // is; any other flag pair is taken as an earlier dislike being replaced.
                    if(connectData.getLikeValue().equals("0") && connectData.getDisLikeValue().equals("0")) {
                        connectData.setDislikecount(String.valueOf(dislikes));

                    }else{

                        connectData.setDislikecount(String.valueOf(dislikes-1));
                    }
                }

                // The flags are changed only after the check above, because that check needs the
                // vote state from before this tap.
                connectData.setLikeValue(StatusL);
                connectData.setDisLikeValue(StatusDL);

                sendlikeDisLikeVal(userId, eventfeedid, StatusDL, StatusL);
                holder.tvLikeCount.setText(connectData.getLikeCount());
                holder.tvdislikecount.setText(connectData.getDislikecount());

                holder.linearLayoutlike0.setVisibility(View.GONE);
                holder.linearLayoutlike1.setVisibility(View.VISIBLE);
                holder.linearLayoutdislike1.setVisibility(View.GONE);
                holder.linearLayoutdislike0.setVisibility(View.VISIBLE);
            }
        });
        // Mirror of the like handler: adds a dislike and takes one off the like count when a like
        // is being replaced. With likes 3, dislikes 0 and flags "1","0", the result is likes 2,
        // dislikes 1 and flags "0","1".
        holder.linearLayoutdislike0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String StatusDL = "1";
                String StatusL = "0";

                int likes = Integer.parseInt(connectData.getLikeCount().toString().trim());
                int dislikecount = Integer.parseInt(connectData.getDislikecount().toString().trim());
                connectData.setDislikecount(String.valueOf(dislikecount + 1));


                // A like count of zero or below is written back as "0", so it never goes negative
                // here.
                if(likes<=0){
                    connectData.setLikeCount(String.valueOf("0"));

                }else{

                    if(connectData.getLikeValue().equals("0") && connectData.getDisLikeValue().equals("0")) {
                        connectData.setLikeCount(String.valueOf(likes));

                    }else{

                        connectData.setLikeCount(String.valueOf(likes-1));
                    }
                }

                connectData.setLikeValue(StatusL);
                connectData.setDisLikeValue(StatusDL);
                sendlikeDisLikeVal(userId, eventfeedid, StatusDL, StatusL);
                holder.tvdislikecount.setText(connectData.getDislikecount());
                holder.tvLikeCount.setText(connectData.getLikeCount());
                holder.linearLayoutdislike0.setVisibility(View.GONE);
                holder.linearLayoutdislike1.setVisibility(View.VISIBLE);
                holder.linearLayoutlike1.setVisibility(View.GONE);
                holder.linearLayoutlike0.setVisibility(View.VISIBLE);
            }
        });

        // Builds share text from the logged-in user's name, the entry type and the politician's
        // name, then opens the share dialog with a fixed image and a fixed store link.
        holder.shareSocialM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.loadDataofSocialData();
                String imgurl = "http://app.example/democracy/ngoimage/newdd.png";
                String description = "Title :"+connectData.getCTitle() + "\nDescription  :" + connectData.getCText();
                String title = SessionManager.getKeyUsername() + " "+connectData.getCType()+" "+ connectData.getPoliticianName();
                // Both strings come from concatenation, so they are never null at this point and
                // the share always opens.
                if(description != null && title != null){
                    setupFacebookShareIntentonlytext(imgurl,title,description);
                }
            }
        });

        // Opens the comments screen for this entry and passes the tap's vertical screen position
        // so the new screen can animate from it. The new-task flag lets the start work from a
        // context that is not an Activity.
        holder.eventCommentFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentsActivity.class);
                int[] startingLocation = new int[2];
                v.getLocationOnScreen(startingLocation);
                intent.putExtra("arg_drawing_start_location", startingLocation[1]);
                Log.v("value of gps userid", "____lat_comment0" + connectData.getRowID());
                intent.putExtra("eventID",connectData.getRowID());
                intent.putExtra("valueType",connectData.getValueType());
                intent.putExtra("postUid", SessionManager.getWebUserId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // Does the same as the comment button above, but from the comment-count icon.
        holder.ivEventcommentcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentsActivity.class);
                int[] startingLocation = new int[2];
                v.getLocationOnScreen(startingLocation);
                intent.putExtra("arg_drawing_start_location", startingLocation[1]);

                Log.v("value of gps userid", "____lat_comment0" + connectData.getRowID());
                intent.putExtra("eventID",connectData.getRowID());
                intent.putExtra("valueType",connectData.getValueType());
                intent.putExtra("postUid", SessionManager.getWebUserId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // Opens the liker-list dialog. The counts passed in are read from the card's text views,
        // so they already include any vote made since the last bind.
        holder.viewLiked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fId = connectData.getRowID();
                String table = connectData.getValueType();
                String likeC = holder.tvLikeCount.getText().toString();
                String dlikeC = holder.tvdislikecount.getText().toString();
                String commentC = holder.tvnoComment.getText().toString();
                Bundle arg = new Bundle();
                arg.putString("fid", fId);
                arg.putString("table", table);
                arg.putString("status","Likes");
                arg.putString("likeC",likeC);
                arg.putString("dlikeC",dlikeC);
                arg.putString("commentC",commentC);

                FragmentManager manager = ((Activity) context).getFragmentManager();
                // The dialog fragment gets the context through its constructor and the row data
                // through its arguments Bundle; the "status" key picks which list it shows.
                MyDialogLikeView myDialogFrag = new MyDialogLikeView(context);
                myDialogFrag.setArguments(arg);
                myDialogFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                myDialogFrag.getTheme();
                myDialogFrag.show(manager, "simple");

            }
        });
        // Same as the likes dialog, with "status" set to "Dislikes".
        holder.viewDisLiked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fId = connectData.getRowID();
                String table = connectData.getValueType();
                String likeC = holder.tvLikeCount.getText().toString();
                String dlikeC = holder.tvdislikecount.getText().toString();
                String commentC = holder.tvnoComment.getText().toString();
                Bundle arg = new Bundle();
                arg.putString("fid", fId);
                arg.putString("table", table);
                arg.putString("status","Dislikes");
                arg.putString("likeC",likeC);
                arg.putString("dlikeC",dlikeC);
                arg.putString("commentC",commentC);

                FragmentManager manager = ((Activity) context).getFragmentManager();
                MyDialogLikeView myDialogFrag = new MyDialogLikeView(context);
                myDialogFrag.setArguments(arg);
                myDialogFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                myDialogFrag.getTheme();
                myDialogFrag.show(manager, "simple");

            }
        });

        // Shows three report reasons; the one tapped is mapped to a short abuse text and sent with
        // the row id and the card's adapter position.
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String eventfeedid = connectData.getRowID();
                final CharSequence[] options ={"it's spam","it's inappropriate","it's shouldn't be on Unnatti"};
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Report or Abuse!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {

                        // Options are told apart by their text, so any change to the labels in the
                        // options array must also be made in these comparisons.
                        if(options[item].toString().trim().equals("it's spam")){
                            String spam = "spam";
                            // Position is passed so sendAbuse can look up the entry's table type
                            // when the request body is built.
                            sendAbuse(spam, eventfeedid, position);

                        }else if(options[item].toString().trim().equals("it's inappropriate")){

                            String spam = "inappropriate";
                            sendAbuse(spam, eventfeedid,position);
                        }else if(options[item].toString().trim().equals("it's shouldn't be on Unnatti")){
                            String spam = "it should not be on Unnatti";
                            sendAbuse(spam, eventfeedid,position);

                            dialog.dismiss();
                        }

                    }
                }).show();
            }
        });

        // Lets the user mark the entry Resolved or Pending; the label tapped is sent as the new
        // status text.
        holder.btnstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String eventfeedid = connectData.getRowID();
                final CharSequence[] options = {"Resolved", "Pending"};
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Status!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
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


    }
    /**
     * POSTs the new status for one row together with the API key and the session user id, and
     * toasts whatever text the server sends back; network errors are ignored.
     */
    private void send_status_complain(final String spam, final String fid) {
        Log.v("value of gps Statesend", "____latspam" + spam);
        // Session data is loaded before the request so that getParams reads the current API key
        // and user id.
        SessionManager.loadDataofSocialData();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://app.example/democracy/include/send_connect_status.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Toast.makeText(context, response.toString(), Toast.LENGTH_SHORT).show();

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put(PARAMS_EVENT_ROW_ID, fid);
                params.put(PARAMS_UID, SessionManager.getWebUserId());
                params.put("stext", spam);

                Log.v("value of gps canid", "____lat and long" + fid);
                Log.v("value of gps user", "____lat and long" + spam);

                return params;
            }

        };
        // Queued on the shared application request queue; the result arrives later on the
        // listeners above.
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     * Starts the SDK and shows a link-share dialog; the cast means the adapter's context has to be
     * an Activity at this point.
     */
    private void setupFacebookShareIntentonlytext(String image,String title, String description) {
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        ShareDialog shareDialog = new ShareDialog((Activity)context);
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setImageUrl(Uri.parse(image))
                .setContentDescription(description)
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=bt.bahaman.tech.democracy"))
                .build();
        shareDialog.show(linkContent);
    }

    /**
     * POSTs an abuse report. The only responses that produce a toast are the exact texts
     * "successfull" and "You Are Already abused", after trimming; any other reply and any network
     * error pass silently.
     */
    private void sendAbuse(final String spam, final String eventfeedid, final int position) {
        Log.v("value of gps Statesend", "____latspam" + spam);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://app.example/democracy/include/send_abuse.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.toString().trim().equals("successfull")) {
                            Toast.makeText(context, response.toString(), Toast.LENGTH_SHORT).show();

                        } else if (response.toString().trim().equals("You Are Already abused")) {
                            Toast.makeText(context, response.toString(), Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put(PARAMS_EVENT_FEED_ID, eventfeedid);
                params.put(PARAMS_UID, SessionManager.getWebUserId());
                params.put(PARAMS_ABUSE_TEXT, spam);
                // The table type tells the server which kind of entry the feed id belongs to.
                params.put(PARAMS_TABLE_TYPE, Conndata.get(position).getValueType());

                Log.v("value of gps canid", "____lat and long" + eventfeedid);
                Log.v("value of gps user", "____lat and long" + spam);

                return params;
            }

        };
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     * POSTs the user's new vote as two flags, statusl for like and statusdl for dislike; the
     * callers send "1","0" for a like, "0","1" for a dislike and "0","0" to clear. Responses and
     * errors are ignored, so the on-screen counts are never corrected from the server.
     */
    private void sendlikeDisLikeVal(final String userid, final String eventfeedid,

                                    final String statusDL, final String statusL) {
        Log.v("value of gps Statesend", "____send_like_dislike" + eventfeedid);
        SessionManager.loadDataofSocialData();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://app.example/democracy/include/send_connect_likedislike.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put(PARAMS_EVENT_ROW_ID, eventfeedid);
                // Uses the user id captured at bind time, not a fresh session read like the other
                // two requests.
                params.put(PARAMS_UID, userid);
                params.put(PARAMS_STATUS_DL, statusDL);
                params.put(PARAMS_STATUS_L, statusL);

                Log.v("value of gps canid", "____send_like_dislike" + eventfeedid);
                Log.v("value of gps user", "____send_like_dislike" + userid);

                return params;
            }

        };
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }
    @Override
    public int getItemCount() {
        // Returns 0 when the list is null, so an adapter built with a null list shows no rows
        // instead of throwing.
        return (null != Conndata ? Conndata.size() : 0);
    }
}
