/*
 * Shows the full record for one civic issue, chosen by the row id in the launching intent, and
 * lets the user refresh it by swiping. The intent extras fill a template CivicIssue and the POST
 * parameters; fetchData sends them to the server, and parseJsonFeed turns each element of the
 * "civicissue" array into a CivicIssue that carries the template's type, title and image. Those
 * items go into civicRelatedList, which the RecyclerView adapter shares. Network changes reported
 * by the connectivity receiver call showSnack, which either starts another fetch or shows an
 * offline Snackbar.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.FullCivicIssueDisAdaptar;
import bt.bahaman.tech.roshni.adapters.data.CivicIssue;
import bt.bahaman.tech.roshni.adapters.data.ImageData;
import bt.bahaman.tech.roshni.adapters.data.ImageDataEvent;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import bt.bahaman.tech.roshni.sessionmanager.SessionManagerCivicButton;
import bt.bahaman.tech.roshni.utils.ConnectionDetector;
import bt.bahaman.tech.roshni.utils.ConnectivityReceiver;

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

/**
 * Implements ConnectivityReceiverListener so that, between onResume and onPause, the application
 * object can report connection changes here.
 */
public class FullCivicIssueDis extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    RecyclerView recyclerView_civic;
    SwipeRefreshLayout mSwipeRefreshLayout;
    CoordinatorLayout coordinatorLayout;
    FullCivicIssueDisAdaptar civicIssueFullComplaintAdaptar;
    /**
     * Template built from the intent extras; parseJsonFeed copies its request type, title and
     * image path into every parsed item.
     */
    CivicIssue civicIssue;
    /**
     * Static, so one value is shared by every instance of this activity and is visible to other
     * classes; each onCreate with an intent overwrites it.
     */
    public static String rowid;

    Context mContext;
    private SessionManager sessionManager;
    private String Ctype;

    /**
     * A single receiver instance, so the register call in onResume and the unregister call in
     * onPause act on the same object.
     */
    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    SessionManagerCivicButton sessionManagerCivicButton;

    /**
     * The same list object is handed to the adapter in init, so items added here appear after
     * notifyDataSetChanged without building a new adapter.
     */
    private List<CivicIssue> civicRelatedList = new ArrayList<>();
    /**
     * POST body for every fetch, filled once in onCreate with uid, rowid and the API key; later
     * fetches reuse it unchanged.
     */
    HashMap<String, String> params = new HashMap<>();
    private List<ImageData> list = new ArrayList<>();

    /**
     * Reads the intent before init, because init already posts a fetch and that fetch needs params
     * to be filled.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=getApplicationContext();
        setContentView(R.layout.activity_fullcivicissue);
        civicIssue=new CivicIssue();
        sessionManager=new SessionManager(mContext);
        sessionManager.loadDataofSocialData();
         Log.v("onCreate", "____startstart");
        Intent intent=getIntent();
        if (intent!=null){


            rowid=intent.getStringExtra("rowid");
            String profile_imge=intent.getStringExtra("image");
            String name=intent.getStringExtra("name");
            String type=intent.getStringExtra("ac");
            civicIssue.setrquest_type(type);
            civicIssue.setTitle(name);
            civicIssue.setImagepath(profile_imge);
            params.put("uid",sessionManager.getWebUserId());
            params.put("rowid", rowid);
            params.put(MyApplication.APIKEY,sessionManager.getAPIKEY());
            init();
            checkConnection();
        Log.v("onCreateC", "____start" +rowid);
        }
        // The Volley cache is cleared before the lookup, so the result of cache.get depends on how
        // the queue's Cache implementation handles clear.
        Cache cache = MyApplication.getInstance().getRequestQueue().getCache();
        cache.clear();
        Cache.Entry entry = cache.get("https://civic-portal.example/democracy/include/like_dislike_status_civic.php");
        if (entry != null) {
            // fetch the data from cache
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
        } else if(mSwipeRefreshLayout != null){
            mSwipeRefreshLayout.setRefreshing(true);
            Log.v(" politictask", "____latnew");

            fetchData();

        }

    }
    /**
     * Sets up the toolbar, the swipe layout and the list; it must run before any fetch, because
     * parseJsonFeed and fetchData use the adapter and the refresh layout.
     */
    private void init() {


        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);

        // The back arrow closes the activity with a slide animation; the hardware back button goes
        // through onBackPressed instead.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                //slide down animation
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        assert mSwipeRefreshLayout != null;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.viewContainer);

        recyclerView_civic = (RecyclerView) findViewById(R.id.recycler_view_civicissue);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_civic.setLayoutManager(linearLayoutManager);
        recyclerView_civic.setHasFixedSize(true);
        // Ctype is passed as it is when init runs; nothing shown assigns it before this call.
        civicIssueFullComplaintAdaptar = new FullCivicIssueDisAdaptar(getApplicationContext(), civicRelatedList,Ctype);
        civicIssueFullComplaintAdaptar.notifyDataSetChanged();
        recyclerView_civic.setAdapter(civicIssueFullComplaintAdaptar);

        // A manual swipe runs the same fetch as the automatic loads, sending the same params.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });

        // Posted to the view's message queue, so the spinner and fetch start after the current
        // layout pass rather than inside init.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if(mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    fetchData();
                }
            }
        });




    }
    /**
     * Appends one CivicIssue to civicRelatedList for each element of the "civicissue" array; the
     * list is not cleared here, so repeated responses add to what is already there.
     */
    private void parseJsonFeed(JSONObject response) {

        try {

            JSONArray feedArray = response.getJSONArray("civicissue");
            for (int i = 0; feedArray.length() > i; i++) {


                // A fresh item per element; fields from the intent template are copied first, then
                // the server fields are set.
                JSONObject feedObj = (JSONObject) feedArray.get(i);
                CivicIssue civicIssue = new CivicIssue();
                civicIssue.setrquest_type(this.civicIssue.getRquest_type());
                civicIssue.setTitle(this.civicIssue.getTitle());
                civicIssue.setImagepath(this.civicIssue.getImagepath());

                civicIssue.setRowid(feedObj.getString("Civic_Event_No"));
                Log.v("value of gps babab", "____lat_s" + civicIssue.getRowid());
                // Like and dislike flags and the four counters fall back to "0" when the JSON
                // value is null; "Civic_Event_No", "C_Title", "Created_date", "U_ID", "C_Text" and
                // "Value_Type" use getString and throw if they are missing.
                String like=null;
                if(feedObj.isNull("LikeValue")){
                    like="0";
                }else{
                    like=feedObj.getString("LikeValue");
                }

                civicIssue.setLikeValue(like);

                String dislikvalue=null;
                if(feedObj.isNull("DislikeValue")){
                    dislikvalue="0";
                }else{
                    dislikvalue=feedObj.getString("DislikeValue");
                }

                civicIssue.setDisLikeValue(dislikvalue);


                civicIssue.setTitleIssue(feedObj.getString("C_Title"));
                civicIssue.setEventtime(feedObj.getString("Created_date"));
                civicIssue.setpostUser(feedObj.getString("U_ID"));
                civicIssue.setDescription(feedObj.getString("C_Text"));
                civicIssue.setValueType(feedObj.getString("Value_Type"));

                Log.v("value of gps c", "____lat_s" + civicIssue.getLikeValue());
                Log.v("value of gps d", "____lat_s" +civicIssue.getDisLikeValue());

                String likecount=null;

                if (feedObj.isNull("No_Of_Like")) {
                    likecount = "0";
                } else {
                    likecount = feedObj.getString("No_Of_Like");
                }
                civicIssue.setLikeCount(likecount);

                String dislikecount=null;
                if (feedObj.isNull("No_Of_DLike")) {
                    dislikecount = "0";
                } else {
                    dislikecount = feedObj.getString("No_Of_DLike");
                }
                civicIssue.setDislikecount(dislikecount);

                String noOfComment=null;

                if (feedObj.isNull("No_Of_Comments")) {
                    noOfComment = "0";
                } else {
                    noOfComment = feedObj.getString("No_Of_Comments");
                }

                civicIssue.setCommentCount(noOfComment);

                String noOfAbuse=null;
                if (feedObj.isNull("NO_of_Abuse")) {
                    noOfAbuse = "0";
                } else {
                    noOfAbuse = feedObj.getString("NO_of_Abuse");
                }
                civicIssue.setAbuse(noOfAbuse);

                // Address, video path and status stay null when the JSON value is null, unlike the
                // counters, so readers of these fields must handle null.
                String Loc_Address=null;

                if (feedObj.isNull("Loc_Address")) {
                    Loc_Address = null;
                } else {
                    Loc_Address = feedObj.getString("Loc_Address");
                }

                civicIssue.setAddress(Loc_Address);

                String video=null;

                if (feedObj.isNull("Video_Path")) {
                    video = null;
                } else {
                    video = feedObj.getString("Video_Path");
                }

                civicIssue.setVideopath(video);

                String status=null;
                if (feedObj.isNull("status")) {
                    status = null;
                } else {
                    status = feedObj.getString("status");
                }

                civicIssue.setStatus(status);

                // A missing "image" key throws here and ends the whole loop; items added on
                // earlier passes stay in the list.
                JSONArray objectimage = feedObj.getJSONArray("image");
                List<ImageDataEvent> imageData = new ArrayList<ImageDataEvent>();
                for (int index = 0; objectimage.length() > index; index++) {

                    // Any entry whose text contains "null" is skipped, for example ["a.jpg",
                    // "null"] gives one ImageDataEvent for "a.jpg".
                    if (!objectimage.getString(index).contains("null")) {
                        imageData.add(new ImageDataEvent(objectimage.getString(index)));

                    }

                }
                civicIssue.setSelectphoto(imageData);

                // Added only after every field is set, so a JSONException part way through an
                // element never leaves a half-filled item in the list.
                civicRelatedList.add(civicIssue);

                Log.v("value of gps c", "____lat_s" + civicIssue.getAbuse());
                Log.v("value of gps d", "____lat_s" +civicIssue.getTitle());
            }

            // One notification after the loop covers all appended items; on a JSONException this
            // line is skipped, but the spinner is still stopped below.
            civicIssueFullComplaintAdaptar.notifyDataSetChanged();


        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(mSwipeRefreshLayout!=null){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
    /**
     * Checks connectivity first; with no network it stops the spinner and shows a short toast
     * instead of queueing a request.
     */
    private void fetchData() {
        boolean isNetworkAvailable = ConnectionDetector.isConnectingToInternet(getApplicationContext());
        if (isNetworkAvailable) {

            Log.v("value of gps fallowparm", "____lat and long1");
            // POST to the status endpoint with the shared params; the listeners below run when
            // Volley delivers the response.
            CustomRequest customRequest = new CustomRequest(Request.Method.POST, "https://civic-portal.example/democracy/include/like_dislike_status_civic.php", params,

                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (response != null) {

                                // Called with the list before parseJsonFeed appends the new items;
                                // the adapter then gets notifyDataSetChanged at the end of
                                // parsing.
                                civicIssueFullComplaintAdaptar.swap(civicRelatedList);
                                Log.v("value of gps fallowing", "____lat and long1" + "succes");
                                parseJsonFeed(response);
                            }
                        }
                    }
                    , new Response.ErrorListener() {
                // On failure the spinner is stopped and the Volley error text is shown in a long
                // toast; civicRelatedList is left unchanged.
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.v("value of gps fallowing", "____lat and long1");

                    if(mSwipeRefreshLayout!=null){
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                }
            });

            MyApplication.getInstance().addToRequestQueue(customRequest);
        } else {
            if(mSwipeRefreshLayout!=null){
                mSwipeRefreshLayout.setRefreshing(false);
            }
            Toast.makeText(getApplicationContext(), "no internet Connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Calls finish after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }



    /**
     * Registers for CONNECTIVITY_ACTION, sets this activity as the application's connectivity
     * listener, and posts another fetch each time the activity comes to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // register connection status listener
         IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(connectivityReceiver, intentFilter);
        MyApplication.getInstance().setConnectivityListener(this) ;

        // Uses mSwipeRefreshLayout directly, so it relies on init having run in onCreate.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if(mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    fetchData();
                }
            }
        });

    }

    /**
     * Unregisters the receiver registered in onResume, keeping the two calls paired across pause
     * and resume cycles.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.unregisterReceiver(connectivityReceiver);
        Log.v("onPauseC", "____start" +list);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.v("onstopC", "____startstart");
    }


    /**
     * Called through the listener set in onResume; a change to connected starts a fetch, while a
     * loss of connection shows the Snackbar.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    // method to check network connection
    private void checkConnection() {
        // Reads the current state once at startup and passes it to the same handler that the
        // broadcast receiver uses.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    // show appropriate message on the basis of network connection
    private void showSnack(boolean isConnected) {
        if (isConnected) {

            fetchData();

        } else {
            // The UNDO action has an empty click handler, so tapping it only dismisses the
            // Snackbar.
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG)
                    .setActionTextColor(Color.RED)
                    .setDuration(10000)
                    .setAction("UNDO", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

            // The message view is found by its id inside the Snackbar's own layout so its text can
            // be coloured yellow; the action text is red.
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }
}
