/*
 * Keeps two strings in static fields and copies them to and from the "civicpref" SharedPreferences
 * file. Callers set values with the setters, StoreSocialMediaData writes them, and
 * loadDataofSocialData reads them back for the getters. All state is static and shared by every
 * instance, so the constructor must run once before any static method, since it supplies the
 * Context they use.
 */
package bt.bahaman.tech.roshni.sessionmanager;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManagerCivicButton {

    private static String CLIKE="";

    private static String CDLIKE="";
    // Shared Preferences
    public static SharedPreferences civicpref;
    // Editor for Shared preferences
    public static SharedPreferences.Editor editor;
    // Context
    private static Context _context;

    // Shared pref mode
    public static final int PRIVATE_MODE = 0;

    // Sharedpref file name
    public static final String PREF_NAME = "civicpref";

    // All Shared Preferences Keys

    public static final String KEY_CIVIC_LIKE= "clike";
    public static final String KEY_CIVIC_DISLIKE= "dlike";



    // Constructor
    public SessionManagerCivicButton(Context context){
        // Assigns a static field, so the Context of the newest instance serves every later static
        // call.
        this._context = context;
        civicpref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = civicpref.edit();
    }


    public static void StoreSocialMediaData(){

        civicpref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = civicpref.edit();
        // Both keys go into one commit, which writes them together and blocks until the write
        // returns.
        editor.putString(KEY_CIVIC_LIKE, CLIKE);
        editor.putString(KEY_CIVIC_DISLIKE, CDLIKE);
        editor.commit();
    }

    public static void loadDataofSocialData(){
        civicpref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // A missing key loads as an empty string, replacing any value set earlier but never
        // stored.
        CLIKE = civicpref.getString( KEY_CIVIC_LIKE, "");
        CDLIKE = civicpref.getString( KEY_CIVIC_DISLIKE, "");
        editor.commit();

    }



    public static String getCDLIKE() {
        return CDLIKE;
    }

    public static void setCDLIKE(String CDLIKE) {
        SessionManagerCivicButton.CDLIKE = CDLIKE;
    }

    public static String getCLIKE() {
        return CLIKE;
    }

    public static void setCLIKE(String CLIKE) {
        SessionManagerCivicButton.CLIKE = CLIKE;
    }

    // Clear session details
    public static void clearSession(){
        // Clearing all data from Shared Preferences
        civicpref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = civicpref.edit();
        // clear removes every key in the file, including any beyond the two named here.
        editor.clear();
        editor.commit();


    }

    public SharedPreferences.Editor edit() {
        return null;
    }

    public String getString(String which_list, String s) {
        return null;
    }
}
