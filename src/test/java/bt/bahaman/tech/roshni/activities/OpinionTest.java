package bt.bahaman.tech.roshni.activities;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bt.bahaman.tech.roshni.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class OpinionTest {

    @Test
    public void showsThePieOfProblems() {
        Opinion a = Robolectric.buildActivity(Opinion.class).setup().get();

        PieChart chart = (PieChart) a.findViewById(R.id.chart);
        assertNotNull(chart);
        assertEquals(5, chart.getData().getDataSet().getYVals().size());
    }
}
