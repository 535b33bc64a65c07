/*
 * Shows the comments on a post and lets the user add one. Both requests share postParams, which
 * carries the API key, the user id and the post identifiers from the intent; sending a comment
 * adds postUid and the comment text. When the server accepts a comment, the input box is cleared
 * and the list is fetched again, so the list is reloaded from the server rather than changed on
 * the device.
 */
package bt.bahaman.tech.roshni.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import bt.bahaman.tech.roshni.adapters.CommentsAdapter;
import bt.bahaman.tech.roshni.adapters.data.EventCommentData;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

/**
 * The comments on one post (extras fid, eventID, postUid, valueType), and a box to add one.
 */
public class CommentsActivity extends AppCompatActivity {

    private CommentsAdapter commentsAdapter;
    private EditText etComment;
    /**
     * Read once from the intent in onCreate. Any of them may be null, and postParams turns a null
     * into an empty string.
     */
    private String fid, eventID, postUid, valueType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Done before the first request, since postParams reads the API key and user id from
        // SessionManager.
        SessionManager.loadDataofSocialData();

        fid = getIntent().getStringExtra("fid");
        eventID = getIntent().getStringExtra("eventID");
        postUid = getIntent().getStringExtra("postUid");
        valueType = getIntent().getStringExtra("valueType");

        RecyclerView rvComments = (RecyclerView) findViewById(R.id.rvComments);
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        commentsAdapter = new CommentsAdapter(this);
        rvComments.setAdapter(commentsAdapter);

        etComment = (EditText) findViewById(R.id.etComment);
        Button btnSendComment = (Button) findViewById(R.id.btnSendComment);
        btnSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(CommentsActivity.this, "Write a comment first", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendComment(comment);
            }
        });
        // The first load starts only after the adapter is attached, so its reply has somewhere to
        // go.
        fetchComments();
    }

    /**
     * Builds a new map on each call, so sendComment can add its own fields without changing what a
     * later fetch sends.
     */
    private HashMap<String, String> postParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        params.put("uid", SessionManager.getWebUserId());
        params.put("fid", fid == null ? "" : fid);
        params.put("eventID", eventID == null ? "" : eventID);
        params.put("valueType", valueType == null ? "" : valueType);
        return params;
    }

    private void fetchComments() {
        CustomRequest request = new CustomRequest(Request.Method.POST, Config.DISPLAY_EVENT_COMMENTS, postParams(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<EventCommentData> comments = new ArrayList<>();
                        try {
                            // A missing key or field throws JSONException. The list then holds the
                            // comments read before the failure, possibly none, and swap still runs
                            // with it.
                            JSONArray array = response.getJSONArray("eventcomments");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                comments.add(new EventCommentData(object.getString("ImageLocation"),
                                        object.getString("Comment"), object.getString("Date"), object.getString("name")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The adapter gets the whole new list in place of what it showed.
                        commentsAdapter.swap(comments);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(CommentsActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    private void sendComment(String comment) {
        HashMap<String, String> params = postParams();
        // postUid is sent only with a new comment, not with the fetch.
        params.put("postUid", postUid == null ? "" : postUid);
        params.put("comment", comment);
        CustomRequest request = new CustomRequest(Request.Method.POST, Config.URL_UPLOAD_EVENT_COMMENT, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The default of true treats a reply with no "error" key as a failure. The
                        // server message, or "Comment not sent", is shown and the typed text is
                        // kept.
                        if (response.optBoolean("error", true)) {
                            Toast.makeText(CommentsActivity.this, response.optString("message", "Comment not sent"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The box is cleared only after success, so the user can send the same
                        // text again after a failure.
                        etComment.setText("");
                        fetchComments();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(CommentsActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }
}
