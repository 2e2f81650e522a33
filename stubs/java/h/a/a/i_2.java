// Stand-in for the FFmpeg wrapper's running-task handle (library not served).
package h.a.a;

public class i_2 {
    volatile Process process;
    volatile boolean stopped;
    volatile boolean done;

    synchronized void stop() {
        stopped = true;
        if (process != null) {
            process.destroy();
        }
    }

    synchronized boolean attach(Process p) {
        process = p;
        if (stopped) {
            p.destroy();
        }
        return !stopped;
    }
}
