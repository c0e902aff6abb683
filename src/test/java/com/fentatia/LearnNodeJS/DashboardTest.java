/*
 * Drives the home screen under Robolectric: the privacy consent dialog, the cards that open
 * section screens, drawer and toolbar items, and pressing back twice to exit. open optionally
 * stores the "privacy" flag through dataclass before building the activity, so most tests start
 * past the dialog. find searches a view tree for the first view of a type. clickAndGetIntent and
 * drawerItem return the intent the activity started next, or null when it started none.
 */
package com.fentatia.LearnNodeJS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The flag is written before the activity is built, so Dashboard sees it during creation. With
     * consented false nothing is written.
     */
    private Dashboard open(boolean consented) {
        if (consented)
            new dataclass(RuntimeEnvironment.getApplication()).write("privacy", true);
        return Robolectric.buildActivity(Dashboard.class).setup().get();
    }

    /**
     * Depth-first pre-order search: root itself is tested first, then each child in index order,
     * recursing into groups. It returns null when nothing matches, including when root is a leaf
     * of another type.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * The click runs the view's real listener. getNextStartedActivity removes the intent it
     * returns, so consecutive calls each see only the newest start.
     */
    private Intent clickAndGetIntent(Dashboard home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void privacyDialogShowsUntilAccepted() {
        Dashboard home = open(false);
        // The consent dialog is the latest dialog because open(false) shows it during setup.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The policy is shown in a WebView inside the dialog's window, located by type rather than
        // by id.
        WebView page = find(dialog.getWindow().getDecorView(), WebView.class);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the button handler before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Welcome to sampledev tutorials.", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // reset clears the recorded latest dialog, so a null below means the second Dashboard
        // showed no dialog, because accepting stored the flag.
        ShadowDialog.reset();
        Robolectric.buildActivity(Dashboard.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyExitClosesHome() {
        Dashboard home = open(false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        // Choosing exit leaves the stored flag false, so consent stays unrecorded.
        assertFalse((boolean) new dataclass(home).read("privacy", dataclass.BOOLEAN));
    }

    @Test
    public void cardsOpenTheirScreens() {
        Dashboard home = open(true);
        Intent core = clickAndGetIntent(home, R.id.crdcore);
        assertEquals(TutorialContainer.class.getName(), core.getComponent().getClassName());
        assertEquals("core", core.getStringExtra("id"));
        assertEquals(LibDashboard.class.getName(), clickAndGetIntent(home, R.id.crdlib).getComponent().getClassName());
        assertEquals(ProDashboard.class.getName(), clickAndGetIntent(home, R.id.crdproject).getComponent().getClassName());
        assertEquals(DbDashboard.class.getName(), clickAndGetIntent(home, R.id.crddb).getComponent().getClassName());

        // dataclass.counter is static and shared across screens; only the interview card is
        // expected to raise it, and by exactly one.
        int visits = dataclass.counter;
        Intent interview = clickAndGetIntent(home, R.id.crdinterview);
        assertEquals(InterviewWebview.class.getName(), interview.getComponent().getClassName());
        assertEquals("inter", interview.getStringExtra("id"));
        assertEquals(visits + 1, dataclass.counter);

        // A view that is no card shares the listener's path and starts nothing.
        View card = home.findViewById(R.id.crdcore);
        // Clearing the id keeps the listener attached, so the click reaches the same handler with
        // an id it has no case for.
        card.setId(View.NO_ID);
        card.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Calls the drawer handler directly with the real menu item so its boolean result can be
     * asserted; every item checked here must return true.
     */
    private Intent drawerItem(Dashboard home, int id) {
        NavigationView nav = home.findViewById(R.id.navigation_view);
        assertTrue(home.onNavigationItemSelected(nav.getMenu().findItem(id)));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerItemsStartWhatTheyBuild() {
        Dashboard home = open(true);
        // Every share text must end with this store page, and the about dialog's negative button
        // opens it.
        String store = "https://play.google.com/store/apps/details?id=com.fentatia.LearnNodeJS";

        // Share arrives wrapped in a chooser; the actual send intent is its EXTRA_INTENT.
        Intent share = drawerItem(home, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

        // Rate opens the market scheme directly, with no chooser.
        assertEquals("market://details?id=com.fentatia.LearnNodeJS", drawerItem(home, R.id.rate).getDataString());

        // Contact is also a chooser whose inner intent carries a mailto address.
        Intent contact = drawerItem(home, R.id.contact).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", contact.getScheme());
        assertEquals("sampledev@example.com", contact.getData().getSchemeSpecificPart());

        assertEquals("https://play.google.com/store/apps/developer?id=sampledev",
                drawerItem(home, R.id.more).getDataString());

        // About starts nothing itself, so drawerItem returns null; it shows a dialog instead.
        assertNull(drawerItem(home, R.id.about));
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(store, shadowOf(home).getNextStartedActivity().getDataString());

        // The privacy item reuses InterviewWebview, selected by the id "privacy".
        Intent privacy = drawerItem(home, R.id.privacy);
        assertEquals(InterviewWebview.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy", privacy.getStringExtra("id"));

        // A bare RoboMenuItem with an id the drawer does not handle makes the handler return false
        // and start nothing.
        assertFalse(home.onNavigationItemSelected(new RoboMenuItem(R.id.insta)));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void toggleOpensDrawer() {
        Dashboard home = open(true);
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        // android.R.id.home is the toolbar's navigation button; the drawer toggle consumes it and
        // returns true.
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        // The slide advances as the drawer draws; one frame after the animation's time settles it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void instagramItemOpensProfile() {
        Dashboard home = open(true);
        // The insta item sits in the options menu and must be visible before it is clicked.
        assertTrue(shadowOf(home).getOptionsMenu().findItem(R.id.insta).isVisible());
        shadowOf(home).clickMenuItem(R.id.insta);
        Intent see = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, see.getAction());
        assertEquals("https://www.instagram.com/sampledev", see.getDataString());
    }

    @Test
    public void backTwiceLeaves() {
        Dashboard home = open(true);
        // The first press only warns with a toast; the second press finishes the screen.
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
