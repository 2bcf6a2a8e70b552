/*
 * Text view whose marquee is switched by setMarqueeEnable, which sets single line, ellipsizing and
 * selection together. While enabled, isFocused also reports true, so the text keeps scrolling
 * after another view takes focus.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that scrolls as a marquee while enabled, also without focus.
 */
public class ScrollingTextView extends AppCompatTextView {
    private boolean marqueeEnable;

    public ScrollingTextView(Context context) {
        super(context);
    }

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeEnable(boolean enable) {
        marqueeEnable = enable;
        setSingleLine(enable);
        setEllipsize(enable ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        setSelected(enable);
    }

    @Override
    public boolean isFocused() {
        // With the marquee off this answers as a normal text view would.
        return marqueeEnable || super.isFocused();
    }
}
