// Stand-in for ExoPlayer 2's default extractors factory (not served).
package f.d.b.a.j1;

public class f_2 {
}
