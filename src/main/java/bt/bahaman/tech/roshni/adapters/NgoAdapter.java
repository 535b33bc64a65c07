/*
 * Lists NGO entries as cards showing an image, name, job profile, department, contact, address and
 * email. Tapping a card opens Ngo_details with the entry's id and a slide transition. The adapter
 * is Filterable: it hands filterdlist to a CustomFilter that it creates once. At construction,
 * list and filterdlist are the same ArrayList object. swap, insert and remove change the list that
 * the rows are drawn from.
 */
package bt.bahaman.tech.roshni.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.Ngo_details;
import bt.bahaman.tech.roshni.adapters.data.NgoData;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_ngo;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.fragment.PoliticFrag;
import bt.bahaman.tech.roshni.helper.CustomFilter;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

public class NgoAdapter extends RecyclerView.Adapter<View_Holder_ngo> implements Filterable {


    private static final String PARAMS_EVENT_ROW_ID = "rowid";
    private static final String PARAMS_UID = "uid";
    private static final String PARAMS_STATUS_DL = "statusdl";
    private static final String PARAMS_STATUS_L = "statusl";
    private static final String KEY_STATUS = "statusf";
    private static final String KEY_UID = "uid";
    private static final String KEY_CANID = "pid";
    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    public static int likeCount = 0;
    public static int dislikeCount = 0;
    String add;
    CustomFilter customFilter;
    public ArrayList<NgoData> list;
    PoliticFrag politicFrag;
    /**
     * Starts as the same object as list, so a change through either field shows in both while they
     * stay linked.
     */
    public ArrayList<NgoData> filterdlist;//filterlist
    Context mcontext;



    public NgoAdapter(ArrayList<NgoData> list, Context mcontext) {
        this.list = list;
        this.mcontext = mcontext;
        this.filterdlist = list;
        politicFrag = new PoliticFrag();
    }


    /**
     * While both fields hold one object, the second clear undoes the first addAll. For example,
     * swapping in 3 items leaves exactly 3 items, not 6.
     */
    public void swap(ArrayList<NgoData> ngoDataList){
        list.clear();
        list.addAll(ngoDataList);
        filterdlist.clear();
        filterdlist.addAll(ngoDataList);
        notifyDataSetChanged();


    }

    /**
     * Loads the bounce_interpolator animation from the stored context and attaches it to the row's
     * item view.
     */
    public void animate(RecyclerView.ViewHolder viewHolder) {
        final Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(mcontext, R.anim.bounce_interpolator);
        viewHolder.itemView.setAnimation(animAnticipateOvershoot);
    }


    @Override
    public View_Holder_ngo onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflation points mcontext at the parent's context, which the click handler
        // later casts to Activity.
        mcontext = parent.getContext();

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ngo, parent, false);

        return new View_Holder_ngo(v);
    }

    @Override
    public void onBindViewHolder(View_Holder_ngo holder, int position) {
        final NgoData ngoData = list.get(position);
        // This is called on every bind, before the row's fields are filled.
        SessionManager.loadDataofSocialData();


        imageLoader = MyApplication.getInstance().getImageLoader();

        // Shows the launcher icon while loading and the system alert icon on failure. The card's
        // load from an earlier bind is cancelled, so its picture can't land on this item.
        if (holder.imageView.getTag() instanceof ImageLoader.ImageContainer)
            ((ImageLoader.ImageContainer) holder.imageView.getTag()).cancelRequest();
        holder.imageView.setTag(imageLoader.get(ngoData.getImage_path(), ImageLoader.getImageListener(holder.imageView,
                R.mipmap.ic_launcher, android.R.drawable.ic_dialog_alert)));
        // The same URL is also given to the NetworkImageView, which loads it through the same
        // ImageLoader.
        holder.imageView.setImageUrl(ngoData.getImage_path(), imageLoader);


        holder.name.setText(ngoData.getName());


        holder.jobProfile.setText(ngoData.getJob_Profile());
        holder.department.setText(ngoData.getDepartment());
        holder.phone_no.setText(ngoData.getContact());
        holder.Add.setText(ngoData.getAddress());
        holder.email.setText(ngoData.getEmail());


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the RecyclerView's context to be an Activity, otherwise a
                // ClassCastException is thrown on tap.
                Activity activity = (Activity) mcontext;
                String cid = ngoData.getId();


                Log.v("string", "___checkid" + cid);

                Intent i = new Intent(activity, Ngo_details.class);
                i.putExtra("cid", cid);
                activity.startActivity(i);
                // Slide-in and slide-out animations replace the default activity transition.
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);


            }
        });


    }

    @Override
    public int getItemCount() {
        return (null != list ? list.size() : 0);
    }

    /**
     * The position may range from 0 to the list size. Only the new row is notified, which animates
     * the insertion.
     */
    public void insert(int position, NgoData ngoData) {
        list.add(position, ngoData);
        notifyItemInserted(position);
    }


    /**
     * The item is found by equals. It must be present, because indexOf returns -1 when it is not
     * and remove(-1) throws IndexOutOfBoundsException.
     */
    public void remove(NgoData ngoData) {
        int position = list.indexOf(ngoData);
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public Filter getFilter() {

        // The filter is built once and keeps the list object it was given. swap refills that same
        // object, so later filtering sees the new entries.
        if (customFilter == null) {

            customFilter = new CustomFilter(filterdlist, this);
        }

        return customFilter;
    }

}
