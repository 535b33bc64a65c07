/*
 * Logs a user in through LoginTest's helpers and triggers the drawer's opinion item. It then
 * builds Opinion from the intent the hub started and reads its PieChart data. Each slice label is
 * looked up through the entry's x index in the chart's x values. The single string compared
 * therefore checks slice order, label-to-value pairing and the count of five at once.
 */
package bt.bahaman.tech.roshni.activities;

import android.support.design.widget.NavigationView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OpinionTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        LoginTest.restartFacebookSdk();
        server = Backend.start();
    }

    @After
    public void stopServer() {
        LoginTest.stopQueues();
        server.stop();
    }

    @Test
    public void theDrawersOpinionShowsFiveLabelledSlices() {
        PlatformPage hub = LoginTest.hub("9800000001", "asha123").get();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.opinion, 0);
        Opinion opinion = Robolectric.buildActivity(Opinion.class, LoginTest.next(hub)).setup().get();

        PieData data = ((PieChart) opinion.findViewById(R.id.chart)).getData();
        List<String> slices = new ArrayList<>();
        for (Entry e : data.getDataSet().getYVals()) {
            // The value is cast to int, so a slice of 10.0 prints as "10"; any fractional part
            // would be dropped rather than rounded.
            slices.add(data.getXVals().get(e.getXIndex()) + " " + (int) e.getVal());
        }
        assertEquals("[water 10, sanitation 7, electricity 5, resolvedProb 6, Road 4]", slices.toString());
    }
}
