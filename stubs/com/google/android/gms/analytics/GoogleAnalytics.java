// Stand-in for Google Analytics (not served here): hands out trackers that send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    public static GoogleAnalytics getInstance(final Context context) {
        // Returns a new instance per call, while the real one is a singleton.
        return new GoogleAnalytics();
    }

    public Tracker newTracker(final int configResId) {
        return new Tracker();
    }
}
