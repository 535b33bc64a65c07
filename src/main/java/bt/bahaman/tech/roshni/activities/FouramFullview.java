/*
 * Shows one forum post, fetched by the row id from the intent, in a list through
 * ForumTaskListAdapter. The static parse method reads any reply that holds an array of posts under
 * a given key and returns them as ForumData. The activity swaps that result into the adapter and
 * shows a notice when nothing came back.
 */
package bt.bahaman.tech.roshni.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.ForumTaskListAdapter;
import bt.bahaman.tech.roshni.adapters.data.ForumData;
import bt.bahaman.tech.roshni.adapters.data.ImageData;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

/**
 * One forum post in full (extra rowid), shown with ForumTaskListAdapter and its row actions.
 */
public class FouramFullview extends AppCompatActivity {

    private ForumTaskListAdapter adapter;
    /**
     * Starts empty and is handed to the adapter; the fetched posts arrive through swap.
     */
    private final List<ForumData> forumList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fouram_fullview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SessionManager.loadDataofSocialData();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_forum);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ForumTaskListAdapter(forumList, this);
        recyclerView.setAdapter(adapter);

        HashMap<String, String> params = new HashMap<>();
        params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        params.put("uid", SessionManager.getWebUserId());
        // rowid is passed on as the intent gave it, including null.
        params.put("rowid", getIntent().getStringExtra("rowid"));
        CustomRequest request = new CustomRequest(Request.Method.POST, Config.URL_REQUEST_FORUM_PREVIW, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<ForumData> posts = parse(response, "forum");
                        // An empty result covers both a reply with no rows and a reply that failed
                        // to parse.
                        if (posts.isEmpty()) {
                            Toast.makeText(FouramFullview.this, "This post is not available", Toast.LENGTH_SHORT).show();
                        }
                        // Swapped in even when empty, so the list always shows the latest reply.
                        adapter.swap(posts);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(FouramFullview.this, "Connection Error", Toast.LENGTH_SHORT).show();
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /** The posts under key in a fouram_fullview.php or roshnii_events.php reply. */
    public static List<ForumData> parse(JSONObject response, String key) {
        // Posts parsed before a JSONException are still returned, so the caller gets a partial
        // list instead of an error.
        List<ForumData> posts = new ArrayList<>();
        try {
            JSONArray array = response.getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // Event_No fills both the first and the fifth argument, and the fourth argument is
                // null.
                ForumData data = new ForumData(o.getString("Event_No"), o.getString("Event_Header"),
                        o.getString("Event_Text"), null, o.getString("Event_No"), o.getString("Value_Type"));
                data.setTitleEvent(o.getString("Event_Header"));
                data.setPostedDate(o.getString("Created_date"));
                // Optional fields fall back to defaults: missing counts and flags become "0", and
                // a missing event time or name becomes "". JSON nulls become "" for the place and
                // null for the video and image paths.
                data.setEventtime(o.optString("EventDateTime", ""));
                data.setEventplace(o.isNull("eplace") ? "" : o.getString("eplace"));
                data.setVideopath(o.isNull("videopath") ? null : o.getString("videopath"));
                data.setLikeCount(o.optString("No_Of_Like", "0"));
                data.setDislikecount(o.optString("No_Of_DLike", "0"));
                data.setCommentCount(o.optString("No_Of_Comments", "0"));
                data.setAbuse(o.optString("NO_of_Abuse", "0"));
                data.setLikeValue(o.optString("LikeValue", "0"));
                data.setDisLikeValue(o.optString("DislikeValue", "0"));
                data.setPolId(o.getString("U_ID"));
                data.setUsername(o.optString("Name", ""));
                data.setImagepath(o.isNull("Image_Path") ? null : o.getString("Image_Path"));
                List<ImageData> photos = new ArrayList<>();
                JSONArray images = o.getJSONArray("image");
                // Every entry of the image array is kept as an ImageData, with no filtering.
                for (int j = 0; j < images.length(); j++) {
                    photos.add(new ImageData(images.getString(j)));
                }
                data.setSelectphoto(photos);
                posts.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return posts;
    }
}
