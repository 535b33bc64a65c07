/*
 * Binds a list of NeedAdvData posts into RecyclerView rows and wires each row's buttons to
 * screens, dialogs and server calls. Each row shows the author, title, description, request type,
 * date, comment/abuse/helped counts and an optional image. Taps open the comments screen, list who
 * helped, confirm a "helped" mark, offer hide/block/abuse actions on posts by other users, or
 * share the post through the Facebook ShareDialog. Server actions are Volley POST StringRequests
 * queued on the application singleton, each sending the API key from SessionManager. Abuse
 * reporting chains item dialogs: showAbuse picks a category, alertFormElements refines one
 * category, and reviewAlert chooses between sending the report and blocking.
 */
package bt.bahaman.tech.roshni.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import bt.bahaman.tech.roshni.FeedImageView;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CommentsActivity;
import bt.bahaman.tech.roshni.adapters.data.NeedAdvData;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_FullNeedAdvDisplay;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.fragment.MyDialogLikeView;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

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

public class FullNeedAdvDisAdaptar extends RecyclerView.Adapter<View_Holder_FullNeedAdvDisplay> {

    /**
     * Backing list of rows. The constructor replaces this empty list with the caller's list
     * object, so swap and remove change the caller's list as well.
     */
    private List<NeedAdvData> needAdvDataListdv = new ArrayList<>();
    /**
     * Shared Volley ImageLoader from the application singleton, fetched once per adapter; it loads
     * both the author's picture and the post image.
     */
    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    /**
     * Set by the constructor and then overwritten with the parent view's context in
     * onCreateViewHolder. It starts intents and builds dialogs and toasts, and it is cast to
     * Activity for the fragment manager, finish() and the share dialog, so the list must live
     * inside an Activity.
     */
    Context context;
    private String Atype;
    private Bitmap imagebitmap1,imagebitmap2,imagebitmap3,imagebitmap4;
    public static final String KEY_URL = "url";
    /**
     * Extra name under which the post's row id is handed to CommentsActivity.
     */
    public static final String KEY_FEED_ID = "fid";
    private static final String PARAMS_FEED_TYPE = "ftype";
    private static final String PARAMS_UID = "uid";
    /**
     * POST field for the post's row id in the block, hide and abuse requests; it has the same text
     * as KEY_FEED_ID.
     */
    private static final String PARAMS_EVENT_FEED_ID = "fid";
    private static final String PARAMS_EVENT_ROW_ID = "rowid";
    private static final String PARAMS_STATUS_L = "statusl";
    private static final String PARAMS_STATUS_DL = "statusdl";
    /**
     * POST field naming the table the post belongs to; every call path in this adapter passes "AD"
     * here.
     */
    private static final String PARAMS_TABLE_TYPE = "valuetype";
    /**
     * POST field carrying the abuse category chosen in showAbuse.
     */
    private static final String PARAMS_ABUSE_TEXT = "atext";
    /**
     * Static, so one value is shared by every instance of this adapter.
     */
    public static int likeCount = 0;
    public static int dislikeCount = 0;

    /**
     * Keeps the given list by reference rather than copying it, so later changes the caller makes
     * to that list show up here once a notify method runs.
     */
    public FullNeedAdvDisAdaptar(Context context, List<NeedAdvData> needAdvDataListdv, String atype) {

        this.context = context;
        this.Atype = atype;
        this.needAdvDataListdv = needAdvDataListdv;
    }

    /**
     * Replaces the rows with the contents of list. list must be a different object from the
     * backing list: clear() runs first, so passing the backing list itself would leave the adapter
     * with no rows.
     */
    public void swap(List<NeedAdvData> list) {
        needAdvDataListdv.clear();
        needAdvDataListdv.addAll(list);
        // Full refresh, because the old and new lists may differ at any position.
        notifyDataSetChanged();
    }

