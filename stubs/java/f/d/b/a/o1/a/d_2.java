// Stand-in for ExoPlayer 2's adaptive track selection factory (not served).
package f.d.b.a.o1.a;

import f.d.b.a.q1.q;

public class d_2 {
    public d_2(q bandwidthMeter) {
    }
}
