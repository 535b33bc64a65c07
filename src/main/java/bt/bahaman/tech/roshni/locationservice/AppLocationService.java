/*
 * Started service that registers itself for location updates from every enabled provider and
 * ignores what they deliver. The registrations are what keep each provider's last known location
 * fresh, and that is what LocationAddress reads. onDestroy removes the registrations, and binding
 * is refused.
 */
package bt.bahaman.tech.roshni.locationservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

/**
 * Keeps the device's location fresh while SelectYourCons runs: asks the enabled providers for
 * updates, so LocationAddress finds a recent last known location. Stopped with the screen.
 */
public class AppLocationService extends Service implements LocationListener {
    /**
     * Minimum time between updates, in milliseconds: 60000 is one minute.
     */
    private static final long MIN_TIME = 60000;
    /**
     * Minimum distance, in metres, the device must move before an update is sent.
     */
    private static final float MIN_DISTANCE = 10;
    private LocationManager locationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : locationManager.getProviders(true)) {
                // No Looper is given, so the callbacks use the calling thread's looper, which for
                // onStartCommand is the main thread.
                locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this);
            }
        } catch (SecurityException e) {
            Log.e("AppLocationService", "no location permission", e);
        }
        // START_STICKY asks the system to restart the service after it is killed, and
        // onStartCommand is then called with a null intent; the intent is never read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            // One removeUpdates call removes this listener from every provider it was registered
            // with.
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a start-only service.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
