/*
 * Sets up the game screen: hides the navigation and status bars, loads the layout, puts the start
 * fragment into the top container on a fresh start, then asks for a full-screen ad. From there the
 * fragments swap each other in and out of the top and main containers. The activity only hosts
 * them and owns the ad check.
 */
package com.dorridex.cards.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import com.dorridex.cards.R;
import com.dorridex.cards.fragment.StartTopFragment;
import com.dorridex.cards.util.AdManager;
import com.my.target.ads.InterstitialAd;

import java.util.Calendar;

public class GameActivity extends FragmentActivity {
    private AdManager mAdManager;
    Fragment mStartTopFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before initAd, which reads and writes the stored day through it.
        mAdManager = new AdManager(this);
        // Below API 19 the immersive sticky flag does not exist, so only the navigation bar is
        // hidden there.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game);
        // After recreation the fragment manager has restored the top fragment, so none is added.
        mStartTopFrag = getSupportFragmentManager().findFragmentById(R.id.top_container);
        if (mStartTopFrag == null) {
            mStartTopFrag = new StartTopFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.top_container, mStartTopFrag)
                    .commit();
        }
        initAd();
    }


    private void initAd() {
        // Only the day of the month is compared. A launch on the 5th followed by the next launch
        // on the 5th of a later month shows no ad, while any other change of day does.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (day != mAdManager.getDay()) {
            // The day is recorded before the ad loads. If no ad arrives (onNoAd does nothing),
            // there is no second attempt until the day changes.
            mAdManager.setDay(day);
            final InterstitialAd interstitialAd = new InterstitialAd(171189, this);
            interstitialAd.setListener(new InterstitialAd.InterstitialAdListener() {
                @Override
                public void onLoad(InterstitialAd interstitialAd) {
                    // The ad is shown as soon as it has loaded, with no further condition.
                    interstitialAd.show();
                }

                @Override
                public void onNoAd(String reason, InterstitialAd interstitialAd) {

                }

                @Override
                public void onClick(InterstitialAd interstitialAd) {

                }

                @Override
                public void onDismiss(InterstitialAd interstitialAd) {

                }

                @Override
                public void onDisplay(InterstitialAd interstitialAd) {

                }

                @Override
                public void onVideoCompleted(InterstitialAd interstitialAd) {

                }
            });
            interstitialAd.load();
        }
    }
}
