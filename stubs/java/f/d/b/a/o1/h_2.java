// Stand-in for ExoPlayer 2's track selection array (not served).
package f.d.b.a.o1;

public class h_2 {
}
