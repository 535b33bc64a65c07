/*
 * Composes and publishes a forum post in stages. Each picked file is read whole into memory and
 * kept as a base64 string in photos or video until Post is pressed. Post then disables itself and
 * sendText sends the text. When the server reports no error, sendMedia walks the attachments by
 * index, sending each only after the previous answer and tying each to the returned rowid, then
 * closes the screen after the last. A network failure at any stage turns Post back on.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

/**
 * Writes a forum post: a title and text, then up to four photos or one video picked on the device.
 * The text goes first (UPLOAD_FORUM_TXT answers the new post's rowid), then each photo
 * (UPLOAD_FORUM_IMG1..4) or the video (UPLOAD_FORUM_VID), base64 in a form field.
 */
public class NewForum extends AppCompatActivity {

    /**
     * Request codes that tell onActivityResult whether a photo or a video came back.
     */
    private static final int PICK_PHOTO = 1;
    private static final int PICK_VIDEO = 2;
    /**
     * Photo i goes to PHOTO_URLS[i]; the array's length of 4 is also the photo limit checked by
     * the Add photo button.
     */
    private static final String[] PHOTO_URLS = {Config.UPLOAD_FORUM_IMG1, Config.UPLOAD_FORUM_IMG2,
            Config.UPLOAD_FORUM_IMG3, Config.UPLOAD_FORUM_IMG4};

    private EditText etTitle, etText;
    private TextView tvAttached;
    private Button btnPost;
    private final List<String> photos = new ArrayList<>();
    /**
     * null means no video. It and photos are never both filled, because each add button refuses
     * when the other kind is already attached.
     */
    private String video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_forum);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SessionManager.loadDataofSocialData();

        etTitle = (EditText) findViewById(R.id.etForumTitle);
        etText = (EditText) findViewById(R.id.etForumText);
        tvAttached = (TextView) findViewById(R.id.tvAttached);
        btnPost = (Button) findViewById(R.id.btnPostForum);

        findViewById(R.id.btnAddPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refused once a video is chosen or four photos are held; with three held, one
                // more pick is still allowed.
                if (video != null || photos.size() == PHOTO_URLS.length) {
                    Toast.makeText(NewForum.this, "Up to four photos or one video", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
            }
        });
        findViewById(R.id.btnAddVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refused when any photo or a video is already attached, so there is at most one
                // video and never a mix.
                if (video != null || !photos.isEmpty()) {
                    Toast.makeText(NewForum.this, "Up to four photos or one video", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), PICK_VIDEO);
            }
        });
        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = etTitle.getText().toString().trim();
                String text = etText.getText().toString().trim();
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
                    Toast.makeText(NewForum.this, "Write a title and some text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled before sending so a second tap cannot start another post; the failure
                // paths turn it back on.
                btnPost.setEnabled(false);
                sendText(title, text);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without a content URI, changes nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            // NO_WRAP keeps the base64 on one line, with no line breaks inside the form value.
            String encoded = Base64.encodeToString(read(data.getData()), Base64.NO_WRAP);
            if (requestCode == PICK_PHOTO) {
                // Each pick is appended, so picking order is upload order: the nth photo picked
                // goes to the nth photo address.
                photos.add(encoded);
                tvAttached.setText(photos.size() + " photo(s)");
            } else if (requestCode == PICK_VIDEO) {
                video = encoded;
                tvAttached.setText("1 video");
            }
        } catch (IOException e) {
            Toast.makeText(this, "Could not read that file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the whole content into memory in 8 KB chunks. A large video is held in full, and then
     * again as base64, which is about a third larger.
     */
    private byte[] read(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        // openInputStream can return null; turning that into an IOException makes onActivityResult
        // show its read-error toast.
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at end of stream, and the loop stops on any count that is not positive.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Every stage of a post carries the same key and user id; each caller gets a fresh map and
     * adds its own fields.
     */
    private HashMap<String, String> postParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        params.put("uid", SessionManager.getWebUserId());
        return params;
    }

    /**
     * Shared by every stage. A network failure re-enables Post and ends the chain, because the
     * listener that would start the next stage is never called. The timeout is 30 seconds.
     */
    private void send(String url, HashMap<String, String> params, Response.Listener<JSONObject> listener) {
        CustomRequest request = new CustomRequest(Request.Method.POST, url, params, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        btnPost.setEnabled(true);
                        Toast.makeText(NewForum.this, "Connection Error", Toast.LENGTH_SHORT).show();
                    }
                });
        // An upload is not sent twice.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        MyApplication.getInstance().addToRequestQueue(request);
    }

    private void sendText(String title, String text) {
        HashMap<String, String> params = postParams();
        params.put("title", title);
        params.put("description", text);
        // eplace is the user's city taken from the session.
        params.put("eplace", SessionManager.getUserCity());
        send(Config.UPLOAD_FORUM_TXT, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optBoolean defaults to true, so a reply without "error" counts as a failure and
                // no media are sent.
                if (response.optBoolean("error", true)) {
                    btnPost.setEnabled(true);
                    Toast.makeText(NewForum.this, response.optString("message", "Post not sent"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // optString gives an empty rowid when it is missing, and the media are still sent
                // with it.
                sendMedia(response.optString("rowid"), 0);
            }
        });
    }

    // Sends the photos one by one, or the video, then closes the screen.
    private void sendMedia(final String rowid, final int index) {
        HashMap<String, String> params = postParams();
        params.put("rowid", rowid);
        String url;
        // With two photos and no video: index 0 and 1 send photos, and index 2 equals
        // photos.size(), so it ends the post. With one video and no photos: index 0 sends the
        // video and index 1 ends.
        if (index < photos.size()) {
            url = PHOTO_URLS[index];
            params.put("image", photos.get(index));
        } else if (index == photos.size() && video != null) {
            url = Config.UPLOAD_FORUM_VID;
            params.put("video", video);
        } else {
            Toast.makeText(this, "Your post is shared", Toast.LENGTH_SHORT).show();
            // Reached only after the last answer, so the screen stays open while uploads run.
            finish();
            return;
        }
        send(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A failed photo or video is only reported, and the chain still moves on to the
                // next index, so one bad file does not stop the rest.
                if (response.optBoolean("error", true)) {
                    Toast.makeText(NewForum.this, response.optString("message", "Upload failed"), Toast.LENGTH_SHORT).show();
                }
                sendMedia(rowid, index + 1);
            }
        });
    }
}
