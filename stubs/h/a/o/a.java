package h.a.o;

/**
 * Stand-in for RxJava's Disposable: a() stops the work.
 */
public interface a {
    /**
     * No isDisposed, unlike RxJava's Disposable.
     */
    void a();
}
