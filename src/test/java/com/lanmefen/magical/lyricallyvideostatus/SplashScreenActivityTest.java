/*
 * Checks that the splash screen opens MainActivity whether the server answers, returns an error or
 * is stopped. With a working server, it also checks that the splash finishes, stores the received
 * ad and in-app ids in PrefsHelper, and creates Created_DIRECTORY.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lyrical.video.status.api.ApiClient;
import com.lyrical.video.status.util.NetworkUtils;
import com.lyrical.video.status.util.PrefsHelper;

import org.junit.Test;

public class SplashScreenActivityTest extends HostTest {

    @Test
    public void splashStoresServerSettingsAndOpensHome() throws Exception {
        SplashScreenActivity splash = launch(SplashScreenActivity.class, intent(SplashScreenActivity.class));
        Intent next = nextActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        PrefsHelper prefs = new PrefsHelper(splash);
        assertEquals("test-fb-banner", prefs.getString("fb_bannerAd"));
        assertEquals("test-fb-fullpage", prefs.getString("fb_fullpageAd"));
        assertEquals("test-inapp", prefs.getString("inappId"));
        // ispurchased stays false after a fresh launch.
        assertFalse(prefs.getBoolean("ispurchased"));
        assertTrue(NetworkUtils.Created_DIRECTORY.isDirectory());
    }

    @Test
    public void splashOpensHomeOnServerErrorAndWithoutServer() throws Exception {
        String base = ApiClient.BASE_URL;
        // BASE_URL is a static field, so it is pointed at a path the server lacks and restored
        // before the second launch. That second launch then fails only because the server is
        // stopped.
        ApiClient.BASE_URL = base + "missing/";
        launch(SplashScreenActivity.class, intent(SplashScreenActivity.class));
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        ApiClient.BASE_URL = base;
        server.stop();
        launch(SplashScreenActivity.class, intent(SplashScreenActivity.class));
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }
}
