/*
 * Process-wide Application singleton: onCreate publishes the instance, and the rest of the app
 * reaches one lazily built Volley request queue and image loader through it. Every request goes
 * through a HurlStack whose URL rewriter can send it to another origin named by a system property.
 * Static helpers report connectivity and location, and a static flag tracks whether an activity is
 * resumed.
 */
package bt.bahaman.tech.roshni.app;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import bt.bahaman.tech.roshni.utils.ConnectivityReceiver;
import bt.bahaman.tech.roshni.volleyrequest.CustomVolleyRequest;

public class MyApplication extends Application {

    public static final String TAG = MyApplication.class.getSimpleName();

    // Name of the POST field that carries the session's API key.
    public static final String APIKEY = "apikey";

    /**
     * Set in onCreate; getInstance returns null before the Application has been created.
     */
    private static MyApplication mInstance;
    /**
     * One flag for the whole app: the last call to activityResumed or activityPaused decides its
     * value.
     */
    private static boolean activityVisible;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built on first use with the rewriting stack, and reused for every later request.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), backendStack());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = CustomVolleyRequest.getInstance(this).getImageLoader();
        }
        return mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request shares TAG, so all of them can be cancelled together by that tag.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * With the system property roshni.backend set (for example http://127.0.0.1:8765), every
     * request goes to that origin with its path and query kept; unset, URLs go out as written.
     */
    public static HurlStack backendStack() {
        return new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return toBackend(originalUrl);
            }
        });
    }

    public static String toBackend(String url) {
        String backend = System.getProperty("roshni.backend");
        if (TextUtils.isEmpty(backend) || url == null) {
            return url;
        }
        String trimmed = url.trim();
        int scheme = trimmed.indexOf("://");
        int path = scheme < 0 ? -1 : trimmed.indexOf('/', scheme + 3);
        return backend + (path < 0 ? "/" : trimmed.substring(path));
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // ConnectivityReceiver keeps one static listener, so each call replaces the previous one.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of an active network both count as
        // offline.
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }
}
