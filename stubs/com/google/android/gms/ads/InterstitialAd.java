// Stand-in for the ad service's interstitial: a load is ready at once with an empty ad, reaching no
// network; show displays nothing, logs under tag "InterstitialAd" and closes the ad at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Real ads become loaded only after a network load.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Log.i("InterstitialAd", "shown: " + adUnitId);
        if (adListener != null) {
            // The real ad calls this only when the user dismisses it.
            adListener.onAdClosed();
        }
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
