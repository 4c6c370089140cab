// Stand-in for Google Mobile Ads' banner sizes (not served here), in dp; -1 is the full width.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    /**
     * Height is fixed at 50 here; the real smart banner's height adapts to the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int width;
    final int height;

    private AdSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }
}
