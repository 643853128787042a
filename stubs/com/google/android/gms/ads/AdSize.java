// Stand-in for the ad service's sizes; "a" is the banner size under its shrunk name.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize a = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
