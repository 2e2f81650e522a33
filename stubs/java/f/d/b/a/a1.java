// Stand-in for ExoPlayer 2's simple player (not served): no decoding, only the state callbacks.
package f.d.b.a;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import f.d.b.a.m1.p;
import java.util.ArrayList;
import java.util.List;

public class a1 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<r0.a> listeners = new ArrayList<>();
    private p source;
    private int state = 1;
    private boolean playWhenReady;
    private int repeatMode;
    private boolean released;

    /** Sets the source; buffering (2) then ready (3) are reported later on the main looper. */
    public void y0(p mediaSource) {
        if (released) {
            return;
        }
        source = mediaSource;
        state = 2;
        handler.post(() -> {
            if (released || source != mediaSource) {
                return;
            }
            report(2);
            state = 3;
            report(3);
        });
    }

    private void report(int playbackState) {
        for (r0.a listener : new ArrayList<>(listeners)) {
            if (released) {
                return;
            }
            listener.y(playWhenReady, playbackState);
        }
    }

    public void f0(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void l0(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void b0(r0.a listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    public int S() {
        return state;
    }

    public boolean X() {
        return playWhenReady;
    }

    public void A0() {
        released = true;
        state = 1;
        listeners.clear();
    }

    /** The Uri of the current source, or null (used by the player view's placeholder). */
    public Uri getSourceUri() {
        return source == null ? null : source.uri;
    }
}
