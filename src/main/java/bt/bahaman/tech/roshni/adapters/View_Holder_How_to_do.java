/*
 * Holds the row views for one list item; the constructor looks up the itemTitle TextView in the
 * inflated row and stores it in titleNameCOMP.
 */
package bt.bahaman.tech.roshni.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bt.bahaman.tech.roshni.R;

public class View_Holder_How_to_do extends RecyclerView.ViewHolder {

    public LinearLayout titleHolderCOMP,imageHolderCOMP;
    public TextView titleNameCOMP;
    public ImageView ImageCOMP;

    public View_Holder_How_to_do(View itemView) {

        super(itemView);
        titleNameCOMP =(TextView) itemView.findViewById(R.id.itemTitle);

    }
}
