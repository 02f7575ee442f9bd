package com.brinovel.chuangying;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test helpers: the stand-in server (one per JVM, which the app's API clients point at) and waiting for the app. */
public final class AppRule {
    /**
     * Started once and kept for the whole JVM.
     */
    private static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port.
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // The app's API clients take their base URL from this property.
            System.setProperty("chuangying.api", server.url());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (the app's requests run on io threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Allows at most 10 s of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Results from io threads arrive as posts to the main looper, so these run before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                Assert.fail("timed out waiting for " + what);
            }
            // The short sleep gives the io threads time without busy spinning.
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** FileProvider caches its roots statically: forgets those of an earlier test's data and cache dirs. */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // sCache is FileProvider's private cache. Clearing it makes the next lookup read the
        // current test's directories.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** The next activity that this one started, checked against the expected class, and started itself. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Assert.assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup brings the activity, built with the started intent, through to resumed.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Runs the work the click posted before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
