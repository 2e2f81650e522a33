/*
 * Gathers the preview screen's views in one object: a PlayerView, a progress bar, four buttons and
 * the ad and banner containers. bind fetches each by id through ViewBindings.find and passes them,
 * with the root cast to LinearLayout, to the private constructor; inflate creates the layout
 * detached from any parent and then calls bind, and getRoot returns the root for setContentView.
 */
package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lanmefen.magical.lyricallyvideostatus.R;
import f.d.b.a.ui.PlayerView;

/** View binding of res/layout/activity_preview.xml, written by hand in the form of a generated one. */
public final class ActivityPreviewBinding {
    /**
     * Layout's top element; bind's cast requires it to be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final FrameLayout adLayout;
    public final LinearLayout bannerContainer;
    public final Button facebookButton;
    public final Button instagramButton;
    public final PlayerView playerView;
    public final ProgressBar progressBar;
    public final Button shareButton;
    public final Button whatsappButton;

    /**
     * The four Buttons are passed by position, so swapping two would still compile but attach the
     * wrong button to a field.
     */
    private ActivityPreviewBinding(LinearLayout rootView,
            FrameLayout adLayout,
            LinearLayout bannerContainer,
            Button facebookButton,
            Button instagramButton,
            PlayerView playerView,
            ProgressBar progressBar,
            Button shareButton,
            Button whatsappButton) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.bannerContainer = bannerContainer;
        this.facebookButton = facebookButton;
        this.instagramButton = instagramButton;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.shareButton = shareButton;
        this.whatsappButton = whatsappButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPreviewBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unapplied until the view is attached.
        return bind(inflater.inflate(R.layout.activity_preview, null, false));
    }

    /**
     * Works on any view whose subtree holds these ids; each lookup stands alone.
     */
    public static ActivityPreviewBinding bind(View rootView) {
        FrameLayout adLayout = find(rootView, R.id.ad_layout);
        LinearLayout bannerContainer = find(rootView, R.id.banner_container);
        Button facebookButton = find(rootView, R.id.facebook_button);
        Button instagramButton = find(rootView, R.id.instagram_button);
        PlayerView playerView = find(rootView, R.id.player_view);
        ProgressBar progressBar = find(rootView, R.id.progress_bar);
        Button shareButton = find(rootView, R.id.share_button);
        Button whatsappButton = find(rootView, R.id.whatsapp_button);
        return new ActivityPreviewBinding((LinearLayout) rootView,
                adLayout,
                bannerContainer,
                facebookButton,
                instagramButton,
                playerView,
                progressBar,
                shareButton,
                whatsappButton);
    }
}
