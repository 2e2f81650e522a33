package com.lanmefen.magical.lyricallyvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
        assertEquals("test-inapp", prefs.getString("inappId"));
        assertFalse(prefs.getBoolean("ispurchased"));
        assertTrue(NetworkUtils.Created_DIRECTORY.isDirectory());
    }
}
