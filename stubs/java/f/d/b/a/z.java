// Stand-in for ExoPlayer 2's default renderers factory (not served).
package f.d.b.a;

import android.content.Context;

public class z {
    public z(Context context) {
    }
}