    @Override
    public View_Holder_FullNeedAdvDisplay onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the context from the RecyclerView that hosts the rows, replacing the one given to
        // the constructor.
        context = parent.getContext();

        // attachToRoot is false because RecyclerView adds the row view itself; attaching here
        // would add it twice.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adaptar_needadv_full_display, parent, false);
        return new View_Holder_FullNeedAdvDisplay(v);
    }


    @Override
    public void onBindViewHolder(final View_Holder_FullNeedAdvDisplay holder, int position) {

        // Declared final so every click listener below captures this row's own model object rather
        // than a position that can change later.
        final NeedAdvData needAdvData = needAdvDataListdv.get(position);
        // Runs on every bind, before SessionManager.getWebUserId() is read below for the owner
        // check.
        SessionManager.loadDataofSocialData();
        if (needAdvData.getImgofUser() != null) {
            // Requests the author picture with ic_profile_pic as the placeholder and ic_cauttion
            // on error. setImageUrl then binds the network view to the same URL so it displays the
            // cached result.
            imageLoader.get(needAdvData.getImgofUser(), ImageLoader.getImageListener(holder.networkImageView,
                    R.drawable.ic_profile_pic, R.drawable.ic_cauttion));
            holder.networkImageView.setImageUrl(needAdvData.getImgofUser(), imageLoader);
        }
        holder.title.setText(needAdvData.getNameofUser());
        // The counts and texts below are model strings concatenated with fixed labels, for example
        // "3" becomes "3 Comments".
        holder.aTitle.setText("Title : "+needAdvData.getcTitle());
        holder.event_description.setText("Description :" + needAdvData.getcText());
        holder.tvstatus_complain.setText("Type :" + needAdvData.getRquest_type());
        holder.tvposteddate.setText(needAdvData.getDate());
        holder.tvComment.setText(needAdvData.getNoOfComment() + " Comments");
        holder.tvAbuse.setText(needAdvData.getNoOfAbuse() + " Abuse");
        holder.tvHelpCount.setText(needAdvData.getNoOfHelped() + " people helped");
        // A value of "1" means the current user already marked this post as helpful, so the done
        // state (helped) replaces the button (helpe). Calling equals on the value throws
        // NullPointerException if the model holds null.
        if (needAdvData.getUsrHelpedValue().equals("1")) {
            holder.helpe.setVisibility(View.GONE);
            holder.helped.setVisibility(View.VISIBLE);

        } else {
            holder.helpe.setVisibility(View.VISIBLE);
            holder.helped.setVisibility(View.GONE);

        }
        // The post image view is shown only when the model has an image path; otherwise it is
        // hidden so the row collapses.
        if (needAdvData.getImagepath() != null) {
            holder.imageView.setImageUrl(needAdvData.getImagepath(), imageLoader);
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
        }

        holder.ibButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row id doubles as the feed id and the event id in the extras below.
                String fid = needAdvData.getRowid();
                Intent intent = new Intent(context, CommentsActivity.class);
                intent.putExtra(KEY_FEED_ID, fid);
                // getLocationOnScreen fills x then y; only the y coordinate (index 1) is sent as
                // the drawing start location.
                int[] startingLocation = new int[2];
                v.getLocationOnScreen(startingLocation);
                intent.putExtra("arg_drawing_start_location", startingLocation[1]);
                intent.putExtra("eventID", needAdvData.getRowid());
                intent.putExtra("postUid", needAdvData.getPostUserId());
                // Needed because context is not guaranteed to be an Activity; a non-Activity
                // context requires NEW_TASK to start an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // "AD" tells the comments screen which table the row id belongs to.
                intent.putExtra("valueType", "AD");
                context.startActivity(intent);

            }
        });
        // Tapping the helped count opens the MyDialogLikeView fragment. The bundle passes the row
        // id, table "AD", the count label, fixed likeC "1" and dlikeC "0", and the comment count.
        holder.tvHelpCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fId = needAdvData.getRowid();
                String table = "AD";
                String likeC = "1";
                String dlikeC = "0";
                String commentC = needAdvData.getNoOfComment();

                Bundle arg = new Bundle();
                arg.putString("fid", fId);
                arg.putString("table", table);
                arg.putString("status", needAdvData.getNoOfHelped() + " people helped");
                arg.putString("likeC", likeC);
                arg.putString("dlikeC", dlikeC);
                arg.putString("commentC", commentC);
                // Casting context to Activity throws ClassCastException if the adapter was built
                // from a non-Activity context.
                FragmentManager manager = ((Activity) context).getFragmentManager();
                MyDialogLikeView myDialogFrag = new MyDialogLikeView(context);
                myDialogFrag.setArguments(arg);
                // The style must be set before show(), since the fragment applies it when its
                // dialog is created.
                myDialogFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                myDialogFrag.getTheme();
                myDialogFrag.show(manager, "simple");
            }
        });
        // Asks the user to confirm that the advice helped before anything is sent.
        holder.helpe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Confirm");
                builder.setMessage("Is this advise really helped you?");


                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        String fid = needAdvData.getRowid();
                        String uid = SessionManager.getWebUserId();
                        String puid = needAdvData.getPostUserId();
                        // The request is queued first and the UI switches to the helped state
                        // right away. It does not wait for the server response, so a failed
                        // request still shows helped.
                        sendHelpedValue(uid, fid,puid);
                        holder.helpe.setVisibility(View.GONE);
                        holder.helped.setVisibility(View.VISIBLE);
                        // parseInt throws NumberFormatException if the stored count is empty or
                        // not a number. Only the model is incremented, for example "4" becomes "5";
                        // tvHelpCount shows the new value on the next bind.
                        int helpedCount = Integer.parseInt(needAdvData.getNoOfHelped().toString().trim());
                        needAdvData.setNoOfHelped(String.valueOf(helpedCount + 1));

                        dialog.dismiss();
                    }

                });

                // On NO the button state is restored, so the row stays un-helped.
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        holder.helpe.setVisibility(View.VISIBLE);
                        holder.helped.setVisibility(View.GONE);
                        dialog.dismiss();
                    }

                });

                //Create the alert dialog
                android.app.AlertDialog alert = builder.create();

                //Show the alert
                alert.show();
            }
        });

        // The hide/block/abuse menu is offered only on posts by other users. equalsIgnoreCase
        // throws NullPointerException if the post has no author id.
        if (needAdvData.getPostUserId().equalsIgnoreCase(SessionManager.getWebUserId())) {
            holder.hideMore.setVisibility(View.GONE);
        } else {
            holder.hideMore.setVisibility(View.VISIBLE);
            holder.hideMore.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    final String eventfeedid = needAdvData.getRowid();
                    // The handler below picks the action by comparing these label texts, so any
                    // change to a label must be made in both places.
                    final CharSequence[] options = {"Hide this post", "Block user", "Abuse"};
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            if (options[item].toString().trim().equals("Hide this post")) {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                                builder.setTitle("Confirm");
                                builder.setMessage("Are you sure want to hide this post?");
                                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        // The post is removed locally at once. If the server later
                                        // replies "Post Hidden", sendHidePost also finishes the
                                        // hosting Activity.
                                        sendHidePost(eventfeedid, "AD");
                                        dialog.dismiss();
                                        // The row is found by its rowid, because earlier removals
                                        // or a fetch's swap may have moved it since the bind.
                                        for (int i = 0; i < needAdvDataListdv.size(); i++) {
                                            if (needAdvDataListdv.get(i).getRowid().equals(eventfeedid)) {
                                                // remove(i) shifts every later row down by one,
                                                // which is why the loop breaks after the first
                                                // match.
                                                remove(i);
                                                break;
                                            }
                                        }
                                    }
                                });

                                //Do nothing on no
                                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }

                                });

                                //Create the alert dialog
                                android.support.v7.app.AlertDialog alert = builder.create();

                                //Show the alert
                                alert.show();
                            } else if (options[item].toString().trim().equals("Block user")) {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                                builder.setTitle("Confirm");
                                // The confirmation names the author of the post who is about to be
                                // blocked.
                                builder.setMessage("Are you sure want to block " + needAdvData.getNameofUser() + "?");
                                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        // Blocks the post's author, using the post row id and
                                        // table "AD" as context for the server.
                                        sendBlockUser(eventfeedid, "AD", needAdvData.getPostUserId());
                                        dialog.dismiss();
                                    }

                                });

                                //Do nothing on no
                                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }

                                });

                                //Create the alert dialog
                                android.support.v7.app.AlertDialog alert = builder.create();

                                //Show the alert
                                alert.show();
                            } else if (options[item].toString().trim().equals("Abuse")) {
                                // Opens the abuse category chooser; the outer menu is closed
                                // because the chooser is a separate dialog.
                                showAbuse(needAdvData);
                                dialog.dismiss();

                            }
                        }
                    }).show();
                }
            });
        }

            // Shares the post's title and text as a link preview through the Facebook ShareDialog.
            holder.shareSocialM.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title;

                        title = needAdvData.getcTitle();



                        String text = needAdvData.getcText();
                        String imgUrl = needAdvData.getImagepath();
                        Log.v("sharre", "share_____" + title);
                        Log.v("sharre", "share_____" + text);
                        Log.v("sharre", "share_____" + imgUrl);
                        // A post without an image path is shared with a fixed fallback image, so
                        // the preview always receives a non-null image URL.
                        if (imgUrl != null) {
                            Log.v("sharre", "share_____" + title);
                            Log.v("sharre", "share_____" + text);
                            Log.v("sharre", "share_____" + imgUrl);
                            setupFacebookShareIntent1(imgUrl, title, text);
                        } else {
                            // fallback image when the post has none
                            String fallbackImageUrl = "http://app.example/ngoimage/newdd.png";
                            Log.v("sharre", "share_____" + fallbackImageUrl);
                            Log.v("sharre", "share_____" + title);
                            Log.v("sharre", "share_____" + text);
                            setupFacebookShareIntent1(fallbackImageUrl, title, text);
                        }

                }
            });
    }

    /**
     * Sends a POST asking the server to block postUser on behalf of the session user. A toast
     * appears only when the trimmed response is exactly "Blocked User"; any other reply or a
     * network error is ignored.
     */
    private void sendBlockUser(final String eventfeedid, final String vtype, final String postUser) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://app.example/include/block_user.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.toString().trim().equals("Blocked User")) {
                            Toast.makeText(context, response.toString(), Toast.LENGTH_SHORT).show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put(PARAMS_EVENT_FEED_ID, eventfeedid);
                params.put(PARAMS_UID, SessionManager.getWebUserId());
                // "bid" carries the id of the user being blocked, which is the post's author at
                // every call site.
                params.put("bid", postUser);
                params.put(PARAMS_TABLE_TYPE, vtype);
                Log.v("value of gps canid", "____lat and long" + eventfeedid);
                return params;
            }

        };

        // Queued asynchronously; the caller returns before any response arrives.
        MyApplication.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Sends a POST asking the server to hide this post for the session user. On the exact trimmed
     * reply "Post Hidden" it shows the reply and finishes the hosting Activity, closing the screen
     * that showed the list.
     */
    private void sendHidePost(final String eventfeedid, final String vtype) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://app.example/include/send_hide_post.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.toString().trim().equals("Post Hidden")) {
                            Toast.makeText(context, response.toString(), Toast.LENGTH_SHORT).show();
                            ((Activity) context).finish();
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
     * Records on the server that userid was helped by post Rowid, written by puid. The fields are
     * rowid, uid and puid, with no table type field.
     */
    private void sendHelpedValue(final String userid,final String Rowid,final String puid) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://app.example/include/send_helped_adv.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(context, response.toString(), Toast.LENGTH_SHORT);
                        Toast.makeText(context, "Successfull", Toast.LENGTH_SHORT);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put("rowid", Rowid);
                params.put("uid", userid);
                params.put("puid", puid);
                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(stringRequest);

    }

    @Override
    public int getItemCount() {
        // Treats a null backing list as empty, so RecyclerView sees zero rows instead of a
        // NullPointerException.
        return (null != needAdvDataListdv ? needAdvDataListdv.size() : 0);
    }
    /**
     * position must be a valid index into the backing list, or remove throws
     * IndexOutOfBoundsException. notifyItemRemoved animates only that row and shifts the later
     * rows up.
     */
    public void remove(int position) {
        needAdvDataListdv.remove(position);
        notifyItemRemoved(position);
    }


 /**
  * Offers three abuse categories. The first two go straight to reviewAlert with whyNotInDD "N";
  * for example "it's spam" leads to reviewAlert("AD", rowid, "spam", author, "N"). The third label
  * opens alertFormElements for a finer reason.
  */
 private void showAbuse(final NeedAdvData needAdvData) {
        final String eventfeedid = needAdvData.getRowid();
        // The handler below matches these labels exactly. The text sent as atext can differ from
        // the label: the second option sends its label unchanged, while the third sends a reworded
        // sentence.
        final CharSequence[] options = {"it's spam", "it's annoying or not interesting", "it's shouldn't be on Unnatti"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].toString().trim().equals("it's spam")) {
                    String spam = "spam";
                    String whyNotInDD = "N";
                    reviewAlert("AD", eventfeedid, spam, needAdvData.getPostUserId(), whyNotInDD);
                } else if (options[item].toString().trim().equals("it's annoying or not interesting")) {
                    String spam = "it's annoying or not interesting";
                    String whyNotInDD = "N";
                    reviewAlert("AD", eventfeedid, spam, needAdvData.getPostUserId(), whyNotInDD);
                } else if (options[item].toString().trim().equals("it's shouldn't be on Unnatti")) {
                    String spam = "it should not be on Unnatti";
                    // The category sentence is carried through alertFormElements unchanged into
                    // reviewAlert, and then into sendAbuse as atext.
                    alertFormElements(spam, "AD", needAdvData.getPostUserId(), eventfeedid);
                    dialog.dismiss();

                }
            }
        }).show();
    }

    /**
     * Offers five specific reasons for the "should not be here" category. Whichever is picked is
     * passed to reviewAlert as whyNotInDD, with spam, valueType, postUser and eventfeedid passed
     * through unchanged.
     */
    public void alertFormElements(final String spam, final String valueType, final String postUser, final String eventfeedid) {

        final CharSequence[] options = {"it's rude,vulgar or uses bad language", "it's harassment or hate speech", "it's nude or sexually explicit", "it's threatening,voilent or suicidal", "it's encourage attacks anyone based on their religious"};
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // Each branch sends the label text itself as the reason, so the server
                    // receives the exact wording shown to the user.
                    if (options[item].toString().trim().equals("it's rude,vulgar or uses bad language")) {
                        String whyNotInDD = "it's rude,vulgar or uses bad language";
                        reviewAlert(valueType, eventfeedid, spam, postUser, whyNotInDD);

                    } else if (options[item].toString().trim().equals("it's harassment or hate speech")) {
                        String whyNotInDD = "it's harassment or hate speech";
                        reviewAlert(valueType, eventfeedid, spam, postUser, whyNotInDD);
                    } else if (options[item].toString().trim().equals("it's nude or sexually explicit")) {
                        String whyNotInDD = "it's nude or sexually explicit";
                        reviewAlert(valueType, eventfeedid, spam, postUser, whyNotInDD);
                    }  else if (options[item].toString().trim().equals("it's threatening,voilent or suicidal")) {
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
     * Final step of the abuse chain: either send the report for review or confirm blocking
     * postUser. whyNotInDD is "N" for the two direct categories and the chosen reason for the
     * third.
     */
    public void reviewAlert(final String valueType, final String eventfeedid, final String spam, final String postUser, final String whyNotInDD) {

        final CharSequence[] options = {"Send to Unnatti for Review", "Block User"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].toString().trim().equals("Send to Unnatti for Review")) {
                    // spam becomes the atext field and whyNotInDD becomes the whytext field of the
                    // abuse request.
                    sendAbuse(spam, eventfeedid, valueType, whyNotInDD);

                } else if (options[item].toString().trim().equals("Block User")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Confirm");
                    builder.setMessage("Are you sure want to block?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // The block request reuses the post id and table type collected along
                            // the abuse chain.
                            sendBlockUser(eventfeedid, valueType, postUser);
                            dialog.dismiss();
                        }
                    });

                    //Do nothing on no
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }

                    });

                    //Create the alert dialog
                    AlertDialog alert = builder.create();

                    //Show the alert
                    alert.show();
                    dialog.dismiss();
                }

            }
        }).show();

    }

    /**
     * Posts an abuse report for post eventfeedid from the session user. A toast appears only for
     * the two known trimmed replies, "successfull" and "You Are Already Abused"; any other reply
     * or a network error is ignored.
     */
    private void sendAbuse(final String spam, final String eventfeedid, final String vtype, final String whyNotInDD) {

        Log.v("value of gps Statesend", "____latspam" + spam);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://app.example/include/send_abuse.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.toString().trim().equals("successfull")) {
                            Toast.makeText(context, response.toString(), Toast.LENGTH_SHORT).show();
                        } else if (response.toString().trim().equals("You Are Already Abused")) {
                            Toast.makeText(context, response.toString(), Toast.LENGTH_SHORT).show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put(PARAMS_EVENT_FEED_ID, eventfeedid);
                params.put(PARAMS_UID, SessionManager.getWebUserId());
                params.put(PARAMS_ABUSE_TEXT, spam);
                params.put(PARAMS_TABLE_TYPE, vtype);
                // "N" here means no finer reason was chosen, which is the case for the first two
                // categories in showAbuse.
                params.put("whytext", whyNotInDD);
                Log.v("value of gps canid", "____lat and long" + eventfeedid);
                Log.v("value of gps user", "____lat and long" + spam);
                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(stringRequest);

    }
    /**
     * Posts a status text for row fid from the session user using the fields rowid, uid and stext,
     * and shows whatever text the server returns.
     */
    private void send_status_complain(final String spam,final String fid) {

        Log.v("value of gps Statesend", "____latspam" + spam);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://app.example/include/sendcomplain_status.php",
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
                Map<String, String> params = new HashMap<String, String>();
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put("rowid", fid);
                params.put("uid", SessionManager.getWebUserId());
                params.put("stext", spam);
                Log.v("value of gps canid", "____lat and long" + fid);
                Log.v("value of gps user", "____lat and long" + spam);
                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Initializes the Facebook SDK and then shows a link-share dialog from the hosting Activity.
     * The preview carries title, description and the image URL, and the link target is a fixed
     * portal URL. imgurl must be non-null because Uri.parse does not accept null; the share button
     * handler above supplies a fallback for this reason.
     */
    public void setupFacebookShareIntent1(String imgurl, String title, String description) {
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        // Casting context to Activity is needed because ShareDialog is built from an Activity; a
        // non-Activity context throws ClassCastException here.
        ShareDialog shareDialog = new ShareDialog((Activity) context);
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setContentDescription(description)
                .setImageUrl(Uri.parse(imgurl))
                .setContentUrl(Uri.parse("http://www.portal.example"))
                .build();
        shareDialog.show(linkContent);
    }


}
