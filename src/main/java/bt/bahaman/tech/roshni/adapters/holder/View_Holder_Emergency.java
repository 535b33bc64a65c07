/*
 * Holds one emergency-list row: a network-loaded image and four text views.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bt.bahaman.tech.roshni.R;

import com.android.volley.toolbox.NetworkImageView;

public class View_Holder_Emergency extends RecyclerView.ViewHolder {
public TextView hospitalName,ratingOfHospital,aboutHospital,spaciality;
    public NetworkImageView hospitalImage;
    public View_Holder_Emergency(View itemView) {
        super(itemView);
        hospitalImage = (NetworkImageView) itemView.findViewById(R.id.network_imageViewEmergency);
        hospitalName= (TextView) itemView.findViewById(R.id.titleEmergency);
        ratingOfHospital= (TextView) itemView.findViewById(R.id.tv_rating_emergency);
        // Description text is bound to R.id.status, so the row layout must define that id.
        aboutHospital= (TextView) itemView.findViewById(R.id.status);
        spaciality= (TextView) itemView.findViewById(R.id.tvgener_special);

    }
}
