/*
 * Caches the single square image widget of a photo-grid cell, looked up once by the multipelphoto
 * id when the cell view is created.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.views.SquareImageView;

public class View_Holder_Photo extends RecyclerView.ViewHolder {
    public SquareImageView imageviewMultipal;

    public View_Holder_Photo(View view) {
        super(view);
        imageviewMultipal = (SquareImageView) view.findViewById(R.id.multipelphoto);
    }
}
