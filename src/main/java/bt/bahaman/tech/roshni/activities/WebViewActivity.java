/*
 * Inflates activity_web_view, makes its toolbar the support action bar and loads one page into the
 * layout's WebView when the activity is created.
 */
package bt.bahaman.tech.roshni.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import bt.bahaman.tech.roshni.R;

// Shows the page at the extra "url" under the extra "title".
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        WebView webView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient keeps links followed inside the page loading in this WebView
        // instead of handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
