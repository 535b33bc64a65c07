/*
 * Fills a photo grid from ImageData URLs loaded through the shared loader. Tapping a photo opens
 * FullScreenViewActivity, passing that photo's URL. The list is kept as given, and a null list
 * shows zero items.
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
import bt.bahaman.tech.roshni.activities.FullScreenViewActivity;
import bt.bahaman.tech.roshni.adapters.data.ImageData;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_Photo;
import bt.bahaman.tech.roshni.app.MyApplication;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

public class FeeDPhotoAdapter extends RecyclerView.Adapter<View_Holder_Photo> {
    ImageLoader imageLoader;
    Context context;

    private List<ImageData> imageDatas;

    public FeeDPhotoAdapter(Context mContext, List<ImageData> imageData) {
        this.context=mContext;
        this.imageDatas = imageData;
    }

    @Override
    public View_Holder_Photo onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_grid, parent, false);
        return new View_Holder_Photo(v);
    }

    @Override
    public void onBindViewHolder(View_Holder_Photo holder, int position) {

        final ImageData singleItem = imageDatas.get(position);
        // The loader comes from the application singleton, and no placeholder or error image is
        // set, unlike in the other adapters.
        imageLoader = MyApplication.getInstance().getImageLoader();

        holder.imageviewMultipal.setImageUrl(singleItem.getImageurlphoto(), imageLoader);
        Log.v("Photoadapter","____Arryimg"+singleItem.getImageurlphoto());

        // A new listener replaces the old one on each bind. The final singleItem makes a tap open
        // the photo now bound to the cell.
        holder.imageviewMultipal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, FullScreenViewActivity.class);
                // FLAG_ACTIVITY_NEW_TASK allows the start even when the stored context is not an
                // Activity. CLEAR_TOP removes any activities above an existing
                // FullScreenViewActivity in its task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // the extra named "position" carries the image URL
                i.putExtra("position", singleItem.getImageurlphoto());
                context. startActivity(i);}
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return (imageDatas != null ? imageDatas.size() : 0);
    }
}
