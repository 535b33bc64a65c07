/*
 * Fetches the politicians for the user's saved state from the server and shows them as a list that
 * can be pulled to refresh. onCreateView gives the RecyclerView a PoliticAdapter that holds the
 * same politicList object, so the parser refills that list and then only has to notify the
 * adapter. fetchPolitics reloads the session from preferences and POSTs the user id, state and API
 * key through the app-wide Volley queue. The reply goes to politician_list, which rebuilds the
 * list. Both the success path and the error path stop the refresh spinner.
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

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.PoliticAdapter;
import bt.bahaman.tech.roshni.adapters.data.StatePolData;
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

/**
 * The "News" tab: the politicians of the user's state (displaypoltics.php), one card each.
 * Fetched on every resume and on pull to refresh.
 */
public class PoliticFrag extends Fragment {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    PoliticAdapter politicAdapter;
    /**
     * The adapter holds this exact list object, so it is changed in place with clear and add;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<StatePolData> politicList = new ArrayList<StatePolData>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_politic, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_politic);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_politic);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // politicList is handed over by reference, which is what lets politician_list change the
        // rows without building a new adapter.
        politicAdapter = new PoliticAdapter(getActivity(), politicList);
        recyclerView.setAdapter(politicAdapter);
        // Pull to refresh runs the same fetch as onResume; the spinner it starts is stopped in
        // whichever Volley callback fires.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchPolitics();
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has already run before onResume, so swipeRefreshLayout and the adapter
        // exist by the time either callback touches them.
        fetchPolitics();
    }

    private void fetchPolitics() {
        // Reloads the static session fields from preferences, so the uid, state and key sent below
        // are the last saved values rather than whatever happens to be in memory.
        SessionManager.loadDataofSocialData();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", SessionManager.getWebUserId());
        params.put("state", SessionManager.getKeystate());
        params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        CustomRequest jsonReq = new CustomRequest(Request.Method.POST, Config.POLITIC_DATA, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        swipeRefreshLayout.setRefreshing(false);
                        politician_list(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                // getActivity() is null once the fragment is detached, for example when the user
                // leaves before the reply arrives, and the Toast needs a context.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "No feed Yet", Toast.LENGTH_SHORT).show();
                }
            }
        });
        MyApplication.getInstance().addToRequestQueue(jsonReq);
    }

    private void politician_list(JSONObject response) {
        try {
            // getJSONArray throws if "politics" is absent. Because clear runs only after this line
            // succeeds, a reply without the array leaves the previous rows on screen.
            JSONArray value = response.getJSONArray("politics");
            politicList.clear();
            for (int i = 0; value.length() > i; i++) {
                JSONObject obj = (JSONObject) value.get(i);
                StatePolData pol = new StatePolData();
                // id and name are required: if either key is missing, getString throws and the
                // loop ends. Rows added before that stay in the list, but notifyDataSetChanged is
                // skipped.
                pol.setId(obj.getString("id"));
                pol.setName(obj.getString("name"));
                // The isNull check is true for both a missing key and a JSON null, and maps each
                // to a Java null; getString on a JSON null would give the text "null" instead.
                pol.setParty(obj.isNull("Party_Current") ? null : obj.getString("Party_Current"));
                pol.setDesignation(obj.isNull("Designation") ? null : obj.getString("Designation"));
                pol.setMIN_Profile(obj.isNull("MIN_Profile") ? null : obj.getString("MIN_Profile"));
                pol.setState(obj.isNull("state") ? null : obj.getString("state"));
                pol.setConsAssembly(obj.isNull("AssemblyCon") ? null : obj.getString("AssemblyCon"));
                pol.setParliamentConstituency(obj.isNull("parliamentConstituency") ? null : obj.getString("parliamentConstituency"));
                pol.setWardName(obj.isNull("Wardname") ? null : obj.getString("Wardname"));
                pol.setWardNo(obj.isNull("WardNumber") ? null : obj.getString("WardNumber"));
                pol.setImageUrl(obj.isNull("image_path") ? null : obj.getString("image_path"));
                // The counters fall back to "0" only when the key is absent, so a card always has
                // a count to show.
                pol.setApprication(obj.optString("No_Of_Appri", "0"));
                pol.setSugg(obj.optString("No_Of_Sugg", "0"));
                pol.setComp(obj.optString("No_Of_Comp", "0"));
                pol.setNo_follow(obj.optString("No_Of_FOLLOWER", "0"));
                pol.setFollowStatus(obj.optString("follow_status", "0"));
                politicList.add(pol);
            }
            // One notify covers the whole rebuilt list.
            politicAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
