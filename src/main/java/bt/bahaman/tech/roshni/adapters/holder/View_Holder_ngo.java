/*
 * Caches the widgets of one ngo row. The constructor looks up the picture, name, job profile,
 * department, phone, address and email views, plus the ngoclick RelativeLayout, once by id.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bt.bahaman.tech.roshni.R;

import com.android.volley.toolbox.NetworkImageView;

public class View_Holder_ngo extends RecyclerView.ViewHolder {
    public RelativeLayout cardView;
    public TextView name, jobProfile, department, phone_no, Add, email,
            tvnoComment, tvLikeCount, tvdislikecount, gMapAddress, tvnoOfabouse;
    public NetworkImageView imageView;
    public LinearLayout iconEvent, linearLayoutborder, linearLayoutcount, linearLayoutdislike0, linearLayoutdislike1, linearLayoutlike0, linearLayoutlike1, tvEventName1;

    public View_Holder_ngo(View view) {
        super(view);


        // imageView is a Volley NetworkImageView, which loads its picture from a URL through an
        // ImageLoader when binding code calls setImageUrl.
        imageView = (NetworkImageView) view.findViewById(R.id.network_imageView);
        name = (TextView) view.findViewById(R.id.tvname);
        jobProfile = (TextView) view.findViewById(R.id.jobprofile);
        department = (TextView) view.findViewById(R.id.tvdepartment);
        phone_no = (TextView) view.findViewById(R.id.tvMob);
        Add = (TextView) view.findViewById(R.id.tvAdd);
        email = (TextView) view.findViewById(R.id.tvemail);
        // cardView is a RelativeLayout bound to ngoclick, not a CardView.
        cardView = (RelativeLayout) view.findViewById(R.id.ngoclick);
    }
}
