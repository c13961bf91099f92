package com.my.target.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's interstitial, which no registry here serves: it fetches no ad, and
 * only hands itself to the listener as loaded and logs that the ad of its slot is shown.
 */
public class InterstitialAd {

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd interstitialAd);

        void onNoAd(String reason, InterstitialAd interstitialAd);

        void onClick(InterstitialAd interstitialAd);

        void onDismiss(InterstitialAd interstitialAd);

        void onDisplay(InterstitialAd interstitialAd);

        void onVideoCompleted(InterstitialAd interstitialAd);
    }

    private final int mSlotId;
    private InterstitialAdListener mListener;

    public InterstitialAd(int slotId, Context context) {
        mSlotId = slotId;
    }

    public void setListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    /**
     * Reports onLoad at once, fetching nothing; the SDK fetches first and may call onNoAd.
     */
    public void load() {
        if (mListener != null) {
            mListener.onLoad(this);
        }
    }

    public void show() {
        Log.i("InterstitialAd", "ad of slot " + mSlotId + " shown");
        if (mListener != null) {
            mListener.onDisplay(this);
        }
    }
}
