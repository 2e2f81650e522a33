package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanmefen.magical.lyricallyvideostatus.R;

/** View binding of res/layout/layout_offline_dialog.xml, written by hand in the form of a generated one. */
public final class LayoutOfflineDialogBinding {
    private final FrameLayout rootView;

    public final Button btnTryAgain;
    public final FrameLayout dialogRoot;
    public final ImageView ivClose;

    private LayoutOfflineDialogBinding(FrameLayout rootView,
            Button btnTryAgain,
            FrameLayout dialogRoot,
            ImageView ivClose) {
        this.rootView = rootView;
        this.btnTryAgain = btnTryAgain;
        this.dialogRoot = dialogRoot;
        this.ivClose = ivClose;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutOfflineDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_offline_dialog, null, false));
    }

    public static LayoutOfflineDialogBinding bind(View rootView) {
        Button btnTryAgain = find(rootView, R.id.btn_try_again);
        ImageView ivClose = find(rootView, R.id.iv_close);
        return new LayoutOfflineDialogBinding((FrameLayout) rootView,
                btnTryAgain,
                (FrameLayout) rootView,
                ivClose);
    }
}
