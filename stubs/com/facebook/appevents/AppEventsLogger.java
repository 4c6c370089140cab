// Stand-in for Facebook's app events logger (not served here): nothing is sent.
package com.facebook.appevents;

import android.app.Application;

public final class AppEventsLogger {
    /**
     * Sends no activation event, unlike the real logger.
     */
    public static void activateApp(final Application application) {
    }
}
