// Stand-in for the Facebook SDK (not served here): initialising it does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    /**
     * Does nothing; the real SDK initialises here.
     */
    public static void sdkInitialize(final Context context) {
    }
}
