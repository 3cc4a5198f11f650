// Stand-in for the app store's billing (payment) service, which no registry serves and which
// cannot run here. It never charges anything: every order is answered "unpaid", so no purchase is
// ever granted.
package standin.billing;

import android.app.Activity;

public final class Billing {

    public static final int PAID = 0;
    public static final int UNPAID = 1;

    private Billing() {
    }

    /**
     * Hands an order to the store and answers on the activity's main thread. Always UNPAID.
     */
    public static void pay(Activity activity, String orderId, String productName, double price, PayListener listener) {
        activity.runOnUiThread(() -> listener.onResult(UNPAID, orderId));
    }

    public interface PayListener {
        void onResult(int code, String orderId);
    }
}
