package bt.bahaman.tech.roshni.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConnectPoliticianTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the list as CivicFrag's LAppri / LSugg / LComplain do, and waits for its answer. */
    private static RecyclerView open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectPolitician.class).putExtra("AnyKeyName", type);
        ConnectPolitician a = Robolectric.buildActivity(ConnectPolitician.class, intent).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        Backend.idleUntil(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void listsMyComplaints() {
        RecyclerView list = open("Complaint");

        assertEquals(1, list.getAdapter().getItemCount());
        TextView title = (TextView) list.getChildAt(0).findViewById(R.id.tvissueTitle);
        assertEquals("Title : Streetlights out", title.getText().toString());
        assertEquals("S. Prakash", ((TextView) list.getChildAt(0).findViewById(R.id.tvEventName)).getText().toString());
    }
}
