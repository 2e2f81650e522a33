// Stand-in for ExoPlayer 2's player factory (not served).
package f.d.b.a;

import android.content.Context;
import f.d.b.a.o1.c_2;

public final class b0 {
    private b0() {
    }

    public static a1 a(Context context, z renderersFactory, c_2 trackSelector) {
        return new a1();
    }

    public static a1 f(Context context, c_2 trackSelector) {
        return new a1();
    }
}
