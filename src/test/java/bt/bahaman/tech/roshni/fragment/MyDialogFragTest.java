/*
 * Runs the connect dialog that opens from a politician card in the hub's News tab. The setup logs
 * in, taps connect on the second card and looks the dialog up by the tag "simple". Each test picks
 * a type, fills the title and description, then taps the send button. It then checks one of three
 * things: a success toast, the field errors shown, or the server log. The log shows whether any
 * request reached politic_connect.php. The rotation test keeps the ActivityController, so it can
 * recreate the hub and fetch the restored dialog again.
 */
package bt.bahaman.tech.roshni.fragment;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.android.volley.RequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.ConnectPolitician;
import bt.bahaman.tech.roshni.activities.ConnectPoliticianTest;
import bt.bahaman.tech.roshni.activities.LoginTest;
import bt.bahaman.tech.roshni.activities.PlatformPage;
import bt.bahaman.tech.roshni.app.MyApplication;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyDialogFragTest {

    private StubServer server;
    /**
     * Kept as a field so that a test can recreate the activity, not only read it.
     */
    private ActivityController<PlatformPage> start;
    private PlatformPage hub;
    private MyDialogFrag dialog;

    @Before
    public void showDialog() throws Exception {
        LoginTest.restartFacebookSdk();
        server = Backend.start();
        // From Login to the hub's News tab, then the second politician's connect (pid 2).
        start = LoginTest.hub("9800000001", "asha123");
        hub = start.get();
        LoginTest.tab(hub, 2);
        RecyclerView cards = hub.findViewById(R.id.recycler_politic);
        Backend.holder(cards, 1).itemView.findViewById(R.id.connect).performClick();
        // Runs any pending fragment transactions now, so a fragment added by the click can be
        // found by its tag on the next line.
        hub.getFragmentManager().executePendingTransactions();
        dialog = (MyDialogFrag) hub.getFragmentManager().findFragmentByTag("simple");
    }

    @After
    public void stop() {
        LoginTest.stopQueues();
        server.stop();
    }

    /**
     * Reads from the dialog's current view, so it must be called after the dialog has been
     * created.
     */
    private EditText field(int id) {
        return (EditText) dialog.getView().findViewById(id);
    }

    private void send() {
        dialog.getView().findViewById(R.id.Sbutton).performClick();
    }

    /**
     * True as soon as any logged request line starts with the connect endpoint's name. Tests use
     * false to prove that validation stopped the request before it was made.
     */
    private boolean sent() {
        for (String line : server.log()) if (line.startsWith("politic_connect.php")) return true;
        return false;
    }

    @Test
    public void sendsAComplaintWithItsStars() {
        // Picks the complaint type; without a type, send is refused with a toast.
        dialog.getView().findViewById(R.id.complaint).performClick();
        field(R.id.ettitleConnect).setText("Bus stop");
        field(R.id.editText).setText("A shelter at the 9th Main bus stop, please.");
        ((RatingBar) dialog.getView().findViewById(R.id.DailogRatingBar)).setRating(4f);
        send();

        Backend.idleUntil(() -> "Sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Passes if the dialog is gone or no longer showing, so success must close it.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());

        // It is the newest of my complaints now, and shows its stars in full.
        ConnectPolitician mine = ConnectPoliticianTest.myComplaints(hub, 2);
        // Row 0 is expected to be the complaint just sent, ahead of any older ones.
        assertEquals("Title : Bus stop", ConnectPoliticianTest.text(ConnectPoliticianTest.row(mine, 0), R.id.tvissueTitle));
        assertEquals("Nirmala Gowda", ConnectPoliticianTest.text(ConnectPoliticianTest.row(mine, 0), R.id.tvEventName));
        View post = ConnectPoliticianTest.openRow(mine, 0);
        // The rating set as 4f is shown on the opened post as "4.0".
        assertEquals("4.0", ConnectPoliticianTest.text(post, R.id.tvRatingconnect));
    }

    @Test
    public void refusesWithoutAType() {
        field(R.id.ettitleConnect).setText("Bus stop");
        field(R.id.editText).setText("A shelter, please.");
        send();

        // No type button is clicked here, so the type check fires first, even with both fields
        // filled.
        assertTrue(ShadowToast.showedToast("please select connect type"));
        assertFalse(sent());
    }

    @Test
    public void refusesWithoutTitleOrDescription() {
        dialog.getView().findViewById(R.id.complaint).performClick();
        send();

        // Both fields are empty, so each gets its own error and nothing is sent.
        assertNotNull(field(R.id.ettitleConnect).getError());
        assertNotNull(field(R.id.editText).getError());
        assertFalse(sent());

        field(R.id.ettitleConnect).setText("Potholes");
        send();
        // Filling the title clears its error on the next send. The empty description keeps its
        // error, and the request is still held back.
        assertNull(field(R.id.ettitleConnect).getError());
        assertNotNull(field(R.id.editText).getError());
        assertFalse(sent());
    }

    @Test
    public void cancelWhileSendingStillShowsTheAnswer() {
        dialog.getView().findViewById(R.id.complaint).performClick();
        field(R.id.ettitleConnect).setText("Bus stop");
        field(R.id.editText).setText("A shelter, please.");
        RequestQueue queue = MyApplication.getInstance().getRequestQueue();
        // With the queue stopped, the request waits unsent until queue.start below.
        queue.stop();   // the answer comes after Cancel
        send();
        dialog.getView().findViewById(R.id.Cbutton).performClick();
        // Lets the Cancel click's dismissal run on the main thread before the queued request is
        // released.
        shadowOf(Looper.getMainLooper()).idle();
        queue.start();
        // No assertion of its own: the test depends on the toast still arriving after the dialog
        // was cancelled.
        Backend.idleUntil(() -> "Sent successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theDialogSurvivesARotationAndSends() {
        // Rebuilds the hub as on a configuration change; the old hub and dialog references then
        // belong to the destroyed activity.
        start.recreate();
        hub = start.get();
        hub.getFragmentManager().executePendingTransactions();
        dialog = (MyDialogFrag) hub.getFragmentManager().findFragmentByTag("simple");
        // The dialog was restored by the fragment manager, not opened again by a click.
        assertTrue(dialog.getDialog().isShowing());

        dialog.getView().findViewById(R.id.suggest).performClick();
        field(R.id.ettitleConnect).setText("Bus stop");
        field(R.id.editText).setText("A shelter, please.");
        send();
        Backend.idleUntil(() -> "Sent successfully".equals(ShadowToast.getTextOfLatestToast()));
    }
}
