// Stand-in for ExoPlayer 2's default track selector (not served).
package f.d.b.a.o1;

import f.d.b.a.o1.a.d_2;

public class c_2 {
    public c_2() {
    }

    public c_2(d_2 trackSelectionFactory) {
    }
}
