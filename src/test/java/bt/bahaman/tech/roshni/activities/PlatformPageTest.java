/*
 * Exercises the PlatformPage hub against a StubServer, reaching each screen from Login as a user
 * would through LoginTest's hub and next helpers. It covers tabs and counts, the notification
 * badge and list, the registration forms, the password page, the drawer links, profile edits and
 * the notification adapter's binding. A Volley listener added in setUp records the last path
 * segment of every finished request in answered. Tests wait on that list for a given PHP endpoint
 * to reply. classOf turns a started intent into the activity class needed to build the next
 * screen.
 */
package bt.bahaman.tech.roshni.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NetworkImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bt.bahaman.tech.roshni.Backend;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.Adapter_Notification_List;
import bt.bahaman.tech.roshni.adapters.data.NotificationData;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_HomePage;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_Notification;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.fragment.Privacy;
import bt.bahaman.tech.roshni.fragment.TermsAndCondition;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import stubs.StubServer;

import static bt.bahaman.tech.roshni.activities.LoginTest.hub;
import static bt.bahaman.tech.roshni.activities.LoginTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hub and what it opens, each from Login as a user goes. */
@RunWith(RobolectricTestRunner.class)
public class PlatformPageTest {
    private StubServer server;
    /**
     * Filled by the request queue's finish events; tests clear it before waiting on an endpoint
     * that already answered once.
     */
    private final List<String> answered = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        LoginTest.restartFacebookSdk();
        server = Backend.start();
        // The listener goes on MyApplication's shared queue, so it sees requests made by any
        // screen built during the test, not only the hub's.
        MyApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                // Everything after the last '/' is kept, so ".../count.php" is recorded as
                // "count.php"; a query string, when present, stays attached and would not match a
                // bare endpoint name.
                answered.add(request.getUrl().substring(request.getUrl().lastIndexOf('/') + 1));
            }
        });
    }

    @After
    public void stopServer() {
        LoginTest.stopQueues();
        server.stop();
    }

    @Test
    public void hubShowsItsTabsTheUserAndTheCounts() {
        // hub returns a controller, and get() gives the already logged-in PlatformPage.
        PlatformPage hub = hub("9800000001", "asha123").get();

        TabLayout tabs = hub.findViewById(R.id.tabs);
        assertEquals(8, tabs.getTabCount());
        assertEquals("Roshnii Events", tabs.getTabAt(1).getText().toString());
        assertEquals("Activities", tabs.getTabAt(6).getText().toString());
        assertEquals("Civic", tabs.getTabAt(7).getText().toString());
        // every tab ends above the bottom bar
        assertTrue(hub.findViewById(R.id.viewpager).getBottom() <= hub.findViewById(R.id.bottom_navigation).getTop());
        assertEquals("Asha Rao", ((TextView) hub.findViewById(R.id.tvUser1)).getText().toString());
        assertEquals("http://backend.example/files/user1.png", imageUrl(hub.findViewById(R.id.profileImage)));
        // The SessionManager counts are read only after count.php has answered. The complaint
        // count must equal the number of "civic" rows with uid "1".
        Backend.idleUntil(() -> answered.contains("count.php"));
        assertEquals(String.valueOf(server.store().where("civic", "uid", "1").size()), SessionManager.getNoOfComplain());
        assertEquals("1", SessionManager.getFollowing());
        // The needAdvic view must start NeedAdvise, checked through the class of the next started
        // intent.
        hub.findViewById(R.id.needAdvic).performClick();
        assertEquals(NeedAdvise.class, classOf(next(hub)));
    }

    @Test
    public void badgeCountsUnseenNotificationsAndATapOpensThePost() {
        // Ravi likes Asha's civic issue 2 in his feed, then leaves
        PlatformPage ravi = hub("9800000002", "ravi123").get();
        // Position 1 of the second user's feed holds civic issue 2 of user 1. Tapping its like
        // area must raise that post's "CV" like count in the store to one.
        RecyclerView feed = ravi.findViewById(R.id.recyclerview1);
        View_Holder_HomePage row = (View_Holder_HomePage) Backend.holder(feed, 1);
        assertEquals("Title : Garbage not collected", row.title.getText().toString());
        row.linearLayoutlike0.performClick();
        Backend.idleUntil(() -> server.store().likeCount("CV", "2") == 1);
        // Logging out returns to Login, so the following hub call signs in as user 1 on a fresh
        // screen.
        menu(ravi).performIdentifierAction(R.id.action_log_out, 0);
        assertEquals(Login.class, classOf(next(ravi)));

        ActivityController<PlatformPage> hub = hub("9800000001", "asha123");
        TextView badge = hub.get().findViewById(R.id.txtNCount);
        // The main looper is advanced one second before the wait, so work the hub posted with a
        // delay can run and update the badge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        // The list below holds four notifications but the badge reads three, so only unseen ones
        // are counted, including the new like.
        assertEquals("3", badge.getText().toString());

        hub.get().findViewById(R.id.hotlist_bell).performClick();
        Intent intent = next(hub.get());
        // The bell passes the user's display name as the "name" extra of the Notification screen.
        assertEquals("Asha Rao", intent.getStringExtra("name"));
        Notification notification = Robolectric.buildActivity(Notification.class, intent).setup().get();
        RecyclerView list = notification.findViewById(R.id.my_complain_recycler);
        Backend.idleUntil(() -> list.getChildCount() == 4);
        // Opening the list must mark every notification of user 1 as seen ("Y") in the store and
        // must call send_notification_seen.php.
        Backend.idleUntil(() -> server.store().where("notifications", "uid", "1").stream().allMatch(n -> "Y".equals(n.optString("seen"))));
        Backend.idleUntil(() -> answered.contains("send_notification_seen.php"));
        assertEquals("Ravi Kumar liked your post",
                ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvnotificationTitle)).getText().toString());
        // The expected target for each list position: each notification opens the detail screen
        // for its post type. Only position 0, the new like on issue 2, carries rowid "2"; the rest
        // carry "1".
        String[] opens = {FullCivicIssueDis.class.getName(), FullNeedAdvDis.class.getName(), FullCivicIssueDis.class.getName(),
                FullConnPolView.class.getName()};
        for (int i = 0; i < 4; i++) {
            Backend.tap(list.getLayoutManager().findViewByPosition(i));
            Intent post = shadowOf(notification).getNextStartedActivity();
            assertEquals(opens[i], post.getComponent().getClassName());
            assertEquals(i == 0 ? "2" : "1", post.getStringExtra("rowid"));
        }

        // The list is cleared so that the wait below matches only the notification_count.php reply
        // caused by the resume, not the one from the first load.
        answered.clear();
        // Pausing and resuming makes the hub fetch the count again. With everything now seen, the
        // badge must be GONE, not merely show zero.
        hub.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.idleUntil(() -> answered.contains("notification_count.php"));
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void registersAsGraduateInternAndVolunteer() {
        PlatformPage hub = hub("9800000001", "asha123").get();
        // The items and the expected answers are paired by index: graduate, intern, then
        // volunteer.
        int[] items = {R.id.graduate, R.id.intern, R.id.volunteer};
        String[] answers = {"Registered as a graduate", "Registered as an intern", "Registered as a volunteer"};
        for (int i = 0; i < 3; i++) {
            hub.findViewById(items[i]).performClick();
            Intent intent = next(hub);
            // classOf picks each form's activity from the started intent, so the same steps serve
            // all three registration screens.
            Activity form = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            ((EditText) form.findViewById(R.id.etFormField)).setText("Civil engineering");
            form.findViewById(R.id.btnRegister).performClick();
            TextView answer = form.findViewById(R.id.tvAnswer);
            String expected = answers[i];
            Backend.idleUntil(() -> expected.equals(answer.getText().toString()));
        }
        // Only the first "interns" row for uid "1" is checked for the entered skill text.
        assertEquals("Civil engineering", server.store().where("interns", "uid", "1").get(0).optString("skills"));
    }

    @Test
    public void anEmptyRegistrationFormIsRefused() {
        PlatformPage hub = hub("9800000001", "asha123").get();
        hub.findViewById(R.id.volunteer).performClick();
        Activity form = Robolectric.buildActivity(VolunteerActivity.class, next(hub)).setup().get();
        // The form is submitted with its field left empty. That must give the toast and leave no
        // send_volunteer.php line in the server log.
        form.findViewById(R.id.btnRegister).performClick();

        assertEquals("plz fill info", ShadowToast.getTextOfLatestToast());
        assertFalse(server.log().stream().anyMatch(l -> l.startsWith("send_volunteer.php")));
    }

    @Test
    public void changePasswordPageChangesThePassword() throws Exception {
        PlatformPage hub = hub("9800000001", "asha123").get();
        menu(hub).performIdentifierAction(R.id.action_password, 0);
        Activity page = Robolectric.buildActivity(ChangePassword.class, next(hub)).setup().get();

        assertEquals("Change Password", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        // The page shows the server's changepassword.php in a WebView rather than in native
        // fields.
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(server.origin() + "/phpfile/changepassword.php", url);
        // Robolectric's WebView draws nothing: the test sends what the page's form sends
        assertTrue(http(url, null).contains("name=\"newpassword\""));
        assertTrue(http(url, "username=9800000001&password=asha123&newpassword=asha456").contains("Password changed"));

        menu(hub).performIdentifierAction(R.id.action_log_out, 0);
        Login login = Robolectric.buildActivity(Login.class, next(hub)).setup().get();
        LoginTest.logIn(login, "9800000001", "asha123");
        // After the change the old password must be refused with a toast, and the new one must
        // lead on to PlatformPage.
        Backend.idleUntil(() -> "Wrong mobile/email or password".equals(ShadowToast.getTextOfLatestToast()));
        LoginTest.logIn(login, "9800000001", "asha456");
        assertEquals(PlatformPage.class.getName(), next(login).getComponent().getClassName());
    }

    /** GETs the page, or POSTs the form body when there is one, and returns the answer. */
    private static String http(String url, String form) throws Exception {
        // The connection uses GET by default. Setting doOutput before writing the body turns it
        // into a POST carrying the form bytes as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // A 4xx or 5xx status makes getInputStream throw, which fails the test. The stream is
        // closed by try-with-resources.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void shareSupportPrivacyTermsAndAbout() {
        PlatformPage hub = hub("9800000001", "asha123").get();
        menu(hub).performIdentifierAction(R.id.nav_share, 0);
        // Share must open a chooser, and the text inside its wrapped intent must carry the app's
        // store link.
        Intent share = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));

        menu(hub).performIdentifierAction(R.id.support, 0);
        // Support must start an activity whose data is a mailto URI.
        assertEquals(Uri.parse("mailto:support@portal.example"), shadowOf(hub).getNextStartedActivity().getData());

        menu(hub).performIdentifierAction(R.id.privacy, 0);
        // executePendingTransactions makes the fragment added by the menu item findable by its
        // tag. Privacy is dismissed before Terms opens, so the tag "simple" names one fragment at
        // a time.
        hub.getFragmentManager().executePendingTransactions();
        assertTrue(hub.getFragmentManager().findFragmentByTag("simple") instanceof Privacy);
        ((Privacy) hub.getFragmentManager().findFragmentByTag("simple")).dismiss();
        hub.getFragmentManager().executePendingTransactions();
        menu(hub).performIdentifierAction(R.id.terms, 0);
        hub.getFragmentManager().executePendingTransactions();
        assertTrue(hub.getFragmentManager().findFragmentByTag("simple") instanceof TermsAndCondition);

        menu(hub).performIdentifierAction(R.id.about, 0);
        assertEquals("About", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());

        // on a device with no mail app, support says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu(hub).performIdentifierAction(R.id.support, 0);
        assertEquals("No email app found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReusedNotificationRowShowsItsOwnState() {
        // The two rows are bound in turn to one holder: first unseen with a picture, then seen
        // with none. The second bind must reset what the first set rather than keep it.
        Adapter_Notification_List adapter = new Adapter_Notification_List(RuntimeEnvironment.getApplication(),
                Arrays.asList(notification("N", "http://backend.example/files/user2.png"), notification("Y", null)));
        View_Holder_Notification row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        // Unseen rows are shaded rgb(208, 223, 224), and seen rows must go back to transparent.
        assertEquals(Color.rgb(208, 223, 224), ((ColorDrawable) row.main_layout.getBackground()).getColor());
        adapter.bindViewHolder(row, 1);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) row.main_layout.getBackground()).getColor());
        // A null imagepath must clear the URL, so a reused holder does not keep the previous row's
        // picture.
        assertEquals(null, imageUrl(row.userImage));
    }

    /**
     * Only seen and picture vary between the rows the adapter test binds; every other field is
     * fixed so that the differences come from those two alone.
     */
    private static NotificationData notification(String seen, String picture) {
        NotificationData item = new NotificationData();
        item.setName("Ravi Kumar");
        item.setComment("N");
        item.setDisLike("0");
        item.setLike("1");
        item.setHelped("N");
        item.setSeen(seen);
        item.setTime("2024-05-06 11:30:00");
        item.setImagepath(picture);
        return item;
    }

    @Test
    public void editedNameShowsInTheHub() {
        // The controller is kept, not just the activity, so the hub can be paused and resumed
        // after the edit to show the new name.
        ActivityController<PlatformPage> hub = hub("9800000001", "asha123");
        menu(hub.get()).performIdentifierAction(R.id.action_profile, 0);
        EditProfile profile = Robolectric.buildActivity(EditProfile.class, next(hub.get())).setup().get();
        EditText name = profile.findViewById(R.id.name);
        Backend.idleUntil(() -> "Asha Rao".equals(name.getText().toString()));
        name.setText("Asha R. Rao");
        profile.findViewById(R.id.buttonUploadDone).performClick();
        Backend.idleUntil(profile::isFinishing);

        // The new name must reach user 1's row in the store. The hub must then show it after pause
        // and resume, since it was built before the edit.
        assertEquals("Asha R. Rao", server.store().user("1").optString("name"));
        hub.pause().resume();
        assertEquals("Asha R. Rao", ((TextView) hub.get().findViewById(R.id.tvUser1)).getText().toString());
    }

    @Test
    public void newPictureShowsInProfileAndDrawer() {
        ActivityController<PlatformPage> hub = hub("9800000001", "asha123");
        menu(hub.get()).performIdentifierAction(R.id.action_profile, 0);
        EditProfile profile = Robolectric.buildActivity(EditProfile.class, next(hub.get())).setup().get();
        profile.findViewById(R.id.change).performClick();
        // change opens CropImageMainActivity. Its pick button asks for content, and its upload
        // returns an intent used to rebuild EditProfile.
        CropImageMainActivity crop = Robolectric.buildActivity(CropImageMainActivity.class, next(profile)).setup().get();

        crop.findViewById(R.id.btnPick).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // A 120 by 80 PNG is registered under the picked URI before the result is delivered, so
        // the crop screen can read it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(photo, new ByteArrayInputStream(StubServer.solidPng("photo", 120, 80)));
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        crop.findViewById(R.id.btnUpload).performClick();
        Intent back = next(crop);

        // The uploaded picture is stored under a .jpg URL, and the same value must be in
        // SessionManager. Both the rebuilt profile and the resumed hub must load that URL.
        String url = server.store().user("1").optString("picture");
        assertTrue(url.endsWith(".jpg"));
        assertEquals(url, SessionManager.getKeyProfile());
        EditProfile shown = Robolectric.buildActivity(EditProfile.class, back).setup().get();
        assertEquals(url, imageUrl(shown.findViewById(R.id.changeProfile)));
        hub.pause().resume();
        assertEquals(url, imageUrl(hub.get().findViewById(R.id.profileImage)));
    }

    /**
     * Returns the drawer's menu; performIdentifierAction on it runs the same handling as tapping
     * that item.
     */
    private static android.view.Menu menu(PlatformPage hub) {
        return ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The URL a NetworkImageView was given (Volley keeps it private). */
    private static String imageUrl(View view) {
        try {
            // Reads the private mUrl field by reflection; if the field cannot be found or read,
            // the test fails with an AssertionError.
            java.lang.reflect.Field url = NetworkImageView.class.getDeclaredField("mUrl");
            url.setAccessible(true);
            return (String) url.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
