package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lanmefen.magical.lyricallyvideostatus.R;

/** View binding of res/layout/layout_exit_dialog.xml, written by hand in the form of a generated one. */
public final class LayoutExitDialogBinding {
    private final FrameLayout rootView;

    public final Button btnClose;
    public final Button btnNoThanks;
    public final Button btnRate;
    public final FrameLayout dialogRoot;

    private LayoutExitDialogBinding(FrameLayout rootView,
            Button btnClose,
            Button btnNoThanks,
            Button btnRate,
            FrameLayout dialogRoot) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnNoThanks = btnNoThanks;
        this.btnRate = btnRate;
        this.dialogRoot = dialogRoot;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutExitDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_exit_dialog, null, false));
    }

    public static LayoutExitDialogBinding bind(View rootView) {
        Button btnClose = find(rootView, R.id.btn_close);
        Button btnNoThanks = find(rootView, R.id.btn_no_thanks);
        Button btnRate = find(rootView, R.id.btn_rate);
        return new LayoutExitDialogBinding((FrameLayout) rootView,
                btnClose,
                btnNoThanks,
                btnRate,
                (FrameLayout) rootView);
    }
}
