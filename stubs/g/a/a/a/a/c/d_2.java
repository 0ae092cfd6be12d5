package g.a.a.a.a.c;

import android.view.View;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's item click listener.
 */
public interface d_2 {
    void c(g.a.a.a.a.a<?, ?> adapter, View view, int position);
}
