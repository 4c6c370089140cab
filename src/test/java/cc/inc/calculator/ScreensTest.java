/*
 * Drives the screens end to end under Robolectric. It saves rows through Database, starts the
 * trial by setting the package's first install time to now, follows each started Intent into a
 * freshly built activity, and reads lists back as formula=result strings. The tests cover
 * left-to-right evaluation with locale separators, errors, the search lock, ad hiding, the
 * keep-screen setting, menu navigation, banner width by screen size and nested text scaling.
 */
package cc.inc.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static void save(final String... formulaAndResult) {
        final Database database = new Database(App.getContext());
        // Arguments come in formula, result pairs; an odd count throws on the missing last result.
        for (int i = 0; i < formulaAndResult.length; i += 2) {
            database.insertDB(formulaAndResult[i], formulaAndResult[i + 1]);
        }
        database.closeDB();
    }

    private static void startTrial() {
        final Context app = App.getContext();
        // An install time of now makes traial() true for the next TRIAL_DAYS days.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis();
    }

    private static <T extends Activity> T next(final Activity from, final Class<T> expected) {
        // Consumes the Intent this activity started, and checks its target before anything is
        // built.
        final Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so onCreate work such as the list query is done
        // when get returns.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static ActivitySearch search(final String word) {
        return Robolectric.buildActivity(ActivitySearch.class,
                new Intent(App.getContext(), ActivitySearch.class).putExtra("ACTIVITY_CALC_LIST", word)).setup().get();
    }

    private static List<String> formulas(final Activity activity, final int listId) {
        final ListAdapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
        final List<String> formulas = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row each time.
            final View row = adapter.getView(i, null, null);
            formulas.add(((TextView) row.findViewById(android.R.id.text1)).getText() + "="
                    + ((TextView) row.findViewById(android.R.id.text2)).getText());
        }
        return formulas;
    }

    private static String equal(final MainActivity main, final String formula) {
        ((EditText) main.findViewById(R.id.formula)).setText(formula);
        main.findViewById(R.id.equal).performClick();
        return ((TextView) main.findViewById(R.id.result)).getText().toString();
    }

    private static boolean keepsScreenOn(final Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private static int adVisibility() {
        // Each call builds a new search screen, so the result reflects the flags and trial state
        // at that moment.
        return search(null).findViewById(R.id.layout_ad).getVisibility();
    }

    private static int bannerWidth() {
        return ((ViewGroup) search(null).findViewById(R.id.layout_ad)).getChildAt(0).getLayoutParams().width;
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void calculatorChainsFromTheLeftAndSavesIntoTheList() {
        final Context app = App.getContext();
        final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // With German symbols 1.000,5 is 1000.5; adding 2 gives 1002.5, then times 2 gives 2005,
        // shown as 2.005.
        assertEquals("2.005", equal(main, "1.000,5+2*2"));
        assertEquals("3,5", equal(main, "7/2"));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.go_to_calc_list));
        // Newest row first, each formula kept as typed.
        assertEquals(Arrays.asList("7/2=3,5", "1.000,5+2*2=2.005"),
                formulas(next(main, ActivityCalcList.class), R.id.calc_list_View));
    }

    @Test
    public void unreadableFormulaOrDivisionByZeroShowsErrorAndSavesNothing() {
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // 1/0 throws ArithmeticException. An empty text, a trailing operator, a doubled operator
        // and 1e fail to parse or index. The assertion message names the formula that failed.
        for (final String formula : new String[]{"1/0", "", "1+", "2**3", "1e"}) {
            assertEquals(formula, main.getString(R.string.error), equal(main, formula));
        }
        // The table stays empty, so no failed formula reached insertDB.
        assertTrue(new Database(main).searchDB(null).isEmpty());
    }

    @Test
    public void searchIsLockedUntilBoughtOrDuringTheTrial() {
        save("12+3", "15", "4*5", "20");
        // No flag is set and the trial was not started, so the button starts disabled.
        assertFalse(Robolectric.setupActivity(ActivityCalcList.class).findViewById(R.id.search_button).isEnabled());
        AppTest.inventory(true, "search");
        final ActivityCalcList list = Robolectric.setupActivity(ActivityCalcList.class);
        ((EditText) list.findViewById(R.id.search_word)).setText("15");
        // The word 15 matches only the 12+3=15 row.
        assertTrue(list.findViewById(R.id.search_button).performClick());
        assertEquals(Arrays.asList("12+3=15"), formulas(next(list, ActivitySearch.class), R.id.search_list_View));

        // Clearing the flags locks search again, so only the trial can enable it after this.
        AppTest.flags().edit().clear().commit();
        startTrial();
        assertTrue(Robolectric.setupActivity(ActivityCalcList.class).findViewById(R.id.search_button).isEnabled());
    }

    @Test
    public void searchListsTheCalculationsHoldingTheWordNewestFirst() {
        save("1+1", "2", "2*6", "12", "3+4", "7");
        // %2% matches 1+1=2 through its result and 2*6=12 through both fields, but not 3+4=7;
        // newest first puts 2*6 ahead.
        assertEquals(Arrays.asList("2*6=12", "1+1=2"), formulas(search("2"), R.id.search_list_View));
        assertEquals(3, formulas(search(null), R.id.search_list_View).size());
    }

    @Test
    public void adContainerIsHiddenDuringTheTrialOrOnceBought() {
        assertEquals(View.VISIBLE, adVisibility());
        AppTest.inventory(true, "removingads");
        assertEquals(View.GONE, adVisibility());
        AppTest.flags().edit().clear().commit();
        startTrial();
        assertEquals(View.GONE, adVisibility());
    }

    @Test
    public void clearedKeepScreenSettingLetsTheSearchScreenTurnOff() {
        // While the setting is untouched, the search screen keeps the screen on.
        assertTrue(keepsScreenOn(search(null)));
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.go_to_settings));
        ((CheckBoxPreference) next(main, ActivitySettings.class).findPreference("keep_screen_checkbox_preference"))
                .setChecked(false);
        assertFalse(keepsScreenOn(search(null)));
    }

    @Test
    public void searchMenuGoesToTheListOrHome() {
        final ActivitySearch search = search("1");
        search.onOptionsItemSelected(new RoboMenuItem(R.id.go_to_calc_list));
        next(search, ActivityCalcList.class);
        search.onOptionsItemSelected(new RoboMenuItem(R.id.go_to_main));
        next(search, MainActivity.class);
    }

    @Test
    @Config(qualifiers = "w480dp-h640dp-mdpi")
    public void bannerUpToSixInches() {
        // 480 by 640 dp at mdpi is 3 by 4 inches at 160 dpi, so the diagonal is 5 inches.
        assertEquals(5.0, App.getSizeByInch(), 0.01);
        // At mdpi the density is 1, so the 320 dp banner is 320 px wide.
        assertEquals(320, bannerWidth());
    }

    @Test
    @Config(qualifiers = "w960dp-h1280dp-mdpi")
    public void smartBannerAboveSixInches() {
        // 960 by 1280 dp is 6 by 8 inches, a 10 inch diagonal, which gets the full-width banner.
        assertEquals(10.0, App.getSizeByInch(), 0.01);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bannerWidth());
    }

    @Test
    public void setTextSizesScalesTextTwoGroupsDeep() {
        final Context app = App.getContext();
        final LinearLayout outer = new LinearLayout(app);
        final LinearLayout inner = new LinearLayout(app);
        final TextView text = new TextView(app);
        // The size is set in pixels so it reads back as 10 at any density. The nested layout shows
        // that the scaling recurses: 10 × 1.5 = 15.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
        inner.addView(text);
        outer.addView(inner);
        Constant.setTextSizes(outer, 1.5);
        assertEquals(15, text.getTextSize(), 0.01);
    }
}
