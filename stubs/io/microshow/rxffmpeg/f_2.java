package io.microshow.rxffmpeg;

/**
 * Stand-in for RxFFmpeg's subscriber: d() finished, e(progress %, time in us), g(message) failed,
 * onCancel() stopped; a() stops the ffmpeg process.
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
