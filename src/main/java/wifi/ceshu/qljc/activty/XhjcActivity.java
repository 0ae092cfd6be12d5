/*
 * Shows readings drawn from Random as a signal test. The start button opens an interstitial, and
 * closing the ad toggles a run of readings on the main-thread handler. Each reading updates the
 * max and min labels, turns the needle, adds a bar to the horizontal list and shows the value. A
 * run ends after 50 ticks of 500 ms, or when the next ad close stops it. onDestroy drops any
 * pending tick.
 */
package wifi.ceshu.qljc.activty;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Random;

import qingjie.phone.zhushou.R;

import wifi.ceshu.qljc.ad.AdActivity;
import wifi.ceshu.qljc.b.SignalAdapter;

public class XhjcActivity extends AdActivity {
    @BindView(R.id.pan)
    ImageView pan;
    @BindView(R.id.curSpeed)
    TextView curSpeed;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.startBtn)
    QMUIAlphaTextView startBtn;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.index)
    ImageView index;
    @BindView(R.id.iv2)
    ImageView iv2;
    SignalAdapter adapter;
    private Runnable scanRunnable;
    /**
     * Needle angles in degrees. lastAngle is where the previous animation ended, so each rotation
     * starts from there.
     */
    private int angle;
    private int lastAngle = 0;
    /**
     * Created with the activity, so ticks run on that thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Flipped in onAdClosed and cleared by the run itself when it ends.
     */
    private boolean scanning = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xhjc;
    }

    @Override
    protected void initView() {
        topbar.w("信号检测");
        topbar.r().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        adapter = new SignalAdapter();
        rv.setAdapter(adapter);
        loadBanner(bannerView, bannerView2);
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        iv2.post(new Runnable() {
            @Override
            public void run() {
                // Each ad close flips the state. A running scan is stopped and count reset;
                // otherwise the list is emptied and a run of 50 ticks at 500 ms starts.
                if (scanning) {
                    stopScan();
                    startBtn.setText("开始检测");
                    count = 0;
                } else {
                    startBtn.setText("停止检测");
                    startScan(50, 500);
                    adapter.r().clear();
                    adapter.notifyDataSetChanged();
                }
                scanning = !scanning;

            }
        });
    }

    private void stopScan() {
        handler.removeCallbacksAndMessages(null);
        startBtn.setText("开始检测");
    }

    // maps a value in 0..200 onto the dial's 288 degree sweep
    private int toAngle(double rate) {
        return (int) (rate / 200.0 * 288);
    }

    /**
     * Ticks in the current run; reset on stop and at the run's end.
     */
    int count = 0;

    private void startScan(int totalTimes, int period) {
        scanRunnable = new Runnable() {
            // works on main thread
            @Override
            public void run() {

                count++;

                // With totalTimes 50, ticks 1 to 49 add readings and tick 50 resets, so a full run
                // shows 49 readings over 25 s.
                if (count < totalTimes) {

                    handler.postDelayed(scanRunnable, period);

                    // The next tick is queued before the reading is added; when count reaches
                    // totalTimes the loop ends by itself and scanning is cleared, so the next ad
                    // close starts a new run.
                    addSignal(totalTimes);
                } else {
                    count = 0;
                    scanning = false;
                    startBtn.setText("开始检测");
                }

            }
        };
        // The first tick waits one period, so the first reading appears 500 ms after the ad
        // closes.
        handler.postDelayed(scanRunnable, period);

    }

    /**
     * Kept across runs. Because they start at 0 and 90, the first reading (60 to 89) replaces
     * both.
     */
    int maxDbm = 0;
    int minDbm = 90;

    private void addSignal(int totalTimes) {
        // nextInt(30) gives 0 to 29, so dbm is 60 to 89, and it is shown with a minus sign.
        int dbm = new Random().nextInt(30) + 60;
        if (dbm > maxDbm) {
            maxDbm = dbm;
        }
        if (dbm < minDbm) {
            minDbm = dbm;
        }
        tv1.setText("-" + maxDbm + "dBm");
        tv2.setText("-" + minDbm + "dBm");
        rotateIndex(dbm);
        adapter.addItem(dbm);

        // The index of the newest bar is passed to rv.o1.
        rv.o1(adapter.r().size() - 1);

        curSpeed.setText("-" + dbm);

    }

    private void rotateIndex(int dbm) {
        // For dbm 75 the angle is 75 / 200 × 288 = 108 degrees; readings from 60 to 89 span 86 to
        // 128 degrees.
        angle = toAngle(dbm);

        // Pivots on the view's centre; fill-after holds the needle at its end angle between
        // readings.
        RotateAnimation rotateAnimation = new RotateAnimation(lastAngle, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(500);
        lastAngle = angle;

        index.startAnimation(rotateAnimation);
    }

    @OnClick(R.id.startBtn)
    public void onClick() {
        showInterstitial();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so no callback reaches the views after destroy.
        handler.removeCallbacksAndMessages(null);
    }
}
