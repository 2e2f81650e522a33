package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanmefen.magical.lyricallyvideostatus.R;

/** View binding of res/layout/layout_no_data.xml, written by hand in the form of a generated one. */
public final class LayoutNoDataBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;

    private LayoutNoDataBinding(LinearLayout rootView, LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutNoDataBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_no_data, null, false));
    }

    public static LayoutNoDataBinding bind(View rootView) {
        return new LayoutNoDataBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
