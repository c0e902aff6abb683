/*
 * Starts each of seven screens under Robolectric with the extras that screen needs. It then checks
 * that setup left exactly one child in the screen's banner view. bannerLoaded builds, sets up and
 * inspects one screen, and the single test calls it once for each screen with that screen's banner
 * id.
 */
package com.fentatia.LearnNodeJS;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    private void bannerLoaded(Class<? extends Activity> screen, Intent intent, int banner) {
        Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
        // The screen's simple name is the assertion message, so a failure names the screen whose
        // banner view did not hold exactly one child.
        assertEquals(screen.getSimpleName(), 1, ((ViewGroup) shown.findViewById(banner)).getChildCount());
    }

    @Test
    public void everyScreenLoadsItsBanner() {
        bannerLoaded(Dashboard.class, new Intent(), R.id.banneraddash);
        bannerLoaded(DbDashboard.class, new Intent(), R.id.banneraddb);
        bannerLoaded(LibDashboard.class, new Intent(), R.id.banneradlib);
        bannerLoaded(ProDashboard.class, new Intent(), R.id.banneradproject);
        // TutorialContainer needs only the "id" extra. The reader also needs the page url and the
        // list of pages it walks, here a one-item list holding that same page.
        bannerLoaded(TutorialContainer.class, new Intent().putExtra("id", "atlas"), R.id.bannerad2);
        bannerLoaded(TutorialWebView.class, new Intent().putExtra("id", "atlas").putExtra("url", "atlas/cluster.html")
                .putExtra("strArray", new ArrayList<>(Collections.singletonList("atlas/cluster.html"))), R.id.bannerad1);
        bannerLoaded(InterviewWebview.class, new Intent().putExtra("id", "inter"), R.id.bannerad3);
    }
}
