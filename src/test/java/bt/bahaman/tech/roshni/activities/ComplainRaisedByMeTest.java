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
import org.robolectric.RuntimeEnvironment;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComplainRaisedByMeTest {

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
    public void listsMyIssuesAndOpensOneInFull() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplainRaisedByMe.class).putExtra("AnyKeyName", "CivicIssue");
        ComplainRaisedByMe activity = Robolectric.buildActivity(ComplainRaisedByMe.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);

        View newest = list.getChildAt(0);
        assertEquals("Garbage not collected", ((TextView) newest.findViewById(R.id.tvissueTitle)).getText().toString());
        assertEquals("Status : Resolved", ((TextView) newest.findViewById(R.id.tvStatus)).getText().toString());
        Backend.tap(newest);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullCivicIssueDis.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("rowid"));
        assertEquals("mc", started.getStringExtra("ac"));

        View twoPhotos = Backend.holder(list, 1).itemView;
        assertEquals(View.VISIBLE, twoPhotos.findViewById(R.id.rececl).getVisibility());
        assertEquals(2, ((RecyclerView) twoPhotos.findViewById(R.id.photorecycle)).getAdapter().getItemCount());
    }
}
