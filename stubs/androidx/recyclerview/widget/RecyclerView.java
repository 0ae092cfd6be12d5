package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for androidx's RecyclerView: a scrolling row or column that holds a view for each of
 * its adapter's items, made anew whenever the adapter's data changes.
 */
public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
    private final LinearLayout items;
    private final SimpleItemAnimator itemAnimator = new SimpleItemAnimator();
    private FrameLayout scroller;
    private LinearLayoutManager layoutManager;
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        removeAllViews();
        scroller = layoutManager.orientation == HORIZONTAL ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        items.setOrientation(layoutManager.orientation);
        scroller.addView(items);
        addView(scroller);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A null adapter throws here, and fill needs setLayoutManager called first; androidx
        // RecyclerView accepts a null adapter and either order.
        adapter.recyclerView = this;
        fill();
    }

    public SimpleItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    /** Scrolls to the item at position. */
    public void o1(int position) {
        View child = items.getChildAt(layoutManager.reverseLayout ? items.getChildCount() - 1 - position : position);
        scroller.post(() -> scroller.scrollTo(child.getLeft(), child.getTop()));
    }

    @SuppressWarnings("unchecked")
    private void fill() {
        items.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each fill makes a new holder for every item, with viewType always 0, unlike
            // androidx, which creates holders only for rows on screen and recycles them.
            ViewHolder holder = adapter.onCreateViewHolder(items, 0);
            adapter.onBindViewHolder(holder, i);
            items.addView(holder.itemView, layoutManager.reverseLayout ? 0 : i);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.fill();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
