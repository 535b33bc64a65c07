/*
 * Plays a video with a caption. onCreate sets the caption text and attaches standard playback
 * controls. It passes the intent's "url" through MyApplication.toBackend before parsing it as the
 * video URI, then starts playback at once.
 */
package bt.bahaman.tech.roshni.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.app.MyApplication;

// Plays the video at the extra "url" with its description from the extra "discription".
public class FullVideoView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_video_view);
        ((TextView) findViewById(R.id.discription)).setText(getIntent().getStringExtra("discription"));
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        // The MediaController gives the user pause, seek and play controls over this VideoView.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(MyApplication.toBackend(getIntent().getStringExtra("url"))));
        // start() can be called before the video is prepared; VideoView begins playing once
        // loading completes.
        videoView.start();
    }
}
