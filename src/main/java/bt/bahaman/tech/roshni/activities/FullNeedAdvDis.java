/*
 * Shows a pull-to-refresh list of records for one row id from the launching intent. It POSTs the
 * user id, row id and API key, then turns the reply's "needadv" array into NeedAdvData items, each
 * carrying the user name and image passed in the intent. The request parameters are built once in
 * onCreate, so every later fetch sends those same values, whether it comes from a refresh, a
 * resume or a connectivity change. onCreate reads the extras, then calls init for the toolbar,
 * list and swipe layout, and then checkConnection; onResume registers a connectivity receiver and
 * fetches, and onPause unregisters it.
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
import bt.bahaman.tech.roshni.adapters.FullNeedAdvDisAdaptar;
import bt.bahaman.tech.roshni.adapters.data.NeedAdvData;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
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

public class FullNeedAdvDis extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Filled once in onCreate and reused by every fetchData call, so a user id or API key that
     * changes later is not sent until the activity is recreated.
     */
    HashMap<String, String> params = new HashMap<String, String>();
    Context mContext;
    SwipeRefreshLayout mSwipeRefreshLayout;
    CoordinatorLayout coordinatorLayout;
    /**
     * A single NeedAdvData is created in onCreate to hold the intent's user name and image.
     * parseJsonFeed copies them into a new NeedAdvData for each record it reads.
     */
    NeedAdvData needAdv;
    RecyclerView recyclerView_civic;
    /**
     * Static, so it holds the row id of the most recently created instance and can be read by
     * other classes as FullNeedAdvDis.rowid.
     */
    public static String rowid;
    private String Atype;
    /**
     * parseJsonFeed appends rows here; the same reference is given to the adapter in init and
     * passed to swap before each parse.
     */
    private List<NeedAdvData> AdvRelatedList = new ArrayList<NeedAdvData>();
    FullNeedAdvDisAdaptar fullNeedAdvDisAdaptar;
    private SessionManager sessionManager;
    /**
     * Final, so onPause unregisters the same instance that onResume registered.
     */
    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        sessionManager = new SessionManager(mContext);
        sessionManager.loadDataofSocialData();
        setContentView(R.layout.activity_fullneedadv);
         needAdv = new NeedAdvData();
        Log.v("onCreate", "____startstart");
        Intent i = getIntent();
        if (i != null) {
            rowid = i.getStringExtra("rowid");
            String profile_imge = i.getStringExtra("image");
            String name = i.getStringExtra("name");
            // Name and image are copied only when both extras are present; if either is missing,
            // every row gets null for both.
            if (profile_imge != null && name != null) {
                needAdv.setNameofUser(name);
                needAdv.setImgofUser(profile_imge);

            }
            // The session user id is read here once; all later requests reuse this value.
            params.put("uid", sessionManager.getWebUserId());
            params.put("rowid", rowid);
            params.put(MyApplication.APIKEY, sessionManager.getAPIKEY());
            // init must come before checkConnection and before onResume, because it assigns
            // mSwipeRefreshLayout and coordinatorLayout. onResume dereferences the swipe layout
            // without a null check.
            init();
            checkConnection();

        }

    }
    private void init() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The toolbar arrow only finishes, without a custom transition.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.viewContainer);
        recyclerView_civic = (RecyclerView) findViewById(R.id.recycler_view_civicissue);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_civic.setLayoutManager(mLayoutManager);
        recyclerView_civic.setHasFixedSize(true);
        fullNeedAdvDisAdaptar = new FullNeedAdvDisAdaptar(getApplicationContext(), AdvRelatedList,Atype);
        fullNeedAdvDisAdaptar.notifyDataSetChanged();
        recyclerView_civic.setAdapter(fullNeedAdvDisAdaptar);
        Log.v("onCreateC", "____start" + rowid);
        // The swipe layout is assigned here, after the adapter, and gets its refresh listener at
        // once.
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        assert mSwipeRefreshLayout != null;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resends the params built in onCreate.
                fetchData();
            }
        });




    }
    /**
     * Reads the "needadv" array and appends one NeedAdvData per element, stamped with the intent's
     * user name and image. Counts that are null or absent become "0"; a missing required key
     * throws JSONException, which is caught and logged.
     */
    private void parseJsonFeed(JSONObject response) {
        String HelpedValue,commentcount, abusevalue;
        try {
            // If the reply lacks "needadv", nothing is added, but the spinner still stops below.
            JSONArray feedArray = response.getJSONArray("needadv");


            for (int i = 0; feedArray.length() > i; i++) {
                JSONObject feedobj = (JSONObject) feedArray.get(i);
                // This local shadows the field, so the field holding the intent values is reached
                // through this.needAdv.
                NeedAdvData needAdv = new NeedAdvData();
                needAdv.setNameofUser(this.needAdv.getNameofUser());
                needAdv.setImgofUser(this.needAdv.getImgofUser());

                // Need_adv_ID, A_title, created_date, U_ID, A_text and A_type are required; if one
                // is missing, the loop stops there and the rows already appended stay in the list.
                needAdv.setRowid(feedobj.getString("Need_adv_ID"));
               Log.v("value of gps babab", "____lat_s" + needAdv.getRowid());
                needAdv.setcTitle(feedobj.getString("A_title"));
                needAdv.setDate(feedobj.getString("created_date"));
                needAdv.setpostUserId(feedobj.getString("U_ID"));
                needAdv.setcText(feedobj.getString("A_text"));
                needAdv.setRquest_type(feedobj.getString("A_type"));
                // isNull covers both a missing key and JSON null, so either way the helped value
                // is stored as "0".
                if(feedobj.isNull("HelpedValue")){
                    HelpedValue="0";
                }else{
                    HelpedValue=feedobj.getString("HelpedValue");
                }
                needAdv.setUsrHelpedValue(HelpedValue);

                if(feedobj.isNull("No_Of_Comments")){
                    commentcount="0";
                }else{
                    commentcount=feedobj.getString("No_Of_Comments");
                }
                needAdv.setNoOfComment(commentcount);
                if(feedobj.isNull("NO_of_Abuse")){
                    abusevalue="0";
                }else{
                    abusevalue=feedobj.getString("NO_of_Abuse");
                }
                needAdv.setNoOfAbuse(abusevalue);


                String noofhelp;
                // A null help count reads as "0", like the other counts.
                if (feedobj.isNull("No_Of_Help")) {
                    noofhelp = "0";
                } else {
                    noofhelp = feedobj.getString("No_Of_Help");
                }
                needAdv.setNoOfHelped(noofhelp);
                String profile_image;
                // A null or absent image1 is stored as null rather than "0".
                if (feedobj.isNull("image1")) {
                    profile_image = null;
                } else {
                    profile_image = feedobj.getString("image1");
                }
                needAdv.setImagepath(profile_image);


                AdvRelatedList.add(needAdv);

            }
            // Reached only when every element parsed; a failure part-way leaves the adapter
            // un-notified.
            fullNeedAdvDisAdaptar.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Placed after the catch, so the spinner stops on success and on a parse error.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void fetchData() {
        /**
         * Checking internet connection
         * */
        Boolean isInternetPresent = ConnectionDetector.isConnectingToInternet(getApplicationContext());

        if (isInternetPresent) {
            Log.v("value of gps fallowparm", "____lat and long1" + params.keySet());
            // Sends the shared params map built in onCreate.
            CustomRequest jsonReq = new CustomRequest(Request.Method.POST,"https://api.example/democracy/include/full_needadv_display.php",
                    params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {

                        // swap receives AdvRelatedList itself before parseJsonFeed appends to it.
                        fullNeedAdvDisAdaptar.swap(AdvRelatedList);
                        Log.v("value of gps fallowing", "____lat and long1succes");
                        parseJsonFeed(response);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.v("value of gps fallowing", "____lat and long1" + params.keySet());

                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    // The error's own toString text is shown, so the toast varies with the failure
                    // type.
                    Toast.makeText(getApplicationContext(), error.toString()

                            , Toast.LENGTH_LONG).show();



                }
            });
            // Adding request to volley request queue
            MyApplication.getInstance().addToRequestQueue(jsonReq);
        } else {
            // Offline calls stop the spinner and show a short toast; no request is queued.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            Toast.makeText(getApplicationContext(),"no internet Connection",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by the back key only finishes; no session is cleared here.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // Registered on every resume and paired with the unregister in onPause.
        registerReceiver(connectivityReceiver, intentFilter);
        MyApplication.getInstance().setConnectivityListener(this);

        // Runs on each resume. When connected, the first start queues two fetches, one from
        // checkConnection in onCreate and one here.
        mSwipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(true);
                            fetchData();
                        }
                    }
                }
        );
    }
    @Override
    protected void onPause() {
        super.onPause();

        unregisterReceiver(connectivityReceiver);
    }
    @Override
    protected void onStop() {
        super.onStop();
        Log.v("onstopC", "____startstart");
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Connected means refetch with the stored params; disconnected shows the Snackbar.
        showSnack(isConnected);
    }
    // Method to manually check connection status
    private void checkConnection() {
        // Checks the state once at creation instead of waiting for a broadcast.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }
    // Fetches data when connected, otherwise shows a Snackbar
    private void showSnack(boolean isConnected) {
        if (isConnected) {
            fetchData();
        } else {
            // setDuration(1000) overrides LENGTH_LONG. The UNDO handler is empty, so pressing it
            // only dismisses the bar, which is anchored to coordinatorLayout from init.
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG).setActionTextColor(Color.RED).setDuration(1000)
                    .setAction("UNDO", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {}
                    });

            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }
  }
