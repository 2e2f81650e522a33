// Stand-in for ExoPlayer 2's playback error (not served).
package f.d.b.a;

public class a0 extends Exception {
}
