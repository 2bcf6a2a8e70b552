/*
 * An EditText that shows a 25dp icon at its right edge and empties its text when a tap is lifted
 * over roughly the last quarter of its width, then notifies an optional OnClearListener. When
 * inflated from XML it reads the hidex, noime and autoselect flags, installs the icon, a text
 * watcher and a touch listener. The watcher swaps the icon between ic_visibility for empty text
 * and ic_visibility_no otherwise, unless hidex is set. Every touch goes through handleTouch, which
 * can also keep the soft keyboard from opening while still moving the cursor. setHidex changes the
 * flag and the icon together, and banChinese is a data-binding hook that installs an input filter.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.BindingAdapter;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.ChineseUtils;
import com.telvodor.erp3.utils.DensityUtils2;
import com.telvodor.erp3.utils.PreferenceStore;

public class AutoHideXClearEditView extends AppCompatEditText {
    /**
     * Preference store read on each noime touch to decide whether the soft keyboard may open.
     */
    PreferenceStore mKVCache = PreferenceStore.init(Erp3Application.getInstance());
    /**
     * When true, taps near the icon do not clear and text changes leave the icon as it is; go
     * through setHidex to keep the icon in step with the flag.
     */
    public boolean hidex;
    private OnClearListener onClearListener;

    /**
     * Used when created from code: no icon, text watcher or touch listener is installed, so the
     * view behaves as a plain AppCompatEditText.
     */
    public AutoHideXClearEditView(Context context) {
        super(context);
    }

    public AutoHideXClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All three flags come from the app namespace and default to false when absent.
        hidex = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                "hidex",
                false);

        boolean noime = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                "noime",
                false);
        boolean autoselect = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                "autoselect", false);
        // The first icon is ic_visibility whatever hidex says; the current drawables are read
        // first so only the right one is replaced.
        Drawable right = getResources().getDrawable(R.mipmap.ic_visibility);

        Drawable[] drawables = getCompoundDrawables();

        right.setBounds(0, 0, DensityUtils2.dpToPx(getContext(), 25), DensityUtils2.dpToPx(getContext(), 25));

        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        setCompoundDrawablePadding(DensityUtils2.dpToPx(getContext(), 10));


        // Runs after every edit, including the setText("") of a clear tap, so emptying the field
        // brings back ic_visibility.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hidex) {
                    return;
                }
                if (TextUtils.isEmpty(s)) {
                    Drawable right = getResources().getDrawable(R.mipmap.ic_visibility);

                    Drawable[] drawables = getCompoundDrawables();

                    right.setBounds(0, 0, DensityUtils2.dpToPx(getContext(), 25), DensityUtils2.dpToPx(getContext(), 25));

                    setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
                    setCompoundDrawablePadding(DensityUtils2.dpToPx(getContext(), 10));
                } else {
                    Drawable right = getResources().getDrawable(R.drawable.ic_visibility_no);

                    Drawable[] drawables = getCompoundDrawables();

                    right.setBounds(0, 0, DensityUtils2.dpToPx(getContext(), 25), DensityUtils2.dpToPx(getContext(), 25));

                    setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
                    setCompoundDrawablePadding(DensityUtils2.dpToPx(getContext(), 10));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // noime and autoselect are captured once here; later attribute changes do not reach this
        // listener.
        setOnTouchListener((v, event) -> handleTouch(noime, autoselect, v, event));


    }

    /**
     * Data-binding adapter for edit_view_ban_chinese. When true it replaces the whole filter
     * array, so earlier filters such as a length limit are dropped; when false it changes nothing
     * and any filter set before stays.
     */
    @BindingAdapter("edit_view_ban_chinese")
    public static void banChinese(AutoHideXClearEditView clearEditView, boolean isBanChinese) {
        if (isBanChinese) {
            // Rejects the whole inserted chunk if any character in it counts as Chinese, so
            // pasting "ab中" inserts nothing; returning null keeps the source as typed.
            InputFilter[] inputFilters = {(source, start, end, dest, dstart, dend) -> {
                for (int i = start; i < end; i++) {
                    if (ChineseUtils.isChinese(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }};
            clearEditView.setFilters(inputFilters);
        }
    }

    /**
     * Handles one touch: on lift it may clear the text; then with noime it feeds the event to the
     * EditText itself and consumes it, otherwise it leaves the event to the default handling.
     */
    private boolean handleTouch(boolean noime, boolean autoselect, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!hidex) {
                //抬起位置靠近右侧清除图标时清空文字
                float x = event.getRawX();
                int[] location = new int[2];
                getLocationOnScreen(location);
                // Distance in pixels from the lift point to the right edge, both in screen
                // coordinates. ratio compares the full width with it: a 400px view lifted 80px
                // from its edge gives 5 and clears, 120px gives about 3.3 and does not.
                float widthInView = location[0] + getWidth() - x;
                float ratio = getWidth() / widthInView;
                if (ratio > 4) {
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
            // Unless the stored flag opean_sys_soft_key is true, the input type is nulled only
            // around onTouchEvent, so the cursor still moves without a keyboard request, and
            // restoring it keeps the field editable.
            if (!mKVCache.getBoolean("opean_sys_soft_key")) {
                mEditText.setInputType(InputType.TYPE_NULL); // disable soft input
            }
            mEditText.onTouchEvent(event);               // call native handler
            mEditText.setInputType(inType);              // restore input type
            // Puts the cursor at the end after the native handler placed it at the tap point.
            if (autoselect) {
                mEditText.setSelection(mEditText.getText().length());
            }
            return true; // consume touch event
        } else {
            // Returning false lets the EditText run its own touch handling after this click.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                this.performClick();
            }
            return false;
        }
    }

    public OnClearListener getOnClearListener() {
        return onClearListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Raw pixels, not dp, applied on every measure pass and overriding any padding from XML.
        setPadding(15, 5, 10, 10);
    }

    /**
     * Picks the icon from the flag alone without looking at the text; with hidex false the next
     * edit reselects it by whether the text is empty.
     */
    public void setHidex(boolean hidex) {
        this.hidex = hidex;
        if (hidex) {
            Drawable right = getResources().getDrawable(R.mipmap.ic_visibility);

            Drawable[] drawables = getCompoundDrawables();

            right.setBounds(0, 0, DensityUtils2.dpToPx(getContext(), 25), DensityUtils2.dpToPx(getContext(), 25));

            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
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
