// Stand-in for Facebook's sign-in service (the login dialog and the Graph "me" answer); the Facebook SDK itself is the real one.
package stubs.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;

import static org.robolectric.Shadows.shadowOf;

/**
 * When the app calls LoginManager.logInWithReadPermissions, the SDK starts its FacebookActivity for
 * a result. {@link #signIn} plays what Facebook does once the user has signed in there: it answers
 * that activity with an access token for the user's Facebook id, and gives the SDK the Graph "me"
 * answer (id, name) through the SDK's own profile cache, so the SDK sets Profile.getCurrentProfile()
 * before the app's FacebookCallback.onSuccess runs. The picture URL is the one the SDK derives from
 * the id (Profile.getProfilePictureUri).
 */
public final class FacebookSignIn {
    private static final String REQUEST_KEY = "com.facebook.LoginFragment:Request";
    private static final String RESULT_KEY = "com.facebook.LoginFragment:Result";

    private FacebookSignIn() {
    }

    /** Signs in as the Facebook user id with this name, answering the login the activity started. */
    public static void signIn(Activity activity, String id, String name) throws Exception {
        ShadowActivity.IntentForResult started = startedLogin(activity);
        Parcelable request = started.intent.getBundleExtra(REQUEST_KEY).getParcelable("request");
        AccessToken token = new AccessToken("standin-token-" + id, FacebookSdk.getApplicationId(), id,
                Collections.singletonList("public_profile"), Collections.<String>emptyList(),
                AccessTokenSource.WEB_VIEW, new Date(System.currentTimeMillis() + 60L * 24 * 3600 * 1000),
                new Date(), null);

        String[] names = name.split(" ", 2);
        JSONObject me = new JSONObject().put("id", id).put("name", name).put("first_name", names[0])
                .put("last_name", names.length > 1 ? names[1] : "")
                .put("link", "https://www.facebook.com/app_scoped_user_id/" + id + "/");
        Class<?> cache = Class.forName("com.facebook.internal.ProfileInformationCache");
        Method put = cache.getDeclaredMethod("putProfileInformation", String.class, JSONObject.class);
        put.setAccessible(true);
        put.invoke(null, token.getToken(), me);

        Class<?> requestType = Class.forName("com.facebook.login.LoginClient$Request");
        Method create = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", requestType, AccessToken.class);
        create.setAccessible(true);
        Intent data = new Intent().putExtra(RESULT_KEY, (Parcelable) create.invoke(null, request, token));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    private static ShadowActivity.IntentForResult startedLogin(Activity activity) {
        Intent shown = shadowOf(activity).getNextStartedActivity();
        if (shown == null || shown.getComponent() == null
                || !FacebookActivity.class.getName().equals(shown.getComponent().getClassName())) {
            throw new IllegalStateException("the app started no Facebook login");
        }
        return shadowOf(activity).getNextStartedActivityForResult();
    }
}
