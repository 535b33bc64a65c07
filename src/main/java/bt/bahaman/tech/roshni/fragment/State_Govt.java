/*
 * Shows a fixed menu of three state-level list types and opens ListPopulate for the one tapped.
 * onCreate builds the rows from TYPES and creates the adapter, so both survive when the view is
 * rebuilt. onCreateView attaches that adapter and a RecyclerTouchListener. A tap reloads the
 * session and passes the tapped row's name and the saved state as extras.
 */
package bt.bahaman.tech.roshni.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.ListPopulate;
import bt.bahaman.tech.roshni.adapters.StateSchemesAdaptar;
import bt.bahaman.tech.roshni.adapters.data.StateSchemes;
import bt.bahaman.tech.roshni.helper.RecyclerTouchListener;
import bt.bahaman.tech.roshni.interfaces.ClickListener;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * "State Schemes" tab: the state lists ListPopulate knows. A tap opens ListPopulate with the type
 * and the user's state.
 */
public class State_Govt extends Fragment {

    /**
     * Each string is both the visible row label and the value sent as the "type" extra.
     */
    private static final String[] TYPES = {"State Govt Policy", "State Budget Highlights", "How To Do"};
    RecyclerView recyclerView;
    StateSchemesAdaptar stateSchemesAdaptar;
    List<StateSchemes> data = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per fragment instance, so the three rows are added once; putting this
        // loop in onCreateView would add another three each time the view is recreated.
        for (String type : TYPES) {
            StateSchemes item = new StateSchemes();
            item.setName(type);
            data.add(item);
        }
        // getActivity() is already non-null here, because a fragment is attached before onCreate
        // is called.
        stateSchemesAdaptar = new StateSchemesAdaptar(data, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_schemes, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(stateSchemesAdaptar);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Reloads the session so that getKeystate returns the saved state and not a stale
                // in-memory value.
                SessionManager.loadDataofSocialData();
                Intent i = new Intent(getActivity(), ListPopulate.class);
                // position indexes data directly, which works because the adapter was built from
                // this same list and in the same order.
                i.putExtra("type", data.get(position).getName());
                i.putExtra("state", SessionManager.getKeystate());
                startActivity(i);
                // Called right after startActivity, so the new screen slides in from the right.
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        return v;
    }
}
