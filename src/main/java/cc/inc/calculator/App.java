/*
 * Runs once when the process starts. It stores the application context for static access,
 * initialises Facebook and Google Analytics, and records the locale's grouping separator and
 * decimal point in the pref_calculator preferences. While prefs_adView is still true, it also
 * checks Google Play for earlier purchases. That check runs in two asynchronous steps, startSetup
 * and then queryInventoryAsync, and its listener turns owned products into false values for
 * prefs_adView, prefs_digits and prefs_search in the default preferences. getSizeByInch gives
 * other classes the screen diagonal and depends on the context stored here.
 */
package cc.inc.calculator;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cc.inc.calculator.util.IabHelper;
import cc.inc.calculator.util.IabResult;
import cc.inc.calculator.util.Inventory;
import cc.inc.calculator.util.Purchase;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.text.DecimalFormat;
import java.util.Locale;

public class App extends Application {

    /**
     * Set at the start of onCreate. Until then getContext returns null and getSizeByInch cannot
     * run.
     */
    private static Context sContext;

    // googleaccess start
    private IabHelper mHelper;
    /**
     * Runs when the inventory query completes. It only writes preference flags and never reads
     * them, so a product missing from the inventory leaves its flag untouched.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener
            = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {

            //既に購入済みアイテムの取得が完了した際に呼ばれる
            AppCalcLog.d("IAB:::::購入済みアイテムの取得完了");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                //購入済みアイテムの取得に失敗した際の処理
                AppCalcLog.d("IAB:::::購入済みアイテムの取得失敗");
            } else {
                //購入済みアイテムの取得に成功した時の処理
                AppCalcLog.d("IAB:::::購入済みアイテムの取得成功");

                //購入済み広告商品の有無を調べる
                Purchase removingads = inventory.getPurchase("removingads");
                // Each owned product commits its own edit. commit is synchronous, so the flag is
                // stored before the next product is checked.
                if (removingads != null) {
                    AppCalcLog.d("IAB:::::広告商品を購入済みです。");

                    //広告商品を購入済みだったら広告非表示に設定
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("prefs_adView", false);
                    editor.commit();

                }

                //購入済み桁数設定商品の有無を調べる
                Purchase digit = inventory.getPurchase("set_max_digit");
                if (digit != null) {
                    AppCalcLog.d("IAB:::::桁数設定商品を購入済みです。");

                    //桁数設定なしに設定
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("prefs_digits", false);
                    editor.commit();
                }

                //購入済み検索ボタン商品の有無を調べる
                Purchase search = inventory.getPurchase("search");
                if (search != null) {
                    AppCalcLog.d("IAB:::::検索ボタン商品を購入済みです。");

                    //検索ボタンの設定を購入済みに設定
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("prefs_search", false);
                    editor.commit();
                }
            }

        }
    };
    // googleaccess end

    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;

        //以下はfacebookanalyticsのための初期化
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        //起動時にロケールからセパレータを設定
        final Locale locale = Locale.getDefault();
        AppCalcLog.d("ロケールは" + locale.toString());
        // Formatting a fixed number in the default locale yields the symbols by position. In a US
        // locale 543210.9 becomes 543,210.9, so index 3 is the grouping separator and index 7 the
        // decimal point. A German locale gives 543.210,9, and the same indices pick '.' and ','.
        // This relies on three-digit grouping and one-character symbols.
        String str = new DecimalFormat("#,###.#").format(543210.9);
        AppCalcLog.d("ロケールでの数値の表示フォーマットを設定:str:" + str);
        final char separator = str.charAt(3);
        final char point = str.charAt(7);
        AppCalcLog.d(" 数値の表示フォーマットを設定:separator:" + separator + "☆☆☆");
        AppCalcLog.d(" 数値の表示フォーマットを設定:point:" + point + "☆☆☆");
        // These values go to the named pref_calculator file, not to the default preferences that
        // hold the purchase flags.
        SharedPreferences prefs = getSharedPreferences("pref_calculator", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        AppCalcLog.d("Editor:editor");
        editor.putString("prefs_separator", String.valueOf(separator));
        editor.putString("prefs_point", String.valueOf(point));
        editor.commit();

        tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker);

        //googleのアプリ内課金
        boolean adView = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("prefs_adView", true);
        if (adView) {
            AppCalcLog.d("ＡＰＰ：課金確認中");
            // googleaccess start
            try {
                googleBillingAccess();
            } catch (NullPointerException e) {
                AppCalcLog.e("GOOGLE課金アクセス中のぬるぽーえらーーーーーーーーーー");
            }
            // googleaccess end

        } else {
            AppCalcLog.d("ＡＰＰ：課金済み");
        }

    }

    // googleaccess start
    private void googleBillingAccess() {
        // mHelperの初期化
        mHelper = new IabHelper(this, "test");

        //セットアップ開始
        mHelper.startSetup(new
                                   IabHelper.OnIabSetupFinishedListener() {
                                       public void onIabSetupFinished(IabResult result) {
                                           AppCalcLog.d("IAB:セットアップ完了");
                                           //セットアップ完了
                                           //セットアップが失敗した場合の処理
                                           if (!result.isSuccess()) {
                                               AppCalcLog.d("IAB:セットアップ失敗");
                                           } else {
                                               //セットアップに成功した場合の処理
                                               //mHelperがnullでないことを確認
                                               if (mHelper != null) {
                                                   //購入済みアイテムの取得を開始
                                                   AppCalcLog.d("TAG:セットアップ成功。購入済みアイテムを取得する");
                                                   mHelper.queryInventoryAsync(mGotInventoryListener);
                                               }
                                           }
                                       }
                                   });
    }
    // googleaccess end

    public static Context getContext() {
        return sContext;
    }

    /**
     * Computes the diagonal in inches from the pixel counts divided by the density of each axis. A
     * 1080x1920 screen at 480 dpi is 2.25 by 4 inches, giving sqrt(5.0625 + 16), about 4.59.
     * sContext must already be set.
     */
    public static final double getSizeByInch() {
        final DisplayMetrics metrics = new DisplayMetrics();
        final WindowManager winMan = (WindowManager) sContext.getSystemService(Context.WINDOW_SERVICE);
        winMan.getDefaultDisplay().getMetrics(metrics);

        final int widthPx = metrics.widthPixels;
        final int heightPx = metrics.heightPixels;


        final float xdpi = metrics.xdpi;
        final float ydpi = metrics.ydpi;


        final float widthIn = widthPx / xdpi;
        final float heightIn = heightPx / ydpi;

        return Math.sqrt(widthIn * widthIn + heightIn * heightIn);
    }

}
