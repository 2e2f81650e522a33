/*
 * Wraps the no-connection layout's close and retry buttons and its root. The caller inflates the
 * layout and passes its root to bind, which finds the buttons by id and exposes the root as
 * container.
 */
package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanmefen.magical.lyricallyvideostatus.R;

/** View binding of res/layout/layout_no_connection.xml, written by hand in the form of a generated one. */
public final class LayoutNoConnectionBinding {
    public final Button closeButton;
    /**
     * The view passed to bind; the cast needs a LinearLayout root element.
     */
    public final LinearLayout container;
    public final Button retryButton;

    private LayoutNoConnectionBinding(Button closeButton,
            LinearLayout container,
            Button retryButton) {
        this.closeButton = closeButton;
        this.container = container;
        this.retryButton = retryButton;
    }

    public static LayoutNoConnectionBinding bind(View rootView) {
        Button closeButton = find(rootView, R.id.close_button);
        Button retryButton = find(rootView, R.id.retry_button);
        // Both Buttons are positional, so swapping them would compile but bind the wrong view.
        return new LayoutNoConnectionBinding(closeButton,
                (LinearLayout) rootView,
                retryButton);
    }
}
