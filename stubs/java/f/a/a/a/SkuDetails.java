// Stand-in for Play Billing's SkuDetails (not served): holds the product id it was asked for.
package f.a.a.a;

public final class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
