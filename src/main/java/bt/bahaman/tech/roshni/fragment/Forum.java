/*
 * Shows a scrolling list of forum posts loaded from the server and lets the user open a screen to
 * start a new post. onCreate builds the adapter over civicRelatedList and the request parameters.
 * It then starts a fetch if the device is online and also parses Volley's cached response if one
 * exists. onCreateView wires the list, swipe-to-refresh and the new-post button, and fetches again
 * once the layout is posted. Each fetch goes through fetchDataComp, whose success callback hands
 * the JSON to politician_list, which appends CivicIssue rows and stops the refresh spinner.
 */
package bt.bahaman.tech.roshni.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.NewForum;
import bt.bahaman.tech.roshni.adapters.Adapter_Event_List;
import bt.bahaman.tech.roshni.adapters.data.CivicIssue;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import bt.bahaman.tech.roshni.utils.ConnectionDetector;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Forum extends Fragment{

    /**
     * Name of the request parameter that carries the signed-in web user's id with every forum
     * fetch.
     */
    private static final String KEY_CANID = "uid";
    RecyclerView recyclerView;
    LinearLayout lNewForum;
    /**
     * POST body for fetchDataComp, filled once in onCreate, so every later fetch sends the user id
     * read at that moment.
     */
    HashMap<String, String> params = new HashMap<String, String>();
    ProgressDialog progressDialog;
    Adapter_Event_List adapter_event_list;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shared by reference with adapter_event_list: politician_list appends here and then notifies
     * the adapter, so both must keep pointing at the same list.
     */
    private List<CivicIssue> civicRelatedList = new ArrayList<CivicIssue>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created before any view exists so that a cached or network response
        // arriving before onCreateView still has a list to fill.
        adapter_event_list = new Adapter_Event_List(getActivity(), civicRelatedList);
        params.put(KEY_CANID, SessionManager.getWebUserId());
        Boolean isnetpresent = ConnectionDetector.isConnectingToInternet(getActivity());
        if (isnetpresent) {
            fetchDataComp();
        } else {
            Toast.makeText(getActivity(), "no internet Connection", Toast.LENGTH_SHORT).show();
            // onCreate runs before onCreateView, so on first creation swipeRefreshLayout is still
            // null here and these guarded spinner calls are skipped.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        // Looks up whatever Volley has cached under this URL; a hit is decoded as UTF-8 and parsed
        // at once so rows can appear without waiting for the network, and decoding or parse
        // failures are only printed.
        Cache cache = MyApplication.getInstance().getRequestQueue().getCache();
        Cache.Entry entry = cache.get("https://service.example/democracy/include/citizen_charter.php");
        if (entry != null) {
            try {
                String data = new String(entry.data, "UTF-8");
                try {
                    politician_list(new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // On a cache miss the spinner and the extra fetch run only if the refresh layout
            // already exists.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
                fetchDataComp();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_forum, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_how_to_do);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_officer2);
        lNewForum = (LinearLayout) v.findViewById(R.id.newForum);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Rows already parsed in onCreate become visible as soon as the adapter is attached here.
        recyclerView.setAdapter(adapter_event_list);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.blue);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDataComp();
            }
        });
        // Posting defers the spinner and fetch until the layout has been attached and laid out,
        // after onCreateView returns.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                if (swipeRefreshLayout != null) {
                    fetchDataComp();
                }
            }
        });
        // overridePendingTransition is called right after startActivity so the slide animation
        // applies to that transition.
        lNewForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewForum.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        return v;
    }

    /**
     * Queues a POST of params to the forum list endpoint on the application-wide Volley queue;
     * results arrive later through the callbacks, so the list is not updated when this returns.
     */
    private void fetchDataComp() {
        CustomRequest jsonReq = new CustomRequest(Request.Method.POST,
                "https://service.example/Roshni/include/forum_list.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A non-null body is passed to politician_list after the adapter's swap
                        // with the current list; a null body only shows a toast.
                        if (response != null) {
                            Log.v(" politictask", "____latnew" + params);
                            adapter_event_list.swap(civicRelatedList);
                            Log.v("value of gps fallowing", "____lat and long1succes");
                            politician_list(response);
                        } else {
                            Toast.makeText(getActivity(), "No feed Yet", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            // Any Volley network or server error ends here: a toast is shown, the spinner stops
            // and the list keeps its current rows.
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(getActivity(), "No feed Yet", Toast.LENGTH_SHORT).show();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        });

        MyApplication.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Row_ID, Event_Header, Created_date and Name are read with getString, so a missing one throws
     * and ends the loop; rows added before that stay in the list, but notifyDataSetChanged is
     * skipped. The spinner is stopped either way, and the list is never cleared here, so each call
     * adds to earlier rows.
     */
    private void politician_list(JSONObject response) {
        try {
            // Parsing json object response
            // response will be a json object
            JSONArray issuesArray = response.getJSONArray("civicissue");
            for (int i = 0; issuesArray.length() > i; i++) {
                CivicIssue issue = new CivicIssue();
                JSONObject issueJson;
                issueJson = (JSONObject) issuesArray.get(i);
                issue.setRowid(issueJson.getString("Row_ID"));
                issue.setTitleIssue(issueJson.getString("Event_Header"));
                issue.setEventtime(issueJson.getString("Created_date"));
                issue.setTitle(issueJson.getString("Name"));
                String likecount = null;
                // Like, comment and image fields may be JSON null and are then stored as Java null
                // rather than "0". For example {"NO_OF_LIKE":null} gives a null like count, while
                // {"NO_OF_LIKE":3} gives "3".
                if (issueJson.isNull("NO_OF_LIKE")) {
                    likecount = null;
                } else {
                    likecount = issueJson.getString("NO_OF_LIKE");
                }
                issue.setLikeCount(likecount);

                String commentcount = null;
                if (issueJson.isNull("NO_OF_COMMENT")) {
                    commentcount = null;
                } else {
                    commentcount = issueJson.getString("NO_OF_COMMENT");
                }
                issue.setCommentCount(commentcount);
                Log.v("value of gps fallowing", "____baba" + issue.getCivic_cnt());
                Log.v("value of gps fallowing", "____baba" + issue.getRowid());
                Log.v("value of gps fallowing", "____baba" + issue.getDiscription());
                String image = null;
                if (issueJson.isNull("ImageLocation")) {
                    image = null;
                } else {
                    image = issueJson.getString("ImageLocation");
                }
                issue.setImagepath(image);
                civicRelatedList.add(issue);
            }
            adapter_event_list.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
