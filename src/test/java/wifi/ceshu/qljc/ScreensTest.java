/*
 * Starts each screen by intent, as the app does, and checks what it shows or does. The shared
 * helpers build intents from key/value extras, drain the main looper until a condition holds or
 * for a span of clock time, and collect visible texts depth-first. Some tests need ffmpeg and
 * ffprobe on the PATH or a local policy server.
 */
package wifi.ceshu.qljc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.wifi.*;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qmuiteam.qmui.widget.dialog.b;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import policyserver.PolicyServer;
import qingjie.phone.zhushou.R;
import wifi.ceshu.qljc.activty.*;

/**
 * Each screen's job, started as the program starts it and driven through its views.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Extras come as alternating key and value; an Integer value goes in as an int extra and any
     * other value is cast to String. An odd count therefore throws. setup takes the screen through
     * create, start and resume.
     */
    static <T extends Activity> ActivityController<T> start(Class<T> screen, Object... extras) {
        Intent intent = new Intent(app(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (int) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Runs the main looper until done holds, for at most 20 s of real time. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The bound is 400 rounds of a 50 ms sleep; each round first drains queued main-looper
        // work, and the sleep lets background threads progress.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Moves the clock on by millis, in steps of 100 ms. */
    static void idleFor(long millis) {
        // millis is rounded up to whole 100 ms steps, so idleFor(250) runs three steps, 300 ms in
        // all.
        for (long step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The texts of the shown views under view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden views and empty TextViews are skipped, and Buttons count because they are
        // TextViews. Children of a hidden group are still visited, since only each view's own
        // visibility is checked.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Taps the view; Butter Knife takes one tap a frame, so the frame is then let pass. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void run(String... command) throws Exception {
        // The child's output goes to the test's streams, and a nonzero exit code fails the test.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    @Test
    public void pingShowsLatencyAndCountsReplies() throws Exception {
        ActivityController<PingActivity> controller = start(PingActivity.class);
        PingActivity ping = controller.get();
        click(ping, R.id.startBtn);
        waitFor(() -> "请输入IP地址".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) ping.findViewById(R.id.ip)).setText("127.0.0.1");
        click(ping, R.id.startBtn);
        waitFor(() -> Integer.parseInt(text(ping, R.id.tv2)) >= 3 && Integer.parseInt(text(ping, R.id.tv3)) >= 2);
        assertTrue(text(ping, R.id.curSpeed).matches("\\d+\\.\\d\\d"));
        assertTrue(texts(ping.findViewById(R.id.topbar)).contains("PING"));
        // Destroying the screen stops its pings.
        controller.destroy();
    }

    /**
     * Serves a temp HTML file on a free port (0) and points rxhttp.baseUrl at it, so type 0 shows
     * the served text. Type 1 loads the bundled user agreement.
     */
    @Test
    public void privacyShowsServerPolicyOrBundledPages() throws Exception {
        File policy = File.createTempFile("policy", ".html");
        Files.writeString(policy.toPath(), "<p>服务器的隐私政策</p>");
        HttpServer server = PolicyServer.start(policy.toPath(), 0);
        System.setProperty("rxhttp.baseUrl", "http://localhost:" + server.getAddress().getPort() + "/");
        WebView web = start(PrivacyActivity.class, "type", 0).get().findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("服务器的隐私政策", shadowOf(web).getLastLoadDataWithBaseURL().data.trim());
        // Once the server is stopped, the next type 0 screen must fall back to the bundled privacy
        // page.
        server.stop(0);

        WebView fallback = start(PrivacyActivity.class, "type", 0).get().findViewById(R.id.webView);
        waitFor(() -> "file:///android_asset/privacy_policy.html".equals(shadowOf(fallback).getLastLoadedUrl()));
        WebView agreement = start(PrivacyActivity.class, "type", 1).get().findViewById(R.id.webView);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(agreement).getLastLoadedUrl());
    }

    /**
     * NATIVE graphics mode gives real pixels, so the 800x800 image can be read back and decoded
     * with ZXing, expecting the exact address string passed in.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodeDecodesToTheAddress() throws Exception {
        RdewmActivity screen = start(RdewmActivity.class, "address", "WIFI:S:家里;T:WPA;P:secret;;").get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.qrCodeImage)).getDrawable()).getBitmap();
        assertEquals(800, bitmap.getWidth());
        int[] pixels = new int[800 * 800];
        bitmap.getPixels(pixels, 0, 800, 0, 0, 800, 800);
        BinaryBitmap binary = new BinaryBitmap(new GlobalHistogramBinarizer(new RGBLuminanceSource(800, 800, pixels)));
        assertEquals("WIFI:S:家里;T:WPA;P:secret;;", new QRCodeReader().decode(binary).getText());
    }

    @Test
    public void videosArePickedRemovedAndCompressed() throws Exception {
        VidCompressionActivity screen = start(VidCompressionActivity.class).get();
        click(screen, R.id.tv_save);
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.ll_picker);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("video/*", picker.getType());
        ClipData clip = null;
        for (int i = 0; i < 3; i++) {
            File video = new File(app().getCacheDir(), "v" + i + ".mp4");
            // The lavfi testsrc source writes a one-second 320x240 clip.
            run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:duration=1", "-pix_fmt", "yuv420p", video.getPath());
            if (i == 0) {
                clip = ClipData.newRawUri("videos", Uri.fromFile(video));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(video)));
            }
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // Delivers RESULT_OK with the three-item clip as if the picker had returned.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, result);
        assertEquals("已选择3个视频", text(screen, R.id.tv_picker_size));
        // findViewById returns the first iv_item2 in the hierarchy, so exactly one row is removed.
        click(screen, R.id.iv_item2);
        assertEquals("已选择2个视频", text(screen, R.id.tv_picker_size));

        shadowOf(app()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ((SeekBar) screen.findViewById(R.id.sb_proportion)).setProgress(40);
        // With the slider at 40, both 320x240 inputs must come out 160x120, which ffprobe checks
        // below.
        click(screen, R.id.tv_save);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof b);
        assertEquals("压缩结束，2个压缩成功，0个压缩失败!", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The save folder must hold only the two outputs for the two remaining videos.
        File[] outputs = new File(App.getContext().getSaveDir()).listFiles();
        assertEquals(2, outputs.length);
        for (File output : outputs) {
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height", "-of", "csv=p=0", output.getPath()).start();
            assertEquals("160,120", new String(probe.getInputStream().readAllBytes()).trim());
        }
    }

    /**
     * Sets the shadow WifiManager's connection to the given SSID and BSSID and returns the
     * manager, so a test can add scan results to that same one.
     */
    static WifiManager connect(String ssid, String bssid) {
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(wifi).setConnectionInfo(info);
        return wifi;
    }

    /**
     * With type 1 the steps appear in turn: jsjd after 1 s, then jsyh and jsql 3 s apart. 3 s
     * after the last step the screen toasts and finishes.
     */
    @Test
    public void signalCheckShowsStepsThenFinishes() {
        connect("HomeWiFi", "aa:bb:cc:dd:ee:ff");
        WifijsActivity screen = start(WifijsActivity.class, "type", 1).get();
        assertTrue(texts(screen.findViewById(R.id.topbar)).contains("信号检测"));
        assertEquals("HomeWiFi", text(screen, R.id.wifiname));
        int[] steps = {R.id.jsjd, R.id.jsyh, R.id.jsql};
        for (int step : steps) {
            assertFalse(screen.findViewById(step).isShown());
            idleFor(step == R.id.jsjd ? 1000 : 3000);
            assertTrue(screen.findViewById(step).isShown());
        }
        assertFalse(screen.isFinishing());
        idleFor(3000);
        assertEquals("优化完成", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /**
     * Without location permission a resume must bring the failure toast. Once the permission is
     * granted, the connected network's SSID, capabilities and BSSID come from the scan result, and
     * after 7 s every icon shows gou.
     */
    @Test
    public void safetyCheckShowsConnectedNetworkOrPermissionFailure() {
        ScanResult other = new ScanResult();
        other.SSID = "Other";
        other.BSSID = "11:22:33:44:55:66";
        ScanResult home = new ScanResult();
        home.SSID = "HomeWiFi";
        home.BSSID = "aa:bb:cc:dd:ee:ff";
        home.capabilities = "[WPA2-PSK-CCMP][ESS]";
        // Both networks are scanned, but only home matches the connected BSSID.
        shadowOf(connect("HomeWiFi", home.BSSID)).setScanResults(Arrays.asList(home, other));

        ActivityController<WlqdActivity> refused = start(WlqdActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        refused.pause().resume();
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());

        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WlqdActivity screen = start(WlqdActivity.class).get();
        assertEquals(Arrays.asList("HomeWiFi", home.capabilities, home.BSSID), Arrays.asList(text(screen, R.id.tv1), text(screen, R.id.tv2), text(screen, R.id.tv3)));
        idleFor(7000);
        for (int icon : new int[]{R.id.iv1, R.id.iv2, R.id.iv3}) {
            assertEquals(R.mipmap.gou, shadowOf(screen.findViewById(icon).getBackground()).getCreatedFromResId());
        }
        assertEquals("恭喜，您的网络很安全", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.btnTest).isEnabled());
    }

    /**
     * With the app op at default, the first start must show the authorize prompt in emptyView
     * after resuming.
     */
    @Test
    public void cleanupListsImagesAndVideosOnceAndDeletesSelected() throws Exception {
        // All-files access is an app op, which Robolectric allows unless told to ask the permission.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app().getApplicationInfo().uid, app().getPackageName(), AppOpsManager.MODE_DEFAULT);
        ActivityController<WxorQQCleanupActivity> denied = start(WxorQQCleanupActivity.class, "type", 1);
        shadowOf(Looper.getMainLooper()).idle();
        denied.pause().resume();
        assertTrue(texts(denied.get().findViewById(R.id.emptyView)).contains("去授权"));

        File dir = new File("/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/image2");
        dir.mkdirs();
        // Each file holds 1536 bytes, shown as 1.5KB; the hidden .d.jpg and the .txt file must be
        // left out of the list and left on disk.
        for (String name : new String[]{"a.jpg", "b.png", "c.mp4", ".d.jpg", "e.txt"}) {
            Files.write(new File(dir, name).toPath(), new byte[1536]);
        }
        shadowOf(app()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        WxorQQCleanupActivity screen = start(WxorQQCleanupActivity.class, "type", 1).get();
        View list = screen.findViewById(R.id.recyclerLargeFile);
        waitFor(() -> !screen.findViewById(R.id.emptyView).isShown());
        // The list is read after a further 500 ms and a looper drain, so the rows have been bound.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(list);
        shown.sort(null);
        assertEquals(Arrays.asList("1.5KB", "1.5KB", "1.5KB", "a.jpg", "b.png", "c.mp4"), shown);

        click(screen, R.id.clearBtn);
        assertEquals("未选择文件！", ShadowToast.getTextOfLatestToast());
        ArrayList<View> image = new ArrayList<>();
        list.findViewsWithText(image, "a.jpg", View.FIND_VIEWS_WITH_TEXT);
        ((View) image.get(0).getParent()).performLongClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && !(ShadowDialog.getLatestDialog() instanceof b));

        click(screen, R.id.allCheck);
        // Check all, then clear, opens a dialog of class b, and its positive button runs the
        // deletion.
        click(screen, R.id.clearBtn);
        ((b) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(screen.findViewById(R.id.emptyView)).contains("暂无可清理的文件"));
        assertEquals(Arrays.asList(".d.jpg", "e.txt"), Arrays.asList(dir.list()).stream().sorted().collect(Collectors.toList()));
    }

    /**
     * Readings show as -N, so negating each parsed value gives N. For -60, -67 and -72, tv1 must
     * show -72dBm and tv2 -60dBm.
     */
    @Test
    public void signalMeasureRunsUntilStoppedOrDone() {
        XhjcActivity screen = start(XhjcActivity.class).get();
        // Frames then come only as the clock moves, not all at once while the needle turns.
        ShadowChoreographer.setPaused(true);
        click(screen, R.id.startBtn);
        assertEquals("停止检测", text(screen, R.id.startBtn));
        idleFor(1600);
        List<String> readings = texts(screen.findViewById(R.id.rv));
        assertEquals(3, readings.size());
        assertTrue(readings.contains(text(screen, R.id.curSpeed)));
        int max = readings.stream().mapToInt(r -> -Integer.parseInt(r)).max().getAsInt();
        int min = readings.stream().mapToInt(r -> -Integer.parseInt(r)).min().getAsInt();
        assertEquals("-" + max + "dBm", text(screen, R.id.tv1));
        assertEquals("-" + min + "dBm", text(screen, R.id.tv2));

        // A second tap stops the run: the label returns and no reading is added over the next 2 s.
        click(screen, R.id.startBtn);
        assertEquals("开始检测", text(screen, R.id.startBtn));
        idleFor(2000);
        assertEquals(3, texts(screen.findViewById(R.id.rv)).size());

        // Started again and left for 30 s, the run ends by itself; a new tap starts another.
        click(screen, R.id.startBtn);
        idleFor(30000);
        assertEquals("开始检测", text(screen, R.id.startBtn));
        click(screen, R.id.startBtn);
        assertEquals("停止检测", text(screen, R.id.startBtn));
        ShadowChoreographer.setPaused(false);
    }

    /**
     * Inserts 130 rows straight into netzixunmodel, the first 125 with an img tag. The list must
     * show 45 titles, all from rows with an image, and a tap opens the article with its title and
     * full HTML.
     */
    @Test
    public void newsListShowsArticlesWithImagesAndOpensOne() {
        SQLiteDatabase db = LitePal.getDatabase();
        for (int i = 0; i < 130; i++) {
            ContentValues row = new ContentValues();
            row.put("title", "标题" + i);
            row.put("content", (i < 125 ? "<img src=\"a.png\"/>" : "") + "正文" + i);
            db.insert("netzixunmodel", null, row);
        }
        ZxListActivity screen = start(ZxListActivity.class).get();
        ViewGroup list = screen.findViewById(R.id.rv1);
        List<String> titles = texts(list);
        assertEquals(45, titles.size());
        for (String title : titles) {
            // substring(2) drops the two-character title prefix, leaving the row number.
            assertTrue(Integer.parseInt(title.substring(2)) < 125);
        }
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(titles.get(0), article.getStringExtra("title"));
        assertEquals("<img src=\"a.png\"/>正文" + titles.get(0).substring(2), article.getStringExtra("content"));
    }
}
