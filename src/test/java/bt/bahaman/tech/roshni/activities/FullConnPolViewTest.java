/*
 * Drives the full view of one connect post through Robolectric against a StubServer that is
 * started and signed in as user "1" before each test and stopped after it. Each test builds the
 * activity with the rowid and ListType extras, waits until the RecyclerView shows its first row,
 * then taps controls on that row (like, report, status, comments) and checks on-screen text,
 * toasts, the started intent or the server's store. The helpers read views of child 0 and click
 * items of the latest support AlertDialog, so a pick must follow the click that opened its dialog.
 * Opening the screen again is how tests see what the server kept.
 */
package bt.bahaman.tech.roshni.activities;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.FullConnPolViewAdaptar;
import bt.bahaman.tech.roshni.adapters.data.ConnnectData;
import stubs.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullConnPolViewTest {

    /**
     * A new server for each test; its store is where tests check what the app sent.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Every test runs as user "1", signed in before any activity is built.
        server = Backend.start();
        Backend.signIn(server, "1");
    }

    @After
    public void stop() {
        // Stopped after each test so the next test starts against a fresh server.
        server.stop();
    }

    /** Opens connect post 1 (Asha's complaint) with the extras Notification sends for a CT row, once every fetch it starts has been answered. */
    private FullConnPolView open() {
        // Only the activity is returned; tests that need lifecycle control call open(Intent) and
        // keep the controller.
        return open(post("1")).get();
    }

    private static ActivityController<FullConnPolView> open(Intent intent) {
        // The counter is taken before setup, so requests fired while the activity is created and
        // resumed are counted before they are settled.
        AtomicInteger pending = Backend.countRequests();
        ActivityController<FullConnPolView> c = Robolectric.buildActivity(FullConnPolView.class, intent).setup();
        Backend.settle(pending);
        // Settling the requests is not all: the wait for the row means callers can read row(...)
        // without a null check.
        Backend.idleUntil(() -> row(c.get()) != null);
        return c;
    }

    /**
     * rowid picks the post; every intent here sets ListType to "Complaint".
     */
    private static Intent post(String rowid) {
        return new Intent(RuntimeEnvironment.getApplication(), FullConnPolView.class)
                .putExtra("rowid", rowid).putExtra("ListType", "Complaint");
    }

    private static View row(FullConnPolView a) {
        // Only child 0 is read, so every helper works on the first row drawn; this returns null
        // until the list has a child.
        return ((RecyclerView) a.findViewById(R.id.recycler_view_fullConnect)).getChildAt(0);
    }

    private static String text(FullConnPolView a, int id) {
        // Throws NullPointerException if no row exists yet, which open() prevents by waiting for
        // it.
        return ((TextView) row(a).findViewById(id)).getText().toString();
    }

    /** Picks an item of the support AlertDialog the row opened. */
    private static void choose(int item) {
        // The cast assumes the latest dialog is the support AlertDialog; a platform dialog would
        // throw ClassCastException.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The view is null and position and id both equal the index, which is enough for a
        // listener that reads the position.
        items.performItemClick(null, item, item);
    }

    @Test
    public void aLikeChangesTheCountsAndListsTheLiker() {
        FullConnPolView a = open();
        assertEquals("Title : Streetlights out", text(a, R.id.tvissueTitle));
        assertEquals("0", text(a, R.id.tvLikecount));

        // The count text reads 1 straight after the click, before the store is checked, so the
        // screen updates without waiting for the reply.
        row(a).findViewById(R.id.laylike0).performClick();
        assertEquals("1", text(a, R.id.tvLikecount));
        // Likes are kept under type "CT" and post "1", the same type the comments screen is given.
        Backend.idleUntil(() -> server.store().likeCount("CT", "1") == 1);

        row(a).findViewById(R.id.viewLiked).performClick();
        // The likers list lives in a fragment tagged "simple"; the fragment, its view and its
        // RecyclerView can each still be null, so all are checked while waiting for exactly one
        // row with the signed-in user's name.
        Backend.idleUntil(() -> {
            Fragment likes = a.getFragmentManager().findFragmentByTag("simple");
            RecyclerView list = likes == null || likes.getView() == null ? null
                    : (RecyclerView) likes.getView().findViewById(R.id.recyclerview);
            return list != null && list.getChildCount() == 1
                    && "Asha Rao".equals(((TextView) list.getChildAt(0).findViewById(R.id.blUser)).getText().toString());
        });
    }

    @Test
    public void aReportShowsInTheAbuseCountOnce() {
        FullConnPolView a = open();
        assertEquals("0", text(a, R.id.abuse_count));

        row(a).findViewById(R.id.eventabuse).performClick();
        // The first report picks item 0 and the later one item 1, so the refusal holds whichever
        // reason is chosen.
        choose(0);
        Backend.idleUntil(() -> "successfull".equals(ShadowToast.getTextOfLatestToast()));

        // A freshly opened screen refetches the post, so the count of 1 comes from the server
        // rather than the first screen's local update.
        FullConnPolView again = open();
        assertEquals("1", text(again, R.id.abuse_count));
        row(again).findViewById(R.id.eventabuse).performClick();
        choose(1);
        Backend.idleUntil(() -> "You Are Already abused".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theAuthorMarksTheComplaintResolved() {
        FullConnPolView a = open();
        assertEquals("Status : Pending", text(a, R.id.tvissueStatus));

        row(a).findViewById(R.id.btnstatus).performClick();
        // Item 0 of the status dialog is the one the toast reports as Resolved.
        choose(0);
        Backend.idleUntil(() -> "Status changed to Resolved".equals(ShadowToast.getTextOfLatestToast()));

        // Read from a newly opened screen, so the status shown is the one the server stored.
        assertEquals("Status : Resolved", text(open(), R.id.tvissueStatus));
    }

    @Test
    public void commentsOpenForThisPost() {
        FullConnPolView a = open();
        row(a).findViewById(R.id.ivFullVEventcomment).performClick();

        // The click starts an activity; its intent is read from the application's shadow queue.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("eventID"));
        assertEquals("CT", next.getStringExtra("valueType"));
    }

    @Test
    public void eachScreenKeepsItsOwnPostWhenResumed() {
        // Two screens with different rowids are open at once; resuming the first must refetch post
        // 1, not the rowid of the screen opened last.
        ActivityController<FullConnPolView> first = open(post("1"));
        first.pause();
        open(post("2")).pause();
        first.resume();
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) first.get().findViewById(R.id.activity_main_swipe_refresh_layoutconnect);
        // Waiting for the spinner to stop means the title is read after the resume's refresh has
        // finished.
        Backend.idleUntil(() -> !spinner.isRefreshing());
        assertEquals("Title : Streetlights out", text(first.get(), R.id.tvissueTitle));
    }

    @Test
    public void offlineTheSpinnerStops() {
        // With no active network the device looks offline before the activity is built.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // open() is not used here because it waits for a row that an offline screen never gets.
        FullConnPolView a = Robolectric.buildActivity(FullConnPolView.class, post("1")).setup().get();
        // One idle pass runs what the activity posted during setup before the spinner is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((SwipeRefreshLayout) a.findViewById(R.id.activity_main_swipe_refresh_layoutconnect)).isRefreshing());
    }

    @Test
    public void swapShowsTheListItIsGiven() {
        FullConnPolView a = open();
        FullConnPolViewAdaptar adapter = (FullConnPolViewAdaptar) ((RecyclerView) a.findViewById(R.id.recycler_view_fullConnect)).getAdapter();
        List<ConnnectData> none = new ArrayList<>();
        // After swapping in an empty list the adapter has zero items, and the list handed in stays
        // empty, so the adapter does not copy its old items into it.
        adapter.swap(none);
        assertEquals(0, adapter.getItemCount());
        assertTrue(none.isEmpty());
    }
}
