/*
 * Holds the user's session as static strings, copied to a private SharedPreferences file. Setters
 * change only the static fields. StoreSocialMediaData writes all seventeen fields in one commit,
 * and loadDataofSocialData overwrites all seventeen from disk, so a value set but not stored is
 * lost at the next load. The login flags skip the static fields and are read from and committed to
 * preferences directly. prefs() builds an instance from the application context when needed, so
 * the static methods work even before any constructor call.
 */
package bt.bahaman.tech.roshni.sessionmanager;

import android.content.Context;
import android.content.SharedPreferences;

import bt.bahaman.tech.roshni.app.MyApplication;

/**
 * The signed-in user's session, kept in static fields in the style of SessionManagerCivicButton,
 * in its own preferences file. setX() changes memory only; StoreSocialMediaData() saves every
 * value, loadDataofSocialData() reads them back. The login flags are written straight through.
 */
public class SessionManager {

    /**
     * Each field starts as an empty string and goes back to one whenever a load finds no saved
     * value for its key.
     */
    private static String WEBUSERID="";
    private static String APIKEY="";
    private static String USERNAME="";
    private static String PROFILE="";
    private static String MOB_NO="";
    private static String EMAIL="";
    private static String TWITTERID="";
    private static String STATE="";
    private static String CITY="";
    private static String P_CONSTI="";
    private static String CONSTI="";
    private static String WARD="";
    private static String PIN="";
    private static String CANDIDATEID="";
    private static String POLITICIANPIC="";
    private static String FOLLOWING="";
    private static String NOOFCOMPLAIN="";

    /**
     * Public and static, and reassigned by prefs() and by every write method, so all callers share
     * the latest pref and editor.
     */
    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;
    /**
     * Holds the application context, never an activity, so this static field keeps no activity
     * alive.
     */
    private static Context _context;

    /**
     * 0 is the value of Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    public static final int PRIVATE_MODE = 0;
    public static final String PREF_NAME = "roshnisession";

    /**
     * These are the names the values are saved under; renaming a key makes earlier saved values
     * for that field unreadable.
     */
    public static final String KEY_WEBUSERID = "webuserid";
    public static final String KEY_APIKEY = "apikey";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PROFILE = "profile";
    public static final String KEY_MOB_NO = "mob_no";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_TWITTERID = "twitterid";
    public static final String KEY_STATE = "state";
    public static final String KEY_CITY = "city";
    public static final String KEY_P_CONSTI = "p_consti";
    public static final String KEY_CONSTI = "consti";
    public static final String KEY_WARD = "ward";
    public static final String KEY_PIN = "pin";
    public static final String KEY_CANDIDATEID = "candidateid";
    public static final String KEY_POLITICIANPIC = "politicianpic";
    public static final String KEY_FOLLOWING = "following";
    public static final String KEY_NOOFCOMPLAIN = "noofcomplain";
    /**
     * The flags are kept as booleans in the same file, so clearSession wipes them along with the
     * strings.
     */
    public static final String KEY_IS_LOGGEDIN = "isLoggedIn";
    public static final String KEY_IS_LOGGEDIN_FACEBOOK = "isLoggedInFacebook";
    public static final String KEY_IS_LOGGEDIN_TWITTER = "isLoggedInTwitter";

