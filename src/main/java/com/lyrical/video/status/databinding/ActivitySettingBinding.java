/*
 * Collects the settings screen's views: a toolbar, the ad and banner containers, two text views
 * and ten buttons. bind looks up each by id through ViewBindings.find, casts the root to
 * LinearLayout and passes everything to the private constructor; inflate creates the layout with
 * no parent and then calls bind. Callers reach the views through the public final fields and pass
 * getRoot to setContentView.
 */
package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanmefen.magical.lyricallyvideostatus.R;

/** View binding of res/layout/activity_setting.xml, written by hand in the form of a generated one. */
public final class ActivitySettingBinding {
    /**
     * bind casts the given root to this type, so the layout's root element must be a LinearLayout
     * or the cast throws.
     */
    private final LinearLayout rootView;

    public final FrameLayout adLayout;
    public final LinearLayout bannerContainer;
    /**
     * A TextView, unlike the buttons beside it, so it takes text rather than clicks.
     */
    public final TextView cacheSizeText;
    public final Button clearCacheButton;
    public final Button contactButton;
    public final Button freeAppButton;
    public final Button myCreationButton;
    public final Button privacyButton;
    public final Button purchaseButton;
    public final Button rateButton;
    public final Button shareButton;
    public final Button termsButton;
    public final Button testButton;
    public final Toolbar toolbar;
    public final TextView versionText;

    /**
     * Ten of the parameters are Buttons; they are matched by position only, so a swapped pair in
     * bind would compile yet store each button in the other's field.
     */
    private ActivitySettingBinding(LinearLayout rootView,
            FrameLayout adLayout,
            LinearLayout bannerContainer,
            TextView cacheSizeText,
            Button clearCacheButton,
            Button contactButton,
            Button freeAppButton,
            Button myCreationButton,
            Button privacyButton,
            Button purchaseButton,
            Button rateButton,
            Button shareButton,
            Button termsButton,
            Button testButton,
            Toolbar toolbar,
            TextView versionText) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.bannerContainer = bannerContainer;
        this.cacheSizeText = cacheSizeText;
        this.clearCacheButton = clearCacheButton;
        this.contactButton = contactButton;
        this.freeAppButton = freeAppButton;
        this.myCreationButton = myCreationButton;
        this.privacyButton = privacyButton;
        this.purchaseButton = purchaseButton;
        this.rateButton = rateButton;
        this.shareButton = shareButton;
        this.termsButton = termsButton;
        this.testButton = testButton;
        this.toolbar = toolbar;
        this.versionText = versionText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false leaves the tree detached, so the
        // root's layout_ attributes are not applied as layout parameters.
        return bind(inflater.inflate(R.layout.activity_setting, null, false));
    }

    /**
     * Any view whose subtree holds these ids can be passed; the lookups do not depend on one
     * another, so their order is free.
     */
    public static ActivitySettingBinding bind(View rootView) {
        FrameLayout adLayout = find(rootView, R.id.ad_layout);
        LinearLayout bannerContainer = find(rootView, R.id.banner_container);
        TextView cacheSizeText = find(rootView, R.id.cache_size_text);
        Button clearCacheButton = find(rootView, R.id.clear_cache_button);
        Button contactButton = find(rootView, R.id.contact_button);
        Button freeAppButton = find(rootView, R.id.free_app_button);
        Button myCreationButton = find(rootView, R.id.my_creation_button);
        Button privacyButton = find(rootView, R.id.privacy_button);
        Button purchaseButton = find(rootView, R.id.purchase_button);
        Button rateButton = find(rootView, R.id.rate_button);
        Button shareButton = find(rootView, R.id.share_button);
        Button termsButton = find(rootView, R.id.terms_button);
        Button testButton = find(rootView, R.id.test_button);
        Toolbar toolbar = find(rootView, R.id.toolbar);
        TextView versionText = find(rootView, R.id.version_text);
        // The argument order here must follow the constructor's parameter order exactly, since the
        // compiler can't tell the Buttons apart.
        return new ActivitySettingBinding((LinearLayout) rootView,
                adLayout,
                bannerContainer,
                cacheSizeText,
                clearCacheButton,
                contactButton,
                freeAppButton,
                myCreationButton,
                privacyButton,
                purchaseButton,
                rateButton,
                shareButton,
                termsButton,
                testButton,
                toolbar,
                versionText);
    }
}
