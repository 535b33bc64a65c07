/*
 * Exercises the civic issue form with user 1 signed in and "Roads" passed as the category extra.
 * One test fills the form, picks a photo through the system picker and submits, then checks that
 * the server holds the row with its fields and the uploaded file, and that the screen closes. The
 * other checks that a missing title is refused with a toast before any text upload reaches the
 * server. setUp gives each test a fresh StubServer and activity; tearDown stops the server.
 */
package bt.bahaman.tech.roshni.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.List;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CivicRiseComplaintTest {

    private StubServer server;
    private CivicRiseComplaint activity;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "1");
        // The submitted row is later expected to carry "Roads" as its category, which shows the
        // value travels from this extra into the upload.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CivicRiseComplaint.class).putExtra("AnyKeyName", "Roads");
        activity = Robolectric.buildActivity(CivicRiseComplaint.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the text directly on the field, without key events.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void raisesAnIssueWithAPickedPhoto() throws Exception {
        type(R.id.etTitle, "Fallen tree");
        type(R.id.etDescription, "A tree blocks the footpath.");
        type(R.id.etAddress, "10th Main, Jayanagar");
        activity.findViewById(R.id.btnPhoto).performClick();
        // The photo button must start an ACTION_GET_CONTENT picker; this intent is kept so the
        // result can be answered against the same request.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/7");
        // The URI is registered with an 8x8 PNG before the result is delivered, so when the
        // activity reads the picked URI it gets real image bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(photo,
                new ByteArrayInputStream(StubServer.solidPng("tree", 8, 8)));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        activity.findViewById(R.id.btnSubmit).performClick();
        // The condition also needs exactly one image on the row, so the wait lasts until the photo
        // is attached, not just until the row exists.
        Backend.idleUntil(() -> {
            List<JSONObject> rows = server.store().where("civic", "title", "Fallen tree");
            return !rows.isEmpty() && rows.get(0).optJSONArray("images").length() == 1;
        });

        JSONObject row = server.store().where("civic", "title", "Fallen tree").get(0);
        assertEquals("1", row.getString("uid"));
        assertEquals("Roads", row.getString("category"));
        assertEquals("10th Main, Jayanagar", row.getString("address"));
        String url = row.getJSONArray("images").getString(0);
        // The stored file name is the URL's last path segment, e.g. ".../files/abc.png" gives
        // "abc.png"; a non-empty result shows the photo bytes themselves reached the server.
        assertTrue(server.storedFile(url.substring(url.lastIndexOf('/') + 1)).length > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAnEmptyTitle() {
        type(R.id.etDescription, "A tree blocks the footpath.");
        activity.findViewById(R.id.btnSubmit).performClick();

        // The toast text must match exactly; the server log is then checked for the text upload,
        // which must never have been sent.
        assertEquals("Please enter the title and the description", ShadowToast.getTextOfLatestToast());
        assertFalse(server.log().toString().contains("uploadcivicissue_text.php"));
        assertFalse(activity.isFinishing());
    }
}
