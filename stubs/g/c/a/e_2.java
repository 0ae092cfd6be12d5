package g.c.a;

import java.util.List;

/**
 * Stand-in for the WiFi scanner's scan listener.
 */
public interface e_2 {
    void e(List<b> list);
}
