/*
 * Lists nearby emergency places, each with a network image, a name and a numeric rating shown
 * after a "distence: " label. Rows are added and removed one at a time through insert and remove.
 * These change the held list directly and send item-level notifications, so RecyclerView can
 * animate only the rows affected.
 */
package bt.bahaman.tech.roshni.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.data.Emergency_data;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_Emergency;
import bt.bahaman.tech.roshni.app.MyApplication;

import com.android.volley.toolbox.ImageLoader;

import java.util.Collections;
import java.util.List;

public class EmergencyTaskListAdapter extends RecyclerView.Adapter<View_Holder_Emergency> {
  ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    List<Emergency_data> listEmergency= Collections.emptyList();
    Context context;

    public EmergencyTaskListAdapter(List<Emergency_data> listEmergency, Context context) {
        this.context = context;
        this.listEmergency = listEmergency;
    }

    @Override
    public View_Holder_Emergency onCreateViewHolder(ViewGroup parent, int viewType) {
        View  v= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_emergency,parent,false);
        return new View_Holder_Emergency (v);
    }

    @Override
    public void onBindViewHolder(View_Holder_Emergency holder, int position) {
        Emergency_data emergency_data=listEmergency.get(position);
        // The loader is fetched again from the application singleton on each bind, replacing the
        // one set when the field was created.
        imageLoader=MyApplication.getInstance().getImageLoader();
        // The launcher icon is shown while loading and the platform alert icon on failure.
        // setImageUrl then binds the view to the same URL.
        imageLoader.get(emergency_data.getEmergencyImageUrl(), ImageLoader.getImageListener(holder.hospitalImage,
                R.mipmap.ic_launcher,
                android.R.drawable.ic_dialog_alert));
        holder.hospitalImage.setImageUrl(emergency_data.getEmergencyImageUrl(), imageLoader);

        holder.hospitalName.setText(emergency_data.getName());
        // The rating number is turned into text after the label, so a rating of 4.5 shows as
        // "distence: 4.5".
        holder.ratingOfHospital.setText("distence: "+String.valueOf(emergency_data.getRating()));

    }

    @Override
    public int getItemCount() {
        return (listEmergency !=null?listEmergency.size():0);
    }

    /**
     * The position must lie between 0 and the list size, and the list must accept add.
     * notifyItemInserted animates only that one row in.
     */
    public void insert(int position, Emergency_data emergency_data) {
        listEmergency.add(position, emergency_data);
        notifyItemInserted(position);
    }

    /**
     * The item is found with indexOf, which uses equals and takes the first match. It must be in
     * the list: indexOf returns -1 otherwise, and remove(-1) then throws.
     */
    public void remove(Emergency_data emergency_data) {
        int position = listEmergency.indexOf(emergency_data);
        listEmergency.remove(position);
        notifyItemRemoved(position);
    }
}
