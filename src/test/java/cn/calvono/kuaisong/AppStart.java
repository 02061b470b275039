package cn.calvono.kuaisong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import cn.calvono.kuaisong.activity.MainActivity;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part. Starts the stand-in server, launches the launcher activity as a new
 * user would, follows the activities it starts, prints which screen shows and writes it as a PNG
 * (target/start-screen.png). Run with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before the activity, whose setup already sends requests.
        StandInServer.start();
        // A phone has an ANDROID_ID (the push binding's device token); Robolectric has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "3f1a9c27b5e04d68");
        // setup runs create, start, resume and makes the window visible, so the decor view gets a
        // size.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted work, including answers handed to the main looper, before looking for
        // started activities.
        ShadowLooper.idleMainLooper();
        Intent next;
        // Follows each activity started in turn; an intent without a component ends the walk.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper();
        }
        View decor = activity.getWindow().getDecorView();
        // The qualifiers give 360dp by 640dp at xhdpi, 2 pixels per dp, so the screen is 720 by
        // 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory; Maven runs tests from the module, where target
        // exists.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless; the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing: " + activity.getClass().getSimpleName() + " (" + png.getPath() + ")");
    }
}
