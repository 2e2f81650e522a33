// Stand-in for ExoPlayer 2's track group array (not served).
package f.d.b.a.m1;

public class d0 {
}
