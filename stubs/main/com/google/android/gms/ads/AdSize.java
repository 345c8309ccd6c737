/*
 * Stand-in for Google Mobile Ads' AdSize (the ads SDK is not served here): only the size that
 * AndroidLauncher asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /** Full screen width, 50 dp high, as a phone's smart banner is. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
