// Stand-in for ExoPlayer 2's default bandwidth meter (not served).
package f.d.b.a.q1;

public class q {
}
