/*
 * Starts the app in Robolectric and replays tap texts from a system property, keeping a stack of
 * live activities. A started intent that names an app class is built and pushed, and an activity
 * that finishes is popped. The screen on top at the end is printed and saved as a PNG.
 */
package ws.garretia.android.worldcup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ws.garretia.android.worldcup.controler.MainActivity;

/**
 * Starts the app in Robolectric, its host here: MainActivity, then the taps that -Dtaps="A;B"
 * names, following into the activities they start and back out of those that finish. Prints the
 * last screen's text and draws it to target/screen.png. Not run by plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        // The top of the stack is always the screen that the next tap goes to.
        Deque<Activity> activities = new ArrayDeque<>();
        activities.push(Robolectric.buildActivity(MainActivity.class).setup().get());
        Screen.settle();
        // With no property set, split yields one empty string, which is skipped, so only the
        // launch screen is reported.
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            System.out.println("> tap " + tap.trim());
            Screen.tap(activities.peek(), tap.trim());
            Screen.settle();
            // getNextStartedActivity also removes the intent it returns, so each started activity
            // is handled only once.
            Intent started = shadowOf(activities.peek()).getNextStartedActivity();
            // An intent without a component, such as a view request for a link, has no app class
            // to build, so it is only printed.
            if (started != null && started.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                activities.push(Robolectric.buildActivity(type, started).setup().get());
                Screen.settle();
            } else if (started != null) {
                System.out.println("> started outside the app: " + started);
            }
            // The launch activity is never popped, so peek always has a screen to return.
            if (activities.peek().isFinishing() && activities.size() > 1) {
                activities.pop();
            }
        }
        Activity shown = activities.peek();
        System.out.println("=== " + shown.getClass().getSimpleName() + " ===\n" + Screen.text(shown));
        View decor = shown.getWindow().getDecorView();
        // The bitmap is given the decor view's laid-out size, so the image shows the whole window.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
