/*
 * Callback that receives a clicked View and an integer position.
 */
package bt.bahaman.tech.roshni.views;

import android.view.View;

public interface OnSendVoteClickListener {
    void onSendVoteClickListener(View v, int position);
}
