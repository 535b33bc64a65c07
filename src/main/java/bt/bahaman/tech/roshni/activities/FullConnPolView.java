/*
 * Shows a pull-to-refresh vertical list of records for one row id taken from the launching intent.
 * The list is loaded by POSTing the session's user id, that row id and the API key to a server
 * endpoint, then turning the "civicissue" array of the JSON reply into ConnnectData items.
 * onCreate reads the extras, builds the list through init, and fetches through checkConnection and
 * a posted refresh; onResume registers a connectivity receiver and fetches again, and onPause
 * unregisters it. parseJsonFeed appends each parsed row to Conndata, the list the adapter was
 * built with, and stops the spinner; connectivity changes either refetch or show a short Snackbar.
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
import bt.bahaman.tech.roshni.adapters.FullConnPolViewAdaptar;
import bt.bahaman.tech.roshni.adapters.data.ConnnectData;
import bt.bahaman.tech.roshni.adapters.data.ImageData;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import bt.bahaman.tech.roshni.sessionmanager.SessionManagerCivicButton;
import bt.bahaman.tech.roshni.utils.ConnectionDetector;
import bt.bahaman.tech.roshni.utils.ConnectivityReceiver;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the listener lets onResume hand this activity to MyApplication, so connectivity
 * changes arrive in onNetworkConnectionChanged while it is registered.
 */
