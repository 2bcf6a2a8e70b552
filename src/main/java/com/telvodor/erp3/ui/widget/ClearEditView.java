/*
 * An EditText with a 25dp icon at its right edge; lifting a tap within 25dp of the inner right
 * edge empties the text and notifies an optional OnClearListener. Both constructors install the
 * icon and the touch listener, reading noime and autoselect from XML when attributes exist. With
 * noime the touch is fed to the EditText with input disabled, so the cursor moves without a
 * keyboard request, unless the opean_sys_soft_key preference is on. The icon changes only through
 * setHidex, not with the text.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.DensityUtils2;
import com.telvodor.erp3.utils.PreferenceStore;

public class ClearEditView extends AppCompatEditText {
    PreferenceStore mKVCache = PreferenceStore.init(Erp3Application.getInstance());
    boolean hidex = false;
    private OnClearListener onClearListener;

    public ClearEditView(Context context) {
        // Null attributes still get the icon and listener, with noime false and autoselect true.
        this(context, null);
    }

    public ClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean noime = attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                "noime",
                false);
        // autoselect defaults to true, both without attributes and when the attribute is absent.
        boolean autoselect = attrs == null || attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                "autoselect", true);
        hidex = false;
        // Starts with the icon shown, since hidex is false.
        setHidex(hidex);
        setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!hidex) {
                    //抬起位置在右侧清除图标区域内
                    float x = event.getX();
                    if (getMeasuredWidth() - x - getPaddingRight() <= DensityUtils2.dpToPx(getContext(), 25)) {
                        //根据坐标点执行删除文字动作
                        setText("");
                        if (onClearListener != null) {
                            onClearListener.onClear();
                        }
                    }
                }
            }
            if (noime) {
                EditText mEditText = (EditText) v;
                int inType = mEditText.getInputType();       // backup the input type
                if (!mKVCache.getBoolean("opean_sys_soft_key")) {
                    mEditText.setInputType(InputType.TYPE_NULL); // disable soft input
                }
                mEditText.onTouchEvent(event);               // call native handler
                mEditText.setInputType(inType);              // restore input type
                if (autoselect) {
                    mEditText.setSelection(mEditText.getText().length());
                }
                return true; // consume touch event
            } else {
                // Returning false lets the EditText handle the event normally after this click.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    this.performClick();
                }
                return false;
            }

        });

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Raw pixel padding reapplied on every measure, overriding XML; the right padding also
        // shifts the clear zone checked in the touch listener.
        setPadding(10, 5, 10, 5);
    }


    /**
     * With hidex true the right drawable is removed, so no icon shows and edge taps no longer
     * clear; false restores ic_visibility_no. Left, top and bottom drawables are kept.
     */
    public void setHidex(boolean hidex) {
        this.hidex = hidex;
        if (hidex) {
            Drawable right = getResources().getDrawable(R.mipmap.ic_visibility);

            Drawable[] drawables = getCompoundDrawables();

            right.setBounds(0, 0, DensityUtils2.dpToPx(getContext(), 25), DensityUtils2.dpToPx(getContext(), 25));

            setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
            setCompoundDrawablePadding(DensityUtils2.dpToPx(getContext(), 10));
        } else {
            Drawable right = getResources().getDrawable(R.drawable.ic_visibility_no);

            Drawable[] drawables = getCompoundDrawables();

            right.setBounds(0, 0, DensityUtils2.dpToPx(getContext(), 25), DensityUtils2.dpToPx(getContext(), 25));

            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
            setCompoundDrawablePadding(DensityUtils2.dpToPx(getContext(), 10));
        }
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        this.onClearListener = onClearListener;
    }

    public interface OnClearListener {
        void onClear();
    }
}
