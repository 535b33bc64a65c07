/*
 * Binds DataComplaintMainList items into adapter_connect_list rows, with each row's views looked
 * up once by its ViewHolder and filled in onBindViewHolder. The adapter reads straight from the
 * list it holds, so both the row count and each bound row follow whatever that list contains when
 * the RecyclerView next asks. swap makes the adapter hold a new list and empties it, and the host
 * then fills that same list.
 */
package bt.bahaman.tech.roshni.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CircleImage;
import bt.bahaman.tech.roshni.adapters.data.DataComplaintMainList;
import bt.bahaman.tech.roshni.app.MyApplication;

import java.util.List;

/**
 * ConnectPolitician's rows: one appreciation, suggestion or complaint of the user's each, with the
 * politician it went to and its counts.
 */
public class ListComplainMainAdapter extends RecyclerView.Adapter<ListComplainMainAdapter.ViewHolder> {

    Context mContext;
    /**
     * The caller's list itself, not a copy; getItemCount and onBindViewHolder read it directly, so
     * changes to it need a notify call before they show.
     */
    private List<DataComplaintMainList> data;

    public ListComplainMainAdapter(Context mContext, List<DataComplaintMainList> data) {
        this.mContext = mContext;
        this.data = data;
    }

    /**
     * Takes the host's list as this adapter's, emptied for the rows of the answer the host then
     * parses into it (ConnectPolitician fetches more than once, so its rows must not pile up).
     */
    public void swap(List<DataComplaintMainList> items) {
        data = items;
        // Assigned before clearing, so the notifyDataSetChanged below reports zero rows until the
        // host adds to the same list.
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_connect_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataComplaintMainList item = data.get(position);
        holder.name.setText(item.getPoliticianName());
        // Title and status carry fixed labels; the other text views show the item's values as they
        // are.
        holder.title.setText("Title : " + item.getCTitle());
        holder.text.setText(item.getCText());
        holder.date.setText(item.getCreatedDate());
        holder.status.setText("Status : " + item.getStatus());
        holder.likes.setText(item.getLikeCount());
        holder.dislikes.setText(item.getDislikecount());
        holder.comments.setText(item.getCommentCount());
        // The else branch is needed because holders are recycled: without it, a row for a
        // politician with no image could keep the picture of the row it was reused from.
        if (item.getPoliticianImage() != null) {
            holder.picture.setImageUrl(item.getPoliticianImage(), MyApplication.getInstance().getImageLoader());
        } else {
            holder.picture.setImageResource(R.drawable.ic_profile_pic);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name, title, text, date, status, likes, dislikes, comments;
        public CircleImage picture;

        public ViewHolder(View view) {
            super(view);
            picture = (CircleImage) view.findViewById(R.id.profilPicIssue);
            name = (TextView) view.findViewById(R.id.tvEventName);
            title = (TextView) view.findViewById(R.id.tvissueTitle);
            text = (TextView) view.findViewById(R.id.tvComment);
            date = (TextView) view.findViewById(R.id.tvposteddate);
            status = (TextView) view.findViewById(R.id.tvstatus_complain);
            likes = (TextView) view.findViewById(R.id.tvLikecount);
            dislikes = (TextView) view.findViewById(R.id.tvdislikecount);
            comments = (TextView) view.findViewById(R.id.tvCommentcount);
        }
    }
}
