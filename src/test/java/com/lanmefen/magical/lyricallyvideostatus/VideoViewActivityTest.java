/*
 * Tests the video list screen against the HostTest server: categories and videos load, search
 * filters titles, a category tap reloads the list, and a video tap opens PlayVideoActivity with
 * that video as JSON. Connectivity is switched through the shadow ConnectivityManager to check the
 * offline banner, its retry and close buttons, and the no-data view after a failed request. A last
 * test checks the static setWindowFlag on a plain Activity.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lyrical.video.status.model.Video;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

public class VideoViewActivityTest extends HostTest {

    /**
     * Waits until the row at pos has a view holder, since RecyclerView binds rows only after
     * layout, and then clicks it.
     */
    private static void tap(RecyclerView rv, int pos) throws InterruptedException {
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /**
     * Reads titles from filteredVideos, the list the adapter shows after search or category
     * filtering.
     */
    private static List<String> titles(VideoViewActivity.VideoAdapter a) {
        return a.filteredVideos.stream().map(Video::getTitle).collect(Collectors.toList());
    }

    @Test
    public void listsSearchesLoadsCategoryAndOpensPlay() throws Exception {
        VideoViewActivity a = launch(VideoViewActivity.class, intent(VideoViewActivity.class));
        waitFor(() -> a.videoAdapter != null && a.categoryAdapter != null);
        // The server's data gives two categories and three videos.
        assertEquals(2, a.categoryAdapter.getItemCount());
        assertEquals(3, a.videoAdapter.getItemCount());
        a.binding.btnSearch.performClick();
        // The query slow leaves one title. Clearing the query installs a new adapter, so the wait
        // compares identity with the filtered adapter before expecting all three videos again.
        a.binding.searchView.setQuery("slow", false);
        waitFor(() -> a.videoAdapter.getItemCount() == 1);
        assertEquals(List.of("Love Song Slow"), titles(a.videoAdapter));
        VideoViewActivity.VideoAdapter filtered = a.videoAdapter;
        a.binding.searchView.setQuery("", false);
        waitFor(() -> a.videoAdapter != filtered);
        assertEquals(3, a.videoAdapter.getItemCount());
        // The second category holds a single video, and tapping it starts PlayVideoActivity with
        // that video serialized in VideoObject.
        tap(a.binding.categoryRecyclerView, 1);
        waitFor(() -> a.videoAdapter.getItemCount() == 1);
        assertEquals(List.of("Sad Song"), titles(a.videoAdapter));
        tap(a.binding.videoRecyclerView, 0);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Sad Song", new Gson().fromJson(play.getStringExtra("VideoObject"), Video.class).getTitle());
    }

    @Test
    public void offlineBannerSearchRetryLoadsOnlyOnlineAndCloseHides() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The original network info is kept so it can be restored partway through the test.
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<VideoViewActivity> c = Robolectric.buildActivity(VideoViewActivity.class).setup();
        VideoViewActivity a = c.get();
        View banner = a.binding.noInternet.container;
        assertEquals(View.VISIBLE, banner.getVisibility());
        // With no network, GetVideos(99) ends on the no-data view with the progress bar hidden.
        a.GetVideos(99);
        waitFor(() -> a.binding.noData.container.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.binding.progressBar.getVisibility());
        a.binding.btnSearch.performClick();
        a.binding.searchView.setQuery("love", true);
        // Retry while still offline keeps the banner. Once the network is back, retry hides the
        // banner and loads both categories.
        a.binding.noInternet.retryButton.performClick();
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(net);
        a.binding.noInternet.retryButton.performClick();
        assertEquals(View.GONE, banner.getVisibility());
        waitFor(() -> a.categoryAdapter != null);
        assertEquals(2, a.categoryAdapter.getItemCount());
        // Going offline again and resuming shows the banner once more, and close hides it even
        // without a network.
        shadowOf(cm).setActiveNetworkInfo(null);
        c.pause().resume();
        assertEquals(View.VISIBLE, banner.getVisibility());
        a.binding.noInternet.closeButton.performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void failedCategoryRequestEndsOnNoDataView() throws Exception {
        server.stop();
        VideoViewActivity a = launch(VideoViewActivity.class, intent(VideoViewActivity.class));
        waitFor(() -> a.binding.noData.container.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.binding.noData.container.getVisibility());
        assertEquals(View.GONE, a.binding.progressBar.getVisibility());
    }

    @Test
    public void setWindowFlagSetsAndClearsOnlyGivenBits() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Both bits are cleared first so the expected values depend only on setWindowFlag. Setting
        // ORs in both bits, and clearing FLAG_SECURE leaves KEEP_SCREEN_ON and all other bits
        // untouched.
        int before = a.getWindow().getAttributes().flags & ~(LayoutParams.FLAG_SECURE | LayoutParams.FLAG_KEEP_SCREEN_ON);
        a.getWindow().getAttributes().flags = before;
        VideoViewActivity.setWindowFlag(a, LayoutParams.FLAG_SECURE | LayoutParams.FLAG_KEEP_SCREEN_ON, true);
        assertEquals(before | LayoutParams.FLAG_SECURE | LayoutParams.FLAG_KEEP_SCREEN_ON, a.getWindow().getAttributes().flags);
        VideoViewActivity.setWindowFlag(a, LayoutParams.FLAG_SECURE, false);
        assertEquals(before | LayoutParams.FLAG_KEEP_SCREEN_ON, a.getWindow().getAttributes().flags);
    }
}
