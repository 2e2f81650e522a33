/*
 * Walks through the settings screen's buttons in one test: cache size and clearing, then the
 * external intents for contact, share, rate, terms and privacy. It goes on to the two screens that
 * open after an ad, and ends with the purchase flow that sets ispurchased.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lyrical.video.status.util.NetworkUtils;
import com.lyrical.video.status.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

public class SettingActivityTest extends HostTest {

    /**
     * Clicks v and returns the next started intent, unwrapping a chooser to its inner EXTRA_INTENT
     * so callers can check the real action. It returns null when the click started nothing
     * directly.
     */
    private static Intent click(SettingActivity a, View v) {
        v.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i != null && Intent.ACTION_CHOOSER.equals(i.getAction())) {
            return i.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        return i;
    }

    @Test
    public void settingsScreen() throws Exception {
        new PrefsHelper(org.robolectric.RuntimeEnvironment.getApplication()).putString("fullpageAd", "test-full");
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class, intent(SettingActivity.class));
        // The activity is only built, not set up, so the cache file written below already exists
        // when the screen measures the cache.
        SettingActivity a = c.get();
        File cached = new File(a.getCacheDir(), "sub/c.bin");
        cached.getParentFile().mkdirs();
        // 1536 bytes is 1.5 × 1024 and shows as 1.5 kB. Clearing deletes even the nested file, and
        // the label drops to 0 Bytes.
        Files.write(cached.toPath(), new byte[1536]);
        c.setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.5 kB", a.binding.cacheSizeText.getText().toString());
        a.binding.clearCacheButton.performClick();
        assertFalse(cached.exists());
        assertEquals("0 Bytes", a.binding.cacheSizeText.getText().toString());

        // The contact intent carries a Uri whose scheme-specific part is the support address.
        assertEquals("support@mail.example", click(a, a.binding.contactButton).getData().getSchemeSpecificPart());
        Intent share = click(a, a.binding.shareButton);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + a.getPackageName()));
        assertTrue(click(a, a.binding.rateButton).getDataString().endsWith("details?id=" + a.getPackageName()));
        assertEquals(NetworkUtils.terms, click(a, a.binding.termsButton).getDataString());
        assertEquals(NetworkUtils.privacy, click(a, a.binding.privacyButton).getDataString());
        assertEquals(testActivity.class.getName(), click(a, a.binding.testButton).getComponent().getClassName());

        assertTrue(a.interstitialAd.b());
        // My Creation starts nothing synchronously on the click, and its screen is then picked up
        // through nextActivity. Free App is checked the same way.
        assertNull(click(a, a.binding.myCreationButton));
        assertEquals(MyCreationActivity.class.getName(), nextActivity().getComponent().getClassName());
        // Pause and resume bring the screen back to the front before the Free App click, as after
        // returning from My Creation.
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(click(a, a.binding.freeAppButton));
        assertEquals(FreeAppActivity.class.getName(), nextActivity().getComponent().getClassName());

        PrefsHelper prefs = new PrefsHelper(a);
        // purchaseNextFlowForTest is called before the click, and the test then waits for the
        // ispurchased preference to become true.
        f.a.a.a.BillingClient.purchaseNextFlowForTest();
        a.binding.purchaseButton.performClick();
        waitFor(() -> prefs.getBoolean("ispurchased"));
        assertTrue(prefs.getBoolean("ispurchased"));
    }
}
