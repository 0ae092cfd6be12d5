package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for androidx's LinearLayoutManager: the orientation of the list and whether it runs
 * from the end.
 */
public class LinearLayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    final int orientation;
    final boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, RecyclerView.VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
