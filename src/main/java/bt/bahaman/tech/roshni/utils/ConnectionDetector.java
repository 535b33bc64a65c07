/*
 * Passes the connectivity check straight to MyApplication.isConnectingToInternet, so both give the
 * same answer for a given context.
 */
package bt.bahaman.tech.roshni.utils;

import android.content.Context;

import bt.bahaman.tech.roshni.app.MyApplication;

public class ConnectionDetector {

    public static boolean isConnectingToInternet(Context context) {
        return MyApplication.isConnectingToInternet(context);
    }
}
