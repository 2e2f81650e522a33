// Stand-in for the FFmpeg wrapper's execute-response handler (library not served); every callback is empty.
package h.a.a;

public class d_2 {
    /** Called once, before the program starts. */
    public void onStart() {
    }

    /** Called once at the very end (also after a stop). */
    public void a() {
    }

    /** One line the program printed (progress lines carry "time=hh:mm:ss.xx"). */
    public void b(String line) {
    }

    /** The whole output, on exit code 0. */
    public void c(String output) {
    }

    /** The whole output (or the error), on any other exit. */
    public void v(String output) {
    }
}
