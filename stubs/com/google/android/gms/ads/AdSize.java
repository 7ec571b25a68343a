// Stand-in for the AdMob SDK (play-services-ads), which is not served: there is no ad service here.
package com.google.android.gms.ads;

public final class AdSize {
    /** A banner as wide as the screen. */
    public static final AdSize SMART_BANNER = new AdSize();
}
