/*
 * Shows a pull-to-refresh list of entries fetched from a server for the list type named in the
 * launching intent, and opens a detail screen when a row is tapped. onCreate builds the POST
 * parameters (user id, API key, list type) once into the shared params map. inite then wires the
 * RecyclerView, adapter and refresh layout. Every fetch goes through fetchData, which posts those
 * same params and hands a non-null reply to parseJsonFeed; it appends rows to the one data list
 * that the adapter and the row click handler both read. A fetch starts from onResume, from each
 * pull-to-refresh, and from every connected result of checkConnection or of a connectivity change.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.ListComplainMainAdapter;
import bt.bahaman.tech.roshni.adapters.data.DataComplaintMainList;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.helper.RecyclerTouchListener;
import bt.bahaman.tech.roshni.interfaces.ClickListener;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import bt.bahaman.tech.roshni.utils.ConnectivityReceiver;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectPolitician extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Request keys for the user id and the list type; the API key uses MyApplication.APIKEY
     * instead.
     */
    public static final String KEY_UID = "uid";
    public static final String KEY_CONNECTED_POL_TYPE = "c_type";
    /**
     * Filled once in onCreate and reused unchanged by every fetchData call, including
     * pull-to-refresh.
     */
    HashMap<String, String> params = new HashMap<String, String>();

    /**
     * Adapter for the recycler view list.
     */
    private ListComplainMainAdapter mAdapter;
    /**
     * To rotate that progress bar circle on the main UI.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The same list instance is handed to the adapter in inite and indexed by adapter position in
     * the click handler, so parsed rows must be added here and not to a copy.
     */
    private List<DataComplaintMainList> data = new ArrayList<>();

    private RecyclerView recyclerView;
    private Cache.Entry entry;
    private CustomRequest customRequest;
    CoordinatorLayout coordinatorLayout;
    private String listType;


    /**
     * One receiver per activity; onResume registers it and onPause unregisters it, so the two
     * calls must stay paired.
     */
    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_main_complain);
        //Get active Intent in caused the activity
        Intent intent = getIntent();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material); 
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);

            }
        });
       
        //intent is nt null than optain data from its extras
        if (intent != null) {
            // Read from the "AnyKeyName" extra and used both as the toolbar title and as the
            // c_type request value; a missing extra gives null for both.
            listType = intent.getStringExtra("AnyKeyName");
            getSupportActionBar().setTitle(listType);
            Log.v("value of gps fallowing", "____lat and listType" + listType);
            //load userdata sessioon
            SessionManager.loadDataofSocialData();
            // The session is loaded on the previous line so that the user id and API key read here
            // come from stored data.
            String uid = SessionManager.getWebUserId();
            //fill param to make connection with the servar
            params.put(KEY_UID, uid);
            params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
            params.put(KEY_CONNECTED_POL_TYPE, listType);
            Log.v("value of gps fallowing", "____lat and listType" + uid);

        }
        // Must run before checkConnection, because a connected result calls fetchData, whose
        // callbacks use mAdapter and mSwipeRefreshLayout.
        inite();

        //for checking internet connection
        checkConnection();
    }


    private void inite() {
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.viewContainer);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //set the adapter for recycler view
        mAdapter = new ListComplainMainAdapter(this, data);
        recyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.activity_main_swipe_refresh_layoutDash);
        assert mSwipeRefreshLayout != null;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green,
                R.color.blue);
        mSwipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // Refresh re-posts the same params built in onCreate; the spinner is
                        // stopped by the error listener or at the end of parseJsonFeed.
                        fetchData();

                    }
                });
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Intent i = new Intent(ConnectPolitician.this, FullConnPolView.class);
                // position is the tapped adapter row and indexes data directly, so the detail
                // screen gets that row's id and connect type.
                i.putExtra("rowid", data.get(position).getRowID());
                i.putExtra("ListType", data.get(position).getCType());
                startActivity(i);
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }

    /**
     * Posts the request and parses the response data
     */
    private void fetchData() {
        // Builds the POST with the shared params; the reply is parsed as JSON and handled on the
        // listeners below.
        Log.v("value of gps event", "____lat and long1" + params.keySet());
        CustomRequest customRequest = new CustomRequest(Request.Method.POST,
                "https://civic-portal.example/democracy/include/display_appreciation.php",
                params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // A null reply skips parsing entirely, so the refresh indicator is left in
                        // whatever state it was.
                        if (response != null) {
                            // swap is given the same data list that parseJsonFeed then appends
                            // into; the adapter is told of the new rows by notifyDataSetChanged
                            // after the loop.
                            mAdapter.swap(data);
                            parseJsonFeed(response);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or parse failure the spinner is stopped and a toast is shown; data
                // keeps whatever rows it already had.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                Toast.makeText(getApplicationContext(), "No Feed Yet", Toast.LENGTH_LONG).show();

            }
        });

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(customRequest);
    }

    /**
     * This method parse the JSON Data from server
     *
     * @param response JSON object returned by the server
     */
    private void parseJsonFeed(JSONObject response) {

        try {
            // A missing success key throws JSONException, which is caught below, so the spinner is
            // still stopped at the end.
            int responseSuccess = response.getInt("success");
            if (responseSuccess == 1) {
                // Parsing json
                JSONArray jsonArrayGetCONNECTPOLITICIAN = response.getJSONArray("civicissue");

                // Required fields use getString, which throws on a missing key; if the third
                // element lacks C_Title, the first two rows stay in data but notifyDataSetChanged
                // is skipped.
                for (int i = 0; jsonArrayGetCONNECTPOLITICIAN.length() > i; i++) {
                    JSONObject obj = (JSONObject) jsonArrayGetCONNECTPOLITICIAN.get(i);
                    DataComplaintMainList eventdata = new DataComplaintMainList();
                    Log.v("value of gps fallowing", "____lat and long1" + params.keySet());
                    eventdata.setCTitle(obj.getString("C_Title"));
                    eventdata.setPoliticianName(obj.getString("Name"));
                    eventdata.setRowID(obj.getString("Row_ID"));
                    eventdata.setCType(obj.getString("Connect_Type"));
                    eventdata.setCText(obj.getString("C_Text"));
                    String imagePath;
                    // isNull is true both for an absent key and for JSON null, so these optional
                    // fields become Java null instead of throwing.
                    if (obj.isNull("Image_Path")) {
                        imagePath = null;
                    } else {
                        imagePath = obj.getString("Image_Path");
                    }
                    eventdata.setPoliticianImage(imagePath);
                    String likeCount;
                    if (obj.isNull("NO_OF_LIKE")) {
                        likeCount = null;
                    } else {
                        likeCount = obj.getString("NO_OF_LIKE");
                    }
                    eventdata.setLikeCount(likeCount);
                    String dislikeCount;
                    if (obj.isNull("NO_OF_DISLIKE")) {
                        dislikeCount = null;
                    } else {
                        dislikeCount = obj.getString("NO_OF_DISLIKE");
                    }
                    eventdata.setDislikecount(dislikeCount);
                    String commentCount;
                    if (obj.isNull("NO_OF_COMMENT")) {
                        commentCount = null;
                    } else {
                        commentCount = obj.getString("NO_OF_COMMENT");
                    }
                    eventdata.setCommentCount(commentCount);
                    String status;
                    if (obj.isNull("status")) {
                        status = null;
                    } else {
                        status = obj.getString("status");
                    }
                    eventdata.setStatus(status);

                    // Created_date and rating are required: a missing one aborts the rest of the
                    // array like the fields above.
                    eventdata.setCreatedDate(obj.getString("Created_date"));
                    eventdata.setRating(obj.getString("rating"));

                    data.add(eventdata);
                    Log.v("value of fallowingvideo", "____lat and long1" + eventdata.getCType());
                    Log.v("value of fallowingvideo", "____lat and long1" + eventdata.getPoliticianImage());
                    Log.v("value of fallowingvideo", "____lat and long1" + eventdata.getCTitle());

                }

                mAdapter.notifyDataSetChanged();


            } else {
                // Any success value other than 1 shows the server's message; if message is absent
                // the JSONException is caught below.
                Toast.makeText(getApplicationContext(), response.getString("message"), Toast.LENGTH_LONG).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached after both branches and after a caught JSONException, so every parsed reply
        // stops the refresh spinner.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v("onPause1", "____startstart");
        // unregister connectivity receiver
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // register intent filter
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered for connectivity broadcasts while the activity is in the foreground.
        registerReceiver(connectivityReceiver, intentFilter);

        // register connection status listener
        MyApplication.getInstance().setConnectivityListener(this);

        // Posting defers the call until the refresh layout is laid out, so the spinner can be
        // shown before the fetch starts.
        mSwipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    fetchData();
                }
            }
        });
    }

    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }


    /**
     * Method to manually check connection status
     */
    private void checkConnection() {
        // Checks the current state once, without waiting for a broadcast.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * Showing the status in Snackbar
     */
    private void showSnack(boolean isConnected) {
        // A connected state only starts a fetch; no snackbar is shown in that case.
        if (isConnected) {
            //get all data from url
            fetchData();
        } else {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG)
                    .setActionTextColor(Color.RED).setDuration(1000)
                    .setAction("UNDO", new View.OnClickListener() {
                        // The action handler is empty; tapping the action only triggers the
                        // snackbar's own dismissal.
                        @Override
                        public void onClick(View view) {
                        }
                    });

            // Changing message text color
            View sbView = snackbar.getView();
            // snackbar_text is the support library's id for the message view inside the snackbar
            // layout.
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }

}
