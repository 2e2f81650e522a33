// Stand-in for ExoPlayer 2's listener default-method helpers (not served).
package f.d.b.a;

public final class q0 {
    private q0() {
    }

    public static void a(r0.a listener, boolean isPlaying) {
    }

    public static void d(r0.a listener, int reason) {
    }

    public static void j(r0.a listener, b1 timeline, int reason) {
    }
}
