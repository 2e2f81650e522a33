// Stand-in for the FFmpeg wrapper's entry point (library not served): runs Debian's `ffmpeg` program.
package h.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class h_2 {
    private static h_2 instance;

    /**
     * The context is ignored in this stub: one shared instance is returned for any context, and it
     * runs the host's ffmpeg program found by program() rather than a program of its own.
     */
    public static synchronized h_2 d(Context context) {
        if (instance == null) {
            instance = new h_2();
        }
        return instance;
    }

    /** The ffmpeg executable: /usr/bin/ffmpeg or the first one on PATH, null when none. */
    static String program() {
        File usr = new File("/usr/bin/ffmpeg");
        if (usr.isFile() && usr.canExecute()) {
            return usr.getAbsolutePath();
        }
        String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(File.pathSeparator)) {
                File f = new File(dir, "ffmpeg");
                if (!dir.isEmpty() && f.isFile() && f.canExecute()) {
                    return f.getAbsolutePath();
                }
            }
        }
        return null;
    }

    /** Whether ffmpeg can run here. */
    public boolean f() {
        return program() != null;
    }

    /** Runs `ffmpeg -nostdin <args>` on a background thread; callbacks arrive on the main looper. */
    public i_2 c(String[] args, d_2 handler) {
        final Handler main = new Handler(Looper.getMainLooper());
        final d_2 h = handler != null ? handler : new d_2();
        final i_2 task = new i_2();
        main.post(h::onStart);
        Thread thread = new Thread(() -> run(args, h, task, main), "ffmpeg-task");
        thread.setDaemon(true);
        thread.start();
        return task;
    }

    private static void run(String[] args, d_2 h, i_2 task, Handler main) {
        StringBuilder all = new StringBuilder();
        int code = -1;
        try {
            String prog = program();
            java.util.List<String> cmd = new java.util.ArrayList<>();
            cmd.add(prog != null ? prog : "ffmpeg");
            cmd.add("-nostdin");
            for (String a : args) {
                cmd.add(a);
            }
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            if (task.attach(p)) {
                Reader in = new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8);
                StringBuilder line = new StringBuilder();
                int ch;
                while ((ch = in.read()) != -1) {
                    if (ch == '\r' || ch == '\n') {
                        emit(line, all, h, main);
                    } else {
                        line.append((char) ch);
                    }
                }
                emit(line, all, h, main);
            }
            code = p.waitFor();
        } catch (Exception e) {
            all.append(e.toString());
        }
        final String output = all.toString();
        if (!task.stopped) {
            if (code == 0) {
                main.post(() -> h.c(output));
            } else {
                main.post(() -> h.v(output));
            }
        }
        main.post(h::a);
        task.done = true; // after the posts: once e() says false, every callback is queued
    }

    private static void emit(StringBuilder line, StringBuilder all, d_2 h, Handler main) {
        if (line.length() == 0) {
            return;
        }
        final String s = line.toString();
        line.setLength(0);
        all.append(s).append('\n');
        main.post(() -> h.b(s));
    }

    /** Whether the task still runs. */
    public boolean e(i_2 task) {
        return task != null && !task.done && !task.stopped;
    }

    /** Stops the task (destroys the process). */
    public boolean g(i_2 task) {
        if (task == null || task.done) {
            return false;
        }
        task.stop();
        return true;
    }
}
