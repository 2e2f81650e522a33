/*
 * Tests the video creation screen on the love_song template, which open copies into the unzip
 * folder so no download is needed. The tests pick and crop a photo, render through the watermark
 * dialog, swap the watermark after a rewarded ad, and check the argument list built by
 * buildFfmpegCommand, captured by replacing the activity's ffmpeg field. Dialog buttons are
 * clicked through ShadowDialog's latest dialog, and renders are awaited with waitLong.
 * GraphicsMode NATIVE gives real bitmap encoding and decoding, which the crop ratio check relies
 * on.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.lyrical.video.status.util.NetworkUtils;
import com.lyrical.video.status.util.PrefsHelper;

import f.g.a.a.CropImageActivity;
import h.a.a.d_2;
import h.a.a.h_2;
import h.a.a.i_2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCreateActivityTest extends HostTest {

    /**
     * Copies each file of the local love_song template into
     * Data_DIRECTORY/.unzipFolder/.files/love_song, the folder PlayVideoActivity's Create unzips
     * into. It then launches with a VideoObject that carries only id, title and zipUrl, and waits
     * for the image adapter to reach two items.
     */
    private VideoCreateActivity open() throws Exception {
        File dir = new File(NetworkUtils.Data_DIRECTORY, ".unzipFolder/.files/love_song");
        dir.mkdirs();
        for (File f : new File("stubs/server/templates/love_song").listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        String video = "{\"id\":1,\"title\":\"Love Song\",\"zipUrl\":\"" + server.baseUrl() + "zip/love_song.zip\"}";
        VideoCreateActivity a = launch(VideoCreateActivity.class, intent(VideoCreateActivity.class).putExtra("VideoObject", video));
        waitFor(() -> a.adapter.getItemCount() == 2);
        return a;
    }

    /**
     * Calls waitFor up to ten times while the condition is still false, giving a render ten rounds
     * of waitFor's wait. It returns quietly when the time runs out, so callers assert the
     * condition afterwards.
     */
    private static void waitLong(java.util.function.BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 10 && !cond.getAsBoolean(); i++) {
            waitFor(cond);
        }
    }

    /**
     * Clicks the view with this id in the most recent dialog, then idles the main looper so the
     * click's posted effects run before the next assertion.
     */
    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cropsPickedPhotoRendersAndOpensPreview() throws Exception {
        VideoCreateActivity a = open();
        // Tapping the second image starts a get-content pick for result. The returned PNG Uri
        // leads to a crop request, which runs through a real CropImageActivity whose result code
        // and intent are handed back.
        a.binding.rvImages.findViewHolderForAdapterPosition(1).itemView.performClick();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(9162, pick.requestCode);
        File photo = new File(a.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        Intent cropped = shadowOf(cropper).getResultIntent();
        shadowOf(a).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), cropped);
        // The cropped Uri becomes the selected path of image 1. The cropped bitmap, made from a
        // 400×300 source, must have a 9:16 portrait ratio within 0.01.
        assertEquals(cropped.getData().toString(), a.imageList.get(1).getSelectedPath());
        Bitmap b = BitmapFactory.decodeFile(cropped.getData().getPath());
        assertEquals(9f / 16, (float) b.getWidth() / b.getHeight(), 0.01f);

        // Clears earlier starts so that the activity read after the render is the preview.
        shadowOf(a).clearNextStartedActivities();
        a.binding.btnRemoveWatermark.performClick();
        // btn_cancle in the watermark dialog starts the render and the progress overlay shows.
        // Once the activity finishes, the preview receives a non-empty file in Created_DIRECTORY
        // named mBeatMusic_love_song_ plus digits, and that path has been passed to the media
        // scanner.
        click(R.id.btn_cancle);
        assertEquals(View.VISIBLE, a.binding.progressLayout.progressContainer.getVisibility());
        waitLong(a::isFinishing);
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        File out = new File(preview.getStringExtra("path"));
        assertEquals(NetworkUtils.Created_DIRECTORY, out.getParentFile());
        assertTrue(out.getName().matches("mBeatMusic_love_song_\\d+\\.mp4") && out.length() > 0);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(out.getAbsolutePath()));
    }

    @Test
    public void rewardedAdSwapsWatermarkThenRendersAndBackAsksFirst() throws Exception {
        // fb_videoAd is stored before launch. Choosing btn_watchAd must change the watermark
        // file's bytes and leave ffmpegTask set.
        new PrefsHelper(RuntimeEnvironment.getApplication()).putString("fb_videoAd", "test-video");
        VideoCreateActivity a = open();
        File watermark = new File(a.outputDirectory, a.getString(R.string.watermark_image));
        byte[] before = Files.readAllBytes(watermark.toPath());
        a.binding.btnRemoveWatermark.performClick();
        click(R.id.btn_watchAd);
        assertFalse(Arrays.equals(before, Files.readAllBytes(watermark.toPath())));
        assertNotNull(a.ffmpegTask);
        // Back during a render asks first: btn_no keeps the activity and btn_yes finishes it. The
        // render still goes on to log onFinish afterwards.
        a.binding.ivBack.performClick();
        click(R.id.btn_no);
        assertFalse(a.isFinishing());
        a.binding.ivBack.performClick();
        click(R.id.btn_yes);
        assertTrue(a.isFinishing());
        java.util.function.BooleanSupplier renderEnded =
                () -> ShadowLog.getLogs().stream().anyMatch(l -> l.tag.equals("onFinish"));
        waitLong(renderEnded);
        assertTrue(renderEnded.getAsBoolean());
    }

    @Test
    public void progressPlaceholdersCommandRulesAndFailedRender() throws Exception {
        VideoCreateActivity a = open();
        // The expected percents fit 25 per second of time. time=00:00:02.00 gives 50, a line
        // without a time gives 50 again, and with two time fields the last one, 3 s, gives 75.
        assertEquals(50, a.parseProgressPercent("frame=50 time=00:00:02.00 bitrate=1"));
        assertEquals(50, a.parseProgressPercent("Stream mapping:"));
        assertEquals(75, a.parseProgressPercent("time=00:00:01.00 x time=00:00:03.00"));
        // Each {python…} placeholder maps to one filter word: complex to filter_complex, merge to
        // alphamerge, o to overlay, z to zoom and f to fade.
        assertEquals("-filter_complex alphamerge overlay zoom fade",
                a.replaceFilterPlaceholders("-{pythoncomplex} {pythonmerge} {pythono} {pythonz} {pythonf}"));
        String d = a.outputDirectory + "love_song/";
        String w = a.outputDirectory + a.getString(R.string.watermark_image);
        // With no chosen song, the inputs are img1, img2, the template audio.m4a and the
        // watermark, and input 2 (counting from 0) is mapped and its audio copied. The last five
        // arguments are -c:a copy -flags +global_header and the output path.
        List<String> c = command(a, "", "");
        assertEquals(List.of(d + "img1.png", d + "img2.png", d + "audio.m4a", w), inputs(c));
        assertTrue(c.contains("-filter_complex") && c.contains("2:a") && !c.contains("4:a") && !c.contains("aac"));
        assertEquals(List.of("-c:a", "copy", "-flags", "+global_header", a.finalVideoPath), c.subList(c.size() - 5, c.size()));
        // A selected path replaces that template image in place. A song adds a fifth input
        // preceded by -ss and the start time, and input 4 is then mapped and encoded as aac
        // instead of copied.
        a.imageList.get(1).setSelectedPath("file:///crop.png");
        c = command(a, "/music/song.mp3", "5");
        assertEquals(List.of(d + "img1.png", "file:///crop.png", d + "audio.m4a", w, "/music/song.mp3"), inputs(c));
        int audio = c.indexOf("/music/song.mp3");
        assertEquals(List.of("-ss", "5", "-i"), c.subList(audio - 3, audio));
        assertTrue(c.contains("4:a") && c.contains("aac") && !c.contains("2:a") && !c.contains("copy"));

        // With no song and img1 deleted, the render fails: the overlay hides, the failure toast
        // shows and the activity stays open.
        a.audioPath = "";
        new File(d, "img1.png").delete();
        a.binding.btnRemoveWatermark.performClick();
        click(R.id.btn_cancle);
        waitLong(() -> a.binding.progressLayout.progressContainer.getVisibility() == View.GONE);
        assertEquals(View.GONE, a.binding.progressLayout.progressContainer.getVisibility());
        assertEquals("Video creation failed.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    /**
     * Sets audioPath and startTime, then replaces a.ffmpeg with an h_2 whose c only records the
     * argument array and returns null. Calling buildFfmpegCommand therefore yields its arguments
     * in order.
     */
    private static List<String> command(VideoCreateActivity a, String audioPath, String startTime) {
        List<String> args = new ArrayList<>();
        a.audioPath = audioPath;
        a.startTime = startTime;
        a.ffmpeg = new h_2() {
            @Override
            public i_2 c(String[] command, d_2 handler) {
                args.addAll(Arrays.asList(command));
                return null;
            }
        };
        a.buildFfmpegCommand();
        return args;
    }

    /**
     * Collects the argument after each -i, in order. The loop stops one element short, so a
     * trailing -i cannot read past the end.
     */
    private static List<String> inputs(List<String> c) {
        List<String> in = new ArrayList<>();
        for (int i = 0; i < c.size() - 1; i++) {
            if (c.get(i).equals("-i")) {
                in.add(c.get(i + 1));
            }
        }
        return in;
    }
}
