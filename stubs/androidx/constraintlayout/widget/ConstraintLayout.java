package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for androidx's ConstraintLayout: its children are stacked vertically.
 */
public class ConstraintLayout extends LinearLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are only stacked top to bottom and their constraints are ignored, unlike the
        // real ConstraintLayout, which places each child by its constraints.
        setOrientation(VERTICAL);
    }
}
