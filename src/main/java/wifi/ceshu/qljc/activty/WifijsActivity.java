/*
 * Plays a timed sequence: two rotations start at once, three step labels are made visible at 1, 4
 * and 7 seconds, and after 10 seconds the rotations are cleared, b.b().a is called with a text and
 * the activity finishes. A "type" extra of 1 switches the title and labels to signal-check
 * wording. Each delayed runnable is kept in a field so onDestroy can remove any that are still
 * pending, which stops them from touching views or calling finish after the activity is destroyed.
 */
package wifi.ceshu.qljc.activty;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import f.a.a.i.d.b;

import qingjie.phone.zhushou.R;

import wifi.ceshu.qljc.ad.AdActivity;
import wifi.ceshu.qljc.util.WifiNameUtil;

public class WifijsActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.wifiname)
    TextView wifiname;
    @BindView(R.id.jsjd)
    TextView nodeStepView;
    @BindView(R.id.jsql)
    TextView fishCheckView;
    @BindView(R.id.jsyh)
    TextView optimizeView;
    @BindView(R.id.jssx)
    TextView signalCheckView;
    @BindView(R.id.js)
    ImageView accelIcon;
    @BindView(R.id.cl)
    ConstraintLayout rootLayout;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    @BindView(R.id.zq)
    ImageView rotatingRing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifijs;
    }

    @Override
    protected void initViews() {
        topbar.w("wifi加速");
        topbar.r().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        int type = getIntent().getIntExtra("type", 0);
        // Only type 1 changes the texts; 0, the default, and any other value keep the layout's
        // wording.
        if (type == 1) {
            topbar.w("信号检测");
            signalCheckView.setText("信号检测");
            nodeStepView.setText("信号节点");
            fishCheckView.setText("wifi钓鱼检测");
        }
        // One full turn every 1000 ms around the icon's centre, repeated without end, so it runs
        // until clearAnimation stops it.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // Linear interpolation keeps the speed steady, where the default easing would slow down at
        // the end of each turn.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        accelIcon.startAnimation(rotateAnimation);

        // 转圈动画加载

        Animation rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim);
        // The ring's rotation comes from the rotate_anim resource and runs alongside the icon's.
        rotatingRing.startAnimation(rotateAnim);


// 延时停止加速
        accelIcon.postDelayed(finishRunnable = new Runnable() {
            @Override
            public void run() {
                // Both views must be cleared here, or the rotations would keep running.
                accelIcon.clearAnimation();
                rotatingRing.clearAnimation();
                b.b().a(activity, "优化完成");
                finish();
            }
        }, 10000);  // 10秒后停止

// 每3秒显示一个步骤...

        accelIcon.postDelayed(showNodeRunnable = () -> showNodeStep(), 1000);

        // Steps appear at 1 s, 4 s and 7 s.
        accelIcon.postDelayed(showOptimizeRunnable = () -> showOptimizeLabel(), 4000);
        accelIcon.postDelayed(showFishRunnable = () -> showFishLabel(), 7000);
        wifiname.setText(WifiNameUtil.getWifiName(activity));
        showBanners(bannerView, bannerView2);
    }

    private void showNodeStep() {
        nodeStepView.setVisibility(View.VISIBLE);
    }


    private void showOptimizeLabel() {
        optimizeView.setVisibility(View.VISIBLE);
    }


    private void showFishLabel() {
        fishCheckView.setVisibility(View.VISIBLE);
    }

    /**
     * Assigned inside initViews at the moment each runnable is posted and read in onDestroy to
     * cancel it.
     */
    Runnable finishRunnable;
    Runnable showNodeRunnable;
    Runnable showOptimizeRunnable;
    Runnable showFishRunnable;


    @Override
    protected void onDestroy() {
        super.onDestroy();
// 清理资源
        accelIcon.removeCallbacks(finishRunnable);
        accelIcon.removeCallbacks(showNodeRunnable);
        accelIcon.removeCallbacks(showOptimizeRunnable);
        accelIcon.removeCallbacks(showFishRunnable);
    }
}
