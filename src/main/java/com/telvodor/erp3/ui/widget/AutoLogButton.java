/*
 * A button that writes a tagged journal entry with its current text on every click and long click,
 * then passes the event on to the listener the caller set. Both setters wrap the given listener in
 * a lambda, so any listener set later goes through the logging wrapper.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.telvodor.erp3.utils.logging.JournalLogger;

public class AutoLogButton extends AppCompatButton {

    public  final static String TAG="AutoLog";
    public AutoLogButton(Context context) {
        super(context);
    }

    public AutoLogButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void notifyClick(OnClickListener originalClickListener, View view) {
        JournalLogger.logTagged(TAG, "clickButton:" + getText());
        if (originalClickListener != null) {
            originalClickListener.onClick(view);
        }
    }

    private boolean notifyLongClick(OnLongClickListener originalLongClickListener, View view) {
        JournalLogger.logTagged(TAG, "longClickButton" + getText());
        if (originalLongClickListener != null) {
            return originalLongClickListener.onLongClick(view);
        }
        return false;
    }

    /**
     * Even a null listener is replaced by a wrapper, so the button becomes clickable and taps are
     * still logged.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(view -> notifyClick(l, view));
    }

    /**
     * Without a listener the wrapper returns false, so the long press is reported as not handled.
     */
    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        super.setOnLongClickListener(view -> notifyLongClick(l, view));
    }
}
