/*
 * Tests the topic list screen. For each of eight section ids it checks the header image, toolbar
 * title and numbered rows drawn from a string array. It also checks case-insensitive search and
 * that tapping a row opens the reader. row forces a measure and layout so the RecyclerView has row
 * children to read, and counts come straight from the adapter field.
 */
package com.fentatia.LearnNodeJS;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TutorialContainerTest {

    private TutorialContainer open(String id) {
        return Robolectric.buildActivity(TutorialContainer.class,
                new Intent().putExtra("id", id)).setup().get();
    }

    /**
     * RecyclerView creates children only during layout, so it is measured and laid out at 480 by
     * 4000 pixels first. The position is a child index, which matches the adapter position only
     * while no earlier row is off screen.
     */
    private String row(TutorialContainer list, int position, int view) {
        RecyclerView rows = list.findViewById(R.id.rectutorial);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        return ((TextView) rows.getChildAt(position).findViewById(view)).getText().toString();
    }

    @Test
    public void eachSectionShowsItsImageTitleAndNumberedTopics() {
        // Each entry is the id extra, the expected header drawable, the toolbar title and the
        // string array of topic titles.
        Object[][] sections = {
                {"core", R.mipmap.core, "Learn Node.js", R.array.node},
                {"sql", R.mipmap.sql, "Learn MySql with Node.js", R.array.sql},
                {"express", R.mipmap.express, "Learn Express.js", R.array.express},
                {"mongo", R.mipmap.mongo, "Learn MongoDB with Node.js", R.array.mongo},
                {"mongoose", R.mipmap.mongoose, "Learn Mongoose", R.array.mongoose},
                {"socket", R.mipmap.socket, "Learn Socket.io", R.array.socket},
                {"start", R.mipmap.start, "CRUD API", R.array.project},
                {"atlas", R.mipmap.atlas, "Setup MongoDB Atlas", R.array.atlas}};
        for (Object[] section : sections) {
            TutorialContainer list = open((String) section[0]);
            ImageView image = list.findViewById(R.id.imgcontainer);
            assertEquals(section[1], shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals(section[2], ((Toolbar) list.findViewById(R.id.actiontoolbar)).getTitle().toString());
            String[] topics = list.getResources().getStringArray((Integer) section[3]);
            assertEquals(topics.length, list.adapter.getItemCount());
            for (int i = 0; i < topics.length; i++) {
                // Numbering is 1-based: row 0 shows "1".
                assertEquals(String.valueOf(i + 1), row(list, i, R.id.lblcount1));
                assertEquals(topics[i], row(list, i, R.id.lbltutorialtitle));
            }
        }
    }

    @Test
    public void searchFiltersTopicsIgnoringCase() {
        TutorialContainer list = open("core");
        SearchView search = (SearchView) ((Toolbar) list.findViewById(R.id.actiontoolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // The upper-case query "NODE" matches 2 of the 5 core topics, so matching ignores case;
        // the second match is "Installing Node.js".
        search.setQuery("NODE", false);
        assertEquals(2, list.adapter.getItemCount());
        assertEquals("Installing Node.js", row(list, 1, R.id.lbltutorialtitle));
        search.setQuery("no such topic", false);
        assertEquals(0, list.adapter.getItemCount());
        // An empty query restores all five topics.
        search.setQuery("", false);
        assertEquals(5, list.adapter.getItemCount());
    }

    @Test
    public void rowOpensReaderWithItsPage() {
        TutorialContainer list = open("sql");
        RecyclerView rows = list.findViewById(R.id.rectutorial);
        // row is called only for its layout side effect, so that child 1 exists before the click.
        row(list, 1, R.id.lbltutorialtitle);
        rows.getChildAt(1).performClick();
        Intent reader = shadowOf(list).getNextStartedActivity();
        assertEquals(TutorialWebView.class.getName(), reader.getComponent().getClassName());
        assertEquals("sql", reader.getStringExtra("id"));
        // Row 1 opens the second entry of sqllink, and the whole list is passed along so the
        // reader can step through it.
        assertEquals("sql/create-table.html", reader.getStringExtra("url"));
        assertEquals(Arrays.asList(list.getResources().getStringArray(R.array.sqllink)),
                (ArrayList<?>) reader.getSerializableExtra("strArray"));
    }
}
