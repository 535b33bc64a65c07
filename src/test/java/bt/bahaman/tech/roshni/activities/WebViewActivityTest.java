/*
 * Robolectric test of WebViewActivity on its own. It is built with the url and title extras that a
 * scheme screen passes, then the toolbar's title and the WebView's last loaded URL are checked
 * against those extras.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bt.bahaman.tech.roshni.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsThePageUnderItsTitle() {
        // As ListPopulate starts it for a scheme.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://schemes.example/housing.html")
                .putExtra("title", "Housing for All");
        // setup() drives the activity through create, start and resume, so the title is set and
        // the page requested before the asserts.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("Housing for All", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        // The shadow WebView only records the URL handed to it, so the check needs no network.
        assertEquals("http://schemes.example/housing.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
