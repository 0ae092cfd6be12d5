package wifi.ceshu.qljc.ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK, which is not rebuilt: banners stay empty and an interstitial shows
 * nothing and reports itself closed at once.
 */
public final class AdSdk {

    public static void loadBanner(ViewGroup container) {
        container.removeAllViews();
    }

    public static void showInterstitial(Activity activity, Runnable onClosed) {
        onClosed.run();
    }
}
