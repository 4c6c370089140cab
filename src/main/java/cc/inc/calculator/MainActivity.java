/*
 * Runs the calculator screen. Pressing = reads the formula text and normalises it with the
 * separator and decimal point stored in pref_calculator. It then evaluates strictly left to right
 * with no operator precedence, shows the formatted result, and saves the typed formula and the
 * result through Database. The options menu opens the saved list or the settings screen. Input
 * that fails shows the error string and stores nothing.
 */
package cc.inc.calculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * 計算画面
 */
public class MainActivity extends Activity {

    private EditText formulaText;
    private TextView resultText;

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.go_to_calc_list:
                startActivity(new Intent(this, ActivityCalcList.class));
                return true;
            case R.id.go_to_settings:
                startActivity(new Intent(this, ActivitySettings.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        formulaText = findViewById(R.id.formula);
        resultText = findViewById(R.id.result);
        findViewById(R.id.equal).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                equal();
            }
        });
    }

    // 「=」: 式を左から順に計算し、結果を表示して保存する
    private void equal() {
        final SharedPreferences prefs = getSharedPreferences("pref_calculator", MODE_PRIVATE);
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(prefs.getString("prefs_separator", ",").charAt(0));
        symbols.setDecimalSeparator(prefs.getString("prefs_point", ".").charAt(0));
        final String formula = formulaText.getText().toString();
        // Grouping separators are dropped and the decimal separator becomes a period; the split
        // then keeps each operator as its own token. With separator . and point , the text
        // 1.000,5+2*2 gives 1000.5, +, 2, *, 2.
        final String[] tokens = formula.replace(String.valueOf(symbols.getGroupingSeparator()), "")
                .replace(symbols.getDecimalSeparator(), '.').split("(?<=[-+*/])|(?=[-+*/])");
        final String result;
        try {
            BigDecimal value = new BigDecimal(tokens[0]);
            // Tokens alternate number, operator, number: 1000.5 + 2 is 1002.5, and times 2 is
            // 2005. A trailing operator indexes past the array, and a doubled one puts an operator
            // where a number must parse; both land in the catch.
            for (int i = 1; i < tokens.length; i += 2) {
                final BigDecimal number = new BigDecimal(tokens[i + 1]);
                switch (tokens[i]) {
                    case "+": value = value.add(number); break;
                    case "-": value = value.subtract(number); break;
                    case "*": value = value.multiply(number); break;
                    // Any other operator divides. DECIMAL64 rounds to 16 significant digits, so a
                    // quotient like 1/3 does not throw, while division by zero still throws
                    // ArithmeticException.
                    default: value = value.divide(number, MathContext.DECIMAL64);
                }
            }
            // Keeps at most ten decimals and prints with the stored symbols: 2005 becomes 2.005
            // with a period separator, and 3.5 becomes 3,5 with a comma point.
            result = new DecimalFormat("#,##0.##########", symbols).format(value);
        } catch (NumberFormatException | ArithmeticException | ArrayIndexOutOfBoundsException e) {
            resultText.setText(R.string.error);
            return;
        }
        resultText.setText(result);
        // The raw typed text is saved, not the normalised tokens, so the list shows the original
        // separators.
        final Database database = new Database(this);
        database.insertDB(formula, result);
        database.closeDB();
    }
}
