/*
 * Robolectric tests of the home feed's row actions, driven from the app's Login to the hub's Home
 * tab and checked both on screen and in the stub server's Store. Each test seeds the Store where
 * it needs to, calls openHome, taps views of a row through its View_Holder_HomePage, and settles
 * the counted requests before asserting. refresh pauses and resumes the PlatformPage so that
 * changes are read back from a fresh fetch rather than from the tap's own update. Menus opened by
 * a row's More button are answered with choose. Rows are addressed by adapter position, and that
 * position shifts when posts are inserted, hidden or blocked.
 */
package bt.bahaman.tech.roshni.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CommentsActivity;
import bt.bahaman.tech.roshni.activities.FullScreenViewActivity;
import bt.bahaman.tech.roshni.activities.FullVideoView;
import bt.bahaman.tech.roshni.activities.Login;
import bt.bahaman.tech.roshni.activities.LoginTest;
import bt.bahaman.tech.roshni.activities.PlatformPage;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_HomePage;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_Likes;
import bt.bahaman.tech.roshni.fragment.MyDialogLikeView;
import stubs.Store;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home feed's row actions, tapped on the Home tab of the hub Asha (uid 1) reaches from Login. The seeded feed, newest first: 0 civic 3 (by uid 2),
 * 1 civic 2 (uid 1, ours), 2 forum 3 (uid 3), 3 civic 1 (ours), 4 survey 1 (uid 3), 5 connect 2 (uid 2), 6 forum 1 (uid 2),
 * 7 connect 1 (ours), 8 survey 2 (uid 3).
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTaskListAdapterTest {

    private StubServer server;
    /**
     * The server's Store, used both to seed posts before openHome and to check what the taps
     * stored.
     */
    private Store store;
    private AtomicInteger pending;
    /**
     * Kept so refresh can pause and resume the hub and the liker test can recreate it.
     */
    private ActivityController<PlatformPage> controller;
    private PlatformPage activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        LoginTest.restartFacebookSdk();
        server = Backend.start();
        // Counter taken before Login runs; settle passes this same instance on after every step.
        pending = Backend.countRequests();
        store = server.store();
    }

    @After
    public void tearDown() {
        LoginTest.stopQueues();
        server.stop();
    }

    /** From the app's start: Login as Asha (uid 1), then the hub PlatformPage opens on its Home tab. */
    private void openHome() {
        controller = LoginTest.hub("9800000001", "asha123");
        activity = controller.get();
        list = (RecyclerView) activity.findViewById(R.id.recyclerview1);
        settle();
    }

    private void settle() {
        Backend.settle(pending);
    }

    /** Leaves the tab and comes back: the fragment fetches the feed again. */
    private void refresh() {
        // Pausing and resuming the hub is what makes the Home fragment fetch again; settle follows
        // so rows are read after that fetch.
        controller.pause().resume();
        settle();
    }

    private View_Holder_HomePage row(int position) {
        // Rows go through Backend.holder, which the tests also use to bring a row on screen, as
        // row(6) does below.
        return (View_Holder_HomePage) Backend.holder(list, position);
    }

    private String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }

    /** Picks an item of the latest menu dialog, or its YES button when item is -1. */
    private void choose(int item) {
        // Reads the latest dialog Robolectric has shown; each call relies on the previous choice
        // having opened the next dialog.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // -1 presses the positive button; any other value clicks that list item, passing the
        // position as the id as well.
        if (item < 0) d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else d.getListView().performItemClick(null, item, item);
        // Settled after every choice, since a choice may send a request.
        settle();
    }

    @Test
    public void dislikeThenLikeChangesTheCountsAndTheyStayAfterARefresh() {
        openHome();
        // Forum 3 sits at position 2; tapping its dislike control stores one dislike for FM 3.
        row(2).linearLayoutdislike0.performClick();
        settle();
        assertEquals(1, store.dislikeCount("FM", "3"));
        // The count and the dislike1 view are checked only after a refresh, so they come from the
        // server's reply.
        refresh();
        assertEquals("1", text(row(2).tvdislikecount));
        assertEquals(View.VISIBLE, row(2).linearLayoutdislike1.getVisibility());

        // Liking the disliked post moves the vote: likes 1 and dislikes 0, both before and after
        // the refresh, with like1 and dislike0 shown.
        row(2).linearLayoutlike0.performClick();
        settle();
        assertEquals("1", text(row(2).tvLikeCount));
        assertEquals("0", text(row(2).tvdislikecount));
        refresh();
        assertEquals("1", text(row(2).tvLikeCount));
        assertEquals("0", text(row(2).tvdislikecount));
        assertEquals(View.VISIBLE, row(2).linearLayoutlike1.getVisibility());
        assertEquals(View.VISIBLE, row(2).linearLayoutdislike0.getVisibility());
    }

    @Test
    public void likeThenUnlikeReturnsTheCounts() {
        // The last argument of setLike selects the vote. Here uid 3 likes civic 3 at row 0, so the
        // row starts at 1. Asha's like takes it to 2, her unlike returns it to 1, and the Store
        // still holds only the seeded like.
        store.setLike("3", "CV", "3", 1);
        openHome();
        assertEquals("1", text(row(0).tvLikeCount));
        row(0).linearLayoutlike0.performClick();
        settle();
        assertEquals("2", text(row(0).tvLikeCount));
        row(0).linearLayoutlike1.performClick();
        settle();
        assertEquals("1", text(row(0).tvLikeCount));
        refresh();
        assertEquals("1", text(row(0).tvLikeCount));
        assertEquals(1, store.likeCount("CV", "3"));
    }

    @Test
    public void showsWhoLikedAndWhoDisliked() {
        // On civic 3, uid 2 (Ravi Kumar) likes with vote 1 and uid 3 (Meena Shetty) dislikes with
        // vote 2.
        store.setLike("2", "CV", "3", 1);
        store.setLike("3", "CV", "3", 2);
        openHome();
        row(0).viewLiked.performClick();
        assertEquals("Ravi Kumar", likerShown());
        ((MyDialogLikeView) activity.getFragmentManager().findFragmentByTag("simple")).dismiss();
        row(0).viewDisLiked.performClick();
        assertEquals("Meena Shetty", likerShown());
        // turning the phone brings the dialog back
        activity = controller.recreate().get();
        assertEquals("Meena Shetty", likerShown());
    }

    private String likerShown() {
        // The dialog fragment arrives by a transaction, so pending ones are run before the tag
        // lookup; settle then lets the liker list's request finish.
        activity.getFragmentManager().executePendingTransactions();
        settle();
        MyDialogLikeView dialog = (MyDialogLikeView) activity.getFragmentManager().findFragmentByTag("simple");
        RecyclerView likers = (RecyclerView) dialog.getView().findViewById(R.id.recyclerview);
        // Polls until the first liker row has a view holder, since the list fills only after its
        // reply.
        Backend.idleUntil(() -> likers.findViewHolderForAdapterPosition(0) != null);
        // the list takes the dialog's width, so a name is read whole
        assertTrue(likers.getWidth() > 250 * activity.getResources().getDisplayMetrics().density);
        // One voter per list is seeded, so each list has exactly one row.
        assertEquals(1, likers.getAdapter().getItemCount());
        return ((View_Holder_Likes) likers.findViewHolderForAdapterPosition(0)).UserName.getText().toString();
    }

    @Test
    public void aCommentAddedFromThePostCountsInTheFeed() {
        openHome();
        // The comment button on forum 3 starts CommentsActivity with the post id as both fid and
        // eventID, the type FM, and the author's uid 3 as postUid.
        row(2).ibButton.performClick();
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("fid"));
        assertEquals("3", i.getStringExtra("eventID"));
        assertEquals("FM", i.getStringExtra("valueType"));
        assertEquals("3", i.getStringExtra("postUid"));

        // Built by hand from the recorded intent, as Robolectric does not start it.
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, i).setup().get();
        settle();
        ((EditText) comments.findViewById(R.id.etComment)).setText("Thanks, see you there");
        comments.findViewById(R.id.btnSendComment).performClick();
        settle();
        // The Store counts the new comment, and after a refresh the feed row shows 1.
        assertEquals(1, store.commentCount("FM", "3"));
        refresh();
        assertEquals("1", text(row(2).tvnoComment));
    }

    @Test
    public void shareHandsTheForumPostToFacebooksShareDialog() {
        // the device grants the manifest's INTERNET permission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        openHome();
        row(2).shareSocialM.performClick();
        // The share dialog is started for a result, so its intent is read from
        // getNextStartedActivityForResult.
        Intent i = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", i.getComponent().getClassName());
        // The feed protocol action carries the shared link inside the params bundle of the method
        // arguments.
        assertEquals("feed", i.getStringExtra("com.facebook.platform.protocol.PROTOCOL_ACTION"));
        Bundle args = i.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
        assertEquals("http://www.app.example", args.getString("link"));
    }

    @Test
    public void hidingTwoPostsInARowTakesOutTheHiddenOnes() {
        openHome();
        row(6);  // forum 1's row is drawn, below connect 2
        // Menu item 0 on connect 2 at position 5, then YES, hides that post.
        row(5).btnMore.performClick();
        choose(0);
        choose(-1);
        // forum 1 has moved up to where connect 2 was
        row(5).btnMore.performClick();
        choose(0);
        choose(-1);
        assertEquals("Post Hidden", ShadowToast.getTextOfLatestToast());
        // The nine-row feed drops to seven titles, and the same seven come back after a refresh,
        // so the hides were stored on the server.
        List<String> shown = titles();
        refresh();
        assertEquals(titles(), shown);
        assertEquals(7, shown.size());
        // Both hides are stored under viewer uid 1.
        assertTrue(store.isHidden("1", "CT", "2") && store.isHidden("1", "FM", "1"));
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Reads the title of every adapter position, bringing each row up through row().
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) titles.add(text(row(i).title));
        return titles;
    }

    @Test
    public void aReusedRowShowsOnlyWhatItsPostHas() throws Exception {
        // A video post dated after every seeded post goes to the top and shifts the seeded rows
        // down by one: civic 3 to 1, civic 2 to 2, forum 3 to 3, survey 1 to 5.
        store.insert("forum", new JSONObject().put("kind", "FM").put("uid", "2").put("title", "Clean-up video")
                .put("text", "How it went").put("created", "2030-01-01 10:00:00").put("video", "http://backend.example/files/v1.mp4"));
        openHome();
        HomePageTaskListAdapter adapter = (HomePageTaskListAdapter) list.getAdapter();
        // One detached holder is bound to different posts in turn, so each bind must set every
        // visibility again rather than keep the last post's.
        View_Holder_HomePage holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 2);  // our own civic 2
        // More is hidden on Asha's own post and shown on others'.
        assertEquals(View.GONE, holder.btnMore.getVisibility());
        adapter.bindViewHolder(holder, 3);  // forum 3 by uid 3
        assertEquals(View.VISIBLE, holder.btnMore.getVisibility());
        // The status text is hidden on a forum row and shown on a civic row.
        assertEquals(View.GONE, holder.tvStatus.getVisibility());
        adapter.bindViewHolder(holder, 1);  // civic 3
        assertEquals(View.VISIBLE, holder.tvStatus.getVisibility());
        adapter.bindViewHolder(holder, 0);  // the video, first in the feed
        // The play button and the video name are shown for the video post and hidden again for the
        // survey.
        assertEquals(View.VISIBLE, holder.eventplayIm.getVisibility());
        assertEquals(View.VISIBLE, holder.tvEventName2.getVisibility());
        adapter.bindViewHolder(holder, 5);  // survey 1
        assertEquals(View.GONE, holder.eventplayIm.getVisibility());
        assertEquals(View.GONE, holder.tvEventName2.getVisibility());
        adapter.bindViewHolder(holder, 3);  // forum 3's two photos, twice: the grid's spacing is set once
        adapter.bindViewHolder(holder, 3);
        assertEquals(1, holder.recyclerViewPhotoGrid.getItemDecorationCount());
    }

    @Test
    public void videoRowsLoadingAtOnceEachShowTheirOwnFrame() throws Exception {
        // Two video posts with frames 1 and 2 pixels wide; the later date puts video 2 at position
        // 0 and video 1 at position 1.
        for (int n = 1; n <= 2; n++) {
            String video = "http://backend.example/files/v" + n + ".mp4";
            store.insert("forum", new JSONObject().put("kind", "FM").put("uid", "2").put("title", "Video " + n)
                    .put("text", "").put("created", "2030-01-0" + n + " 10:00:00").put("video", video));
            // The shadow retriever returns this bitmap for that URL at time 1; the width tells the
            // frames apart.
            ShadowMediaMetadataRetriever.addFrame(video, new HashMap<>(), 1, Bitmap.createBitmap(n, 1, Bitmap.Config.ARGB_8888));
        }
        openHome();
        HomePageTaskListAdapter adapter = (HomePageTaskListAdapter) list.getAdapter();
        // Two holders are bound one after the other so their frame loads overlap; each must end
        // with its own post's frame, 1 wide for video 1 and 2 wide for video 2.
        View_Holder_HomePage second = adapter.createViewHolder(list, 0), first = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(second, 1);  // video 1, whose frame is read before video 2's
        // The pauses fix the order in which the two frame loads begin.
        Thread.sleep(300);
        adapter.bindViewHolder(first, 0);  // video 2
        Thread.sleep(300);
        settle();
        assertEquals(1, ((BitmapDrawable) second.eventPlayVideo.getDrawable()).getBitmap().getWidth());
        assertEquals(2, ((BitmapDrawable) first.eventPlayVideo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void blockingAnAuthorTakesTheirPostsOutOfTheFeed() {
        openHome();
        row(0).btnMore.performClick();
        // Menu item 1, then YES, blocks uid 2, who wrote civic 3.
        choose(1);
        choose(-1);
        assertEquals("Blocked User", ShadowToast.getTextOfLatestToast());
        // Blocking uid 2 drops three posts (civic 3, connect 2, forum 1), so nine rows become six
        // and Asha's civic 2 comes first.
        refresh();
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Raised By : Asha Rao", text(row(0).tvusername));
    }

    @Test
    public void reportingAbuseIsSentOnce() {
        openHome();
        // The same path is taken twice: menu item 2, then the first item of two more dialogs. The
        // first report succeeds, the second is refused, and the Store counts a single abuse.
        for (String expected : new String[]{"successfull", "You Are Already Abused"}) {
            row(0).btnMore.performClick();
            choose(2);
            choose(0);
            choose(0);
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
        assertEquals(1, store.abuseCount("CV", "3"));
    }

    @Test
    public void opensThePhotoTheVideoAndThePlaceInMaps() throws Exception {
        // Same inserted video at the top, so civic 2 now sits at position 2.
        store.insert("forum", new JSONObject().put("kind", "FM").put("uid", "2").put("title", "Clean-up video")
                .put("text", "How it went").put("created", "2030-01-01 10:00:00").put("video", "http://backend.example/files/v1.mp4"));
        openHome();
        row(0).eventplayBt.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullVideoView.class.getName(), video.getComponent().getClassName());
        // FullVideoView receives the video's URL under the url extra.
        assertEquals("http://backend.example/files/v1.mp4", video.getStringExtra("url"));

        row(2).imageView.performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), photo.getComponent().getClassName());
        // FullScreenViewActivity receives the photo URL under the extra named position.
        assertEquals("http://backend.example/files/civic2.png", photo.getStringExtra("position"));

        row(2).gMapAddress.performClick();
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The address is URL-encoded into the maps query: each space becomes %20 and the comma
        // becomes %2C.
        assertEquals("http://maps.google.co.in/maps?q=4th%20Cross%2C%20Jayanagar%20East", maps.getDataString());
    }
}
