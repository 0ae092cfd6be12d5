package com.qmuiteam.qmui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for QMUI's dialog, over the platform's AlertDialog; {@link a} builds a message dialog.
 */
public class b extends AlertDialog {

    b(Context context) {
        super(context);
    }

    public static class a extends d_2<a> {

        public a(Context context) {
            super(context);
        }

        /** Sets the message. */
        public a B(CharSequence text) {
            message = text;
            return this;
        }
    }
}
