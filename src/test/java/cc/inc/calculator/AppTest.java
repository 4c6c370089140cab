/*
 * Checks under Robolectric what App stores at start and after a billing inventory arrives, and
 * that AppCalcLog writes only errors. inventory calls App's inventory listener directly with a
 * chosen outcome and a set of bought skus. flags reads the default shared preferences, where
 * purchase flags land.
 */
package cc.inc.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import cc.inc.calculator.util.IabResult;
import cc.inc.calculator.util.Inventory;
import cc.inc.calculator.util.Purchase;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static SharedPreferences flags() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    // Hands App's listener what a billing service would answer; only tests buy anything.
    static void inventory(final boolean success, final String... bought) {
        ((App) RuntimeEnvironment.getApplication()).mGotInventoryListener.onQueryInventoryFinished(
                new IabResult(success ? 0 : 6), new Inventory() {
                    @Override
                    public Purchase getPurchase(final String sku) {
                        // Returns a Purchase only for skus listed in bought, and null for the
                        // rest.
                        return Arrays.asList(bought).contains(sku) ? new Purchase() : null;
                    }
                });
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void startStoresTheLocalesSeparatorAndPoint() {
        final SharedPreferences prefs = App.getContext().getSharedPreferences("pref_calculator", Context.MODE_PRIVATE);
        // Under the German locale the grouping separator is a period and the decimal point a
        // comma; the test expects both in pref_calculator.
        assertEquals(".", prefs.getString("prefs_separator", null));
        assertEquals(",", prefs.getString("prefs_point", null));
    }

    @Test
    public void startWithTheStandInBuysNothing() {
        // An empty map shows that start wrote no purchase flag when nothing was bought.
        assertTrue(flags().getAll().isEmpty());
    }

    @Test
    public void eachPurchaseTurnsOnlyItsFlagFalse() {
        inventory(true, "set_max_digit");
        // Exactly one entry proves that unbought skus leave their flags absent rather than writing
        // true.
        assertEquals("{prefs_digits=false}", flags().getAll().toString());
        inventory(true, "removingads", "search");
        assertEquals(false, flags().getBoolean("prefs_adView", true));
        assertEquals(false, flags().getBoolean("prefs_search", true));
    }

    @Test
    public void failedQueryChangesNothing() {
        inventory(false, "removingads", "set_max_digit", "search");
        assertTrue(flags().getAll().isEmpty());
    }

    @Test
    public void onlyErrorsAreLoggedWithClassMethodLineTag() {
        AppCalcLog.d("log-test");
        AppCalcLog.i("log-test");
        // The extra frame stands for the one Android's runtime adds, so the tag names this test.
        logError();
        final List<ShadowLog.LogItem> logs = ShadowLog.getLogs().stream()
                .filter(log -> log.msg.equals("log-test")).collect(Collectors.toList());
        // Filtering on the message keeps other log output out; a single item means d and i wrote
        // nothing.
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        // The pattern accepts any line number, so moving the call does not break the test.
        assertTrue(logs.get(0).tag, logs.get(0).tag.matches("AppTest#onlyErrorsAreLoggedWithClassMethodLineTag:\\d+"));
    }

    private static void logError() {
        AppCalcLog.e("log-test");
    }
}
