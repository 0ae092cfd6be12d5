package g.c.a;

/**
 * Stand-in for the WiFi scanner's connection listener.
 */
public interface f_2 {
    void g(g_2 connected);
}
