/*
 * Runs the app's main screen after sign-in: a drawer, a toolbar, a bottom bar and a tabbed pager
 * of eight content fragments, plus a drawer header that shows the stored user name and profile
 * picture. onCreate builds the views through inite, which must run after setContentView because it
 * looks every view up by id. The SessionManager instance is the shared state: the login type
 * decides which drawer items show, and two POST requests take the user id and API key from it. One
 * request writes follower and complaint counts back into the session, and the other sets the
 * notification badge. Between onResume and onPause the activity listens for connectivity changes,
 * shows a snackbar when offline, and re-polls the badge on a timer.
 */
package bt.bahaman.tech.roshni.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.data.Category;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.fragment.Central_Govt;
import bt.bahaman.tech.roshni.fragment.CivicFrag;
import bt.bahaman.tech.roshni.fragment.Forum;
import bt.bahaman.tech.roshni.fragment.HomeFragment;
import bt.bahaman.tech.roshni.fragment.MyDialogFrag;
import bt.bahaman.tech.roshni.fragment.NgoFrag;
import bt.bahaman.tech.roshni.fragment.OfficerFrag;
import bt.bahaman.tech.roshni.fragment.PoliticFrag;
import bt.bahaman.tech.roshni.fragment.Privacy;
import bt.bahaman.tech.roshni.fragment.State_Govt;
import bt.bahaman.tech.roshni.fragment.TermsAndCondition;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import bt.bahaman.tech.roshni.utils.ConnectivityReceiver;
import bt.bahaman.tech.roshni.volleyrequest.CustomVolleyRequest;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformPage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener, ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Request code passed to requestPermissions in onCreate when coarse location has not been
     * granted yet.
     */
    private static final int PERMISSION_ACCESS_COARSE_LOCATION = 1;
    public static String state;
    private static String tandc;
    BottomNavigationView bottomNavigationView;
    CollapsingToolbarLayout collapsingToolbar;
    ImageView complaint;
    private CoordinatorLayout coordinates;
    ImageView event;
    private LinearLayout graduate;
    private Handler handler;
    private Handler handlerNoti;
    ImageView hotNotifi;
    ImageView ibSearch;
    private ImageLoader imageLoader;
    private LinearLayout intern;
    ArrayList<Category> list;
    private DrawerLayout mDrawerLayout;
    NavigationView navigationView;
    ImageView needAdvic;
    ImageView news;
    TextView notifiCount;
    ImageView notification;
    private NetworkImageView profileImage;
    private ProgressDialog progressDialog;
    private SessionManager session1;
    private Toolbar toolbar;
    TextView tv;
    TextView tvFalowing;
    TextView tv_notification;
    TextView tvemail;
    private ViewPager viewPager;
    private LinearLayout volunteer;
    private int LOCATION_PERMISSION_CODE = 23;
    HashMap<String, String> params = new HashMap<String, String>();
    /**
     * One receiver instance lives as long as the activity, so the object registered in onResume is
     * the same one unregistered in onPause.
     */
    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    // Polls the notification count every 15 seconds while the activity is in front
    private Runnable updateNoti = new Runnable() {
        @Override
        public void run() {
            Log.d(PlatformPage.this.getString(R.string.app_name) + " ChatList.updateTask()", "updateTask run!");
            PlatformPage.this.notificationCount();
            // Re-posting itself on handlerNoti keeps the loop going. The first run is queued 1000
            // ms after onResume, and onPause removes any pending run, so the polling only happens
            // while the screen is in front.
            PlatformPage.this.handlerNoti.postDelayed(PlatformPage.this.updateNoti, 15000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialised before any session or login code in this activity runs,
        // including the LoginManager call in logoutUser.
        FacebookSdk.sdkInitialize(getApplicationContext());
        this.session1 = new SessionManager(getApplicationContext());
        this.session1.loadDataofSocialData();
        // The permission request is asynchronous, so onCreate carries on without waiting for the
        // user's answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_ACCESS_COARSE_LOCATION);
        }
        // When Play services are missing, isGooglePlayServicesAvailable has already shown the
        // system error dialog. finish() only marks the activity to close, so the rest of onCreate
        // still runs.
        if (!isGooglePlayServicesAvailable()) {
            finish();
        }
        this.handler = new Handler();
        // handlerNoti is created on the main thread, so the notification poll runnable it carries
        // runs on that thread.
        this.handlerNoti = new Handler();
        this.list = new ArrayList<>();
        setContentView(R.layout.activity_platformpage);
        // inite needs the layout inflated just above, and it sets tv, which the next lines read.
        // checkConnection runs after it because showSnack anchors on the coordinator layout that
        // inite looks up.
        inite();
        checkConnection();
        Intent intent1 = new Intent(this, MyDialogFrag.class);
        intent1.putExtra("AnyKeyName", this.tv.getText().toString());
        this.mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.mDrawerLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Looks up and wires every view, fills the pager, then fills the drawer header according to
     * the login the session reports. Facebook is checked before Twitter, and both before the app's
     * own login, so a session flagged for more than one login takes the first matching branch.
     */
    private void inite() {
        this.imageLoader = CustomVolleyRequest.getInstance(this).getImageLoader();
        this.coordinates = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.session1 = new SessionManager(getApplicationContext());
        this.bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        // Each of the three bottom items opens its own activity with CLEAR_TOP and the same slide
        // animation; any other item id does nothing.
        this.bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Intent intent;
                switch (item.getItemId()) {
                    case R.id.graduate:
                        intent = new Intent(PlatformPage.this.getApplicationContext(), GraduateActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PlatformPage.this.startActivity(intent);
                        PlatformPage.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        break;
                    case R.id.intern:
                        intent = new Intent(PlatformPage.this.getApplicationContext(), InternActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PlatformPage.this.startActivity(intent);
                        PlatformPage.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        break;
                    case R.id.volunteer:
                        intent = new Intent(PlatformPage.this.getApplicationContext(), VolunteerActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PlatformPage.this.startActivity(intent);
                        PlatformPage.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        break;
                }
                // Returning false tells BottomNavigationView not to mark the tapped item as
                // selected, so the bar's highlight stays unchanged when the user leaves this
                // screen.
                return false;
            }
        });
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle opens and closes the drawer from the toolbar's navigation icon. syncState
        // makes the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        this.navigationView = (NavigationView) findViewById(R.id.nav_view);
        this.navigationView.setNavigationItemSelectedListener(this);
        // The header is inflated in code, so profileImage and tv must be found on hView rather
        // than through the activity's findViewById.
        View hView = this.navigationView.inflateHeaderView(R.layout.nav_header_main);
        this.profileImage = (NetworkImageView) hView.findViewById(R.id.profileImage);
        this.tv = (TextView) hView.findViewById(R.id.tvUser1);
        this.notifiCount = (TextView) findViewById(R.id.txtNCount);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter must be set before setupWithViewPager, so that the tabs take their titles
        // from getPageTitle.
        setupViewPager(this.viewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        assert tabLayout != null;
        tabLayout.setupWithViewPager(this.viewPager);
        // For Facebook and Twitter logins, the change-password drawer item is hidden and no count
        // request is sent here. Only the app's own login calls
        // get_detail_followingCount_RaisedComplain at this point, although onResume sends that
        // request for every login type.
        if (this.session1.isLoggedInfacebook()) {
            hideItem();
            this.session1.loadDataofSocialData();
            String profileImageUrl = this.session1.getKeyProfile();
            String username = this.session1.getKeyUsername();
            this.profileImage.setImageUrl(profileImageUrl, this.imageLoader);
            // A null user name leaves the header text as the layout set it.
            if (username != null) {
                this.tv.setText(username);
            }
        } else if (this.session1.isLoggedInTwitter()) {
            hideItem();
            String profileImageUrl = this.session1.getKeyProfile();
            String username = this.session1.getKeyUsername();
            this.profileImage.setImageUrl(profileImageUrl, this.imageLoader);
            if (username != null) {
                this.tv.setText(username);
            }
        } else if (this.session1.isLoggedIn()) {
            get_detail_followingCount_RaisedComplain();
            String profileImageUrl = this.session1.getKeyProfile();
            String username = this.session1.getKeyUsername();
            this.profileImage.setImageUrl(profileImageUrl, this.imageLoader);
            if (username != null) {
                this.tv.setText(username);
            }
        }
        this.collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.htab_collapse_toolbar);
        this.ibSearch = (ImageView) findViewById(R.id.ibsearch);
        this.ibSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        this.needAdvic = (ImageView) findViewById(R.id.needAdvic);
        this.needAdvic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformPage.this.startActivity(new Intent(PlatformPage.this, NeedAdvise.class));
            }
        });
        this.hotNotifi = (ImageView) findViewById(R.id.hotlist_bell);
        // Opening the notification screen hides the badge straight away and passes the header's
        // user name as the "name" extra. The next poll after the user returns shows the badge
        // again if the server still reports a count other than 0.
        this.hotNotifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlatformPage.this, Notification.class);
                intent.putExtra("name", PlatformPage.this.tv.getText().toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PlatformPage.this.notifiCount.setVisibility(View.GONE);
                PlatformPage.this.startActivity(intent);
                PlatformPage.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so this activity stays
        // alive behind other apps.
        moveTaskToBack(true);
    }

    /**
     * Splits by login type. Facebook also signs out of LoginManager. Facebook and the app's own
     * login reset their login flag, clear the editor and the session, then commit. Any other case,
     * including Twitter, only calls clearSession. Each branch then opens Login with NEW_TASK and
     * CLEAR_TOP and finishes this activity.
     */
    private void logoutUser() {
        if (this.session1.isLoggedInfacebook()) {
            LoginManager.getInstance().logOut();
            this.session1.setLoginFacebook(false);
            this.session1.editor.clear();
            this.session1.clearSession();
            // commit() comes after both clears, so the cleared editor state is written in one
            // step.
            this.session1.editor.commit();
            Log.v("value of gps canid", "____lat and longfaebook");
            Intent login = new Intent(this, Login.class);
            login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(login);
            finish();
        } else if (this.session1.isLoggedIn()) {
            this.session1.setLogin(false);
            this.session1.editor.clear();
            this.session1.clearSession();
            this.session1.editor.commit();
            Log.v("value of gps canid", "____lat and longfaebook");
            Intent login = new Intent(this, Login.class);
            login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(login);
            finish();
        } else {
            this.session1.clearSession();
            startActivity(new Intent(this, Login.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    /**
     * Tab order follows the addFrag calls: Home is position 0 and Civic is position 7, giving
     * eight tabs whose titles are the fixed strings given here.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new HomeFragment(), "Home");
        adapter.addFrag(new OfficerFrag(), "Roshnii Events");
        adapter.addFrag(new PoliticFrag(), "News");
        adapter.addFrag(new State_Govt(), "State Schemes");
        adapter.addFrag(new Central_Govt(), "Central Schemes");
        adapter.addFrag(new NgoFrag(), "Directory");
        adapter.addFrag(new Forum(), "Activities");
        adapter.addFrag(new CivicFrag(), "Civic");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    private void checkConnection() {
        // Checks only once, at creation; later changes arrive through onNetworkConnectionChanged
        // after onResume registers the receiver.
        showSnack(ConnectivityReceiver.isConnected());
    }

    /**
     * Shows nothing when connected, so when the connection returns, any visible snackbar simply
     * times out. setDuration(10000) replaces LENGTH_LONG and keeps the offline message up for 10
     * seconds.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            Snackbar snackbar = Snackbar.make(this.coordinates, "No internet connection!", Snackbar.LENGTH_LONG).setActionTextColor(Color.RED).setDuration(10000).setAction("UNDO", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }

    /**
     * Handles every drawer item, then closes the drawer and returns true so the tapped item shows
     * as selected. An unrecognised id only closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;
        if (id == R.id.action_profile) {
            intent = new Intent(this, EditProfile.class);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else if (id == R.id.action_password) {
            String title = "Change Password";
            // ChangePassword receives its screen title and a server address as the "title" and
            // "url" extras.
            intent = new Intent(this, ChangePassword.class);
            intent.putExtra("title", title);
            intent.putExtra("url", "https://portal.example/phpfile/changepassword.php");
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else if (id == R.id.opinion) {
            intent = new Intent(this, Opinion.class);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else if (id == R.id.action_log_out) {
            logoutUser();
        } else if (id == R.id.nav_share) {
            Intent i;
            // Builds a plain-text share with a fixed subject and text, and lets the user pick the
            // target app from a chooser. Any exception from starting the chooser is caught, and
            // nothing is shown.
            try {
                i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "sam");
                StringBuilder sAux = new StringBuilder();
                sAux.append("\nDEMOCRACY DIRECT \n Bringing Democracy to your finger tips. Be Part of the change \n\n");
                sAux.append("https://play.google.com/store/apps/details?id=bt.bahaman.tech.democracy \n\n");
                i.putExtra(Intent.EXTRA_TEXT, sAux.toString());
                startActivity(Intent.createChooser(i, "choose one"));
            } catch (Exception e) {
            }
        } else if (id == R.id.support) {
            // Prefer the Gmail app for the support mail when it is installed
            Intent myIntent = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:support@portal.example"));
            PackageManager pm = getPackageManager();
            intent = new Intent(Intent.ACTION_SEND).setType("*/*");
            // Lists every app able to take an ACTION_SEND of any type. When a package name
            // contains "android.gm", myIntent is pointed at that activity and switched from SENDTO
            // to SEND, with the address in EXTRA_EMAIL. If several apps match, the last one in the
            // list wins. If none match, the mailto SENDTO intent goes to whichever mail app the
            // system resolves.
            List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
            for (int i = 0; i < resInfo.size(); i++) {
                ResolveInfo ri = resInfo.get(i);
                if (ri.activityInfo.packageName.contains("android.gm")) {
                    myIntent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
                    myIntent.setAction(Intent.ACTION_SEND);
                    myIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@portal.example"});
                }
            }
            try {
                startActivity(myIntent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No email app found", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.privacy) {
            // Privacy and TermsAndCondition are platform DialogFragments, so they go through
            // getFragmentManager rather than the support manager used by the pager. STYLE_NO_TITLE
            // drops the dialog's title bar.
            Privacy privacyDialog = new Privacy(this);
            privacyDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            privacyDialog.getTheme();
            privacyDialog.show(getFragmentManager(), "simple");
        } else if (id == R.id.terms) {
            TermsAndCondition termsDialog = new TermsAndCondition(this);
            termsDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            termsDialog.getTheme();
            termsDialog.show(getFragmentManager(), "simple");
        } else if (id == R.id.about) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The about view is inflated with no parent, and the dialog's ok button just cancels
            // the dialog.
            View formElementsView = inflater.inflate(R.layout.about_new, null, false);
            new AlertDialog.Builder(this).setView(formElementsView).setTitle("About").setIcon(R.mipmap.ic_launcher).setPositiveButton("ok",
                    new DialogInterface.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onResume() {
        // Pairs with onPause: the receiver registered and the poll queued here are undone there.
        // Counts are re-fetched and the header is refreshed from the session on every return, so
        // it shows whatever the session holds at that moment.
        super.onResume();
        // The bottom bar slides in with the bottom_in animation each time the screen comes back
        // into view.
        this.bottomNavigationView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_in));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(this.connectivityReceiver, intentFilter);
        // onNetworkConnectionChanged is this activity's side of the listener handed to
        // MyApplication here.
        MyApplication.getInstance().setConnectivityListener(this);
        this.handlerNoti.postDelayed(this.updateNoti, 1000);
        get_detail_followingCount_RaisedComplain();
        // Unlike inite, this sets the text even when the stored user name is null.
        this.tv.setText(this.session1.getKeyUsername());
        this.profileImage.setImageUrl(this.session1.getKeyProfile(), this.imageLoader);
        Log.v("resume", "___check");
        // activityResumed and activityPaused mark, in MyApplication, the span during which this
        // screen is in front.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v("pause", "___check");
        // Must match the registerReceiver call in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(this.connectivityReceiver);
        MyApplication.activityPaused();
        this.handlerNoti.removeCallbacks(this.updateNoti);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.v("start", "___check");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v("distroy", "___check");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.v("restart", "___check");
    }

    /**
     * Sends the uid and API key as POST parameters to the notification-count endpoint. A non-null
     * reply goes to parseJsonFeed_Notific and a null one shows a "nothing" toast. A failed request
     * leaves the badge as it was until the next poll.
     */
    private void notificationCount() {
        this.session1.loadDataofSocialData();
        HashMap<String, String> parems = new HashMap<>();
        parems.put("uid", SessionManager.getWebUserId());
        parems.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        CustomRequest jsonReq = new CustomRequest(Request.Method.POST, Config.COUNT_NOTIFICATION, parems, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    PlatformPage.this.parseJsonFeed_Notific(response);
                } else {
                    Toast.makeText(PlatformPage.this.getApplicationContext(), "nothing", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        MyApplication.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Has the same request shape as notificationCount but targets the combined-count endpoint. The
     * reply is stored in the session by parseJsonFeed_detail rather than shown here.
     */
    private void get_detail_followingCount_RaisedComplain() {
        this.session1.loadDataofSocialData();
        HashMap<String, String> parems = new HashMap<>();
        parems.put("uid", SessionManager.getWebUserId());
        parems.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        CustomRequest jsonReq = new CustomRequest(Request.Method.POST, Config.COUNT_ALL, parems, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    PlatformPage.this.parseJsonFeed_detail(response);
                } else {
                    Toast.makeText(PlatformPage.this.getApplicationContext(), "nothing", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        MyApplication.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Reads the "politics" array. isNull is true for a missing field as well as a JSON null, and
     * either case becomes a Java null. Both counts are written to the session and stored for each
     * element, so with several elements the last one's values remain. For example,
     * [{"No_Of_Comp":"3","No_Of_FOLLOWING":"7"}] stores 3 complaints and 7 following. A
     * JSONException is logged and leaves whatever was stored before it.
     */
    private void parseJsonFeed_detail(JSONObject response) {
        String Following;
        String No_of_complain;
        try {
            JSONArray category = response.getJSONArray("politics");
            for (int i = 0; category.length() > i; i++) {
                JSONObject jsonCategory = (JSONObject) category.get(i);
                if (jsonCategory.isNull("No_Of_Comp")) {
                    No_of_complain = null;
                } else {
                    No_of_complain = jsonCategory.getString("No_Of_Comp");
                }
                if (jsonCategory.isNull("No_Of_FOLLOWING")) {
                    Following = null;
                } else {
                    Following = jsonCategory.getString("No_Of_FOLLOWING");
                }
                this.session1.setFollowing(Following);
                this.session1.setNoOfComplain(No_of_complain);
                this.session1.StoreSocialMediaData();
                Log.v("value of gps Statesend", "__following" + this.session1.getNoOfComplain());
                Log.v("value of gps Statesend", "__following" + this.session1.getFollowing());
            }
            this.session1.loadDataofSocialData();
            if (!this.session1.getFollowing().equals("0")) {
                this.session1.getFollowing();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only the last element's count: for [{"count":"2"},{"count":"5"}] the badge reads 5. An
     * empty array, a null or missing count, or "0" hides the badge. A JSONException, such as a
     * missing "politics" key, leaves the badge unchanged.
     */
    private void parseJsonFeed_Notific(JSONObject response) {
        String No_of_notific = null;
        try {
            JSONArray category = response.getJSONArray("politics");
            for (int i = 0; category.length() > i; i++) {
                JSONObject jsonCategory = (JSONObject) category.get(i);
                if (jsonCategory.isNull("count")) {
                    No_of_notific = null;
                } else {
                    No_of_notific = jsonCategory.getString("count");
                }
                Log.v("valNo_of_notific", "___notific" + No_of_notific);
            }
            if (No_of_notific == null || No_of_notific.equalsIgnoreCase("0")) {
                this.notifiCount.setVisibility(View.GONE);
            } else {
                this.notifiCount.setVisibility(View.VISIBLE);
                this.notifiCount.setText(No_of_notific);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides only the change-password item; inite calls this for Facebook and Twitter logins.
     */
    private void hideItem() {
        this.navigationView.getMenu().findItem(R.id.action_password).setVisible(false);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    /**
     * Returns true only on SUCCESS. For any other status it shows the Play services error dialog
     * for that status, with request code 0, and returns false.
     */
    private boolean isGooglePlayServicesAvailable() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (status == ConnectionResult.SUCCESS) {
            return true;
        }
        GooglePlayServicesUtil.getErrorDialog(status, this, 0).show();
        return false;
    }

    /**
     * Holds fragments and titles in two parallel lists. addFrag appends to both, so index i in one
     * list always matches index i in the other.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<Fragment>();
        private final List<String> mFragmentTitleList = new ArrayList<String>();

        public ViewPagerAdapter(android.support.v4.app.FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int i) {
            Log.d("start", "getitem is called" + i);
            return this.mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            return this.mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.mFragmentTitleList.get(position);
        }
    }
}
