/*
 * Finds the PIN code of the device's location using only last known locations, without asking for
 * a new fix, so it relies on the providers having been updated recently. getPIN picks the newest
 * location by timestamp and reverse-geocodes it. getFromLocation is a blocking call, so getPIN
 * holds up its caller until the geocoder answers.
 */
package bt.bahaman.tech.roshni.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The PIN code of where the device is: the newest last known location of the enabled providers,
 * turned into an address by Android's Geocoder. Null when there is no location or no address.
 */
public class LocationAddress {
    private static final String TAG = "LocationAddress";
    private final Context context;

    public LocationAddress(Context context) {
        this.context = context;
    }

    public String getPIN() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // The true argument limits this to providers that are currently enabled.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                // The newest location is chosen by getTime, in UTC milliseconds; for example, a
                // gps fix at 1000 and a network fix at 5000 gives the network fix.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "no location permission", e);
        }
        // Geocoder.isPresent() is false when the device has no geocoding backend, and then there
        // is no way to get an address.
        if (best == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                // getPostalCode can itself be null when the address has no PIN, which callers see
                // the same way as having no location.
                return addresses.get(0).getPostalCode();
            }
        } catch (IOException e) {
            Log.e(TAG, "geocoder unavailable", e);
        }
        return null;
    }
}
