/*
 * Shows the names of StateSchemes items in rows inflated from adapter_how_to, using
 * View_Holder_How_to_do from the same package. swap refreshes the rows.
 */
package bt.bahaman.tech.roshni.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.data.StateSchemes;

import java.util.Collections;
import java.util.List;

public class StateSchemesAdaptar extends RecyclerView.Adapter<View_Holder_How_to_do> {

    /**
     * The constructor replaces this default with the caller's list, which swap then edits.
     */
    List<StateSchemes> list = Collections.emptyList();
    Context mcontext;


    public StateSchemesAdaptar(List<StateSchemes> list, Context mcontext) {
        this.list = list;
        this.mcontext = mcontext;

    }

    @Override
    public View_Holder_How_to_do onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_how_to, parent, false);
        return new View_Holder_How_to_do(v);
    }

    @Override
    public void onBindViewHolder(View_Holder_How_to_do holder, int position) {
        final StateSchemes stateSchemes = list.get(position);
        // Only the scheme's name is bound, to the holder's titleNameCOMP view.
        holder.titleNameCOMP.setText(stateSchemes.getName());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (null != list ? list.size() : 0);
    }


    /**
     * Clears and refills the caller's list object, so that list must be mutable, then redraws all
     * rows.
     */
    public void swap(List<StateSchemes> data){
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();


    }
    


}