public class FullConnPolView extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    Toolbar toolbar;
    /**
     * Kept as a field rather than a local so the error listener can still log the keys of the
     * request that failed.
     */
    HashMap<String, String> params;
    CoordinatorLayout coordinatorLayout;
    Context mContext;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * This instance's row, from the "rowid" extra; every fetch sends it, including those from
     * refresh and resume.
     */
    public String rowid;
    RecyclerView recyclerView_civic;
    private FullConnPolViewAdaptar fullConnPolViewAdaptar;
    /**
     * Filled only by parseJsonFeed, which appends to it; the same reference is given to the
     * adapter in init and passed to swap before each parse.
     */
    private List<ConnnectData> Conndata = new ArrayList<ConnnectData>();
    private List<ImageData> list = new ArrayList<ImageData>();
    private SessionManager sessionManager;
    SessionManagerCivicButton sessionManagerCivicButton;
    /**
     * Final, so the instance registered in onResume is the same one onPause unregisters.
     */
    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used for the session managers, the adapter and the network
        // check, so none of them hold on to this activity.
        mContext = getApplicationContext();
        sessionManager = new SessionManager(mContext);
        sessionManager.loadDataofSocialData();
        setContentView(R.layout.activity_fullconn_polview);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The toolbar arrow only finishes, with the bottom_in/top_out animation; unlike
        // onBackPressed it does not clear the civic-button session.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });
        // Assigned before the intent check, so the offline branch of fetchData and onResume can
        // use it even when the extras are absent.
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layoutconnect);
        assert mSwipeRefreshLayout != null;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        // Kept only so onBackPressed can clear its session.
        sessionManagerCivicButton=new SessionManagerCivicButton(getApplicationContext());
        sessionManager.loadDataofSocialData();
        Log.v("onCreate", "____startstart");
        Intent i=getIntent();
        // The title, list setup, first fetch and refresh listener all depend on this branch;
        // coordinatorLayout, which showSnack needs, is assigned only inside init.
        if(i!=null){
            rowid=i.getStringExtra("rowid");
            String listType=i.getStringExtra("ListType");
            // The ListType extra becomes the action bar title as is; a missing extra gives a null
            // title.
            getSupportActionBar().setTitle(listType);
            // init must run before checkConnection: the offline path shows a Snackbar on
            // coordinatorLayout, and a reply is parsed into the adapter that init creates.
            init();
            checkConnection();
            Log.v("onCreateC", "____start" + rowid);
            // A pull reads the session user id again at that moment and resends the same rowid.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    fetchData(sessionManager.getWebUserId(), rowid);
                }
            });
            // Posting defers the work until the layout is attached, so the spinner is visible.
            // When connected, onCreate queues two fetches (one from checkConnection, one here),
            // and onResume posts another.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(true);
                        fetchData(sessionManager.getWebUserId(), rowid);
                    }
                }
            });

        }
    }
    /**
     * Sets up a vertical LinearLayoutManager and an adapter over Conndata; setHasFixedSize tells
     * the RecyclerView that item changes do not resize it.
     */
    private void init() {
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.viewContainer);
        recyclerView_civic = (RecyclerView) findViewById(R.id.recycler_view_fullConnect);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_civic.setLayoutManager(mLayoutManager);
        recyclerView_civic.setHasFixedSize(true);
        fullConnPolViewAdaptar = new FullConnPolViewAdaptar(getApplicationContext(), Conndata);
        fullConnPolViewAdaptar.notifyDataSetChanged();
        recyclerView_civic.setAdapter(fullConnPolViewAdaptar);




    }
    /**
     * Reads the "civicissue" array and appends one ConnnectData per element. Counts and flags that
     * are null or absent become "0"; a missing required key throws JSONException, which is caught
     * and logged.
     */
    private void parseJsonFeed(JSONObject response) {
        String likeValue,dislikeValue,commentcount,dislikecount,likecount,ratingValue,abusevalue,status;
        try {
            // If the reply lacks "civicissue" or it is not an array, nothing is added, but the
            // spinner is still stopped below.
            JSONArray feedArray = response.getJSONArray("civicissue");


            for (int i = 0; feedArray.length() > i; i++) {
                ConnnectData ConnData = new ConnnectData();
                Log.v("value of gps fallowparm", "____lat and long1jordan");
                JSONObject feedobj = (JSONObject) feedArray.get(i);
                // Civic_Event_No, C_Title, Created_date, C_Text, Value_Type, Connect_Type and Name
                // are required: getString throws if one is missing. The loop then ends, rows
                // already appended stay, and the notify call is skipped.
                ConnData.setRowID(feedobj.getString("Civic_Event_No"));
                // isNull is true both for a missing key and for JSON null, so {"LikeValue":null}
                // and an object without LikeValue both store "0".
                if(feedobj.isNull("LikeValue")){
                    likeValue="0";
                }else{
                    likeValue=feedobj.getString("LikeValue");
                }
                ConnData.setLikeValue(likeValue);
                if(feedobj.isNull("DislikeValue")){
                    dislikeValue="0";
                }else{
                    dislikeValue=feedobj.getString("DislikeValue");
                }
                ConnData.setDisLikeValue(dislikeValue);
                ConnData.setCTitle(feedobj.getString("C_Title"));
                // A null rating becomes the text "0f", not the "0" that the other counts get.
                if(feedobj.isNull("rating")){
                    ratingValue ="0f";
                }else{
                    ratingValue =feedobj.getString("rating");
                }
                ConnData.setRating(ratingValue);
                ConnData.setCreatedDate(feedobj.getString("Created_date"));
                ConnData.setCText(feedobj.getString("C_Text"));
                ConnData.setValueType(feedobj.getString("Value_Type"));
                ConnData.setCType(feedobj.getString("Connect_Type"));
                ConnData.setPoliticianName(feedobj.getString("Name"));
                if(feedobj.isNull("No_Of_Like")){
                    likecount="0";
                }else{
                    likecount=feedobj.getString("No_Of_Like");
                }
                ConnData.setLikeCount(likecount);
                if(feedobj.isNull("No_Of_DLike")){
                    dislikecount="0";
                }else{
                    dislikecount=feedobj.getString("No_Of_DLike");
                }
                ConnData.setDislikecount(dislikecount);
                if(feedobj.isNull("No_Of_Comments")){
                    commentcount="0";
                }else{
                    commentcount=feedobj.getString("No_Of_Comments");
                }
                ConnData.setCommentCount(commentcount);
                if(feedobj.isNull("NO_of_Abuse")){
                    abusevalue="0";
                }else{
                    abusevalue=feedobj.getString("NO_of_Abuse");
                }
                ConnData.setAbuse(abusevalue);
                if(feedobj.isNull("status")){
                    status="0";
                }else{
                    status=feedobj.getString("status");
                }
                ConnData.setStatus(status);
                Log.v("value of gps c", "____lat_C" + ConnData.getCType());
                Log.v("value of gps d", "____lat_s" + ConnData.getPoliticianName());
                Log.v("value of gps c", "____lat_s" + feedobj.getString("Civic_Event_No"));
                Log.v("value of gps d", "____lat_s" + ConnData.getCommentCount());

                String profile_image;
                // A null or absent image path is stored as null rather than "0".
                if (feedobj.isNull("Image_Path")) {
                    profile_image = null;
                } else {
                    profile_image = feedobj.getString("Image_Path");
                }
                ConnData.setPoliticianImage(profile_image);
                Conndata.add(ConnData);

            }
            // Reached only when every element parsed, so one bad record leaves the adapter
            // un-notified for the rows added before it.
            fullConnPolViewAdaptar.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Placed after the catch, so the spinner stops both on success and on a parse failure.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
    /**
     * Posts uid, rowid and the API key to the connect-politician endpoint. params is rebuilt on
     * every call, so the current session values are always sent. When offline, a short toast is
     * shown, the spinner stops and no request is queued.
     */
    private void fetchData(final String uid, String rouwid) {
        /**
         * Checking internet connection
         * */
        Boolean isInternetPresent = ConnectionDetector.isConnectingToInternet(getApplicationContext());

        // The device is checked before building anything; offline calls queue no request.
        if (isInternetPresent) {

            params = new HashMap<String, String>();
            params.put("uid", uid);
            params.put("rowid",rouwid);
            params.put(MyApplication.APIKEY, sessionManager.getAPIKEY());


            Log.v("value of gps fallowparm", "____lat and long1" + params.keySet());
            // CustomRequest POSTs params and delivers the reply as a JSONObject on the main thread
            // through Volley's listener.
            CustomRequest jsonReq = new CustomRequest(Request.Method.POST, "https://api.example/democracy/include/connect_politician_show.php",
                    params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {

                        // swap is given Conndata itself before parsing, and parseJsonFeed then
                        // appends to that same list.
                        fullConnPolViewAdaptar.swap(Conndata);
                        Log.v("value of gps fallowing", "____lat and long1succes");
                        parseJsonFeed(response);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Every kind of failure, whether timeout, HTTP error or bad body, ends here:
                    // the spinner stops and the same "no feed yet" toast appears.
                    Log.v("value of gps fallowing", "____lat and long1" + params.keySet());

                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    Toast.makeText(getApplicationContext(), "no feed yet"

                            , Toast.LENGTH_LONG).show();



                }
            });
            // Adding request to volley request queue
            MyApplication.getInstance().addToRequestQueue(jsonReq);
        } else {
            // mSwipeRefreshLayout needs no null check here because onCreate assigns it before any
            // fetch can start.
            Toast.makeText(getApplicationContext(),"no internet Connection",Toast.LENGTH_SHORT).show();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The civic-button session is cleared only when leaving with the back key.
        sessionManagerCivicButton.clearSession();
        finish();
    }
    @Override
    protected void onStart() {
        super.onStart();
        Log.v("onstartC", "____startstart");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.v("onResumeC","____startstart");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // Registered on every resume and unregistered in onPause, so the pair stays balanced
        // across repeated resumes.
        registerReceiver(connectivityReceiver, intentFilter);
        MyApplication.getInstance().setConnectivityListener(this);

        // Each resume, including the first one after onCreate, shows the spinner and fetches
        // again.
        mSwipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(true);
                            fetchData(sessionManager.getWebUserId(),rowid);
                        }
                    }
                }
        );
    }

    @Override
    protected void onPause() {
        super.onPause();

        unregisterReceiver(connectivityReceiver);
        Log.v("onPauseC","____start"+list);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.v("onstopC", "____startstart");
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // A change to connected triggers a fresh fetch; a change to disconnected shows the
        // Snackbar.
        showSnack(isConnected);

    }
    // Method to manually check connection status
    private void checkConnection() {
        // Reads the current state once, so the first fetch or Snackbar does not wait for a
        // broadcast.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }
    // Fetches data when connected, otherwise shows a Snackbar
    private void showSnack(boolean isConnected) {
        if (isConnected) {
            fetchData(sessionManager.getWebUserId(),rowid);
        } else {
            // setDuration(1000) replaces LENGTH_LONG, so the bar shows for one second. The UNDO
            // action has an empty handler, so pressing it only dismisses the bar.
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG).setActionTextColor(Color.RED).setDuration(1000)
                    .setAction("UNDO", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {}
                    });

            View sbView = snackbar.getView();
            // snackbar_text is the message view inside the support library's Snackbar layout; it
            // is recoloured yellow here.
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }
}
