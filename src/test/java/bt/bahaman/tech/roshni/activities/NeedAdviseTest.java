/*
 * Starts the StubServer, signs in user "1" and builds the NeedAdvise screen, then checks that its
 * category grid and the user's request count fill in and that tapping a category starts
 * ListRequestAdv carrying that category's title.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NeedAdviseTest {

    @Test
    public void showsTheCategoriesAndMyCountAndATapOpensThatCategory() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn(server, "1");
        NeedAdvise activity = Robolectric.buildActivity(NeedAdvise.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        TextView count = activity.findViewById(R.id.needavdCount);
        // Both the grid and the count are read only after the grid has three child rows and the
        // count text is non-empty, so no assertion races the screen's loading.
        Backend.idleUntil(() -> grid.getChildCount() == 3 && count.getText().length() > 0);

        assertEquals("2  Advice requested", count.getText().toString());
        assertEquals("Health", ((TextView) grid.getChildAt(1).findViewById(R.id.tvtitleCat)).getText().toString());
        Backend.tap(grid.getChildAt(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListRequestAdv.class.getName(), next.getComponent().getClassName());
        // The category title travels under the extra key "AnyKeyName", so the opened list knows
        // which category to show.
        assertEquals("Health", next.getStringExtra("AnyKeyName"));
        server.stop();
    }
}
