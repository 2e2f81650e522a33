/*
 * Collects the video-create screen's views: a PlayerView with a progress bar, a RecyclerView of
 * images, back and watermark controls, and a nested LayoutProgressBinding for the included
 * progress layout. bind resolves each by id through ViewBindings.find, builds the nested binding
 * from the included layout's root, and passes them all to the private constructor; inflate creates
 * the layout detached and calls bind.
 */
package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmefen.magical.lyricallyvideostatus.R;
import f.d.b.a.ui.PlayerView;

/** View binding of res/layout/activity_video_create.xml, written by hand in the form of a generated one. */
public final class ActivityVideoCreateBinding {
    /**
     * Layout's top element; bind's cast needs it to be a FrameLayout.
     */
    private final FrameLayout rootView;

    public final Button btnRemoveWatermark;
    public final ImageView ivBack;
    public final PlayerView playerView;
    public final ProgressBar progressBar;
    /**
     * A nested binding, so the included progress layout's children are reached through it instead
     * of through this class.
     */
    public final LayoutProgressBinding progressLayout;
    public final RecyclerView rvImages;

    private ActivityVideoCreateBinding(FrameLayout rootView,
            Button btnRemoveWatermark,
            ImageView ivBack,
            PlayerView playerView,
            ProgressBar progressBar,
            LayoutProgressBinding progressLayout,
            RecyclerView rvImages) {
        this.rootView = rootView;
        this.btnRemoveWatermark = btnRemoveWatermark;
        this.ivBack = ivBack;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.rvImages = rvImages;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityVideoCreateBinding inflate(LayoutInflater inflater) {
        // The null parent keeps the tree detached; the root's layout_ attributes are not applied
        // as layout parameters.
        return bind(inflater.inflate(R.layout.activity_video_create, null, false));
    }

    public static ActivityVideoCreateBinding bind(View rootView) {
        Button btnRemoveWatermark = find(rootView, R.id.btn_remove_watermark);
        ImageView ivBack = find(rootView, R.id.iv_back);
        PlayerView playerView = find(rootView, R.id.player_view);
        ProgressBar progressBar = find(rootView, R.id.progress_bar);
        // The view with id progress_layout is handed to LayoutProgressBinding.bind, which builds
        // the nested binding from it.
        LayoutProgressBinding progressLayout =
                LayoutProgressBinding.bind(find(rootView, R.id.progress_layout));
        RecyclerView rvImages = find(rootView, R.id.rv_images);
        return new ActivityVideoCreateBinding((FrameLayout) rootView,
                btnRemoveWatermark,
                ivBack,
                playerView,
                progressBar,
                progressLayout,
                rvImages);
    }
}
