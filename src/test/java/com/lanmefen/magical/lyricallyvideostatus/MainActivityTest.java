/*
 * Drives the home screen through its bindings: the intents its buttons start, the exit and offline
 * dialogs, the refusal of the storage permission, and the remove-ads purchase flag, checked both
 * in preferences and on the server. Each test launches a new activity on the host that HostTest
 * starts. click() runs the main looper so that posted work finishes before the started intent is
 * read.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.lyrical.video.status.api.ApiClient;
import com.lyrical.video.status.api.ApiService;
import com.lyrical.video.status.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends HostTest {
    private static final String STORE = "https://play.google.com/store/apps/";

    /**
     * Returns null when the click started nothing, which the offline check relies on;
     * getNextStartedActivity also removes the intent, so each click is seen only once.
     */
    private static Intent click(MainActivity a, View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void homeButtonsAndExitDialog() {
        MainActivity a = launch(MainActivity.class, intent(MainActivity.class));
        String pkg = a.getPackageName();
        assertEquals(MyCreationActivity.class.getName(), click(a, a.binding.ivMyCreation).getComponent().getClassName());
        assertEquals(VideoViewActivity.class.getName(), click(a, a.binding.ivSelectTheme).getComponent().getClassName());
        assertEquals(STORE + "details?id=" + pkg, click(a, a.binding.llRate).getDataString());
        assertTrue(click(a, a.binding.llMore).getDataString().startsWith(STORE + "dev?id="));
        // The share button starts a wrapper intent whose EXTRA_INTENT is the ACTION_SEND intent;
        // that intent's text must end with this app's store details path.
        Intent send = click(a, a.binding.llShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));

        View exit = a.binding.exitDialog.dialogRoot;
        // Back opens the exit dialog instead of leaving and makes the home buttons behind it
        // unclickable. Close undoes both, a second Back reopens the dialog, and No thanks finishes
        // the activity.
        a.onBackPressed();
        assertEquals(View.VISIBLE, exit.getVisibility());
        assertFalse(a.binding.ivSelectTheme.isClickable());
        a.binding.exitDialog.btnClose.performClick();
        assertEquals(View.GONE, exit.getVisibility());
        assertTrue(a.binding.ivSelectTheme.isClickable());
        a.onBackPressed();
        assertEquals(STORE + "details?id=" + pkg, click(a, a.binding.exitDialog.btnRate).getDataString());
        a.binding.exitDialog.btnNoThanks.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void offlineDialogAndStorageRefusal() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity a = launch(MainActivity.class, intent(MainActivity.class));
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(111, req.requestCode);
        // Drops any activity the launch started, so that the later null check sees only what the
        // select-theme click starts.
        shadowOf(a).getNextStartedActivity();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, req.requestedPermissions);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the select-theme click starts nothing and shows the offline
        // dialog, and Try again keeps it open while still offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        View offline = a.binding.ratingDialog.dialogRoot;
        assertNull(click(a, a.binding.ivSelectTheme));
        assertEquals(View.VISIBLE, offline.getVisibility());
        a.binding.ratingDialog.btnTryAgain.performClick();
        assertEquals(View.VISIBLE, offline.getVisibility());
        a.binding.ratingDialog.ivClose.performClick();
        assertEquals(View.GONE, offline.getVisibility());
        // Reopens the dialog while still offline; then Try again, with the network restored, must
        // close it.
        a.binding.ivSelectTheme.performClick();
        shadowOf(cm).setActiveNetworkInfo(online);
        a.binding.ratingDialog.btnTryAgain.performClick();
        assertEquals(View.GONE, offline.getVisibility());

        // -1 is PackageManager.PERMISSION_DENIED, and refusing storage must show the toast and
        // finish the activity.
        a.onRequestPermissionsResult(111, req.requestedPermissions, new int[]{-1});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void purchaseFlagStaysFalseUnlessPurchaseReported() throws Exception {
        MainActivity a = launch(MainActivity.class, intent(MainActivity.class));
        PrefsHelper prefs = new PrefsHelper(a);
        ApiService api = ApiClient.getClient().create(ApiService.class);
        // Before purchaseNextFlowForTest, the click must leave the flag false, both in preferences
        // and on the server for this device id.
        click(a, a.binding.llRemoveAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("ispurchased"));
        assertEquals("false", api.getAds("new_ads", "host-device-1").execute().body().isPurchased);

        f.a.a.a.BillingClient.purchaseNextFlowForTest();
        a.binding.llRemoveAd.performClick();
        // The flag is set by background work, so waitFor runs the looper for up to 300 rounds of
        // 100 ms until the flag is true; after that, a further click only shows the
        // already-purchased toast.
        waitFor(() -> prefs.getBoolean("ispurchased"));
        assertTrue(prefs.getBoolean("ispurchased"));
        assertEquals("true", api.getAds("new_ads", "host-device-1").execute().body().isPurchased);
        a.binding.llRemoveAd.performClick();
        assertEquals("You have already purchased ", ShadowToast.getTextOfLatestToast());
    }
}
