/*
 * Robolectric tests of the Forum fragment, hosted through Backend.attach with uid 1 signed in.
 * They cover listing the forum posts newest first and the screens a row and the new-post button
 * start. They also check that a failed load stops the refresh spinner. The last test checks that a
 * reused row clears the picture when bound to a post that has none.
 */
package bt.bahaman.tech.roshni.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.FouramFullview;
import bt.bahaman.tech.roshni.activities.NewForum;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_EventList;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheForumPostsAndOpensOneInFull() {
        Forum forum = new Forum();
        FragmentActivity activity = Backend.attach(forum);
        final RecyclerView list = (RecyclerView) forum.getView().findViewById(R.id.recycler_how_to_do);
        // Polls until both seeded forum posts are in the adapter and laid out as children.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        // Newest first: Meena's post 3, then Ravi's post 1.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Saturday library hours", ((TextView) first.itemView.findViewById(R.id.tvissueTitle)).getText().toString());
        assertEquals("Meena Shetty", ((TextView) first.itemView.findViewById(R.id.tvEventName)).getText().toString());

        // Tapping the row opens FouramFullview with the post id as rowid and "N" as activity.
        first.itemView.findViewById(R.id.mainRelat).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FouramFullview.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("rowid"));
        assertEquals("N", opened.getStringExtra("activity"));

        forum.getView().findViewById(R.id.newForum).performClick();
        assertEquals(NewForum.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadStopsTheSpinner() {
        // The counter is taken before the server stops, and the fragment then loads against the
        // stopped server; once settled, its swipe layout must no longer be refreshing.
        AtomicInteger pending = Backend.countRequests();
        server.stop();
        Forum forum = new Forum();
        Backend.attach(forum);
        Backend.settle(pending);
        assertFalse(((SwipeRefreshLayout) forum.getView().findViewById(R.id.swipe_refresh_officer2)).isRefreshing());
    }

    @Test
    public void aReusedRowShowsNoPictureForAPostWithoutOne() throws Exception {
        // a post whose author's account is gone comes with no picture
        server.store().insert("forum", new JSONObject().put("kind", "FM").put("uid", "9").put("title", "No picture")
                .put("text", "").put("created", "2030-01-01 10:00:00"));
        AtomicInteger pending = Backend.countRequests();
        Forum forum = new Forum();
        Backend.attach(forum);
        RecyclerView list = (RecyclerView) forum.getView().findViewById(R.id.recycler_how_to_do);
        // The holder is fetched for position 1 before settling, so Meena's picture loads into it
        // first.
        View_Holder_EventList holder = (View_Holder_EventList) Backend.holder(list, 1);  // Meena's post, with her picture
        Backend.settle(pending);
        // Rebinding that holder to the new post must clear her picture, leaving a drawable with no
        // bitmap.
        list.getAdapter().bindViewHolder(holder, 0);  // the row reused for the new post
        Backend.settle(pending);
        assertNull(((BitmapDrawable) holder.networkImageView.getDrawable()).getBitmap());
    }
}
