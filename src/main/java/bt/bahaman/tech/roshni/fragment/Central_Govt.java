/*
 * Builds a fixed two-row list in onCreate, shows it through one Adapter_Central_Govt, and starts
 * ListPopulate with the tapped row's name as its type extra. The adapter and list belong to the
 * fragment instance, while the view and its touch listener are rebuilt in each onCreateView.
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
import bt.bahaman.tech.roshni.adapters.Adapter_Central_Govt;
import bt.bahaman.tech.roshni.adapters.data.CentralSchemes;
import bt.bahaman.tech.roshni.helper.RecyclerTouchListener;
import bt.bahaman.tech.roshni.interfaces.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * "Central Schemes" tab: the central lists ListPopulate knows. A tap opens ListPopulate with the type.
 */
public class Central_Govt extends Fragment {

    /**
     * Each string is both the row's name and the type extra sent to ListPopulate, so renaming one
     * changes what ListPopulate receives.
     */
    private static final String[] TYPES = {"Central Govt Policy", "National Budget Highlights"};
    RecyclerView recyclerView;
    Adapter_Central_Govt adapter_central_govt;
    List<CentralSchemes> data = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled in onCreate rather than onCreateView, so recreating the view does not add the two
        // rows again.
        for (String type : TYPES) {
            CentralSchemes item = new CentralSchemes();
            item.setName(type);
            data.add(item);
        }
        adapter_central_govt = new Adapter_Central_Govt(data, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_schemes, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter_central_govt);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent i = new Intent(getActivity(), ListPopulate.class);
                // The position indexes the same list the adapter shows, so the row and the type
                // stay in step.
                i.putExtra("type", data.get(position).getName());
                startActivity(i);
                // Called right after startActivity so the slide animation applies to this
                // transition.
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        return v;
    }
}
