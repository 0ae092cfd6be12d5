package f.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Stand-in for ImagePreview: shows one image full screen; a tap closes it.
 */
public final class a {
    private Context context;
    private String path;
    private int zoomDuration;

    public static a l() {
        return new a();
    }

    public a F(Context context) {
        this.context = context;
        return this;
    }

    /** The image's path. */
    public a G(String path) {
        this.path = path;
        return this;
    }

    /** Whether a download button shows: this preview has none, so the flag changes nothing. */
    public a I(boolean showDownload) {
        return this;
    }

    /** How long the image takes to fade in, in ms. */
    public a J(int zoomDuration) {
        this.zoomDuration = zoomDuration;
        return this;
    }

    /** Shows the preview. */
    public void K() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setImageBitmap(BitmapFactory.decodeFile(path));
        image.setOnClickListener(v -> dialog.dismiss());
        image.setAlpha(0f);
        image.animate().alpha(1f).setDuration(zoomDuration);
        dialog.setContentView(image);
        dialog.show();
    }
}
