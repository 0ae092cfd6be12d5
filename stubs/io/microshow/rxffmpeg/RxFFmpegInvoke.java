package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for RxFFmpeg: runs the machine's ffmpeg as a process on a worker thread and reports to
 * the subscriber on the main thread.
 */
public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke(null);
    private static final Pattern TIME = Pattern.compile("(Duration: |time=)(\\d+):(\\d+):([\\d.]+)");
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
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                subscriber.process = process;
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                double duration = 0;
                for (String line; (line = reader.readLine()) != null; lastLine = line) {
                    Matcher matcher = TIME.matcher(line);
                    if (!matcher.find()) {
                        continue;
                    }
                    double seconds = Integer.parseInt(matcher.group(2)) * 3600 + Integer.parseInt(matcher.group(3)) * 60 + Double.parseDouble(matcher.group(4));
                    if (matcher.group(1).startsWith("D")) {
                        duration = seconds;
                    } else if (duration > 0) {
                        int progress = (int) Math.min(100, seconds * 100 / duration);
                        main.post(() -> subscriber.e(progress, (long) (seconds * 1e6)));
                    }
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
