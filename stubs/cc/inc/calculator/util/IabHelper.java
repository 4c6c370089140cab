// Stand-in for the in-app billing helper (no billing service here): setup succeeds and the
// inventory it returns holds no purchase, so nothing is ever bought.
package cc.inc.calculator.util;

import android.content.Context;

public class IabHelper {
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public IabHelper(final Context context, final String base64PublicKey) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(0));
    }

    /**
     * Answers at once with success and no purchases, instead of querying the store.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(0), new Inventory());
    }
}
