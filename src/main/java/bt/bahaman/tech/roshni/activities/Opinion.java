/*
 * Draws a fixed pie chart of problem counts by category from two hard-coded lists that are paired
 * by position. Field initializers fill both lists before onCreate, which wraps them in a data set
 * and hands them to the chart.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;

import bt.bahaman.tech.roshni.R;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

public class Opinion extends AppCompatActivity{
    Context context;
    /**
     * Each Entry holds a value and an x-index, and the index selects the label at the same
     * position: water 10, sanitation 7, electricity 5, resolvedProb 6, Road 4.
     */
    public ArrayList<Entry> entries = fill_with_data();
    ArrayList<String> labels=fill_with_data_lable();
    private ArrayList<String> fill_with_data_lable() {
        ArrayList<String> lable=new ArrayList<>();
        lable.add("water");
        lable.add("sanitation");
        lable.add("electricity");
        lable.add("resolvedProb");
        lable.add("Road");
        return lable;
    }
    private  ArrayList<Entry> fill_with_data()
    {
        ArrayList<Entry> entry=new ArrayList<>();
        // The values total 28, so water's slice covers 10/28 of the circle, about 36%.
        entry.add(new Entry(10,0));
        entry.add(new Entry(7,1));
        entry.add(new Entry(5,2));
        entry.add(new Entry(6,3));
        entry.add(new Entry(4,4));
        return entry;
    }
@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        PieChart chart=(PieChart)findViewById(R.id.chart);
        PieDataSet dataset=new PieDataSet(entries,"# of probloms");
        dataset.setColors(ColorTemplate.COLORFUL_COLORS);
        // Labels and values are joined by index here, so reordering either list changes which
        // label each value appears under.
        PieData data=new PieData(labels,dataset);
        data.setValueTextSize(10);
        chart.setData(data);
        // Animates the slices in along the Y axis over 5000 ms.
        chart.animateY(5000);
        chart.setDescription("# data of january month");
        chart.setCenterText("DemocracyDirect");
        chart.setCenterTextSize(10f);
        // The hole radius is given as a percentage of the chart's radius.
        chart.setHoleRadius(45f);
    }
}
