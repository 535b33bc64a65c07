/*
 * Keeps a reference to the itemTitle TextView of a RecyclerView row, so an adapter can set its
 * text without looking it up again.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bt.bahaman.tech.roshni.R;

public class Citizen_View_Holder extends RecyclerView.ViewHolder {
    public TextView titleNameCOMP;
    public Citizen_View_Holder(View itemView) {
        super(itemView);
        titleNameCOMP= (TextView) itemView.findViewById(R.id.itemTitle);

    }


}
