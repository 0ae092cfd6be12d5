package g.c.a;

/**
 * Stand-in for the WiFi scanner's state listener: c(true) when WiFi is switched on.
 */
public interface d_2 {
    void c(boolean enabled);
}
