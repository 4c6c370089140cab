// Stand-in for Google Mobile Ads' banner view (no ad service here): a solid grey placeholder at
// the size of its AdSize that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    public AdView(final Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }

    public void setAdUnitId(final String adUnitId) {
    }

    public void setAdSize(final AdSize size) {
        final float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(
                size.width < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (size.width * density),
                (int) (size.height * density)));
    }

    /**
     * Requests no ad, unlike the real view, so only the grey box shows.
     */
    public void loadAd(final AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
