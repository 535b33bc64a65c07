/*
 * Hosts the politician list fragment in a bare AppCompatActivity, as PlatformPage's News tab does,
 * for signed-in user "1". The tall screen qualifier lets all three cards be laid out, so card()
 * can find a view holder for each position. The tests then tap a card, the follow and unfollow
 * buttons, and connect. They check the started intent, the follower count, the dialog tagged
 * "simple", and the candidate id stored in SessionManager.
 */
package bt.bahaman.tech.roshni.fragment;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.Political_Details;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")  // room for all three cards
public class PoliticFragTest {

    private StubServer server;
    private AppCompatActivity activity;
    private RecyclerView list;

    @Before
    public void showTab() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "1");
        // PlatformPage's "News" tab, hosted the same way: a PoliticFrag in an activity.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, so its RecyclerView exists for the lookup on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PoliticFrag()).commitNow();
        list = (RecyclerView) activity.findViewById(R.id.recycler_politic);
        // Three laid-out children is the sign that the server's list has been bound.
        Backend.idleUntil(() -> list.getChildCount() == 3);
    }

    @After
    public void stop() {
        server.stop();
    }

    private View card(int position) {
        // Gives null, and so a NullPointerException here, for a position that has not been laid
        // out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheStatesPoliticiansAndOpensOneAsTypeP() {
        assertEquals("S. Prakash", text(card(0), R.id.tvNameleader));
        assertEquals("1", text(card(0), R.id.tvComp));
        // Only the first card carries the "your politician" badge for this user.
        assertEquals(View.VISIBLE, card(0).findViewById(R.id.yourPolitican).getVisibility());
        assertEquals(View.GONE, card(1).findViewById(R.id.yourPolitican).getVisibility());

        card(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Political_Details.class.getName(), next.getComponent().getClassName());
        // A politician's card starts the details page with type "P" and its own id as "cid".
        assertEquals("P", next.getStringExtra("type"));
        assertEquals("2", next.getStringExtra("cid"));
    }

    @Test
    public void followAndUnfollowChangeTheFollowerCount() {
        assertEquals("0", text(card(2), R.id.tvFollow));

        card(2).findViewById(R.id.follow).performClick();
        // The count is updated from the server's answer, so the test waits for it rather than
        // reading it right after the click.
        Backend.idleUntil(() -> text(card(2), R.id.tvFollow).equals("1"));
        assertEquals(View.VISIBLE, card(2).findViewById(R.id.unfollow).getVisibility());

        card(2).findViewById(R.id.unfollow).performClick();
        Backend.idleUntil(() -> text(card(2), R.id.tvFollow).equals("0"));
        assertEquals(View.VISIBLE, card(2).findViewById(R.id.follow).getVisibility());
    }

    @Test
    public void connectOpensTheDialogForThatPolitician() {
        card(1).findViewById(R.id.connect).performClick();
        // Runs the main looper so that the click's dialog transaction is carried out.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The dialog is looked up in the platform fragment manager, not the support one used for
        // the list fragment.
        assertNotNull(activity.getFragmentManager().findFragmentByTag("simple"));
        // Session data is reloaded before reading, so the id stored by the click is the one
        // checked.
        SessionManager.loadDataofSocialData();
        assertEquals("2", SessionManager.getCandidateId());
    }
}
