/*
 * Robolectric tests of the Home tab's feed, reached through Login as Asha. They check the nine
 * seeded posts and a pull-to-refresh that picks up a newly stored post. They also check the button
 * that scrolls back to the top. Finally they check an emptied feed, which shows a toast and one
 * header row that leads to NewForum.
 */
package bt.bahaman.tech.roshni.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.Login;
import bt.bahaman.tech.roshni.activities.LoginTest;
import bt.bahaman.tech.roshni.activities.NewForum;
import bt.bahaman.tech.roshni.activities.PlatformPage;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_HomePage;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private StubServer server;
    private AtomicInteger pending;
    private PlatformPage activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        LoginTest.restartFacebookSdk();
        server = Backend.start();
        pending = Backend.countRequests();
    }

    @After
    public void tearDown() {
        LoginTest.stopQueues();
        server.stop();
    }

    /** From the app's start: Login as Asha (uid 1), then the hub PlatformPage opens on its Home tab. */
    private void openHome() {
        activity = LoginTest.hub("9800000001", "asha123").get();
        list = (RecyclerView) activity.findViewById(R.id.recyclerview1);
        settle();
    }

    private void settle() {
        Backend.settle(pending);
    }

    private View_Holder_HomePage row(int position) {
        return (View_Holder_HomePage) Backend.holder(list, position);
    }

    @Test
    public void readsTheFeedRefreshesAndGoesBackToTop() throws Exception {
        openHome();
        // Nine seeded posts; the newest, civic 3 by Ravi, comes first with the app's label
        // prefixes.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("Raised By : Ravi Kumar", row(0).tvusername.getText().toString());
        assertEquals("Title : Broken water pipe", row(0).title.getText().toString());

        // A post dated 2030 becomes the newest once the feed is fetched again.
        server.store().insert("forum", new JSONObject().put("kind", "FM").put("uid", "2").put("title", "Tree planting")
                .put("text", "Saplings at the park").put("created", "2030-01-01 10:00:00"));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.activity_main_swipe_refresh_layout);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, in place of a swipe gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Tree planting", row(0).title.getText().toString());

        // Bringing up row 9, the last of ten, moves the list off the top; the button must then
        // scroll back until position 0 is the first visible.
        row(9);
        activity.findViewById(R.id.imbutton).performClick();
        Backend.idleUntil(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void anEmptyFeedShowsOneRowWhoseHeaderOpensNewForum() {
        // Removes every row, by id, from each of the four tables the feed is built from.
        for (String t : new String[]{"connect", "surveys", "civic", "forum"}) {
            for (JSONObject r : server.store().rows(t)) server.store().delete(t, "id", r.optString("id"));
        }
        openHome();
        // With no posts the feed shows the toast and still holds one row, whose tvEventName2 view
        // starts NewForum.
        assertEquals("No Feed Yet", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());

        row(0).tvEventName2.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewForum.class.getName(), next.getComponent().getClassName());
    }
}
