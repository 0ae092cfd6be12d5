package g.f.a;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Stand-in for AndroidNetworkTools' Ping: a timed InetAddress.isReachable, once, or again and
 * again on a daemon thread.
 */
public class c {
    private final String host;
    private int timeout = 1000;
    private int delay = 1000;
    private volatile boolean cancelled;

    private c(String host) {
        this.host = host;
    }

    /** A ping of host; the name is resolved when the ping runs. */
    public static c j(String host) {
        return new c(host);
    }

    /** Sets the timeout of one ping, in ms. */
    public c o(int timeoutMillis) {
        timeout = timeoutMillis;
        return this;
    }

    /** Sets the delay between two pings, in ms. */
    public c p(int delayMillis) {
        delay = delayMillis;
        return this;
    }

    /** Pings once. */
    public g.f.a.e.c i() throws UnknownHostException {
        InetAddress address = InetAddress.getByName(host);
        long start = System.nanoTime();
        boolean reachable;
        try {
            reachable = address.isReachable(timeout);
        } catch (IOException e) {
            reachable = false;
        }
        return new g.f.a.e.c(reachable, (System.nanoTime() - start) / 1e6f);
    }

    /** Pings every delay ms on a daemon thread, until an error or f stops it. */
    public void h(b listener) {
        Thread thread = new Thread(() -> {
            try {
                // Runs until f or an error and never calls a; AndroidNetworkTools stops after its
                // set count of pings and reports statistics.
                while (!cancelled) {
                    listener.b(i());
                    Thread.sleep(delay);
                }
            } catch (Exception e) {
                listener.c(e);
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops the pings started by h. */
    public void f() {
        cancelled = true;
    }

    public interface b {
        /** The run has ended. */
        void a(g.f.a.e.d_2 stats);

        void b(g.f.a.e.c result);

        void c(Exception e);
    }
}
