/*
 * Wraps the splash screen's root and its logo image. inflate creates the layout without a parent
 * and calls bind, which looks the logo up by id with ViewBindings.find and casts the root to
 * LinearLayout.
 */
package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanmefen.magical.lyricallyvideostatus.R;

/** View binding of res/layout/activity_splash_screen.xml, written by hand in the form of a generated one. */
public final class ActivitySplashScreenBinding {
    /**
     * bind's cast requires the layout's root element to be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final ImageView logo;

    private ActivitySplashScreenBinding(LinearLayout rootView, ImageView logo) {
        this.rootView = rootView;
        this.logo = logo;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unapplied.
        return bind(inflater.inflate(R.layout.activity_splash_screen, null, false));
    }

    public static ActivitySplashScreenBinding bind(View rootView) {
        ImageView logo = find(rootView, R.id.logo);
        return new ActivitySplashScreenBinding((LinearLayout) rootView, logo);
    }
}
