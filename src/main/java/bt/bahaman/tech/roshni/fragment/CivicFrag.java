/*
 * Builds the civic tab: a three-column staggered grid of department categories fetched from the
 * server, a counter of complaints the user has raised, and buttons that open other screens.
 * onCreateView wires the views and click handlers, then starts the category request. onResume
 * separately requests the counts, so the counter is refreshed each time the tab returns to the
 * foreground. Both requests post the session's user id and API key through the application's
 * shared Volley queue and update the UI from their response callbacks. The categories list is
 * shared with the adapter, so responses change it in place and then notify the adapter.
 */
package bt.bahaman.tech.roshni.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.ComplainRaisedByMe;
import bt.bahaman.tech.roshni.activities.ConnectPolitician;
import bt.bahaman.tech.roshni.adapters.ComplaintTaskListAdapter;
import bt.bahaman.tech.roshni.adapters.data.DataComplaint;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CivicFrag extends Fragment {

    LinearLayout tvSugg;
    LinearLayout tvAppr;
    LinearLayout tvComp;
    RecyclerView recyclerView;
    ComplaintTaskListAdapter complaintTaskListAdapter;
    TextView tvraisedcomplain;
    private StaggeredGridLayoutManager mStaggeredLayoutManager;
    private StaggeredGridLayoutManager mStaggeredLayoutImage;
    AppCompatButton rateAreaButton, viewCivicButton;
    Context context;
    /**
     * Handed by reference to the adapter in onCreateView, so it must be cleared and refilled in
     * place rather than replaced, or the adapter would keep showing the old list.
     */
    List<DataComplaint> categories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_civic, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // The adapter is created before any data arrives, so the grid starts empty and is filled
        // when get_department_category's response lands.
        complaintTaskListAdapter = new ComplaintTaskListAdapter(categories, getActivity());
        recyclerView.setAdapter(complaintTaskListAdapter);
        tvraisedcomplain = (TextView) view.findViewById(R.id.tvraisecount);
        viewCivicButton = (AppCompatButton) view.findViewById(R.id.view_civic);
        viewCivicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ComplainRaisedByMe.class);
                // Passes the string "CivicIssue" under the "AnyKeyName" extra; the same key is
                // reused below with different values for the ConnectPolitician screens.
                intent.putExtra("AnyKeyName", "CivicIssue");
                //Launch Another Activity
                startActivity(intent);
                // Called right after startActivity so the new activity uses these enter and exit
                // animations instead of the default transition.
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });
        rateAreaButton = (AppCompatButton) view.findViewById(R.id.rate_area);
        rateAreaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the dialog's Context constructor and the activity's framework
                // FragmentManager, because Dialogfrag_RatingBar extends the framework
                // DialogFragment rather than the support one this fragment uses.
                new Dialogfrag_RatingBar(getActivity()).show(getActivity().getFragmentManager(), "simple");
            }
        });
        tvAppr = (LinearLayout) view.findViewById(R.id.LAppri);
        tvAppr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ConnectPolitician.class);
                intent.putExtra("AnyKeyName", "Appreciate");
                //Launch Another Activity
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });
        tvSugg = (LinearLayout) view.findViewById(R.id.LSugg);
        tvSugg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ConnectPolitician.class);
                intent.putExtra("AnyKeyName", "Suggestion");

                //Launch Another Activity
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });
        tvComp = (LinearLayout) view.findViewById(R.id.LComplain);
        tvComp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ConnectPolitician.class);
                intent.putExtra("AnyKeyName", "Complaint");
                //Launch Another Activity
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });
        // Three columns scrolling vertically; RecyclerView lays out nothing until a layout manager
        // is set.
        mStaggeredLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mStaggeredLayoutManager);
        // Fetched once per view creation, unlike the counts, which are fetched on every resume.
        get_department_category();
        return view;
    }

    /**
     * Posts uid and API key to the department-category endpoint and rebuilds categories from the
     * response's "department" array, one DataComplaint with the department icon per element's
     * "category" string.
     */
    private void get_department_category() {
        HashMap<String, String> parems = new HashMap<String, String>();
        parems.put("uid", SessionManager.getWebUserId());
        parems.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, Config.URL_DEPT_CATEGORY, parems,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray department = response.getJSONArray("department");
                            // Cleared first so that re-creating the view, which fires this request
                            // again, does not append duplicates; a 4-element array leaves 4 tiles,
                            // not 8.
                            categories.clear();
                            for (int i = 0; department.length() > i; i++) {
                                categories.add(new DataComplaint(R.drawable.ic_department, department.getJSONObject(i).getString("category")));
                            }
                            complaintTaskListAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The callback can arrive after the fragment is detached, when getActivity()
                // returns null, so the toast is shown only while attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "No Feed Yet", Toast.LENGTH_LONG).show();
                }
            }
        });
        MyApplication.getInstance().addToRequestQueue(customRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreateView, so the counter
        // is current after returning from any launched activity.
        get_detail_followingCount_RaisedComplain();
    }

    /**
     * Requests the user's following and complaint counts and passes a non-null response to
     * parseJsonFeed_detail; a null response or a network error shows a toast while attached.
     */
    private void get_detail_followingCount_RaisedComplain() {
        HashMap<String, String> parems = new HashMap<String, String>();
        parems.put("uid", SessionManager.getWebUserId());
        parems.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, "https://server.example/democracy/include/count.php", parems,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            parseJsonFeed_detail(response);
                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), "No Feed Yet", Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "No Feed Yet", Toast.LENGTH_LONG).show();
                }
            }
        });

// Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(customRequest);
    }

    /**
     * Each element of the "politics" array overwrites and persists the stored following and
     * complaint counts, so with several elements only the last one's values survive; a JSON null
     * becomes a Java null.
     */
    private void parseJsonFeed_detail(JSONObject response) {
        try {
            // If "politics" is missing, the exception skips the label update entirely.
            JSONArray category = response.getJSONArray("politics");
            for (int i = 0; category.length() > i; i++) {
                JSONObject jsonCategory = (JSONObject) category.get(i);
                final String No_of_complain, Following;

                if (jsonCategory.isNull("No_Of_Comp")) {

                    No_of_complain = null;
                } else {
                    No_of_complain = jsonCategory.getString("No_Of_Comp");
                }

                if (jsonCategory.isNull("No_Of_FOLLOWING")) {

                    Following = null;
                } else {
                    Following = jsonCategory.getString("No_Of_FOLLOWING");
                }
                SessionManager.setFollowing(Following);
                SessionManager.setNoOfComplain(No_of_complain);
                SessionManager.StoreSocialMediaData();
                Log.v("value of gps Statesend", "__following" + SessionManager.getNoOfComplain());
                Log.v("value of gps Statesend", "__following" + SessionManager.getFollowing());
            }
            // Reloads persisted values before display, so the label shows what SessionManager
            // holds after the loop; with an empty array that is whatever was stored earlier.
            SessionManager.loadDataofSocialData();
           tvraisedcomplain.setText(SessionManager.getNoOfComplain());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
