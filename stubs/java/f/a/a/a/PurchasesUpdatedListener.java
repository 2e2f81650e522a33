// Stand-in for Play Billing's PurchasesUpdatedListener (not served).
package f.a.a.a;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
