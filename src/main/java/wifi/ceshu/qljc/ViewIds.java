package wifi.ceshu.qljc;

import qingjie.phone.zhushou.R;

public final class ViewIds {
    public static final int topBar = R.id.topBar;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int qrCodeImage = R.id.qrCodeImage;
}
