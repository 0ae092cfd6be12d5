/*
 * Lets the user pick videos through a media picker, lists them in a horizontal RecyclerView and,
 * on save, re-encodes them one at a time with FFmpeg, scaling width and height by the seek bar's
 * proportion. startCompressAll resets currentIndex and starts startCompression for the first item.
 * Each run's finish or error callback raises successCount or failCount, then either starts the
 * next index or, once the two add up to the item count, shows a dialog whose button closes the
 * activity. compressTask holds the callback of the latest run so onDestroy can call a() on it.
 */
package wifi.ceshu.qljc.activty;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.b;
import com.quexin.pickmedialib.h_2;
import com.quexin.pickmedialib.k_2;
import com.quexin.pickmedialib.n;
import com.quexin.pickmedialib.o;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.f_2;

import qingjie.phone.zhushou.R;

import wifi.ceshu.qljc.App;
import wifi.ceshu.qljc.ad.AdActivity;
import wifi.ceshu.qljc.adapter.VideoAdapter;
import wifi.ceshu.qljc.entity.RxFFmpegMediaInfo;
import wifi.ceshu.qljc.util.PermissionUtil;

@SuppressLint("NonConstantResourceId")
public class VidCompressionActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.rg_type)
    RadioGroup rgType;

    @BindView(R.id.tv_picker_size)
    TextView tvPickerSize;

    @BindView(R.id.recycler_video)
    RecyclerView recyclerVideo;

    @BindView(R.id.sb_proportion)
    SeekBar sbProportion;
    @BindView(R.id.tv_proportion)
    TextView tvProportion;
    private VideoAdapter adapter;
    /**
     * Index of the adapter item being compressed; advanced only by onCompressError and
     * onCompressFinished.
     */
    private int currentIndex = 0;
    /**
     * Together with failCount it counts finished items; their sum reaching getItemCount() triggers
     * the result dialog.
     */
    private int successCount = 0;
    private int failCount = 0;
    /**
     * Replaced for each item, so it refers only to the latest run.
     */
    private f_2 compressTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vid_compression;
    }

    @Override
    protected void initViews() {
        topBar.w("视频压缩");
        topBar.r().setOnClickListener(this::onBackClick);
        showBanners(bannerView, findViewById(R.id.bannerView2));

        initRecycler();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compressTask != null) {
            compressTask.a();
        }
    }

    private void showResultDialog() {
        hideLoading();
        b.a builder = new b.a(this);
        builder.t(false);
        builder.u(false);
        builder.B("压缩结束，" + successCount + "个压缩成功，" + failCount + "个压缩失败!");
        // Confirming dismisses the dialog and closes the activity.
        builder.c("确定", (dialog, index) -> {
            onDialogConfirm(dialog, index);
        });
        builder.v();
    }

    private void startCompression() {
        // Progress is shifted by 10 before dividing by 100, so progress 0 gives 0.1 and progress
        // 40 gives 0.5.
        float proportion = (sbProportion.getProgress() + 10) / 100f;
        String inputFile = adapter.z(currentIndex).h();
        RxFFmpegMediaInfo info = new RxFFmpegMediaInfo(inputFile);
        info.print();
        String outputFile = App.getContext().getSaveDir() + "/" + h_2.d() + ".mp4";
        io.microshow.rxffmpeg.d_2 builder = new io.microshow.rxffmpeg.d_2();
        builder.a("-i");
        builder.a(inputFile);
        builder.a("-vf");
        // Each dimension is multiplied by proportion, halved, truncated and doubled, keeping both
        // sizes even: at 0.5 a 1920x1080 input gives trunc(480)*2 = 960 by trunc(270)*2 = 540, and
        // a 1001-pixel width gives trunc(250.25)*2 = 500.
        builder.a("scale=trunc(iw*" + proportion + "/2)*2:trunc(ih*" + proportion + "/2)*2");
        builder.a(outputFile);
        try {
            compressTask = new f_2() {
                @Override
                public void d() {
                    System.out.println("onFinish");
                    // Hands this item's output path on, which counts a success and moves the batch
                    // forward.
                    onCompressFinished(outputFile);
                }

                @Override
                public void e(int progress, long progressTime) {
                    System.out.println("onProgress: " + progress + "," + progressTime);

                }

                @Override
                public void g(String message) {
                    System.out.println("onError: " + message);
                    // Leads to onCompressError, which counts a failure and moves on, so one bad
                    // file does not stop the batch.
                    onCompressError(outputFile);
                }

                @Override
                public void onCancel() {
                    System.out.println("onCancel");

                }
            };
            RxFFmpegInvoke.a()
                    .c(builder.b())
                    .f(compressTask);
        } catch (Exception e) {
            e.printStackTrace();
            // If building or starting the command throws, the item is counted as failed the same
            // way as an error callback.
            onCompressError(outputFile);
        }
    }

    private void initRecycler() {
        adapter = new VideoAdapter();
        adapter.f(R.id.iv_item2);
        adapter.S((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        recyclerVideo.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerVideo.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerVideo.getItemAnimator()).setSupportsChangeAnimations(false);

        pickerLauncher = registerForActivityResult(new com.quexin.pickmedialib.m(),
                result -> {
                    onPickerResult(result);
                });
    }

    private void onDialogConfirm(b dialog, int index) {
        dialog.dismiss();
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(g.a.a.a.a.a adapter, View view, int position) {
        // After the adapter handles the click, the label is rebuilt from the current item count
        // and cleared when it reaches 0.
        this.adapter.M(position);
        int size = this.adapter.getItemCount();
        tvPickerSize.setText(size > 0 ? "已选择" + size + "个视频" : "");
    }

    private ActivityResultLauncher<n> pickerLauncher;

    private void onPickerResult(o result) {
        // Only a result with d() true changes the list; otherwise the list and label stay as they
        // were.
        if (result.d()) {
            adapter.Q(result.c());
            int size = adapter.getItemCount();
            tvPickerSize.setText(size > 0 ? "已选择" + size + "个视频" : "");
        }
    }

    @OnClick({R.id.ll_picker, R.id.tv_save})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_picker:
                n model = new n();
                model.m();
                model.i(20);
                model.j(adapter.r());
                pickerLauncher.launch(model);
                break;

            case R.id.tv_save:
                // With no items, saving shows a prompt instead of asking for permission.
                if (adapter.getItemCount() > 0) {
                    // startCompressAll is passed to PermissionUtil.request as the action to run
                    // for the MANAGE_EXTERNAL_STORAGE permission name.
                    PermissionUtil.request(this, this::startCompressAll, "android.permission.MANAGE_EXTERNAL_STORAGE");
                } else {
                    showPromptTip(topBar, "请选择视频");
                }
                break;
        }
    }

    private void startCompressAll() {
        showLoading("正在压缩...");
        currentIndex = 0;
        startCompression();
    }

    private void onCompressError(String outputFile) {
        k_2.a(this, outputFile);
        failCount++;
        // Completion is judged by count, not by index: with 3 items and one failure, the dialog
        // appears when 2 successes + 1 failure = 3.
        if (successCount + failCount == adapter.getItemCount()) {
            showResultDialog();
        } else {
            currentIndex++;
            // The bound check keeps a new run from starting past the last item.
            if (currentIndex < adapter.getItemCount()) {
                startCompression();
            }
        }
    }

    private void onCompressFinished(String outputFile) {
        k_2.m(context, outputFile);
        successCount++;
        if (successCount + failCount == adapter.getItemCount()) {
            showResultDialog();
        } else {
            currentIndex++;
            if (currentIndex < adapter.getItemCount()) {
                startCompression();
            }
        }
    }
}
