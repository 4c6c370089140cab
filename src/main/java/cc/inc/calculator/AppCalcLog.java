/*
 * The error overloads look up their tag from the current thread's stack, so each error message
 * costs one stack capture.
 */
package cc.inc.calculator;

import android.util.Log;

import java.util.regex.Pattern;

// e はエラーログとして常に出力し、d と i は何も出力しない
public class AppCalcLog {

    public static void e(final String msg) {
        Log.e(getTag(), msg);
    }

    public static void e(final String msg, final Throwable t) {
        Log.e(getTag(), msg, t);
    }

    public static void d(final String msg) {
    }


    public static void i(final String msg) {
    }


    // 呼び出し元のクラス名#メソッド名:行番号 をタグにする
    private static String getTag() {
        // Index 4 skips the runtime's own capture frames plus getTag and e, so it lands on the
        // code that called e. Adding another call layer between e and getTag would name the wrong
        // frame.
        final StackTraceElement trace = Thread.currentThread().getStackTrace()[4];
        final String cla = trace.getClassName();

        final Pattern pattern = Pattern.compile("[\\.]+");
        final String[] splitedStr = pattern.split(cla);
        final String simpleClass = splitedStr[splitedStr.length - 1];

        final String mthd = trace.getMethodName();
        final int line = trace.getLineNumber();
        return simpleClass + "#" + mthd + ":" + line;
    }
}
