/*
 * Wraps the exit dialog's three buttons and its root. The caller inflates the layout itself and
 * passes the root to bind, which finds the buttons by id through ViewBindings.find and keeps the
 * root as dialogRoot.
 */
package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lanmefen.magical.lyricallyvideostatus.R;

/** View binding of res/layout/layout_exit_dialog.xml, written by hand in the form of a generated one. */
public final class LayoutExitDialogBinding {
    public final Button btnClose;
    public final Button btnNoThanks;
    public final Button btnRate;
    /**
     * The view passed to bind; the layout's root element must be a FrameLayout for the cast.
     */
    public final FrameLayout dialogRoot;

    private LayoutExitDialogBinding(Button btnClose,
            Button btnNoThanks,
            Button btnRate,
            FrameLayout dialogRoot) {
        this.btnClose = btnClose;
        this.btnNoThanks = btnNoThanks;
        this.btnRate = btnRate;
        this.dialogRoot = dialogRoot;
    }

    public static LayoutExitDialogBinding bind(View rootView) {
        Button btnClose = find(rootView, R.id.btn_close);
        Button btnNoThanks = find(rootView, R.id.btn_no_thanks);
        Button btnRate = find(rootView, R.id.btn_rate);
        // The three Buttons are passed by position, so their order must match the constructor's
        // parameters.
        return new LayoutExitDialogBinding(btnClose,
                btnNoThanks,
                btnRate,
                (FrameLayout) rootView);
    }
}
