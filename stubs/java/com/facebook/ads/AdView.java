// Stand-in for the Facebook Audience Network SDK's banner AdView (not served): a grey "Ad" box of the size's height; no network.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;
    private final int heightPx;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.heightPx = (int) (adSize.height * context.getResources().getDisplayMetrics().density + 0.5f);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightPx, MeasureSpec.EXACTLY));
    }

    public void loadAd() {
        loadAd(buildLoadAdConfig().build());
    }

    /** Loads as a blank ad (see BlankAd). */
    public void loadAd(BlankAd.LoadConfig<AdListener> config) {
        BlankAd.load(this, placementId, config.listener, () -> { });
    }

    public BlankAd.LoadConfigBuilder<AdListener> buildLoadAdConfig() {
        return new BlankAd.LoadConfigBuilder<>();
    }
}
