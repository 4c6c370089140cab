/*
 * Holds one saved row's formula and result, which SearchDataListAdapter reads directly from the
 * fields.
 */
package cc.inc.calculator;

/**
 * 保存された計算ひとつ
 */
public class SearchData {
    final String formula;
    final String result;

    public SearchData(final String formula, final String result) {
        this.formula = formula;
        this.result = result;
    }
}
