/*
 * Robolectric tests of the survey screen reached from the home feed. Each test logs in through
 * LoginTest.hub and taps the feed row at position 4. It checks that this tap starts SurveyDetail,
 * builds that activity from the started intent, and then clicks answer buttons and the send
 * button. setUp restarts the Facebook SDK, starts the stub backend and takes a request counter
 * that settle hands to Backend.settle after each step that reaches the server. The first test
 * reopens survey 1 by rowid to read back the counts a full answer set changed. The second checks
 * that a partial set is refused.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_HomePage;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SurveyDetailTest {

    private StubServer server;
    /**
     * Request counter taken in setUp before Login is started; settle passes this same instance to
     * Backend.settle every time.
     */
    private AtomicInteger pending;

    @Before
    public void setUp() throws Exception {
        LoginTest.restartFacebookSdk();
        server = Backend.start();
        pending = Backend.countRequests();
    }

    @After
    public void tearDown() {
        LoginTest.stopQueues();
        server.stop();
    }

    private void settle() {
        Backend.settle(pending);
    }

    /** From the app's start (Login, then the hub's Home tab) taps survey 1 (feed position 4) and starts what it opens. */
    private SurveyDetail openSurveyFromHome() {
        // Logs in with Asha's phone number and password; hub gives the controller of the
        // PlatformPage opened on its Home tab, and get() takes the activity.
        PlatformPage home = LoginTest.hub("9800000001", "asha123").get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerview1);
        // The feed rows come from a server reply, so the requests are settled before any row is
        // read.
        settle();
        ((View_Holder_HomePage) Backend.holder(list, 4)).relative_layoute_survey.performClick();
        // Robolectric only records the started intent, so the activity is built by hand from it
        // below.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SurveyDetail.class.getName(), intent.getComponent().getClassName());
        SurveyDetail survey = Robolectric.buildActivity(SurveyDetail.class, intent).setup().get();
        // Settled again so the title, points and counts checked next come from the survey's own
        // requests.
        settle();
        return survey;
    }

    private String text(SurveyDetail a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void answersTheSurveyAndTheCountsChange() throws Exception {
        SurveyDetail survey = openSurveyFromHome();
        // Seeded state before answering: point 1 has one agree and point 2 one disagree.
        assertEquals("Ward priorities for 2024", text(survey, R.id.survey_title));
        assertEquals("Point 1 : Fix the streetlights first", text(survey, R.id.survey_p1));
        assertEquals("1", text(survey, R.id.tvAgreeCountP1));
        assertEquals("1", text(survey, R.id.tvDisagreeCountP2));

        // One answer for each of the five points: agree, agree, disagree, not sure, agree.
        for (int id : new int[]{R.id.rp1_Agree, R.id.rp2_Agree, R.id.rp3_DisAgree, R.id.rp4_notsure, R.id.rp5_Agree}) {
            survey.findViewById(id).performClick();
        }
        survey.findViewById(R.id.send_survey_response).performClick();
        settle();
        assertEquals("Thank you for your response", ShadowToast.getTextOfLatestToast());
        // A successful send starts PlatformPage and finishes the survey screen.
        assertEquals(PlatformPage.class.getName(), shadowOf(survey).getNextStartedActivity().getComponent().getClassName());
        assertTrue(survey.isFinishing());

        // A fresh SurveyDetail opened straight by rowid "1" reads the counts back from the server:
        // point 1's agree goes from 1 to 2, point 3 shows one disagree, and point 4's not-sure
        // stands at 2.
        SurveyDetail again = Robolectric.buildActivity(SurveyDetail.class,
                new Intent().putExtra("rowid", "1")).setup().get();
        settle();
        assertEquals("2", text(again, R.id.tvAgreeCountP1));
        assertEquals("1", text(again, R.id.tvDisagreeCountP3));
        assertEquals("2", text(again, R.id.tvNotSureCountP4));
    }

    @Test
    public void anUnansweredPointIsRefused() {
        SurveyDetail survey = openSurveyFromHome();
        // Only points 1 to 4 are answered; point 5 is left blank.
        for (int id : new int[]{R.id.rp1_Agree, R.id.rp2_Agree, R.id.rp3_Agree, R.id.rp4_Agree}) {
            survey.findViewById(id).performClick();
        }
        survey.findViewById(R.id.send_survey_response).performClick();
        settle();
        // The refusal toast's text ends with a space, exactly as the app shows it.
        assertEquals("please give response ", ShadowToast.getTextOfLatestToast());
        // The row count of survey_responses is still one after the refused send, so nothing was
        // stored for it.
        assertEquals(1, server.store().rows("survey_responses").size());
    }
}
