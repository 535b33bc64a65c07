/*
 * Tests the full view of civic issue 1 as its owner and as another user. There is no @Before: each
 * test calls open with a user id and an ac value, and open starts the server, signs in, counts
 * requests, builds FullCivicIssueDis and waits for its row. tearDown therefore relies on open
 * having run. The tests cover the owner liking and resolving the issue, a status menu shown for
 * another user's row placed before the user's own, and another user hiding the issue.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FullCivicIssueDisTest {

    private StubServer server;
    private FullCivicIssueDis activity;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens issue 1 (Asha's, two photos) for the signed-in user, and waits until every fetch it starts has been answered. */
    private View open(String uid, String ac) throws Exception {
        server = Backend.start();
        Backend.signIn(server, uid);
        // Counting starts before the activity is built, so settle waits for every fetch the screen
        // starts, not only later ones.
        AtomicInteger pending = Backend.countRequests();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullCivicIssueDis.class)
                .putExtra("rowid", "1").putExtra("image", "http://backend.example/files/user1.png")
                .putExtra("name", "Asha Rao").putExtra("ac", ac);
        activity = Robolectric.buildActivity(FullCivicIssueDis.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view_civicissue);
        Backend.settle(pending);
        // Settling answers the fetches, but the row may not be drawn yet, so the drawn count is
        // awaited as well.
        Backend.idleUntil(() -> list.getChildCount() == 1);
        return list.getChildAt(0);
    }

    /**
     * The chosen index is passed as both position and id of the clicked item.
     */
    private static void choose(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    @Test
    public void ownerLikesTheIssueAndMarksItResolved() throws Exception {
        View issue = open("1", "mc");
        assertEquals("Status : Pending", ((TextView) issue.findViewById(R.id.tvstatus_complain)).getText().toString());
        assertEquals(2, ((RecyclerView) issue.findViewById(R.id.photorecycle)).getAdapter().getItemCount());

        issue.findViewById(R.id.laylike0).performClick();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view_civicissue);
        // The wait reads child 0 afresh on each pass, because the row can be rebound after the
        // like; the variable is reassigned below for the same reason.
        Backend.idleUntil(() -> list.getChildCount() == 1
                && "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.tvLikecount)).getText().toString()));
        // The server-side like state for user 1, type CV, issue 1 must also show the like, not
        // just the screen.
        Backend.idleUntil(() -> server.store().likeState("1", "CV", "1") == 1);
        assertEquals(1, server.store().likeState("1", "CV", "1"));
        issue = list.getChildAt(0);

        issue.findViewById(R.id.btnstatus).performClick();
        // Item 0 of the owner's status menu must set the stored status to Resolved and confirm it
        // with a toast.
        choose(0);
        Backend.idleUntil(() -> "Resolved".equals(server.store().find("civic", "id", "1").optString("status")));
        Backend.idleUntil(() -> "Status changed to Resolved".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRowForAnotherUsersIssueAfterMyOwnShowsItsMenu() throws Exception {
        // Opened as user 1 with "ac", the owner's row hides its status button.
        View own = open("1", "ac");
        assertEquals(View.GONE, own.findViewById(R.id.btnstatus).getVisibility());
        // The adapter is emptied, then a hand-built feed is passed to the private parseJsonFeed by
        // reflection, with user 2's issue 3 first and user 1's issue 1 second.
        activity.civicIssueFullComplaintAdaptar.swap(new ArrayList<>());
        Method parse = FullCivicIssueDis.class.getDeclaredMethod("parseJsonFeed", JSONObject.class);
        parse.setAccessible(true);
        parse.invoke(activity, new JSONObject().put("civicissue", new JSONArray().put(issue("3", "2")).put(issue("1", "1"))));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view_civicissue);
        Backend.idleUntil(() -> list.getChildCount() == 2);
        // The first row belongs to user 2, so its menu must be visible even though the next row is
        // the user's own; visibility is decided per row.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.btnstatus).getVisibility());
    }

    /**
     * Builds a CV issue with empty texts and no images, varying only its id and owner.
     */
    private static JSONObject issue(String id, String uid) throws Exception {
        return new JSONObject().put("Civic_Event_No", id).put("U_ID", uid).put("C_Title", "").put("C_Text", "")
                .put("Created_date", "").put("Value_Type", "CV").put("image", new JSONArray());
    }

    @Test
    public void anotherUserHidesTheIssue() throws Exception {
        // User 2 views user 1's issue, so the status button offers the other user's menu.
        View issue = open("2", "ac");
        issue.findViewById(R.id.btnstatus).performClick();
        // Item 0 is chosen, then the confirmation dialog that follows is accepted with its
        // positive button.
        choose(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Passes only when the store marks issue 1 hidden for user 2 and the screen has closed.
        Backend.idleUntil(() -> server.store().isHidden("2", "CV", "1") && activity.isFinishing());
    }
}
