// Stand-in for the analytics service: trackers log their hits, and nothing leaves the app.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        // Returns a new object on each call; the real getInstance returns a shared one, and the
        // real newTracker reads its settings from the given resource.
        return new GoogleAnalytics();
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
