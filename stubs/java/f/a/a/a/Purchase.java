// Stand-in for Play Billing's Purchase (not served): made only by a flow a test armed with BillingClient.purchaseNextFlowForTest().
package f.a.a.a;

public final class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
