/*
 * Holds the free-app screen's views: a toolbar, two ad containers and four buttons. bind looks
 * each up by id through ViewBindings.find, casts the root to LinearLayout and passes them to the
 * private constructor; inflate creates the layout with no parent and calls bind, and getRoot
 * returns the root for setContentView.
 */
package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.lanmefen.magical.lyricallyvideostatus.R;

/** View binding of res/layout/free_app.xml, written by hand in the form of a generated one. */
public final class FreeAppBinding {
    /**
     * bind's cast requires the layout's root element to be a LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * A FrameLayout, while adLayout below is a LinearLayout; the two ids are distinct views.
     */
    public final FrameLayout adContainer;
    public final LinearLayout adLayout;
    public final Button collageButton;
    public final Button girlsQuotesButton;
    public final Button quotesButton;
    public final Toolbar toolbar;
    public final Button videoMakerButton;

    /**
     * The four Buttons are matched by position only, so a swapped pair would compile but bind the
     * wrong view.
     */
    private FreeAppBinding(LinearLayout rootView,
            FrameLayout adContainer,
            LinearLayout adLayout,
            Button collageButton,
            Button girlsQuotesButton,
            Button quotesButton,
            Toolbar toolbar,
            Button videoMakerButton) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adLayout = adLayout;
        this.collageButton = collageButton;
        this.girlsQuotesButton = girlsQuotesButton;
        this.quotesButton = quotesButton;
        this.toolbar = toolbar;
        this.videoMakerButton = videoMakerButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FreeAppBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not applied until it is attached.
        return bind(inflater.inflate(R.layout.free_app, null, false));
    }

    /**
     * Any view whose subtree carries these ids can be passed; lookup order is free.
     */
    public static FreeAppBinding bind(View rootView) {
        FrameLayout adContainer = find(rootView, R.id.ad_container);
        LinearLayout adLayout = find(rootView, R.id.ad_layout);
        Button collageButton = find(rootView, R.id.collage_button);
        Button girlsQuotesButton = find(rootView, R.id.girls_quotes_button);
        Button quotesButton = find(rootView, R.id.quotes_button);
        Toolbar toolbar = find(rootView, R.id.toolbar);
        Button videoMakerButton = find(rootView, R.id.video_maker_button);
        return new FreeAppBinding((LinearLayout) rootView,
                adContainer,
                adLayout,
                collageButton,
                girlsQuotesButton,
                quotesButton,
                toolbar,
                videoMakerButton);
    }
}
