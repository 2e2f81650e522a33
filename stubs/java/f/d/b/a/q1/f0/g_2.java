// Stand-in for ExoPlayer 2's cache data source factory (not served).
package f.d.b.a.q1.f0;

import f.d.b.a.q1.s;

public class g_2 {
    public g_2(u cache, s upstream) {
    }
}
