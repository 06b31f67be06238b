// Stand-in for Google's ad SDK, which is not served here: the banner size that AdsUtil asks for.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
