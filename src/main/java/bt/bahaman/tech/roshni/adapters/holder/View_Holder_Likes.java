/*
 * Caches the two widgets of a likes list row, the user name text and a CircleImage picture, looked
 * up once from the row view passed to the constructor.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CircleImage;

public class View_Holder_Likes extends RecyclerView.ViewHolder {
    public CircleImage networkImageView;
    public TextView UserName;


    public View_Holder_Likes(View view) {
        super(view);

        UserName = (TextView) view.findViewById(R.id.blUser);
        networkImageView = (CircleImage) view.findViewById(R.id.profilPicIssue);
    }
}
