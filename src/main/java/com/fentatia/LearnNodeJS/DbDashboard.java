/*
 * Database submenu: it shows two cards, and tapping one opens TutorialContainer with the "id"
 * extra set to "sql" or "mongo". onCreate sets up the toolbar with an up arrow, then calls
 * allocatememory to bind the cards and load the banner ad, then calls setevent to attach one
 * shared listener. The listener's startactivity helper launches through the outer activity's ctx.
 */
package com.fentatia.LearnNodeJS;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DbDashboard extends AppCompatActivity {
    CardView crdsql,crdmongo;
    Context ctx=this;
    dataclass storage;

    private AdView bannerad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_db_dashboard);

        //to add action bar
        Toolbar tl=findViewById(R.id.actiontoolbar);
        setSupportActionBar(tl);
        getSupportActionBar().setTitle("Learn databse with node.js");

        // Must run before setevent, which would otherwise call setOnClickListener on null card
        // fields.
        allocatememory();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setevent();

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow finishes this activity to return to the previous screen; the item is still
        // passed to super afterwards.
        if(item.getItemId()==android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    private void setevent()
    {
        click click=new click();
        crdsql.setOnClickListener(click);
        crdmongo.setOnClickListener(click);
    }
    private void allocatememory()
    {
        storage=new dataclass(ctx);
        crdsql=findViewById(R.id.crdmysql);
        crdmongo=findViewById(R.id.crdmongodb);

        //ad
        bannerad=findViewById(R.id.banneraddb);
        AdRequest ar=new AdRequest.Builder().build();
        bannerad.loadAd(ar);
    }
    class click implements View.OnClickListener
    {

        @Override
        public void onClick(View view) {
            // Each card id maps to the tutorial key that TutorialContainer receives; an unmatched
            // id does nothing.
            switch (view.getId())
            {
                case R.id.crdmysql:
                    startactivity("sql");

                    break;
                case R.id.crdmongodb:
                    startactivity("mongo");
                    break;
            }
        }
        /**
         * Defined inside the listener, so it uses the outer activity's ctx as the Context for
         * launching.
         */
        private void startactivity(String id)
        {
            Intent in=new Intent(ctx,TutorialContainer.class);
            in.putExtra("id",id);
            ctx.startActivity(in);
        }
    }
}
