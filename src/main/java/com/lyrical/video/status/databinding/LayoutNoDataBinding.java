package com.lyrical.video.status.databinding;

import android.view.View;
import android.widget.LinearLayout;

/** View binding of res/layout/layout_no_data.xml, written by hand in the form of a generated one. */
public final class LayoutNoDataBinding {
    public final LinearLayout container;

    private LayoutNoDataBinding(LinearLayout container) {
        this.container = container;
    }

    public static LayoutNoDataBinding bind(View rootView) {
        return new LayoutNoDataBinding((LinearLayout) rootView);
    }
}
