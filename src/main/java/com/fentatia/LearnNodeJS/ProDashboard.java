/*
 * Project menu with two cards, "atlas" and "start", that open TutorialContainer with that value as
 * the "id" extra. onCreate sets up the toolbar with an up arrow, then allocatememory finds the
 * cards and starts the banner ad load. setevent must run after it because it sets listeners on
 * those cards.
 */
package com.fentatia.LearnNodeJS;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ProDashboard extends AppCompatActivity {

    CardView crdatlas,crdstart;
    /**
     * The activity instance, kept so the inner listener class can start the next screen.
     */
    Context ctx=ProDashboard.this;
    dataclass storage;
    private AdView bannerad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_dashboard);

        //Setup ToolBarTitle Action bar
        Toolbar toolbar = findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Let's build project");

        allocatememory();

        //Display "Back" Option in ToolBar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setevent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        // Tapping the up arrow finishes this activity and returns to the screen that launched it.
        if(id== android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    private void setevent() {
        click clk=new click();
        crdatlas.setOnClickListener(clk);
        crdstart.setOnClickListener(clk);
    }

    private void allocatememory() {
        storage=new dataclass(ctx);
        crdatlas=findViewById(R.id.crdatlas);
        crdstart=findViewById(R.id.crdstart);
        bannerad=findViewById(R.id.banneradproject);
        AdRequest a=new AdRequest.Builder().build();
        bannerad.loadAd(a);
    }

    /**
     * Shared listener for both cards; it picks the action by the clicked view's id and ignores
     * other ids.
     */
    class click implements View.OnClickListener
    {
        @Override
        public void onClick(View view) {
            switch(view.getId()){
                case R.id.crdatlas:
                    startactivity("atlas");
                    break;
                case R.id.crdstart:
                    startactivity("start");
                    break;
            }
        }

        /**
         * Each launch carries only the id string as its extra.
         */
        private void startactivity(String id) {
            Intent i=new Intent(ctx,TutorialContainer.class);
            i.putExtra("id",id);
            ctx.startActivity(i);
        }
    }
}
