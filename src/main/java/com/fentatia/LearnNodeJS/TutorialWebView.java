/*
 * Shows one tutorial page from the app's bundled assets in a WebView, with previous and next
 * buttons that step through the ordered list of asset paths passed in the intent, plus a banner ad
 * and an interstitial ad. onCreate reads the extras, then either shows a no-connection dialog or
 * loads the page, ads and button listeners and starts a timer that counts seconds on screen. The
 * current position is held only as the url field, and each navigation looks it up again in
 * tutorialList before calling displayActivity. The next-button counter, the back handler and the
 * interstitial callbacks share isAdShowed, isNextButtonAdShowed and isBackPressed to decide when
 * an ad appears and when the activity finishes. The chosen text size is stored through dataclass
 * and applied again on every page load.
 */
package com.fentatia.LearnNodeJS;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TutorialWebView extends AppCompatActivity {
    CoordinatorLayout webMainview;
    Context ctx=this;
    WebView web1;
    private AdView bannerad;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd FullScreenAd;
    ArrayList<String> tutorialList;
    dataclass storage;
    Toolbar toolbar;
    SpinKitView spinkit;
    /**
     * count is raised once per second by the timer after a one-second delay, so it roughly counts
     * seconds since the page opened; onBackPressed compares it with 130.
     */
    int count = 0,delay = 1000, period = 1000;
    String id,url;
    Button btnprev,btnnext;
    /**
     * Set by every interstitial callback; once true, a later back press leaves without showing
     * another ad.
     */
    boolean isAdShowed = false;
    private boolean isNextButtonAdShowed = false;
    /**
     * Counts taps on next; an interstitial is tried on every fourth tap.
     */
    private int nextCounter = 0;
    private String TAG = "india";
    /**
     * Tells the interstitial callbacks that the ad came from a back press, so they finish the
     * activity.
     */
    private Boolean isBackPressed = false;
    /**
     * Only created when online, which is why onDestroy checks it for null.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_web_view);
        toolbar = findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        // Replaced by setToolbarTitle when id matches a known key; any other id keeps this title.
        getSupportActionBar().setTitle("Learn Node.js");
        // Must run before setToolbarTitle and displayActivity, which read id and url set here.
        allocateMemory();
        setToolbarTitle();
        // When offline, no page, ads, listeners or timer are set up, and the dialog's OK button
        // finishes the activity.
        if(!isconnected(this))
        {
            building(this).show();
        }
        else
        {
            displayActivity();
            bannerad();
            loadAd();
            prevNextBtn();
            timer = new Timer();
            // The task runs on the timer's own background thread, not the UI thread.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    count++;
                }
            }, delay, period);
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onDestroy() {
        if(timer!=null)
            timer.cancel();
        super.onDestroy();
    }

    private void allocateMemory() {
        storage = new dataclass(this);
        // Extras and "id" must be present: setToolbarTitle switches on id, and a switch on a null
        // String throws.
        id = getIntent().getExtras().getString("id");
        tutorialList = (ArrayList<String>) getIntent().getSerializableExtra("strArray");
        url = getIntent().getExtras().getString("url");
        spinkit = findViewById(R.id.spin_kit);
        webMainview = findViewById(R.id.mainWebview);
        btnprev = findViewById(R.id.btnprev);
        btnnext = findViewById(R.id.btnnext);
        web1 = findViewById(R.id.web1);

    }

    private void prevNextBtn() {
        // Position is found by value; if url is not in the list, indexOf gives -1 and neither
        // button is hidden. With 5 entries, url at index 4 hides next and url at index 0 hides
        // prev.
        int index = tutorialList.indexOf(url);
        if(index==tutorialList.size()-1)
            btnnext.setVisibility(View.INVISIBLE);
        if(index==0)
            btnprev.setVisibility(View.INVISIBLE);
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextCounter++;
                // Target is the entry after the current one; a target of 1 means the user is
                // leaving the first page, so prev becomes visible again.
                int index = tutorialList.indexOf(url)+1;
                if(index==1)
                    btnprev.setVisibility(View.VISIBLE);
                // Starts a fresh asynchronous load when the last ad was used or failed; the result
                // arrives later, so this tap usually still navigates.
                if(mInterstitialAd == null){
                    loadAd();
                }
                // Taps 4, 8, 12 and so on pass the modulo test; when an ad is loaded on such a
                // tap, the ad is shown instead of navigating, so the page only advances on the
                // next tap.
                if ((nextCounter%4==0) && (mInterstitialAd!=null)){
                    try {
                        // Keeps onBackPressed from showing a second interstitial after one shown
                        // from the next button.
                        isNextButtonAdShowed = true;
                        spinkit.setVisibility(View.VISIBLE);
                        webMainview.setVisibility(View.GONE);
                        // Spinner shown, page hidden and all touches blocked until one of the
                        // full-screen callbacks restores them.
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        mInterstitialAd.show(TutorialWebView.this);
                    }catch (Exception  e){
                        if(index<tutorialList.size())
                        {
                            if(index==tutorialList.size()-1)
                                btnnext.setVisibility(View.INVISIBLE);
                            url = tutorialList.get(index);
                            displayActivity();
                        }
                    }
                }
                else{
                    // Guards the case where url is already last, where index equals size and get
                    // would throw.
                    if(index<tutorialList.size())
                    {
                        // With 5 entries, moving to index 4 hides next.
                        if(index==tutorialList.size()-1)
                            btnnext.setVisibility(View.INVISIBLE);
                        url = tutorialList.get(index);
                        displayActivity();
                    }
                }
            }
        });

        btnprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target is the entry before the current one; with 5 entries, moving from 4 to 3
                // gives size-2 and next reappears.
                int index = tutorialList.indexOf(url)-1;
                if(index==tutorialList.size()-2)
                    btnnext.setVisibility(View.VISIBLE);
                // Rejects url at position 0 (target -1) and url not in the list (target -2).
                if(index>=0)
                {
                    if(index==0)
                        btnprev.setVisibility(View.INVISIBLE);
                    url = tutorialList.get(index);
                    displayActivity();
                }
            }
        });
    }

    /**
     * Loading is asynchronous; mInterstitialAd stays null until onAdLoaded and is set back to null
     * on failure or after use.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getResources().getString(R.string.fullscreenad1), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.d(TAG, "Ad loaded.");
                        // Every callback below does the same reset: drops the ad so a new one must
                        // be loaded, marks isAdShowed, hides the spinner, shows the page, lets
                        // touches through again, and finishes when the ad was started by back.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                Log.d(TAG, "Ad was clicked.");
                                mInterstitialAd = null;
                                isAdShowed = true;
                                spinkit.setVisibility(View.GONE);
                                webMainview.setVisibility(View.VISIBLE);
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                if(isBackPressed)
                                    finish();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(TAG, "Ad dismissed fullscreen content.");
                                mInterstitialAd = null;
                                isAdShowed = true;
                                spinkit.setVisibility(View.GONE);
                                webMainview.setVisibility(View.VISIBLE);
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                if(isBackPressed)
                                    finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.e(TAG, "Ad failed to show fullscreen content.");
                                mInterstitialAd = null;
                                isAdShowed = true;
                                spinkit.setVisibility(View.GONE);
                                webMainview.setVisibility(View.VISIBLE);
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                if(isBackPressed)
                                    finish();
                            }

                            @Override
                            public void onAdImpression() {
                                Log.d(TAG, "Ad recorded an impression.");
                                mInterstitialAd = null;
                                isAdShowed = true;
                                spinkit.setVisibility(View.GONE);
                                webMainview.setVisibility(View.VISIBLE);
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                if(isBackPressed)
                                    finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "Ad showed fullscreen content.");
                                mInterstitialAd = null;
                                isAdShowed = true;
                                spinkit.setVisibility(View.GONE);
                                webMainview.setVisibility(View.VISIBLE);
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                if(isBackPressed)
                                    finish();
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        // Leaves mInterstitialAd null so ad showing stays off; the next-button
                        // handler tries a new load on its next tap.
                        mInterstitialAd = null;
                    }
                });
    }



    /**
     * Banner loads once per activity start and only when online.
     */
    private void bannerad() {
        bannerad = findViewById(R.id.bannerad1);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerad.loadAd(adRequest);
    }



    public void onBackPressed() {
        try{
            // An ad is tried only when dataclass.counter is a multiple of 5 or the page has been
            // open more than 130 timer ticks, no next-button ad was shown here, and an ad is
            // loaded. A counter of 0 passes the first test; a counter of 7 needs count above 130.
            if(((dataclass.counter%5==0) || (count>130)) && (!isNextButtonAdShowed) && (mInterstitialAd!=null)){
                // After any ad has shown in this activity, back leaves directly.
                if (isAdShowed) {
                    super.onBackPressed();
                    return;
                }
                spinkit.setVisibility(View.VISIBLE);
                webMainview.setVisibility(View.GONE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // Makes the ad callback call finish, so the back action completes after the ad.
                isBackPressed = true;
                mInterstitialAd.show(TutorialWebView.this);
            }else{
                super.onBackPressed();
            }
        }catch (Exception e){
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId()==R.id.fontsize)
            openFontModal();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.webview_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The tapped label's position 0 to 4 picks a text size; the string stored is the size name
     * that setFontSize reads back, so label 1 "Small" stores SMALLER.
     */
    private void openFontModal() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this,R.style.DialogTheme);
        dialog.setTitle("Select your font");
        String [] list={"Samllest","Small","Normal","Large","Largest"};
        dialog.setItems(list, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which)
                {
                    case 0:
                        // Saved for later pages and also applied at once to the page on screen.
                        storage.write("font","SMALLEST");
                        web1.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                        break;
                    case 1:
                        storage.write("font","SMALLER");
                        web1.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                        break;
                    case 2:
                        storage.write("font","NORMAL");
                        web1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                        break;
                    case 3:
                        storage.write("font","LARGER");
                        web1.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                        break;
                    case 4:
                        storage.write("font","LARGEST");
                        web1.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                        break;
                }
            }
        });
        AlertDialog box = dialog.create();
        box.show();
    }

    public void setFontSize(){
        // Reading as STRING gives "" when nothing was saved, which reaches the default branch and
        // uses NORMAL.
        String fsize = storage.read("font",dataclass.STRING).toString();
        switch (fsize){
            case "SMALLEST":
                web1.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                break;
            case "SMALLER":
                web1.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case "LARGER":
            web1.getSettings().setTextSize(WebSettings.TextSize.LARGER);
            break;
            case "LARGEST":
                web1.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                break;
            case "NORMAL":
                web1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                break;
            default:
                web1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        }
    }
    /**
     * Returns true only when there is an active network that is connected or connecting and the
     * Wi-Fi or mobile network is also connected or connecting; any other active network type gives
     * false.
     */
    public boolean isconnected(Context ctx){
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        if(activeInfo!=null && activeInfo.isConnectedOrConnecting())
        {
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if((mobile!=null && mobile.isConnectedOrConnecting()) || (wifi!=null && wifi.isConnectedOrConnecting()))
                return  true;
            else
                return false;
        }
        else
            return false;
    }
    /**
     * Returns the builder without showing it; the caller shows it, and OK finishes this activity.
     */
    public android.app.AlertDialog.Builder building(Context ctx) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ctx);
        builder.setTitle("No internet Connection");
        builder.setMessage("You need to have Mobile Data or Wifi to access this. Press OK to exit");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        return  builder;
    }
    /**
     * An id that matches none of the cases leaves the title unchanged.
     */
    private void setToolbarTitle() {
        switch (id)
        {
            case "core":
                toolbar.setTitle("Core node.js");
                break;
            case "start":
                toolbar.setTitle("CRUD API");
                break;
            case "express":
                toolbar.setTitle("Learn Express.js");
                break;
            case "sql":
                toolbar.setTitle("MySQL in node.js");
                break;
            case "mongo":
                toolbar.setTitle("MongoDB in node.js");
                break;
            case "atlas":
                toolbar.setTitle("Setup MongoDB Atlas");
                break;
            case "mongoose":
                toolbar.setTitle("Mongoose Learn");
                break;
            case "socket":
                toolbar.setTitle("Learn Socket.io");
                break;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void displayActivity() {
        web1 = findViewById(R.id.web1);
        String t = "file:///android_asset/"+url;
        Log.d(TAG,t);
        // Applied before loading so the page renders at the stored size.
        setFontSize();
        web1.loadUrl(t);
        WebSettings settings = web1.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        // Settings and a new client are applied on every call, since displayActivity runs again on
        // each navigation.
        web1.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
    }
}
