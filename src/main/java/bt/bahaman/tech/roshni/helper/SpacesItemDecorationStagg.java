/*
 * Adds the same pixel margin on all four sides of every item in a RecyclerView.
 */
package bt.bahaman.tech.roshni.helper;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// Leaves the given space around each cell of a photo grid.
public class SpacesItemDecorationStagg extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecorationStagg(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own margin, so two cells end up 2 × space apart while
        // the outer edges get one space; for example, space 8 gives 16 px between cells and 8 px
        // at the edges.
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = space;
    }
}
