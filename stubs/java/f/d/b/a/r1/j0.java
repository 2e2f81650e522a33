// Stand-in for ExoPlayer 2's util class, user agent helper only (not served).
package f.d.b.a.r1;

import android.content.Context;
import android.os.Build;

public final class j0 {
    private j0() {
    }

    public static String O(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
