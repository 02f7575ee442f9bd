/*
 * Brings the server up first, then the devices named by the setting, then builds the launcher
 * activity through Robolectric's full lifecycle. It waits until the app holds a session token,
 * prints the visible texts, and draws the decor view into a PNG.
 */
package com.brinovel.chuangying;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brinovel.chuangying.app.APP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as Android would, with Robolectric as the host: the manifest's launcher intent and Application,
 * the stand-in server running and -Dchuangying.api pointing at it. Prints the texts on the screen and writes
 * target/screen.png. Kept out of the test run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws IOException {
        // Also sets the chuangying.api property, so it runs before the activity exists.
        AppRule.server();
        BleHost.fromSetting();
        Context context = ApplicationProvider.getApplicationContext();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent's component names the activity class, which classOf loads by name.
        Class<? extends Activity> launcherClass = classOf(launcher);
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        // waitFor idles the main looper repeatedly and fails the test after about ten seconds.
        AppRule.waitFor("the session token", () -> !APP.getToken().isEmpty());
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        print(root);
        // Bitmap matches the decor view's laid-out size; native graphics mode makes the drawing
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to target/screen.png");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Walks the tree depth first and skips hidden views with their whole subtree. A TextView
     * (buttons included) prints its text, or its hint in brackets when empty, e.g. an empty field
     * with hint "phone" prints "[phone]".
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            System.out.println(text.length() > 0 ? text : "[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
