// Stand-in for Google Analytics' tracker (not served here): it tracks nothing.
package com.google.android.gms.analytics;

public final class Tracker {
}
