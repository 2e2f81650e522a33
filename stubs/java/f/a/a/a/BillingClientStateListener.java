// Stand-in for Play Billing's BillingClientStateListener (not served).
package f.a.a.a;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
