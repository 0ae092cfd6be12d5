package io.microshow.rxffmpeg;

/**
 * Stand-in for RxFFmpeg's subscriber: d() finished, g(message) failed, onCancel() stopped; a()
 * stops the ffmpeg process. This stand-in reports no progress to e.
 */
public abstract class f_2 implements h.a.o.a {
    volatile Process process;
    volatile boolean disposed;

    public abstract void d();

    public abstract void e(int progress, long progressTime);

    public abstract void g(String message);

    public abstract void onCancel();

    @Override
    public void a() {
        disposed = true;
        if (process != null) {
            process.destroy();
        }
    }
}
