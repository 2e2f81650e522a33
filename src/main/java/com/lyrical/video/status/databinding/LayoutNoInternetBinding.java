/*
 * Binds the no-internet layout: bind looks up the close and retry buttons by id under the given
 * root and keeps the root itself as the container, so callers reach every view through final
 * fields.
 */
package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanmefen.magical.lyricallyvideostatus.R;

/** View binding of res/layout/layout_no_internet.xml, written by hand in the form of a generated one. */
public final class LayoutNoInternetBinding {
    public final Button btnClose;
    public final Button btnRetry;
    public final LinearLayout container;

    private LayoutNoInternetBinding(Button btnClose,
            Button btnRetry,
            LinearLayout container) {
        this.btnClose = btnClose;
        this.btnRetry = btnRetry;
        this.container = container;
    }

    /**
     * The root must itself be a LinearLayout or the cast throws ClassCastException; the buttons
     * are looked up first, so a missing btn_close or btn_retry fails earlier with a
     * NullPointerException naming that id.
     */
    public static LayoutNoInternetBinding bind(View rootView) {
        Button btnClose = find(rootView, R.id.btn_close);
        Button btnRetry = find(rootView, R.id.btn_retry);
        return new LayoutNoInternetBinding(btnClose,
                btnRetry,
                (LinearLayout) rootView);
    }
}
