// Stand-in for the analytics tracker: send logs the hit with the screen name; nothing leaves the app.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        // The real tracker sends the hit to Analytics instead of to the log.
        Log.i("Tracker", "screen: " + screenName + " hit: " + hit);
    }
}
