// Stand-in for Google Play services being installed on the device (a Robolectric shadow, set in robolectric.properties).
package stubs.device;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The library asks the device whether Play services is there (GooglePlayServicesUtil and
 * GoogleApiAvailability both come here); this device answers that it is, current and enabled, so
 * PlatformPage's own check passes as written.
 */
@Implements(value = GooglePlayServicesUtilLight.class, isInAndroidSdk = false)
public class ShadowGooglePlayServicesUtilLight {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
