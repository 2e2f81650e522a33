// Stand-in for Play Billing's BillingClient (not served): connects at once, answers queries, and every flow ends unpaid.
package f.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    private static volatile boolean purchaseNextFlow;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: the next billing flow (of any client) ends OK with one Purchase; then it resets. */
    public static void purchaseNextFlowForTest() {
        purchaseNextFlow = true;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        ready = true;
        post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Answers OK with one SkuDetails per id asked, on the main looper. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
            }
        });
    }

    /** Ends with USER_CANCELED and no purchases (unless a test called purchaseNextFlowForTest), told on the main looper. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        boolean paid = purchaseNextFlow;
        purchaseNextFlow = false;
        final BillingResult result = new BillingResult(paid ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED);
        String sku = params.skuDetails == null ? null : params.skuDetails.getSku();
        final List<Purchase> purchases = paid ? Collections.singletonList(new Purchase(sku)) : null;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onPurchasesUpdated(result, purchases);
                }
            });
        }
        return result;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
