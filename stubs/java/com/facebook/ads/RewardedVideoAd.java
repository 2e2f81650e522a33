// Stand-in for the Facebook Audience Network SDK's RewardedVideoAd (not served): loads at once as a blank ad; no network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** A non-empty id loads (onAdLoaded), an empty one fails (onError); reported on the main looper. */
    public void loadAd(LoadConfig config) {
        listener = config.listener;
        final boolean ok = placementId != null && !placementId.isEmpty();
        post(new Runnable() {
            @Override
            public void run() {
                loaded = ok;
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.onAdLoaded(RewardedVideoAd.this);
                } else {
                    listener.onError(RewardedVideoAd.this, new AdError("Empty placement id"));
                }
            }
        });
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once: reports impression, completed, then closed, on the main looper. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        final RewardedVideoAdListener l = listener;
        if (l != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.onLoggingImpression(RewardedVideoAd.this);
                }
            });
            post(new Runnable() {
                @Override
                public void run() {
                    l.onRewardedVideoCompleted();
                }
            });
            post(new Runnable() {
                @Override
                public void run() {
                    l.onRewardedVideoClosed();
                }
            });
        }
        return true;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static final class LoadConfig {
        final RewardedVideoAdListener listener;

        LoadConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class LoadConfigBuilder {
        private RewardedVideoAdListener listener;

        LoadConfigBuilder() {
        }

        public LoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
