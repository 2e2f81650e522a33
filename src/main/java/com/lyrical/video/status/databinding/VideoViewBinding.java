/*
 * Binds the video list screen. inflate builds the tree without a parent. bind then finds the
 * header buttons, the search views, both recycler views and the progress bar by id, and wraps the
 * included no-data and no-internet layouts in their own bindings. The root FrameLayout is held
 * twice, privately for getRoot() and as animatedBackground, so both name the same view. Any
 * missing id stops bind with a NullPointerException that names it.
 */
package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmefen.magical.lyricallyvideostatus.R;

/** View binding of res/layout/video_view.xml, written by hand in the form of a generated one. */
public final class VideoViewBinding {
    /**
     * The top of the tree, given out by getRoot(); the same object as animatedBackground.
     */
    private final FrameLayout rootView;

    /**
     * Not looked up by id: bind passes the root itself, so a change here, such as a new
     * background, applies to the whole screen.
     */
    public final FrameLayout animatedBackground;
    public final Button btnSearch;
    public final Button btnSettings;
    public final Button btnStatus;
    public final RecyclerView categoryRecyclerView;
    public final LinearLayout headerLayout;
    /**
     * Wraps the include with id no_data; LayoutNoDataBinding only casts that view to LinearLayout
     * and finds nothing inside it.
     */
    public final LayoutNoDataBinding noData;
    public final LayoutNoConnectionBinding noInternet;
    public final ProgressBar progressBar;
    public final LinearLayout searchLayout;
    public final SearchView searchView;
    public final RecyclerView videoRecyclerView;

    private VideoViewBinding(FrameLayout rootView,
            FrameLayout animatedBackground,
            Button btnSearch,
            Button btnSettings,
            Button btnStatus,
            RecyclerView categoryRecyclerView,
            LinearLayout headerLayout,
            LayoutNoDataBinding noData,
            LayoutNoConnectionBinding noInternet,
            ProgressBar progressBar,
            LinearLayout searchLayout,
            SearchView searchView,
            RecyclerView videoRecyclerView) {
        this.rootView = rootView;
        this.animatedBackground = animatedBackground;
        this.btnSearch = btnSearch;
        this.btnSettings = btnSettings;
        this.btnStatus = btnStatus;
        this.categoryRecyclerView = categoryRecyclerView;
        this.headerLayout = headerLayout;
        this.noData = noData;
        this.noInternet = noInternet;
        this.progressBar = progressBar;
        this.searchLayout = searchLayout;
        this.searchView = searchView;
        this.videoRecyclerView = videoRecyclerView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent with attachToRoot false returns the root unattached, and the caller must then
     * show it.
     */
    public static VideoViewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.video_view, null, false));
    }

    public static VideoViewBinding bind(View rootView) {
        Button btnSearch = find(rootView, R.id.btn_search);
        Button btnSettings = find(rootView, R.id.btn_settings);
        Button btnStatus = find(rootView, R.id.btn_status);
        RecyclerView categoryRecyclerView = find(rootView, R.id.category_recycler_view);
        LinearLayout headerLayout = find(rootView, R.id.header_layout);
        // The view found by id is the include's root, and it goes to the nested binding; if it is
        // not a LinearLayout, the cast in LayoutNoDataBinding throws.
        LayoutNoDataBinding noData = LayoutNoDataBinding.bind(find(rootView, R.id.no_data));
        LayoutNoConnectionBinding noInternet =
                LayoutNoConnectionBinding.bind(find(rootView, R.id.no_internet));
        ProgressBar progressBar = find(rootView, R.id.progress_bar);
        LinearLayout searchLayout = find(rootView, R.id.search_layout);
        SearchView searchView = find(rootView, R.id.search_view);
        RecyclerView videoRecyclerView = find(rootView, R.id.video_recycler_view);
        // The root is passed twice: the first copy is kept for getRoot(), the second fills
        // animatedBackground.
        return new VideoViewBinding((FrameLayout) rootView,
                (FrameLayout) rootView,
                btnSearch,
                btnSettings,
                btnStatus,
                categoryRecyclerView,
                headerLayout,
                noData,
                noInternet,
                progressBar,
                searchLayout,
                searchView,
                videoRecyclerView);
    }
}
