/*
 * Tests the list of civic issues raised by signed-in user 1. The first test waits for the user's
 * two issues and checks the newest card's title and status. It then taps that card, checks that
 * FullCivicIssueDis is started for row 2 with "mc", and checks that the second card shows its two
 * photos. The second test adds a photo-less issue to the server, refreshes twice through pause and
 * resume, and checks that each card shows only its own photos. It then swaps in an issue with no
 * avatar and checks the placeholder picture. countRequests and settle tie the waits to the app's
 * own Volley queue.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.data.CivicIssue;
import bt.bahaman.tech.roshni.adapters.data.CivicRiseComplaintAdaptar;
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
        // Both conditions are needed: the adapter must hold both issues and at least one row must
        // be drawn, or getChildAt(0) below would return null.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);

        View newest = list.getChildAt(0);
        assertEquals("Garbage not collected", ((TextView) newest.findViewById(R.id.tvissueTitle)).getText().toString());
        assertEquals("Status : Resolved", ((TextView) newest.findViewById(R.id.tvStatus)).getText().toString());
        // The newest issue, row id 2, sits first in the list; Backend.tap sends it a down/up touch
        // pair.
        Backend.tap(newest);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullCivicIssueDis.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("rowid"));
        assertEquals("mc", started.getStringExtra("ac"));

        // Backend.holder scrolls until the second card is bound, since it may not be on screen
        // yet.
        View twoPhotos = Backend.holder(list, 1).itemView;
        assertEquals(View.VISIBLE, twoPhotos.findViewById(R.id.rececl).getVisibility());
        assertEquals(2, ((RecyclerView) twoPhotos.findViewById(R.id.photorecycle)).getAdapter().getItemCount());
    }

    /**
     * The h2000dp qualifier gives a very tall screen, so more cards are laid out at once and rows
     * get rebound as the list refreshes.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void aRefreshedCardShowsOnlyItsOwnPhotosAndAvatar() throws Exception {
        // The listener is registered before the activity is built; if a request were queued
        // earlier, its REQUEST_FINISHED would push the counter below zero and settle would time
        // out waiting for 0.
        AtomicInteger pending = Backend.countRequests();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplainRaisedByMe.class).putExtra("AnyKeyName", "CivicIssue");
        ActivityController<ComplainRaisedByMe> screen = Robolectric.buildActivity(ComplainRaisedByMe.class, intent).setup();
        RecyclerView list = (RecyclerView) screen.get().findViewById(R.id.recycler_view);
        Backend.settle(pending);
        // The insert goes straight into the server's store; the screen only sees it after the
        // refresh below.
        server.store().insert("civic", new JSONObject().put("uid", "1").put("title", "Street light out")
                .put("description", "Dark for a week.").put("images", new JSONArray()).put("status", "Pending"));
        // Each pause and resume refetches, and each is settled, so cards are bound again over rows
        // that already showed photos.
        for (int i = 0; i < 2; i++) {
            screen.pause().resume();
            Backend.settle(pending);
        }
        // The newly inserted issue is newest and so comes first; it has no images, so both photo
        // areas must be GONE.
        View none = Backend.holder(list, 0).itemView;
        assertEquals(View.GONE, none.findViewById(R.id.imageview).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.rececl).getVisibility());
        // After the repeated binds, the two-photo card at position 2 must still carry exactly one
        // item decoration.
        assertEquals(1, ((RecyclerView) Backend.holder(list, 2).itemView.findViewById(R.id.photorecycle)).getItemDecorationCount());

        // An issue with an empty photo list and no profile picture set; swap replaces the list's
        // data with it alone.
        CivicIssue noAvatar = new CivicIssue();
        noAvatar.setSelectphoto(new ArrayList<>());
        ((CivicRiseComplaintAdaptar) list.getAdapter()).swap(new ArrayList<>(Collections.singletonList(noAvatar)));
        Backend.settle(pending);
        ImageView avatar = (ImageView) Backend.holder(list, 0).itemView.findViewById(R.id.profilPicIssue);
        // getCreatedFromResId shows that the avatar fell back to the ic_profile_pic drawable.
        assertEquals(R.drawable.ic_profile_pic, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }
}
