package io.microshow.rxffmpeg;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RxFFmpeg's command list, which starts with "ffmpeg -y".
 */
public class d_2 {
    private final List<String> args = new ArrayList<>(List.of("ffmpeg", "-y"));

    /** Appends an argument. */
    public d_2 a(String arg) {
        args.add(arg);
        return this;
    }

    /** The command. */
    public String[] b() {
        return args.toArray(new String[0]);
    }
}
