/*
 * Checks the My Creation screen against real files. The created folder's mBeatMusic_ files are
 * listed newest first, and other.mp4 is not. The test then opens, shares and deletes rows, sees
 * the empty view, finds the downloads folder under the video tab, and requires every MediaStore
 * cursor handed out to be closed by the end.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.lyrical.video.status.util.NetworkUtils;

import host.MediaStoreProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class MyCreationActivityTest extends HostTest {

    @Test
    public void listsOpensSharesDeletesAndSwitchesTabs() throws Exception {
        // Times are given in seconds, so newer (2000) must come before older (1000), and other.mp4
        // stays out of the list even though its time (3000) is the latest.
        File older = video(NetworkUtils.Created_DIRECTORY, "mBeatMusic_a.mp4", 1000);
        File newer = video(NetworkUtils.Created_DIRECTORY, "mBeatMusic_b.mp4", 2000);
        video(NetworkUtils.Created_DIRECTORY, "other.mp4", 3000);
        File download = video(NetworkUtils.Video_DIRECTORY, "Downloaded_1.mp4", 4000);
        // Registers RecordingStore under the "media" authority and empties its static list, which
        // would otherwise still hold cursors from earlier tests.
        Robolectric.setupContentProvider(RecordingStore.class, "media");
        RecordingStore.cursors.clear();
        MyCreationActivity a = launch(MyCreationActivity.class, intent(MyCreationActivity.class));
        assertEquals(List.of(newer.getPath(), older.getPath()), paths(a));
        row(a, 0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newer.getPath(), open.getStringExtra("path"));
        row(a, 0).findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // Row 0 is deleted twice: once newer is gone, the list shifts and older becomes row 0;
        // each delete also needs the dialog's confirm click.
        for (File f : new File[]{newer, older}) {
            row(a, 0).findViewById(R.id.btn_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
            assertFalse(f.exists());
        }
        assertEquals(View.VISIBLE, a.binding.emptyLayout.getVisibility());
        a.binding.videoTab.performClick();
        assertEquals(List.of(download.getPath()), paths(a));
        a.binding.newVideoButton.performClick();
        assertEquals(VideoViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A non-empty list proves the screen queried MediaStore, and allMatch then requires every
        // cursor it received to be closed.
        assertFalse(RecordingStore.cursors.isEmpty());
        assertTrue(RecordingStore.cursors.stream().allMatch(Cursor::isClosed));
    }

    /** The MediaStore stand-in, keeping each cursor that it hands out. */
    public static class RecordingStore extends MediaStoreProvider {
        /**
         * Static, so the test can read it after the provider instance that Robolectric created has
         * served the queries.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            Cursor cursor = super.query(uri, projection, selection, args, order);
            cursors.add(cursor);
            return cursor;
        }
    }

    private static File video(File dir, String name, long time) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        f.createNewFile();
        // setLastModified takes milliseconds, so 2000 becomes 2,000,000 ms.
        f.setLastModified(time * 1000);
        return f;
    }

    private static List<String> paths(MyCreationActivity a) {
        return a.adapter.items.stream().map(v -> v.path).collect(Collectors.toList());
    }

    private static View row(MyCreationActivity a, int i) {
        // Idling the main looper lets the list lay out first, since
        // findViewHolderForAdapterPosition returns null for a row that is not yet bound.
        shadowOf(Looper.getMainLooper()).idle();
        return a.binding.recyclerView.findViewHolderForAdapterPosition(i).itemView;
    }
}
