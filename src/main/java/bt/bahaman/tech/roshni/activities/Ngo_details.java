/*
 * Shows one NGO's profile. It reads a cid extra from the launching intent and posts it, with the
 * user's city and API key, to the NGO detail endpoint. The text views and a backdrop image are
 * then filled from the reply. A progress dialog opened first in onCreate is dismissed by either
 * Volley callback. intialize() must run before the reply is parsed, because parseJsonFeed writes
 * straight into the views it looks up.
 */
package bt.bahaman.tech.roshni.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import bt.bahaman.tech.roshni.utils.ConnectionDetector;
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

public class Ngo_details extends AppCompatActivity {

    ProgressDialog progressDialog;

    NetworkImageView ngophoto;
    //request class variable
    String name, achievement, contactperson, address, office_num, special, City, State, pincode, start_dete, image_url, email, website, profile_detail;
    ImageLoader imageLoader;

    //Textview
    TextView tv_name;
    TextView tv_achievement;
    TextView tvcontact;
    TextView phone_num;
    TextView tvAdd;
    TextView specialization;
    TextView tvemail;
    TextView tvwebsite;
    TextView tvprofile_detail;

    TextView tvstartdetail;

    //Volley params
    HashMap<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ngo_details);
        // The dialog opens before the request so it covers the whole load. Only the response and
        // error listeners dismiss it.
        showProgressDialog();

        //create toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(name);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ngo_details.this.finish();
            }
        });
        //variable intialize
        intialize();

        Intent intent = getIntent();
        if (intent != null) {
            // cid is null when the extra is absent, and that null is stored in params.
            String cid = intent.getStringExtra("cid");
            //NGO details
            fetchDatango(cid);

        }

    }

    //request NGO details
    private void fetchDatango(String cid) {

        boolean isNetworkAvailable = ConnectionDetector.isConnectingToInternet(getApplicationContext());

        if (isNetworkAvailable) {
            //Load data from sessionManager
            SessionManager.loadDataofSocialData();

            params.put("cid", cid);
            params.put("city", SessionManager.getUserCity());
            params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
            CustomRequest customRequest = new CustomRequest(Request.Method.POST, Config.POLITIC_DATA_NGO_Detail, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        //parseJson
                        parseJsonFeed(response);
                        // Dismissal comes after parsing, so the dialog stays up until the views
                        // are filled.
                        progressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();

                }
            });
            MyApplication.getInstance().addToRequestQueue(customRequest);
        } else {
            Toast.makeText(getApplicationContext(), "no internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    //intilize component
    private void intialize() {
        //imageview
        ngophoto = (NetworkImageView) findViewById(R.id.backdrop);
        //textview initialize
        tv_name = (TextView) findViewById(R.id.Ngo_Name);
        tv_achievement = (TextView) findViewById(R.id.tv_achievement);
        specialization = (TextView) findViewById(R.id.tv_specialization);
        tvcontact = (TextView) findViewById(R.id.tv_contact_person);
        phone_num = (TextView) findViewById(R.id.tvoffice_no);
        tvAdd = (TextView) findViewById(R.id.tv_Address);
        tvemail = (TextView) findViewById(R.id.tv_email);
        tvwebsite = (TextView) findViewById(R.id.tv_website);
        tvprofile_detail = (TextView) findViewById(R.id.tv_profile_detail);
        tvstartdetail = (TextView) findViewById(R.id.tv_start_date);
    }


    //request data setText
    private void parseJsonFeed(JSONObject responce) {
        try {
            JSONArray ngoArray = responce.getJSONArray("ngo");
            // Each entry overwrites every field, so with several entries only the last one is
            // shown. An empty array leaves all fields null.
            for (int i = 0; i < ngoArray.length(); i++) {

                JSONObject ngo = (JSONObject) ngoArray.get(i);

                name = ngo.isNull("NGO_Name") ? null : ngo.getString("NGO_Name");
                achievement = ngo.isNull("Achievement") ? null : ngo.getString("Achievement");
                contactperson = ngo.isNull("Contact_Person") ? null : ngo.getString("Contact_Person");
                address = ngo.isNull("Address") ? null : ngo.getString("Address");
                office_num = ngo.isNull("Office_PhoneNumber") ? null : ngo.getString("Office_PhoneNumber");
                special = ngo.isNull("Specialization") ? null : ngo.getString("Specialization");
                City = ngo.isNull("City") ? null : ngo.getString("City");
                State = ngo.isNull("State") ? null : ngo.getString("State");
                pincode = ngo.isNull("Pincode") ? null : ngo.getString("Pincode");
                image_url = ngo.isNull("imagepath") ? null : ngo.getString("imagepath");
                email = ngo.isNull("email") ? null : ngo.getString("email");
                start_dete = ngo.isNull("Start_Date") ? null : ngo.getString("Start_Date");
                website = ngo.isNull("website") ? null : ngo.getString("website");
                profile_detail = ngo.isNull("detail_profile") ? null : ngo.getString("detail_profile");

                Log.v("value of gps Fragb", "____cityname_pin" + website);
            }

            //textView
            if (achievement != null && !achievement.isEmpty())
                tv_achievement.setText("Achievement :" + achievement);
            else
                tv_achievement.setVisibility(View.GONE);

            tv_name.setText(name);

            specialization.setText("Specialization  :" + special);
            tvcontact.setText("Contact Person :" + contactperson);
            tvAdd.setVisibility(View.VISIBLE);
            // Address and pincode are joined without a separator. For example, address A, pincode
            // 1, city C and state S give A1 C S.
            tvAdd.setText(address + pincode + " " + City + " " + State);
            phone_num.setText("Contact Number :" + office_num);
            tvstartdetail.setText("Start Date :" + start_dete);
            tvemail.setText("Email :" + email);
            tvwebsite.setText("Website :" + website);
            tvprofile_detail.setText("Description :" + profile_detail);

//backdrop photo set
            if (image_url != null) {
                //create request
                imageLoader = CustomVolleyRequest.getInstance(this)
                        .getImageLoader();

                ngophoto.setImageUrl(image_url, imageLoader);
            }

        } catch (JSONException e) {
            // A missing ngo array lands here before any view is updated.
            e.printStackTrace();
        }
    }

    /**
     * The dialog uses the default cancelable setting. The field keeps the reference that the
     * Volley callbacks dismiss.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

}
