// Stand-in for the ad service: a plain stand-in that shows no ad and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Empty here; the real call initializes the ads SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
