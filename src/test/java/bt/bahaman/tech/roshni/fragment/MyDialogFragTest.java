package bt.bahaman.tech.roshni.fragment;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import bt.bahaman.tech.roshni.activities.ConnectPolitician;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyDialogFragTest {

    private StubServer server;
    private MyDialogFrag dialog;

    @Before
    public void showDialog() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "1");
        // As a PoliticFrag card's connect does: the politician's id in the session, then the dialog.
        SessionManager.setCandidateId("2");
        SessionManager.StoreSocialMediaData();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog = new MyDialogFrag(activity);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        dialog.show(activity.getFragmentManager(), "simple");
        activity.getFragmentManager().executePendingTransactions();
    }

    @After
    public void stop() {
        server.stop();
    }

    private EditText field(int id) {
        return (EditText) dialog.getView().findViewById(id);
    }

    private void send() {
        dialog.getView().findViewById(R.id.Sbutton).performClick();
    }

    private boolean sent() {
        for (String line : server.log()) if (line.startsWith("politic_connect.php")) return true;
        return false;
    }

    @Test
    public void sendsASuggestionToThePolitician() {
        dialog.getView().findViewById(R.id.suggest).performClick();
        field(R.id.ettitleConnect).setText("Bus stop");
        field(R.id.editText).setText("A shelter at the 9th Main bus stop, please.");
        send();

        Backend.idleUntil(() -> "Sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());

        // It is in my suggestions now (CivicFrag's LSugg opens this list).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectPolitician.class).putExtra("AnyKeyName", "Suggestion");
        RecyclerView list = (RecyclerView) Robolectric.buildActivity(ConnectPolitician.class, intent).setup().get()
                .findViewById(R.id.recycler_view);
        Backend.idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Title : Bus stop", ((TextView) row.findViewById(R.id.tvissueTitle)).getText().toString());
        assertEquals("Nirmala Gowda", ((TextView) row.findViewById(R.id.tvEventName)).getText().toString());
    }

    @Test
    public void refusesWithoutAType() {
        field(R.id.ettitleConnect).setText("Bus stop");
        field(R.id.editText).setText("A shelter, please.");
        send();

        assertTrue(ShadowToast.showedToast("please select connect type"));
        assertFalse(sent());
    }

    @Test
    public void refusesWithoutTitleOrDescription() {
        dialog.getView().findViewById(R.id.complaint).performClick();
        send();

        assertNotNull(field(R.id.ettitleConnect).getError());
        assertNotNull(field(R.id.editText).getError());
        assertFalse(sent());

        field(R.id.ettitleConnect).setText("Potholes");
        send();
        assertNull(field(R.id.ettitleConnect).getError());
        assertNotNull(field(R.id.editText).getError());
        assertFalse(sent());
    }
}
