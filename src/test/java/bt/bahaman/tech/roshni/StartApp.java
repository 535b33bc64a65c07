/*
 * Launches the app the way the home screen would and reports what its first screen shows. start
 * boots a StubServer and points the app at it through the roshni.backend system property. It then
 * finds the package's launcher activity from its launch intent and runs it through Robolectric's
 * full lifecycle. Finally it draws the window's decor view into a bitmap saved as a PNG, and walks
 * the view tree printing its texts. printTexts recurses depth-first, so texts print in tree order,
 * and a view that is not shown drops its whole subtree.
 */
package bt.bahaman.tech.roshni;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README "Start"): `mvn -q test -Dtest=StartApp`. Starts the server stand-in, then the
 * app's launcher activity under Robolectric as Android would, saves a screenshot of the first
 * screen (target/start-screen.png) and prints its visible texts. Not part of the test suite (its
 * name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("roshni.backend", server.origin());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent rather than being named here, so the run follows
        // whichever activity is declared as the entry point; asSubclass throws ClassCastException
        // if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling runs whatever was posted to the main thread during setup, so the screenshot and
        // the printed texts reflect that work.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; under the NATIVE graphics mode on the
        // class, draw renders real pixels into it.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File file = new File("target", "start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Server stand-in: " + server.origin());
        System.out.println("First screen: " + activity.getClass().getSimpleName());
        System.out.println("Screenshot: " + file);
        System.out.println("Visible texts:");
        printTexts(screen);
        server.stop();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Non-empty text prints as it is; an empty EditText prints its hint in brackets, so
            // empty input fields still appear; other empty TextViews print nothing.
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        // The recursion only descends into ViewGroups, so leaf views end it.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
