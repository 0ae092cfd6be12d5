package g.c.a;

import android.content.Context;

/**
 * Stand-in for the WiFi scanner's entry point.
 */
public final class j_2 {

    public static c h(Context context) {
        return new c(context);
    }
}
