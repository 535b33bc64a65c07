/*
 * Shows one survey's title, its five point texts, its posting date and the Agree, Disagree and Not
 * Sure tallies for each point, and lets the user post an answer for every point. onCreate puts the
 * launching intent's row id into the shared params map, binds views and listeners in inti, then
 * requests the survey with fetchData, whose reply parseJsonFeed writes into the views while
 * keeping Row_ID for the submit. Each radio group's listener stores a label in point1..point5,
 * validate requires all five, and setSend_survey_response posts them with Row_ID and the session
 * user id before opening PlatformPage. A broadcast receiver registered between onResume and
 * onPause reports connectivity changes to showSnack, which refetches when online and shows a long
 * Snackbar when offline.
 */
package bt.bahaman.tech.roshni.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import bt.bahaman.tech.roshni.utils.ConnectivityReceiver;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the connectivity listener so that onResume can hand this activity to the application,
 * letting onNetworkConnectionChanged be called on each change.
 */
public class SurveyDetail extends AppCompatActivity implements
        ConnectivityReceiver.ConnectivityReceiverListener {


    /**
     * Disagree tally per point, filled from the pN_Disagree keys in parseJsonFeed and set to "0"
     * when the key is missing or null.
     */
    TextView tvDisagreeCountP1;
    TextView tvDisagreeCountP2;
    TextView tvDisagreeCountP3;
    TextView tvDisagreeCountP4;
    TextView tvDisagreeCountP5;

    /**
     * Agree tally per point, filled from the pN_Agree keys, with the same "0" default.
     */
    TextView tvAgreeCountP1;
    TextView tvAgreeCountP2;
    TextView tvAgreeCountP3;
    TextView tvAgreeCountP4;
    TextView tvAgreeCountP5;

    /**
     * Not Sure tally per point, filled from the pN_Notsure keys, with the same "0" default.
     */
    TextView tvNotSureCountP1;
    TextView tvNotSureCountP2;
    TextView tvNotSureCountP3;
    TextView tvNotSureCountP4;
    TextView tvNotSureCountP5;

    /**
     * Anchor view for the offline Snackbar in showSnack; bound from R.id.tvmain.
     */
    RelativeLayout relativeLayout;

    TextView survey_created_date;
    TextView survey_title;
    TextView survey_p1;
    TextView survey_p2;
    TextView survey_p3;
    TextView survey_p4;
    TextView survey_p5;
    private ProgressDialog pDialog;

    /**
     * Row id from the launching intent's "rowid" extra; being static, it is shared by every
     * instance of this activity and each new launch overwrites it.
     */
    private static String rowid;
    Toolbar toolbar;
    public String title;

    /**
     * POST parameters for fetchData, holding rowid and the API key; filled once in onCreate and
     * reused by every later refetch.
     */
    private HashMap<String, String> params = new HashMap<String, String>();
    /**
     * Row id as the server returns it; null until parseJsonFeed reads one. The submit button sends
     * this value, not rowid.
     */
    public String Row_ID;
    Intent intent;
    AppCompatButton send_survey_response;

    RadioGroup radioGroup1;
    RadioGroup radioGroup2;
    RadioGroup radioGroup3;
    RadioGroup radioGroup4;
    RadioGroup radioGroup5;

    /**
     * Chosen answer per point: null until the matching radio group is checked, then one of
     * "Agree", "Disagree" or "Not Sure".
     */
    public String point1 = null;
    public String point2 = null;
    public String point3 = null;
    public String point4 = null;
    public String point5 = null;

    /**
     * Only receives connectivity broadcasts between onResume, which registers it, and onPause,
     * which unregisters it.
     */
    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before inti, because every findViewById there searches this
        // content view.
        setContentView(R.layout.activity_survey_detail);
        // Runs before SessionManager.getAPIKEY below and before getWebUserId is used on submit.
        SessionManager.loadDataofSocialData();
        intent = getIntent();
        // If the intent lacks the extra, getStringExtra returns null and that null is what goes
        // into params.
        rowid = intent.getStringExtra("rowid");
        params.put("rowid", rowid);
        params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        // Views must be bound before fetchData, since parseJsonFeed writes straight into them when
        // the reply arrives.
        inti();
        fetchData();

        // When ConnectivityReceiver.isConnected reports a connection, showSnack calls fetchData,
        // so the survey is requested a second time; offline it only shows the Snackbar.
        checkConnection();
    }

    /**
     * Binds every view and wires the toolbar back arrow, the submit button and the five radio
     * groups; the radio listeners are the only code that writes point1..point5.
     */
    private void inti() {


        tvDisagreeCountP1 = (TextView) findViewById(R.id.tvDisagreeCountP1);
        tvDisagreeCountP2 = (TextView) findViewById(R.id.tvDisagreeCountP2);
        tvDisagreeCountP3 = (TextView) findViewById(R.id.tvDisagreeCountP3);
        tvDisagreeCountP4 = (TextView) findViewById(R.id.tvDisagreeCountP4);
        tvDisagreeCountP5 = (TextView) findViewById(R.id.tvDisagreeCountP5);

        tvAgreeCountP1 = (TextView) findViewById(R.id.tvAgreeCountP1);
        tvAgreeCountP2 = (TextView) findViewById(R.id.tvAgreeCountP2);
        tvAgreeCountP3 = (TextView) findViewById(R.id.tvAgreeCountP3);
        tvAgreeCountP4 = (TextView) findViewById(R.id.tvAgreeCountP4);
        tvAgreeCountP5 = (TextView) findViewById(R.id.tvAgreeCountP5);


        tvNotSureCountP1 = (TextView) findViewById(R.id.tvNotSureCountP1);
        tvNotSureCountP2 = (TextView) findViewById(R.id.tvNotSureCountP2);
        tvNotSureCountP3 = (TextView) findViewById(R.id.tvNotSureCountP3);
        tvNotSureCountP4 = (TextView) findViewById(R.id.tvNotSureCountP4);
        tvNotSureCountP5 = (TextView) findViewById(R.id.tvNotSureCountP5);

        relativeLayout = (RelativeLayout) findViewById(R.id.tvmain);

        survey_created_date = (TextView) findViewById(R.id.survey_created_date);
        survey_title = (TextView) findViewById(R.id.survey_title);
        survey_p1 = (TextView) findViewById(R.id.survey_p1);
        survey_p2 = (TextView) findViewById(R.id.survey_p2);
        survey_p3 = (TextView) findViewById(R.id.survey_p3);
        survey_p4 = (TextView) findViewById(R.id.survey_p4);
        survey_p5 = (TextView) findViewById(R.id.survey_p5);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        assert toolbar != null;
        getSupportActionBar().setTitle("Survey Detail");
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The back arrow closes the activity and plays the bottom_in/top_out animation pair.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });


        send_survey_response = (AppCompatButton) findViewById(R.id.send_survey_response);
        send_survey_response.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends only once every point has an answer; Row_ID is passed as it stands at that
                // moment.
                if (validate()) {

                    setSend_survey_response(point1, point2, point3, point4, point5, Row_ID, SessionManager.getWebUserId());

                } else {
                    Toast.makeText(getApplicationContext(), "please give response ", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Group numbering is offset from the ids: radioG feeds point 1, radioG1 point 2, and so on
        // up to radioG4 for point 5.
        radioGroup1 = (RadioGroup) findViewById(R.id.radioG);
        radioGroup2 = (RadioGroup) findViewById(R.id.radioG1);
        radioGroup3 = (RadioGroup) findViewById(R.id.radioG2);
        radioGroup4 = (RadioGroup) findViewById(R.id.radioG3);
        radioGroup5 = (RadioGroup) findViewById(R.id.radioG4);


        // Turns the checked button id into the label sent to the server; an id with no case, such
        // as -1 after the group is cleared, leaves point1 as it was.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rp1_Agree:
                        point1 = "Agree";
                        break;
                    case R.id.rp1_Disgree:
                        point1 = "Disagree";
                        break;
                    case R.id.rp1_notsure:
                        point1 = "Not Sure";
                        break;
                }
            }
        });

        // Same mapping as for point 1; the Disagree button id in this group and the next three is
        // spelled rpN_DisAgree.
        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rp2_Agree:
                        point2 = "Agree";
                        break;
                    case R.id.rp2_DisAgree:
                        point2 = "Disagree";
                        break;
                    case R.id.rp2_notsure:
                        point2 = "Not Sure";
                        break;
                }
            }
        });

        radioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rp3_Agree:
                        point3 = "Agree";
                        break;
                    case R.id.rp3_DisAgree:
                        point3 = "Disagree";
                        break;
                    case R.id.rp3_notsure:
                        point3 = "Not Sure";
                        break;
                }
            }
        });

        radioGroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rp4_Agree:
                        point4 = "Agree";
                        break;
                    case R.id.rp4_DisAgree:
                        point4 = "Disagree";
                        break;
                    case R.id.rp4_notsure:
                        point4 = "Not Sure";
                        break;
                }
            }
        });


        radioGroup5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rp5_Agree:
                        point5 = "Agree";
                        break;
                    case R.id.rp5_DisAgree:
                        point5 = "Disagree";
                        break;
                    case R.id.rp5_notsure:
                        point5 = "Not Sure";
                        break;
                }
            }
        });

    }

    /**
     * Reads the current state once at startup; later changes arrive through
     * onNetworkConnectionChanged.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * Online starts fetchData; offline builds a Snackbar on relativeLayout whose setDuration of
     * 10000 ms replaces the LENGTH_LONG given to make.
     */
    private void showSnack(boolean isConnected) {
        if (isConnected) {
            fetchData();
        } else {
            Snackbar snackbar = Snackbar
                    .make(relativeLayout, "No internet connection!", Snackbar.LENGTH_LONG)
                    .setActionTextColor(Color.RED)
                    .setDuration(10000)
                    .setAction("UNDO", new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {

                        }
                    });

            View sbView = snackbar.getView();

            // The message TextView is found by the design library's snackbar_text id so its text
            // can be recoloured yellow.
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }


    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // A reconnect refetches the survey and a disconnect shows the offline Snackbar.
        showSnack(isConnected);
    }

    @Override
    protected void onPause() {
        // Kept paired with registerReceiver in onResume, since unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        super.onPause();
        // unregister the broadcast receiver
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // register the broadcast receiver
        final IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registering on each resume pairs with the unregister in onPause, so returning to the
        // activity resumes connectivity updates.
        registerReceiver(connectivityReceiver, intentFilter);

        // register connection status listener
        MyApplication.getInstance().setConnectivityListener(this);
    }


    /**
     * Shows the progress dialog, then POSTs params through CustomRequest, which delivers a
     * JSONObject; success parses the reply and dismisses the dialog, an error dismisses it and
     * toasts "No Feed Yet".
     */
    private void fetchData() {

        showProgressDialog();


        CustomRequest jsonReq = new CustomRequest(Request.Method.POST,
                "https://survey-host.example/democracy/include/get_politician_survey.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // parseJsonFeed runs before the dismiss, so the views are filled while the
                        // dialog is still up.
                        if (response != null) {
                            parseJsonFeed(response);
                            dismissProgressDialog();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                Toast.makeText(getApplicationContext(), "No Feed Yet", Toast.LENGTH_LONG).show();

            }
        });


        // Volley runs the request off the main thread and delivers both callbacks on the main
        // thread, which is why they can touch views directly.
        MyApplication.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Expects a success flag plus a civicissue array; any success value other than 1 shows the
     * server's message instead. Every array element writes into the same views, so with several
     * elements the last one is what stays on screen, and an empty array leaves the views
     * unchanged.
     */
    private void parseJsonFeed(JSONObject response) {
        try {
            int success = response.getInt("success");
            if (success == 1) {
                JSONArray feedArray = response.getJSONArray("civicissue");
                for (int i = 0; feedArray.length() > i; i++) {

                    JSONObject feedObj = (JSONObject) feedArray.get(i);
                    // isNull is true both for a missing key and for JSON null, so either case
                    // yields null here instead of the JSONException that getString throws for a
                    // missing key.
                    if (feedObj.isNull("title")) {
                        title = null;
                    } else {
                        title = feedObj.getString("title");
                    }

                    if (feedObj.isNull("Row_ID")) {
                        Row_ID = null;
                    } else {
                        Row_ID = feedObj.getString("Row_ID");
                    }

                    // The point texts and the date use the same isNull-then-getString pattern as
                    // title, defaulting to null.
                    String pointText1 = null;
                    String pointText2 = null;
                    String pointText3 = null;
                    String pointText4 = null;
                    String pointText5 = null;
                    String date = null;

                    if (feedObj.isNull("sur_p1")) {
                        pointText1 = null;
                    } else {
                        pointText1 = feedObj.getString("sur_p1");
                    }
                    if (feedObj.isNull("sur_p2")) {
                        pointText2 = null;
                    } else {
                        pointText2 = feedObj.getString("sur_p2");
                    }
                    if (feedObj.isNull("sur_p3")) {
                        pointText3 = null;
                    } else {
                        pointText3 = feedObj.getString("sur_p3");
                    }
                    if (feedObj.isNull("sur_p4")) {
                        pointText4 = null;
                    } else {
                        pointText4 = feedObj.getString("sur_p4");
                    }
                    if (feedObj.isNull("sur_p5")) {
                        pointText5 = null;
                    } else {
                        pointText5 = feedObj.getString("sur_p5");
                    }
                    if (feedObj.isNull("created_date")) {
                        date = null;
                    } else {
                        date = feedObj.getString("created_date");
                    }


                    String agree_point1 = null;
                    String disagree_point1 = null;
                    String notsure_point1 = null;

                    // Missing or null tallies become "0" so each count view shows a number;
                    // getString also converts a numeric JSON value, e.g. 12 becomes "12".
                    if (feedObj.isNull("p1_Agree")) {
                        agree_point1 = "0";
                    } else {
                        agree_point1 = feedObj.getString("p1_Agree");
                    }
                    if (feedObj.isNull("p1_Disagree")) {
                        disagree_point1 = "0";
                    } else {
                        disagree_point1 = feedObj.getString("p1_Disagree");
                    }
                    if (feedObj.isNull("p1_Notsure")) {
                        notsure_point1 = "0";
                    } else {
                        notsure_point1 = feedObj.getString("p1_Notsure");
                    }


                    String agree_point2 = null;
                    String disagree_point2 = null;
                    String notsure_point2 = null;

                    if (feedObj.isNull("p2_Agree")) {
                        agree_point2 = "0";
                    } else {
                        agree_point2 = feedObj.getString("p2_Agree");
                    }
                    if (feedObj.isNull("p2_Disagree")) {
                        disagree_point2 = "0";
                    } else {
                        disagree_point2 = feedObj.getString("p2_Disagree");
                    }
                    if (feedObj.isNull("p2_Notsure")) {
                        notsure_point2 = "0";
                    } else {
                        notsure_point2 = feedObj.getString("p2_Notsure");
                    }

                    String agree_point3 = null;
                    String disagree_point3 = null;
                    String notsure_point3 = null;

                    if (feedObj.isNull("p3_Agree")) {
                        agree_point3 = "0";
                    } else {
                        agree_point3 = feedObj.getString("p3_Agree");
                    }
                    if (feedObj.isNull("p3_Disagree")) {
                        disagree_point3 = "0";
                    } else {
                        disagree_point3 = feedObj.getString("p3_Disagree");
                    }
                    if (feedObj.isNull("p3_Notsure")) {
                        notsure_point3 = "0";
                    } else {
                        notsure_point3 = feedObj.getString("p3_Notsure");
                    }


                    String agree_point4 = null;
                    String disagree_point4 = null;
                    String notsure_point4 = null;


                    if (feedObj.isNull("p4_Agree")) {
                        agree_point4 = "0";
                    } else {
                        agree_point4 = feedObj.getString("p4_Agree");
                    }
                    if (feedObj.isNull("p4_Disagree")) {
                        disagree_point4 = "0";
                    } else {
                        disagree_point4 = feedObj.getString("p4_Disagree");
                    }
                    if (feedObj.isNull("p4_Notsure")) {
                        notsure_point4 = "0";
                    } else {
                        notsure_point4 = feedObj.getString("p4_Notsure");
                    }

                    String agree_point5 = null;
                    String disagree_point5 = null;
                    String notsure_point5 = null;

                    if (feedObj.isNull("p5_Agree")) {
                        agree_point5 = "0";
                    } else {
                        agree_point5 = feedObj.getString("p5_Agree");
                    }
                    if (feedObj.isNull("p5_Disagree")) {
                        disagree_point5 = "0";
                    } else {
                        disagree_point5 = feedObj.getString("p5_Disagree");
                    }
                    if (feedObj.isNull("p5_Notsure")) {
                        notsure_point5 = "0";
                    } else {
                        notsure_point5 = feedObj.getString("p5_Notsure");
                    }


                    // Each point's views are written in Agree, Disagree, Not Sure order, matching
                    // the pN_ keys read above.
                    tvAgreeCountP1.setText(agree_point1);
                    tvDisagreeCountP1.setText(disagree_point1);
                    tvNotSureCountP1.setText(notsure_point1);

                    tvAgreeCountP2.setText(agree_point2);
                    tvDisagreeCountP2.setText(disagree_point2);
                    tvNotSureCountP2.setText(notsure_point2);

                    tvAgreeCountP3.setText(agree_point3);
                    tvDisagreeCountP3.setText(disagree_point3);
                    tvNotSureCountP3.setText(notsure_point3);

                    tvAgreeCountP4.setText(agree_point4);
                    tvDisagreeCountP4.setText(disagree_point4);
                    tvNotSureCountP4.setText(notsure_point4);

                    tvAgreeCountP5.setText(agree_point5);
                    tvDisagreeCountP5.setText(disagree_point5);
                    tvNotSureCountP5.setText(notsure_point5);

                    survey_title.setText(title);
                    // Each point text gets a fixed prefix, e.g. an sur_p1 of "Roads" displays as
                    // "Point 1 : Roads".
                    survey_p1.setText("Point 1 : " + pointText1);
                    survey_p2.setText("Point 2 : " + pointText2);
                    survey_p3.setText("Point 3 : " + pointText3);
                    survey_p4.setText("Point 4 : " + pointText4);
                    survey_p5.setText("Point 5 : " + pointText5);
                    survey_created_date.setText("Posted Date : " + date);

                }
            } else {
                // If message is absent, getString throws JSONException, which the catch below
                // prints before the method returns.
                Toast.makeText(getApplicationContext(), response.getString("message"), Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            // Any JSONException, such as a missing success key, stops parsing at that point; views
            // already written keep their new text.
            e.printStackTrace();
        }

    }


    /**
     * The parameters are final so the anonymous request's getParams can read them when Volley
     * builds the body; point1..point5 here shadow the fields of the same names.
     */
    private void setSend_survey_response(final String point1, final String point2, final String point3, final String point4, final String point5, final String rowid, final String uid) {

        showProgressDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://survey-host.example/democracy/include/send_response.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // On a reply the raw response text is toasted, the dialog dismissed, and
                // PlatformPage started before this activity finishes, so Back does not return to
                // the survey.
                if (response != null) {
                    Toast.makeText(getApplicationContext(), response.toString(), Toast.LENGTH_SHORT).show();
                    dismissProgressDialog();
                    Intent i = new Intent(getApplicationContext(), PlatformPage.class);
                    startActivity(i);
                    finish();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows the Volley error's message and closes the dialog; the activity stays open
                // so the user can press submit again.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            }
        }) {
            // Volley calls getParams to form-encode the POST body; the local map shadows the
            // params field, so fetchData's map is left untouched.
            @Override
            protected Map<String, String> getParams() {
                //Post Params
                Map<String, String> params = new HashMap<String, String>();
                params.put("p1", point1);
                params.put("p2", point2);
                params.put("p3", point3);
                params.put("p4", point4);
                params.put("p5", point5);
                params.put("rowid", rowid);
                params.put("uid", uid);
                // The same session API key that fetchData sends is attached here too.
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                return params;
            }
        };

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Checks all five points rather than stopping at the first gap, and one missing answer makes
     * the result false. Example: points 1 to 4 answered and point5 still null gives false, so the
     * submit button shows its toast.
     */
    public boolean validate() {
        boolean valid = true;

        if (point1 == null || point1.isEmpty()) {
            valid = false;
        }
        if (point2 == null || point2.isEmpty()) {
            valid = false;
        }
        if (point3 == null || point3.isEmpty()) {
            valid = false;
        }
        if (point4 == null || point4.isEmpty()) {
            valid = false;
        }
        if (point5 == null || point5.isEmpty()) {
            valid = false;
        }
        return valid;
    }

    /**
     * Creates the dialog once and reuses it on later calls; setCancelable(false) means the user
     * cannot dismiss it, so only dismissProgressDialog closes it.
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

    /**
     * Does nothing when no dialog was ever created or it is already hidden, so the success and
     * error paths may both call it.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
