/*
 * Resolves the app's launcher entry through the package manager, starts that activity, and waits
 * up to ten seconds of real time for it to finish on its own. It then checks that the progress bar
 * stopped at 60 and that the next started activity is Dashboard. Finally it builds Dashboard from
 * that same intent. The loop sleeps in real time instead of advancing the looper clock, and idling
 * the main looper afterwards runs anything posted back to it.
 */
package com.fentatia.LearnNodeJS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** Starts the app as the launcher does and follows it to the home screen. */
    @Test
    public void launcherOpensSplashThenDashboard() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first matching launcher activity and asserts that it is SplashScreen.
        ResolveInfo entry = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        assertEquals(SplashScreen.class.getName(), entry.activityInfo.name);

        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class,
                launcher.setClassName(entry.activityInfo.packageName, entry.activityInfo.name)).setup();
        System.out.println("Started " + entry.activityInfo.name + " from the launcher");
        // The ten-second deadline keeps the loop from hanging; if the splash never finishes, the
        // assertions below fail instead.
        long end = System.currentTimeMillis() + 10000;
        while (!splash.get().isFinishing() && System.currentTimeMillis() < end)
            Thread.sleep(100);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ProgressBar bar = splash.get().findViewById(R.id.myprogressbar);
        assertEquals(60, bar.getProgress());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // The intent the splash started is reused, so Dashboard receives the same extras; its
        // toolbar title is printed.
        Dashboard home = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        System.out.println("Home screen: " + home.getClass().getSimpleName() + ", titled "
                + home.getSupportActionBar().getTitle());
    }
}
