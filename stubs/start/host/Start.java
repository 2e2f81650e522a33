// Stand-in for the device in the README's start command (not a test): runs the app in the Robolectric host.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.lanmefen.magical.lyricallyvideostatus.MainActivity;
import com.lanmefen.magical.lyricallyvideostatus.SplashScreenActivity;
import com.lyrical.video.status.api.ApiClient;
import com.lyrical.video.status.util.NetworkUtils;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of the README's start command (not a test): starts the content server stand-in,
 * points the app at it, plays the device's part (MediaStore stand-in, ANDROID_ID, storage
 * permissions granted) and launches SplashScreenActivity, following each activity it opens until
 * MainActivity shows. Each activity reached is printed and its screenshot saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Prepares this host for the app, as the start and the tests use it; returns the running server. */
    public static ContentServer prepareHost() {
        ContentServer server = ContentServer.start(0);
        ApiClient.BASE_URL = server.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(PicassoProvider.class);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "host-device-1");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The app's folders are fixed when its classes load, so the device's storage stays at their
        // place for every run in this JVM; each run starts it empty.
        File storage = NetworkUtils.Created_DIRECTORY.getParentFile();
        NetworkUtils.deleteFile(storage);
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        return server;
    }

    /** Lets the main looper run, in steps of simulated time, until the app starts another activity. */
    public static Intent waitForNextActivity(long maxMillis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (long waited = 0; waited < maxMillis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void run() throws Exception {
        ContentServer server = prepareHost();
        System.out.println("content server at " + server.baseUrl());
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        while (activity != null) {
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("reached " + activity.getClass().getSimpleName());
            screenshot(activity);
            if (activity instanceof MainActivity) {
                break;
            }
            Intent next = waitForNextActivity(15000);
            activity = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        server.stop();
    }

    public static void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File dir = new File(System.getProperty("user.dir"), "target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
