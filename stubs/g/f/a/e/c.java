package g.f.a.e;

/**
 * Stand-in for AndroidNetworkTools' ping result: b whether the host answered, a() the round trip
 * in ms.
 */
public class c {
    public final boolean b;
    private final float timeTaken;

    public c(boolean reachable, float timeTaken) {
        this.b = reachable;
        this.timeTaken = timeTaken;
    }

    public float a() {
        return timeTaken;
    }
}
