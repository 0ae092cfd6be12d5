/*
 * Runs a timed security-check screen. Three spinner icons turn and are swapped for check marks 5,
 * 6 and 7 seconds after a run starts. A run starts when the button is tapped, or on its own once
 * the location permission request succeeds. The object returned by j_2.h is given this activity in
 * initView. The e override fills three labels from a list entry whose b() is true. The marks and
 * the closing toast follow only from the three delays, not from the list data.
 */
package wifi.ceshu.qljc.activty;

import android.Manifest;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import g.c.a.b;
import g.c.a.c;
import g.c.a.d_2;
import g.c.a.e_2;
import g.c.a.f_2;
import g.c.a.g_2;
import g.c.a.j_2;
import g.d.a.k_2;

import java.util.List;

import qingjie.phone.zhushou.R;

import wifi.ceshu.qljc.ad.AdActivity;

/**
 * Implements d_2, e_2 and f_2, and the instance is passed to wifiChecker's d, b and e in initView;
 * of the overrides, only e does anything.
 */
public class WlqdActivity extends AdActivity implements d_2, e_2, f_2 {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.btnTest)
    QMUIAlphaImageButton btnTest;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    /**
     * Set once in initView; stopListening reads it, so the permission callback must not run before
     * initView.
     */
    private c wifiChecker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wlqd;
    }

    @Override
    protected void initView() {
        topBar.w("安全检测");
        topBar.r().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity is passed to three calls on the returned object before the permission
        // request is scheduled.
        wifiChecker = j_2.h(this);
        wifiChecker.d(this);
        wifiChecker.b(this);
        wifiChecker.e(this);
        // Posting on topBar defers the request until the view's message queue runs it, after
        // initView has returned.
        scheduleLocationRequest();
        loadBanner(bannerView, bannerView2);
    }

    private void scheduleLocationRequest() {
        topBar.post(this::requestLocationPermission);
    }

    @OnClick(R.id.btnTest)
    public void startTest(View view) {
        startDetection();
    }

    /**
     * Disables the button so a run can't restart while the three delayed callbacks are pending;
     * only finishThirdCheck re-enables it, 7000 ms later.
     */
    private void startDetection() {
        btnTest.setEnabled(false);
        // One loaded animation instance is started on all three icons.
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        iv1.startAnimation(rotate);
        iv2.startAnimation(rotate);
        iv3.startAnimation(rotate);
        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.VISIBLE);
        iv3.setVisibility(View.VISIBLE);
        iv1.setBackgroundResource(R.mipmap.zhuanquan);
        iv2.setBackgroundResource(R.mipmap.zhuanquan);
        iv3.setBackgroundResource(R.mipmap.zhuanquan);
        // Delays count from this call: marks appear at 5 s, 6 s and 7 s on the same view's queue,
        // so the third callback runs last.
        iv1.postDelayed(() -> finishFirstCheck(), 5000L);
        iv1.postDelayed(() -> finishSecondCheck(), 6000L);
        iv1.postDelayed(() -> finishThirdCheck(), 7000L);
    }

    @Override
    public void e(List<b> list) {
        // A null list is ignored; for an empty list the loop doesn't run, and the labels keep
        // their text.
        if (list == null) {
            return;
        }
        if (list.size() > 0) {
            // Each entry with b() true overwrites the three labels, so when several match, the
            // last one in list order is shown.
            for (b wifiInfo : list) {
                if (wifiInfo.b()) {
                    tv1.setText(wifiInfo.f());
                    tv2.setText(wifiInfo.i());
                    tv3.setText(wifiInfo.d());
                }
            }
        }
    }

    /**
     * Passes ACCESS_FINE_LOCATION and a callback to the object from k_2.m. If a reports all true,
     * wifiChecker is stopped when c() holds and a detection run starts. If a reports false, or b
     * is called, a failure toast is shown.
     */
    private void requestLocationPermission() {
        k_2 permission = k_2.m(context);
        permission.g(Manifest.permission.ACCESS_FINE_LOCATION);
        permission.h(new g.d.a.e_2() {
            @Override
            public void a(List<String> permissions, boolean all) {
                if (all) {
                    btnTest.setEnabled(false);
                    // Runs before the detection starts, and needs the wifiChecker that initView
                    // sets before this request is posted.
                    stopListening();
                    startDetection();
                } else {
                    Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void b(List<String> permissions, boolean never) {
                Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void stopListening() {
        // a() is called only when c() returns true.
        if (wifiChecker.c()) {
            wifiChecker.a();
        }
    }

    /**
     * Empty: nothing that arrives through g or c reaches the screen.
     */
    @Override
    public void g(g_2 wifiConnectedSSID) {

    }

    @Override
    public void c(boolean z) {

    }

    private void finishFirstCheck() {

        iv1.clearAnimation();
        iv1.setBackgroundResource(R.mipmap.gou);
    }

    private void finishSecondCheck() {

        iv2.clearAnimation();
        iv2.setBackgroundResource(R.mipmap.gou);
    }

    /**
     * The last step shows the success toast and re-enables the button, which ends the run.
     */
    private void finishThirdCheck() {
        iv3.clearAnimation();
        iv3.setBackgroundResource(R.mipmap.gou);
        Toast.makeText(context, "恭喜，您的网络很安全", Toast.LENGTH_SHORT).show();
        btnTest.setEnabled(true);
    }
}
