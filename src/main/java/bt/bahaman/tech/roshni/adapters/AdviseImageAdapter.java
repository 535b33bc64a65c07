/*
 * Shows a grid or list of advice categories, each with a title and a network image. Tapping a
 * holder opens ListRequestAdv with the category title. The shared image loader is taken once, when
 * the adapter is created. swap refills the held list in place and redraws every row.
 */
package bt.bahaman.tech.roshni.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.ListRequestAdv;
import bt.bahaman.tech.roshni.adapters.data.DataAdviseImage;
import bt.bahaman.tech.roshni.app.MyApplication;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.Collections;
import java.util.List;

public class AdviseImageAdapter extends RecyclerView.Adapter<AdviseImageAdapter.MyViewHolder>  {
    private List<DataAdviseImage> adviseImageList=Collections.emptyList();
    /**
     * This field is set when the adapter is constructed, so MyApplication must already exist by
     * then.
     */
    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    Context mContext;

    /**
     * Clears the list given to the constructor and copies data into it, so the caller's list
     * changes as well.
     */
    public void swap(List<DataAdviseImage> data){
        adviseImageList.clear();
        adviseImageList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds the title text, the clickable layout and the image view of one row, looked up once by
     * id when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        public LinearLayout click;
        public NetworkImageView image;

        public MyViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.tvtitleCat);
            click= (LinearLayout) v.findViewById(R.id.click);
            image= (NetworkImageView) v.findViewById(R.id.imagecat);




        }

        /**
         * The category is passed as the title text currently shown in the row, under the extra key
         * "AnyKeyName". It uses the tapped view's context, so no stored context is needed.
         */
        @Override
        public void onClick(View v) {
            Context context=v.getContext();
            Intent intent = new Intent(context,ListRequestAdv.class);
            intent.putExtra("AnyKeyName",title.getText().toString());
            context.startActivity(intent);
        }
    }


    public AdviseImageAdapter(List<DataAdviseImage> adviseImageList) {
        this.adviseImageList = adviseImageList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mContext =parent.getContext();
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_advise_image, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final  DataAdviseImage dataAdviseImage   = adviseImageList.get(position);
        // The title and the image are each set only when the item has a value for them.
        if(dataAdviseImage.getTitleName()!=null) {
            holder.title.setText(dataAdviseImage.getTitleName());
        }

        if(dataAdviseImage.getImageAdvise()!=null){
            holder.image.setImageUrl(dataAdviseImage.getImageAdvise(), imageLoader);
        }


    }

    @Override
    public int getItemCount() {
        // The count is taken straight from the held list.
        return adviseImageList.size();
    }
}
