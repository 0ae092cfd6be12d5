package g.d.a;

import java.util.List;

/**
 * Stand-in for XXPermissions' callback: a gets what was granted, b what was denied.
 */
public interface e_2 {
    void a(List<String> permissions, boolean all);

    default void b(List<String> permissions, boolean never) {
    }
}
