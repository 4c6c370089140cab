/*
 * Shows the preference screen built from R.xml.preferences, which keeps its values in the default
 * shared preferences.
 */
package cc.inc.calculator;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * 設定画面
 */
public class ActivitySettings extends PreferenceActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
