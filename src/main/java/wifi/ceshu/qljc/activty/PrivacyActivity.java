/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the int "type"
 * extra that start puts in the intent. Type 0, also the default, fetches the policy with an
 * api/getPolicy request; any other value loads a bundled asset. After every finished page load the
 * WebViewClient calls the page's JavaScript functions setCompany and textModify with string
 * resources, plus setNotice when the channel string is "vivo". The policy request falls back to
 * the bundled privacy_policy.html whenever the reply is unusable or the request fails.
 */
package wifi.ceshu.qljc.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.h_2;

import l.f.i.p;

import qingjie.phone.zhushou.R;

import wifi.ceshu.qljc.base.BaseActivity;
import wifi.ceshu.qljc.entity.PolicyModel;

public class PrivacyActivity extends BaseActivity {


    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {

        int type = getIntent().getIntExtra("type", 0);
        // The page functions called from onPageFinished need JavaScript enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each finished load, so it also covers HTML handed over by
                // loadDataWithBaseURL; the value is placed between single quotes in the script
                // text.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // Handle the result (optional)
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(org.litepal.R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // Handle the result (optional)
                    }
                });
                // Only the "vivo" channel gets the extra notice text; other channels leave the
                // page's notice untouched.
                if ("vivo".equals(getString(R.string.channel))) {
                    webView.evaluateJavascript("setNotice('为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            // Handle the result (optional)
                        }
                    });
                }

            }
        });
        // Type 0 needs the network request; every other type goes straight to the bundled
        // agreement.
        if (type == 0) {
            topBar.w("隐私政策");
            loadPolicy();
        } else {
            topBar.w("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }

        topBar.r().setOnClickListener(this::onBackClick);

    }



    private void loadPolicy() {
        showLoading("加载中...");
        p request = p.n("api/getPolicy");
        request.d("umengid", "qingjie.phone.zhushou");
        request.b(PolicyModel.class).g(h_2.c(this)).a(new h.a.m.g.a<PolicyModel>() {
            @Override
            public void c(PolicyModel model) {
                hideLoading();
                // Only code 200 with a non-null obj and non-empty privContent uses the server
                // text; every other reply falls through to the bundled asset below.
                if (model.code == 200) {
                    if (model.obj != null) {
                        String htmlString = model.obj.privContent;
                        if (!TextUtils.isEmpty(htmlString)) {
                            // Html.fromHtml(...).toString() yields the plain text of the parsed
                            // content, which is then given to the WebView as text/html with no
                            // base URL.
                            htmlString = Html.fromHtml(htmlString).toString();
                            webView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
                            return;
                        }
                    }
                }

                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }

            @Override
            public void onComplete() {
                // Only hides the loading indicator; the page itself is chosen in c or onError.
                hideLoading();

            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }
        });
    }


    private void onBackClick(View view) {
        finish();
    }

    /**
     * type 0 opens the privacy policy, any other value the user agreement.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, PrivacyActivity.class);
        starter.putExtra("type", type);

        context.startActivity(starter);
    }



}
