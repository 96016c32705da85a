package ws.garretia.android.worldcup;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app as a person would: waits for loads, taps what shows a text, reads the screen. */
public final class Screen {
    /** The window last tapped or read: each frame draws it, which runs its scrolls as a display would. */
    private static View shown;

    /** Runs the main looper on its clock while real threads (AsyncTask, OkHttp, Picasso) work. */
    public static void settle() {
        until(() -> false, 2500);
    }

    /** Settles until the condition holds, or the time in milliseconds runs out; returns the condition. */
    public static boolean until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (shown != null && shown.getWidth() > 0) {
                shown.draw(new Canvas(Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** Clicks the nearest clickable ancestor of the view on screen whose text or description is text. */
    public static void tap(Activity activity, String text) {
        shown = activity.getWindow().getDecorView();
        View view = find(shown, text);
        assertNotNull("nothing on screen shows " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Views in a horizontal scroller count as on screen: a finger would scroll them there. */
    static View find(View view, String text) {
        if (!onScreen(view)) {
            return null;
        }
        if ((view instanceof TextView && text.contentEquals(((TextView) view).getText()))
                || text.equals(String.valueOf(view.getContentDescription()))) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()));
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean onScreen(View view) {
        for (View up = view; up.getParent() instanceof View; up = (View) up.getParent()) {
            if (up.getParent() instanceof HorizontalScrollView) {
                return view.isShown() && onScreen((View) up.getParent());
            }
        }
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The texts on screen, one a line, in layout order; a WebView gives what it was last given. */
    public static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        shown = activity.getWindow().getDecorView();
        collect(shown, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof WebView && view.isShown()) { // Robolectric lays a WebView out at 0x0
            WebView web = (WebView) view;
            out.append(shadowOf(web).getLastLoadDataWithBaseURL() != null
                    ? shadowOf(web).getLastLoadDataWithBaseURL().data : web.getUrl()).append('\n');
        }
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view.getContentDescription() != null && !(view instanceof ViewGroup)) {
            out.append('[').append(view.getContentDescription()).append("]\n");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
