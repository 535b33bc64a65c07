/*
 * Shows a list of titled links fetched from the server for one of five categories chosen by the
 * "type" extra, and opens the tapped link in WebViewActivity. Each category maps to a fetch method
 * that POSTs the session API key, plus state or country flags, through the app's Volley request
 * queue. The success listener hands the JSON to a parser, which reads the "politics" array into
 * StateSchemes items and appends them to the list the adapter shows. The same category dispatch
 * runs on first load, in a post-layout Runnable and on every swipe-to-refresh. Any type outside
 * the five strings fetches nothing.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.StateSchemesAdaptar;
import bt.bahaman.tech.roshni.adapters.data.StateSchemes;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.helper.RecyclerTouchListener;
import bt.bahaman.tech.roshni.interfaces.ClickListener;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import bt.bahaman.tech.roshni.utils.ConnectionDetector;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPopulate extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    StateSchemesAdaptar schemesAdapter;
    String type;
    /**
     * Shared list: the adapter is built on this same instance, so items the parsers append become
     * visible after notifyDataSetChanged, and click positions index into it.
     */
    List<StateSchemes> data= new ArrayList<>();
    private SwipeRefreshLayout  swipeRefreshLayout;
    /**
     * Replaced with a fresh map by each fetch method before filling, so keys from an earlier
     * request, such as "stname", never carry over.
     */
    HashMap<String, String> params= new HashMap<>();

   private StaggeredGridLayoutManager mStaggeredLayoutManager;

    private Intent intent;
    /**
     * Set only for the two state categories and reused by the refresh and post-layout dispatch.
     */
    String stName;
    Toolbar toolbar;
    Context context;
    LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_grid_main);

        SessionManager.loadDataofSocialData();

        intent=getIntent();
        // Callers must pass a non-null "type" extra, because it is compared with equalsIgnoreCase
        // without a null check; matching ignores case, so "how to do" selects the same branch as
        // "How To Do".
        type=intent.getStringExtra("type");
        toolbar =(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(type);
        getSupportActionBar().setTitle(type);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListPopulate.this.finish();
                ListPopulate.this.overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });

         // Created before the fetches start so that response listeners always find a non-null
         // adapter to update.
         schemesAdapter =new StateSchemesAdaptar(data,getApplicationContext());


        //check for internet are
        boolean isNetworkAvailable = ConnectionDetector.isConnectingToInternet(getApplicationContext());
        // Only this first dispatch checks connectivity; with no connection it shows a toast and
        // requests nothing here.
        if (isNetworkAvailable){
            // State policy and state budget need the "state" extra as the state name; central
            // policy passes a null name, which makes fetchDataPolicy send the country flag
            // instead.
            if(type.equalsIgnoreCase("State Govt Policy")) {
                 stName =intent.getStringExtra("state");
                Log.v("position","_____stName"+stName);
                fetchDataPolicy(Config.URL_STATE_POLICY, stName);
            }else if (type.equalsIgnoreCase("Central Govt Policy")) {
                fetchDataPolicy(Config.URL_COUNTRY_POLICY, null);
            }else if(type.equalsIgnoreCase("National Budget Highlights")) {
                fetchDataCountryBudget();

            }else if(type.equalsIgnoreCase("State Budget Highlights")) {
                stName =intent.getStringExtra("state");
                fetchDataStateBudget(stName);

            }else if(type.equalsIgnoreCase("How To Do")) {
                fetchData();

            }
        }
        else {
            Toast.makeText(getApplicationContext(),"no internet Connection",Toast.LENGTH_SHORT).show();
        }
        //recycleview binding code here....

        swipeRefreshLayout =(SwipeRefreshLayout)findViewById(R.id.swipe_refresh_list_pop);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerview);
        // A vertical linear layout gives one scrolling column of rows.
        RecyclerView.LayoutManager mLayoutmanager = new LinearLayoutManager(getApplicationContext());
        ((LinearLayoutManager) mLayoutmanager).setOrientation(LinearLayoutManager.VERTICAL);

        /**
         * Animator for recyclerview...
         */
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);

        recyclerView.setLayoutManager(mLayoutmanager);
        recyclerView.setAdapter(schemesAdapter);

        // A tap reads the item at the tapped adapter position in data and passes its link and name
        // as the "url" and "title" extras; if either was null in the JSON, the extra is null too.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),
                recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

       //open webview here

                StateSchemes scheme = data.get(position);
                String link =scheme.getLink();
                String title =scheme.getName();
                Intent i = new Intent(ListPopulate.this, WebViewActivity.class);
                i.putExtra("url", link);
                i.putExtra("title", title);
                startActivity(i);


            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));

       //for swipe refresh list...
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Repeats the onCreate dispatch without a connectivity check; each fetch appends
                // to data after calling swap on the adapter.
                if(type.equalsIgnoreCase("State Govt Policy")) {
                    fetchDataPolicy(Config.URL_STATE_POLICY, stName);
                } else if(type.equalsIgnoreCase("Central Govt Policy")) {
                    fetchDataPolicy(Config.URL_COUNTRY_POLICY, null);
                } else if(type.equalsIgnoreCase("National Budget Highlights")) {
                    fetchDataCountryBudget();

                } else if(type.equalsIgnoreCase("State Budget Highlights")) {
                    fetchDataStateBudget(stName);

                } else if(type.equalsIgnoreCase("How To Do")) {
                    fetchData();

                }
            }
        });

        //fix swip at time of oncreate
        swipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {
                // Posting to the view defers this until the layout is attached, so the spinner
                // actually shows; the dispatch below then runs the category's fetch again, whether
                // or not the connectivity check passed.
                swipeRefreshLayout.setRefreshing(true);
                //check for first load......
                // Fetching data from server
                if(swipeRefreshLayout != null ){
                    if(type.equalsIgnoreCase("State Govt Policy")) {
                        fetchDataPolicy(Config.URL_STATE_POLICY, stName);
                    }else if (type.equalsIgnoreCase("Central Govt Policy")) {
                        fetchDataPolicy(Config.URL_COUNTRY_POLICY, null);
                    } else if(type.equalsIgnoreCase("National Budget Highlights")) {
                        fetchDataCountryBudget();

                    }else if(type.equalsIgnoreCase("State Budget Highlights")) {

                        fetchDataStateBudget(stName);
                    }else if(type.equalsIgnoreCase("How To Do")) {
                        fetchData();
                    }
                }
            }
        });


    }

    @Override
    public void onClick(View v) {

        // Fixed toast for any view that has this activity set as its click listener.
        Toast.makeText(getApplicationContext(),"this level",Toast.LENGTH_LONG).show();
    }

    //fetching the "how to do" list from the server.......
    private void fetchData() {
        // Sends only the API key; the POST goes to the fixed "how to do" endpoint, not a Config
        // URL.
        params =new HashMap<>();
        params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        Log.v("value of gps fallowparm", "____lat and long1");
        CustomRequest jsonReq = new CustomRequest(Request.Method.POST, "https://api.example/democracy/include/how_to_do.php", params,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // A null body is ignored, so the list stays as it was and the spinner is left
                    // to the code after enqueueing.
                    if (jsonObject != null) {
                        schemesAdapter.swap(data);
                        Log.v("value of gps fallowing", "____lat and long1succes");
                        parseJsonFeed(jsonObject);
                    }
                }
            }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            Log.v("value of gps fallowing", "____lat and long1");
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            Toast.makeText(getApplicationContext(),"no data yet", Toast.LENGTH_SHORT).show();
        }
    });

    // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonReq);

        // Stop the refresh indicator
        if (swipeRefreshLayout != null) {
            // The request is asynchronous, so this runs right after enqueueing, before any
            // response, and the spinner is cleared while the request is still pending.
            swipeRefreshLayout.setRefreshing(false);
        }
}

    /**
     * Expects {"politics":[{"Title":...,"Link":...}]}; for example [{"Title":"A","Link":null}]
     * appends one item named "A" with a null link. JSONObject.isNull is true for both a JSON null
     * and an absent key, so either gives null instead of throwing. If "politics" is missing, a
     * JSONException is caught and printed, data is left as is, and the spinner is still stopped
     * below.
     */
    private void parseJsonFeed(JSONObject jsonObject) {
        try {
            JSONArray feedArray = jsonObject.getJSONArray("politics");
            for (int i = 0; feedArray.length() > i; i++) {
                JSONObject feedObj = (JSONObject) feedArray.get(i);
                StateSchemes item = new StateSchemes();
                item.setName(feedObj.isNull("Title") ? null : feedObj.getString("Title"));
                String link=feedObj.isNull("Link") ? null : feedObj.getString("Link");
                Log.v("value of gps fallowing","____lat_how_to_do"+item.getName());

                item.setLink(link);
                // Items are appended, not substituted, so what data holds afterwards depends on
                // what swap did to it before parsing.
                data.add(item);
            }
            schemesAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(swipeRefreshLayout != null){
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Sends "state" = "u", "stname" = the state name and the API key; a null stName is put into
     * the map as a null value.
     */
    private void fetchDataStateBudget(String stName){
        params =new HashMap<>();
        params.put("state","u");
        params.put("stname",stName);
        params.put( MyApplication.APIKEY, SessionManager.getAPIKEY());
        Log.v("value of gps fallowparm", "____lat and long1");
        CustomRequest jsonReq = new CustomRequest(Request.Method.POST,"https://api.example/democracy/include/state_budget.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            schemesAdapter.swap(data);
                            Log.v("value of gps fallowing", "____lat and long1succes");
                            parseJsonFeedStateBudget(jsonObject);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.v("value of gps fallowing", "____lat and long1");
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Toast.makeText(getApplicationContext(),"no data yet", Toast.LENGTH_SHORT).show();
            }
        });

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonReq);

        // Stop the refresh indicator
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

    }
    /**
     * Same "politics" array shape as parseJsonFeed but with lowercase keys "hightext" for the name
     * and "link" for the URL; it also parses policy responses.
     */
    private void parseJsonFeedStateBudget(JSONObject jsonObject) {
        try {
            JSONArray feedArray = jsonObject.getJSONArray("politics");
            for (int i = 0; feedArray.length() > i; i++) {
                JSONObject feedObj = (JSONObject) feedArray.get(i);
                StateSchemes item = new StateSchemes();
                item.setName(feedObj.isNull("hightext") ? null : feedObj.getString("hightext"));
                String link=feedObj.isNull("link") ? null : feedObj.getString("link");
                Log.v("value of gps fallowing","____lat_how_to_do"+item.getName());
                item.setLink(link);
                data.add(item);
            }
            schemesAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(swipeRefreshLayout != null){
            swipeRefreshLayout.setRefreshing(false);
        }

    }
    //fetching the state (stName given) or central policies, answered in the budget lists' shape
    private void fetchDataPolicy(String url, String stName){
        params =new HashMap<>();
        // A non-null name selects state-level parameters, a null one the "country" flag; both add
        // the API key after this branch.
        if (stName != null) {
            params.put("state","u");
            params.put("stname",stName);
        } else {
            params.put("country","u");
        }
        params.put( MyApplication.APIKEY, SessionManager.getAPIKEY());
        // This fetcher does not stop the refresh indicator after enqueueing, so the spinner stays
        // on until the parser or the error listener clears it.
        CustomRequest jsonReq = new CustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            schemesAdapter.swap(data);
                            parseJsonFeedStateBudget(jsonObject);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Toast.makeText(getApplicationContext(),"no data yet", Toast.LENGTH_SHORT).show();
            }
        });

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonReq);
    }
    /**
     * Sends only "country" = "u" and the API key to the central budget endpoint.
     */
    private void fetchDataCountryBudget(){
        params =new HashMap<>();
        params.put("country","u");
        params.put( MyApplication.APIKEY, SessionManager.getAPIKEY());
        Log.v("value of gps fallowparm", "____lat and long1");
        CustomRequest jsonReq = new CustomRequest(Request.Method.POST,"https://api.example/democracy/include/central_budget.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            schemesAdapter.swap(data);
                            Log.v("value of gps fallowing", "____lat and long1succes");
                            parseJsonFeedCountryBudget(jsonObject);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.v("value of gps fallowing", "____lat and long1");
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Toast.makeText(getApplicationContext(),"no data yet", Toast.LENGTH_SHORT).show();
            }
        });

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonReq);

        // Stop the refresh indicator
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

    }
    /**
     * Reads the same "hightext" and "link" keys as parseJsonFeedStateBudget, appends to data, and
     * clears the spinner even when parsing throws.
     */
    private void parseJsonFeedCountryBudget(JSONObject jsonObject) {
        try {
            JSONArray feedArray = jsonObject.getJSONArray("politics");
            for (int i = 0; feedArray.length() > i; i++) {
                JSONObject feedObj = (JSONObject) feedArray.get(i);
                StateSchemes item = new StateSchemes();
                item.setName(feedObj.isNull("hightext") ? null : feedObj.getString("hightext"));
                String link=feedObj.isNull("link") ? null : feedObj.getString("link");
                Log.v("value of gps fallowing","____lat_how_to_do"+item.getName());
                item.setLink(link);
                data.add(item);
            }
            schemesAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(swipeRefreshLayout != null){
            swipeRefreshLayout.setRefreshing(false);
        }

    }
}
