package g.d.a;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for XXPermissions: what is granted is reported at once; what is missing is asked of the
 * system (its permission dialog, or the settings page for all-files access) and checked again when
 * the activity comes back to the front.
 */
public final class k_2 {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private k_2(Context context) {
        this.context = context;
    }

    public static k_2 m(Context context) {
        return new k_2(context);
    }

    /** Adds permissions to ask for. */
    public k_2 g(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Asks for the permissions. */
    public void h(e_2 callback) {
        if (d(context, permissions.toArray(new String[0]))) {
            callback.a(permissions, true);
            return;
        }
        Request request = new Request();
        request.permissions = permissions;
        request.callback = callback;
        ((Activity) context).getFragmentManager().beginTransaction().add(request, null).commitAllowingStateLoss();
    }

    /** Whether all the permissions are granted. */
    public static boolean d(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's settings page. */
    public static void j(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }

    private static boolean isGranted(Context context, String permission) {
        boolean granted = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        if (!Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return granted;
        }
        // All-files access is an app op: the permission counts only while the op is left at default.
        int mode = context.getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.getApplicationInfo().uid, context.getPackageName());
        return mode == AppOpsManager.MODE_DEFAULT ? granted : mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Asks on its first resume, and reports on the next one, once the system's screen has closed.
     */
    public static class Request extends Fragment {
        List<String> permissions;
        e_2 callback;
        private boolean asked;

        @Override
        public void onResume() {
            super.onResume();
            if (!asked) {
                asked = true;
                if (permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    // When all-files access is in the list, only the settings page opens and the
                    // other permissions are never asked for, unlike XXPermissions, which asks for
                    // both.
                    startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.fromParts("package", getActivity().getPackageName(), null)));
                } else {
                    requestPermissions(permissions.toArray(new String[0]), 1);
                }
                return;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                (isGranted(getActivity(), permission) ? granted : denied).add(permission);
            }
            if (!granted.isEmpty()) {
                callback.a(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                // Only the first denied permission decides never here, while XXPermissions sets it
                // when any denied permission is permanently denied.
                callback.b(denied, !shouldShowRequestPermissionRationale(denied.get(0)));
            }
        }
    }
}
