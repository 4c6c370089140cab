// Stand-in for the in-app billing helper's inventory (no billing service here): it holds no
// purchase.
package cc.inc.calculator.util;

public class Inventory {
    public Purchase getPurchase(final String sku) {
        // Null for every sku, unlike the real inventory lookup.
        return null;
    }
}
