/*
 * Launches the app's entry screen the way the home screen would and saves a picture of it. The
 * launcher activity comes from the manifest through the package manager, is driven to resumed, and
 * the main looper is given time to finish queued work. The window is then drawn into a bitmap with
 * native graphics and written as a PNG.
 */
package com.mivorio.dev648448.app713908;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, in Robolectric: the MAIN/LAUNCHER activity from the
 * manifest, brought to resumed, its window saved as target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the lookup to this app's own launcher activities.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Null when the manifest declares no MAIN/LAUNCHER activity, and the next line would then
        // fail.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        // Makes the intent explicit, so the activity receives the same intent a real launch would
        // give it.
        intent.setClassName(context, launcher.activityInfo.name);
        // The class must be on the test classpath; asSubclass throws ClassCastException if it
        // isn't an Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and makes the window visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The main loop runs a moment, as it would on a device, for work the screen posts to it.
        for (int i = 0; i < 20; i++) {
            // idle runs everything queued so far; the sleep gives other threads time to post
            // results, about one second over 20 rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View window = activity.getWindow().getDecorView();
        // The size comes from the window's layout; a zero width or height would make createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn only because the class runs in NATIVE graphics mode.
        window.draw(new Canvas(picture));
        // The target directory must already exist; try-with-resources closes the file even if
        // compress fails.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.activityInfo.name + "; its window is in target/launcher.png");
    }
}
