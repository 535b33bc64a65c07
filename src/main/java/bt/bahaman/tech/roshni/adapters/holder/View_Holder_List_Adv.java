/*
 * Caches the widgets of one list row, found by id once in the constructor, so binding code can
 * fill the row's title, times, counts, status and delete control without repeated lookups.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bt.bahaman.tech.roshni.FeedImageView;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CircleImage;

import com.android.volley.toolbox.NetworkImageView;

public class View_Holder_List_Adv extends RecyclerView.ViewHolder {
    public TextView tvTimeofSendEvent, title, event_description, gMapAddress, tvissueTittleType, tvissueTittle, tvLike1, tvdislike,tvhelpC,
            tvStatus,tvCommentC, tvCommentcount, tvHeplCount,tvComment;
    public FeedImageView imageView;
    public NetworkImageView networkImageView;
    public LinearLayout linearLayout_btn_del;
    public RelativeLayout cv;
    public ImageView deleatview;

    public View_Holder_List_Adv(View view) {
        super(view);
        cv = (RelativeLayout) view.findViewById(R.id.main_relative_new);
        title = (TextView) view.findViewById(R.id.tvEventName);
        tvTimeofSendEvent = (TextView) view.findViewById(R.id.tvTimeofEventsens);
        tvissueTittle = (TextView) view.findViewById(R.id.tvissueTitle);
        tvissueTittleType = (TextView) view.findViewById(R.id.tvissueTitletype);
        // The CircleImage result is stored in a NetworkImageView field. This compiles only because
        // CircleImage is assignable to NetworkImageView, so changing that class's superclass
        // breaks this line.
        networkImageView = (CircleImage) view.findViewById(R.id.profilPicIssue);
        tvLike1 = (TextView) view.findViewById(R.id.tvLike1);
        tvdislike = (TextView) view.findViewById(R.id.tvdislike);
        // tvCommentcount and tvCommentC both look up tvCommentC, and tvHeplCount and tvhelpC both
        // look up tvhelpC. Each pair therefore points at the same TextView, and a write through
        // either field shows in the same place.
        tvCommentcount= (TextView) view.findViewById(R.id.tvCommentC);
        tvHeplCount= (TextView) view.findViewById(R.id.tvhelpC);
        tvStatus= (TextView) view.findViewById(R.id.tvStatus);
        deleatview = (ImageView) view.findViewById(R.id.ivdel);
        linearLayout_btn_del= (LinearLayout) view.findViewById(R.id.btnDelete);
        tvCommentC = (TextView) view.findViewById(R.id.tvCommentC);
        tvhelpC = (TextView) view.findViewById(R.id.tvhelpC);
    }

}
