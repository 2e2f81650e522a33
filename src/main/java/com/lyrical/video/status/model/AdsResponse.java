/*
 * Holds two sets of ad unit ids (plain and fb-prefixed), an in-app product id and the purchase
 * flag as the server sends them. Every value is a String, the flag included, so callers compare it
 * with "true" or "false" instead of reading a boolean; the tests read the public field directly.
 */
package com.lyrical.video.status.model;

/** Ad ids, the in-app id and the purchase flag ("true"/"false") from the server. */
public class AdsResponse {
    public String isPurchased;
    public String bannerAd;
    public String fullpageAd;
    public String nativeAd;
    public String videoAd;
    public String fbBannerAd;
    public String fbFullpageAd;
    public String fbVideoAd;
    public String fbNativeAd;
    public String inappId;

    public String getIsPurchased() {
        return isPurchased;
    }

    public String getBannerAd() {
        return bannerAd;
    }

    public String getFullpageAd() {
        return fullpageAd;
    }

    public String getNativeAd() {
        return nativeAd;
    }

    public String getVideoAd() {
        return videoAd;
    }

    public String getFbBannerAd() {
        return fbBannerAd;
    }

    public String getFbFullpageAd() {
        return fbFullpageAd;
    }

    public String getFbVideoAd() {
        return fbVideoAd;
    }

    public String getFbNativeAd() {
        return fbNativeAd;
    }

    public String getInappId() {
        return inappId;
    }
}
