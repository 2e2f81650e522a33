// Stand-in for ExoPlayer 2's playback parameters type (not served).
package f.d.b.a;

public class o0 {
}
