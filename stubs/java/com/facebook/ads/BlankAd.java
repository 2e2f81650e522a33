// Stand-in for the Facebook Audience Network SDK (not served): what its ads share. No network: an ad with a
// non-empty id loads at once as a blank ad, an empty id fails; callbacks are reported on the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class BlankAd<L extends AdListener> implements Ad {
    private final String placementId;
    private L listener;
    private boolean loaded;

    BlankAd(String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder<L> buildLoadAdConfig() {
        return new LoadConfigBuilder<>();
    }

    public void loadAd(LoadConfig<L> config) {
        listener = config.listener;
        load(this, placementId, listener, () -> loaded = true);
    }

    static void load(Ad ad, String placementId, AdListener listener, Runnable onLoaded) {
        boolean ok = placementId != null && !placementId.isEmpty();
        post(() -> {
            if (ok) {
                onLoaded.run();
            }
            if (listener != null && ok) {
                listener.onAdLoaded(ad);
            } else if (listener != null) {
                listener.onError(ad, new AdError("Empty placement id"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once: its show callbacks are reported on the main looper. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        L l = listener;
        if (l != null) {
            post(() -> shown(l));
        }
        return true;
    }

    abstract void shown(L listener);

    /** Drops the ad: it no longer shows. */
    public void destroy() {
        loaded = false;
        listener = null;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static final class LoadConfig<L extends AdListener> {
        final L listener;

        LoadConfig(L listener) {
            this.listener = listener;
        }
    }

    public static final class LoadConfigBuilder<L extends AdListener> {
        private L listener;

        public LoadConfigBuilder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig<L> build() {
            return new LoadConfig<>(listener);
        }
    }
}
