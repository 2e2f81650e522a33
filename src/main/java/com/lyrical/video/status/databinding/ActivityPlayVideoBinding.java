/*
 * Gives the play-video screen typed access to its views, including a PlayerView and a nested
 * binding for the included no-internet layout. bind looks each view up by id with
 * ViewBindings.find, passes the included layout's root to LayoutNoInternetBinding.bind, and hands
 * the results to the private constructor; inflate creates the layout without a parent and then
 * calls bind.
 */
package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanmefen.magical.lyricallyvideostatus.R;
import f.d.b.a.ui.PlayerView;

/** View binding of res/layout/activity_play_video.xml, written by hand in the form of a generated one. */
public final class ActivityPlayVideoBinding {
    /**
     * Root element of the layout; the cast in bind needs it to be a FrameLayout.
     */
    private final FrameLayout rootView;

    public final FrameLayout adFrameLayout;
    public final LinearLayout bannerContainer;
    public final ImageView btnBack;
    public final Button btnCreate;
    public final LinearLayout btnSave;
    public final Button btnShare;
    public final LinearLayout createLayout;
    public final ImageView ivSave;
    /**
     * A nested binding rather than a plain view, so the included layout's own children are reached
     * through it.
     */
    public final LayoutNoInternetBinding noInternetLayout;
    public final PlayerView playerView;
    public final ProgressBar progressBar;
    /**
     * The same object as rootView: bind passes the cast root for both, so this is a public handle
     * on the view getRoot also returns.
     */
    public final FrameLayout rootLayout;
    public final TextView tvSave;

    /**
     * Arguments are positional and several share a type, such as the two Buttons and the
     * LinearLayouts, so their order must match the fields.
     */
    private ActivityPlayVideoBinding(FrameLayout rootView,
            FrameLayout adFrameLayout,
            LinearLayout bannerContainer,
            ImageView btnBack,
            Button btnCreate,
            LinearLayout btnSave,
            Button btnShare,
            LinearLayout createLayout,
            ImageView ivSave,
            LayoutNoInternetBinding noInternetLayout,
            PlayerView playerView,
            ProgressBar progressBar,
            FrameLayout rootLayout,
            TextView tvSave) {
        this.rootView = rootView;
        this.adFrameLayout = adFrameLayout;
        this.bannerContainer = bannerContainer;
        this.btnBack = btnBack;
        this.btnCreate = btnCreate;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.createLayout = createLayout;
        this.ivSave = ivSave;
        this.noInternetLayout = noInternetLayout;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.tvSave = tvSave;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityPlayVideoBinding inflate(LayoutInflater inflater) {
        // The null parent keeps the tree detached; the root's layout_ attributes are not applied
        // as layout parameters.
        return bind(inflater.inflate(R.layout.activity_play_video, null, false));
    }

    public static ActivityPlayVideoBinding bind(View rootView) {
        FrameLayout adFrameLayout = find(rootView, R.id.adFrameLayout);
        LinearLayout bannerContainer = find(rootView, R.id.banner_container);
        ImageView btnBack = find(rootView, R.id.btn_back);
        Button btnCreate = find(rootView, R.id.btn_create);
        LinearLayout btnSave = find(rootView, R.id.btn_save);
        Button btnShare = find(rootView, R.id.btn_share);
        LinearLayout createLayout = find(rootView, R.id.create_layout);
        ImageView ivSave = find(rootView, R.id.iv_save);
        // The view with id no_internet_layout is handed to LayoutNoInternetBinding.bind, which
        // builds the nested binding from it.
        LayoutNoInternetBinding noInternetLayout =
                LayoutNoInternetBinding.bind(find(rootView, R.id.no_internet_layout));
        PlayerView playerView = find(rootView, R.id.player_view);
        ProgressBar progressBar = find(rootView, R.id.progress_bar);
        // No lookup is made for rootLayout; the cast root is reused for it below.
        TextView tvSave = find(rootView, R.id.tv_save);
        return new ActivityPlayVideoBinding((FrameLayout) rootView,
                adFrameLayout,
                bannerContainer,
                btnBack,
                btnCreate,
                btnSave,
                btnShare,
                createLayout,
                ivSave,
                noInternetLayout,
                playerView,
                progressBar,
                (FrameLayout) rootView,
                tvSave);
    }
}
