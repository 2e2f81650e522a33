/*
 * Checks the status screen under Robolectric. With no status folder, the empty text shows. Once
 * two .mp4 files and one .jpg are in the WhatsApp status folder, a new launch lists only the two
 * videos, newest first. A tap on the first row then starts PreviewActivity with that file's
 * absolute path as the "path" extra.
 */
package com.lanmefen.magical.lyricallyvideostatus.wpstatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmefen.magical.lyricallyvideostatus.HostTest;
import com.lanmefen.magical.lyricallyvideostatus.PreviewActivity;
import com.lanmefen.magical.lyricallyvideostatus.R;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class StatusMainActivityTest extends HostTest {

    @Test
    public void listsStatusVideosNewestFirstAndOpensPreview() throws Exception {
        // This first launch happens before the folder or any file exists, so it covers the empty
        // case on its own.
        StatusMainActivity empty = launch(StatusMainActivity.class, intent(StatusMainActivity.class));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty).getVisibility());
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        dir.mkdirs();
        File older = new File(dir, "a.mp4"), newer = new File(dir, "b.mp4");
        // The .jpg is written next to the videos, so the count of 2 checked below shows that
        // non-video files are left out.
        for (File f : new File[] {older, newer, new File(dir, "c.jpg")}) Files.write(f.toPath(), new byte[] {1});
        // The times are in milliseconds: b.mp4 gets 2,000,000,000 and a.mp4 gets 1,000,000,000.
        // The newer one must come first in the list, which the write order alone would not prove.
        older.setLastModified(1_000_000_000L);
        newer.setLastModified(2_000_000_000L);
        StatusMainActivity a = launch(StatusMainActivity.class, intent(StatusMainActivity.class));
        assertEquals(View.GONE, a.findViewById(R.id.tv_empty).getVisibility());
        RecyclerView rv = a.findViewById(R.id.rv_status);
        assertEquals(2, rv.getAdapter().getItemCount());
        // A row's view holder exists only once the RecyclerView has laid it out, so the click
        // waits until row 0 is bound.
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), preview.getStringExtra("path"));
    }
}
