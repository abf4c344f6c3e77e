package com.quarefen.trackbizzsales;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README "Start"); not one of the tests (surefire's default names don't match it):
 *
 * <pre>mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false</pre>
 *
 * Starts the server replacement on Wi-Fi (AppTest), launches the manifest's MAIN/LAUNCHER activity as
 * Android's launcher would and writes target/screenshots/1-launcher.png; then logs in as the
 * seeded user and writes target/screenshots/2-home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what a launcher does: find the package's MAIN/LAUNCHER activity and start it in a new task
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo;
        Intent intent = new Intent(main).setClassName(launcher.packageName, launcher.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), intent)
                .setup().get();
        System.out.println("Launched " + launcher.name + " -> " + screenshot(screen, "1-launcher"));

        ((EditText) screen.findViewById(R.id.et_username)).setText("ravi");
        ((EditText) screen.findViewById(R.id.et_password)).setText("ravi@123");
        screen.findViewById(R.id.btn_login).performClick();
        waitUntil(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        System.out.println("Logged in as ravi: " + home.getClass().getName() + " -> " + screenshot(home, "2-home"));
    }

    /** Draws the activity's window at 480x800 into target/screenshots/NAME.png. */
    private static String screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
