/*
 * Drives a registration screen where a user already signed in through a social account picks a
 * chain of regions from server-supplied lists, enters a 6-digit pin that location lookup can
 * prefill, and submits it all. A state list loads at startup, and each pick fetches the next
 * level's list in the order state, "Parliament Assembly", "City", "Legislative Assembly", then
 * ward, clearing every level below the one changed. The picks live in static fields, and the lists
 * are filled by Volley callbacks. Submitting posts a registration, then fetches the stored
 * registration record, saves it into SessionManager and opens PlatformPage. A single shared
 * progress dialog covers every request, and a location-settings check plus AppLocationService feed
 * the pin field.
 */
package bt.bahaman.tech.roshni.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.data.Category;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.fragment.TermsAndCondition;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.location.LocationAddress;
import bt.bahaman.tech.roshni.locationservice.AppLocationService;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import bt.bahaman.tech.roshni.utils.ConnectivityReceiver;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the GoogleApiClient callbacks only so GpsturnOn can pass this as listener; all three
 * callback bodies are empty. Connectivity changes arrive through ConnectivityReceiverListener
 * after onResume registers the activity with MyApplication.
 */
public class SelectYourCons extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ConnectivityReceiver.ConnectivityReceiverListener {

    AlertDialog.Builder alertDialog;
    /**
     * State names parsed by getState; the state dialog reads its items from here.
     */
    ArrayList<Category> list;
    private TextView tvstate;
    private TextView tvcity;
    private TextView tvward;
    private TextView tvconst;
    /**
     * Shows the choice from listp_cons, whose dialog is titled "City"; validate treats the text
     * "select city" (any case) as not chosen.
     */
    private TextView tvPar_ConsAssembaly;
    /**
     * Pin entry, prefilled from LocationAddress.getPIN in location_provider or typed by the user;
     * validate requires exactly 6 characters.
     */
    EditText etpin;
    LinearLayout linearLayoutpin;

    /**
     * Instance used for login-type checks and logout; other session values are read and written
     * through SessionManager's static methods.
     */
    SessionManager session1;

    /**
     * Gates submission: btnWelcome is visible only while this box is checked.
     */
    CheckBox TandC;
    private LinearLayout lay_state;
    private LinearLayout lay_city;
    private LinearLayout lay_cons;
    private LinearLayout lay_p_cons;
    private LinearLayout lay_ward;
    private LinearLayout layout_pin;
    /**
     * Created lazily and reused by every request, so overlapping shows display one dialog and any
     * single dismiss hides it.
     */
    private ProgressDialog pDialog;
    AppCompatButton btnWelcome;
    /**
     * Each of these four lists is appended to by its fetch method without clearing, so the dialog
     * handlers clear them whenever a higher level changes.
     */
    ArrayList<Category> listcity;
    ArrayList<Category> listconst;
    ArrayList<Category> listp_cons;
    ArrayList<Category> listward;
    CoordinatorLayout coordinates;
    public String KEY_LOGIN = "demoracydirect";
    /**
     * Form keys sent to the server; KEY_CITY ("dist") carries the value picked in the "Parliament
     * Assembly" dialog (selectcity).
     */
    public String KEY_STATE = "state";
    public String KEY_CITY = "dist";
    public String KEY_CONS = "consti";
    public String KEY_WARD = "ward";
    public String KEY_P_CONS = "pcons";
    /**
     * Reused on every getState call; put replaces the same key, so it only ever holds the API key.
     */
    HashMap<String, String> params = new HashMap<String, String>();
    ArrayList<String> stateList;
    /**
     * Built once in GpsturnOn; while it is non-null, later GpsturnOn calls do nothing.
     */
    GoogleApiClient googleApiClient;
    Location location_net;
    Location location_gps;
    Location location_passive;
    TextView tvConsText;
    /**
     * Static values from the launching intent, forwarded to PlatformPage in parseJsonFeed.
     */
    public static String profileImageUrl;
    public static String facename;
    public static final String USER_ID="userId";
    /**
     * Static picks written by the dialog click handlers and read when building the next request
     * and the final submission; being static, they stay set across instances of this activity in
     * the same process.
     */
    public static String slectstate;
    public static String selectcity;
    public static String selectconst;
    public static String selectParliamentConstituency;
    public static String selectward;
    private String KEY_USER_TYPE = "utype";
    private String KEY_USER_PIN="pin";
    public static final String Key_email = "email";
    public static String userid;
    public static String pin;


