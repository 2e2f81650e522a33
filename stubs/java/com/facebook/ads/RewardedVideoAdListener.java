// Stand-in for the Facebook Audience Network SDK's RewardedVideoAdListener (not served): adds completed and closed.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
