/*
 * Lets the signed-in user view and rename their profile. onCreate loads the session, shows the
 * mobile and email fields or a social-login block depending on how the user signed in, sets the
 * profile photo from the stored URL, and posts the user id and API key to fetch the current
 * profile. parseJsonFeed puts the fetched name into the name field. The upload button sends the
 * edited name through sendUpdateDetials, which on a reply stores the new name in the session and
 * closes the screen. The user id lives in a static field set in onCreate, so it must be assigned
 * before the button can send it.
 */
package bt.bahaman.tech.roshni.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.data.Category;
import bt.bahaman.tech.roshni.adapters.data.DataEditProfile;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import bt.bahaman.tech.roshni.volleyrequest.CustomVolleyRequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProfile extends AppCompatActivity {
    //this is for toolbar
    private Toolbar toolbar;
    String compareValue;
    public static final String KEY_LOGINNAME = "name";
    public static final String KEY_PROFILE_IMAGE_URL = "image_url";
    public static final String KEY_UID = "uid";
    public static final String KEY_USERNAME = "username";
    public static final String Key_email = "email";
    private LinearLayout changepic;
    private NetworkImageView mRoundedImageView;
    private ImageButton mUpload;
    /**
     * Key for the user id in the update request; the fetch request uses KEY_UID ("uid") instead.
     */
    public static final String USER_ID = "userId";
    /* for loader */
    ProgressDialog pDialog;
    private ImageLoader imageLoader;
    private EditText username;
    Button btnWelcome;
    SessionManager session1;
    Spinner statespinner;
    Spinner citySpiiner;
    Spinner consSpiiner;
    Spinner wardSpiiner;
    TextView tvConsText;
    ArrayList<String> stateList;
    ArrayList<Category> list;
    ArrayList<Category> listcity;
    ArrayList<Category> listconst;
    ArrayList<Category> listward;
    /**
     * Rows are appended on every fetch and never cleared here.
     */
    List<DataEditProfile> data = new ArrayList<>();
    HashMap<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // The instance is not kept; it is created with the application context before the static
        // SessionManager calls below.
        new SessionManager(getApplicationContext());
        SessionManager.loadDataofSocialData();
        //finding toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //close the screen when the back button is clicked
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });


        TextView mobail = (TextView) findViewById(R.id.prMob);
        TextView email = (TextView) findViewById(R.id.prEmail);


        LinearLayout layoutfacebook = (LinearLayout) findViewById(R.id.layoutfacebook);


        LinearLayout layouttwitter = (LinearLayout) findViewById(R.id.layouttwitter);

        imageLoader = CustomVolleyRequest.getInstance(this).getImageLoader();
        //init the username
        username = (EditText) findViewById(R.id.name);
        // The three login types are checked in this order, so the first true one wins; if none is
        // true, the layout's own visibility settings stay.
        if (SessionManager.isLoggedIn()) {
            layoutfacebook.setVisibility(View.GONE);
            layouttwitter.setVisibility(View.GONE);
            mobail.setVisibility(View.VISIBLE);
            email.setVisibility(View.VISIBLE);
            mobail.setText(SessionManager.getMob_no());
            email.setText(SessionManager.getEmail());
        } else if (SessionManager.isLoggedInTwitter()) {
            layoutfacebook.setVisibility(View.GONE);
            mobail.setVisibility(View.GONE);
            email.setVisibility(View.GONE);
            layouttwitter.setVisibility(View.VISIBLE);
        } else if (SessionManager.isLoggedInfacebook()) {
            layouttwitter.setVisibility(View.GONE);
            mobail.setVisibility(View.GONE);
            email.setVisibility(View.GONE);
            layoutfacebook.setVisibility(View.VISIBLE);
        }

        //init the linearlayout
        changepic = (LinearLayout) findViewById(R.id.change);

        mRoundedImageView = (NetworkImageView) findViewById(R.id.changeProfile);

        //inite profilr image url
        String profloImageURL = SessionManager.getKeyProfile();
        // NetworkImageView loads the stored profile URL through the shared Volley image loader.
        mRoundedImageView.setImageUrl(profloImageURL, imageLoader);


        //make click listener for changepic linear layout
        changepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the crop screen; this activity does not wait for a result from it.
                Intent i = new Intent(EditProfile.this, CropImageMainActivity.class);
                startActivity(i);
            }
        });


        SessionManager.loadDataofSocialData();
        // Assigns the static userId used both here for the fetch and later by the upload button.
        userId = SessionManager.getWebUserId();
        //put the parameter for fetching the data
        params.put(KEY_UID, userId);
        params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());

        //make hits to server for fetching the profile
        fetchData();

        //inite mButtonUpload by id

        mUpload = (ImageButton) findViewById(R.id.buttonUploadDone);

        //make a click listener to make changes
        mUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads whatever the field holds at tap time, which is the fetched name only if
                // the fetch reply has already arrived.
                String name = username.getText().toString();
                sendUpdateDetials(userId, name);

            }
        });

    }

    /* for putting profile details*/
    public static String userId;


    public static String slectstate;
    public static String selectcity;

    public static String selectconst;
    public static String selectward;
    /**
     * Parameters are final because the anonymous request and listener read them after this method
     * returns.
     */
    private void sendUpdateDetials(final String userId, final String name) {
        SessionManager.loadDataofSocialData();
        // Offline, no request is queued and only a toast is shown.
        if (MyApplication.isConnectingToInternet(this)) {

            //create a string request
            StringRequest requset = new StringRequest(Request.Method.POST,
                    "https://civic-portal.example/democracy/include/edit_update_main_profile.php",
                    new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {


                    // The reply body is not inspected: any successful HTTP reply saves the new
                    // name to the session, persists it and closes the screen.
                    SessionManager.setKeyUsername(name);
                    SessionManager.StoreSocialMediaData();
                    Toast.makeText(EditProfile.this.getApplicationContext(), "Updated", Toast.LENGTH_LONG).show();

                    finish();


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //for make a toast using the error messagea
                    Toast.makeText(EditProfile.this.getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // A local map that shadows the params field; only the user id, API key and new
                    // name are sent.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(USER_ID, userId);
                    params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                    params.put(KEY_LOGINNAME, name);

                    Log.v("value of gps ", "____lat and longnew" + selectcity);
                    return params;
                }
            };


            //add requset to the application request queue
            MyApplication.getInstance().addToRequestQueue(requset);

        } else {
            Toast.makeText(getApplicationContext(), "no internet connection", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Posts the request and parses the response data
     */
    private void fetchData() {
        // Same connectivity guard as the update: offline, only a toast is shown.
        if (MyApplication.isConnectingToInternet(this)) {
            Log.v("value of gps event", "____lat and long1" + params.keySet());
            CustomRequest customRequest = new CustomRequest(Request.Method.POST,
                    "https://civic-portal.example/democracy/include/fetch_edit_profile.php",
                    params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            // A null reply is ignored, leaving the name field empty or as the user
                            // typed it.
                            if (response != null) {
                                parseJsonFeed(response);

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Shows the whole VolleyError as text.
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                }
            });


            // Adding request to request queue
            MyApplication.getInstance().addToRequestQueue(customRequest);
        } else {
            Toast.makeText(getApplicationContext(), "no internet connection", Toast.LENGTH_LONG).show();
        }
    }


    public String KEY_STATE = "state";
    public String KEY_CITY = "dist";
    public String KEY_CONS = "consti";
    public String KEY_WARD = "ward";


    /**
     * This method parse the JSON Data from server
     *
     * @param response JSON object returned by the server
     */
    private void parseJsonFeed(JSONObject response) {
        // Parsing json

        try {
            // A missing editprofile array throws and is caught below, so nothing is filled and no
            // message is shown.
            JSONArray profileArray = response.getJSONArray("editprofile");

            for (int i = 0; profileArray.length() > i; i++) {
                JSONObject obj = (JSONObject) profileArray.get(i);
                DataEditProfile eventdata = new DataEditProfile();
                Log.v("value of gps fallowing", "____lat and long1" + params.keySet());

                // Each of these keys is required; a missing one ends the loop through the catch
                // below.
                eventdata.setName(obj.getString("name"));
                eventdata.setState(obj.getString("State"));
                eventdata.setCity(obj.getString("City"));
                eventdata.setConstituancy(obj.getString("Constituency"));
                eventdata.setWard(obj.getString("Ward"));
                data.add(eventdata);


                // Every element overwrites the name field, so with two rows the second row's name
                // is the one shown.
                username.setText(eventdata.getName());


                Log.v("value of fallowingvideo", "____lat and long12" + eventdata.getName());

            }


        } catch (
                JSONException e
                )

        {
            e.printStackTrace();
        }


    }

}
