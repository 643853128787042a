// Stand-in for the ad service's listener; "a" is its ad-closed callback under its shrunk name.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }
}
