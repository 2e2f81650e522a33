// Stand-in for the Facebook Audience Network SDK's RewardedVideoAd (not served): a blank ad; show() reports impression, completed, then closed.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends BlankAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void shown(RewardedVideoAdListener listener) {
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
