/*
 * Binds the offline dialog layout: bind finds the Try again button and the close image under the
 * given root and keeps the root as dialogRoot, the view whose visibility the callers switch to
 * show or hide the dialog.
 */
package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanmefen.magical.lyricallyvideostatus.R;

/** View binding of res/layout/layout_offline_dialog.xml, written by hand in the form of a generated one. */
public final class LayoutOfflineDialogBinding {
    public final Button btnTryAgain;
    public final FrameLayout dialogRoot;
    public final ImageView ivClose;

    private LayoutOfflineDialogBinding(Button btnTryAgain,
            FrameLayout dialogRoot,
            ImageView ivClose) {
        this.btnTryAgain = btnTryAgain;
        this.dialogRoot = dialogRoot;
        this.ivClose = ivClose;
    }

    /**
     * The root must be a FrameLayout; when it is an include inside a bigger layout, as in
     * MainBinding, findViewById searches only below that include, so these ids may also appear
     * elsewhere in the parent layout.
     */
    public static LayoutOfflineDialogBinding bind(View rootView) {
        Button btnTryAgain = find(rootView, R.id.btn_try_again);
        ImageView ivClose = find(rootView, R.id.iv_close);
        return new LayoutOfflineDialogBinding(btnTryAgain,
                (FrameLayout) rootView,
                ivClose);
    }
}