    public SessionManager(Context context) {
        // getApplicationContext means the static _context never points at the activity or service
        // that called the constructor.
        _context = context.getApplicationContext();
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    // Static calls may come before any instance is built: the application context serves then.
    private static SharedPreferences prefs() {
        // The instance is built only for its side effect of setting the static _context, pref and
        // editor.
        if (_context == null) {
            new SessionManager(MyApplication.getInstance());
        }
        // getSharedPreferences returns the same cached object for a given name within a process,
        // so calling it every time does not reread the file.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        return pref;
    }

    public static void StoreSocialMediaData() {
        // A fresh editor is taken each time, so all seventeen puts below land in one commit.
        editor = prefs().edit();
        editor.putString(KEY_WEBUSERID, WEBUSERID);
        editor.putString(KEY_APIKEY, APIKEY);
        editor.putString(KEY_USERNAME, USERNAME);
        editor.putString(KEY_PROFILE, PROFILE);
        editor.putString(KEY_MOB_NO, MOB_NO);
        editor.putString(KEY_EMAIL, EMAIL);
        editor.putString(KEY_TWITTERID, TWITTERID);
        editor.putString(KEY_STATE, STATE);
        editor.putString(KEY_CITY, CITY);
        editor.putString(KEY_P_CONSTI, P_CONSTI);
        editor.putString(KEY_CONSTI, CONSTI);
        editor.putString(KEY_WARD, WARD);
        editor.putString(KEY_PIN, PIN);
        editor.putString(KEY_CANDIDATEID, CANDIDATEID);
        editor.putString(KEY_POLITICIANPIC, POLITICIANPIC);
        editor.putString(KEY_FOLLOWING, FOLLOWING);
        editor.putString(KEY_NOOFCOMPLAIN, NOOFCOMPLAIN);
        // commit writes to disk before returning; the success boolean it returns is not checked.
        editor.commit();
    }

    public static void loadDataofSocialData() {
        // Called for its side effect of assigning pref, which the reads below use.
        prefs();
        WEBUSERID = pref.getString(KEY_WEBUSERID, "");
        APIKEY = pref.getString(KEY_APIKEY, "");
        USERNAME = pref.getString(KEY_USERNAME, "");
        PROFILE = pref.getString(KEY_PROFILE, "");
        MOB_NO = pref.getString(KEY_MOB_NO, "");
        EMAIL = pref.getString(KEY_EMAIL, "");
        TWITTERID = pref.getString(KEY_TWITTERID, "");
        STATE = pref.getString(KEY_STATE, "");
        CITY = pref.getString(KEY_CITY, "");
        P_CONSTI = pref.getString(KEY_P_CONSTI, "");
        CONSTI = pref.getString(KEY_CONSTI, "");
        WARD = pref.getString(KEY_WARD, "");
        PIN = pref.getString(KEY_PIN, "");
        CANDIDATEID = pref.getString(KEY_CANDIDATEID, "");
        POLITICIANPIC = pref.getString(KEY_POLITICIANPIC, "");
        FOLLOWING = pref.getString(KEY_FOLLOWING, "");
        NOOFCOMPLAIN = pref.getString(KEY_NOOFCOMPLAIN, "");
    }

    public static void clearSession() {
        editor = prefs().edit();
        // clear removes every key in the file, including the three login flags.
        editor.clear();
        editor.commit();
        // Reloading resets every static field to "", so getters stop returning the previous user's
        // values.
        loadDataofSocialData();
    }

    /**
     * Each flag is committed at once, independently of StoreSocialMediaData.
     */
    private static void putFlag(String key, boolean value) {
        editor = prefs().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setLogin(boolean isLoggedIn) {
        putFlag(KEY_IS_LOGGEDIN, isLoggedIn);
    }

    public static void setLoginFacebook(boolean isLoggedIn) {
        putFlag(KEY_IS_LOGGEDIN_FACEBOOK, isLoggedIn);
    }

    public static boolean isLoggedIn() {
        // false when the flag has never been written or after clearSession.
        return prefs().getBoolean(KEY_IS_LOGGEDIN, false);
    }

    public static boolean isLoggedInfacebook() {
        return prefs().getBoolean(KEY_IS_LOGGEDIN_FACEBOOK, false);
    }

    public static boolean isLoggedInTwitter() {
        return prefs().getBoolean(KEY_IS_LOGGEDIN_TWITTER, false);
    }

    /**
     * Returns only the copy in memory; PoliticFrag and State_Govt call loadDataofSocialData first
     * so that getters like this reflect saved data.
     */
    public static String getWebUserId() {
        return WEBUSERID;
    }

    public static void setWEBUSERID(String value) {
        WEBUSERID = value;
    }

    public static String getAPIKEY() {
        return APIKEY;
    }

    public static void setAPIKEY(String value) {
        APIKEY = value;
    }

    public static String getKeyUsername() {
        return USERNAME;
    }

    public static void setKeyUsername(String value) {
        USERNAME = value;
    }

    public static String getKeyProfile() {
        return PROFILE;
    }

    public static void setKeyProfile(String value) {
        PROFILE = value;
    }

    public static String getMob_no() {
        return MOB_NO;
    }

    public static void setMob_no(String value) {
        MOB_NO = value;
    }

    public static String getEmail() {
        return EMAIL;
    }

    public static void setEmail(String value) {
        EMAIL = value;
    }

    public static String getTwitterid() {
        return TWITTERID;
    }

    public static void setTwitterid(String value) {
        TWITTERID = value;
    }

    public static String getKeystate() {
        return STATE;
    }

    public static void setSTATE(String value) {
        STATE = value;
    }

    public static String getUserCity() {
        return CITY;
    }

    public static void setUserCityName(String value) {
        CITY = value;
    }

    public static void setP_CONSTI(String value) {
        P_CONSTI = value;
    }

    public static String getKeyConsti() {
        return CONSTI;
    }

    public static void setCONSTI(String value) {
        CONSTI = value;
    }

    public static String getKeyWard() {
        return WARD;
    }

    public static void setWARD(String value) {
        WARD = value;
    }

    public static String getPin() {
        return PIN;
    }

    public static void setpin(String value) {
        PIN = value;
    }

    public static String getCandidateId() {
        return CANDIDATEID;
    }

    public static void setCandidateId(String value) {
        CANDIDATEID = value;
    }

    public static String getKeypoliticianProfilepic() {
        return POLITICIANPIC;
    }

    public static void setKeypoliticianProfilepic(String value) {
        POLITICIANPIC = value;
    }

    public static String getFollowing() {
        return FOLLOWING;
    }

    public static void setFollowing(String value) {
        FOLLOWING = value;
    }

    public static String getNoOfComplain() {
        return NOOFCOMPLAIN;
    }

    public static void setNoOfComplain(String value) {
        NOOFCOMPLAIN = value;
    }
}
