package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanmefen.magical.lyricallyvideostatus.R;
import com.lanmefen.magical.lyricallyvideostatus.Utils.FreshDownloadView;

/** View binding of res/layout/layout_progress.xml, written by hand in the form of a generated one. */
public final class LayoutProgressBinding {
    private final LinearLayout rootView;

    public final LinearLayout progressContainer;
    public final FreshDownloadView progressView;

    private LayoutProgressBinding(LinearLayout rootView,
            LinearLayout progressContainer,
            FreshDownloadView progressView) {
        this.rootView = rootView;
        this.progressContainer = progressContainer;
        this.progressView = progressView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutProgressBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_progress, null, false));
    }

    public static LayoutProgressBinding bind(View rootView) {
        FreshDownloadView progressView = find(rootView, R.id.progress_view);
        return new LayoutProgressBinding((LinearLayout) rootView, (LinearLayout) rootView, progressView);
    }
}
