/*
 * Checks that tapping a post title in the hub's home feed opens its preview showing the post's
 * text, timestamp and place, each visible. The hub is reached through a real password sign-in via
 * LoginTest's helpers, which also reset the SDK flag before each test and stop the app's request
 * queues before the server after it.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_HomePage;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedPreviewTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Reset before the server starts, since each test has a new Application.
        LoginTest.restartFacebookSdk();
        server = Backend.start();
    }

    @After
    public void stopServer() {
        LoginTest.stopQueues();
        server.stop();
    }

    @Test
    public void aFeedRowsTitleOpensThePostsPreview() {
        // Signs in with a mobile number and password and returns the hub activity.
        PlatformPage hub = LoginTest.hub("9800000001", "asha123").get();
        RecyclerView feed = hub.findViewById(R.id.recyclerview1);
        // row 2 of the seeded feed: forum post 3
        ((View_Holder_HomePage) Backend.holder(feed, 2)).title.performClick();

        // Waits until the hub starts an activity that names a component.
        Intent intent = LoginTest.next(hub);
        assertEquals(HomeFeedPreview.class.getName(), intent.getComponent().getClassName());
        HomeFeedPreview preview = Robolectric.buildActivity(HomeFeedPreview.class, intent).setup().get();
        // Advances the main looper's clock five seconds so posted and delayed tasks run before the
        // fields are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("The ward library now opens on Saturdays, 10 to 4.", text(preview, R.id.cardStr));
        assertEquals("2024-05-06 17:45:00", text(preview, R.id.timeStampPreview));
        assertEquals("Mysuru", text(preview, R.id.locationGps));
        // The profile image is checked on the intent, the preview receiving it as an extra.
        assertEquals("http://backend.example/files/forum3a.png", intent.getStringExtra("profileIMage"));
    }

    private static String text(HomeFeedPreview preview, int id) {
        TextView view = preview.findViewById(id);
        // Each field must also be visible, so a filled but hidden view fails the test.
        assertEquals(android.view.View.VISIBLE, view.getVisibility());
        return view.getText().toString();
    }
}
