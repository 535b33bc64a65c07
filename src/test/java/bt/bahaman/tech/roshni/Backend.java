package bt.bahaman.tech.roshni;

import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import bt.bahaman.tech.roshni.sessionmanager.SessionManager;
import bt.bahaman.tech.roshni.volleyrequest.CustomVolleyRequest;
import stubs.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: a fresh server stand-in for each test, the app pointed at it, and the main looper idled while it answers. */
public final class Backend {

    private Backend() {
    }

    public static StubServer start() {
        StubServer server = StubServer.start();
        System.setProperty("roshni.backend", server.origin());
        reset(CustomVolleyRequest.class, "customVolleyRequest");
        new SessionManager(RuntimeEnvironment.getApplication());
        return server;
    }

    private static void reset(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until done holds, for at most 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Stores the seeded user's session the way sign-in does. */
    public static void signIn(StubServer server, String uid) throws Exception {
        JSONObject user = server.store().user(uid);
        SessionManager.setWEBUSERID(uid);
        SessionManager.setAPIKEY(user.optString("apikey", "key-" + uid));
        SessionManager.setKeyUsername(user.optString("name"));
        SessionManager.setKeyProfile(user.optString("picture"));
        SessionManager.setSTATE(user.optString("state"));
        SessionManager.setUserCityName(user.optString("city"));
        SessionManager.setCONSTI(user.optString("constituency"));
        SessionManager.setWARD(user.optString("ward"));
        SessionManager.setpin(user.optString("pin"));
        SessionManager.StoreSocialMediaData();
        SessionManager.setLogin(true);
    }
}
