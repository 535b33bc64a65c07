/*
 * Caches the widgets of one poll item, each looked up once by id in the view given to the
 * constructor: an outer holder layout, a title holder layout, the title text and an image.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bt.bahaman.tech.roshni.R;

public class View_Holder_PollInfo extends RecyclerView.ViewHolder {
    public LinearLayout imageHolderCOMP, titleHolderCOMP;
    public TextView titleNameCOMP;
    public ImageView ImageCOMP;

    public View_Holder_PollInfo(View view) {
        super(view);
        imageHolderCOMP = (LinearLayout) view.findViewById(R.id.mainHolderpoll);
        titleNameCOMP = (TextView) view.findViewById(R.id.pollitemTitle);
        titleHolderCOMP = (LinearLayout) view.findViewById(R.id.placeNameHolderpoll);
        ImageCOMP = (ImageView) view.findViewById(R.id.pollImage);
    }
}
