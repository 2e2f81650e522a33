// Stand-in for Play Billing's SkuDetailsResponseListener (not served).
package f.a.a.a;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
