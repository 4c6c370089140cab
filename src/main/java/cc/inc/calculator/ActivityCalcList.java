/*
 * Shows every saved calculation, newest first, and passes the typed word on to the search screen.
 * The list is read once in onCreate through a short-lived Database that is closed before the
 * adapter is set, so rows saved while this screen stays open do not appear until it is rebuilt.
 */
package cc.inc.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 計算リスト画面
 */
public class ActivityCalcList extends Activity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_list);

        final Database database = new Database(this);
        // A null word turns the LIKE pattern into %%, which matches every row.
        final ArrayList<SearchData> calcList = database.searchDB(null);
        database.closeDB();
        ((ListView) findViewById(R.id.calc_list_View)).setAdapter(new SearchDataListAdapter(this, 0, calcList));

        final EditText searchWord = findViewById(R.id.search_word);
        final Button searchButton = findViewById(R.id.search_button);
        // 検索は購入済み(prefs_search が false)か試用期間中だけ使える
        final boolean search = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prefs_search", true);
        // prefs_search is true when unset, so with no purchase recorded the button depends on
        // traial() alone.
        searchButton.setEnabled(!search || Constant.traial());
        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                final Intent intent = new Intent(ActivityCalcList.this, ActivitySearch.class);
                intent.putExtra("ACTIVITY_CALC_LIST", searchWord.getText().toString());
                startActivity(intent);
            }
        });
    }
}
