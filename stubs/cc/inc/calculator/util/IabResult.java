// Stand-in for the in-app billing helper's result (no billing service here); 0 is success.
package cc.inc.calculator.util;

public class IabResult {
    private final int response;

    /**
     * Takes no message, unlike the real result class.
     */
    public IabResult(final int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
