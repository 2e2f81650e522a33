// Stand-in for ExoPlayer 2's timeline type (not served).
package f.d.b.a;

public class b1 {
}
