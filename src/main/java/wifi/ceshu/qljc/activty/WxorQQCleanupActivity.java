/*
 * Lists the image and video files found under one of two fixed folders and deletes the ones the
 * user selects. The folder is picked by the int extra "type" (1 or 2). Once the storage permission
 * check passes, in initView or on resume, startScan walks the folder recursively on a worker
 * thread and fills largeFiles. showFiles then hands that list to the adapter on the UI thread. The
 * select-all button and the adapter's SelectAllListener keep each other's state in step. Deletion
 * runs on a separate worker thread that posts each row removal, then a finishing step, back to the
 * UI thread.
 */
package wifi.ceshu.qljc.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.b;
import com.quexin.pickmedialib.h_2;

import g.d.a.e_2;
import g.d.a.k_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import qingjie.phone.zhushou.R;

import wifi.ceshu.qljc.ad.AdActivity;
import wifi.ceshu.qljc.b.LargeFileAdapter;
import wifi.ceshu.qljc.d.FileTypeChecker;
import wifi.ceshu.qljc.entity.LargeFileModel;

@SuppressLint("NonConstantResourceId")
public class WxorQQCleanupActivity extends AdActivity implements LargeFileAdapter.SelectAllListener {

    /**
     * Filled by the scan thread and read by showFiles on the UI thread; startScan clears it before
     * each scan.
     */
    private final ArrayList<LargeFileModel> largeFiles = new ArrayList<>();
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.recyclerLargeFile)
    RecyclerView recyclerLargeFile;
    @BindView(R.id.clearBtn)
    Button clearBtn;
    @BindView(R.id.allCheck)
    QMUIAlphaImageButton allCheck;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    private LargeFileAdapter adapter;
    /**
     * Comes from the launching intent as 1 or 2 and picks both the title and the folder scanned;
     * any other value sets no title.
     */
    int fileType = 1;
    /**
     * True from startScan until showFiles runs, so a second scan is refused while one is in
     * progress.
     */
    private boolean scanning = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxqq_file_cleanup;
    }


    @Override
    protected void initView() {
        // Defaults to 1 when the extra is missing.
        fileType = getIntent().getIntExtra("type", 1);
        switch (fileType) {
            case 1:
                topBar.w("微信清理");
                break;
            case 2:
                topBar.w("QQ清理");
                break;
        }
        topBar.r().setOnClickListener(view -> onBackClick(view));
        loadBanner(bannerView, bannerView2);
        adapter = new LargeFileAdapter();
        adapter.setSelectAllListener(this);
        recyclerLargeFile.setLayoutManager(new LinearLayoutManager(this));
        recyclerLargeFile.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerLargeFile.getItemAnimator()).setSupportsChangeAnimations(false);
        // Both buttons stay disabled until updateEmptyState finds items.
        allCheck.setEnabled(false);
        clearBtn.setEnabled(false);
        // The MANAGE_EXTERNAL_STORAGE name is passed to k_2's request. Callback a with all true
        // starts a scan; any other outcome shows the permission prompt in the empty view.
        k_2.m(this)
                .g("android.permission.MANAGE_EXTERNAL_STORAGE")
                .h(new e_2() {
                    @Override
                    public void a(List<String> permissions, boolean all) {
                        if (all) {
                            startScan();
                        } else {
                            showPermissionEmpty();
                        }
                    }

                    @Override
                    public void b(List<String> permissions, boolean never) {
                        showPermissionEmpty();
                    }
                });
        allCheck.setOnClickListener(this::onSelectAllClick);
        clearBtn.setOnClickListener(this::onClearClick);
        adapter.X(new g.a.a.a.a.c.e_2() {
            @Override
            public boolean a(g.a.a.a.a.a baseAdapter, View view, int position) {
                // Image paths open in the f.a.a.a viewer, which gets the path and 500. Anything
                // else, which after a scan means a video, goes to SimplePlayer with its name and
                // path.
                if (FileTypeChecker.isImage(adapter.z(position).getPath())) {
                    f.a.a.a viewer = f.a.a.a.l();
                    viewer.F(WxorQQCleanupActivity.this.context);
                    viewer.G(adapter.z(position).getPath());
                    viewer.I(false);
                    viewer.J(500);
                    viewer.K();
                } else {
                    SimplePlayer.start(WxorQQCleanupActivity.this.context, adapter.z(position).getName(), adapter.z(position).getPath());
                }
                return false;

            }
        });

    }

    @Override
    protected void onPageResume() {
        super.onPageResume();
        // Re-checked on every resume. If this overlaps the scan started by initView's callback,
        // startScan's guard drops the second one.
        if (k_2.d(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            emptyView.M(true, "正在加载", null, null, null);
            startScan();
        }
    }

    /**
     * The prompt's button runs requestPermission, which calls k_2.j.
     */
    private void showPermissionEmpty() {
        emptyView.M(false, "未授予访问存储权限，无法访问手机文件！", "", "去授权",
                this::requestPermission
        );
    }

    private void scanDirectory(File dir) {
        // list() gives null for a path that isn't a readable directory; that, or an empty folder,
        // ends this branch.
        String[] filesArr = dir.list();

        if (filesArr == null || filesArr.length <= 0) {
            return;
        }

        for (String path : filesArr) {
            File file = new File(dir.getAbsoluteFile(), path);

            // Hidden entries and names that start with a dot are skipped, folders included, so
            // nothing inside them is scanned.
            if (file.isHidden()) {
                continue;
            }
            if (path.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                scanDirectory(file);
            } else {
                long size = file.length();
                LargeFileModel largeFileModel = new LargeFileModel();
                largeFileModel.setName(path);
                largeFileModel.setPath(file.getAbsolutePath());
                // size holds h_2.a of the byte length, not the raw number.
                largeFileModel.setSize(h_2.a(size));
                // Only names that pass one of the FileTypeChecker tests are kept; other models are
                // built and then dropped.
                if (FileTypeChecker.isVideo(path)) {
                    largeFiles.add(largeFileModel);
                }
                if (FileTypeChecker.isImage(path)) {
                    largeFiles.add(largeFileModel);
                }

            }
        }
    }

    /**
     * Launch helper: type 1 or 2 picks the folder and title, as read in initView.
     */
    public static void start2(Context context, int type) {
        Intent i = new Intent(context, WxorQQCleanupActivity.class);
        i.putExtra("type", type);
        context.startActivity(i);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSelectAllClick(View view) {
        // Toggles the button and pushes the new state to the rows through selectAll. The button is
        // tinted the primary colour when selected and grey otherwise.
        allCheck.setSelected(!allCheck.isSelected());
        adapter.selectAll(allCheck.isSelected());
        allCheck.setColorFilter(allCheck.isSelected() ?
                ContextCompat.getColor(this, R.color.colorPrimary) :
                Color.parseColor("#BFBFBF"));
    }

    private void onClearClick(View view) {
        // The dialog opens only when at least one row is selected; otherwise a tip is shown on the
        // top bar.
        if (adapter.getSelectedItems().size() > 0) {
            showClearDialog();
        } else {
            showTip(topBar, "未选择文件！");
        }
    }

    private void showClearDialog() {
        b.a builder = new b.a(this);
        builder.B("确定清理选中文件吗？");
        builder.c("取消", (dialog, index) -> dialog.dismiss());
        // Cancel is added first, then confirm; only the confirm action starts deleting.
        builder.c("确定", (dialog, index) -> onClearConfirmed(dialog, index));
        builder.v();
    }

    private void scanFiles() {
        // Runs on startScan's worker thread and touches the UI only through runOnUiThread.
        File scanFile = null;
        switch (fileType) {
            case 1:
                scanFile = new File("/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg");
                break;
            case 2:
                scanFile = new File("/storage/emulated/0/android/data/com.tencent.mobileqq/tencent/mobileqq");
                break;
        }
        // The whole tree is walked before showFiles is posted, so all results appear at once.
        scanDirectory(scanFile);

        runOnUiThread(() -> showFiles());
    }

    private void onClearConfirmed(b dialog, int index) {
        dialog.dismiss();

        showLoading("正在清理...");

        // Deletion runs off the UI thread; the loading view stays up until onClearFinished
        // dismisses it.
        new Thread(() -> deleteFiles()).start();
    }

    private void deleteFiles() {
        // For each selected item, its path goes to h_2.c and removal of its row is posted to the
        // UI thread.
        for (LargeFileModel item : adapter.getSelectedItems()) {
            h_2.c(item.getPath());
            runOnUiThread(() -> removeItem(item));
        }
        adapter.getSelectedItems().clear();
        // Posted after every removeItem, so the main thread runs it last and updateEmptyState sees
        // the shortened list.
        runOnUiThread(() -> onClearFinished());
    }

    private void onClearFinished() {

        dismissLoading();

        showSuccess(topBar, "清理完成");

        // Resets the select-all button to unselected and grey to match the cleared selection.
        allCheck.setSelected(false);
        allCheck.setColorFilter(Color.parseColor("#BFBFBF"));

        updateEmptyState();
    }

    private void removeItem(LargeFileModel item) {
        adapter.remove(item);
    }

    private void showFiles() {
        // Clearing the flag here, on the UI thread, lets the next startScan go ahead.
        scanning = false;
        adapter.Q(largeFiles);
        updateEmptyState();
    }

    /**
     * largeFiles is cleared on the UI thread before the worker refills it; a scan asked for while
     * one runs is skipped, so two scans never add into the same list.
     */
    private void startScan() {
        if (scanning) {
            return;
        }
        scanning = true;
        largeFiles.clear();
        new Thread(() -> scanFiles()).start();
    }

    private void requestPermission(View view) {
        k_2.j(this);
    }

    private void updateEmptyState() {
        // With items, emptyView.I() is called and both buttons are enabled. With none, the empty
        // view shows the no-files text and both buttons are disabled.
        if (adapter.getItemCount() > 0) {
            emptyView.I();

            allCheck.setEnabled(true);
            clearBtn.setEnabled(true);
        } else {
            emptyView.M(false,
                    "暂无可清理的文件",
                    null,
                    null,
                    null);

            allCheck.setEnabled(false);
            clearBtn.setEnabled(false);
        }
    }

    @Override
    public void onAllSelectedChanged(boolean selected) {
        allCheck.setSelected(selected);
        allCheck.setColorFilter(allCheck.isSelected() ? ContextCompat.getColor(this, R.color.colorPrimary) : Color.parseColor("#BFBFBF"));
    }
}
