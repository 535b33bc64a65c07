/*
 * Shows one feed item full-screen, built from the text, timestamp, location and image URL that the
 * caller passes as Intent extras under the key constants declared here. The image is fetched
 * through the Volley ImageLoader held by the CustomVolleyRequest singleton. The tools bar,
 * location and timestamp views get their text at once but stay invisible for 5000 ms before being
 * revealed. The toolbar's back arrow closes the activity.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.volleyrequest.CustomVolleyRequest;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

public class HomeFeedPreview extends AppCompatActivity {

    /**
     * Extra keys a caller must use when building the Intent; each getStringExtra below reads one
     * of them, and a missing extra comes back as null.
     */
    public static final String FEED_STRING = "feedText";
    public static final String TIME_STAMP = "datetime";
    public static final String FEEDIMAGE = "profileIMage";
   public static final String LOCATION = "location";
    public NetworkImageView mfFeedImageView;
    TextView mCardstr, mTime, mLocation;
    TextView politicianEducation, politicianWardName, politicianCondAssembly;
    private ImageLoader imageLoader;
    LinearLayout mTools;
    /**
     * All setup happens inside the Intent null check, so without an Intent the layout is inflated
     * but no views are bound or filled.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_feed_preview);
        Intent intent =getIntent();
        if (intent != null) {
            String feedString = intent.getStringExtra(FEED_STRING);
            final String profileImage = intent.getStringExtra(FEEDIMAGE);
            Toolbar mToolbar= (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(mToolbar);
            // The action bar title is cleared and the collapsing toolbar's own title is turned off
            // just after this, so no title text is drawn over the header image.
            getSupportActionBar().setTitle(null);
            mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeFeedPreview.this.finish();
                }
            });
            ((CollapsingToolbarLayout) findViewById(R.id.htab_collapse_toolbar)).setTitleEnabled(false);
            mfFeedImageView = (NetworkImageView) findViewById(R.id.feedimagePreview);
            mCardstr = (TextView) findViewById(R.id.cardStr);
            mTools=(LinearLayout)findViewById(R.id.Ltools);
            // Hidden now and made visible by a Runnable posted to the view's own queue, which runs
            // on the UI thread 5000 ms later; location and time follow the same pattern.
            mTools.setVisibility(View.INVISIBLE);
            mTools.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.setVisibility(View.VISIBLE);
                }
            }, 5000);

            mLocation =(TextView)findViewById(R.id.locationGps);
            mLocation.setVisibility(View.INVISIBLE);
            mLocation.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLocation.setVisibility(View.VISIBLE);
                }
            }, 5000);

            mTime = (TextView) findViewById(R.id.timeStampPreview);
            mTime.setVisibility(View.INVISIBLE);
            mTime.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTime.setVisibility(View.VISIBLE);
                }
            }, 5000);
            // Text is set while the views are still invisible, so they are already filled when the
            // delayed Runnables reveal them.
            mCardstr.setText(feedString);
            mTime.setText(intent.getStringExtra(TIME_STAMP));
            mLocation.setText(intent.getStringExtra(LOCATION));
            // The loader comes from the app-wide singleton, so images share its cache with other
            // screens that use it.
            imageLoader = CustomVolleyRequest.getInstance(HomeFeedPreview.this).getImageLoader();
            mfFeedImageView.setImageUrl(profileImage,imageLoader);

        }
    }
}
