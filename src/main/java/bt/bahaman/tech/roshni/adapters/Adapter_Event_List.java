/*
 * Shows civic issues as rows with a title, event time, comment and like counts, an issue title and
 * an optional picture fetched over the network. Tapping a row opens FouramFullview for that issue,
 * passing its rowid. The list passed to the constructor is kept and changed in place by swap,
 * which then redraws every row.
 */
package bt.bahaman.tech.roshni.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.FouramFullview;
import bt.bahaman.tech.roshni.adapters.data.CivicIssue;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_EventList;
import bt.bahaman.tech.roshni.app.MyApplication;

import com.android.volley.toolbox.ImageLoader;

import java.util.Collections;
import java.util.List;

public class Adapter_Event_List extends RecyclerView.Adapter<View_Holder_EventList> {
    Context context;
    List<CivicIssue> list = Collections.emptyList();
    ImageLoader imageLoader;

    public Adapter_Event_List(Context context, List<CivicIssue> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public View_Holder_EventList onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.adpater_event_list, parent,false);
        return new View_Holder_EventList(v);
    }

    @Override
    public void onBindViewHolder(View_Holder_EventList holder, int position) {
        // RecyclerView reuses holders, so every field is set on each bind. Otherwise a reused row
        // would keep text from the row it showed before.
        final CivicIssue civicIssueData=list.get(position);
        holder.title.setText(civicIssueData.getTitle());
        Log.v("cvic","____lat and long1checkcriseca");
        Log.v("cvic","____lat and long1"+civicIssueData.getTitle());
        holder.tvTimeofSendEvent.setText(civicIssueData.getEventtime());
        // The loader comes from the application singleton and is fetched again on each bind, so
        // all rows share one loader.
        imageLoader= MyApplication.getInstance().getImageLoader();
        String image=civicIssueData.getImagepath();
        // Rows without an image path load none, and clear the picture a reused row still shows.
        if(image!=null)
        {
            // The listener shows ic_profile_pic while loading and ic_cauttion if the request
            // fails.
            imageLoader.get(image, ImageLoader.getImageListener(holder.networkImageView,
                    R.drawable.ic_profile_pic,
                    R.drawable.ic_cauttion));
            holder.networkImageView.setImageUrl(civicIssueData.getImagepath(), imageLoader);


        }
        else
        {
            holder.networkImageView.setImageUrl(null, imageLoader);
        }

        holder.tvCommentcount.setText(civicIssueData.getCommentCount());
        holder.tvLike1.setText(civicIssueData.getLikeCount());
        holder.tvissueTittle.setText(civicIssueData.getTitleIssue());

        // A new listener replaces the old one on each bind. The final local civicIssueData makes a
        // tap open the item now bound to the row, not one bound earlier.
        holder.mainRelat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String rowid=civicIssueData.getRowid();
                // FouramFullview receives two extras: "rowid" names the issue and "activity" is
                // the fixed value "N".
                Intent i=new Intent(context, FouramFullview.class);
                i.putExtra("rowid",rowid);
                i.putExtra("activity", "N");
                context.startActivity(i);
                Log.v("clickk","____lcliiick"+civicIssueData.getRowid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return (list!=null?list.size():0);
    }

    /**
     * The incoming list is copied into the held list after that list is cleared. The caller's
     * original list therefore changes too.
     */
    public void swap(List<CivicIssue> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
