package bt.bahaman.tech.roshni.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.Ngo_details;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NgoFragTest {

    private StubServer server;
    private FragmentActivity host;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "1");
        host = Backend.attach(new NgoFrag());
        rows = (RecyclerView) host.findViewById(R.id.recyclerview);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);   // the two NGOs of Bengaluru
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void typingFiltersTheDirectoryAndATapOpensTheEntry() {
        ((EditText) host.findViewById(R.id.etSearch)).setText("educ");
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Read Together", ((TextView) Backend.rowView(rows, 0).findViewById(R.id.tvname)).getText().toString());

        Backend.rowView(rows, 0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(Ngo_details.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("cid"));
    }

    @Test
    public void anEmptyFilterBringsTheWholeListBack() {
        EditText search = (EditText) host.findViewById(R.id.etSearch);
        search.setText("lakes");
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        search.setText("");
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
    }
}
