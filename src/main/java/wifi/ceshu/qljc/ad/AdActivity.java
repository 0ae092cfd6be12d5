package wifi.ceshu.qljc.ad;

import android.view.ViewGroup;

import wifi.ceshu.qljc.base.BaseActivity;

/**
 * Banners and the interstitial go through the ad stand-in; when the interstitial closes both
 * close hooks run.
 */
public abstract class AdActivity extends BaseActivity {

    protected void showBanners(ViewGroup bannerView, ViewGroup bannerView2) {
        AdSdk.loadBanner(bannerView);
        AdSdk.loadBanner(bannerView2);
    }

    protected void loadBanner(ViewGroup bannerView, ViewGroup bannerView2) {
        showBanners(bannerView, bannerView2);
    }

    protected void showAd() {
        // The hooks run only after the interstitial closes, startPingAfterLayout first.
        AdSdk.showInterstitial(this, () -> {
            startPingAfterLayout();
            onAdClosed();
        });
    }

    protected void showInterstitial() {
        showAd();
    }

    /**
     * Empty by default; subclasses override the hook they need.
     */
    protected void startPingAfterLayout() {
    }

    protected void onAdClosed() {
    }
}
