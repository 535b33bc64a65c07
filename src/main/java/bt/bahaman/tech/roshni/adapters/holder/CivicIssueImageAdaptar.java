/*
 * Shows a list of ImageDataEvent photos in a RecyclerView, one photo_grid row per item. Each row
 * loads its image URL through the shared Volley ImageLoader. Tapping a photo opens
 * FullScreenViewActivity with that URL.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.FullScreenViewActivity;
import bt.bahaman.tech.roshni.adapters.data.ImageDataEvent;
import bt.bahaman.tech.roshni.app.MyApplication;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

public class CivicIssueImageAdaptar extends RecyclerView.Adapter<View_Holder_civicImage>{
    /**
     * Reassigned on every bind from the application singleton, so it has no value until the first
     * onBindViewHolder call.
     */
    ImageLoader imageLoader;
Context context;
    List<ImageDataEvent> imageDataslist;
    public CivicIssueImageAdaptar(Context context, List<ImageDataEvent> imageDataslist) {
        this.imageDataslist = imageDataslist;
        this.context=context;
    }

    @Override
    public View_Holder_civicImage onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_grid, parent, false);
        return  new View_Holder_civicImage(v);
    }

    @Override
    public void onBindViewHolder(View_Holder_civicImage holder, int position) {
        // Final so the click listener created below can capture this item's URL.
        final ImageDataEvent singleItem = imageDataslist.get(position);
        imageLoader = MyApplication.getInstance().getImageLoader();
        holder.imageviewMultipal.setImageUrl(singleItem.getImageurlphoto(), imageLoader);
        holder.imageviewMultipal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, FullScreenViewActivity.class);
                // NEW_TASK is needed when the stored context is not an Activity, because starting
                // an activity from a non-Activity context requires it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The extra keyed "position" carries the image URL string, not a list index.
                i.putExtra("position",singleItem.getImageurlphoto());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return (null != imageDataslist ? imageDataslist.size() : 0);
    }
}
