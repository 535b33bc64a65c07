/*
 * Binds a list of LikeViewData items to RecyclerView rows from adapter_likes. Each row shows a
 * user's picture, loaded through the application's shared Volley ImageLoader, and the user's name.
 * swap replaces the list's contents in place and redraws every row.
 */
package bt.bahaman.tech.roshni.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.data.LikeViewData;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_Likes;
import bt.bahaman.tech.roshni.app.MyApplication;

import com.android.volley.toolbox.ImageLoader;

import java.util.Collections;
import java.util.List;

public class LikeViewAdapter extends RecyclerView.Adapter<View_Holder_Likes> {

    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    /**
     * The constructor replaces this default, so the adapter works on the caller's own list object.
     */
    List<LikeViewData> list  = Collections.emptyList();
    Context mcontext;

    public LikeViewAdapter(List<LikeViewData> list, Context mcontext) {
        this.list = list;
        this.mcontext = mcontext;
    }

    @Override
    public View_Holder_Likes onCreateViewHolder(ViewGroup parent, int viewType) {
        // The stored context is replaced by the parent's context each time a row view is created.
        mcontext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_likes, parent, false);
        return new View_Holder_Likes(v);
    }

    @Override
    public void onBindViewHolder(View_Holder_Likes holder, int position) {
        final LikeViewData likesData = list.get(position);

        imageLoader = MyApplication.getInstance().getImageLoader();

        // The profile placeholder shows while the picture loads, and the system alert icon shows
        // if loading fails.
        imageLoader.get(likesData.getImage(), ImageLoader.getImageListener(holder.networkImageView,
                R.drawable.ic_profile_pic, android.R.drawable.ic_dialog_alert));
        holder.networkImageView.setImageUrl(likesData.getImage(), imageLoader);
        holder.UserName.setText(likesData.getName());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return (null != list ? list.size() : 0);
    }

    /**
     * Edits the list given to the constructor in place, so that list must be mutable and the
     * caller sees the new contents too.
     */
    public void swap(List<LikeViewData> likes){
        list.clear();
        list.addAll(likes);
        notifyDataSetChanged();


    }

}
