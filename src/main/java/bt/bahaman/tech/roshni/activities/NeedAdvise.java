/*
 * Shows a three-column grid of advice categories fetched from the server and a count of the user's
 * own advice requests, and opens a request list when a category is tapped. Category data goes from
 * fetchAdviseImg through a Volley POST into parseJsonFeed, which appends rows to the shared data
 * list behind adviseImageAdapter. The count goes from needAdvCount to parseJsonFeed_detail and
 * into tvcount. Connectivity changes reach showSnack through the receiver registered in onResume
 * and unregistered in onPause. On connect, showSnack re-sends both requests; on disconnect, it
 * warns with a snackbar.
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
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.AdviseImageAdapter;
import bt.bahaman.tech.roshni.adapters.data.DataAdviseImage;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.helper.RecyclerTouchListener;
import bt.bahaman.tech.roshni.interfaces.ClickListener;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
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

public class NeedAdvise extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    private Toolbar toolbar;

    AdviseImageAdapter adviseImageAdapter;
    /**
     * One list is shared by the adapter, the click handler and parseJsonFeed. Positions handed to
     * the click handler index straight into it, so it must keep the same order as the adapter's
     * rows.
     */
    List<DataAdviseImage> data = new ArrayList<>();

    RecyclerView recyclerView;

    private StaggeredGridLayoutManager mStaggeredLayoutManager;

    /**
     * This map is reused for every category request. Each put replaces the uid and API key values
     * rather than adding new entries.
     */
    HashMap<String, String> params = new HashMap<>();

    private Button view_nnadv;
    private TextView tvcount;

    CoordinatorLayout coordinatorLayout;
    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    SwipeRefreshLayout needAviseswipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_needadvise);
        SessionManager.loadDataofSocialData();
        // The adapter is built before any view lookup, so a cached response parsed below already
        // has an adapter to notify.
        adviseImageAdapter = new AdviseImageAdapter(data);
        // Get a Cachereference to the RequestQueue.
        Cache cache = MyApplication.getInstance().getRequestQueue().getCache();
        // Remove all cached responses.
        cache.clear();

        // When a cached response for the category URL is present, it is parsed directly and no
        // network request is made. Inside this block the local String named data shadows the list
        // field.
        Cache.Entry entry = cache.get(Config.URL_REQUEST_ADVISE_CATOG);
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
        } else {
            //fetch advice categories
            fetchAdviseImg();
        }
        // inti() can follow the fetch because Volley delivers the response later on the main
        // thread, after the views and adapter are bound.
        inti();
      // When online, this issues needAdvCount and fetchAdviseImg through showSnack, on top of the
      // requests that onResume makes.
      checkConnection();
    }

    /*
    * request View variable id
    * */

    private void inti() {
        toolbar = findViewById(R.id.itoolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });
        coordinatorLayout = findViewById(R.id.viewContainer);
        recyclerView = findViewById(R.id.recyclerview);
        tvcount = findViewById(R.id.needavdCount);
        needAviseswipe = findViewById(R.id.needAviseswipe);
        view_nnadv = findViewById(R.id.view_nnadv);
        // Items are laid out top to bottom in three columns, and items of different heights
        // stagger within each column.
        mStaggeredLayoutManager = new StaggeredGridLayoutManager
                (3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mStaggeredLayoutManager);
        // This tells the RecyclerView that adapter changes never change its own size, so it can
        // skip a full layout pass on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adviseImageAdapter);

        // Add Item Touch Listener
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // The position comes from the touch listener and is used directly as an index into
                // data, the same list the adapter renders.
                DataAdviseImage imgdata = data.get(position);
                String category = imgdata.getTitleName();

                Intent i = new Intent(NeedAdvise.this, ListRequestAdv.class);
                // The tapped category's title is sent under the key AnyKeyName. The list button
                // below fills the same key with a fixed text.
                i.putExtra("AnyKeyName", category);
                // With CLEAR_TOP, if ListRequestAdv is already in the task, the activities above
                // it are closed instead of a new copy being stacked.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        //List request Button
        view_nnadv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(NeedAdvise.this, ListUserRequestAdv.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("AnyKeyName", "Need Advice");
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v("onPause1", "____startstart");
        // This must stay paired with registerReceiver in onResume, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(connectivityReceiver);

    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
        // Makes this activity the target for connectivity callbacks, which arrive in
        // onNetworkConnectionChanged.
        MyApplication.getInstance().setConnectivityListener(this);
        needAdvCount();

        //swipe refresh
        needAviseswipe.setColorSchemeResources(R.color.green,
                R.color.blue);
        needAviseswipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                fetchAdviseImg();
            }
        });
        // Posting defers the spinner until the layout is attached, so it is visible while the
        // first category request runs. parseJsonFeed or the error listener turns it off.
        needAviseswipe.post(new Runnable() {

            @Override
            public void run() {

                if (needAviseswipe != null) {
                    needAviseswipe.setRefreshing(true);
                    fetchAdviseImg();
                }
            }
        });
    }
    /*
    *
    * fetch count of user request
    * */

    private void needAdvCount() {
        // A fresh map is built on each call, unlike fetchAdviseImg, which reuses the params field.
        HashMap<String, String> parems = new HashMap<>();
        parems.put("uid", SessionManager.getWebUserId());
        parems.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, Config.COUNT_NEEDADV, parems, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Errors are ignored, so tvcount keeps whatever text it already had.
                if (response != null) {
                    parseJsonFeed_detail(response);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        MyApplication.getInstance().addToRequestQueue(customRequest);
    }

    private void parseJsonFeed_detail(JSONObject response) {
        String No_of_needadv = null;

        try {
            JSONArray category = response.getJSONArray("needadv");
            // Each element overwrites No_of_needadv, so only the last entry's No_Of_Adv is shown.
            // An empty array leaves it null, and the text then reads null followed by the suffix.
            for (int i = 0; category.length() > i; i++) {
                JSONObject jsonObj = (JSONObject) category.get(i);
                No_of_needadv = jsonObj.getString("No_Of_Adv");
            }
            tvcount.setText(No_of_needadv + "  Advice requested");
            Log.v("value of gps event", "____lat and long1" + No_of_needadv);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the advice categories from the server.
     */
    private void fetchAdviseImg() {
        // When offline, no request is queued: the spinner is stopped and a toast is shown instead.
        boolean isNetworkAvailable = ConnectionDetector.isConnectingToInternet(getApplicationContext());

        if (isNetworkAvailable) {
            //fetch user id
            params.put("uid", SessionManager.getWebUserId());
            params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
            Log.v("value of gps event", "____lat and long1" + params.keySet());

            CustomRequest customRequest = new CustomRequest(Request.Method.POST, Config.URL_REQUEST_ADVISE_CATOG, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        // swap receives the current list before parseJsonFeed appends the new rows
                        // to that same list, so anything swap does to data happens first.
                        adviseImageAdapter.swap(data);
                        //parseJson
                        parseJsonFeed(response);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only the spinner is reset on failure; the grid keeps its existing rows.
                    if (needAviseswipe != null)
                        needAviseswipe.setRefreshing(false);
                }
            });
            MyApplication.getInstance().addToRequestQueue(customRequest);
        } else {
            if (needAviseswipe != null)
                needAviseswipe.setRefreshing(false);
            Toast.makeText(getApplicationContext(), "no internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * fetch json data
     */
    private void parseJsonFeed(JSONObject jsonObject) {

        try {
            JSONArray politicsArray = jsonObject.getJSONArray("advcat");
            for (int i = 0; politicsArray.length() > i; i++) {

                JSONObject jsonPolitic = (JSONObject) politicsArray.get(i);
                DataAdviseImage dataAdviseImage = new DataAdviseImage();
                // A missing or JSON-null category or image_path becomes the string 0 rather than
                // null.
                String titleName = jsonPolitic.isNull("category") ? "0" : jsonPolitic.getString("category");
                dataAdviseImage.setTitleName(titleName);
                String imageUrl = jsonPolitic.isNull("image_path") ? "0" : jsonPolitic.getString("image_path");
                dataAdviseImage.setImageAdvise(imageUrl);

                // Rows are only ever appended here, never cleared. For example, a reply with 4
                // categories added to a list already holding 4 leaves 8 entries, unless swap
                // emptied the list first.
                data.add(dataAdviseImage);

                Log.v("value of fallowingvideo", "____lat and long1" + titleName);
            }
            // notify data changes to list adapter
            adviseImageAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This null check matters when the method is called from the cache path in onCreate,
        // before inti() assigns the view.
        if (needAviseswipe != null)
            needAviseswipe.setRefreshing(false);

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * Reads the current connection state once at startup and reacts the same way a broadcast
     * would.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();

        showSnack(isConnected);
    }

    // Showing the status in Snackbar
    private void showSnack(boolean isConnected) {
        // Despite its name, this method reloads both the count and the categories when connected,
        // and only shows the snackbar when offline.
        if (isConnected) {
            needAdvCount();
            fetchAdviseImg();
        } else {
            String message;
            int color;
            message = "No internet connection!";
            color = Color.RED;

            // setDuration(1000) overrides LENGTH_LONG, so the bar shows for one second, with red
            // action text.
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, message, Snackbar.LENGTH_LONG)
                    .setActionTextColor(color)
                    .setDuration(1000)
                    .setAction("UNDO", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

            View sbView = snackbar.getView();
            // Finds the snackbar's own message TextView by the design library's id so it can be
            // recoloured yellow.
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }
}
