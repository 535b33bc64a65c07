/*
 * Drives the NewForum compose screen against a StubServer, with user "1" signed in before each
 * test. Each test fills the title and text, may attach a photo or a video through a content
 * picker, and posts. It then reads the newest "forum" row from the server's store. A photo post is
 * followed into the Forum fragment's list, and a video post into its full row view and
 * FullVideoView. A blank title must leave both the server log and the store untouched.
 */
package bt.bahaman.tech.roshni.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.FacebookSdk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.List;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.fragment.Forum;
import stubs.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewForumTest {

    private StubServer server;

    /**
     * Each test gets its own started server and sign-in, and tearDown stops that server, so no
     * posts carry over between tests.
     */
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

    /**
     * Builds a fully set-up NewForum and fills both fields; nothing is sent until the caller
     * clicks btnPostForum, so the same helper serves both the refused and the accepted cases.
     */
    private static NewForum write(String title, String text) {
        NewForum screen = Robolectric.buildActivity(NewForum.class).setup().get();
        ((EditText) screen.findViewById(R.id.etForumTitle)).setText(title);
        ((EditText) screen.findViewById(R.id.etForumText)).setText(text);
        return screen;
    }

    /** Taps the button and answers the picker with a file of these bytes. */
    private static void pick(NewForum screen, int button, String uri, byte[] bytes) {
        screen.findViewById(button).performClick();
        // The click must have started an activity for a result with ACTION_GET_CONTENT; that
        // recorded request is the one the picked file is later delivered against.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The bytes are registered under the URI before the result is delivered, so the screen can
        // open that URI while handling the result.
        shadowOf(screen.getContentResolver()).registerInputStream(Uri.parse(uri), new ByteArrayInputStream(bytes));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    /**
     * The last row of "forum" is taken as the post just made, which holds only while rows keep
     * insertion order and nothing else posts during the test.
     */
    private JSONObject newestPost() {
        List<JSONObject> rows = server.store().rows("forum");
        return rows.get(rows.size() - 1);
    }

    @Test
    public void aPostWithAPhotoShowsInTheForumList() throws Exception {
        byte[] photo = StubServer.solidPng("pothole", 16, 16);
        NewForum screen = write("Pothole on 4th Cross", "It has been there since the rains.");
        pick(screen, R.id.btnAddPhoto, "content://media/external/images/media/7", photo);
        assertEquals("1 photo(s)", ((TextView) screen.findViewById(R.id.tvAttached)).getText().toString());
        screen.findViewById(R.id.btnPostForum).performClick();
        // Posting ends with the screen finishing, so isFinishing is the signal that the upload and
        // the store write are complete.
        Backend.idleUntil(screen::isFinishing);

        JSONObject post = newestPost();
        assertEquals("Pothole on 4th Cross", post.getString("title"));
        assertEquals("1", post.getString("uid"));
        String url = post.getString("image1");
        // The last path segment of the stored image URL names the uploaded file, and comparing its
        // bytes with the PNG shows the photo was stored unchanged.
        assertArrayEquals(photo, server.storedFile(url.substring(url.lastIndexOf('/') + 1)));

        Forum forum = new Forum();
        Backend.attach(forum);
        final RecyclerView list = (RecyclerView) forum.getView().findViewById(R.id.recycler_how_to_do);
        // The fragment's list is expected to hold three rows, with the new post at adapter
        // position 0 shown under the signed-in user's name.
        Backend.idleUntil(() -> list.getChildCount() == 3);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Pothole on 4th Cross", ((TextView) first.findViewById(R.id.tvissueTitle)).getText().toString());
        assertEquals("Asha Rao", ((TextView) first.findViewById(R.id.tvEventName)).getText().toString());
    }

    @Test
    public void aPostWithoutTitleIsRefused() {
        // The row count is taken first so the test can show that the refused post added nothing.
        int before = server.store().rows("forum").size();
        // A title made only of spaces must count as empty, so the refusal covers whitespace as
        // well as blank input.
        NewForum screen = write("  ", "Text without a title");
        screen.findViewById(R.id.btnPostForum).performClick();

        assertEquals("Write a title and some text", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // An empty server log shows that the check happened before any request was sent.
        assertTrue(server.log().isEmpty());
        assertEquals(before, server.store().rows("forum").size());
    }

    @Test
    public void aVideoPostPlaysFromItsRow() throws Exception {
        // The bytes need not form a real MP4, because only byte-for-byte storage and the playback
        // URL are checked.
        byte[] video = "not really an mp4, but bytes all the same".getBytes("UTF-8");
        NewForum screen = write("Flooded underpass", "Video from this morning.");
        pick(screen, R.id.btnAddVideo, "content://media/external/video/media/9", video);
        // With a video already attached, adding a photo is refused with a toast, so a post holds
        // either photos or a single video.
        screen.findViewById(R.id.btnAddPhoto).performClick();
        assertEquals("Up to four photos or one video", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btnPostForum).performClick();
        Backend.idleUntil(screen::isFinishing);

        JSONObject post = newestPost();
        String url = post.getString("video");
        assertArrayEquals(video, server.storedFile(url.substring(url.lastIndexOf('/') + 1)));

        // FouramFullviewTest.open shows the post's full row by its id. Clicking its video view
        // must start FullVideoView with the stored URL as the "url" extra.
        View row = FouramFullviewTest.open(post.getString("id"));
        row.findViewById(R.id.videoviewIM).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullVideoView.class.getName(), play.getComponent().getClassName());
        assertEquals(url, play.getStringExtra("url"));
        FullVideoView player = Robolectric.buildActivity(FullVideoView.class, play).setup().get();
        assertEquals("Video from this morning.", ((TextView) player.findViewById(R.id.discription)).getText().toString());
        // The VideoView is given the URL as mapped by MyApplication.toBackend, not the raw value
        // stored in the post.
        assertEquals(MyApplication.toBackend(url), shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
    }
}
