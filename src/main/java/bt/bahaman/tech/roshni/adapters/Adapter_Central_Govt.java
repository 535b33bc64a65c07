/*
 * Turns a list of CentralSchemes into rows built from the adapter_how_to layout, filling in only
 * each scheme's name. The adapter holds the list it is given rather than a copy, so swap rewrites
 * that same list before redrawing.
 */
package bt.bahaman.tech.roshni.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.data.CentralSchemes;

import java.util.Collections;
import java.util.List;

public class Adapter_Central_Govt extends RecyclerView.Adapter<View_Holder_How_to_do>{
    List<CentralSchemes> list = Collections.emptyList();
    Context mcontext;

    public Adapter_Central_Govt(List<CentralSchemes> list,Context mcontext) {

        this.list = list;
        this.mcontext = mcontext;
    }

    @Override
    public View_Holder_How_to_do onCreateViewHolder(ViewGroup parent, int viewType) {
        View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_how_to, parent,false);


        return new View_Holder_How_to_do(v);

    }

    @Override
    public void onBindViewHolder(View_Holder_How_to_do holder, int position) {
        final  CentralSchemes  stateSchemes = list.get(position);
        holder.titleNameCOMP.setText(stateSchemes.getName());


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (list!=null?list.size():0);
    }

    /**
     * Replaces the contents in place by clearing the shared list and copying data into it.
     * notifyDataSetChanged then redraws every row, because no finer change is reported.
     */
    public void swap(List<CentralSchemes> data){
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }
}
