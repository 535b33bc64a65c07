/*
 * Robolectric tests of CivicFrag, hosted by Backend.attach with uid 1 signed in. They cover the
 * raised-complaint count and category tiles it loads, the screens its views start, and the
 * area-rating dialog. setUp attaches a fresh fragment and keeps its view for the taps, and
 * nextStarted pops the next started intent after checking its class. The rating tests expect
 * exactly one stored row after a double tap or a rotation, and no request when a bar is left
 * untouched. Another test checks that a failing count request made after the fragment has gone
 * throws nothing.
 */
package bt.bahaman.tech.roshni.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CivicRiseComplaint;
import bt.bahaman.tech.roshni.activities.ComplainRaisedByMe;
import bt.bahaman.tech.roshni.activities.ConnectPolitician;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** CivicFrag in a plain FragmentActivity, and the rating dialog its Rate button opens. */
@RunWith(RobolectricTestRunner.class)
public class CivicFragTest {

    /**
     * Every rating bar in the dialog; the tests expect a send only when all eight are set.
     */
    private static final int[] BARS = {R.id.appCompatRatingBar_clean, R.id.appCompatRatingBar_electricity,
            R.id.appCompatRatingBar_medicial, R.id.appCompatRatingBar_road, R.id.appCompatRatingBar_other,
            R.id.appCompatRatingBar_sewage, R.id.appCompatRatingBar_water, R.id.appCompatRatingBar_security};

    private StubServer server;
    private FragmentActivity activity;
    private View view;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "1");
        CivicFrag civicFrag = new CivicFrag();
        activity = Backend.attach(civicFrag);
        view = civicFrag.getView();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Pops the next started intent and fails unless it targets the expected activity.
     */
    private Intent nextStarted(Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void showsMyCountAndOpensTheCivicScreens() {
        TextView count = (TextView) view.findViewById(R.id.tvraisecount);
        RecyclerView categories = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Polls for both loads: Asha's count of 2 and four category tiles.
        Backend.idleUntil(() -> "2".equals(count.getText().toString()) && categories.getChildCount() == 4);

        categories.getChildAt(0).findViewById(R.id.civicImage).performClick();
        // Each screen learns what to show from the AnyKeyName extra: the first tile's category,
        // CivicIssue, or Appreciate.
        assertEquals("Roads", nextStarted(CivicRiseComplaint.class).getStringExtra("AnyKeyName"));
        view.findViewById(R.id.view_civic).performClick();
        assertEquals("CivicIssue", nextStarted(ComplainRaisedByMe.class).getStringExtra("AnyKeyName"));
        view.findViewById(R.id.LAppri).performClick();
        assertEquals("Appreciate", nextStarted(ConnectPolitician.class).getStringExtra("AnyKeyName"));
    }

    private Dialog openRating() {
        view.findViewById(R.id.rate_area).performClick();
        // The dialog appears after a delay, so this polls until the latest dialog exists and is
        // showing.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void ratesTheAreaOnceAndRefusesTheResetBars() throws Exception {
        Dialog dialog = openRating();
        for (int bar : BARS) {
            ((RatingBar) dialog.findViewById(bar)).setRating(4f);
        }
        // The send button is tapped twice in a row, yet only one rating may be stored.
        dialog.findViewById(R.id.get_images).performClick();
        dialog.findViewById(R.id.get_images).performClick();
        // The second tap finds the bars reset by the first and gets the fill-in toast.
        assertEquals("please fill the details ", ShadowToast.getTextOfLatestToast());

        // The thank-you toast follows the first send's reply; one row is stored with clean at 4.0,
        // and the dialog is closed.
        Backend.idleUntil(() -> "Thank you for rating your area".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().rows("ratings").size());
        assertEquals(4.0, server.store().rows("ratings").get(0).getDouble("clean"), 0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theRatingDialogOutlivesRotationAndAnswersAfterItCloses() {
        Dialog dialog = openRating();
        activity.recreate();
        // Polls for a different dialog object, the one restored after recreate, and one that is
        // showing.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog restored = ShadowDialog.getLatestDialog();
        for (int bar : BARS) {
            ((RatingBar) restored.findViewById(bar)).setRating(4f);
        }
        // Send, then close with Cbutton; the thank-you must still come after the dialog has gone.
        restored.findViewById(R.id.get_images).performClick();
        restored.findViewById(R.id.Cbutton).performClick();
        Backend.idleUntil(() -> "Thank you for rating your area".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().rows("ratings").size());
    }

    @Test
    public void aCountThatFailsAfterTheTabIsGoneCrashesNothing() {
        Backend.idleUntil(() -> "2".equals(((TextView) view.findViewById(R.id.tvraisecount)).getText().toString())
                && ((RecyclerView) view.findViewById(R.id.recyclerview)).getChildCount() == 4);
        // The server is stopped first so the new fragment's requests fail. commitNow removes the
        // fragment at once, and settling these failed requests must throw nothing.
        server.stop();
        AtomicInteger pending = Backend.countRequests();
        CivicFrag gone = new CivicFrag();
        Backend.attach(gone).getSupportFragmentManager().beginTransaction().remove(gone).commitNow();
        Backend.settle(pending);
    }

    @Test
    public void refusesABarLeftUntouched() {
        Dialog dialog = openRating();
        // Bars from index 1 on are set to 3; bar 0, the clean rating, stays untouched.
        for (int i = 1; i < BARS.length; i++) {
            ((RatingBar) dialog.findViewById(BARS[i])).setRating(3f);
        }
        dialog.findViewById(R.id.get_images).performClick();

        assertEquals("please fill the details ", ShadowToast.getTextOfLatestToast());
        // The server log must show no request to the rating submit script.
        assertFalse(server.log().toString().contains("submiit_rating.php"));
    }
}
