/*
 * Shows a grid of PollInfo items, each as a title and a local drawable, inflated from
 * adapter_pollinfo. There is no network loading and no way to replace the data after construction.
 */
package bt.bahaman.tech.roshni.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.data.PollInfo;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_PollInfo;

import java.util.Collections;
import java.util.List;

public class PollInfoGeridViewAdapter extends RecyclerView.Adapter<View_Holder_PollInfo> {

    public List<PollInfo> pollInfoList = Collections.emptyList();

    Context mContext;


    public PollInfoGeridViewAdapter(List<PollInfo> pollInfoList, Context mContext ) {
        this.pollInfoList = pollInfoList;
        this.mContext =  mContext;
    }




    @Override
    public View_Holder_PollInfo onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pollinfo, parent, false);
        return new View_Holder_PollInfo(v);
    }

    @Override
    public void onBindViewHolder(View_Holder_PollInfo holder, int position) {


        holder.titleNameCOMP.setText(pollInfoList.get(position).titleNameCOMP);
        // imageIdcCOMP is used as a drawable resource id, so it must name an existing resource or
        // setImageResource fails.
        holder.ImageCOMP.setImageResource(pollInfoList.get(position).imageIdcCOMP);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells.
        return (null != pollInfoList ? pollInfoList.size() : 0);
    }



}
