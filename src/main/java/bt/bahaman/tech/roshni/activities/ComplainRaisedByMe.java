/*
 * Lists the civic issues posted by the signed-in user. onResume and pull-to-refresh both call
 * fetchData, which posts the user id and API key. parseJsonFeed turns the reply into CivicIssue
 * rows, hands the whole list to the adapter and stops the refresh spinner. Tapping a row passes
 * that issue's image path, row id and name to FullCivicIssueDis.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.data.CivicIssue;
import bt.bahaman.tech.roshni.adapters.data.CivicRiseComplaintAdaptar;
import bt.bahaman.tech.roshni.adapters.data.ImageDataEvent;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.helper.RecyclerTouchListener;
import bt.bahaman.tech.roshni.interfaces.ClickListener;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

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
 * The signed-in user's civic issues (Config.URL_REQUEST_CIVIC_PREVIW), refreshed on resume and on
 * pull; a tap opens the issue in full as its owner ("ac" = "mc").
 */
public class ComplainRaisedByMe extends AppCompatActivity {

    /**
     * The list that the adapter was built with; a tap looks up its row here by position.
     */
    private final List<CivicIssue> civicIssues = new ArrayList<>();
    private CivicRiseComplaintAdaptar adaptar;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_main_complain);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("AnyKeyName"));
        // The back arrow closes the screen with the same slide animation used when opening an
        // issue.
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });
        SessionManager.loadDataofSocialData();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adaptar = new CivicRiseComplaintAdaptar(this, civicIssues);
        recyclerView.setAdapter(adaptar);
        // Only plain taps open an issue; long presses do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                CivicIssue civicIssue = civicIssues.get(position);
                Intent i = new Intent(ComplainRaisedByMe.this, FullCivicIssueDis.class);
                i.putExtra("image", civicIssue.getImagepath());
                i.putExtra("rowid", civicIssue.getRowid());
                i.putExtra("name", civicIssue.getTitle());
                // Marks that the issue was opened from this list of the user's own issues.
                i.putExtra("ac", "mc");
                startActivity(i);
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // Pull-to-refresh reuses fetchData. onResume does the first load, so onCreate does not
        // fetch.
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layoutDash);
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
        fetchData();
    }

    private void fetchData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", SessionManager.getWebUserId());
        params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, Config.URL_REQUEST_CIVIC_PREVIW, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        parseJsonFeed(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The spinner is stopped on failure too, and the previous rows stay on screen.
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getApplicationContext(), "No Feed Yet", Toast.LENGTH_LONG).show();
            }
        });
        MyApplication.getInstance().addToRequestQueue(customRequest);
    }

    private void parseJsonFeed(JSONObject response) {
        List<CivicIssue> list = new ArrayList<>();
        try {
            // When success is not 1, the server message is shown and an empty list is swapped in,
            // which clears the rows.
            if (response.getInt("success") == 1) {
                JSONArray feedArray = response.getJSONArray("civicissue");
                for (int i = 0; i < feedArray.length(); i++) {
                    JSONObject feedObj = feedArray.getJSONObject(i);
                    CivicIssue civicIssue = new CivicIssue();
                    civicIssue.setRowid(feedObj.getString("Civic_Event_No"));
                    civicIssue.setTitle(feedObj.getString("Name"));
                    civicIssue.setTitleIssue(feedObj.getString("C_Title"));
                    civicIssue.setDescription(feedObj.getString("C_Text"));
                    civicIssue.setEventtime(feedObj.getString("Created_date"));
                    // A JSON null becomes a Java null rather than the text "null". The three
                    // counts default to "0" when their keys are missing.
                    civicIssue.setImagepath(feedObj.isNull("Image_Path") ? null : feedObj.getString("Image_Path"));
                    civicIssue.setStatus(feedObj.isNull("status") ? null : feedObj.getString("status"));
                    civicIssue.setLikeCount(feedObj.optString("No_Of_Like", "0"));
                    civicIssue.setDislikecount(feedObj.optString("No_Of_DLike", "0"));
                    civicIssue.setCommentCount(feedObj.optString("No_Of_Comments", "0"));
                    JSONArray images = feedObj.getJSONArray("image");
                    List<ImageDataEvent> photos = new ArrayList<>();
                    for (int index = 0; index < images.length(); index++) {
                        // Entries whose text contains "null" anywhere are dropped, so an issue
                        // without photos gets an empty list rather than placeholders.
                        if (!images.getString(index).contains("null")) {
                            photos.add(new ImageDataEvent(images.getString(index)));
                        }
                    }
                    civicIssue.setSelectphoto(photos);
                    list.add(civicIssue);
                }
            } else {
                Toast.makeText(getApplicationContext(), response.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A parse error keeps the issues read so far, and the lines below still run, so the
            // spinner always stops.
            e.printStackTrace();
        }
        adaptar.swap(list);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
