/*
 * Shows the interstitial ad it was built with as soon as the ad library reports a load, checking
 * isLoaded first.
 */
package com.lanlevan.gazeteler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class GazetelinkAdlistener extends AdListener {
    private InterstitialAd interstitialAd;

    public GazetelinkAdlistener(InterstitialAd interstitialAd){
        this.interstitialAd = interstitialAd;

    }

    @Override
    public void onAdLoaded() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
