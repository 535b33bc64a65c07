/*
 * Lists advice requests in a RecyclerView. onCreate builds the POST parameters once, from the
 * session and the intent's category. Both onResume and pull-to-refresh call fetchData, and the
 * reply is parsed into the data list the adapter reads. listUrl and adpType are plain fields, so a
 * subclass can set another endpoint and row style before calling super.onCreate. The refresh
 * spinner goes on in onResume and off on each way out of a fetch: no connection, a Volley error,
 * or the end of parsing.
 */
package bt.bahaman.tech.roshni.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.ListRequsetAdvAdaptar;
import bt.bahaman.tech.roshni.adapters.data.NeedAdvData;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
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

/**
 * The advice requests of one category (extra "AnyKeyName", from NeedAdvise and AdviseImageAdapter).
 * A tap on a row opens FullNeedAdvDis (ListRequsetAdvAdaptar does it). Fetched again on every resume.
 */
public class ListRequestAdv extends AppCompatActivity {
    /** ListUserRequestAdv sets these two before onCreate. */
    String listUrl = Config.URL_REQUEST_ADVISE_LIST;
    /**
     * Copied into every row so the adapter can choose the row style; "all" is the default here.
     */
    String adpType = "all";

    /**
     * Filled once in onCreate and reused by every fetch, so each refresh sends the same uid, key
     * and category.
     */
    HashMap<String, String> params = new HashMap<>();
    /**
     * The adapter holds this same list object, so parseJsonFeed changes it in place and then
     * notifies rather than building a new list.
     */
    List<NeedAdvData> data = new ArrayList<>();
    ListRequsetAdvAdaptar listRequsetAdvAdaptar;
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_main_complain);
        String category = getIntent().getStringExtra("AnyKeyName");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The category extra doubles as the toolbar title and as the "category" parameter below.
        getSupportActionBar().setTitle(category);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs first and the transition is then overridden, so the screen leaves
                // with bottom_in and top_out instead of the default animation.
                finish();
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });

        // The session is loaded before the uid and key are read into params below.
        SessionManager.loadDataofSocialData();
        params.put("uid", SessionManager.getWebUserId());
        params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        params.put("category", category);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listRequsetAdvAdaptar = new ListRequsetAdvAdaptar(this, data);
        recyclerView.setAdapter(listRequsetAdvAdaptar);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layoutDash);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by hand because setRefreshing(true) from code does not call onRefresh; fetchData or
        // its callbacks turn it off again.
        mSwipeRefreshLayout.setRefreshing(true);
        // Runs each time the screen comes to the front, including right after onCreate, so the
        // list is fetched again every time.
        fetchData();
    }

    private void fetchData() {
        // Checked before each request, so an offline device gets a toast and the spinner stops at
        // once instead of waiting for Volley to fail.
        if (!ConnectionDetector.isConnectingToInternet(getApplicationContext())) {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getApplicationContext(), "no internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, listUrl, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseJsonFeed(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSwipeRefreshLayout.setRefreshing(false);
                // The existing rows stay on screen, since data is only cleared when a reply
                // arrives.
                Toast.makeText(getApplicationContext(), "No Feed Yet", Toast.LENGTH_SHORT).show();
            }
        });
        MyApplication.getInstance().addToRequestQueue(customRequest);
    }

    /** Replaces the rows with the reply's "needadv" array; null counts show as "0". */
    private void parseJsonFeed(JSONObject response) {
        // Cleared before parsing. If the reply lacks "needadv" the list ends up empty; if a row is
        // malformed, the rows before it stay and the rest are dropped.
        data.clear();
        try {
            JSONArray feedArray = response.getJSONArray("needadv");
            for (int i = 0; feedArray.length() > i; i++) {
                JSONObject feedobj = feedArray.getJSONObject(i);
                NeedAdvData needAdvData = new NeedAdvData();
                // getString throws on a missing key, ending the loop, but returns the text "null"
                // for a JSON null; that is why the nullable fields below are checked with isNull
                // first.
                needAdvData.setRowid(feedobj.getString("Need_adv_ID"));
                needAdvData.setPostUserId(feedobj.getString("U_ID"));
                needAdvData.setNameofUser(feedobj.getString("name"));
                // A null image stays null so the adapter can tell there is no picture; null counts
                // become "0" so they always print as a number.
                needAdvData.setImgofUser(feedobj.isNull("ImageLocation") ? null : feedobj.getString("ImageLocation"));
                needAdvData.setcTitle(feedobj.getString("A_title"));
                needAdvData.setcText(feedobj.getString("A_text"));
                needAdvData.setRquest_type(feedobj.getString("A_type"));
                needAdvData.setDate(feedobj.getString("created_date"));
                needAdvData.setNoOfHelped(feedobj.isNull("No_Of_Help") ? "0" : feedobj.getString("No_Of_Help"));
                needAdvData.setNoOfComment(feedobj.isNull("No_Of_Comments") ? "0" : feedobj.getString("No_Of_Comments"));
                needAdvData.setAdpType(adpType);
                data.add(needAdvData);
            }
        } catch (JSONException e) {
            // The error is only logged, and the lines after the catch still run, so the adapter
            // and spinner are updated on every parse.
            e.printStackTrace();
        }
        listRequsetAdvAdaptar.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
