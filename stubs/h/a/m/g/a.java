package h.a.m.g;

/**
 * Stand-in for RxJava's observer: c gets the value, then onComplete; or onError.
 */
public abstract class a<T> {

    public abstract void c(T value);

    public abstract void onComplete();

    public abstract void onError(Throwable e);
}
