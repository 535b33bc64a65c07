package bt.bahaman.tech.roshni;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.RequestQueue;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import bt.bahaman.tech.roshni.app.MyApplication;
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

    /** Adds a tab to a plain activity, the way PlatformPage's pager shows it. */
    public static FragmentActivity attach(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** Lays the list out on a phone-sized screen and returns the row at this position. */
    public static View rowView(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Scrolls the list to this position until its row is drawn (the list may still be loading), and returns the row's holder. */
    public static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        idleUntil(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    /** A finger's tap on a list's row: the lists listen with RecyclerTouchListener, not click listeners. */
    public static void tap(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Counts the app's requests still under way on MyApplication's queue. */
    public static AtomicInteger countRequests() {
        AtomicInteger pending = new AtomicInteger();
        MyApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.decrementAndGet();
        });
        return pending;
    }

    /** Idles until every counted request has been answered, then lets Volley's image hand-over run. */
    public static void settle(AtomicInteger pending) {
        idleUntil(() -> pending.get() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
