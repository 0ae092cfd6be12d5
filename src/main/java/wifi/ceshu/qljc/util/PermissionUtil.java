package wifi.ceshu.qljc.util;

import android.app.Activity;

import g.d.a.k_2;

public class PermissionUtil {

    /**
     * Runs callback once all the permissions are granted.
     */
    public static void request(Activity activity, Runnable callback, String... permissions) {
        k_2.m(activity).g(permissions).h((granted, all) -> {
            // callback runs only when the all flag is true; otherwise nothing happens here.
            if (all) {
                callback.run();
            }
        });
    }
}
