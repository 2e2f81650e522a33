// Stand-in for ExoPlayer 2's simple cache (not served): it only holds its folder and evictor.
package f.d.b.a.q1.f0;

import java.io.File;

public class u {
    public final File dir;
    public final t evictor;

    public u(File dir, t evictor) {
        this.dir = dir;
        this.evictor = evictor;
    }
}
