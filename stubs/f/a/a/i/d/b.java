package f.a.a.i.d;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for ImagePreview's toast helper.
 */
public final class b {
    private static final b INSTANCE = new b();

    public static b b() {
        return INSTANCE;
    }

    /** Shows a short toast. */
    public void a(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
