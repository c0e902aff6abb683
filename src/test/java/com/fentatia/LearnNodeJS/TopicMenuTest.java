/*
 * Checks the three submenu screens: each card starts TutorialContainer with its section id, and
 * the toolbar home item finishes the screen. cardsOpenTopics pairs the i-th card with the i-th
 * expected id.
 */
package com.fentatia.LearnNodeJS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicMenuTest {

    /**
     * ids must hold at least cards.length entries in matching order, or indexing ids[i] fails.
     */
    private void cardsOpenTopics(Class<? extends Activity> menu, int[] cards, String... ids) {
        Activity screen = Robolectric.buildActivity(menu).setup().get();
        for (int i = 0; i < cards.length; i++) {
            screen.findViewById(cards[i]).performClick();
            Intent topic = shadowOf(screen).getNextStartedActivity();
            assertEquals(TutorialContainer.class.getName(), topic.getComponent().getClassName());
            assertEquals(ids[i], topic.getStringExtra("id"));
        }
        // The home item must finish the screen after all the cards have been tried.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void databaseMenu() {
        cardsOpenTopics(DbDashboard.class, new int[]{R.id.crdmysql, R.id.crdmongodb}, "sql", "mongo");
    }

    @Test
    public void libraryMenu() {
        cardsOpenTopics(LibDashboard.class, new int[]{R.id.crdexpress, R.id.crdmongoose, R.id.crdsocket},
                "express", "mongoose", "socket");
    }

    @Test
    public void projectMenu() {
        cardsOpenTopics(ProDashboard.class, new int[]{R.id.crdatlas, R.id.crdstart}, "atlas", "start");
    }
}
