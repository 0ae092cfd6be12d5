package g.a.a.a.a.c;

import android.view.View;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's item long click listener.
 */
public interface e_2 {
    boolean a(g.a.a.a.a.a<?, ?> adapter, View view, int position);
}
