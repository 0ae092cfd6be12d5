package g.a.a.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's base adapter: a list of items, one item layout,
 * convert to fill it, and item, long and child click listeners.
 */
public abstract class a<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private final List<Integer> childClickViewIds = new ArrayList<>();
    private g.a.a.a.a.c.b childClickListener;
    private g.a.a.a.a.c.d_2 itemClickListener;
    private g.a.a.a.a.c.e_2 itemLongClickListener;

    public a(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(VH holder, T item);

    /** The item at position. */
    public T z(int position) {
        return data.get(position);
    }

    /** Shows a copy of list. */
    public void Q(List<T> list) {
        data = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /** Removes the item at position. */
    public void M(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    /** The items. */
    public List<T> r() {
        return data;
    }

    /** Views of the item layout whose clicks go to the child click listener. */
    public void f(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    public void S(g.a.a.a.a.c.b listener) {
        childClickListener = listener;
    }

    public void V(g.a.a.a.a.c.d_2 listener) {
        itemClickListener = listener;
    }

    public void X(g.a.a.a.a.c.e_2 listener) {
        itemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is always a plain anonymous ViewHolder, whatever VH is; erasure hides the
        // cast, so code that treats it as a VH subclass fails only where it uses it.
        return (VH) new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        View itemView = holder.itemView;
        itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.c(this, v, position);
            }
        });
        itemView.setOnLongClickListener(v -> itemLongClickListener != null && itemLongClickListener.a(this, v, position));
        for (int id : childClickViewIds) {
            itemView.findViewById(id).setOnClickListener(v -> {
                if (childClickListener != null) {
                    childClickListener.a(this, v, position);
                }
            });
        }
        convert(holder, data.get(position));
    }
}
