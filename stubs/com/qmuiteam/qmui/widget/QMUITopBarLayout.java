package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * Stand-in for QMUI's top bar: a centred title and a back button at the start.
 */
public class QMUITopBarLayout extends FrameLayout {
    private final TextView title;
    private QMUIAlphaImageButton backButton;

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setTextSize(18);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Sets the title. */
    public TextView w(String text) {
        title.setText(text);
        return title;
    }

    /** Adds the back button (once) and returns it. */
    public QMUIAlphaImageButton r() {
        if (backButton == null) {
            backButton = new QMUIAlphaImageButton(getContext(), null);
            backButton.setImageResource(android.R.drawable.ic_media_previous);
            backButton.setContentDescription("返回");
            addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        }
        return backButton;
    }
}
