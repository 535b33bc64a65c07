/*
 * Lets the user pick an image, cuts a square from its centre, scales it to 300 by 300 pixels,
 * shows it and uploads it as a JPEG for the signed-in user. The cropped bitmap is the only state
 * shared between picking and uploading, and Upload refuses to run while it is null. On success,
 * the picture location that the server returns is saved in the session and EditProfile is brought
 * back.
 */
package bt.bahaman.tech.roshni.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the profile picture: pick an image on the device, crop it to a centred square, upload it
 * (base64, field "image"), store the picture URL the server returns, and go back to EditProfile.
 */
public class CropImageMainActivity extends AppCompatActivity {
    private static final int PICK_IMAGE = 1;
    /**
     * Width and height, in pixels, of the uploaded square.
     */
    private static final int SIZE = 300;
    public static final String KEY_UID = "uid";
    public static final String KEY_IMAGE = "image";
    private ImageView preview;
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        // Built before loadDataofSocialData is called; the instance itself is not kept.
        new SessionManager(getApplicationContext());
        SessionManager.loadDataofSocialData();
        preview = (ImageView) findViewById(R.id.cropPreview);
        Button btnPick = (Button) findViewById(R.id.btnPick);
        btnPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        Button btnUpload = (Button) findViewById(R.id.btnUpload);
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cropped == null) {
                    Toast.makeText(getApplicationContext(), "Pick a picture first", Toast.LENGTH_SHORT).show();
                } else {
                    upload();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a URI leave cropped unchanged.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            Bitmap picked = BitmapFactory.decodeStream(in);
            in.close();
            // decodeStream returns null for data it cannot read as an image; cropped then keeps
            // any earlier picture.
            if (picked == null) {
                Toast.makeText(getApplicationContext(), "Not a picture", Toast.LENGTH_SHORT).show();
                return;
            }
            // The square takes the shorter side and is centred on the longer one. For example, a
            // 400 by 300 image gives size 300 with offsets 50 and 0, so columns 50 to 349 are
            // kept.
            int size = Math.min(picked.getWidth(), picked.getHeight());
            Bitmap square = Bitmap.createBitmap(picked, (picked.getWidth() - size) / 2, (picked.getHeight() - size) / 2, size, size);
            // Scaling to SIZE with filtering gives the same 300 by 300 output whether the source
            // square is larger or smaller.
            cropped = Bitmap.createScaledBitmap(square, SIZE, SIZE, true);
            preview.setImageBitmap(cropped);
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "Not a picture", Toast.LENGTH_SHORT).show();
        }
    }

    private void upload() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressed as JPEG at quality 90. The base64 text is made once here and captured by
        // getParams.
        cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        final String image = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        StringRequest request = new StringRequest(Request.Method.POST, Config.URL_UPLOAD_CHANGE_PROFILE_PIC,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject answer = new JSONObject(response);
                            Toast.makeText(getApplicationContext(), answer.getString("message"), Toast.LENGTH_SHORT).show();
                            // The message is shown either way. Only success 1 saves the new
                            // picture and leaves this screen.
                            if (answer.getInt("success") == 1) {
                                SessionManager.setKeyProfile(answer.getString("ImageLocation"));
                                // Stored after setKeyProfile so that the saved session holds the
                                // new picture location.
                                SessionManager.StoreSocialMediaData();
                                Intent intent = new Intent(CropImageMainActivity.this, EditProfile.class);
                                // With CLEAR_TOP, an EditProfile already in the task is reused and
                                // the screens above it are closed, so this screen does not stay
                                // behind it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON, or that lacks a key, is only logged, and
                            // the user stays on this screen.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "no internet", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(KEY_UID, SessionManager.getWebUserId());
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put(KEY_IMAGE, image);
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(request);
    }
}
