/*
 * Attaches the events fragment for signed-in user "1" and checks the first two rows' texts against
 * the server's events. The Facebook SDK is initialised in setup, before the fragment is attached.
 */
package bt.bahaman.tech.roshni.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OfficerFragTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "1");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheEvents() {
        OfficerFrag events = new OfficerFrag();
        Backend.attach(events);
        final RecyclerView list = (RecyclerView) events.getView().findViewById(R.id.recycler_events);
        // getChildCount counts the row views laid out, so this waits until both rows are on
        // screen, not only in the adapter.
        Backend.idleUntil(() -> list.getChildCount() == 2);

        View first = list.getChildAt(0);
        assertEquals("Ward meeting on water supply", ((TextView) first.findViewById(R.id.tvEventName)).getText().toString());
        // The place and date are shown with fixed "Event Place " and "Event Date " prefixes in
        // front of the server's values.
        assertEquals("Event Place Jayanagar Community Hall, Bengaluru", ((TextView) first.findViewById(R.id.tveventadd)).getText().toString());
        assertEquals("Event Date 2024-05-20 18:00:00", ((TextView) first.findViewById(R.id.tvTimeofEventsens)).getText().toString());
        assertEquals("Lake clean-up drive", ((TextView) list.getChildAt(1).findViewById(R.id.tvEventName)).getText().toString());
    }
}
