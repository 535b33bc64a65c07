/*
 * Creates one process-wide Volley RequestQueue and an ImageLoader with an in-memory bitmap cache,
 * on first request. getInstance builds the object on its first call; later calls return that same
 * object whatever context is passed. The ImageLoader sends its fetches through the same queue, and
 * that queue uses the network stack from MyApplication.backendStack.
 */
package bt.bahaman.tech.roshni.volleyrequest;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import bt.bahaman.tech.roshni.app.MyApplication;

public class CustomVolleyRequest {

    private static CustomVolleyRequest customVolleyRequest;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private CustomVolleyRequest(Context context) {
        // Uses the application context so the long-lived singleton holds no activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), MyApplication.backendStack());
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // sizeOf is not overridden, so 40 counts entries rather than bytes: it keeps the 40
            // most recently used bitmaps and drops the least recently used one when a 41st
            // arrives.
            private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(40);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * synchronized so that two threads calling at the same time for the first time still create
     * only one instance.
     */
    public static synchronized CustomVolleyRequest getInstance(Context context) {
        if (customVolleyRequest == null) {
            customVolleyRequest = new CustomVolleyRequest(context);
        }
        return customVolleyRequest;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
