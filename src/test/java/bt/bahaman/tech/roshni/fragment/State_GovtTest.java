/*
 * Follows a state policy from the State_Govt tab through ListPopulate to the web page that opens
 * for it. The first row of the tab starts ListPopulate with the type "State Govt Policy" and user
 * "1"'s state. That list is then built from the captured intent. The test waits until it has
 * loaded, then taps its row and checks the WebViewActivity intent against the store's scheme
 * record.
 */
package bt.bahaman.tech.roshni.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.ListPopulate;
import bt.bahaman.tech.roshni.activities.WebViewActivity;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class State_GovtTest {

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
    public void stateTabOpensTheUsersStatePoliciesAndAPolicyPage() throws Exception {
        FragmentActivity host = Backend.attach(new State_Govt());
        Backend.tap(Backend.rowView((RecyclerView) host.findViewById(R.id.recyclerview), 0));

        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(ListPopulate.class.getName(), list.getComponent().getClassName());
        assertEquals("State Govt Policy", list.getStringExtra("type"));
        // "Karnataka" is the state of signed-in user "1" in the server's data.
        assertEquals("Karnataka", list.getStringExtra("state"));

        // Built from the captured intent, so ListPopulate receives exactly the extras the tab
        // sent.
        ListPopulate listPopulate = Robolectric.buildActivity(ListPopulate.class, list).setup().get();
        final RecyclerView rows = (RecyclerView) listPopulate.findViewById(R.id.recyclerview);
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) listPopulate.findViewById(R.id.swipe_refresh_list_pop);
        // Waits until the single policy row is bound and the pull-to-refresh spinner has stopped.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 1 && !spinner.isRefreshing());

        // Scheme "8" is the one policy expected for this state and type; its name and link are the
        // expected values.
        JSONObject policy = server.store().find("schemes", "id", "8");
        assertEquals(policy.getString("name"), ((TextView) Backend.rowView(rows, 0).findViewById(R.id.itemTitle)).getText().toString());
        Backend.tap(Backend.rowView(rows, 0));
        Intent page = shadowOf(listPopulate).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page is opened on the scheme's link, with its name as the title.
        assertEquals(policy.getString("link"), page.getStringExtra("url"));
        assertEquals(policy.getString("name"), page.getStringExtra("title"));
    }
}
