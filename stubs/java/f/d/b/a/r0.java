// Stand-in for ExoPlayer 2's player interface and its event listener (not served).
package f.d.b.a;

import f.d.b.a.m1.d0;
import f.d.b.a.o1.h_2;

public interface r0 {
    /** Player event listener; states: 1 idle, 2 buffering, 3 ready, 4 ended. */
    interface a {
        default void y(boolean playWhenReady, int playbackState) { }
        default void J(d0 trackGroups, h_2 trackSelections) { }
        default void u(boolean isLoading) { }
        default void P(boolean isPlaying) { }
        default void l() { }
        default void f(int reason) { }
        default void j(a0 error) { }
        default void B(b1 timeline, Object manifest, int reason) { }
        default void c(o0 playbackParameters) { }
        default void e(boolean shuffleModeEnabled) { }
        default void n(b1 timeline, int reason) { }
        default void D0(int repeatMode) { }
        default void d(int reason) { }
    }
}
