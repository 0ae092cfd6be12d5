/*
 * Binds each article to an item_text row whose root view is itself the TextView, and shows only
 * the title, never the content.
 */
package wifi.ceshu.qljc.b;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import qingjie.phone.zhushou.R;
import wifi.ceshu.qljc.entity.NetzixunModel;

/**
 * Articles by title.
 */
public class NewsAdapter extends g.a.a.a.a.a<NetzixunModel, RecyclerView.ViewHolder> {

    public NewsAdapter() {
        super(R.layout.item_text);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, NetzixunModel item) {
        ((TextView) holder.itemView).setText(item.title);
    }
}
