/*
 * Holds typed references to the my-creation screen's views so an activity looks each one up only
 * once. inflate creates the layout without a parent and passes its root to bind, which fetches
 * every child by id through ViewBindings.find and gives them all to the private constructor;
 * getRoot returns the view to hand to setContentView.
 */
package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmefen.magical.lyricallyvideostatus.R;

/** View binding of res/layout/activity_my_creation.xml, written by hand in the form of a generated one. */
public final class ActivityMyCreationBinding {
    /**
     * The layout's top element; bind casts it, so the layout's root must be a LinearLayout or bind
     * throws ClassCastException.
     */
    private final LinearLayout rootView;

    public final FrameLayout adLayout;
    public final LinearLayout bannerContainer;
    public final TextView createdTab;
    public final LinearLayout emptyLayout;
    public final Button newVideoButton;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView videoTab;

    /**
     * Arguments are positional, and several share a type, so a swapped pair in bind would still
     * compile but bind the wrong view.
     */
    private ActivityMyCreationBinding(LinearLayout rootView,
            FrameLayout adLayout,
            LinearLayout bannerContainer,
            TextView createdTab,
            LinearLayout emptyLayout,
            Button newVideoButton,
            RecyclerView recyclerView,
            Toolbar toolbar,
            TextView videoTab) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.bannerContainer = bannerContainer;
        this.createdTab = createdTab;
        this.emptyLayout = emptyLayout;
        this.newVideoButton = newVideoButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.videoTab = videoTab;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMyCreationBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false the tree stays detached, and the root's
        // layout_ attributes from the XML are not turned into layout parameters.
        return bind(inflater.inflate(R.layout.activity_my_creation, null, false));
    }

    /**
     * Works on any view whose subtree carries these ids, such as one inflated elsewhere; the
     * lookups are independent, so their order does not matter.
     */
    public static ActivityMyCreationBinding bind(View rootView) {
        FrameLayout adLayout = find(rootView, R.id.ad_layout);
        LinearLayout bannerContainer = find(rootView, R.id.banner_container);
        TextView createdTab = find(rootView, R.id.created_tab);
        LinearLayout emptyLayout = find(rootView, R.id.empty_layout);
        Button newVideoButton = find(rootView, R.id.new_video_button);
        RecyclerView recyclerView = find(rootView, R.id.recycler_view);
        Toolbar toolbar = find(rootView, R.id.toolbar);
        TextView videoTab = find(rootView, R.id.video_tab);
        return new ActivityMyCreationBinding((LinearLayout) rootView,
                adLayout,
                bannerContainer,
                createdTab,
                emptyLayout,
                newVideoButton,
                recyclerView,
                toolbar,
                videoTab);
    }
}
