/*
 * Shows the signed-in user's notifications in a pull-to-refresh list, loaded by a POST to the
 * notification endpoint. After each successful load it posts a "seen" call to the server. onCreate
 * builds the adapter and the request parameters, and inti wires up the toolbar, the list, the
 * refresh gesture and row taps. Several triggers run fetchNotification: the first layout pass, the
 * initial connectivity check, pull-to-refresh, and a reported network change while connected.
 * notification_list parses each response into notificationDataList, the one list shared by the
 * adapter and the tap handler, so a tapped position indexes the item shown in that row.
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
import bt.bahaman.tech.roshni.adapters.Adapter_Notification_List;
import bt.bahaman.tech.roshni.adapters.data.NotificationData;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.helper.RecyclerTouchListener;
import bt.bahaman.tech.roshni.interfaces.ClickListener;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import bt.bahaman.tech.roshni.utils.ConnectionDetector;
import bt.bahaman.tech.roshni.utils.ConnectivityReceiver;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notification extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    Adapter_Notification_List adapterNotificationList;
    CoordinatorLayout coordinatorLayout;
    RecyclerView recyclerView;
    /**
     * Static, so the value is shared by every instance of this screen; it is forwarded as the
     * "name" extra to the CV and AD detail screens.
     */
    private static String name;
    private static String pid;
    private static final String KEY_UID = "uid";
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Built once in onCreate from the session and sent with every fetch, so a change to the
     * session's user id or API key is only picked up when the screen is created again.
     */
    HashMap<String, String> params = new HashMap<String, String>();
    /**
     * Backing list handed to the adapter; notification_list appends to it and the row tap handler
     * reads from it by position, so all three must use this same instance.
     */
    private List<NotificationData> notificationDataList = new ArrayList<>();
    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        Intent i = getIntent();
        if (i != null) {
           // A missing extra yields null, which replaces any name kept from an earlier instance
           // because the field is static.
           name=i.getStringExtra("name");
        }
        adapterNotificationList = new Adapter_Notification_List(getApplicationContext(), notificationDataList);
        params.put(KEY_UID, SessionManager.getWebUserId());
        params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        Cache.Entry entry = null;
        Cache cache = MyApplication.getInstance().getRequestQueue().getCache();
        cache.clear();
        // When an entry exists, the cached body is decoded as UTF-8 JSON and parsed directly, with
        // no network request.
        entry = cache.get("https://app.example/democracy/include/display_notification.php");
        if (entry != null) {
            try {
                String data = new String(entry.data, "UTF-8");
                try {
                    notification_list(new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // swipeRefreshLayout is only assigned in inti(), which is called after this block.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
                fetchNotification();
            }
        }
        // inti must run before checkConnection, since showSnack needs coordinatorLayout for the
        // offline snackbar and the fetch callbacks use swipeRefreshLayout.
        inti();
        checkConnection();
    }
    /**
     * Tells the server the user has viewed the notifications; sent only when a connection is
     * detected, and both the reply and any error are ignored.
     */
    private void notificationSeen() {
        boolean activeNetwork = ConnectionDetector.isConnectingToInternet(getApplicationContext());
        if (activeNetwork) {
            StringRequest strRequest = new StringRequest(Request.Method.POST, "https://app.example/democracy/include/send_notification_seen.php",

                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Reloads session data so the user id is read at send time rather than taken
                    // from the params map built in onCreate.
                    SessionManager.loadDataofSocialData();
                    String userid = SessionManager.getWebUserId();
                    // Hashtable rejects null values, so a null user id or API key throws from here
                    // when Volley builds the request body.
                    Map<String, String> requestParams = new Hashtable<>();
                    requestParams.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                    requestParams.put(KEY_UID, userid);
                    Log.v("value of gps fallowing", "____lat and long1user" + userid);
                    return requestParams;
                }
            };
            MyApplication.getInstance().addToRequestQueue(strRequest);
        }
    }
    private void inti() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarcomp);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen, then replaces the default exit animation with
                // the slide pair.
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.viewContainer);
        //recycler view********************************************
        this.recyclerView = (RecyclerView) findViewById(R.id.my_complain_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size, so it can skip re-measuring.
        recyclerView.setHasFixedSize(true);
        // Add line after each items/row
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        //ddeclare for recycler view
        this.recyclerView.setAdapter(adapterNotificationList);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_myevent_list);
        // Refresh items
        swipeRefreshLayout.setColorSchemeResources(R.color.btn_send_normal, R.color.accent_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchNotification();
            }
        });
        // initial load once the layout is ready
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                    fetchNotification();
                }
            }
        });
        this.recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The position indexes the same list that backs the adapter, so it refers to the
                // row that was tapped.
                NotificationData notification = notificationDataList.get(position);
                /**This event known post so here will work for displaying post data*/
                if( notification.getTableName().equalsIgnoreCase("CV")) {
                    Intent i = new Intent(Notification.this, FullCivicIssueDis.class);
                    String Profile_pic_Key = SessionManager.getKeyProfile();
                    i.putExtra("image", Profile_pic_Key);
                    i.putExtra("rowid",notification.getPostId());
                    i.putExtra("name", name);
                    // The CV and AD branches differ only in their target screen and in this "ac"
                    // extra: "mc" here, "ac" below.
                    i.putExtra("ac", "mc");
                    startActivity(i);
                    overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                } /**This event know  as ADD the ADD so here will work for display of add details display data*/
                else if(notification.getTableName().equalsIgnoreCase("AD")) {
                    Intent i = new Intent(Notification.this, FullNeedAdvDis.class);
                    String Profile_pic_Key = SessionManager.getKeyProfile();
                    i.putExtra("image", Profile_pic_Key);
                    i.putExtra("rowid",notification.getPostId());
                    i.putExtra("name", name);
                    i.putExtra("ac", "ac");
                    startActivity(i);
                    overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                } /**This event know that  POLITICS so here will DISPLAY POLITICS DATA display*/
                else if(notification.getTableName().equalsIgnoreCase("CT")) {
                    Intent i=new Intent(Notification.this,FullConnPolView.class);
                    i.putExtra("rowid",notification.getPostId());
                    // CT opens the connection view with just the row id and the item's
                    // Connect_Type as ListType, without the image or name extras.
                    i.putExtra("ListType",notification.getPolConnectTyp());
                    startActivity(i);
                    overridePendingTransition(R.anim.bottom_in, R.anim.top_out);

                }
            }
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }
    /**This  fetch the data from
     * database*/
    private void fetchNotification() {
        // POSTs the shared uid and API key params and expects a JSON object back.
        CustomRequest jsonReq = new CustomRequest(Request.Method.POST,
                "https://app.example/democracy/include/display_notification.php", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // swap receives the same list that parsing is about to append to;
                    // notification_list then notifies the adapter once it has added the items.
                    adapterNotificationList.swap(notificationDataList);
                    notification_list(response);
                    // The seen call follows only a non-null response, so failed loads do not mark
                    // notifications as seen.
                    notificationSeen();
                } else {
                    Toast.makeText(getApplicationContext(), "No feed Yet", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error stops the spinner and shows the same toast as an empty
                // response.
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getApplicationContext(), "No feed Yet", Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonReq);
    }

    /**This convert json data into List
     * form and add to the Front end
     *
     * @param response*/
    private void notification_list(JSONObject response) {
        try {
            // Expects a top-level "notification" array; if it is missing, the JSONException is
            // caught below and the list is left unchanged.
            JSONArray feedArray = response.getJSONArray("notification");
            for (int i = 0;feedArray.length()> i; i++) {
                NotificationData item = new NotificationData();
                JSONObject feedObj = (JSONObject) feedArray.get(i);
                // getString throws on any missing key, which ends the loop at that item: items
                // added before it stay in the list, but notifyDataSetChanged is skipped.
                item.setPostId(feedObj.getString("Post_id"));
                item.setTableName(feedObj.getString("Table_name"));
                item.setPolConnectTyp(feedObj.getString("Connect_Type"));
                item.setLike(feedObj.getString("likeVal"));
                item.setDisLike(feedObj.getString("Dislike"));
                item.setComment(feedObj.getString("Comment"));
                item.setHelped(feedObj.getString("helped"));
                item.setSeen(feedObj.getString("seen"));
                item.setTime(feedObj.getString("created_date"));
                item.setName(feedObj.getString("name"));
                // getString would turn a JSON null into the text "null", so isNull is checked
                // first to store a real null image path.
                item.setImagepath(feedObj.isNull("ImageLocation") ? null  : feedObj.getString("ImageLocation"));
                notificationDataList.add(item);
            }
            adapterNotificationList.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whether or not parsing succeeded, stopping the spinner started by a refresh or by
        // the initial post.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume; unregistering a receiver that is not
        // registered throws, so the two calls must stay in matching lifecycle callbacks.
        unregisterReceiver(connectivityReceiver);
    }
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
        // register connection status listener
        MyApplication.getInstance().setConnectivityListener(this);
    }
    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // A regained connection triggers a re-fetch; a lost one shows the offline snackbar.
        showSnack(isConnected);
    }
    /**
     * Method to check the network state is active or not
     */
    private void checkConnection() {
// initial network check
        boolean isConnected = ConnectivityReceiver.isConnected();
        // Runs once at creation; when connected it issues a fetch in addition to the one posted in
        // inti.
        showSnack(isConnected);
    }
    /**
     * Method to show custome snak baar on network state
     *
     * @param isConnected
     */
    private void showSnack(boolean isConnected) {
        if (isConnected) {
            fetchNotification();
            // if network found
        } else {
            // setDuration(10000) after LENGTH_LONG keeps the bar up for 10 seconds; the UNDO
            // action has an empty handler, so tapping it only dismisses the bar.
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG).setActionTextColor(Color.RED).setDuration(10000).setAction("UNDO", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            View snackbarView = snackbar.getView();
            // snackbar_text is the design library's id for the message view, looked up here to
            // recolour the text yellow.
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }
}
