/*
 * Shows one politician's profile in a collapsing-toolbar screen, loaded from the server by the id
 * and type passed in the launching intent. onCreate binds the views, then checkConnection hands
 * the current network state to showSnack. When connected, showSnack picks a branch by the "type"
 * extra: "P" runs fetchDatapolitics then parseJsonFeed, and "EP" runs fetchData_election_politics
 * then parseJsonFeed_election. Each branch POSTs the id and API key through Volley behind a
 * blocking progress dialog, then copies the parsed values into static string fields and on into
 * the TextViews. onResume registers the activity as the connectivity listener, and each network
 * change runs showSnack again, so a regained connection starts a fresh fetch.
 */
package bt.bahaman.tech.roshni.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import bt.bahaman.tech.roshni.utils.ConnectionDetector;
import bt.bahaman.tech.roshni.utils.ConnectivityReceiver;
import bt.bahaman.tech.roshni.volleyrequest.CustomVolleyRequest;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the connectivity listener so that network changes reach onNetworkConnectionChanged
 * and can reload the profile.
 */
public class Political_Details extends AppCompatActivity implements
        ConnectivityReceiver.ConnectivityReceiverListener{


    /**
     * Bound in intialize and written by both parse methods, so intialize must run before any
     * response arrives.
     */
    TextView politicianName1, politicianWardName, politicianCondAssembly, politicianEducation, politicianAssets, politicianCriminalCase,tvParlAssembalycandidate
            ,tvstate,tvAchivement,tvfollow,comp,appri,sugg,tvwardno,tvno_question,tvministry_profile,tvProfession,tvparty,tvpersonaldetail;
    public static final String EMAIL = "email";
    public static final String POLITICIAN_NAME = "politician_name";
    public static final String WARDNAME = "wardName";
    public static final String PROFILEIMAGE = "profileIMage";

    public static final String CONS_ASSEMBALLY = "cons_assembally";
    public static final String EDUCATION = "education";
    public static final String WARDNO = "wardno";
    public static final String PARTY = "party";

    /**
     * These fields are static, so their values outlive the activity instance. Each parse method
     * overwrites only the keys it reads, and the other fields keep whatever an earlier parse
     * stored.
     */
    public static String name,Designation,Parliament,No_Of_Appri,No_Of_Sugg,No_Of_Comp,education,Wardname,AssemblyCon,Country,city,State,wordnumber,currentparty,no_ministry,tv_no_of_question,Asset,Criminal_case,image,Win_Status,Win_Lost_By;
    public static String  No_Of_FOLLOWER,noachivement,personal,tvprofession;
    /**
     * One map is reused by both fetch methods. Each fetch puts "pid" and the API key again,
     * replacing the earlier values, so the request always carries the latest cid.
     */
    HashMap<String, String> params = new HashMap<>();
    private ImageLoader imageLoader;
    CoordinatorLayout coordinatorLayout;
    private LinearLayout layout_acsf_status;
    CollapsingToolbarLayout collapsingToolbarLayout;
    public NetworkImageView politicianPhoto;
    /**
     * Created once per instance so that onResume and onPause register and unregister the same
     * receiver object.
     */
    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_political_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be the action bar before the navigation icon and its listener are set
        // on it.
        setSupportActionBar(toolbar); // Setting the Toolbar as the ActionBar with setSupportActionBar() call
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material); /* back arrow icon */
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish so the slide animation applies to the transition back.
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                               /* goto previous  activity */
            }
        });
        // Views must be bound before checkConnection, because showSnack may use coordinatorLayout
        // and layout_acsf_status right away.
        intialize();
        checkConnection();
    }



    /**
     * Checks the network before building the dialog. When offline it only shows a toast, and no
     * dialog or request is created.
     */
    private void fetchData_election_politics(String cid) {

        boolean isNetworkAvailable = ConnectionDetector.isConnectingToInternet(this.getApplicationContext());
        if (isNetworkAvailable) {

            final ProgressDialog pDialog = new ProgressDialog(this);
            pDialog.setMessage("fetching....");
            // Not cancelable, so the dialog stays until a response or an error callback dismisses
            // it.
            pDialog.setCancelable(false);
            pDialog.setIndeterminate(true);
            pDialog.show();

            Log.v("value of gps Fragb", "____cityname_pin" +cid);

            // Called before getAPIKEY reads the key that goes into the params.
            SessionManager.loadDataofSocialData();

            params.put("pid" ,cid);

            params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
            CustomRequest customRequest = new CustomRequest(
                    Request.Method.POST, Config.POLITIC_DATA_DETAIL_ELECTION, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Volley delivers this callback on the main thread, so parsing here
                            // can update views directly.
                            if (response != null) {
                                pDialog.dismiss();
                                parseJsonFeed_election(response);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // An error only closes the dialog. No message is shown, and the views keep
                    // their earlier text.
                    pDialog.dismiss();

                }
            });
            // Adding request to request queue
            MyApplication.getInstance().addToRequestQueue(customRequest);
        }else {
            Toast.makeText(getApplicationContext() ,"no internet Connection" , Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v("onPause1" , "____startstart");
        // Matches the registerReceiver call in onResume, so the receiver is registered only while
        // the activity is in the foreground.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Listens for the system connectivity-change broadcast.
        registerReceiver(connectivityReceiver, intentFilter);
        // register connection status listener
        MyApplication.getInstance().setConnectivityListener(this);
    }

    /**
     * Reads the "politics" array of the election response. Each element overwrites the same static
     * fields, so only the last element is displayed; with two entries, the second politician's
     * values appear. isNull is true for a missing key as well as a JSON null, so either case
     * stores null.
     */
    private void parseJsonFeed_election(JSONObject response) {

        try {
            JSONArray politicsArray = response.getJSONArray("politics");

            for (int i = 0; i < politicsArray.length(); i++) {
                JSONObject jsonPolitic = (JSONObject) politicsArray.get(i);
                // Keys here are capitalized ("Name", "WardName", "Constituency"), unlike the keys
                // parseJsonFeed reads.
                name = jsonPolitic.isNull("Name") ? null : jsonPolitic.getString("Name");
                Parliament =jsonPolitic.isNull("Parliament") ? null : jsonPolitic.getString("Parliament");
                currentparty =jsonPolitic.isNull("Party_Current") ? null : jsonPolitic.getString("Party_Current");
                AssemblyCon =jsonPolitic.isNull("Constituency") ? null : jsonPolitic.getString("Constituency");
                education =jsonPolitic.isNull("Education") ? null : jsonPolitic.getString("Education");
                Wardname =jsonPolitic.isNull("WardName") ? null : jsonPolitic.getString("WardName");
                wordnumber =jsonPolitic.isNull("WardNumber") ? null : jsonPolitic.getString("WardNumber");
                Asset =jsonPolitic.isNull("Asset") ? null : jsonPolitic.getString("Asset");
                Criminal_case =jsonPolitic.isNull("Criminal_case") ? null : jsonPolitic.getString("Criminal_case");
                image =jsonPolitic.isNull("image_path") ? null : jsonPolitic.getString("image_path");
                city =jsonPolitic.isNull("City") ? null : jsonPolitic.getString("City");
                Country =jsonPolitic.isNull("Country") ? null : jsonPolitic.getString("Country");
                State =jsonPolitic.isNull("State") ? null : jsonPolitic.getString("State");
                Win_Lost_By =jsonPolitic.isNull("Win_Lost_By") ? null : jsonPolitic.getString("Win_Lost_By");
                Win_Status =jsonPolitic.isNull("Win_Status") ? null : jsonPolitic.getString("Win_Status");


            }

            // Runs after the loop. If the array is empty, the views show the static values left
            // from any earlier parse, or "null" labels on a first run, because string
            // concatenation turns null into "null".
            collapsingToolbarLayout.setTitle(name);
            politicianName1.setText("Name   : " + name);
            politicianWardName.setText("WardName   : " + Wardname);
            politicianCondAssembly.setText("Lesislative Assembly   : " + AssemblyCon);
            politicianEducation.setText("Education   : " + education);
            politicianAssets.setText("Asset   : " + Asset);
            politicianCriminalCase.setText("Criminal Case   : " + Criminal_case);
            tvparty.setText("Current Party   : " + currentparty);
            tvstate.setText("State : " + State);
            tvwardno.setText("Ward Number  : " + wordnumber);
            tvParlAssembalycandidate.setText("Parliament Constituency   : " + Parliament);
            // Replaces the asset and criminal-case text set a few lines above, so this label
            // format is what the user sees.
            politicianAssets.setText("Asset : " + Asset);
            politicianCriminalCase.setText("Criminal Case : " + Criminal_case);
            // Hides the rows this response has no data for: followers, achievements, personal
            // details, questions and ministry profile.
            tvfollow.setVisibility(View.GONE);
            tvAchivement.setVisibility(View.GONE);
            tvpersonaldetail.setVisibility(View.GONE);
            tvno_question.setVisibility(View.GONE);
            tvministry_profile.setVisibility(View.GONE);
            // The photo is requested only when image_path exists. NetworkImageView then loads the
            // URL through the shared ImageLoader.
            if (image != null) {
                imageLoader = CustomVolleyRequest.getInstance(this).getImageLoader();
                politicianPhoto.setImageUrl(image, imageLoader);

            }

        } catch(JSONException e)

        {
            // A missing "politics" array makes getJSONArray throw, so no view is updated and the
            // trace is only logged.
            e.printStackTrace();
        }

    }

    /**
     * Unlike the election variant, this shows the dialog before checking the network, so the
     * offline branch must dismiss the dialog itself.
     */
    private void fetchDatapolitics(String cid) {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("fetching....");
        pDialog.setCancelable(false);
        pDialog.setIndeterminate(true);
        pDialog.show();


        boolean isNetworkAvailable = ConnectionDetector.isConnectingToInternet(this.getApplicationContext());
        if (isNetworkAvailable) {


            Log.v("value of gps Fragb", "____cityname_pin " + cid);

            SessionManager.loadDataofSocialData();

            params.put("pid", cid);

            params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
            // Posts to the plain politician-detail endpoint, whose response parseJsonFeed reads.
            CustomRequest customRequest = new CustomRequest(
                    Request.Method.POST, Config.POLITIC_DATA_DETAIL, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (response != null) {
                                pDialog.dismiss();
                                parseJsonFeed(response);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pDialog.dismiss();
                }
            });
            // Adding request to request queue
            MyApplication.getInstance().addToRequestQueue(customRequest);
        } else {
            Toast.makeText(getApplicationContext(), "no internet Connection", Toast.LENGTH_SHORT).show();
            // Without this call the non-cancelable dialog would stay on screen, because no request
            // callback will run.
            pDialog.dismiss();
        }

    }

    /**
     * Binds every view used by the parse methods and by showSnack. It must run after
     * setContentView, because findViewById searches the inflated layout.
     */
    private void intialize() {
        tvParlAssembalycandidate = (TextView) findViewById(R.id.tvParlAssembalycandidate);
        coordinatorLayout= (CoordinatorLayout)findViewById(R.id.viewContainer);
        politicianPhoto = (NetworkImageView) findViewById(R.id.backdrop);
        politicianName1 = (TextView) findViewById(R.id.politicianName);
        politicianWardName = (TextView) findViewById(R.id.politicianWardName);
        politicianEducation = (TextView) findViewById(R.id.politicianEducation);
        appri=(TextView)findViewById(R.id.tvAppri);
        layout_acsf_status = (LinearLayout) findViewById(R.id.layout_acsf_status);
        politicianCondAssembly = (TextView) findViewById(R.id.politicianAssembly);
        comp=(TextView)findViewById(R.id.tvComp);
        tvfollow=(TextView)findViewById(R.id.tvFollow);
        sugg=(TextView)findViewById(R.id.tvSugg);
        politicianAssets = (TextView) findViewById(R.id.politicianAssets);
        politicianCriminalCase = (TextView) findViewById(R.id.politicianCriminalCase);
        tvpersonaldetail=(TextView)findViewById(R.id.tvdetail);
        tvparty=(TextView)findViewById(R.id.tvparty);
        tvstate=(TextView)findViewById(R.id.tvstate);
        tvministry_profile=(TextView)findViewById(R.id.tvministryprofile);
        tvAchivement=(TextView)findViewById(R.id.tvAchivement);
        tvwardno=(TextView)findViewById(R.id.tvwardno);
        tvno_question=(TextView)findViewById(R.id.tvno_question);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
    }

    /**
     * Same loop-and-overwrite pattern as parseJsonFeed_election, but the keys use this endpoint's
     * spelling ("name", "parliamentConstituency", "AssemblyCon", "state"). It also fills the
     * counter, follower, achievement, question and ministry fields.
     */
    private void parseJsonFeed(JSONObject responce) {
        try {
            JSONArray politicsArray = responce.getJSONArray("politics");
            for (int i = 0; i < politicsArray.length(); i++) {
                JSONObject jsonPolitic = (JSONObject) politicsArray.get(i);

                name = jsonPolitic.isNull("name") ? null : jsonPolitic.getString("name");
                Parliament =jsonPolitic.isNull("parliamentConstituency") ? null : jsonPolitic.getString("parliamentConstituency");
                currentparty =jsonPolitic.isNull("Party_Current") ? null : jsonPolitic.getString("Party_Current");
                AssemblyCon =jsonPolitic.isNull("AssemblyCon") ? null : jsonPolitic.getString("AssemblyCon");
                education =jsonPolitic.isNull("education") ? null : jsonPolitic.getString("education");
                Wardname =jsonPolitic.isNull("Wardname") ? null : jsonPolitic.getString("Wardname");
                wordnumber =jsonPolitic.isNull("WardNumber") ? null : jsonPolitic.getString("WardNumber");
                No_Of_Sugg =jsonPolitic.isNull("No_Of_Sugg") ? null : jsonPolitic.getString("No_Of_Sugg");
                No_Of_Comp =jsonPolitic.isNull("No_Of_Comp") ? null : jsonPolitic.getString("No_Of_Comp");
                No_Of_Appri =jsonPolitic.isNull("No_Of_Appri") ? null : jsonPolitic.getString("No_Of_Appri");
                Designation=jsonPolitic.isNull("Designation") ? null : jsonPolitic.getString("Designation");
                no_ministry=jsonPolitic.isNull("MIN_Profile") ? null : jsonPolitic.getString("MIN_Profile");
                tv_no_of_question=jsonPolitic.isNull("NoOfQuestions_Asked") ? null : jsonPolitic.getString("NoOfQuestions_Asked");
                noachivement=jsonPolitic.isNull("Achievements") ? null : jsonPolitic.getString("Achievements");
                State =jsonPolitic.isNull("state") ? null : jsonPolitic.getString("state");
                personal =jsonPolitic.isNull("Personal_details") ? null : jsonPolitic.getString("Personal_details");
                No_Of_FOLLOWER =jsonPolitic.isNull("No_Of_FOLLOWER") ? null : jsonPolitic.getString("No_Of_FOLLOWER");
                Asset =jsonPolitic.isNull("Asset") ? null : jsonPolitic.getString("Asset");
                Criminal_case =jsonPolitic.isNull("Criminal_case") ? null : jsonPolitic.getString("Criminal_case");
                image =jsonPolitic.isNull("image_path") ? null : jsonPolitic.getString("image_path");


            }
            collapsingToolbarLayout.setTitle(name);
            politicianName1.setText("Name : " + name);
            politicianWardName.setText("WardName : " + Wardname);
            politicianCondAssembly.setText("Lesislative assembly : " + AssemblyCon);
            politicianEducation.setText("Education : " + education);
            tvstate.setText("State : "+State);
            // The appreciation, suggestion and complaint counts are set as raw values with no
            // label prefix.
            appri.setText(No_Of_Appri);
            sugg.setText(No_Of_Sugg);
            comp.setText(No_Of_Comp);
            politicianAssets.setText("Asset : " + Asset);
            politicianCriminalCase.setText("Criminal Case : " + Criminal_case);
            // The follower count is also shown bare. It belongs to the same response as the
            // counters, so it is filled only in the "P" branch.
            tvfollow.setText(No_Of_FOLLOWER);
            tvparty.setText("Current Party :" + currentparty);
            tvwardno.setText("Ward Number  :" + wordnumber);
            tvParlAssembalycandidate.setText("Parliament Constituency  : " + Parliament);
            tvAchivement.setText("Political Profile : "+noachivement);
            // Personal details are written with no prefix, exactly as the server sent them.
            tvpersonaldetail.setText(personal);
            tvno_question.setText("Question Ask In Assembly : "+tv_no_of_question);
            // Hides the ministry row when the value is null or empty. For example, "" hides it,
            // while "Finance" shows "Ministry Profile : Finance".
            if(no_ministry == null || no_ministry.isEmpty()){
                tvministry_profile.setVisibility(View.GONE);
            }else{
                tvministry_profile.setText("Ministry Profile : "+ no_ministry);
            }

            if (image != null) {
                imageLoader = CustomVolleyRequest.getInstance(this).getImageLoader();
                politicianPhoto.setImageUrl(image, imageLoader);

            }

        } catch(JSONException e)

        {
            e.printStackTrace();
        }

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Each connectivity change reruns the same branch as startup: reload when connected, warn
        // when not.
        showSnack(isConnected);
    }

    private void checkConnection() {
        // A one-time check at creation, so the screen loads or warns before any broadcast arrives.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    // Loads the details when connected, otherwise shows the status in a Snackbar
    private void showSnack(boolean isConnected) {
        if (isConnected) {

            // The "cid" extra is sent as "pid". "type" chooses the endpoint, and a type other than
            // "P" or "EP" fetches nothing.
            Intent i = getIntent();
            if (i != null) {
                String type = i.getStringExtra("type");
                //select the id by type politician or election politician
                if (type.toString().equals("P")) {
                    // The status layout is shown only for "P", which is the branch that fills the
                    // appreciation, suggestion and complaint counters.
                    layout_acsf_status.setVisibility(View.VISIBLE);
                    String cid = i.getStringExtra("cid");
                    fetchDatapolitics(cid);
                } else if (type.toString().equals("EP")) {
                    // Hidden for "EP", whose response has no counter values.
                    layout_acsf_status.setVisibility(View.GONE);
                    String cid = i.getStringExtra("cid");
                    fetchData_election_politics(cid);

                }
            }
        } else {
            // setDuration(10000) overrides LENGTH_LONG, so the bar stays about ten seconds. The
            // action listener does nothing, so tapping UNDO only closes the bar.
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG)
                    .setActionTextColor(Color.RED).setDuration(10000).setAction("UNDO", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            View sbView = snackbar.getView();
            // Reaches the Snackbar's internal text view through the support design resource id so
            // its text can be made yellow.
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }
}
