/*
 * Splash screen that fills a progress bar in steps on a background thread, then opens Dashboard
 * and closes itself. The waiting happens off the main thread, so the screen can still draw during
 * the pauses.
 */
package com.fentatia.LearnNodeJS;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {

    private ProgressBar mProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        mProgress = findViewById(R.id.myprogressbar);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Start lengthy operation in a background thread
                doWork();
                startApp();
                finish();
            }
        }).start();
    }

    private void doWork() {

        // Runs three times with progress 0, 30 and 60, and 90 ends the loop. Each step comes after
        // a one-second sleep, so the splash lasts about three seconds and the bar never reaches
        // 90.
        for (int progress=0; progress<80; progress+=30) {
            try {
                    Thread.sleep(1000);
                    mProgress.setProgress(progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void startApp() {
        // Called from the background thread after doWork; Dashboard is started and this screen
        // finished, so back does not return to it.
        Intent intent = new Intent(SplashScreen.this, Dashboard.class);
        startActivity(intent);
        finish();
    }
}
