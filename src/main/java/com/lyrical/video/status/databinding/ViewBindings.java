package com.lyrical.video.status.databinding;

import android.view.View;

/** The view lookup every binding of this package uses, as generated bindings do it. */
final class ViewBindings {
    private ViewBindings() {
    }

    static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
