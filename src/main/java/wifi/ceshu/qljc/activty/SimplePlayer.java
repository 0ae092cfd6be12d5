/*
 * start puts a display name and a file path into the extras "name" and "path", and initView reads
 * them back once BaseActivity has bound the views. The name goes to the top bar, the path goes to
 * the VideoView, and playback is requested at once without waiting for a tap. The top bar's r()
 * view finishes the screen.
 */
package wifi.ceshu.qljc.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.VideoView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import qingjie.phone.zhushou.R;

import wifi.ceshu.qljc.base.BaseActivity;

/**
 * Plays one video under its name.
 */
public class SimplePlayer extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.videoView)
    VideoView videoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void initView() {
        topBar.w(getIntent().getStringExtra("name"));
        topBar.r().setOnClickListener(v -> finish());
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        videoView.start();
    }

    public static void start(Context context, String name, String path) {
        Intent starter = new Intent(context, SimplePlayer.class);
        starter.putExtra("name", name);
        starter.putExtra("path", path);
        context.startActivity(starter);
    }
}
