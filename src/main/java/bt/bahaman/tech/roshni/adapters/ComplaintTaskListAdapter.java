/*
 * Shows complaint categories, each with a title and a local drawable image. Both are read straight
 * from public fields of DataComplaint, so no network loading is involved. The list is fixed at
 * construction because there is no method to replace it.
 */
package bt.bahaman.tech.roshni.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.data.DataComplaint;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_Complaint;

import java.util.Collections;
import java.util.List;

public class ComplaintTaskListAdapter extends RecyclerView.Adapter<View_Holder_Complaint> {
    List<DataComplaint> list= Collections.emptyList();
    Context mcontext;

    public ComplaintTaskListAdapter(List<DataComplaint> list,Context mcontext) {

        this.list = list;
        this.mcontext = mcontext;
    }

    @Override
    public View_Holder_Complaint onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_complaint, parent,false);



        return new View_Holder_Complaint(v);

    }

    @Override
    public void onBindViewHolder(View_Holder_Complaint holder, int position) {

        // titleNameCOMP is shown as the label. imageIdcCOMP is used as a drawable resource id, so
        // it must name an existing drawable.
        holder.titleNameCOMP.setText(list.get(position).titleNameCOMP);
        holder.ImageCOMP.setImageResource(list.get(position).imageIdcCOMP);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (list!=null?list.size():0);
    }
}
