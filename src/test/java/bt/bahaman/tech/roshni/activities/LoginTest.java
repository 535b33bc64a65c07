/*
 * Covers signing in: the launcher opens Login, a password sign-in reaches PlatformPage with every
 * request over https, bad input is refused, Facebook sign-in works for known and new users (the
 * new one registering a place in SelectYourCons first), and log out clears the session.
 * Robolectric does not start activities itself, so each flow reads the intent a screen started and
 * builds the next activity from it by hand. Its public static helpers, such as hub, which chains
 * launch, logIn and next, are shared with other test classes. Before each test the SDK flag is
 * reset and a StubServer started; after it, the request queues are stopped before the server.
 */
package bt.bahaman.tech.roshni.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.facebook.FacebookSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.locationservice.AppLocationService;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import bt.bahaman.tech.roshni.volleyrequest.CustomVolleyRequest;
import stubs.StubServer;
import stubs.device.FacebookSignIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        restartFacebookSdk();
        server = Backend.start();
    }

    /**
     * The Facebook SDK initializes once a process and keeps the Application it was given (ForumTaskListAdapter
     * builds its SessionManager on it); each test has a new Application, so the SDK starts over with it.
     */
    public static void restartFacebookSdk() throws Exception {
        // The private static flag is set back to false by reflection so the next SDK initialize
        // runs again with the current Application; the null target works because the field is
        // static.
        Field initialized = FacebookSdk.class.getDeclaredField("sdkInitialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
    }

    @After
    public void stopServer() {
        stopQueues();
        server.stop();
    }

    /** Stops the app's request queues, so no answer of this test reaches the next one. */
    public static void stopQueues() {
        // Two queues are stopped: the application's, and the one CustomVolleyRequest keeps for the
        // application context.
        MyApplication.getInstance().getRequestQueue().stop();
        CustomVolleyRequest.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().stop();
    }

    /** Starts the launcher activity as Android does. */
    public static Login launch() {
        // The intent comes from the package manager's launcher lookup, so the assertion checks the
        // manifest's launcher is Login.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Login.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Login.class, launcher).setup().get();
    }

    /** Types mobile or email and password and taps Log in. */
    public static void logIn(Login login, String user, String password) {
        ((EditText) login.findViewById(R.id.etUsername)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** Waits for the activity to start another screen of the app, and returns its intent (permission requests pass by). */
    public static Intent next(Activity activity) {
        // A one-element array lets the lambda pass the found intent out, since locals captured by
        // a lambda must be effectively final.
        Intent[] started = new Intent[1];
        Backend.idleUntil(() -> {
            started[0] = shadowOf(activity).getNextStartedActivity();
            // Each call pops one started intent; intents with no component, as from permission
            // requests, are popped and passed over.
            return started[0] != null && started[0].getComponent() != null;
        });
        return started[0];
    }

    /** Signs in through Login with a password and opens the hub it leads to. */
    public static ActivityController<PlatformPage> hub(String user, String password) {
        Login login = launch();
        logIn(login, user, password);
        Intent intent = next(login);
        assertEquals(PlatformPage.class.getName(), intent.getComponent().getClassName());
        // The controller is returned so callers can drive the hub's lifecycle.
        return Robolectric.buildActivity(PlatformPage.class, intent).setup();
    }

    /** Taps one of the hub's tabs, which shows its fragment. */
    public static void tab(PlatformPage hub, int position) {
        ((TabLayout) hub.findViewById(R.id.tabs)).getTabAt(position).select();
        // The idle pass runs the fragment work the tab selection posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theStartOpensLogin() {
        Login login = launch();

        // isShown needs the view and every ancestor to be visible.
        assertTrue(login.findViewById(R.id.etUsername).isShown());
        assertTrue(login.findViewById(R.id.btnFacebook).isShown());
    }

    @Test
    public void rightPasswordReachesTheHub() {
        List<String> urls = new ArrayList<>();
        // Registered before the sign-in, the listener records the trimmed URL of each request
        // queued on the app's queue.
        MyApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) urls.add(request.getUrl().trim());
        });
        PlatformPage hub = hub("asha@example.org", "asha123").get();
        // the password, and then the uid and API key of the hub's polls, go out over https alone
        assertTrue(urls.size() > 2);
        // The URL list is the failure message, so a failure shows which URL was not https.
        assertTrue(urls.toString(), urls.stream().allMatch(url -> url.startsWith("https://")));

        // The session holds the account's uid and mobile although the sign-in used the email.
        assertEquals("1", SessionManager.getWebUserId());
        assertEquals("9800000001", SessionManager.getMob_no());
        assertEquals("Asha Rao", ((TextView) hub.findViewById(R.id.nav_view).findViewById(R.id.tvUser1)).getText().toString());
    }

    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() {
        Login login = launch();
        // An empty password is refused at once with a toast, with nothing to wait for.
        logIn(login, "9800000001", "");
        assertEquals("Enter your mobile or email and password", ShadowToast.getTextOfLatestToast());

        logIn(login, "9800000001", "wrong");
        // A wrong password needs the server's reply, so the toast is awaited, and no screen has
        // been started.
        Backend.idleUntil(() -> "Wrong mobile/email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SessionManager.isLoggedIn());
    }

    @Test
    public void registeredFacebookUserReachesTheHubAndKeepsHisEditedName() throws Exception {
        // The hub is built straight from the intent Login started after the Facebook sign-in.
        PlatformPage hub = Robolectric.buildActivity(PlatformPage.class, facebook(launch(), "100000000000002")).setup().get();
        assertEquals("2", SessionManager.getWebUserId());
        // The API key is the one the server holds for user "2".
        assertEquals("k-ravi-2", SessionManager.getAPIKEY());
        assertTrue(SessionManager.isLoggedInfacebook());

        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.action_profile, 0);
        // The profile menu item starts EditProfile, built from that intent.
        EditProfile profile = Robolectric.buildActivity(EditProfile.class, next(hub)).setup().get();
        EditText name = profile.findViewById(R.id.name);
        // The name field is filled by a fetch, so it is awaited before editing.
        Backend.idleUntil(() -> "Ravi Kumar".equals(name.getText().toString()));
        name.setText("Ravi K.");
        profile.findViewById(R.id.buttonUploadDone).performClick();
        // The profile closes once the upload is done.
        Backend.idleUntil(profile::isFinishing);
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.action_log_out, 0);

        Login again = Robolectric.buildActivity(Login.class, next(hub)).setup().get();
        hub = Robolectric.buildActivity(PlatformPage.class, facebook(again, "100000000000002")).setup().get();
        // After logging out and back in with Facebook, the header shows the edited name rather
        // than the name Facebook gives, so the stored name wins.
        assertEquals("Ravi K.", ((TextView) hub.findViewById(R.id.tvUser1)).getText().toString());
    }

    /** Signs in with Facebook as the user with this id, named Ravi Kumar on Facebook, and returns the hub's intent. */
    private static Intent facebook(Login login, String id) throws Exception {
        login.findViewById(R.id.btnFacebook).performClick();
        FacebookSignIn.signIn(login, id, "Ravi Kumar");
        Intent intent = next(login);
        assertEquals(PlatformPage.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void newFacebookUserRegistersPlaceThenReachesTheHub() throws Exception {
        Login login = launch();
        login.findViewById(R.id.btnFacebook).performClick();
        FacebookSignIn.signIn(login, "100000000000099", "Nila Menon");
        Intent intent = next(login);
        // An unknown Facebook id leads to SelectYourCons instead of the hub, with the id passed as
        // userId.
        assertEquals(SelectYourCons.class.getName(), intent.getComponent().getClassName());
        assertEquals("100000000000099", intent.getStringExtra("userId"));

        SelectYourCons cons = Robolectric.buildActivity(SelectYourCons.class, intent).setup().get();
        // Waits out the progress dialog of the first load before the first pick.
        waitWhileLoading();
        // Picks go from state down to ward, each list loading after the choice above it.
        pick(cons, R.id.textState, "Karnataka");
        pick(cons, R.id.textCity, "Bengaluru");
        pick(cons, R.id.textP_Cons, "Bangalore South");
        pick(cons, R.id.textCons, "Jayanagar");
        pick(cons, R.id.textWard, "Pattabhiram Nagar");
        ((EditText) cons.findViewById(R.id.etpin)).setText("560070");
        cons.findViewById(R.id.TandC).performClick();
        cons.findViewById(R.id.btnwelcomepoll).performClick();

        assertEquals(PlatformPage.class.getName(), next(cons).getComponent().getClassName());
        String uid = SessionManager.getWebUserId();
        // The new account stores the Facebook id and the chosen ward.
        assertEquals("100000000000099", server.store().user(uid).getString("fbid"));
        assertEquals("Pattabhiram Nagar", server.store().user(uid).getString("ward"));
        assertEquals("Nila Menon", SessionManager.getKeyUsername());
        // her picture is the one the SDK derives from her id, and the stand-in serves it
        HttpURLConnection picture = (HttpURLConnection) new URL(MyApplication.toBackend(SessionManager.getKeyProfile())).openConnection();
        assertTrue(SessionManager.getKeyProfile().contains("100000000000099/picture"));
        // Reading the content type makes the request and checks a PNG is served.
        assertEquals("image/png", picture.getContentType());
    }

    @Test
    public void placeWithoutAValidPinIsRefused() throws Exception {
        Login login = launch();
        login.findViewById(R.id.btnFacebook).performClick();
        FacebookSignIn.signIn(login, "100000000000099", "Nila Menon");
        ActivityController<SelectYourCons> page = Robolectric.buildActivity(SelectYourCons.class, next(login)).setup();
        SelectYourCons cons = page.get();
        waitWhileLoading();
        pick(cons, R.id.textState, "Kerala");
        ((EditText) cons.findViewById(R.id.etpin)).setText("68200");
        cons.findViewById(R.id.TandC).performClick();
        cons.findViewById(R.id.btnwelcomepoll).performClick();

        assertEquals("plz fill info", ShadowToast.getTextOfLatestToast());
        assertEquals("enter a valid pin address", ((EditText) cons.findViewById(R.id.etpin)).getError().toString());
        // Only the state was picked, so the next field, textCity, carries the missing-selection
        // error.
        assertEquals("Select Parliament Assembly", ((TextView) cons.findViewById(R.id.textCity)).getError().toString());
        // The server log has no facebooklogin.php entry, so the refusal happened before any
        // registration was sent.
        assertFalse(server.log().stream().anyMatch(l -> l.startsWith("facebooklogin.php")));

        // the location service, while it runs, is stopped as the page stops
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        // Listing the service as running in the shadow ActivityManager gives the page a service to
        // stop.
        running.service = new ComponentName(cons, AppLocationService.class);
        shadowOf((ActivityManager) cons.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        page.pause().stop();
        // Pausing then stopping the page must stop the location service.
        assertEquals(AppLocationService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheSessionAndReturnsToLogin() {
        PlatformPage hub = hub("9800000001", "asha123").get();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.action_log_out, 0);

        Intent intent = next(hub);
        assertEquals(Login.class.getName(), intent.getComponent().getClassName());
        assertFalse(SessionManager.isLoggedIn());
        // The uid reads as an empty string after log out.
        assertEquals("", SessionManager.getWebUserId());
        assertTrue(Robolectric.buildActivity(Login.class, intent).setup().get().findViewById(R.id.btnLogin).isShown());

        // a user signed in some other way (Twitter) is sent to Login too
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREF_NAME, 0).edit()
                .putBoolean(SessionManager.KEY_IS_LOGGEDIN_TWITTER, true).commit();
        // Built with no intent, only the preference flag set beforehand.
        hub = Robolectric.buildActivity(PlatformPage.class).setup().get();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.action_log_out, 0);
        assertEquals(Login.class.getName(), next(hub).getComponent().getClassName());
        // Log out clears that flag too.
        assertFalse(SessionManager.isLoggedInTwitter());
    }

    /** Taps a field of SelectYourCons until its list offers the item, picks it, and waits for the next list. */
    private static void pick(SelectYourCons cons, int field, String item) {
        // Each try clicks the field, searches the latest dialog's list for the item by its string
        // form and picks it; if it is not there yet, the dialog is dismissed so the next try opens
        // a new one.
        Backend.idleUntil(() -> {
            cons.findViewById(field).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The list view may be null for a dialog without an item list, so the loop is skipped
            // then.
            ListAdapter items = dialog.getListView() == null ? null : dialog.getListView().getAdapter();
            for (int i = 0; items != null && i < items.getCount(); i++) {
                if (item.equals(String.valueOf(items.getItem(i)))) {
                    dialog.getListView().performItemClick(null, i, i);
                    return true;
                }
            }
            dialog.dismiss();
            return false;
        });
        // After a pick, the next list loads behind a progress dialog, which is waited out.
        waitWhileLoading();
    }

    private static void waitWhileLoading() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // The latest dialog is captured once; the wait ends at once if it is not a ProgressDialog,
        // or else when it stops showing.
        Backend.idleUntil(() -> !(latest instanceof android.app.ProgressDialog) || !latest.isShowing());
    }
}
