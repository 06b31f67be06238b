// Stand-in for Google's ad SDK, which is not served here: a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code that every load reports: there is no ad server. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
