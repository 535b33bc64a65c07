/*
 * Decides where the user starts and signs them in. onCreate checks the stored session first and
 * jumps to the main screen when a login flag is set and a web user id exists; otherwise it wires
 * up the password form and the Facebook button. A password login stores the returned user, key and
 * place and sets the login flag. A Facebook login goes through checkFacebookLogin, which stores
 * the profile and then either fetches registration details with getRegistrationDetail or hands off
 * to SelectYourCons. Every path into the main screen ends in openPlatformPage.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. A user still signed in goes straight to PlatformPage. Otherwise two ways in:
 * mobile or email and password (login.php), or Facebook (the SDK's LoginManager, then
 * checkFacebookLogin.php): a registered Facebook user gets the registration details stored, a new
 * one goes on to SelectYourCons.
 */
public class Login extends AppCompatActivity {
    /**
     * POST keys: the first two for the password login; KEY_USERID carries the Facebook id to both
     * Facebook checks.
     */
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_USERID = "userid";
    private EditText etUsername;
    private EditText etPassword;
    /**
     * Receives the Facebook login result, but only through the forward in onActivityResult.
     */
    private CallbackManager callbackManager;
    /**
     * Only created when the profile was not yet available at login; kept so onDestroy can stop it.
     */
    private ProfileTracker profileTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before any Facebook class below is used, including CallbackManager and
        // LoginManager.
        FacebookSdk.sdkInitialize(getApplicationContext());
        new SessionManager(getApplicationContext());
        SessionManager.loadDataofSocialData();
        // A flag alone is not enough: an empty web user id still shows the login form. For
        // example, the SelectYourCons branch of checkFacebookLogin sets the Facebook flag but
        // stores no web user id in this class.
        if ((SessionManager.isLoggedIn() || SessionManager.isLoggedInfacebook())
                && !SessionManager.getWebUserId().isEmpty()) {
            openPlatformPage();
            // Returns before the layout and callbacks are set up, because openPlatformPage has
            // already finished this activity.
            return;
        }
        setContentView(R.layout.activity_login);
        etUsername = (EditText) findViewById(R.id.etUsername);
        etPassword = (EditText) findViewById(R.id.etPassword);
        Button btnLogin = (Button) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The profile may already be known to the SDK; if so, it is checked at once.
                Profile profile = Profile.getCurrentProfile();
                if (profile != null) {
                    checkFacebookLogin(profile);
                } else {
                    // The SDK fetches the profile after the token: wait for it.
                    profileTracker = new ProfileTracker() {
                        @Override
                        protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                            // Stopped on the first change so the check runs once; a null profile
                            // is ignored.
                            stopTracking();
                            if (currentProfile != null) {
                                checkFacebookLogin(currentProfile);
                            }
                        }
                    };
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplicationContext(), "Facebook login cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                // The SDK's own message is shown, as a long toast.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        Button btnFacebook = (Button) findViewById(R.id.btnFacebook);
        btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the public profile is requested; the code uses just its id, name and
                // picture.
                LoginManager.getInstance().logInWithReadPermissions(Login.this, Arrays.asList("public_profile"));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, the Facebook callback registered in onCreate is never called.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The tracker exists only if the profile arrived late; stopping it here keeps it from
        // reporting to a destroyed activity.
        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
        super.onDestroy();
    }

    private void login() {
        String username = etUsername.getText().toString().trim();
        // The password is not trimmed, unlike the username, so spaces are sent exactly as typed.
        String password = etPassword.getText().toString();
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Enter your mobile or email and password", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(KEY_USERNAME, username);
        params.put(KEY_PASSWORD, password);
        CustomRequest request = new CustomRequest(Request.Method.POST, Config.URL_REQUEST_NEWLOGIN, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Any value other than 1 means the login was refused: the server's
                            // message is shown and nothing is stored. A missing "success" throws
                            // and is only logged.
                            if (response.getInt("success") != 1) {
                                Toast.makeText(getApplicationContext(), response.getString("message"), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Only the first object of the "user" array is read.
                            JSONObject user = response.getJSONArray("user").getJSONObject(0);
                            SessionManager.setWEBUSERID(user.getString("User_Code"));
                            SessionManager.setAPIKEY(user.getString("apikey"));
                            SessionManager.setKeyUsername(user.getString("name"));
                            SessionManager.setMob_no(user.getString("mobile"));
                            SessionManager.setEmail(user.getString("email"));
                            // A null image is stored as an empty string here, whereas
                            // getRegistrationDetail keeps the previous picture when the image is
                            // null.
                            SessionManager.setKeyProfile(user.isNull("ImageLocation") ? "" : user.getString("ImageLocation"));
                            storePlace(user);
                            // Called after every setter above and before setLogin, so all user
                            // fields are in place when the login flag is set.
                            SessionManager.StoreSocialMediaData();
                            SessionManager.setLogin(true);
                            openPlatformPage();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "no internet", Toast.LENGTH_SHORT).show();
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    private void checkFacebookLogin(final Profile profile) {
        // The 200x200 picture URL is built once and used both for the session and for the
        // SelectYourCons extra.
        final String imageUrl = profile.getProfilePictureUri(200, 200).toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(KEY_USERID, profile.getId());
        CustomRequest request = new CustomRequest(Request.Method.POST, Config.URL_REQUEST_CHECKFACEBOOK, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // SelectYourCons and get_Reg_detail_facebook.php read the Facebook id as the social id.
                        SessionManager.setTwitterid(profile.getId());
                        SessionManager.setKeyUsername(profile.getName());
                        SessionManager.setKeyProfile(imageUrl);
                        SessionManager.StoreSocialMediaData();
                        // The Facebook flag is set before the reply is inspected, so it is on in
                        // both branches below.
                        SessionManager.setLoginFacebook(true);
                        // optInt returns 0 for a missing or non-numeric "success", so an
                        // unexpected reply is treated as an unregistered user and goes to
                        // SelectYourCons.
                        if (response.optInt("success") == 1) {
                            getRegistrationDetail();
                        } else {
                            Intent intent = new Intent(Login.this, SelectYourCons.class);
                            intent.putExtra("username", profile.getName());
                            intent.putExtra("userId", profile.getId());
                            intent.putExtra("image_url", imageUrl);
                            startActivity(intent);
                            // finish removes the login screen, so Back from SelectYourCons does
                            // not return here.
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The Facebook session is ended on failure, so the next tap on the button starts a
                // new Facebook login.
                LoginManager.getInstance().logOut();
                Toast.makeText(getApplicationContext(), "no internet", Toast.LENGTH_SHORT).show();
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    private void getRegistrationDetail() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Reads back the Facebook id stored in checkFacebookLogin, so this must run only after
        // that method's setters.
        params.put(KEY_USERID, SessionManager.getTwitterid());
        CustomRequest request = new CustomRequest(Request.Method.POST, Config.GET_REGISTRATION_DETAIL_FACEBOOK, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray category = response.getJSONArray("categories");
                            // Every entry overwrites the same session fields, so the last one
                            // wins. An empty array stores no user but still opens the main screen.
                            for (int i = 0; category.length() > i; i++) {
                                JSONObject jsonCategory = category.getJSONObject(i);
                                SessionManager.setWEBUSERID(jsonCategory.getString("User_Code"));
                                SessionManager.setKeyUsername(jsonCategory.getString("name"));
                                if (!jsonCategory.isNull("ImageLocation")) {
                                    SessionManager.setKeyProfile(jsonCategory.getString("ImageLocation"));
                                }
                                SessionManager.setAPIKEY(jsonCategory.getString("apikey"));
                                storePlace(jsonCategory);
                            }
                            SessionManager.StoreSocialMediaData();
                            // setLogin is not called on this path; the Facebook flag set earlier
                            // is what onCreate checks next time.
                            openPlatformPage();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "no internet", Toast.LENGTH_SHORT).show();
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Shared by both login paths. City may be null and is stored as null; every other field must
     * be present, or the JSONException ends the caller's storing.
     */
    private static void storePlace(JSONObject user) throws JSONException {
        SessionManager.setSTATE(user.getString("State"));
        SessionManager.setUserCityName(user.isNull("City") ? null : user.getString("City"));
        SessionManager.setP_CONSTI(user.getString("Parliament"));
        SessionManager.setCONSTI(user.getString("Constituency"));
        SessionManager.setWARD(user.getString("Ward"));
        SessionManager.setpin(user.getString("Pincode"));
    }

    private void openPlatformPage() {
        Intent intent = new Intent(Login.this, PlatformPage.class);
        // CLEAR_TOP removes any activities above an existing PlatformPage in the task, and finish
        // drops this screen, so Back never returns to the login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
