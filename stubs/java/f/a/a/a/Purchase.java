// Stand-in for Play Billing's Purchase (not served): made only by a flow a test armed with BillingClient.purchaseNextFlowForTest().
package f.a.a.a;

public final class Purchase {
    Purchase(String sku) {
    }
}
