package com.lanmefen.magical.lyricallyvideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.ContentServer;
import host.Start;

/** The host as the start command sets it up: content server, MediaStore, device id, storage. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    protected ContentServer server;

    @Before
    public void startHost() {
        server = Start.prepareHost();
    }

    @After
    public void stopHost() {
        server.stop();
    }

    /** Runs the main looper, in steps of simulated time, until the app starts an activity. */
    protected static Intent nextActivity() throws InterruptedException {
        return Start.waitForNextActivity(15000);
    }

    /** Runs the main looper until cond holds (background work such as HTTP calls ends meanwhile). */
    protected static void waitFor(java.util.function.BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }
}
