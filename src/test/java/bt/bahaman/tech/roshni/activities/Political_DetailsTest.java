/*
 * Opens Political_Details with the "type" and "cid" extras a card sends, after starting a
 * StubServer and signing in user "1". Each test waits until the name line shows the expected
 * person before checking anything else. Type "P" shows the tvAppri, tvComp, tvSugg and tvFollow
 * counts. Type "EP" shows an assembly line and hides tvFollow.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Political_DetailsTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "1");
    }

    @After
    public void stop() {
        server.stop();
    }

    private Political_Details open(String type, String cid) {
        // What a PoliticFrag card sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Political_Details.class)
                .putExtra("type", type).putExtra("cid", cid);
        return Robolectric.buildActivity(Political_Details.class, intent).setup().get();
    }

    /**
     * Reads the current text on every call, so inside a wait condition it sees the latest value
     * rather than the text present at setup.
     */
    private static String text(Political_Details a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aSittingPoliticiansProfileWithItsCounts() {
        Political_Details a = open("P", "1");
        // The name prefix differs by type, "Name : " here and "Name   : " for type "EP", so each
        // wait string must match its spacing exactly.
        Backend.idleUntil(() -> text(a, R.id.politicianName).equals("Name : S. Prakash"));

        assertEquals("1", text(a, R.id.tvAppri));
        assertEquals("1", text(a, R.id.tvComp));
        assertEquals("0", text(a, R.id.tvSugg));
        assertEquals("1", text(a, R.id.tvFollow));
    }

    @Test
    public void anElectionCandidatesProfile() {
        Political_Details a = open("EP", "2");
        Backend.idleUntil(() -> text(a, R.id.politicianName).equals("Name   : Mohan Raj"));

        assertEquals("Lesislative Assembly   : Chamaraja", text(a, R.id.politicianAssembly));
        // A candidate has no follow count at all: tvFollow is GONE rather than showing zero.
        assertEquals(View.GONE, a.findViewById(R.id.tvFollow).getVisibility());
    }
}
