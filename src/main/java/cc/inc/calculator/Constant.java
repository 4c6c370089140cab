/*
 * Holds helpers shared by the screens. traial compares the package's first install time with
 * TRIAL_DAYS. setTextSizes walks a view tree and rescales every TextView it finds.
 */
package cc.inc.calculator;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

public class Constant {

    // 試用期間の日数
    public static final int TRIAL_DAYS = 7;

    /**
     * True while fewer than TRIAL_DAYS have passed since the app was first installed.
     */
    public static boolean traial() {
        final Context context = App.getContext();
        try {
            final long firstInstallTime = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // Example: an install 3 days old gives 3 days < 7 days, so true. At exactly 7 days it
            // is false, because the comparison is strict.
            return System.currentTimeMillis() - firstInstallTime < TimeUnit.DAYS.toMillis(TRIAL_DAYS);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be found, the trial counts as over.
            return false;
        }
    }

    // グループ内の全TextViewの文字サイズを倍率で変える
    public static void setTextSizes(final ViewGroup group, final double factor) {
        for (int i = 0; i < group.getChildCount(); i++) {
            final View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                setTextSizes((ViewGroup) child, factor);
            } else if (child instanceof TextView) {
                final TextView textView = (TextView) child;
                // getTextSize reports pixels, so the new size is set in pixels too: 10 px at
                // factor 1.5 becomes 15 px. Calling this again on the same tree compounds the
                // factor.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textView.getTextSize() * factor));
            }
        }
    }
}
