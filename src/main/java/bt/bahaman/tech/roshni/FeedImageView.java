/*
 * Loads a picture from a URL into this ImageView through a Volley ImageLoader that the caller
 * supplies, and reports how the load ended to one optional ResponseObserver. setImageUrl first
 * cancels the load held from an earlier call, so only the newest URL can reach the view. The
 * observer is read when each callback fires, so it can be set before or after the load starts.
 */
package bt.bahaman.tech.roshni;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

// A feed picture loaded through Volley's ImageLoader that tells its observer how the load ended.
public class FeedImageView extends ImageView {

    public interface ResponseObserver {
        void onError();

        void onSuccess();
    }

    private ResponseObserver mObserver;
    private ImageLoader.ImageContainer mImageContainer;

    public FeedImageView(Context context) {
        super(context);
    }

    public FeedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResponseObserver(ResponseObserver observer) {
        mObserver = observer;
    }

    public void setImageUrl(String url, ImageLoader imageLoader) {
        if (mImageContainer != null) {
            // Cancelling the older container stops its listener from firing, so a slow earlier
            // load cannot replace the newer picture.
            mImageContainer.cancelRequest();
        }
        mImageContainer = imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // When the image is not cached, Volley first answers at once with a null bitmap;
                // skipping that answer means onSuccess is only called once a picture has been set.
                if (response.getBitmap() != null) {
                    setImageBitmap(response.getBitmap());
                    if (mObserver != null) {
                        mObserver.onSuccess();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (mObserver != null) {
                    mObserver.onError();
                }
            }
        });
    }
}
