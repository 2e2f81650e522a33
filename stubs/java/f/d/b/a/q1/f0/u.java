// Stand-in for ExoPlayer 2's simple cache (not served): it holds nothing.
package f.d.b.a.q1.f0;

import java.io.File;

public class u {
    public u(File dir, t evictor) {
    }
}
