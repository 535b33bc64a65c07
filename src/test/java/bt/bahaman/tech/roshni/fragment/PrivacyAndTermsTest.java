/*
 * Shows the Privacy and TermsAndCondition dialog fragments in a plain FragmentActivity. Each test
 * compares the text the dialog shows with the text row the server's store holds under "privacy" or
 * "terms". shownText runs the pending show transaction first, so the dialog has a view. It then
 * waits until the text view is filled by the server's reply.
 */
package bt.bahaman.tech.roshni.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAndTermsTest {

    private StubServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "1");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void privacyShowsTheServersText() throws Exception {
        Privacy dialog = new Privacy(activity);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, and theme 0 keeps the default theme for that
        // style.
        dialog.setStyle(1, 0);
        dialog.show(activity.getFragmentManager(), "simple");

        assertEquals(server.store().find("texts", "id", "privacy").getString("text"), shownText(dialog));
    }

    @Test
    public void termsShowTheServersText() throws Exception {
        // Unlike Privacy, this dialog is built with the application context rather than the
        // activity.
        TermsAndCondition dialog = new TermsAndCondition(activity.getApplicationContext());
        dialog.setStyle(1, 0);
        dialog.show(activity.getFragmentManager(), "simple");

        assertEquals(server.store().find("texts", "id", "terms").getString("text"), shownText(dialog));
    }

    private String shownText(android.app.DialogFragment dialog) {
        activity.getFragmentManager().executePendingTransactions();
        final TextView text = (TextView) dialog.getView().findViewById(R.id.dialogText);
        // The text starts out empty and is filled only when the reply arrives, so an empty view
        // means the reply has not been handled yet.
        Backend.idleUntil(() -> text.getText().length() > 0);
        return text.getText().toString();
    }
}
