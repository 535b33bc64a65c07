/*
 * Loads the NGO list for the session's city with a POST request and shows it through one
 * NgoAdapter, whose filter narrows the rows as the search text changes. The first load starts from
 * a posted runnable once the view is built, and later loads come from the pull-to-refresh gesture;
 * both run fetchData. Each response is parsed into a fresh list and handed to the adapter's swap,
 * and the refresh spinner is stopped on success and on failure alike.
 */
package bt.bahaman.tech.roshni.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.NgoAdapter;
import bt.bahaman.tech.roshni.adapters.data.NgoData;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "Directory" tab: the NGOs of the user's city (ngo.php), filtered as the user types. A tap
 * on an entry opens Ngo_details (in NgoAdapter).
 */
public class NgoFrag extends Fragment {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    EditText etSearch;
    NgoAdapter ngoAdapter;
    /**
     * The adapter's starting list; fetched rows reach the adapter through swap, not by being added
     * here.
     */
    ArrayList<NgoData> ngoDataList = new ArrayList<NgoData>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment in onCreate, so the adapter outlives a recreated view.
        ngoAdapter = new NgoAdapter(ngoDataList, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ngo, container, false);
        etSearch = (EditText) v.findViewById(R.id.etSearch);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_ngo);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(ngoAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is passed on every change, so each keystroke runs the
                // filter with the full query.
                ngoAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });
        // Posting waits until the view has been laid out, so the refresh spinner turned on here is
        // drawn before the first fetch.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                fetchData();
            }
        });
        return v;
    }

    private void fetchData() {
        // Loaded first so the city and API key read below are current.
        SessionManager.loadDataofSocialData();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("city", SessionManager.getUserCity());
        params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        CustomRequest jsonReq = new CustomRequest(Request.Method.POST, Config.NGO_DATA, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        swipeRefreshLayout.setRefreshing(false);
                        parseJsonFeed(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                // The fragment may have been detached while the request ran, and then there is no
                // context for the toast.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "no data yet", Toast.LENGTH_SHORT).show();
                }
            }
        });
        MyApplication.getInstance().addToRequestQueue(jsonReq);
    }

    private void parseJsonFeed(JSONObject response) {
        try {
            // A missing or non-array "ngo" throws JSONException, which lands in the catch and
            // leaves the previous rows on screen.
            JSONArray value = response.getJSONArray("ngo");
            ArrayList<NgoData> fetched = new ArrayList<NgoData>();
            for (int i = 0; value.length() > i; i++) {
                JSONObject obj = (JSONObject) value.get(i);
                // id and NGO_Name are required: getString throws when either is missing, and that
                // abandons the whole response. The six other fields become null when missing or
                // JSON null, since isNull is true for both.
                fetched.add(new NgoData(obj.getString("id"), obj.getString("NGO_Name"),
                        obj.isNull("Contact_Person") ? null : obj.getString("Contact_Person"),
                        obj.isNull("Specialization") ? null : obj.getString("Specialization"),
                        obj.isNull("Office_PhoneNumber") ? null : obj.getString("Office_PhoneNumber"),
                        obj.isNull("Address") ? null : obj.getString("Address"),
                        obj.isNull("email") ? null : obj.getString("email"),
                        obj.isNull("imagepath") ? null : obj.getString("imagepath")));
            }
            // Swapped only after every entry has parsed, so one bad entry never leaves a
            // half-filled list.
            ngoAdapter.swap(fetched);
        } catch (JSONException e) {
            // Parse failures are only logged; the user gets no message.
            e.printStackTrace();
        }
    }
}
