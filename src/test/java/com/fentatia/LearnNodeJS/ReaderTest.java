/*
 * Tests the two page readers. TutorialWebView steps through a list of asset pages with Previous
 * and Next, and InterviewWebview shows one page chosen by id. reader builds the first with the
 * core section's full page list, and interview builds the second. loaded and title read back the
 * WebView's last URL and the toolbar title. Further tests cover the font-size menu and its stored
 * choice, the offline dialog, the timer being cancelled on destroy, and when back shows the
 * interstitial based on the shared counter.
 */
package com.fentatia.LearnNodeJS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    private TutorialWebView reader(String page) {
        // The whole core page list is passed so the reader can locate the given page in it and
        // step along it.
        ArrayList<String> pages = new ArrayList<>(Arrays.asList(
                RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.nodelink)));
        return Robolectric.buildActivity(TutorialWebView.class, new Intent().putExtra("id", "core")
                .putExtra("url", page).putExtra("strArray", pages)).setup().get();
    }

    private InterviewWebview interview(String id) {
        return Robolectric.buildActivity(InterviewWebview.class, new Intent().putExtra("id", id)).setup().get();
    }

    private static String loaded(Activity screen, int web) {
        return shadowOf((WebView) screen.findViewById(web)).getLastLoadedUrl();
    }

    private static String title(Activity screen) {
        return ((Toolbar) screen.findViewById(R.id.actiontoolbar)).getTitle().toString();
    }

    @Test
    public void nextAndPreviousWalkTheSection() {
        TutorialWebView page = reader("node/introduction.html");
        // prev starts hidden because the first page has no predecessor.
        View prev = page.findViewById(R.id.btnprev), next = page.findViewById(R.id.btnnext);
        assertEquals("file:///android_asset/node/introduction.html", loaded(page, R.id.web1));
        assertEquals("Core node.js", title(page));
        assertEquals(View.INVISIBLE, prev.getVisibility());

        // Three taps move from index 0 to index 3, which is file-system.
        for (int tap = 0; tap < 3; tap++)
            next.performClick();
        assertEquals("file:///android_asset/node/file-system.html", loaded(page, R.id.web1));
        assertEquals(View.VISIBLE, prev.getVisibility());
        assertFalse(page.isAdShowed);
        next.performClick();
        // The fourth tap shows the interstitial without moving. The fifth tap reaches events at
        // index 4, the last of the five core pages, so Next hides. Four Previous taps then return
        // exactly to index 0.
        assertTrue("the fourth Next shows the interstitial", page.isAdShowed);
        next.performClick();
        assertEquals("file:///android_asset/node/events.html", loaded(page, R.id.web1));
        assertEquals(View.INVISIBLE, next.getVisibility());

        // One Previous from the last page makes Next visible again; three more reach the first
        // page.
        prev.performClick();
        assertEquals(View.VISIBLE, next.getVisibility());
        for (int tap = 0; tap < 3; tap++)
            prev.performClick();
        assertEquals("file:///android_asset/node/introduction.html", loaded(page, R.id.web1));
        assertEquals(View.INVISIBLE, prev.getVisibility());
    }

    @Test
    public void interviewAndPrivacyPages() {
        InterviewWebview questions = interview("inter");
        assertEquals("file:///android_asset/interview.html", loaded(questions, R.id.web3));
        assertEquals("Node.js interview Que. and Ans.", title(questions));
        InterviewWebview privacy = interview("privacy");
        assertEquals("file:///android_asset/privacy.html", loaded(privacy, R.id.web3));
        assertEquals("Privacy Policy", title(privacy));
    }

    @Test
    public void fontMenuAppliesAndStoresTheSize() {
        TutorialWebView page = reader("node/modules.html");
        // The size dialog offers five choices; position 3 maps to LARGER.
        shadowOf(page).clickMenuItem(R.id.fontsize);
        ListView sizes = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(5, sizes.getAdapter().getCount());
        sizes.performItemClick(null, 3, 3);
        WebSettings settings = ((WebView) page.findViewById(R.id.web1)).getSettings();
        assertEquals(WebSettings.TextSize.LARGER, settings.getTextSize());

        // A different reader type picks up the stored size when it is created, so the choice
        // persists across screens.
        InterviewWebview later = interview("inter");
        assertEquals(WebSettings.TextSize.LARGER, ((WebView) later.findViewById(R.id.web3)).getSettings().getTextSize());

        // An unrecognized stored name falls back to NORMAL when a new reader starts.
        new dataclass(page).write("font", "HUGE");
        assertEquals(WebSettings.TextSize.NORMAL, ((WebView) reader("node/modules.html")
                .findViewById(R.id.web1)).getSettings().getTextSize());
    }

    @Test
    public void offlineReadersShowTheDialogAndClose() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the readers treat the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        // Runs once per reader type: 0 builds the tutorial reader, 1 builds the interview page.
        for (int reader = 0; reader < 2; reader++) {
            Activity screen = reader == 0 ? reader("node/modules.html") : interview("inter");
            AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("No internet Connection", shadowOf(offline).getTitle().toString());
            int web = screen instanceof TutorialWebView ? R.id.web1 : R.id.web3;
            // Offline, no page is loaded, yet the font menu still applies SMALLEST to the WebView.
            assertNull(loaded(screen, web));
            shadowOf(screen).clickMenuItem(R.id.fontsize);
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            assertEquals(WebSettings.TextSize.SMALLEST, ((WebView) screen.findViewById(web)).getSettings().getTextSize());
            // The offline dialog's positive button closes the screen.
            offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isFinishing());
        }
    }

    /**
     * Presses back, checks the screen's isAdShowed against the expectation, and requires the
     * screen to finish either way.
     */
    private static void backCloses(Activity screen, boolean adShown) {
        screen.onBackPressed();
        assertEquals(adShown, screen instanceof TutorialWebView
                ? ((TutorialWebView) screen).isAdShowed : ((InterviewWebview) screen).isAdShowed);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingAReaderStopsItsTimer() {
        for (Class<? extends Activity> screen : Arrays.asList(TutorialWebView.class, InterviewWebview.class)) {
            // One intent serves both types, since each reads only the extras it uses.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, new Intent()
                    .putExtra("id", "inter").putExtra("url", "node/modules.html")
                    .putExtra("strArray", new ArrayList<>(Arrays.asList("node/modules.html")))).setup();
            Timer timer = controller.get() instanceof TutorialWebView
                    ? ((TutorialWebView) controller.get()).timer : ((InterviewWebview) controller.get()).timer;
            // Scheduling on a cancelled java.util.Timer throws IllegalStateException, so the throw
            // shows that destroy cancelled the timer.
            controller.pause().stop().destroy();
            assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0));
        }
    }

    @Test
    public void backShowsTheInterstitialWhenTheCounterSaysSo() {
        // 20 is a multiple of both five (reader) and four (interview page); 21 of neither.
        dataclass.counter = 20;
        // The counter is static, so it must be set before each pair of screens is built.
        backCloses(reader("node/modules.html"), true);
        backCloses(interview("inter"), true);
        dataclass.counter = 21;
        backCloses(reader("node/modules.html"), false);
        backCloses(interview("inter"), false);
    }
}
