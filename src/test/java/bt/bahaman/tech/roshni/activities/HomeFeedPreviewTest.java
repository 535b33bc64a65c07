package bt.bahaman.tech.roshni.activities;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bt.bahaman.tech.roshni.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedPreviewTest {

    @Test
    public void showsTheFeedTextItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeFeedPreview.class)
                .putExtra("feedText", "Road repaired on Main Street")
                .putExtra("profileIMage", "http://backend.example/files/p1.png");
        HomeFeedPreview activity = Robolectric.buildActivity(HomeFeedPreview.class, intent).setup().get();

        assertEquals("Road repaired on Main Street", ((TextView) activity.findViewById(R.id.cardStr)).getText().toString());
    }
}