    public static final String KEY_USERNAME = "username";
    public static final String KEY_LOGINNAME = "name";
    public static final String KEY_PROFILE_IMAGE_URL ="image_url" ;
    /**
     * Request code for the fine-location prompt; onRequestPermissionsResult only acts on this
     * code.
     */
    private int LOCATION_PERMISSION_CODE = 23;
    /**
     * Registered in onResume and unregistered in onPause, so the two calls always pair up.
     */
    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    /**
     * Request code for the coarse-location prompt in onCreate; onRequestPermissionsResult ignores
     * it.
     */
    private static final int PERMISSION_ACCESS_COARSE_LOCATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_your_cons);
        // Asks for coarse location if it is not granted. The fine-location permission that
        // location_provider needs is requested separately.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    PERMISSION_ACCESS_COARSE_LOCATION);
        }
        // Starts the asynchronous settings check early. Its success path calls location_provider
        // only after a 1000 ms delay, by which time initi has bound etpin.
        GpsturnOn();
        // The lists must exist before checkConnection and getState queue requests whose callbacks
        // fill them.
        list = new ArrayList<Category>();
        listcity = new ArrayList<Category>();
        stateList = new ArrayList<String>();
        listconst = new ArrayList<Category>();
        listward = new ArrayList<Category>();
        listp_cons = new ArrayList<Category>();

        session1 = new SessionManager(getApplicationContext());
        // Must run before checkConnection, because showSnack uses coordinates for the snackbar and
        // location_provider writes to etpin.
        initi();
        checkConnection();
        // When online, showSnack has already called getState, so two state requests go out; each
        // response clears list before refilling, so the states are not duplicated.
        getState();

    }

    /**
     * Reads the connectivity state once at creation; later changes come through
     * onNetworkConnectionChanged.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * Shared by startup and every connectivity change. When connected, it retries the pin prefill
     * and reloads states, so each reconnection refreshes the state list; when offline, it shows a
     * 10-second red-action snackbar.
     */
    private void showSnack(boolean isConnected) {

        if (isConnected) {
            location_provider(); // get the location from gps country pin codes
            getState();
        } else {
            Snackbar snackbar = Snackbar
                    .make(coordinates, "No internet connection!", Snackbar.LENGTH_LONG)
                    .setActionTextColor(Color.RED)
                    .setDuration(10000)
                    .setAction("UNDO", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

            // Looks up the library's own snackbar_text view to recolor the message yellow.
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }

    /**
     * Posts the API key through CustomRequest, which yields a JSONObject. Each element of the
     * "categories" array gives one state from its "Statename" field. Nothing is sent when
     * MyApplication reports no connection.
     */
    private void getState() {
        if (MyApplication.isConnectingToInternet(SelectYourCons.this)) {
            showProgressDialog();

            // Runs before getAPIKEY is read, the same order every request builder here follows.
            SessionManager.loadDataofSocialData();
            params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());

            CustomRequest customRequest = new CustomRequest(Request.Method.POST,
                    Config.URL_REQUEST_CATEGORY, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (response != null) {
                                try {

                                    // Re-parses the response text and takes the "categories"
                                    // array; a missing array throws JSONException and leaves list
                                    // empty, because it has not been cleared yet.
                                    JSONArray category = new JSONObject(String.valueOf(response)).getJSONArray("categories");
                                    // Cleared only after the array is found, so repeated loads
                                    // replace the states rather than append.
                                    list.clear();
                                    for (int i =0;category.length()>i;i++){
                                        JSONObject jsonCategory =(JSONObject)category.get(i);
                                        list.add(new Category(jsonCategory.getString("Statename")));


                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                Log.e("JSON Data", "Didn't receive any data from server!");

                            }
                            // Reached on both the parsed and the null-response paths, so the
                            // dialog never stays up after a success callback.
                            dismissProgressDialog();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or server failure dismisses the dialog and leaves list as it was.
                    dismissProgressDialog();
                    Toast.makeText(getApplicationContext(), " data not found", Toast.LENGTH_SHORT).show();
                }
            });
            MyApplication.getInstance().addToRequestQueue(customRequest);
        }else {
            Toast.makeText(getApplicationContext(),"no internet",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Binds the views, reads the launch extras and wires each text view to its selection dialog.
     * It ends by syncing the submit button with the checkbox.
     */
    private void initi() {
        coordinates =(CoordinatorLayout) findViewById(R.id.viewContainer);
        lay_state = (LinearLayout) findViewById(R.id.lay_state);
        lay_city = (LinearLayout) findViewById(R.id.lay_City);
        lay_p_cons = (LinearLayout) findViewById(R.id.lay_P_Cons);
        lay_cons = (LinearLayout) findViewById(R.id.lay_Cons);
        lay_ward = (LinearLayout) findViewById(R.id.lay_Ward);
        layout_pin = (LinearLayout) findViewById(R.id.layout3);
        tvstate = (TextView) findViewById(R.id.textState);
        tvcity = (TextView) findViewById(R.id.textCity);
        tvconst = (TextView) findViewById(R.id.textCons);
        tvward = (TextView) findViewById(R.id.textWard);
        etpin = (EditText) findViewById(R.id.etpin);
        tvPar_ConsAssembaly = (TextView) findViewById(R.id.textP_Cons);
        etpin = (EditText) findViewById(R.id.etpin);
        TandC = (CheckBox) findViewById(R.id.TandC);
        etpin=(EditText) findViewById(R.id.etpin);

        // The extras "username", "userId" and "image_url" come from whoever started this activity;
        // missing extras leave the static fields null.
        Intent intent = getIntent();
        facename = intent.getStringExtra("username");
        userid = intent.getStringExtra("userId");
        profileImageUrl = intent.getStringExtra("image_url");

        btnWelcome = (AppCompatButton) findViewById(R.id.btnwelcomepoll);
        tvstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowAlertDialogWithStateListview();
            }
        });
        tvcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowAlertDialogWithCityListview();

            }
        });
        tvPar_ConsAssembaly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowAlertDialogWithP_ConsListview();
            }
        });
        tvconst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowAlertDialogWithConsListview();

            }
        });
        tvward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowAlertDialogWithWardListview();

            }
        });
        // Shows the progress dialog before validating. On failure, validate marks every bad field,
        // and the dialog is dismissed after the toast.
        btnWelcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showProgressDialog();

                if (validate()) {
                    // Facebook is checked first, so if both login flags are set, only the Facebook
                    // endpoint is called. The trimmed pin text is sent as typed.
                    if (session1.isLoggedInfacebook()) {
                        sendSocialLoginDetailFacebook(userid, facename, slectstate, selectcity,selectParliamentConstituency, selectconst, selectward,etpin.getText().toString().trim(), profileImageUrl);
                        Log.v("value of gps ", "____twitter__" + pin);
                    } else if (session1.isLoggedInTwitter())
                        sendSocialLoginDetailTwitter(userid, facename, slectstate, selectcity,selectParliamentConstituency,  selectconst, selectward,etpin.getText().toString().trim(), profileImageUrl);
                } else {
                    Toast.makeText(getApplicationContext(), "plz fill info", Toast.LENGTH_SHORT).show();
                    dismissProgressDialog();

                }

            }
        });
        // Checking opens the TermsAndCondition dialog fragment and reveals the submit button;
        // unchecking hides it again.
        TandC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {
                    FragmentManager manager = getFragmentManager();
                    // Create an instance of the dialog fragment and show it
                    TermsAndCondition myDialogFrag = new TermsAndCondition(getApplicationContext());
                    myDialogFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                    myDialogFrag.getTheme();
                    myDialogFrag.show(manager, "simple");
                    btnWelcome.setVisibility(View.VISIBLE);

                } else {
                    btnWelcome.setVisibility(View.GONE);
                }
            }
        });
        // Syncs the button with the checkbox state at setup, since the click listener only reacts
        // to later taps.
        if (TandC.isChecked()) {

            btnWelcome.setVisibility(View.VISIBLE);

        } else {
            btnWelcome.setVisibility(View.GONE);
        }


    }

    /**
     * Posts the full selection as form fields. Only a trimmed body exactly equal to "successfully
     * registered" moves on to getregistration_detail_twitter; any other body is shown as a toast.
     */
    private void sendSocialLoginDetailTwitter(final String userid, final String name, final String state,
                                              final String city,final String p_cons, final String consti,
                                              final String ward, final String pincode,final String profileImageUrl) {
        if (MyApplication.isConnectingToInternet(getApplicationContext())) {
            showProgressDialog();
            StringRequest requset = new StringRequest(Request.Method.POST,
                    Config.SOCIAL_INTREGATION_TWITTER,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (response.trim().equals("successfully registered")) {
                                getregistration_detail_twitter();
                            } else {
                                Toast.makeText(getApplicationContext(), response.toString(), Toast.LENGTH_SHORT).show();
                            }
                            // Runs right after getregistration_detail_twitter has queued its
                            // request, and on the failure path too.
                            dismissProgressDialog();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Toast.makeText(getApplicationContext(), "no data yet", Toast.LENGTH_LONG).show();
                    dismissProgressDialog();
                }
            }) {
                // Volley calls this when it builds the body; the values are the final arguments
                // captured at call time. The user type is always "U".
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(USER_ID, userid);
                    params.put(KEY_LOGINNAME, name);
                    params.put(KEY_STATE, state);
                    params.put(KEY_CITY, city);
                    params.put(KEY_CONS, consti);
                    params.put(KEY_WARD, ward);
                    params.put(KEY_USER_TYPE, "U");
                    params.put(KEY_USER_PIN, pincode);
                    params.put(KEY_P_CONS,p_cons);
                    params.put(KEY_PROFILE_IMAGE_URL,profileImageUrl);

                    return params;
                }
            };
            MyApplication.getInstance().addToRequestQueue(requset);
        } else {
            Toast.makeText(getApplicationContext(), "no internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same form as the other send method but to the Facebook endpoint; success chains to
     * getregistration_detail_facebook.
     */
    private void sendSocialLoginDetailFacebook(final String userId,
                                               final String name, final String state,
                                               final String city,final String p_cons,
                                               final String consti, final String ward,
                                               final String pin,final String profileImageUrl) {

        if (MyApplication.isConnectingToInternet(getApplicationContext())) {
            showProgressDialog();
            StringRequest requset = new StringRequest(Request.Method.POST,
                    Config.SOCIAL_INTREGATION_FACEBOOK,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any text other than the exact success phrase, after trimming, is
                            // treated as an error message and toasted.
                            if (response.trim().equals("successfully registered")) {

                                getregistration_detail_facebook();

                            } else {
                                Toast.makeText(getApplicationContext(), response.toString(), Toast.LENGTH_SHORT).show();
                            }
                            dismissProgressDialog();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "no feed yet", Toast.LENGTH_LONG).show();
                    dismissProgressDialog();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Same keys as the other variant; only the insertion order differs, which does
                    // not matter for a HashMap.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(USER_ID, userId);
                    params.put(KEY_LOGINNAME, name);
                    params.put(KEY_STATE, state);
                    params.put(KEY_CITY, city);
                    params.put(KEY_P_CONS,p_cons);
                    params.put(KEY_PROFILE_IMAGE_URL,profileImageUrl);
                    Log.v("value of gps ", "____lat and longnew" + city);
                    params.put(KEY_CONS, consti);
                    params.put(KEY_WARD, ward);
                    params.put(KEY_USER_TYPE, "U");
                    params.put(KEY_USER_PIN, pin);


                    return params;
                }
            };
            MyApplication.getInstance().addToRequestQueue(requset);
        } else {
            Toast.makeText(getApplicationContext(), "no internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only a Facebook session is handled: the SDK logs out, the session is cleared and Login
     * starts on a cleared task. super.onBackPressed is never called, so for any other session the
     * back press has no effect.
     */
    @Override
    public void onBackPressed() {
        if (session1.isLoggedInfacebook()) {

            LoginManager.getInstance().logOut();
            session1.setLogin(false);

            // Clears the editor before clearSession, so pending edits are dropped along with the
            // stored session.
            session1.editor.clear();
            session1.clearSession();
            Log.v("value of gps canid", "____lat and longfaebook");
            Intent intent = new Intent(SelectYourCons.this, Login.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {

        // Dismisses before super.onDestroy so the dialog window is not left attached to a
        // destroyed activity.
        dismissProgressDialog();

        super.onDestroy();

        Log.v("value of gps Statesend", "____destroydestroy");

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.v("value of gps Statesend", "____destroyonStart");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume. Unregistering a receiver that is not registered
        // throws, so the two must stay matched.
        unregisterReceiver(connectivityReceiver);
        Log.v("value of gps Statesend", "____destroyonPouse");
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
        // Makes this activity the target of onNetworkConnectionChanged each time it resumes.
        MyApplication.getInstance().setConnectivityListener(this);
    }

    /**
     * Creates the dialog once, non-cancelable so the user cannot dismiss it by tapping. Later
     * calls just show the same instance again.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }

        pDialog.show();
    }

    private void dismissProgressDialog() {
        // Guards the case where no dialog exists yet and the case where it is already hidden, so
        // callbacks can call this freely.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    /**
     * Builds and connects the client, then asks Play services whether the current settings meet a
     * default LocationRequest. setAlwaysShow(true) makes the resolution dialog appear without a
     * "never" choice. Because everything is inside the null check, only the first call in an
     * instance does anything.
     */
    private void GpsturnOn() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(SelectYourCons.this).addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            googleApiClient.connect();
            LocationRequest locationRequest = LocationRequest.create();
            PendingResult<LocationSettingsResult> result;

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);
            result = LocationServices.SettingsApi
                    .checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    final LocationSettingsStates state = result
                            .getLocationSettingsStates();
                    switch (status.getStatusCode()) {
                        // Settings already fine: location_provider runs on the main thread after a
                        // 1000 ms Handler delay.
                        case LocationSettingsStatusCodes.SUCCESS: {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            location_provider();
                                        }
                                    }, 1000);
                                }
                            });
                            break;
                        }
                        // Opens the system dialog to change settings; its outcome comes back to
                        // onActivityResult under request code 1000. A failed send is swallowed.
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED: {
                            try {
                                status.startResolutionForResult(
                                        SelectYourCons.this, 1000);
                            } catch (IntentSender.SendIntentException e) {

                            }
                            break;
                        }
                        // Settings cannot be changed from here, so no pin prefill happens through
                        // this path.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE: {
                            break;
                        }

                    }
                }
            });
        }
    }

    /**
     * Requires the fine-location permission, then enabled location, then a running
     * AppLocationService, before copying LocationAddress.getPIN into etpin. A missing permission
     * triggers a request, and disabled location calls GpsturnOn.
     */
    private void location_provider() {
        if (isLocationAllowed()) {
            boolean gps = MyApplication.isLocationEnabled(getApplicationContext());
            if (gps) {

                if (isMyServiceRunning()) {

                    LocationAddress locationAddress = new LocationAddress(getApplicationContext());
                    String pin  = locationAddress.getPIN();
                    etpin.setText(pin);

                } else {
                    // Starts the service when it is not running, then reads the pin straight away
                    // in the same call.
                    startService(new Intent(this, AppLocationService.class));

                    LocationAddress locationAddress = new LocationAddress(getApplicationContext());
                    String pin  = locationAddress.getPIN();

                    etpin.setText(pin);
                }
            } else {

                GpsturnOn();
            }
        } else {

            requestLocationPermission();
        }
    }


    //We are calling this method to check the permission status
    private boolean isLocationAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }

    //Requesting permission
    private void requestLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

        }
        // Asked every time, whatever the rationale check says; the answer arrives in
        // onRequestPermissionsResult under code 23.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                LOCATION_PERMISSION_CODE);
    }

    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        //Checking the request code of our request
        if (requestCode == LOCATION_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Retries the whole prefill chain once fine location is granted.
                location_provider();

            } else {
                Toast.makeText(getApplicationContext(), "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Scans running services for one whose class name equals AppLocationService's fully qualified
     * name.
     */
    private boolean isMyServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (AppLocationService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // Matches the request code passed to startResolutionForResult in GpsturnOn.
            case 1000:
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        String result = data.getStringExtra("result");
                        // The user accepted the settings change, so the pin prefill is attempted
                        // again.
                        location_provider();
                        location_provider();
                        String pin = etpin.getText().toString().trim();
                        if (pin==null){
                            location_provider();
                        }

                        break;
                    }
                    case Activity.RESULT_CANCELED: {
                        // Calls GpsturnOn after the user declines; googleApiClient is already set
                        // at this point, so this returns without showing the settings dialog
                        // again.
                        GpsturnOn();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
        }

    }

    /**
     * Checks every field without stopping at the first failure, so all invalid fields get an error
     * marker in one pass. Placeholder texts count as empty and are compared ignoring case.
     */
    public boolean validate() {
        boolean valid = true;

        // Only the length is checked: "12345" fails, "123456" passes, and "12a456" also passes.
        if (etpin.getText().toString().isEmpty() || etpin.getText().toString().length() != 6) {
            etpin.setError("enter a valid pin address");
            valid = false;
        } else {
            etpin.setError(null);
        }
        // The state is only checked for empty text; no placeholder comparison is made for it.
        if (tvstate.getText().toString().isEmpty()) {
            tvstate.setError("select state");
            valid = false;
        } else {
            tvstate.setError(null);
        }
        if (tvcity.getText().toString().isEmpty()||(tvcity.getText().toString().equalsIgnoreCase("Select Parliament Assembly"))) {
            tvcity.setError("Select Parliament Assembly");
            valid = false;
        } else {
            tvcity.setError(null);
        }
        // The handlers set "Select City", which matches "select city" here because of
        // equalsIgnoreCase.
        if (tvPar_ConsAssembaly.getText().toString().isEmpty()||(tvPar_ConsAssembaly.getText().toString().equalsIgnoreCase("select city"))) {
            tvPar_ConsAssembaly.setError("select city");
            valid = false;
        } else {
            tvPar_ConsAssembaly.setError(null);
        }

        if (tvconst.getText().toString().isEmpty()||(tvconst.getText().toString().equalsIgnoreCase("Select Legislative Assembly"))) {
            tvconst.setError("Select Legislative Assembly");
            valid = false;
        } else {
            tvconst.setError(null);
        }
        if (tvward.getText().toString().isEmpty()||(tvward.getText().toString().equalsIgnoreCase("Select Ward"))) {
            tvward.setError("Select Ward");
            valid = false;
        } else {
            tvward.setError(null);
        }
        return valid;
    }

    /**
     * Lists the loaded state names. With no states loaded yet, the dialog shows only its title.
     */
    public void ShowAlertDialogWithStateListview() {
        List<String> stateList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            stateList.add(list.get(i).getName());

        }
        final CharSequence[] listS = stateList.toArray(new String[stateList.size()]);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SelectYourCons.this);
        dialogBuilder.setTitle("State");
        dialogBuilder.setItems(listS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // A new state resets every lower level to its placeholder and empties its list
                // before fetching cities; sendState appends, so without the clears old entries
                // would mix with new ones.
                slectstate = listS[item].toString();
                tvstate.setText(slectstate);
                tvcity.setText("Select Parliament Assembly");
                tvPar_ConsAssembaly.setText("Select City");
                tvconst.setText("Select Legislative Assembly");
                tvward.setText("Select Ward");
                listcity.clear();
                listp_cons.clear();
                listconst.clear();
                listward.clear();
                sendState(slectstate);
            }
        });
        AlertDialog alertDialogObject = dialogBuilder.create();
        alertDialogObject.show();
    }

    /**
     * Offers listcity under the title "Parliament Assembly"; a pick resets the three levels below
     * and fetches listp_cons for the chosen value and state.
     */
    private void ShowAlertDialogWithCityListview() {
        List<String> cityList = new ArrayList<String>();
        for (int i = 0; i < listcity.size(); i++) {
            cityList.add(listcity.get(i).getName());

        }
        final CharSequence[] listC = cityList.toArray(new String[cityList.size()]);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SelectYourCons.this);
        dialogBuilder.setTitle("Parliament Assembly");
        dialogBuilder.setItems(listC, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                selectcity = listC[item].toString();
                tvcity.setText(selectcity);
                tvPar_ConsAssembaly.setText("Select City");
                tvconst.setText("Select Legislative Assembly");
                tvward.setText("Select Ward");
                listp_cons.clear();
                listconst.clear();
                listward.clear();
                send_p_cons(selectcity,slectstate);

            }
        });
        AlertDialog alertDialogObject = dialogBuilder.create();
        alertDialogObject.show();
    }
    /**
     * Offers listp_cons under the title "City"; a pick resets the legislative assembly and ward,
     * then calls send with all three choices made so far.
     */
    private void ShowAlertDialogWithP_ConsListview(){
        List<String> p_consList = new ArrayList<String>();
        for (int i = 0; i < listp_cons.size(); i++) {
            p_consList.add(listp_cons.get(i).getName());

        }
        final CharSequence[] listP_Cons = p_consList.toArray(new String[p_consList.size()]);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SelectYourCons.this);
        dialogBuilder.setTitle("City");
        dialogBuilder.setItems(listP_Cons, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                selectParliamentConstituency = listP_Cons[item].toString();
                tvPar_ConsAssembaly.setText(selectParliamentConstituency);
                tvconst.setText("Select Legislative Assembly");
                tvward.setText("Select Ward");
                listconst.clear();
                listward.clear();
                send(selectParliamentConstituency,selectcity,slectstate);
            }
        });
        AlertDialog alertDialogObject = dialogBuilder.create();
        alertDialogObject.show();

    }

    /**
     * A pick clears the ward list and requests wards, keyed by all four choices made above.
     */
    private void ShowAlertDialogWithConsListview() {
        List<String> consList = new ArrayList<String>();
        for (int i = 0; i < listconst.size(); i++) {
            consList.add(listconst.get(i).getName());

        }
        final CharSequence[] listCons = consList.toArray(new String[consList.size()]);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SelectYourCons.this);
        dialogBuilder.setTitle("Legislative Assembly");
        dialogBuilder.setItems(listCons, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                selectconst = listCons[item].toString();
                tvconst.setText(selectconst);
                tvward.setText("Select Ward");
                listward.clear();
                sendAll(selectconst,selectParliamentConstituency,selectcity,slectstate);

            }
        });
        AlertDialog alertDialogObject = dialogBuilder.create();
        alertDialogObject.show();
    }

    /**
     * Last level: the pick is only stored and shown, and no request follows.
     */
    private void ShowAlertDialogWithWardListview() {
        List<String> wardList = new ArrayList<String>();
        for (int i = 0; i < listward.size(); i++) {
            wardList.add(listward.get(i).getName());

        }
        final CharSequence[] wardCons = wardList.toArray(new String[wardList.size()]);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SelectYourCons.this);
        dialogBuilder.setTitle("Ward");
        dialogBuilder.setItems(wardCons, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                selectward = wardCons[item].toString();
                tvward.setText(selectward);


            }
        });
        AlertDialog alertDialogObject = dialogBuilder.create();
        alertDialogObject.show();
    }

    /**
     * Posts the API key and state, then appends each "City" value from "categories" to listcity.
     * It relies on the caller having cleared listcity.
     */
    private void sendState(final String state) {
        if (MyApplication.isConnectingToInternet(getApplicationContext())) {
            showProgressDialog();
            SessionManager.loadDataofSocialData();
            Log.v("value of gps Statesend", "____lat and long" + state);
            StringRequest cityRequest = new StringRequest(Request.Method.POST,
                    Config.URL_REQUEST_CITY,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (response != null) {
                                try {

                                    JSONArray category = new JSONObject(response).getJSONArray("categories");

                                    for (int i = 0; category.length() > i; i++) {
                                        JSONObject jsonCategory = (JSONObject) category.get(i);
                                        listcity.add(new Category(jsonCategory.getString("City")));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Dismissed after parsing whether or not it threw, so a bad
                                // payload still releases the dialog.
                                dismissProgressDialog();
                            } else {
                                Log.e("JSON Data", "Didn't receive any data from server!");
                                dismissProgressDialog();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Shows Volley's error text; listcity keeps whatever it held, which is empty
                    // after a state pick.
                    Toast.makeText(SelectYourCons.this, error.toString(), Toast.LENGTH_LONG).show();
                    dismissProgressDialog();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> cityParams = new HashMap<String, String>();
                    cityParams.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                    cityParams.put(KEY_STATE, state);
                    Log.v("value of gps map", "____lat and long" + state);
                    return cityParams;

                }

            };
            MyApplication.getInstance().addToRequestQueue(cityRequest);
        } else {
            Toast.makeText(getApplicationContext(), "no internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts state and the "Parliament Assembly" pick under "dist", then appends each "Parliament"
     * value to listp_cons.
     */
    private void send_p_cons(final String dist, final String state) {
        Log.v("value_________", "ccheck_____" + dist);
        Log.v("value_________", "ccheck_____" + state);
        if (MyApplication.isConnectingToInternet(getApplicationContext())){
            showProgressDialog();
            SessionManager.loadDataofSocialData();

            StringRequest sendRequestCons = new StringRequest(Request.Method.POST,
                    Config.URL_REQUEST_P_CONST,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (response != null) {
                                try {

                                    JSONArray constituency = new JSONObject(response).getJSONArray("categories");

                                    for (int i = 0;constituency.length()>i;i++) {
                                        JSONObject jsonObject = (JSONObject) constituency.get(i);
                                        listp_cons.add(new Category(jsonObject.getString("Parliament")));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                dismissProgressDialog();
                            } else {
                                Log.e("JSON Data", "Didn't receive any data from server!");
                                dismissProgressDialog();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(SelectYourCons.this, error.toString(), Toast.LENGTH_LONG).show();
                    dismissProgressDialog();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> sendForCons = new HashMap<String, String>();
                    sendForCons.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                    sendForCons.put(KEY_CITY, dist);
                    sendForCons.put(KEY_STATE, state);

                    return sendForCons;
                }
            };
            MyApplication.getInstance().addToRequestQueue(sendRequestCons);
        }else {
            Toast.makeText(getApplicationContext(),"no internet", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Posts all four choices plus the API key and appends each "Ward" value to listward. On a null
     * body, listward is also cleared.
     */
    private void sendAll(final String consti, final String p_consti, final String dist, final String state) {
        Log.v("value_________", "ccheck_____" + p_consti);
        Log.v("value_________", "ccheck_____" + state);
        Log.v("value_________", "ccheck_____" + dist);
        Log.v("value_________", "ccheck_____" + consti);
        if (MyApplication.isConnectingToInternet(getApplicationContext())){
            showProgressDialog();
            SessionManager.loadDataofSocialData();
            Log.v("checkpiiner2", "spinner_________" + consti);
            Log.v("checkpiiner3", "spinner_________" + p_consti);
            Log.v("checkpiiner4", "spinner_________" + dist);
            Log.v("checkpiiner5", "spinner_________" + state);
            StringRequest sendRequestCons = new StringRequest(Request.Method.POST,
                    Config.URL_REQUEST_WARD,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (response != null) {
                                try {

                                    JSONArray constituency = new JSONObject(response).getJSONArray("categories");

                                    for (int i = 0;constituency.length()>i;i++) {
                                        JSONObject jsonObject = (JSONObject) constituency.get(i);
                                        listward.add(new Category(jsonObject.getString("Ward")));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                dismissProgressDialog();
                            } else {
                                Log.e("JSON Data", "Didn't receive any data from server!");
                                dismissProgressDialog();
                                listward.clear();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressDialog();

                    Toast.makeText(SelectYourCons.this, "no data yet", Toast.LENGTH_LONG).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> sendForWard = new HashMap<String, String>();
                    sendForWard.put(KEY_CONS, consti);
                    sendForWard.put(KEY_CITY, dist);
                    sendForWard.put(KEY_STATE, state);
                    sendForWard.put(KEY_P_CONS, p_consti);
                    sendForWard.put(MyApplication.APIKEY, SessionManager.getAPIKEY());

                    return sendForWard;
                }
            };
            MyApplication.getInstance().addToRequestQueue(sendRequestCons);
        }
        else {
            Toast.makeText(getApplicationContext(),"no internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts state, the "Parliament Assembly" pick under "dist" and the "City" pick under "pcons",
     * then appends each "Constituency" value to listconst.
     */
    private void send(final String p_cons, final String dist, final String state) {
        Log.v("value_________", "ccheck_____" + p_cons);
        Log.v("value_________", "ccheck_____" + state);
        Log.v("value_________", "ccheck_____" + dist);
        if (MyApplication.isConnectingToInternet(getApplicationContext())){
            showProgressDialog();
            SessionManager.loadDataofSocialData();

            Log.v("checkpiiner", "spinner_________" + p_cons);
            StringRequest sendRequestCons = new StringRequest(Request.Method.POST,
                    Config.URL_REQUEST_CONST,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (response != null) {
                                try {

                                    JSONArray constituency = new JSONObject(response).getJSONArray("categories");

                                    for (int i = 0;constituency.length()>i;i++) {
                                        JSONObject jsonObject = (JSONObject) constituency.get(i);
                                        listconst.add(new Category(jsonObject.getString("Constituency")));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                dismissProgressDialog();
                            } else {
                                Log.e("JSON Data", "Didn't receive any data from server!");
                                dismissProgressDialog();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(SelectYourCons.this, error.toString(), Toast.LENGTH_LONG).show();
                    dismissProgressDialog();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> sendForCons = new HashMap<String, String>();
                    sendForCons.put(MyApplication.APIKEY,SessionManager.getAPIKEY());
                    sendForCons.put(KEY_CITY, dist);
                    sendForCons.put(KEY_STATE, state);
                    sendForCons.put(KEY_P_CONS,p_cons);

                    return sendForCons;
                }
            };
            MyApplication.getInstance().addToRequestQueue(sendRequestCons);
        }else {
            Toast.makeText(getApplicationContext(),"no internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops AppLocationService once the activity is no longer visible; location_provider starts it
     * again when it next runs.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.v("stop", "___check");
        if (isMyServiceRunning()) {
            stopService(new Intent(SelectYourCons.this, AppLocationService.class));
        }
    }
    /**
     * Fetches the stored registration record keyed by SessionManager.getTwitterid, and hands a
     * non-null response to parseJsonFeed, which finishes the flow.
     */
    private void getregistration_detail_twitter() {
        showProgressDialog();
        SessionManager.loadDataofSocialData();
        HashMap<String, String> parems = new HashMap<String, String>();
        parems.put("userid", SessionManager.getTwitterid());


        CustomRequest customRequest = new CustomRequest(Request.Method.POST,
                Config.GET_REGISTRATION_DETAIL_TWITTER, parems,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            parseJsonFeed(response);
                            Log.v("value of gps Statesend", "__twitter" + SessionManager.getTwitterid());

                        } else {
                            Toast.makeText(getApplicationContext(), "nothing", Toast.LENGTH_LONG).show();
                            dismissProgressDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
            }
        });

        MyApplication.getInstance().addToRequestQueue(customRequest);
    }

    /**
     * Same lookup for the Facebook endpoint, keyed by the same SessionManager.getTwitterid value;
     * unlike the other variant, it does not show the progress dialog first.
     */
    private void getregistration_detail_facebook() {
        HashMap<String, String> parems = new HashMap<String, String>();
        SessionManager.loadDataofSocialData();
        parems.put("userid", SessionManager.getTwitterid());


        CustomRequest customRequest = new CustomRequest(Request.Method.POST,
                Config.GET_REGISTRATION_DETAIL_FACEBOOK, parems,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            parseJsonFeed(response);
                            Log.v("value of gps Statesend", "__twitter" + SessionManager.getTwitterid());
                        } else {
                            dismissProgressDialog();
                            Toast.makeText(getApplicationContext(), "nothing", Toast.LENGTH_LONG).show();

                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
            }
        });

        MyApplication.getInstance().addToRequestQueue(customRequest);
    }


    /**
     * Copies the registration record into SessionManager, then opens PlatformPage and finishes.
     * Any JSONException stops the flow before anything is stored or any navigation happens.
     */
    private void parseJsonFeed(JSONObject response) {
        String userId = null;
        String cityName = null;
        String constituency = null;
        String ward = null;
        String state = null;
        String imageLocation = null;
        String apikey=null;
        String userPin=null;
        String p_cons=null;

        try {

            JSONArray category = response.getJSONArray("categories");

            // Each element overwrites the locals, so with two elements only the second one's
            // values are stored. With an empty array, every value stays null and nulls are stored.
            for (int i = 0; category.length() > i; i++) {
                JSONObject jsonCategory = (JSONObject) category.get(i);
                userId= jsonCategory.getString("User_Code");

                // "ImageLocation" and "City" may be JSON null; the other fields use getString,
                // which throws when the key is absent and aborts the whole parse.
                if(jsonCategory.isNull("ImageLocation"))
                {
                     imageLocation= null;
                }
                else {
                    imageLocation = jsonCategory.getString("ImageLocation");
                }

                // The profile image is only replaced when the record has one, so a null keeps the
                // earlier value.
                if (imageLocation != null) {
                    SessionManager.setKeyProfile(imageLocation);
                }
                apikey= jsonCategory.getString("apikey");
                if(jsonCategory.isNull("City"))
                {
                    cityName= null;
                }
                else {
                    cityName = jsonCategory.getString("City");
                }
                constituency = jsonCategory.getString("Constituency");
                ward = jsonCategory.getString("Ward");
                state = jsonCategory.getString("State");
                userPin = jsonCategory.getString("Pincode");
                p_cons = jsonCategory.getString("Parliament");
                Log.v("value of gps Statesend", "__twitter" + cityName);
                Log.v("value of gps Statesend", "__twitter" + SessionManager.getWebUserId());
                Log.v("value of gps Statesend", "__twitter" + ward);
                Log.v("value of gps Statesend", "__twitter" + imageLocation);
            }

            // Every setter runs before StoreSocialMediaData, so it sees the values from this
            // record.
            SessionManager.setAPIKEY(apikey);
            SessionManager.setUserCityName(cityName);
            SessionManager.setpin(userPin);
            SessionManager.setP_CONSTI(p_cons);
            SessionManager.setWARD(ward);
            SessionManager.setCONSTI(constituency);
            SessionManager.setSTATE(state);
            SessionManager.setWEBUSERID(userId);
            SessionManager.StoreSocialMediaData();
            dismissProgressDialog();
            Toast.makeText(getApplicationContext(), "Successfully login", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(SelectYourCons.this, PlatformPage.class);
            // Clears the activities above PlatformPage in its task and passes on the name and
            // image URL from the launch intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("username", facename);
            intent.putExtra("image_url", profileImageUrl);
            startActivity(intent);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure, the user stays on this screen with the dialog hidden and no
            // message.
            dismissProgressDialog();
        }
    }

}
