// Stand-in for the ad service's listener, with its ad-closed callback.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
