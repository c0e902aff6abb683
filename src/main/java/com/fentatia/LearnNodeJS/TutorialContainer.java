/*
 * Shows a list of tutorial topics for one section, chosen by the "id" extra of the launching
 * intent. onCreate sets up the toolbar and runs allocatememory to find the views and load a banner
 * ad. It then runs fetchtutorial, which picks a header image, a title and two parallel string
 * resources (topic names and links). From these it builds numbered Tutorial items and hands them
 * to TutorialAdapter. Each change in the toolbar search box calls onQueryTextChange, which filters
 * the full list by a case-insensitive substring match on the topic and passes the result to the
 * adapter.
 */
package com.fentatia.LearnNodeJS;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class TutorialContainer
        extends AppCompatActivity
        implements SearchView.OnQueryTextListener {
    Context ctx = this;
    RecyclerView rectutorial;
    TutorialAdapter adapter;
    /**
     * Holds every Tutorial for the chosen section; filtering builds new lists and never changes
     * this one, so clearing the search can bring back all items.
     */
    ArrayList<Tutorial> tutoriallist = new ArrayList<>();
    ImageView imgcontainer;
    dataclass storage;
    Toolbar toolbar;
    private AdView bannerad;
    /**
     * Static, so the value outlives this instance; each call to fetchtutorial overwrites it with
     * the latest section id.
     */
    public static String id;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_new_container);
        toolbar = findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        // Has to run before fetchtutorial, which uses rectutorial and imgcontainer; if those
        // fields were still null, setting the image or the adapter would throw.
        allocatememory();
        // Stops the list from taking part in nested scrolling with its parent view.
        rectutorial.setNestedScrollingEnabled(false);
        setSupportActionBar(toolbar);
        fetchtutorial();

        // The action bar is non-null here because the toolbar was installed above; the up arrow it
        // shows reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; every other item is passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    private void fetchtutorial()
    {
        String[] topics = null;
        String[] links = null;
        Bundle extras = getIntent().getExtras();
        // Precondition: the launching intent must carry extras with a string "id". If extras is
        // null, getString throws, and a switch on a null string throws NullPointerException.
        id = extras.getString("id");
        String [] srno;
        // An id that matches no case leaves tutoriallist empty and the image and title unchanged,
        // but the adapter is still attached with the empty list.
        switch (id)
        {

            // Each case follows the same steps and differs only in the image, the title and the
            // pair of string-array resources it reads.
            case "core":
            {
                imgcontainer.setImageResource(R.mipmap.core);
                toolbar.setTitle("Learn Node.js");
                topics = getResources().getStringArray(R.array.node);
                links = ctx.getResources().getStringArray(R.array.nodelink);
                // Serial numbers are 1-based text, so three topics give "1", "2", "3".
                srno = new String[topics.length];
                for(int i=0;i<topics.length;i++)
                {
                    srno[i] = String.valueOf(i + 1);
                }
                for(int i=0;i<topics.length;i++)
                {
                    // Links are read at the same index as topics, so each link array must be at
                    // least as long as its topic array; a shorter one throws
                    // ArrayIndexOutOfBoundsException.
                    Tutorial tutorial = new Tutorial(topics[i], links[i], srno[i]);
                    tutoriallist.add(tutorial);
                }
                break;
            }
            case "sql":
            {
                imgcontainer.setImageResource(R.mipmap.sql);
                toolbar.setTitle("Learn MySql with Node.js");
                topics = getResources().getStringArray(R.array.sql);
                links = ctx.getResources().getStringArray(R.array.sqllink);
                srno = new String[topics.length];
                for(int i=0;i<topics.length;i++)
                {
                    srno[i] = String.valueOf(i + 1);
                }
                for(int i=0;i<topics.length;i++)
                {
                    Tutorial tutorial = new Tutorial(topics[i], links[i], srno[i]);
                    tutoriallist.add(tutorial);
                }
                break;

            }
            case "express":
            {
                imgcontainer.setImageResource(R.mipmap.express);
                toolbar.setTitle("Learn Express.js");
                topics = getResources().getStringArray(R.array.express);
                links = ctx.getResources().getStringArray(R.array.expresslink);
                srno = new String[topics.length];
                for(int i=0;i<topics.length;i++)
                {
                    srno[i] = String.valueOf(i + 1);
                }
                for(int i=0;i<topics.length;i++)
                {
                    Tutorial tutorial = new Tutorial(topics[i], links[i], srno[i]);
                    tutoriallist.add(tutorial);
                }
                break;
            }
            case "mongo":
            {
                imgcontainer.setImageResource(R.mipmap.mongo);
                toolbar.setTitle("Learn MongoDB with Node.js");
                topics = getResources().getStringArray(R.array.mongo);
                links = ctx.getResources().getStringArray(R.array.mongolink);
                srno = new String[topics.length];
                for(int i=0;i<topics.length;i++)
                {
                   srno[i] = String.valueOf(i + 1);
                }
                for(int i=0;i<topics.length;i++)
                {
                    Tutorial tutorial = new Tutorial(topics[i], links[i], srno[i]);
                    tutoriallist.add(tutorial);
                }
                break;
            }
            case "mongoose":
            {
                imgcontainer.setImageResource(R.mipmap.mongoose);
                toolbar.setTitle("Learn Mongoose");
                topics = getResources().getStringArray(R.array.mongoose);
                links = ctx.getResources().getStringArray(R.array.mongooselink);
                srno = new String[topics.length];
                for(int i=0;i<topics.length;i++)
                {
                    srno[i] = String.valueOf(i + 1);
                }
                for(int i=0;i<topics.length;i++)
                {
                    Tutorial tutorial = new Tutorial(topics[i], links[i], srno[i]);
                    tutoriallist.add(tutorial);
                }
                break;

            }
            case "socket":
            {
                imgcontainer.setImageResource(R.mipmap.socket);
                toolbar.setTitle("Learn Socket.io");
                topics = getResources().getStringArray(R.array.socket);
                links = ctx.getResources().getStringArray(R.array.socketlink);
                srno = new String[topics.length];
                for(int i=0;i<topics.length;i++)
                {
                    srno[i] = String.valueOf(i + 1);
                }
                for(int i=0;i<topics.length;i++)
                {
                    Tutorial tutorial = new Tutorial(topics[i], links[i], srno[i]);
                    tutoriallist.add(tutorial);
                }
                break;
            }
            case "start":
            {
                imgcontainer.setImageResource(R.mipmap.start);
                toolbar.setTitle("CRUD API");
                topics = getResources().getStringArray(R.array.project);
                links = ctx.getResources().getStringArray(R.array.projectlink);
                srno = new String[topics.length];
                for(int i=0;i<topics.length;i++)
                {
                    srno[i] = String.valueOf(i + 1);
                }
                for(int i=0;i<topics.length;i++)
                {
                    Tutorial tutorial = new Tutorial(topics[i], links[i], srno[i]);
                    tutoriallist.add(tutorial);
                }
                break;
            }
            case "atlas":
            {
                imgcontainer.setImageResource(R.mipmap.atlas);
                toolbar.setTitle("Setup MongoDB Atlas");
                topics = getResources().getStringArray(R.array.atlas);
                links = ctx.getResources().getStringArray(R.array.atlaslink);
                srno = new String[topics.length];
                for(int i=0;i<topics.length;i++)
                {
                    srno[i] = String.valueOf(i + 1);
                }
                for(int i=0;i<topics.length;i++)
                {
                    Tutorial tutorial = new Tutorial(topics[i], links[i], srno[i]);
                    tutoriallist.add(tutorial);
                }
                break;
            }
        }
        // The adapter is built from the full list, and a GridLayoutManager with a span count of 1
        // lays the items out in a single column.
        adapter = new TutorialAdapter(ctx,tutoriallist);
        rectutorial.setLayoutManager(new GridLayoutManager(ctx,1));
        rectutorial.setItemAnimator(new DefaultItemAnimator());
        rectutorial.setAdapter(adapter);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbarsearch, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The cast needs the menu item's action view to be the androidx SearchView.
        SearchView searchView = (SearchView) item.getActionView();
        // Registers this activity, so each keystroke reaches onQueryTextChange.
        searchView.setOnQueryTextListener(this);
        return true;
    }
    private void allocatememory() {
        storage = new dataclass(this);
        rectutorial = findViewById(R.id.rectutorial);
        imgcontainer = findViewById(R.id.imgcontainer);
        bannerad=findViewById(R.id.bannerad2);
        // Builds a default ad request and starts loading the banner as soon as the views are
        // found.
        AdRequest request=new AdRequest.Builder().build();
        bannerad.loadAd(request);
    }
    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submission to the SearchView's default handling; filtering
        // already happens on every text change.
        return false;
    }
    @Override
    public boolean onQueryTextChange(String s) {
        // Both the query and each topic are lowercased, so the match ignores case: "EXP" matches a
        // topic such as "Express Routing". An empty query is contained in every string, so it
        // returns the whole list.
        s = s.toLowerCase();
        ArrayList<Tutorial> lst = new ArrayList<>();
        for (Tutorial tutorial : tutoriallist)
        {
            String topic = tutorial.getTopic().toLowerCase();
            if (topic.contains(s))
            {
                lst.add(tutorial);
            }
        }
        // Only the adapter receives the filtered subset; tutoriallist keeps every item for the
        // next query.
        adapter.updateList(lst);
        return false;
    }
}
