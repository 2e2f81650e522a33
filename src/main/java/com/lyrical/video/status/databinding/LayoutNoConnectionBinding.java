package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanmefen.magical.lyricallyvideostatus.R;

/** View binding of res/layout/layout_no_connection.xml, written by hand in the form of a generated one. */
public final class LayoutNoConnectionBinding {
    private final LinearLayout rootView;

    public final Button closeButton;
    public final LinearLayout container;
    public final Button retryButton;

    private LayoutNoConnectionBinding(LinearLayout rootView,
            Button closeButton,
            LinearLayout container,
            Button retryButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.container = container;
        this.retryButton = retryButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutNoConnectionBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_no_connection, null, false));
    }

    public static LayoutNoConnectionBinding bind(View rootView) {
        Button closeButton = find(rootView, R.id.close_button);
        Button retryButton = find(rootView, R.id.retry_button);
        return new LayoutNoConnectionBinding((LinearLayout) rootView,
                closeButton,
                (LinearLayout) rootView,
                retryButton);
    }
}
