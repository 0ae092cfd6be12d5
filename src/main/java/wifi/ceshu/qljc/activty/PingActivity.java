/*
 * Sends the address typed into the ip field to a c object and shows each result it reports on a
 * gauge. startPingAfterLayout posts to the field's queue and then starts a worker thread that
 * calls startPing, which checks the address, builds the long-lived c and registers a c.b callback.
 * Each result whose b flag is set is handled on the main thread: the value of a() is printed,
 * turned into a text label, converted by calculateDegree into an angle and animated by
 * animateIndex. The pinger field is shared between the worker thread and onDestroy.
 */
package wifi.ceshu.qljc.activty;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import g.f.a.c;
import g.f.a.e.d_2;

import java.net.UnknownHostException;
import java.util.Random;

import qingjie.phone.zhushou.R;

import wifi.ceshu.qljc.ad.AdActivity;

public class PingActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    @BindView(R.id.index)
    ImageView index;
    @BindView(R.id.startBtn)
    QMUIAlphaTextView startBtn;

    @BindView(R.id.tv2)
    TextView sentCountView;
    @BindView(R.id.tv3)
    TextView delayedCountView;
    @BindView(R.id.tv1)
    TextView randomTextView;
    @BindView(R.id.curSpeed)
    TextView curSpeed;

    @BindView(R.id.iv1)
    TextView iconView1;
    @BindView(R.id.iv2)
    TextView iconView2;
    @BindView(R.id.iv3)
    TextView iconView3;

    @BindView(R.id.ip)
    EditText ip;
    @BindView(R.id.pan)
    ImageView pan;
    @BindView(R.id.xysd)
    TextView xysd;
    @BindView(R.id.unit)
    TextView unit;

    /**
     * Angle from the latest calculateDegree call; animateIndex copies it into lastDegree so the
     * next rotation starts where this one ended.
     */
    private int currentDegree;
    private int lastDegree = 0;
    /**
     * Both counters rise together on each result with b set; sentCount is shown at once and
     * delayedCount 100 ms later by a posted runnable.
     */
    private int sentCount = 0;
    private int delayedCount = 0;
    /**
     * volatile because it is written on the worker thread in startPing and read on the main thread
     * in onDestroy; it stays null when startPing returns early.
     */
    private volatile c pinger;

    /**
     * Values above 200 pin the needle at 288 degrees; up to that the angle is 36/25 of the value,
     * so 125 gives 180 and 200 gives 288.
     */
    private int calculateDegree(double speed) {
        int degree;
        if (speed > 200) {
            degree = 288;
        } else {
            // The int cast truncates toward zero, so 10.3 gives 36 * 10.3 / 25 = 14.832, shown as
            // 14.
            degree = (int) ((36 * speed) / 25);
        }
        Log.i("8899", "getDegree: " + degree);

        return degree;
    }

    private void animateIndex(double speed) {
        currentDegree = calculateDegree(speed);
        // Pivots at the view's centre (0.5 of its own width and height) and sweeps from the
        // previous angle to the new one, so the needle moves on from its last position instead of
        // from 0.
        RotateAnimation rotateAnimation = new RotateAnimation(lastDegree, currentDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Without fill-after the view would return to its drawn position once the 100 ms run ends.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(100);
        // Stored before starting so the next result rotates from this angle.
        lastDegree = currentDegree;
        index.startAnimation(rotateAnimation);
    }

    @Override
    protected void initViews() {
        showBanners(bannerView, bannerView2);
        topbar.w("IP查询");
        topbar.r().setOnClickListener(v -> finish());
    }

    @Override
    protected void startPingAfterLayout() {
        super.startPingAfterLayout();
        // Work is deferred until the ip field's message queue runs it, and startPing then runs on
        // a new thread so its calls happen off the main thread.
        ip.post(() -> {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        startPing();
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideLoading();
                        showErrorTip(ip, "PING失败，请检查网络");
                    }
                }
            }).start();
        });
    }

    private void startPing() {
        // startPing runs on the worker thread, so view changes here are handed to the main thread.
        activity.runOnUiThread(() -> {
            topbar.w("PING");
            topbar.r().setOnClickListener(v -> finish());
        });

        String ip = this.ip.getText().toString();
        // An empty field stops here with a prompt, so pinger stays null and onDestroy skips it.
        if (TextUtils.isEmpty(ip)) {
            activity.runOnUiThread(() -> showErrorTip(this.ip, "请输入IP地址"));
            return;
        }
        // This first c exists only so that an UnknownHostException from j, o or i ends the method
        // before pinger is set; other exceptions reach the catch in startPingAfterLayout.
        try {
            c checker = c.j(ip);
            checker.o(1000);
            checker.i();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return;
        }
        int period = 100;

        // Built again only after the check passed; its c.b callback handles results in b, while a
        // and c are left empty.
        pinger = c.j(ip);
        pinger.o(1000);
        pinger.p(period);
        pinger.h(new c.b() {
            @Override
            public void a(d_2 ep) {
            }

            @Override
            public void b(g.f.a.e.c r) {
                // Results whose b flag is false are ignored, so neither the gauge, the label nor
                // the counters change for them.
                if (r.b) {

                    // Posted to randomTextView's queue so the views are changed on the main
                    // thread.
                    randomTextView.post(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // "%.2f" gives two decimals, e.g. 130.456 shows as 130.46 with a dot
                            // separator, and it falls into the "> 125" label branch below.
                            curSpeed.setText(String.format("%.2f", r.a()));
                            // The labels are tested from the highest threshold down, so the first
                            // match wins.
                            if (r.a() > 200)
                                xysd.setText("响应极慢");
                            else if (r.a() > 175)
                                xysd.setText("响应很慢");
                            else if (r.a() > 125)
                                xysd.setText("响应慢");
                            else if (r.a() > 100)
                                xysd.setText("响应块");
                            else if (r.a() > 75)
                                xysd.setText("响应很块");
                            else
                                xysd.setText("响应极块");
                            // The same value drives the needle: 130.456 gives (int)(36 * 130.456 /
                            // 25) = 187 degrees.
                            animateIndex(r.a());

                            sentCount++;
                            delayedCount++;
                            sentCountView.setText(sentCount + "");
                            // delayedCountView and randomTextView are refreshed 100 ms later;
                            // randomTextView gets a fresh digit from 0 to 9 each time.
                            delayedCountView.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    delayedCountView.setText(delayedCount + "");
                                    randomTextView.setText(new Random().nextInt(10) + "");

                                }
                            }, 100);

                        }
                    });
                }
            }

            @Override
            public void c(Exception e) {

            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ping;
    }

    /**
     * The button only calls showAd; the ping itself starts from the startPingAfterLayout override,
     * not from here.
     */
    @OnClick(R.id.startBtn)
    public void onClick() {
        showAd();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind fills the @BindView fields and wires the @OnClick method.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pinger is null when startPing returned early or never ran, hence the check.
        if (pinger != null) {
            pinger.f();
        }
    }

}
