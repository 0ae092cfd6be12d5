package g.a.a.a.a.c;

import android.view.View;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's child click listener.
 */
public interface b {
    void a(g.a.a.a.a.a<?, ?> adapter, View view, int position);
}
