/*
 * Shows a dialog listing the users who liked or disliked an item, together with its like, dislike
 * and comment counts. onCreate reads fid, table, status and the counts from the arguments and maps
 * status to the like and dislike flags. It then builds the adapter, looks in the Volley cache and
 * calls fetchLikes. onCreateView attaches the list, shows the counts, and starts one more fetch
 * through a posted runnable; pull-to-refresh starts further fetches. fetchLikes POSTs to
 * Config.DISPLAY_LIKES, and parseJsonFeed appends each returned liker to likeViewDatas before
 * notifying the adapter.
 */
package bt.bahaman.tech.roshni.fragment;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.LikeViewAdapter;
import bt.bahaman.tech.roshni.adapters.data.LikeViewData;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MyDialogLikeView extends DialogFragment {

    RecyclerView recyclerView;
    LikeViewAdapter likeViewAdapter;
    /**
     * The same list object is handed to the adapter, and parseJsonFeed adds to it in place.
     */
    List<LikeViewData> likeViewDatas = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One map reused by every fetch; each call overwrites the same five keys.
     */
    HashMap<String, String> params = new HashMap<>();
    Context mContext;
    private SessionManager sessionManager;
    /**
     * Static, so all instances share one set of values and the most recent onCreate overwrites
     * them.
     */
    private static String fid, table, status, like, dislike, likeC, dLikeC, commentC;
    private LinearLayout likDislikeLin;
    private TextView likeCou, dlikeCou, commentCou, title;

    public MyDialogLikeView() {
    }

    @SuppressLint("ValidFragment")
    public MyDialogLikeView(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The constructor's context is replaced here by the activity, before anything uses it.
        mContext = getActivity();

        super.onCreate(savedInstanceState);

        sessionManager = new SessionManager(mContext);

        sessionManager.loadDataofSocialData();

        // The caller must set an arguments Bundle with these keys; status must be non-null because
        // equalsIgnoreCase is called on it.
        this.fid = getArguments().getString("fid");
        this.table = getArguments().getString("table");
        this.status = getArguments().getString("status");

        this.likeC = getArguments().getString("likeC");
        this.dLikeC = getArguments().getString("dlikeC");
        this.commentC = getArguments().getString("commentC");

        // "Dislikes" in any case gives like "0" and dislike "1"; every other status, "Likes"
        // included, gives like "1" and dislike "0".
        if (status.equalsIgnoreCase("Dislikes")) {
            like = "0";
            dislike = "1";
        } else if (status.equalsIgnoreCase("Likes")) {
            like = "1";
            dislike = "0";
        } else {
            like = "1";
            dislike = "0";
        }

        Log.v("string", "___checkid_ngo" + fid);
        Log.v("string", "___checkid_ngo" + table);

        // Built here so onCreateView can attach it to the RecyclerView.
        this.likeViewAdapter = new LikeViewAdapter(likeViewDatas, getActivity());

        Cache cache = MyApplication.getInstance().getRequestQueue().getCache();
        // Volley keys a POST's reply by the method's number, a dash and the URL. This drops only
        // the fetch_likes entry, so the lookup finds nothing and the likers are always fetched afresh.
        String likesKey = Request.Method.POST + "-" + Config.DISPLAY_LIKES;
        cache.remove(likesKey);
        Cache.Entry entry = cache.get(likesKey);

        // A cached reply would be parsed straight into the list instead of being fetched.
        if (entry != null) {
            try {
                String data = new String(entry.data, "UTF-8");
                try {
                    parseJsonFeed(new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            //we are good to just use the cache.
        } else {
            fetchLikes(this.fid, this.table, this.like, this.dislike);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_box_likeview, container, false);

        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        getDialog().getWindow().setDimAmount(0);

        likeCou = (TextView) view.findViewById(R.id.likec);
        dlikeCou = (TextView) view.findViewById(R.id.dlikec);
        commentCou = (TextView) view.findViewById(R.id.commentc);
        likDislikeLin = (LinearLayout) view.findViewById(R.id.likDislikeLin);
        title = (TextView) view.findViewById(R.id.title);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.activity_main_swipe_refresh_layout);

        recyclerView.setAdapter(likeViewAdapter);
        // Tells the RecyclerView that item changes never change its own size, so it skips
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Added and removed rows animate over 1000 ms each.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.blue);
        // Pull-to-refresh repeats the fetch with the shared static values.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchLikes(fid, table, like, dislike);
            }
        });

        // Showing refresh animation before making http call.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until the message queue runs after layout, so the refresh
                // indicator shows as the fetch starts.
                swipeRefreshLayout.setRefreshing(true);
                if (swipeRefreshLayout != null) {
                    fetchLikes(fid, table, like, dislike);
                }
            }
        });

        // For table "AD" the like/dislike row is hidden, leaving only the comment count and the
        // status as title.
        if (table.equalsIgnoreCase("AD")) {

            likDislikeLin.setVisibility(View.GONE);
            title.setText(status);
            commentCou.setText(commentC);

        } else {
            likDislikeLin.setVisibility(View.VISIBLE);
            likeCou.setText(likeC);
            dlikeCou.setText(dLikeC);
            commentCou.setText(commentC);
            title.setText(status);
        }


        return view;
    }

    // Json Object Request Method
    private void fetchLikes(String fid, String table, String like, String dislike) {

        // The connectivity check comes first; offline, only a toast shows and the indicator stops.
        if (MyApplication.isConnectingToInternet(mContext)) {

            params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
            params.put("fid", fid);
            params.put("table", table);
            params.put("likeval", like);
            params.put("dlike", dislike);
            Log.v("string", "___checkid_ngo" + fid);
            Log.v("string", "___checkid_ngo" + table);
            // CustomRequest posts the shared params map and hands back the reply as a JSONObject.
            CustomRequest customRequest = new CustomRequest(Request.Method.POST,
                    Config.DISPLAY_LIKES, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // A non-null reply is parsed, and parseJsonFeed stops the indicator; a
                            // null reply stops it here and shows a toast.
                            if (response != null) {

                                // Swap adapter items with the current list
                                likeViewAdapter.swap(likeViewDatas);
                                parseJsonFeed(response);

                            } else {


                                // Stop animation
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                Toast.makeText(mContext, "Connection Error", Toast.LENGTH_SHORT).show();


                            }

                        }
                    }, new Response.ErrorListener() {
                // Errors only stop the indicator; no message is shown.
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Stop animation
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
            MyApplication.getInstance().addToRequestQueue(customRequest);

        } else {

            Toast.makeText(mContext, "no internet Connection", Toast.LENGTH_SHORT).show();

            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }

        }
    }

    //Parsing json reponse and passing the data to feed view list adapter
    private void parseJsonFeed(JSONObject responce) {

        try {

            // The reply must hold an "eventcomments" array; without it a JSONException skips
            // straight to the catch, leaving the list unchanged.
            JSONArray likersArray = responce.getJSONArray("eventcomments");

            for (int i = 0; i < likersArray.length(); i++) {

                LikeViewData likesData = new LikeViewData();
                // Each element needs U_ID, ImageLocation and name. If the third element lacks one,
                // the first two are already added but notifyDataSetChanged is skipped.
                JSONObject likerJson = (JSONObject) likersArray.get(i);

                likesData.setLikedUid(likerJson.getString("U_ID"));
                likesData.setImage(likerJson.getString("ImageLocation"));
                likesData.setName(likerJson.getString("name"));

                likeViewDatas.add(likesData);
            }

            likeViewAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Placed after the try, so the indicator stops whether parsing succeeded or failed.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        // No request is cancelled here, so a reply that arrives later still runs the listeners
        // above.
        super.onDestroy();

    }
}
