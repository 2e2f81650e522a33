/*
 * Binds the progress layout: the root LinearLayout becomes progressContainer and the view with id
 * progress_view becomes progressView; there is no inflate method, so the caller passes an already
 * inflated or included root.
 */
package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.View;
import android.widget.LinearLayout;

import com.lanmefen.magical.lyricallyvideostatus.R;
import com.lanmefen.magical.lyricallyvideostatus.Utils.FreshDownloadView;

/** View binding of res/layout/layout_progress.xml, written by hand in the form of a generated one. */
public final class LayoutProgressBinding {
    public final LinearLayout progressContainer;
    public final FreshDownloadView progressView;

    private LayoutProgressBinding(LinearLayout progressContainer,
            FreshDownloadView progressView) {
        this.progressContainer = progressContainer;
        this.progressView = progressView;
    }

    /**
     * The progress_view lookup runs before the cast, so a missing id fails with
     * NullPointerException before a wrong root type can fail with ClassCastException.
     */
    public static LayoutProgressBinding bind(View rootView) {
        FreshDownloadView progressView = find(rootView, R.id.progress_view);
        return new LayoutProgressBinding((LinearLayout) rootView, progressView);
    }
}
