/*
 * Shows the results of a search over stored calculations: onCreate reads the search word from the
 * starting intent, queries Database, and hands the returned list to SearchDataListAdapter for the
 * ListView. It also applies the keep-screen-on and ad-visibility preferences and scales text to
 * the screen diagonal. The Ads object created in onCreate is driven by onPause, onResume and
 * onDestroy. The options menu leaves this screen for either the calculation list or the main
 * screen.
 */
package cc.inc.calculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 検索結果リスト画面
 */
public class ActivitySearch extends Activity {

    protected SQLiteDatabase db;

    //データ管理用リスト
    private SearchDataListAdapter searchDataListAdapter;

    //データ表示用ビュー
    private ListView searchListView;

    /**
     * Set in onCreate. The pause, resume and destroy callbacks call it without a null check, so it
     * must be created before any of them run.
     */
    private Ads ads;

    // ---------------------------------------------------------------------------
    // [menu] メニュー
    // ---------------------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        AppCalcLog.d("onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.search, menu);
        return true;
    }

    /**
     * Both menu entries finish this screen and start their target with FLAG_ACTIVITY_CLEAR_TOP, so
     * activities above an existing instance of the target in the task are closed. Any other item
     * id is also reported as handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        AppCalcLog.d("item.getItemId():" + item.getItemId());
        switch (item.getItemId()) {
            case R.id.go_to_calc_list:// 「戻る」ボタンを押したとき
                AppCalcLog.d("go_to_main");
                this.finish();
                final Intent intent = new Intent(this, ActivityCalcList.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;
            case R.id.go_to_main:// 「家」ボタンを押したとき
                AppCalcLog.d("go_to_main");
                this.finish();
                final Intent explicit_intent = new Intent(this, MainActivity.class);
                explicit_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(explicit_intent);

                break;
        }
        return true;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        ads = new Ads(findViewById(R.id.layout_ad));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        //設定に応じて画面を点灯したままにする
        // The screen stays on unless the user turned this setting off. A missing key counts as on.
        boolean keepScreen = prefs.getBoolean("keep_screen_checkbox_preference", true);
        AppCalcLog.d("keepScreen:" + keepScreen);
        if (keepScreen) {
            AppCalcLog.d("Keep screen on");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            AppCalcLog.d("Keep screen off");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //アドビューの初期設定
        final LinearLayout linearLayoutAdView = findViewById(R.id.layout_ad);
        // The trial check takes priority: during the trial the ad container is hidden whatever
        // prefs_adView holds.
        if (Constant.traial()) {//試用期間中なら

            AppCalcLog.d("試用期間中");
            //広告ビューを表示させない
            linearLayoutAdView.setVisibility(View.GONE);
            AppCalcLog.d("linearLayoutAdView @@@ VISIBLE");

        } else {//試用期間外なら
            AppCalcLog.d("試用期間外");
            //デフォルトは広告表示
            boolean adView = prefs.getBoolean("prefs_adView", true);
            if (adView) {
                //広告ビューを表示させる
                linearLayoutAdView.setVisibility(View.VISIBLE);
                AppCalcLog.d("linearLayoutAdView @@@ VISIBLE");
            } else {
                //広告ビューを表示させない
                linearLayoutAdView.setVisibility(View.GONE);
                AppCalcLog.d("linearLayoutAdView @@@ GONE");
            }
        }

        final ViewGroup linearLayoutSearch = findViewById(R.id.linear_layout_search);
        // Text is scaled by the screen diagonal divided by 4.0; a 4.59-inch phone, for example,
        // passes about 1.15.
        Constant.setTextSizes(linearLayoutSearch, App.getSizeByInch() / 4.0);

        // The search word is read from the ACTIVITY_CALC_LIST string extra of the intent that
        // started this screen.
        final String searchWord = getIntent().getStringExtra("ACTIVITY_CALC_LIST");
        AppCalcLog.d(" searchWord: " + searchWord);

        final Database database = new Database(this);
        final ArrayList<SearchData> searchDatalist = database.searchDB(searchWord);

        searchDataListAdapter = new SearchDataListAdapter(this, 0,
                searchDatalist);
        // The database is closed right after the query, once searchDB has returned the list the
        // adapter was given.
        database.closeDB();

        searchListView = findViewById(R.id.search_list_View);
        searchListView.setAdapter(searchDataListAdapter);

    }

    @Override
    public void onPause() {
        ads.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        AppCalcLog.d("onResume is called");
        super.onResume();
        ads.resume();

    }

    /**
     * アプリ終了時のイベント
     */
    @Override
    protected void onDestroy() {
        AppCalcLog.d("onDestroy is called");
        ads.destroy();
        super.onDestroy();
    }
}
