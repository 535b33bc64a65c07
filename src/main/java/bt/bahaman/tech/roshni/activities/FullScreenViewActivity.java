/*
 * Displays one remote image over the whole screen. onCreate inflates the layout and hands the
 * intent's string to a NetworkImageView together with the application's image loader, and the view
 * then fetches the picture itself.
 */
package bt.bahaman.tech.roshni.activities;

import android.app.Activity;
import android.os.Bundle;

import com.android.volley.toolbox.NetworkImageView;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.app.MyApplication;

// Shows the image at the URL given in the extra "position" full screen.
public class FullScreenViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view);
        NetworkImageView imageView = (NetworkImageView) findViewById(R.id.fullImage);
        // The extra is named "position" but holds a URL string, which is passed on as given.
        imageView.setImageUrl(getIntent().getStringExtra("position"), MyApplication.getInstance().getImageLoader());
    }
}
