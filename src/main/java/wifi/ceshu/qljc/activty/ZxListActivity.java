/*
 * Shows up to 45 stored articles whose content contains "img", starting at a random offset of 0 to
 * 79 rows. Tapping one records its position and shows an interstitial, and the article opens only
 * after the ad closes.
 */
package wifi.ceshu.qljc.activty;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import g.a.a.a.a.c.d_2;

import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

import qingjie.phone.zhushou.R;

import wifi.ceshu.qljc.ad.AdActivity;
import wifi.ceshu.qljc.b.NewsAdapter;
import wifi.ceshu.qljc.entity.NetzixunModel;

public class ZxListActivity extends AdActivity {
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private NewsAdapter adapter = new NewsAdapter();
    /**
     * -1 means no tap is pending, so an ad close without a prior tap opens nothing.
     */
    int selectedPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zx_list;
    }

    @Override
    protected void initView() {
        topbar.w("资讯");
        rv1.setLayoutManager(new LinearLayoutManager(context));
        rv1.setAdapter(adapter);

        // Runs synchronously in initView; if there are fewer matching rows than the offset, the
        // list is empty.
        List<NetzixunModel> netzixunModels = LitePal.where("content like ?", "%img%").offset(new Random().nextInt(80)).limit(45).find(NetzixunModel.class);
        adapter.Q(netzixunModels);
        adapter.V(new d_2() {
            @Override
            public void c(g.a.a.a.a.a<?, ?> adapter, View view, int position) {
                selectedPosition = position;
                showInterstitial();
            }
        });
    }

    @Override
    protected void onAdClosed() {
        topbar.post(new Runnable() {
            @Override
            public void run() {


                // Reset after use so a later ad close doesn't reopen the same article.
                if(selectedPosition!=-1){
                    ArticleDetailActivity.start(context,adapter.z(selectedPosition).title,adapter.z(selectedPosition).content);
                }
                selectedPosition=-1;

            }
        });
    }
}
