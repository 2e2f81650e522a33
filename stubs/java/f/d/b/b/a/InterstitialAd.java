// Stand-in for Google Mobile Ads' InterstitialAd (not served): loads at once as a blank ad; b() = loaded; no network.
package f.d.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The listener set at the time the result fires is told (callers may set it after loadAd). */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** A non-empty unit id loads; an empty one fails through onAdFailedToLoad; on the main looper. */
    public void loadAd(AdRequest request) {
        final boolean ok = adUnitId != null && !adUnitId.isEmpty();
        post(new Runnable() {
            @Override
            public void run() {
                loaded = ok;
                if (!ok && listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError("Empty ad unit id"));
                }
            }
        });
    }

    public boolean b() {
        return loaded;
    }

    /** Shows a loaded ad once, then reports it closed (f()) on the main looper. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.f();
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
