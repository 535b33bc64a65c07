/*
 * Shows the events list from a POST request carrying the session's API key and user id, loaded
 * once when the view is created and again on each pull to refresh. Parsing is delegated to
 * FouramFullview.parse with the "events" key, and the result replaces the adapter's rows through
 * swap. Both callbacks stop the refresh spinner, and a failure also shows a toast if the fragment
 * is still attached.
 */
package bt.bahaman.tech.roshni.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.FouramFullview;
import bt.bahaman.tech.roshni.adapters.ForumTaskListAdapter;
import bt.bahaman.tech.roshni.adapters.data.ForumData;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

/**
 * The "Roshnii Events" tab: the events from URL_FETCH_EVENTS, shown with ForumTaskListAdapter (event
 * place, event date, shared event) and its row actions. Refreshes on pull.
 */
public class OfficerFrag extends Fragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private ForumTaskListAdapter adapter;
    /**
     * Created with the fragment and final, so every adapter built in onCreateView is given this
     * same list.
     */
    private final List<ForumData> eventList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_officer, container, false);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_events);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built each time the view is created, replacing the one from an earlier
        // view.
        adapter = new ForumTaskListAdapter(eventList, getActivity());
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_events);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.blue);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchEvents();
            }
        });
        // The first load runs without turning the spinner on, so only pull-triggered loads show
        // it.
        fetchEvents();
        return v;
    }

    private void fetchEvents() {
        HashMap<String, String> params = new HashMap<>();
        params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        params.put("uid", SessionManager.getWebUserId());
        CustomRequest request = new CustomRequest(Request.Method.POST, Config.URL_FETCH_EVENTS, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Whatever FouramFullview.parse returns for the "events" key becomes the
                        // adapter's full set of rows.
                        adapter.swap(FouramFullview.parse(response, "events"));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                // Skipped when the fragment was detached before the request finished, since there
                // is no context for the toast.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "No events yet", Toast.LENGTH_SHORT).show();
                }
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }
}
