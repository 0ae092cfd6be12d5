/*
 * Shows each stored integer in an item_text row with a minus in front, so 67 appears as -67.
 * addItem adds through r() and then redraws every row.
 */
package wifi.ceshu.qljc.b;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import qingjie.phone.zhushou.R;

/**
 * Signal readings, each shown as -N.
 */
public class SignalAdapter extends g.a.a.a.a.a<Integer, RecyclerView.ViewHolder> {

    public SignalAdapter() {
        super(R.layout.item_text);
    }

    public void addItem(int dbm) {
        r().add(dbm);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, Integer item) {
        ((TextView) holder.itemView).setText("-" + item);
    }
}
