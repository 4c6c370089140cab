/*
 * Wraps a banner AdView. The constructor builds it with the application context, picks its size
 * from the screen diagonal, adds it to the given layout and requests an ad at once. pause, resume
 * and destroy pass the host activity's lifecycle on to the ad.
 */
package cc.inc.calculator;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Ads {
    AdView adView;
    LinearLayout layout_ad;
    AdRequest adRequest;

    public Ads(LinearLayout ad) {

        adView = new AdView(App.getContext());

        //  広告設定
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


        if (App.getSizeByInch()<=6) {
            adView.setAdSize(AdSize.BANNER);

        } else {
            adView.setAdSize(AdSize.SMART_BANNER);
        }

        //linearLayoutAdViewに adView追加
        layout_ad = ad;
        layout_ad.addView(adView);

        // 本番用のAD get
        adRequest = new AdRequest.Builder().build();

        // adViewによる読み込み
        adView.loadAd(adRequest);
    }


        public void pause(){
            adView.pause();

        }

        public void resume(){
            adView.resume();

        }

        public void destroy(){
            adView.destroy();

        }
}
