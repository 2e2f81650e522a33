// Stand-in for ExoPlayer 2's extractor media source (not served): it only holds its Uri.
package f.d.b.a.m1;

import android.net.Uri;
import f.d.b.a.j1.f_2;
import f.d.b.a.q1.f0.g_2;
import f.d.b.a.q1.s;

public class p {
    public final Uri uri;

    public p(Uri uri, s dataSourceFactory, f_2 extractorsFactory, Object handler, Object eventListener) {
        this.uri = uri;
    }

    /** Factory of sources reading through a data source factory. */
    public static final class d_2 {
        public d_2(g_2 dataSourceFactory) {
        }

        public p a(Uri uri) {
            return new p(uri, null, null, null, null);
        }
    }
}
