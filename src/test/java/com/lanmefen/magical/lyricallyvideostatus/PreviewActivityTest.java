/*
 * Drives the preview screen for a finished video, using a one-byte file in Created_DIRECTORY
 * passed as the path extra. The general share button and three app buttons are clicked, and each
 * started chooser is checked through sent. An app button first reports the missing app with a
 * toast and starts nothing, and it shares only after that package is installed in the shadow
 * package manager.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import com.lyrical.video.status.util.NetworkUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class PreviewActivityTest extends HostTest {

    @Test
    public void sharesThroughChooserAndToInstalledAppsOnly() throws Exception {
        File video = new File(NetworkUtils.Created_DIRECTORY, "mBeatMusic_x.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[]{1});
        ActivityController<PreviewActivity> c = Robolectric.buildActivity(PreviewActivity.class, intent(PreviewActivity.class).putExtra("path", video.getPath())).setup();
        PreviewActivity a = c.get();
        a.binding.shareButton.performClick();
        // A null package means the plain share may go to any app. Its Uri must use the content
        // scheme, and the resolver must open it and read back the single byte 1.
        Intent send = sent(a, null);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(1, a.getContentResolver().openInputStream(uri).read());
        Button[] buttons = {a.binding.whatsappButton, a.binding.facebookButton, a.binding.instagramButton};
        String[][] apps = {{"com.whatsapp", "Whatsapp"}, {"com.facebook.katana", "Facebook"}, {"com.instagram.android", "Instagram"}};
        // For each button, a click before install gives the Please Install toast and no intent.
        // The package is then installed, and the same click must produce a chooser aimed at that
        // package.
        for (int i = 0; i < 3; i++) {
            buttons[i].performClick();
            assertEquals("Please Install " + apps[i][1], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());
            PackageInfo info = new PackageInfo();
            info.packageName = apps[i][0];
            shadowOf(a.getPackageManager()).installPackage(info);
            buttons[i].performClick();
            sent(a, apps[i][0]);
        }
        // a new intent while in front: the video plays on
        c.pause().newIntent(new Intent()).resume();
        // Runs the main-looper work queued by the new intent and resume before the player state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, a.player.S());
        assertTrue(a.player.X());
    }

    /**
     * Takes the next started activity and requires a chooser wrapping an ACTION_SEND of type
     * video/mp4. It then checks the inner package, where null is allowed, and returns the inner
     * intent for further checks.
     */
    private static Intent sent(PreviewActivity a, String pkg) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals(pkg, send.getPackage());
        return send;
    }
}
