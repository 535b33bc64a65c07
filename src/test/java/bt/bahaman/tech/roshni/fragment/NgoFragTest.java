/*
 * Shows the NGO directory fragment to signed-in user "1" and drives its search box and rows. The
 * setup waits until the adapter holds the two entries the server returns. The filter tests type
 * into the search box and wait for the row count to change. The tap test reads the extras of the
 * next started activity. The last test builds an NgoAdapter by hand and slows the ImageLoader's
 * delivery. It then checks that a card bound again shows only the picture of its new entry.
 */
package bt.bahaman.tech.roshni.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.Ngo_details;
import bt.bahaman.tech.roshni.adapters.NgoAdapter;
import bt.bahaman.tech.roshni.adapters.data.NgoData;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_ngo;
import bt.bahaman.tech.roshni.app.MyApplication;
import stubs.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NgoFragTest {

    private StubServer server;
    private FragmentActivity host;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "1");
        host = Backend.attach(new NgoFrag());
        rows = (RecyclerView) host.findViewById(R.id.recyclerview);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);   // the two NGOs of Bengaluru
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void typingFiltersTheDirectoryAndATapOpensTheEntry() {
        ((EditText) host.findViewById(R.id.etSearch)).setText("educ");
        // "educ" matches one of the two entries, so the list narrows to a single row.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Read Together", ((TextView) Backend.rowView(rows, 0).findViewById(R.id.tvname)).getText().toString());

        Backend.rowView(rows, 0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(Ngo_details.class.getName(), next.getComponent().getClassName());
        // The extra "cid" carries the id of the tapped entry, as a string.
        assertEquals("2", next.getStringExtra("cid"));
    }

    @Test
    public void anEmptyFilterBringsTheWholeListBack() {
        EditText search = (EditText) host.findViewById(R.id.etSearch);
        search.setText("lakes");
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        // Clearing the text must restore every entry, not keep the last filtered list.
        search.setText("");
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aCardBoundAgainBeforeItsPictureCameShowsOnlyItsNewEntrys() throws Exception {
        // Image paths are read from the server's store, so the URLs the adapter loads are ones the
        // server answers.
        String health = server.store().find("ngo", "id", "3").getString("imagepath");
        String trees = server.store().find("ngo", "id", "4").getString("imagepath");
        // Only the id, name and image path are filled; the other fields are null because this test
        // needs only the picture.
        NgoAdapter adapter = new NgoAdapter(new ArrayList<>(Arrays.asList(
                new NgoData("3", "Mysuru Health Circle", null, null, null, null, null, health),
                new NgoData("4", "Green Mysuru", null, null, null, null, null, trees))), host);
        ImageLoader loader = MyApplication.getInstance().getImageLoader();
        loader.setBatchedResponseDelay(1000);   // a picture that comes is handed over a second later
        View_Holder_ngo card = adapter.onCreateViewHolder(rows, 0);
        // Binding position 0 starts loading the health picture into this card's ImageView.
        adapter.onBindViewHolder(card, 0);
        ImageView other = new ImageView(host);
        // A separate ImageView requests the trees picture, so that URL is fetched and cached
        // independently of the card.
        loader.get(trees, ImageLoader.getImageListener(other, 0, 0));
        // Waits until both pictures are in the loader's cache, and so before the card is bound
        // again.
        Backend.idleUntil(() -> loader.isCached(health, 0, 0) && loader.isCached(trees, 0, 0));

        adapter.onBindViewHolder(card, 1);   // the card is used again, for the next entry
        // Two seconds is past the one-second batch delay, so any late delivery for the earlier
        // entry has been handed over by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // get on a cached URL returns its bitmap at once; the card must hold that exact bitmap,
        // not the health picture that came for its earlier binding.
        assertSame(loader.get(trees, ImageLoader.getImageListener(other, 0, 0)).getBitmap(),
                ((BitmapDrawable) card.imageView.getDrawable()).getBitmap());
    }
}
