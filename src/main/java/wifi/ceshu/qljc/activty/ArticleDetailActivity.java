/*
 * start packs a title and an HTML string into the extras "title" and "content", and initView reads
 * them back under the same keys. BaseActivity calls initView only after Butter Knife has bound
 * topBar and webView, so both views are ready there. The r() view of the top bar closes the
 * screen.
 */
package wifi.ceshu.qljc.activty;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import qingjie.phone.zhushou.R;

import wifi.ceshu.qljc.base.BaseActivity;

/**
 * One article: its title in the top bar, its HTML content below.
 */
public class ArticleDetailActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        // Reuses the privacy_ui layout, so that layout must provide the topBar and webView ids
        // bound above.
        return R.layout.privacy_ui;
    }

    @Override
    protected void initView() {
        topBar.w(getIntent().getStringExtra("title"));
        topBar.r().setOnClickListener(v -> finish());
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "UTF-8", null);
    }

    public static void start(Context context, String title, String content) {
        Intent starter = new Intent(context, ArticleDetailActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("content", content);
        context.startActivity(starter);
    }
}
