/*
 * Exercises the video detail screen under Robolectric by building it from a hand-made JSON extra
 * whose video and template URLs point at the HostTest server. The tests then click Save, Share and
 * Create and check the files written to the NetworkUtils directories, the toasts and dialogs, and
 * the intents started. Download and unzip results are awaited with waitFor or
 * Start.waitForNextActivity rather than read right after the click. The last test calls the unzip
 * step directly on a crafted archive.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lyrical.video.status.model.Video;
import com.lyrical.video.status.util.NetworkUtils;
import com.lyrical.video.status.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import host.Start;

public class PlayVideoActivityTest extends HostTest {

    /**
     * Builds the VideoObject extra with id, title, videoUrl and zipUrl, where video and zip are
     * paths under server.baseUrl(). A path the server lacks makes the download fail, and a non-zip
     * file makes the unzip fail. setup() takes the activity through create, start and resume
     * before the controller is returned.
     */
    private ActivityController<PlayVideoActivity> play(String title, String video, String zip) {
        JsonObject v = new JsonObject();
        v.addProperty("id", 1);
        v.addProperty("title", title);
        v.addProperty("videoUrl", server.baseUrl() + video);
        v.addProperty("zipUrl", server.baseUrl() + zip);
        return Robolectric.buildActivity(PlayVideoActivity.class, intent(PlayVideoActivity.class).putExtra("VideoObject", v.toString())).setup();
    }

    /**
     * Covers the normal case with the server's video1.mp4 and the love_song template, and returns
     * the already resumed activity.
     */
    private PlayVideoActivity play(String title) {
        return play(title, "files/video1.mp4", "zip/love_song.zip").get();
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals s exactly. Starting from
     * the decor view means a message shown anywhere in the window is found, not only views in the
     * binding. For a view that is not a ViewGroup the loop ends at once because the instanceof
     * test fails.
     */
    private static boolean hasText(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), s)) return true;
        }
        return false;
    }

    private static byte[] bytes(File f) throws IOException {
        return Files.readAllBytes(f.toPath());
    }

    @Test
    public void saveDownloadsOnceThenSharesToWhatsApp() throws Exception {
        // The title holds a slash and a backslash, and the expected name
        // Downloaded_Love_Song_1.mp4 shows that both become underscores in the saved file name.
        PlayVideoActivity p = play("Love/Song\\1");
        p.binding.btnSave.performClick();
        waitFor(() -> p.binding.tvSave.getText().toString().equals("Saved"));
        File saved = new File(NetworkUtils.Video_DIRECTORY, "Downloaded_Love_Song_1.mp4");
        // The saved file must equal the server's files/video1.mp4 byte for byte, and once the
        // label reads Saved the dialog must show 100 and be closed.
        assertArrayEquals(bytes(new File("stubs/server/files/video1.mp4")), bytes(saved));
        assertEquals(100, p.loadingDialog.getProgress());
        assertFalse(p.loadingDialog.isShowing());
        // A second Save with the file already present must not download again. Its message is
        // found only after idling the main looper, so the posted UI work has run.
        p.binding.btnSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasText(p.getWindow().getDecorView(), "Video Already Downloaded"));
        // Share goes through a chooser whose inner ACTION_SEND targets a single app package and
        // carries a content Uri from the app's own .provider authority rather than a file path.
        p.binding.btnShare.performClick();
        Intent chooser = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(p.getPackageName() + ".provider", stream.getAuthority());
    }

    @Test
    public void failedSaveIsReportedAndLeavesNoFile() throws Exception {
        // The video URL names a file the server does not have, so the download fails.
        PlayVideoActivity p = play("Gone", "files/missing.mp4", "zip/love_song.zip").get();
        p.binding.btnSave.performClick();
        // The wait is on the dialog closing rather than on the label, because after a failure the
        // label stays Save. The toast, the unchanged label and the absent Downloaded_Gone.mp4
        // together show that a failed download leaves nothing behind.
        waitFor(() -> !p.loadingDialog.isShowing());
        assertEquals("Video Download Failed.", ShadowToast.getTextOfLatestToast());
        assertEquals("Save", p.binding.tvSave.getText().toString());
        assertFalse(new File(NetworkUtils.Video_DIRECTORY, "Downloaded_Gone.mp4").exists());
    }

    @Test
    public void createUnzipsTemplateOpensCreateAfterInterstitialThenReusesIt() throws Exception {
        // The fullpageAd preference is written before the activity is built, so the screen already
        // sees it when it starts.
        new PrefsHelper(RuntimeEnvironment.getApplication()).putString("fullpageAd", "test-fullpage");
        ActivityController<PlayVideoActivity> c = play("Love Song", "files/video1.mp4", "zip/love_song.zip");
        PlayVideoActivity p = c.get();
        p.binding.btnCreate.performClick();
        // The first Create unzips the template and then opens VideoCreateActivity with the same
        // VideoObject JSON, so its start is awaited through nextActivity. The second click needs
        // no unzip, and its start is read straight from the shadow.
        Intent create = nextActivity();
        assertEquals(VideoCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("Love Song", new Gson().fromJson(create.getStringExtra("VideoObject"), Video.class).getTitle());
        assertFalse(p.interstitialAd.b());
        // The extracted python.json under Data_DIRECTORY/.unzipFolder/.files/love_song must equal
        // the template's source file.
        File json = new File(NetworkUtils.Data_DIRECTORY, ".unzipFolder/.files/love_song/python.json");
        assertArrayEquals(bytes(new File("stubs/server/templates/love_song/python.json")), bytes(json));
        p.binding.btnCreate.performClick();
        assertEquals(VideoCreateActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        // back from the create screen, a Save's interstitial closes onto this screen
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After the screen comes back, a Save that completes must not start any activity.
        p.binding.btnSave.performClick();
        waitFor(() -> p.binding.tvSave.getText().toString().equals("Saved"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(p.interstitialAd.b());
        assertNull(shadowOf(p).getNextStartedActivity());
    }

    @Test
    public void createStopsOnBrokenTemplateAndOnCancel() throws Exception {
        // The template URL points at an mp4, so unzipping fails with a toast, and
        // Start.waitForNextActivity(1000) returning null shows that Create opened nothing.
        PlayVideoActivity p = play("Broken", "files/video1.mp4", "files/video1.mp4").get();
        p.binding.btnCreate.performClick();
        waitFor(() -> "Unzip Failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Unzip Failed.", ShadowToast.getTextOfLatestToast());
        assertNull(Start.waitForNextActivity(1000));
        PlayVideoActivity q = play("Love Song");
        q.binding.btnCreate.performClick();
        // Cancel is pressed in the download dialog right after Create. For three seconds no
        // activity starts, and no love_song folder appears under unzipFolder.
        q.downloadDialog.findViewById(R.id.bt_cancel).performClick();
        assertNull(Start.waitForNextActivity(3000));
        assertFalse(new File(q.unzipFolder, "love_song").exists());
    }

    @Test
    public void unzipRefusesEntriesOutsideTheTarget() throws Exception {
        // Calls unzipEntry directly on an archive whose two entry names climb out of the target
        // with ../, one to a plain file and one into a sibling directory. Each entry must throw
        // IOException, and neither the file nor the directory may appear next to Data_DIRECTORY.
        PlayVideoActivity p = play("x");
        // The archive sits in Data_DIRECTORY's parent, the same place the escaping entries would
        // resolve to.
        File dir = NetworkUtils.Data_DIRECTORY, zip = new File(dir.getParentFile(), "evil.zip");
        dir.mkdirs();
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String n : new String[] {"../evil.txt", "../.data-x/evil.txt"}) {
                z.putNextEntry(new ZipEntry(n));
                z.write(1);
            }
        }
        try (ZipFile zf = new ZipFile(zip)) {
            for (ZipEntry e : Collections.list(zf.entries())) {
                // p.new is required because UnzipTask is an inner class bound to the activity
                // instance.
                assertThrows(IOException.class, () -> p.new UnzipTask().unzipEntry(zf, e, dir.getPath()));
            }
        }
        assertFalse(new File(dir.getParentFile(), "evil.txt").exists());
        assertFalse(new File(dir.getParentFile(), ".data-x").exists());
    }
}
