// Stand-in for ExoPlayer 2's default data source factory (not served).
package f.d.b.a.q1;

import android.content.Context;

public class s {
    public s(Context context, String userAgent) {
    }
}
