/*
 * Robolectric test of the Central_Govt fragment with uid 1 signed in. Tapping its first row starts
 * ListPopulate with the type "Central Govt Policy" and no state extra. ListPopulate, built from
 * that intent, then lists the two central schemes from the stub server.
 */
package bt.bahaman.tech.roshni.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.ListPopulate;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Central_GovtTest {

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
    public void centralTabListsTheCentralPolicies() throws Exception {
        // Backend.attach hosts the fragment in a FragmentActivity; the first row's view is then
        // tapped.
        FragmentActivity host = Backend.attach(new Central_Govt());
        Backend.tap(Backend.rowView((RecyclerView) host.findViewById(R.id.recyclerview), 0));

        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals("Central Govt Policy", list.getStringExtra("type"));
        // The central list is picked by type alone, with no state.
        assertNull(list.getStringExtra("state"));

        ListPopulate listPopulate = Robolectric.buildActivity(ListPopulate.class, list).setup().get();
        final RecyclerView rows = (RecyclerView) listPopulate.findViewById(R.id.recyclerview);
        // Polls until both schemes are listed; the second row's title must match the name stored
        // for scheme id 11.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(server.store().find("schemes", "id", "11").getString("name"),
                ((TextView) Backend.rowView(rows, 1).findViewById(R.id.itemTitle)).getText().toString());
    }
}
