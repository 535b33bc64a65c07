/*
 * Tests the list of the user's complaints to politicians, reached from the hub as a user would
 * reach it. LoginTest.hub signs in with a phone number and password. myComplaints then opens the
 * hub's Civic tab and its LComplain button, and openRow taps a row and builds the FullConnPolView
 * that the tap starts. The helpers are public and static, so other tests can follow the same path.
 * Each test restarts the Facebook SDK and gets a fresh server; tearDown stops queues before
 * stopping the server.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConnectPoliticianTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        LoginTest.restartFacebookSdk();
        server = Backend.start();
    }

    @After
    public void stop() {
        LoginTest.stopQueues();
        server.stop();
    }

    /** Opens my complaints from the hub's Civic tab (its LComplain) and waits for this many rows. */
    public static ConnectPolitician myComplaints(PlatformPage hub, int rows) {
        LoginTest.tab(hub, 7);
        hub.findViewById(R.id.LComplain).performClick();
        Intent intent = LoginTest.next(hub);
        ConnectPolitician a = Robolectric.buildActivity(ConnectPolitician.class, intent).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        // The wait counts drawn rows, so row() can read children directly afterwards; callers must
        // pass the exact count expected, or the wait fails after 10 s.
        Backend.idleUntil(() -> list.getChildCount() == rows);
        return a;
    }

    /** Taps a row of the list and returns the FullConnPolView it opens, with the post shown. */
    public static View openRow(ConnectPolitician mine, int position) {
        Backend.tap(row(mine, position));
        Intent intent = LoginTest.next(mine);
        assertEquals(FullConnPolView.class.getName(), intent.getComponent().getClassName());
        FullConnPolView full = Robolectric.buildActivity(FullConnPolView.class, intent).setup().get();
        RecyclerView shown = (RecyclerView) full.findViewById(R.id.recycler_view_fullConnect);
        // The full view must draw exactly one row, the tapped post, which is then returned.
        Backend.idleUntil(() -> shown.getChildCount() == 1);
        return shown.getChildAt(0);
    }

    /**
     * Reads a drawn child, so position counts rows on screen, not adapter positions.
     */
    public static View row(ConnectPolitician mine, int position) {
        return ((RecyclerView) mine.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsMyComplaintsAndOpensOne() {
        // The seeded user behind this phone number and password has exactly one complaint.
        ConnectPolitician mine = myComplaints(LoginTest.hub("9800000001", "asha123").get(), 1);

        assertEquals("Title : Streetlights out", text(row(mine, 0), R.id.tvissueTitle));
        assertEquals("S. Prakash", text(row(mine, 0), R.id.tvEventName));
        // The full view repeating the list's title ties it to the tapped row.
        assertEquals("Title : Streetlights out", text(openRow(mine, 0), R.id.tvissueTitle));
    }
}
