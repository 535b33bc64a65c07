/*
 * Collects a civic issue on screen and sends it in two stages. Each photo is read in full when it
 * is picked, shown in the next free preview and kept as a base64 string in photos, whose order
 * matches the previews and the upload URLs. Submit checks the title and the description, then
 * posts the text with the session's user id and API key. Only when the server answers success does
 * it queue one upload for each kept photo and close.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Raises a civic issue in the category passed as "AnyKeyName": title, description, place and up to
 * four photos picked on the device. The text goes to SUBMIT_CIVICISSUE; each photo then goes, base64
 * in the field "image", to FILE_UPLOAD_URL1..4 with the new issue's id "cid".
 */
public class CivicRiseComplaint extends AppCompatActivity {
    /**
     * Request code that ties onActivityResult to the picker started here.
     */
    private static final int PICK_IMAGE = 1;
    /**
     * Photo i goes to UPLOAD_URLS[i], so the length of this array also caps how many photos may be
     * kept.
     */
    private static final String[] UPLOAD_URLS = {Config.FILE_UPLOAD_URL1, Config.FILE_UPLOAD_URL2,
            Config.FILE_UPLOAD_URL3, Config.FILE_UPLOAD_URL4};

    private String category;
    private EditText etTitle, etDescription, etAddress;
    private ImageView[] photoViews;
    /**
     * Base64 copies of the picked photos. Its size is also the index of the next empty preview in
     * photoViews.
     */
    private final List<String> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_civic_rise_complaint);
        category = getIntent().getStringExtra("AnyKeyName");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(category);
        // Called before any request is built, since submit and uploadPhoto read the user id and
        // the API key from SessionManager.
        SessionManager.loadDataofSocialData();

        etTitle = (EditText) findViewById(R.id.etTitle);
        etDescription = (EditText) findViewById(R.id.etDescription);
        etAddress = (EditText) findViewById(R.id.etAddress);
        photoViews = new ImageView[]{(ImageView) findViewById(R.id.ivPhoto1), (ImageView) findViewById(R.id.ivPhoto2),
                (ImageView) findViewById(R.id.ivPhoto3), (ImageView) findViewById(R.id.ivPhoto4)};
        findViewById(R.id.btnPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With four photos kept the picker does not open, which keeps photos.size()
                // between 0 and 3 when onActivityResult indexes photoViews.
                if (photos.size() == UPLOAD_URLS.length) {
                    Toast.makeText(CivicRiseComplaint.this, "You can add up to four photos", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = etTitle.getText().toString().trim();
                String description = etDescription.getText().toString().trim();
                // The address is optional; an empty one is sent as an empty string.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
                    Toast.makeText(CivicRiseComplaint.this, "Please enter the title and the description", Toast.LENGTH_SHORT).show();
                    return;
                }
                submit(title, description, etAddress.getText().toString().trim());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a content URI are ignored, and
        // photos stays unchanged.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the stream in 8 KB chunks until read returns no more bytes, so bytes ends up
            // holding the whole file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            byte[] bytes = out.toByteArray();
            // The preview and the base64 text come from the same bytes. The slot is chosen before
            // add, so the first photo lands in photoViews[0] and photos[0].
            photoViews[photos.size()].setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            photos.add(Base64.encodeToString(bytes, Base64.DEFAULT));
        } catch (IOException e) {
            // A failed read adds nothing, so the slot stays free for the next pick.
            Toast.makeText(this, "Could not read the photo", Toast.LENGTH_SHORT).show();
        }
    }

    private void submit(String title, String description, String address) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", SessionManager.getWebUserId());
        params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        params.put("title", title);
        params.put("description", description);
        params.put("address", address);
        // A missing category extra is sent as an empty string rather than left out.
        params.put("category", category == null ? "" : category);
        CustomRequest request = new CustomRequest(Request.Method.POST, Config.SUBMIT_CIVICISSUE, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The server's message is shown whatever the outcome. When success is not
                        // 1, the activity stays open and keeps the entered text and photos.
                        Toast.makeText(getApplicationContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                        if (response.optInt("success") == 1) {
                            // Each kept photo is sent with the cid from this reply. With two
                            // photos, they go to FILE_UPLOAD_URL1 and FILE_UPLOAD_URL2.
                            for (int i = 0; i < photos.size(); i++) {
                                uploadPhoto(UPLOAD_URLS[i], response.optString("cid"), photos.get(i));
                            }
                            // The uploads are already on MyApplication's request queue when the
                            // activity closes.
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Connection Error", Toast.LENGTH_SHORT).show();
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    private void uploadPhoto(String url, final String cid, final String image) {
        // getParams is overridden so that the form body carries the ids and the base64 image. cid
        // and image are final so that the anonymous class can read them.
        StringRequest request = new StringRequest(Request.Method.POST, url, null, null) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("uid", SessionManager.getWebUserId());
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put("cid", cid);
                params.put("image", image);
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(request);
    }
}
