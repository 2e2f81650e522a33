// Stand-in for ExoPlayer 2's least-recently-used cache evictor (not served).
package f.d.b.a.q1.f0;

public class t {
    public final long maxBytes;

    public t(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
