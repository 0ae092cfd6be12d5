/*
 * Shows the string passed in the "address" extra as a QR image tinted with colorPrimary, under a
 * top bar whose button closes the activity and above two banner slots. Views are looked up through
 * findViewCached, which keeps findViewById results by id.
 */
package wifi.ceshu.qljc.activty;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import qingjie.phone.zhushou.R;

import wifi.ceshu.qljc.ad.AdActivity;

public final class RdewmActivity extends AdActivity {
    /**
     * Created lazily on the first lookup; maps view id to the view found for it.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waiting_connection;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).r().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        FrameLayout bannerView = (FrameLayout) findViewCached(R.id.bannerView);
        FrameLayout bannerView2 = (FrameLayout) findViewCached(R.id.bannerView2);
        showBanners(bannerView, bannerView2);
        this.showQrCode();
    }


    private final void showQrCode() {
        String address = getIntent().getStringExtra("address");
        System.out.println("WaitingConnection: " + address);
        // A missing extra makes address null, and that null is passed on as it is.
        Bitmap qrCodeBitmap = com.king.zxing.x.a.b(address, 800, ContextCompat.getColor(this, R.color.colorPrimary));
        ((ImageView) findViewCached(R.id.qrCodeImage)).setImageBitmap(qrCodeBitmap);
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        // A null result from findViewById is stored too, but get returns null for it as well, so
        // later calls search the layout again.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
