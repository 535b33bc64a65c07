/*
 * Tests the list of a user's own advice requests: deleting rows updates the store, the list and
 * the count the NeedAdvise hub shows when it resumes, and a different signed-in account is
 * refused. Each test starts its own StubServer, signs in as "1" and stops the server at its end;
 * delete() taps a row's delete button and confirms the dialog that follows.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListUserRequestAdvTest {

    @Test
    public void deletingMyRequestsTakesThemOffMyListAndMyCount() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn(server, "1");
        // Kept as a controller so the hub can be paused while the list is in front and resumed
        // later to refetch its count.
        ActivityController<NeedAdvise> hub = Robolectric.buildActivity(NeedAdvise.class).setup();
        TextView count = hub.get().findViewById(R.id.needavdCount);
        // The count text has two spaces between the number and the words.
        Backend.idleUntil(() -> "2  Advice requested".equals(count.getText().toString()));
        hub.get().findViewById(R.id.view_nnadv).performClick();
        hub.pause();
        ListUserRequestAdv mine = Robolectric.buildActivity(ListUserRequestAdv.class,
                shadowOf(hub.get()).getNextStartedActivity()).setup().get();
        RecyclerView rows = mine.findViewById(R.id.recycler_view);
        Backend.idleUntil(() -> rows.getChildCount() == 2);

        delete(rows, 0);
        Backend.idleUntil(() -> "Request Deleted".equals(ShadowToast.getTextOfLatestToast()));
        // One of user "1"'s requests is still in the store after the first delete.
        assertEquals(1, server.store().where("needadv", "uid", "1").size());
        delete(rows, 0);   // the row that was second when the list was drawn
        Backend.idleUntil(() -> server.store().where("needadv", "uid", "1").isEmpty());
        // The adapter count shows the list dropped both rows, not just the store.
        assertEquals(0, rows.getAdapter().getItemCount());

        hub.resume();
        // Resuming the hub refetches, so its count goes from 2 to 0.
        Backend.idleUntil(() -> "0  Advice requested".equals(count.getText().toString()));
        server.stop();
    }

    @Test
    public void onlyTheAuthorDeletesARequest() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn(server, "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListUserRequestAdv.class)
                .putExtra("AnyKeyName", "Need Advice");
        ListUserRequestAdv mine = Robolectric.buildActivity(ListUserRequestAdv.class, intent).setup().get();
        RecyclerView rows = mine.findViewById(R.id.recycler_view);
        Backend.idleUntil(() -> rows.getChildCount() == 2);
        Backend.signIn(server, "2");   // another account signs in while Asha's list is still open

        delete(rows, 0);
        Backend.idleUntil(() -> "You can delete only your own request".equals(ShadowToast.getTextOfLatestToast()));
        // Request "2" is still in the store after the refusal.
        assertNotNull(server.store().find("needadv", "id", "2"));
        server.stop();
    }

    private static void delete(RecyclerView rows, int index) {
        // The index is a child position on screen, not an adapter position.
        rows.getChildAt(index).findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
