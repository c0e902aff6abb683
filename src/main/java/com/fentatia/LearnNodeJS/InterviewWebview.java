/*
 * Shows a bundled HTML page (interview questions or the privacy policy, chosen by the "id" extra)
 * in a WebView with a user-chosen text size, a banner ad and an interstitial ad that may appear
 * when leaving. onCreate first checks connectivity. Without mobile or Wi-Fi it only shows a dialog
 * whose OK button closes the screen, and nothing else is loaded. Otherwise it loads the page, the
 * banner and the interstitial, and starts a timer that counts seconds in count. onBackPressed uses
 * count and the shared dataclass.counter to decide whether to show the loaded interstitial, and
 * the ad callbacks restore the page and finish the activity when the ad came from a back press.
 */
package com.fentatia.LearnNodeJS;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import java.util.Timer;
import java.util.TimerTask;

public class InterviewWebview extends AppCompatActivity {

    /**
     * WebView that displays the asset page; its text size comes from the stored "font" value and
     * changes from the font dialog.
     */
    WebView web3;
    /**
     * Content container that back press hides while it opens an interstitial; any ad callback
     * shows it again.
     */
    CoordinatorLayout webMainview;
    /**
     * Loading spinner that takes the content's place between a back press and the first ad
     * callback.
     */
    SpinKitView spinkit;
    private AdView bannerad;
    private InterstitialAd FullScreenAd;
    /**
     * Interstitial that back press shows. It is null until loading succeeds, stays null after a
     * load failure, and becomes null again as soon as any full-screen callback fires.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * The timer increments count once per period after the initial delay, both in milliseconds, so
     * count is roughly the number of whole seconds since onCreate. For example, after 131 s it is
     * about 131 and passes the 130 threshold used on back press.
     */
    int count=0,delay=1000,period=1000;
    /**
     * Set by any ad callback; once true, back press skips the ad and leaves normally.
     */
    boolean isAdShowed=false;
    private String TAG = "india";
    /**
     * Set only when back press opens the interstitial, so the callbacks know to finish the
     * activity after the ad instead of just returning to the page.
     */
    private Boolean isBackPressed=false;
    String url;
    dataclass storage;
    Toolbar toolbar;
    /**
     * Created only on the connected path, so it stays null when the no-connection dialog is shown.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_webview);

        toolbar = findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        // Must come after setSupportActionBar, which installs the toolbar as the action bar that
        // receives this title.
        getSupportActionBar().setTitle("Node.js interview Que. and Ans.");

        // Created before viewtutorial runs, because setFontSize reads the saved "font" value
        // through it.
        storage=new dataclass(this);
        web3=findViewById(R.id.web3);
        spinkit=findViewById(R.id.spin_kit);
        webMainview=findViewById(R.id.mainWebview);

        // Without a connection only the dialog is shown and the page, ads and timer never start,
        // so later code must cope with timer and mInterstitialAd being null.
        if(!isconnected(InterviewWebview.this))
            building(InterviewWebview.this).show();
        else {
            viewtutorial();
            bannerad();
            loadAd();
            // The timer runs its task on its own background thread, and the task only increments
            // count.
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    count++;
                }
            }, delay, period);
        }

        //Display "Back" Option in ToolBar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the no-connection path, where the timer was never created;
        // cancelling stops further increments once the activity is gone.
        if(timer!=null)
            timer.cancel();
        super.onDestroy();
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads the interstitial asynchronously with the unit id from the fullscreenad2 string
        // resource; back press can only show it after onAdLoaded has stored it.
        InterstitialAd.load(this,getResources().getString(R.string.fullscreenad2), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.d(TAG, "Ad loaded.");

                // Every callback resets the same way. It drops the ad reference so the ad is shown
                // at most once, sets isAdShowed, and swaps the spinner back for the page. It closes
                // the activity if the ad was opened from back press.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        Log.d(TAG, "Ad was clicked.");
                        mInterstitialAd=null;
                        isAdShowed=true;
                        spinkit.setVisibility(View.GONE);
                        webMainview.setVisibility(View.VISIBLE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        if(isBackPressed)
                            finish();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.
                        Log.d(TAG, "Ad dismissed fullscreen content.");
                        mInterstitialAd = null;
                        isAdShowed=true;
                        spinkit.setVisibility(View.GONE);
                        webMainview.setVisibility(View.VISIBLE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        if(isBackPressed)
                            finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e(TAG, "Ad failed to show fullscreen content.");
                        mInterstitialAd = null;
                        isAdShowed=true;
                        spinkit.setVisibility(View.GONE);
                        webMainview.setVisibility(View.VISIBLE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        if(isBackPressed)
                            finish();
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.d(TAG, "Ad recorded an impression.");
                        mInterstitialAd = null;
                        isAdShowed=true;
                        spinkit.setVisibility(View.GONE);
                        webMainview.setVisibility(View.VISIBLE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        if(isBackPressed)
                            finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d(TAG, "Ad showed fullscreen content.");
                        mInterstitialAd = null;
                        isAdShowed=true;
                        spinkit.setVisibility(View.GONE);
                        webMainview.setVisibility(View.VISIBLE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        if(isBackPressed)
                            finish();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure the reference stays null, so back press goes straight to the default
                // behavior.
                mInterstitialAd = null;
            }
        });
    }

    private void bannerad() {
        // The banner view comes from the layout; its load starts at once and runs independently of
        // the interstitial.
        bannerad=findViewById(R.id.bannerad3);
        AdRequest a=new AdRequest.Builder().build();
        bannerad.loadAd(a);
    }

    @Override
    public void onBackPressed() {
        try{
            // dataclass.counter is incremented on each tutorial row tap in TutorialAdapter. The ad
            // path is taken when that count is a multiple of 4 or when about 130 s have passed.
            // Example: counter 8 gives rem 0, so the ad path is taken; counter 5 with count 40
            // gives rem 1 and fails both tests, so back works normally.
            int rem = dataclass.counter % 4;
            if (rem == 0 || count>130) {
                // With no ad held (still loading, failed, or already consumed by a callback), back
                // leaves normally.
                if (mInterstitialAd == null)
                    super.onBackPressed();
                else {
                    if(isAdShowed) {
                        super.onBackPressed();
                    }else {
                        // The spinner replaces the page while the ad opens. isBackPressed makes
                        // the callback finish the screen afterwards, so this press does not close
                        // the activity by itself.
                        spinkit.setVisibility(View.VISIBLE);
                        webMainview.setVisibility(View.GONE);
                        isBackPressed=true;
                        mInterstitialAd.show(InterviewWebview.this);
                    }
                }
            }
            else
                super.onBackPressed();
        }catch(Exception e){
            // Any exception thrown while deciding or showing the ad falls back to the normal back
            // action.
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the fontsize item is handled here; every item, this one included, is still passed
        // to the superclass.
        if(item.getItemId()==R.id.fontsize){
            openFontModal();
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean onCreateOptionsMenu(Menu menu){
        //Inflate the menu
        getMenuInflater().inflate(R.menu.webview_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Lists five sizes, and the tapped index 0 to 4 maps in order to SMALLEST, SMALLER, NORMAL,
     * LARGER and LARGEST. Each choice applies to the WebView at once and also writes the same name
     * under "font", which setFontSize reads when the screen is next opened.
     */
    private void openFontModal() {
        AlertDialog.Builder build=new AlertDialog.Builder(this,R.style.DialogTheme);
        build.setTitle("Select your font");
        // These labels are display text only; what gets stored is the TextSize name in the
        // matching case below.
        String[] size={"Samllest","Small","Normal","Large","Largest"};
        build.setItems(size, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch(i){
                    case 0:
                        storage.write("font","SMALLEST");
                        web3.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                        break;
                    case 1:
                        storage.write("font","SMALLER");
                        web3.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                        break;
                    case 2:
                        storage.write("font","NORMAL");
                        web3.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                        break;
                    case 3:
                        storage.write("font","LARGER");
                        web3.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                        break;
                    case 4:
                        storage.write("font","LARGEST");
                        web3.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                        break;
                }
            }
        });
        AlertDialog alertDialog=build.create();
        alertDialog.show();
    }

    public void setFontSize() {
        // Reads the "font" value written by the font dialog and applies it. Any string other than
        // the five names, such as one never written, falls to the default and gives NORMAL.
        String title= storage.read("font",dataclass.STRING).toString();
        switch(title){
            case "NORMAL":
                web3.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case "LARGER":
                web3.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                break;
            case "SMALLER":
                web3.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case "SMALLEST":
                web3.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                break;
            case "LARGEST":
                web3.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                break;
            default:
                web3.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                break;
        }
    }

    /**
     * Returns true only when there is an active network that is connected or connecting and the
     * mobile or Wi-Fi network is also connected or connecting; any other active network type on
     * its own yields false.
     */
    public boolean isconnected(Context contxt) {
        boolean network=false
                ,wifi=false;
        ConnectivityManager connectms=(ConnectivityManager)contxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info=connectms.getActiveNetworkInfo();
        if(info!=null && info.isConnectedOrConnecting()){
            NetworkInfo wi=connectms.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mob=connectms.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if(mob!=null && mob.isConnectedOrConnecting())
                network=true;
            if(wi!=null&& wi.isConnectedOrConnecting())
                wifi=true;
            // Either transport is enough. For example, Wi-Fi on and mobile off gives network false
            // and wifi true, so the result is true.
            return network || wifi;
        }
        return false;
    }

    /**
     * Builds the no-connection dialog without showing it; the caller shows it, and OK finishes
     * this activity.
     */
    public android.app.AlertDialog.Builder building(Context context) {
        android.app.AlertDialog.Builder b=new android.app.AlertDialog.Builder(context);
        b.setTitle("No internet Connection");
        b.setMessage("You need to have Mobile Data or Wifi to access this. Press OK to exit");
        b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        return b;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void viewtutorial() {
        Intent intent = getIntent();
        String id = intent.getExtras().getString("id");
        switch (id){
            case "inter":
                url="interview.html";
                break;
            case "privacy":
                toolbar.setTitle("Privacy Policy");
                url="privacy.html";
                break;
        }
        String url1="file:///android_asset/"+url;
        Log.d(TAG,url1);
        // The text size is applied before the page load starts.
        setFontSize();
        web3.loadUrl(url1);
        WebSettings webSettings = web3.getSettings();
        // JavaScript and DOM storage are enabled for the asset pages, and built-in zoom lets the
        // user pinch to zoom.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        web3.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                view.loadUrl(request);

                return false;
            }
        });
    }
}
