// Stand-in for ExoPlayer 2's least-recently-used cache evictor (not served).
package f.d.b.a.q1.f0;

public class t {
    public t(long maxBytes) {
    }
}
