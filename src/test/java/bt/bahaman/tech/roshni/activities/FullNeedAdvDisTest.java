/*
 * Exercises the need-advice flow: a category list of requests, the full view of one request and
 * the adapter that draws it, each test starting its own StubServer, signing in as user "1" and
 * stopping the server at its end. One test moves from the list into the full view through the
 * intent the row click starts and marks the request helped through a confirmation dialog; another
 * hides a request and then reopens the category list. A third feeds two records straight into the
 * private parseJsonFeed by reflection to check that each row gets its own menu visibility.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullNeedAdvDisTest {

    @Test
    public void aCategorysRequestOpensInFullAndHelpedCountsOnce() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn(server, "1");
        // The category travels in the "AnyKeyName" extra; two rows are expected for "Legal".
        ListRequestAdv list = Robolectric.buildActivity(ListRequestAdv.class, category("Legal")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Backend.idleUntil(() -> rows.getChildCount() == 2);
        assertEquals("Ravi Kumar", text(rows.getChildAt(0), R.id.tvEventName));
        // The first row's delete button is hidden for the signed-in user.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.btnDelete).getVisibility());

        rows.getChildAt(0).performClick();
        // The full view is built from the intent the list really started, so it gets whatever
        // extras the list passes.
        ActivityController<FullNeedAdvDis> full = Robolectric.buildActivity(FullNeedAdvDis.class,
                shadowOf(list).getNextStartedActivity()).setup();
        RecyclerView card = full.get().findViewById(R.id.recycler_view_civicissue);
        Backend.idleUntil(() -> card.getChildCount() == 1);
        assertEquals("0 people helped", text(card.getChildAt(0), R.id.tvHelpCount));
        card.getChildAt(0).findViewById(R.id.buttonHelp).performClick();
        // Help needs confirming through the positive button of the latest dialog; the store then
        // records it as an "AD" like on request "1".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idleUntil(() -> server.store().likeCount("AD", "1") == 1);

        // Pausing and resuming refetches, so the count of 1 and the hidden Help button come from
        // the server's state, showing help is counted once.
        full.pause().resume();
        Backend.idleUntil(() -> card.getChildCount() == 1 && "1 people helped".equals(text(card.getChildAt(0), R.id.tvHelpCount)));
        assertEquals(View.GONE, card.getChildAt(0).findViewById(R.id.buttonHelp).getVisibility());
        server.stop();
    }

    @Test
    public void aHiddenRequestLeavesMyCategoryList() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn(server, "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullNeedAdvDis.class)
                .putExtra("rowid", "1").putExtra("name", "Ravi Kumar")
                .putExtra("image", "http://backend.example/files/user2.png").putExtra("ac", "ac");
        FullNeedAdvDis full = Robolectric.buildActivity(FullNeedAdvDis.class, intent).setup().get();
        RecyclerView card = full.findViewById(R.id.recycler_view_civicissue);
        Backend.idleUntil(() -> card.getChildCount() == 1);
        // Hiding takes two dialogs: a list item picks the option, then the positive button
        // confirms, after which the activity finishes.
        card.getChildAt(0).findViewById(R.id.hideMore).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idleUntil(full::isFinishing);

        ListRequestAdv list = Robolectric.buildActivity(ListRequestAdv.class, category("Legal")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Reopened afterwards, the Legal list has one row instead of two; the hidden request is
        // gone.
        Backend.idleUntil(() -> rows.getChildCount() == 1);
        assertEquals("Asha Rao", text(rows.getChildAt(0), R.id.tvEventName));
        server.stop();
    }

    @Test
    public void twoRecordsShowTwoRowsEachWithItsOwnMenu() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn(server, "1");
        // Taken before setup so the activity's first fetch is settled before the test swaps and
        // reparses the rows.
        AtomicInteger pending = Backend.countRequests();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullNeedAdvDis.class)
                .putExtra("rowid", "2").putExtra("name", "Asha Rao").putExtra("image", "http://backend.example/files/user1.png");
        FullNeedAdvDis full = Robolectric.buildActivity(FullNeedAdvDis.class, intent).setup().get();
        RecyclerView card = full.findViewById(R.id.recycler_view_civicissue);
        Backend.settle(pending);
        Backend.idleUntil(() -> card.getChildCount() == 1);
        // For request "2" hideMore is GONE; compare the record with U_ID "2" fed in below.
        assertEquals(View.GONE, card.getChildAt(0).findViewById(R.id.hideMore).getVisibility());

        // Emptying the adapter first means the rows after parsing come only from the two records
        // fed in.
        full.fullNeedAdvDisAdaptar.swap(new ArrayList<>());
        assertEquals(0, full.fullNeedAdvDisAdaptar.getItemCount());
        // parseJsonFeed is private, so it is found by its JSONObject parameter and opened with
        // setAccessible before invoking; the feed wraps the records in a "needadv" array.
        Method parse = FullNeedAdvDis.class.getDeclaredMethod("parseJsonFeed", JSONObject.class);
        parse.setAccessible(true);
        parse.invoke(full, new JSONObject().put("needadv", new JSONArray().put(record("1", "2", "Deposit")).put(record("2", "1", "Tax"))));
        // Rows are read by adapter position through Backend.holder rather than by child index.
        View other = Backend.holder(card, 0).itemView;
        assertEquals("Title : Deposit", text(other, R.id.aTitle));
        // The record with U_ID "2" shows hideMore while request "2" above did not, so visibility
        // is decided per record.
        assertEquals(View.VISIBLE, other.findViewById(R.id.hideMore).getVisibility());
        assertEquals("Title : Tax", text(Backend.holder(card, 1).itemView, R.id.aTitle));
        server.stop();
    }

    private static JSONObject record(String id, String uid, String title) throws Exception {
        // A record with the keys the feed carries; the type is fixed at "Legal" and text and date
        // are left empty.
        return new JSONObject().put("Need_adv_ID", id).put("U_ID", uid).put("A_title", title)
                .put("A_text", "").put("A_type", "Legal").put("created_date", "");
    }

    private static Intent category(String name) {
        // The category goes in the "AnyKeyName" extra, as ListRequestAdv reads it.
        return new Intent(RuntimeEnvironment.getApplication(), ListRequestAdv.class).putExtra("AnyKeyName", name);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
