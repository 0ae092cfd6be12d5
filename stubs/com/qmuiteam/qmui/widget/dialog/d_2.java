package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for QMUI's dialog builder: cancel rules, a message and up to three buttons.
 */
public abstract class d_2<T extends d_2<T>> {
    private final Context context;
    protected CharSequence message;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private final List<CharSequence> actionTexts = new ArrayList<>();
    private final List<ActionListener> actionListeners = new ArrayList<>();

    public interface ActionListener {
        void a(b dialog, int index);
    }

    protected d_2(Context context) {
        this.context = context;
    }

    /** Sets whether back cancels the dialog. */
    @SuppressWarnings("unchecked")
    public T t(boolean cancelable) {
        this.cancelable = cancelable;
        return (T) this;
    }

    /** Sets whether a touch outside cancels the dialog. */
    @SuppressWarnings("unchecked")
    public T u(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return (T) this;
    }

    /** Adds a button. */
    @SuppressWarnings("unchecked")
    public T c(CharSequence text, ActionListener listener) {
        actionTexts.add(text);
        actionListeners.add(listener);
        return (T) this;
    }

    /** Builds and shows the dialog. */
    public b v() {
        b dialog = new b(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        for (int i = 0; i < actionTexts.size(); i++) {
            int index = i;
            // Buttons 0, 1 and 2 take the negative, positive and neutral places, left to right.
            int which = new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL}[i];
            // AlertDialog buttons close the dialog on click, while QMUI's actions leave closing to
            // the listener. A fourth button throws here.
            dialog.setButton(which, actionTexts.get(i), (d, w) -> actionListeners.get(index).a(dialog, index));
        }
        dialog.show();
        return dialog;
    }
}
