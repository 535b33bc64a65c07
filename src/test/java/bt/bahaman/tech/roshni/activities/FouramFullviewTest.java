/*
 * Tests the full view of a forum post, opened with the extras the forum list uses. open builds
 * FouramFullview for a row id and returns its single row once drawn; CommentsActivityTest reuses
 * it. The tests cover a like that is stored on the server and shown again on reopening, and a
 * report filed from the abuse dialog. They also cover the place opening in Google Maps, share
 * starting Facebook's activity, and a photo in the post opening full screen with its image loaded.
 * Each test signs in user 1 against a fresh StubServer.
 */
package bt.bahaman.tech.roshni.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FouramFullviewTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "1");
        // The hub (PlatformPage) starts the Facebook SDK before any list is shown.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens a post the way the forum list does, and waits for its row. */
    static View open(String rowid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FouramFullview.class)
                .putExtra("rowid", rowid).putExtra("activity", "N");
        FouramFullview activity = Robolectric.buildActivity(FouramFullview.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view_forum);
        // Every call builds a new activity that fetches the post again, so calling open twice
        // shows what the server holds rather than the first row's state.
        Backend.idleUntil(() -> list.getChildCount() == 1);
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aLikeIsCountedAndShownWhenThePostIsOpenedAgain() {
        View row = open("1");
        assertEquals("Cycle lanes on 9th Main?", text(row, R.id.tvEventName));
        // Post 1 starts with no likes.
        assertEquals("0", text(row, R.id.tvLikecount));

        row.findViewById(R.id.laylike0).performClick();
        // The row is checked only after the server's like count for type FM, post 1, reaches 1, so
        // the displayed count follows the stored one.
        Backend.idleUntil(() -> server.store().likeCount("FM", "1") == 1);
        assertEquals("1", text(row, R.id.tvLikecount));
        // Log lines are matched by their script prefix; the like request's line must also contain
        // puid=2.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("send_event_likedislike.php") && l.contains("puid=2")));

        // Reopening must show the stored like: the count is 1, and laylike1 replaces laylike0.
        View again = open("1");
        assertEquals("1", text(again, R.id.tvLikecount));
        assertEquals(View.VISIBLE, again.findViewById(R.id.laylike1).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.laylike0).getVisibility());
    }

    @Test
    public void aReportIsFiledUnderThePostsOwnType() {
        View row = open("1");
        row.findViewById(R.id.eventabuse).performClick();
        // The abuse button opens a list dialog; clicking item 0 files the report.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        // After the success toast, the report must be stored under type FM for post 1, the same
        // type as the post.
        Backend.idleUntil(() -> "successfull".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().abuseCount("FM", "1"));
    }

    @Test
    public void thePlaceOpensInMapsAndShareGoesToFacebook() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        View row = open("1");
        row.findViewById(R.id.tveventadd).performClick();
        Intent maps = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
        // The place text goes into the maps URL as is, with its spaces unencoded.
        assertEquals("http://maps.google.co.in/maps?q=Event Place Bengaluru", maps.getDataString());

        row.findViewById(R.id.buttonShare).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Share must open FacebookActivity, which relies on the SDK started in setUp.
        assertEquals("com.facebook.FacebookActivity", share.getComponent().getClassName());
    }

    @Test
    public void aPhotoInThePostOpensFullScreen() {
        // Post 3 has two photos; the grid is awaited until both are drawn.
        View row = open("3");
        final RecyclerView grid = (RecyclerView) row.findViewById(R.id.photorecycle);
        Backend.idleUntil(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).findViewById(R.id.multipelphoto).performClick();

        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), shown.getComponent().getClassName());
        // The "position" extra carries the photo's URL, not an index, so the full screen knows
        // which picture to load.
        assertEquals("http://backend.example/files/forum3b.png", shown.getStringExtra("position"));
        FullScreenViewActivity screen = Robolectric.buildActivity(FullScreenViewActivity.class, shown).setup().get();
        final ImageView image = (ImageView) screen.findViewById(R.id.fullImage);
        // Volley's ImageLoader hands pictures over 100 ms after they arrive: let the clock run.
        Backend.idleUntil(() -> {
            // Each pass moves the clock forward 100 ms before checking, since plain idling never
            // advances time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.getDrawable() != null;
        });
    }
}
