/*
 * Caches the square image widget of one civic image cell, found once by the multipelphoto id, the
 * same id the photo-grid holder uses.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.views.SquareImageView;

public class View_Holder_civicImage extends RecyclerView.ViewHolder {
    public SquareImageView imageviewMultipal;

    public View_Holder_civicImage(View view) {
        super(view);
        imageviewMultipal = (SquareImageView) view.findViewById(R.id.multipelphoto);
    }
}
