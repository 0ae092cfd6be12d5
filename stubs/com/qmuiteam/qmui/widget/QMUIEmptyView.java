package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for QMUI's empty view: a spinner, a title, a detail line and a button, each shown only
 * when given.
 */
public class QMUIEmptyView extends LinearLayout {
    private final ProgressBar loading;
    private final TextView title;
    private final TextView detail;
    private final Button button;

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(loading = new ProgressBar(context));
        addView(title = new TextView(context));
        addView(detail = new TextView(context));
        addView(button = new Button(context));
    }

    /** Shows the view with what is given. */
    public void M(boolean showLoading, String titleText, String detailText, String buttonText, OnClickListener onButtonClick) {
        loading.setVisibility(showLoading ? VISIBLE : GONE);
        show(title, titleText);
        show(detail, detailText);
        show(button, buttonText);
        button.setOnClickListener(onButtonClick);
        setVisibility(VISIBLE);
    }

    /** Hides the view. */
    public void I() {
        setVisibility(GONE);
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }
}
