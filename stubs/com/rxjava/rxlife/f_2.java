package com.rxjava.rxlife;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Stand-in for RxLife's observable: runs its call on a worker thread and hands the answer, or the
 * error, to the observer on the main thread, dropped once the bound activity is destroyed.
 */
public class f_2<T> {
    private final Callable<T> call;
    private Activity owner;

    public f_2(Callable<T> call) {
        this.call = call;
    }

    /** Binds the answer to the scope's activity. */
    public f_2<T> g(h_2 scope) {
        owner = scope.owner;
        return this;
    }

    /** Subscribes. */
    public void a(h.a.m.g.a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                T value = call.call();
                main.post(() -> {
                    if (isAlive()) {
                        observer.c(value);
                        observer.onComplete();
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (isAlive()) {
                        observer.onError(e);
                    }
                });
            }
        }).start();
    }

    private boolean isAlive() {
        return owner == null || !owner.isDestroyed();
    }
}
