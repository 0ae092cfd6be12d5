package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Stand-in for RxFFmpeg: runs the machine's ffmpeg as a process on a worker thread and reports to
 * the subscriber on the main thread.
 */
public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke(null);
    private final String[] command;

    private RxFFmpegInvoke(String[] command) {
        this.command = command;
    }

    public static RxFFmpegInvoke a() {
        return INSTANCE;
    }

    /** The command to run. */
    public RxFFmpegInvoke c(String[] command) {
        return new RxFFmpegInvoke(command);
    }

    /** Runs the command. */
    public void f(f_2 subscriber) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String lastLine = "";
            int exitCode;
            try {
                // RxFFmpeg runs FFmpeg through the native library it bundles in the app, while
                // this stub starts command[0] as a separate program that must be found on the
                // machine; if it fails to start, the exception text reaches g.
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                subscriber.process = process;
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    lastLine = line;
                }
                exitCode = process.waitFor();
            } catch (Exception e) {
                lastLine = e.toString();
                exitCode = -1;
            }
            String message = lastLine;
            boolean finished = exitCode == 0;
            main.post(() -> {
                if (subscriber.disposed) {
                    subscriber.onCancel();
                } else if (finished) {
                    subscriber.d();
                } else {
                    subscriber.g(message);
                }
            });
        }).start();
    }
}
