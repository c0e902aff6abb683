/*
 * Shows a library menu of three cards, each opening TutorialContainer with an "id" extra naming
 * the library: "express", "mongoose" or "socket". onCreate sets up the toolbar, then
 * allocatememory finds the cards and loads the banner ad. Only after that does setevent attach one
 * shared click listener, because the listener needs the cards already found. The home button
 * closes the screen.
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

public class LibDashboard extends AppCompatActivity {

    CardView crdexpress,crdmongoose,crdsocket;
    /**
     * The activity itself, used as the context for storage and for starting TutorialContainer from
     * the inner listener.
     */
    Context ctx=LibDashboard.this;
    dataclass storage;
    private AdView bannerad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lib_dashboard);

        //Setup Actionbar
        Toolbar toolbar = findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Node.js Library");

        allocatememory();

        //Display "Back" Option in ToolBar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Shows the up arrow, whose tap arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setevent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id=item.getItemId();
        // Up closes this screen, and the item is still passed to the superclass.
        if(id== android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    private void setevent() {
        click clk=new click();
        crdmongoose.setOnClickListener(clk);
        crdexpress.setOnClickListener(clk);
        crdsocket.setOnClickListener(clk);
    }

    private void allocatememory() {
        storage=new dataclass(ctx);
        crdexpress=findViewById(R.id.crdexpress);
        crdmongoose=findViewById(R.id.crdmongoose);
        crdsocket=findViewById(R.id.crdsocket);
        bannerad=findViewById(R.id.banneradlib);
        AdRequest a=new AdRequest.Builder().build();
        bannerad.loadAd(a);
    }

    /**
     * One listener instance serves all three cards and tells them apart by view id; a view with
     * any other id does nothing.
     */
    class click implements View.OnClickListener
    {
        @Override
        public void onClick(View view) {
            switch(view.getId()){
                case R.id.crdexpress:
                    startactivity("express");
                    break;
                case R.id.crdmongoose:
                    startactivity("mongoose");
                    break;
                case R.id.crdsocket:
                    startactivity("socket");
                    break;
            }
        }

        /**
         * The id string is what TutorialContainer receives as its "id" extra.
         */
        private void startactivity(String id) {
            Intent i=new Intent(ctx,TutorialContainer.class);
            i.putExtra("id",id);
            ctx.startActivity(i);
        }
    }
}
