/*
 * Home screen of the app: it builds the toolbar, the navigation drawer with its toggle, five
 * tutorial cards and a banner ad, then shows a privacy dialog on each launch until the user
 * accepts it. onCreate must call allocatememory before it wires anything, because the view fields
 * and storage stay null until then. Card taps go through the inner click listener, which either
 * calls startactivity to open TutorialContainer with an "id" extra or opens another dashboard or
 * InterviewWebview. Drawer items share the app, open store or email links, or show the about and
 * privacy screens. Back needs two presses within two seconds to leave.
 */
package com.fentatia.LearnNodeJS;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public class Dashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{
/**
 * Holds the activity so anonymous and inner listeners can use it as a Context, since inside them
 * `this` refers to the listener.
 */
Context ctx=this;
/**
 * Created in allocatememory; it persists the "privacy" flag that privacyBox reads and the Accept
 * button writes.
 */
dataclass storage;

    CardView crdcore,crdlib,crdproject,crddb,crdinterviewnode;
    NavigationView navigatinView;
    private DrawerLayout mydraw;
    private ActionBarDrawerToggle mytoggle;


    /**
     * Keeps the "press back again" toast so a confirming second press can cancel it.
     */
    private Toast backToast;
    /**
     * Time of the last unconfirmed back press in milliseconds. It starts at 0, so the first press
     * always shows the hint.
     */
    private long backpressedTime;
private AdView bannerad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        Toolbar acttoolbar=findViewById(R.id.actiontoolbar);
        setSupportActionBar(acttoolbar);
        getSupportActionBar().setTitle("Learn Node.js");


        // Must run before the next lines, because navigatinView, mydraw and the cards are null
        // until it assigns them.
        allocatememory();
        // A null tint list keeps the drawer icons in their own colours instead of a uniform tint.
        navigatinView.setItemIconTintList(null);
        navigatinView.setNavigationItemSelectedListener(this);

        //toggle
        mytoggle=new ActionBarDrawerToggle(this,mydraw,R.string.open,R.string.close);
        mydraw.addDrawerListener(mytoggle);
        // syncState makes the toolbar indicator match the drawer's current open or closed state.
        mytoggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setevent();

        //privacy
        privacyBox();
    }

    private void privacyBox() {
        // read returns an Object that is cast to boolean. False means the policy has not been
        // accepted, so the dialog shows again on every launch until Accept stores true.
        boolean value=(boolean)storage.read("privacy",dataclass.BOOLEAN);

        if(!value){
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);

            builder.setTitle("Privacy policy..");
            WebView w=new WebView(this);
            String url="file:///android_asset/privacy.html";
            w.loadUrl(url);
            // Returning true after loading the link into the same view keeps navigation from the
            // policy page inside the dialog instead of handing it to another app.
            w.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            WebSettings ws=w.getSettings();
            ws.setJavaScriptEnabled(true);
            ws.setDomStorageEnabled(true);

            builder.setView(w);


            // Accept stores true, so later launches skip this dialog.
            builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Toast.makeText(ctx,"Welcome to sampledev tutorials.",Toast.LENGTH_SHORT).show();
                    storage.write("privacy",true);
                }
            });

            // Exit closes the activity without storing anything, so the dialog returns on the next
            // launch.
            builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });

        builder.show();

        }
    }

    @Override
    public void onBackPressed() {
        // If the first press happens at 10000 ms, the toast shows and 10000 is stored. A second
        // press at 11500 gives 12000 > 11500, so the app exits. A press at 12500 instead shows a
        // new toast and stores 12500. backToast is always set by the time this branch is taken.
        if(backpressedTime+2000>System.currentTimeMillis())
        {
            backToast.cancel();
            super.onBackPressed();
            return;
        }
        else
        {
            backToast=Toast.makeText(getBaseContext(),"Press back again to exit",Toast.LENGTH_SHORT);
            backToast.show();
        }
        backpressedTime=System.currentTimeMillis();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The toolbar items from action_menu are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.action_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        //instagram
        if(item.getItemId()==R.id.insta)
        {
            try {
                // Opens the profile page with ACTION_VIEW. This branch does not return, so the
                // item still goes on to the toggle check and super.
                Uri uri=Uri.parse("https://www.instagram.com/sampledev");
                Intent see=new Intent(Intent.ACTION_VIEW,uri);
                startActivity(see);
            }
            catch (ActivityNotFoundException e)
            {
                Uri uri=Uri.parse("https://www.instagram.com/sampledev");
                Intent see=new Intent(Intent.ACTION_VIEW,uri);
                startActivity(see);
            }
        }
        // The toggle consumes presses of the home button and opens or closes the drawer.
        if(mytoggle.onOptionsItemSelected(item))
            return true;

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Reports whether the item was handled; it stays false for any id not matched below.
        boolean ans=false;

        int id=item.getItemId();
        if(id==R.id.share) {
            item.setCheckable(true);
            Intent share = new Intent(Intent.ACTION_SEND);
            // The share link is built from the package name, so it follows the application id.
            String url = getApplicationContext().getPackageName();
            try {
                url = "https://play.google.com/store/apps/details?id=" + url;
            } catch (android.content.ActivityNotFoundException anfe) {
                url = "https://play.google.com/store/apps/details?id=" + url;
            }

            share.setType("text/plain");
            String shareBody = "Hello friends, now learn Node js free, it will make your learning easy..." +
                    "\nFor download click here ... \n" + url;
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, "APP NAME/TITLE");
            share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            // The chooser lets the user pick which app receives the text.
            startActivity(Intent.createChooser(share, "Share Using"));


            mydraw.closeDrawers();
            ans=true;
        }
        else if(id==R.id.rate) {
            item.setCheckable(true);
            try {
                // The market: scheme targets an installed store app. If no activity handles it,
                // ActivityNotFoundException falls back to the https listing, which opens in a
                // browser.
                Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName()));
                startActivity(i);
            }
            catch (ActivityNotFoundException e)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
            }

            mydraw.closeDrawers();

            ans=true;
        }
        else if(id==R.id.contact) {
            item.setCheckable(true);
            try {
                // Using ACTION_SENDTO with a mailto URI limits the chooser to email apps; the
                // subject and body are sent empty.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","sampledev@example.com", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent,"send email.."));
            }catch (android.content.ActivityNotFoundException anfe){
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","sampledev@example.com", null));

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "sub");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "body");
                startActivity(Intent.createChooser(emailIntent, "send email.."));
            }
            mydraw.closeDrawers();
            ans=true;
        }
        else if(id==R.id.more) {
            item.setCheckable(true);
            try
            {
                Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=sampledev"));
                startActivity(i);
            }
            catch (ActivityNotFoundException e)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=sampledev")));
            }
            mydraw.closeDrawers();
            ans=true;
        }
        else if(id==R.id.about) {
            item.setCheckable(true);

            // The "Thanks" button has an empty handler, so it only dismisses the dialog. "Rate us"
            // opens the web store listing directly.
            final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle("About Us");
            builder.setIcon(R.mipmap.icon2);
            builder.setMessage("We made this appication for beginner and advance learner. sampledev does not work for anyone, we work for our users only. If we did any mistake in this application please let us know.\nAnd keep practice everyday.\n\nTHANKS FOR USING....");
            builder.setPositiveButton("Thanks" , new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                }
            });
            builder.setNegativeButton("Rate us", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                   Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()));
                    startActivity(i);
                }
            });
            AlertDialog alert = builder.create();
            alert.show();

            ans=true;
        }
        else if(id==R.id.privacy) {
            item.setCheckable(true);
            // InterviewWebview is reused here with id "privacy"; the interview card opens it with
            // "inter".
            Intent in=new Intent(this,InterviewWebview.class);
            in.putExtra("id","privacy");
            startActivity(in);
            ans=true;
        }

    return ans;
    }


    private void setevent()
    {
        // A single listener instance serves all five cards and dispatches on the view id.
        click click=new click();
        crdcore.setOnClickListener(click);
        crdlib.setOnClickListener(click);
        crdproject.setOnClickListener(click);
        crddb.setOnClickListener(click);
        crdinterviewnode.setOnClickListener(click);
    }

    /**
     * Opens TutorialContainer with the given id as the "id" extra; this screen passes only "core".
     */
    private void startactivity(String id)
    {
        Intent in=new Intent(ctx,TutorialContainer.class);
        in.putExtra("id",id);
        ctx.startActivity(in);
    }

    private void allocatememory()
    {
        // Created here, before privacyBox reads from it in onCreate.
        storage=new dataclass(this);
        mydraw=findViewById(R.id.drawer);
        navigatinView=findViewById(R.id.navigation_view);

        crdcore=findViewById(R.id.crdcore);
        crdlib=findViewById(R.id.crdlib);
        crdproject=findViewById(R.id.crdproject);
        crddb=findViewById(R.id.crddb);
        crdinterviewnode=findViewById(R.id.crdinterview);

        //banner ad
        bannerad=findViewById(R.id.banneraddash);
        AdRequest ar=new AdRequest.Builder().build();
        // A default ad request is loaded each time the activity is created.
        bannerad.loadAd(ar);
    }


    class click implements View.OnClickListener
    {

        @Override
        public void onClick(View view) {
            // The case ids must match the cards registered in setevent; any other id does nothing.
            switch (view.getId()) {
                case R.id.crdcore:
                    startactivity("core");
                    break;
                case R.id.crdproject:


                    Intent inproject = new Intent(ctx, ProDashboard.class);
                    ctx.startActivity(inproject);
                    break;
                case R.id.crdlib:
                    Intent lib=new Intent(ctx,LibDashboard.class);
                    ctx.startActivity(lib);
                    break;
                case R.id.crddb:
                    Intent db=new Intent(ctx,DbDashboard.class);
                    ctx.startActivity(db);
                    break;

                case R.id.crdinterview:
                    // Increments the static counter on dataclass before the interview screen
                    // opens.
                    dataclass.counter++;
                    Intent invinterview=new Intent(ctx,InterviewWebview.class);
                    invinterview.putExtra("id","inter");
                    ctx.startActivity(invinterview);
                    break;
            }
        }
    }


}
