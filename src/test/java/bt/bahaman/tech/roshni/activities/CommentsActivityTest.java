/*
 * Tests commenting on forum post 1 as user 1. openComments reaches CommentsActivity as a reader
 * does: it opens the post through FouramFullviewTest.open, clicks its comment button and builds
 * the activity from the intent that click started. One test posts a comment and checks that it
 * appears under the post with the author's name, is stored against the post, and shows in the
 * post's comment count when the post is opened again. The other checks that a whitespace-only
 * comment is refused and no send request goes out.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "1");
        // Started here as the hub would start it, because the post row is built through
        // FouramFullviewTest.open, whose setUp does the same.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens forum post 1 in full and taps its comment button, as a reader does. */
    private CommentsActivity openComments() {
        View row = FouramFullviewTest.open("1");
        row.findViewById(R.id.ivFullVEventcomment).performClick();
        // The started intent is read from the application's shadow because FouramFullviewTest.open
        // returns only the row, not its activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
    }

    @Test
    public void aNewCommentShowsUnderThePost() {
        CommentsActivity comments = openComments();
        final RecyclerView list = (RecyclerView) comments.findViewById(R.id.rvComments);
        // Waiting for display_comments.php in the server log means the initial fetch has reached
        // the server before the empty list is checked.
        Backend.idleUntil(() -> server.log().stream().anyMatch(l -> l.startsWith("display_comments.php")));
        assertEquals(0, list.getAdapter().getItemCount());

        ((EditText) comments.findViewById(R.id.etComment)).setText("Yes, and a crossing near the school");
        comments.findViewById(R.id.btnSendComment).performClick();
        // A single drawn row is expected once the new comment has been added to the list.
        Backend.idleUntil(() -> list.getChildCount() == 1);

        View row = list.getChildAt(0);
        assertEquals("Yes, and a crossing near the school", ((TextView) row.findViewById(R.id.tvComment)).getText().toString());
        // The author shown is the signed-in user 1's seeded name.
        assertEquals("Asha Rao", ((TextView) row.findViewById(R.id.urnamid)).getText().toString());
        assertEquals(1, server.store().commentCount("FM", "1"));
        // Opening the post afresh fetches it again, so "1" here comes from the server's stored
        // count, not from the comment screen.
        assertEquals("1", ((TextView) FouramFullviewTest.open("1").findViewById(R.id.tvCommentcount)).getText().toString());
    }

    @Test
    public void anEmptyCommentIsRefused() {
        CommentsActivity comments = openComments();
        ((EditText) comments.findViewById(R.id.etComment)).setText("   ");
        comments.findViewById(R.id.btnSendComment).performClick();
        // The wait runs before the log is searched for send_comments.php, so that check happens
        // after the screen's own fetch has been seen.
        Backend.idleUntil(() -> server.log().stream().anyMatch(l -> l.startsWith("display_comments.php")));

        assertEquals("Write a comment first", ShadowToast.getTextOfLatestToast());
        assertFalse(server.log().stream().anyMatch(l -> l.startsWith("send_comments.php")));
        assertEquals(0, server.store().commentCount("FM", "1"));
    }
}
