package com.qmuiteam.qmui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for QMUI's text view that fades when pressed: a plain TextView.
 */
public class QMUIAlphaTextView extends TextView {

    public QMUIAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
