/*
 * Signs in user "3" and opens Ngo_details with extra "cid" set to "3". It then checks that the
 * shown name equals "NGO_Name" of the store's "ngo" row with id "3", and that a request carried
 * the user's city.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Ngo_detailsTest {

    @Test
    public void showsTheSeededEntry() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn(server, "3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ngo_details.class).putExtra("cid", "3");
        Ngo_details activity = Robolectric.buildActivity(Ngo_details.class, intent).setup().get();

        final TextView name = (TextView) activity.findViewById(R.id.Ngo_Name);
        // The name field is empty until the details arrive, so non-empty text marks the load as
        // finished before either assertion runs.
        Backend.idleUntil(() -> name.getText().length() > 0);
        assertEquals(server.store().find("ngo", "id", "3").getString("NGO_Name"), name.getText().toString());
        assertTrue(server.log().toString().contains("city=Mysuru"));   // setUserCityName's value, read by getUserCity
        server.stop();
    }
}
