/*
 * An EditText that shows an eye icon on its right and switches between masked and plain text when
 * a touch lifts inside the rightmost eighth of its width. A text watcher redraws the same icon
 * after every edit, choosing it from the shared isHidePassword flag that the touch handler flips.
 * Two layout attributes adjust touch handling: noime focuses the field without the system keyboard
 * unless a cached flag allows it, and autoselect moves the cursor to the end. Only the constructor
 * that takes an AttributeSet installs the watcher and the touch listener.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.utils.DensityUtils2;
import com.telvodor.erp3.utils.KVCache;

public class AutoHidePassWordEditView extends AppCompatEditText {

    /**
     * Starts false. When it is false, the next icon tap reveals the text; when it is true, the
     * next tap masks it. Each icon tap flips it.
     */
    private boolean isHidePassword;
    private OnHideListener onHideListener;

    /**
     * Key-value store obtained from the application instance; handleTouch reads the keyboard flag
     * from it.
     */
    KVCache mKVCache;

    public AutoHidePassWordEditView(Context context) {
        super(context);
        mKVCache = KVCache.init(Erp3Application.getInstance());
    }

    public OnHideListener getOnHideListener() {
        return onHideListener;
    }

    public void setOnHideListener(OnHideListener onHideListener) {
        this.onHideListener = onHideListener;
    }

    public AutoHidePassWordEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mKVCache = KVCache.init(Erp3Application.getInstance());
        final boolean noime = attrs.getAttributeBooleanValue(
                "http://schemas.android.com/apk/res-auto", "noime", false);
        final boolean autoselect = attrs.getAttributeBooleanValue(
                "http://schemas.android.com/apk/res-auto", "autoselect", false);

        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-applies the right-hand icon for the current state, keeping the
                // left, top and bottom drawables in place, with bounds from 1 to 25dp and 10dp
                // padding.
                if (isHidePassword == false) {
                    // closed-eye icon
                    Drawable drawable = getResources().getDrawable(2131624206);
                    Drawable[] drawables = getCompoundDrawables();
                    drawable.setBounds(1, 1, DensityUtils2.dpToPx(getContext(), 25), DensityUtils2.dpToPx(getContext(), 25));
                    setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
                    setCompoundDrawablePadding(DensityUtils2.dpToPx(getContext(), 10));

                } else{
                    // open-eye icon
                    Drawable drawable = getResources().getDrawable(2131624205);
                    Drawable[] drawables = getCompoundDrawables();
                    drawable.setBounds(1, 1, DensityUtils2.dpToPx(getContext(), 25), DensityUtils2.dpToPx(getContext(), 25));
                    setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
                    setCompoundDrawablePadding(DensityUtils2.dpToPx(getContext(), 10));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // Both attribute values are captured once at construction, so later changes to the
        // attributes have no effect.
        this.setOnTouchListener((v, event) -> handleTouch(noime, autoselect, v, event));

    }

    private boolean handleTouch(boolean noime, boolean autoselect, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {

            float eventX = event.getRawX();

            int[] viewLoc = new int[2];//获取位置用
            //x位置为现在左上角位置加上view宽度减去之前点击的位置得到右边相对距离，就不用再去测量屏幕宽度了。
            this.getLocationOnScreen(viewLoc);
            // Distance from the touch to the view's right edge, taken from screen coordinates, so
            // no screen width is needed.
            float right_pay = viewLoc[0] + this.getWidth() - eventX;
            // getWidth is an int divided by a float, so a lift exactly on the right edge gives
            // Infinity rather than an exception.
            float rat = this.getWidth() / right_pay;

            // True only within the rightmost eighth of the width. Example: width 400 and 40px from
            // the edge give 10, which toggles, while 60px gives about 6.7, which does not; a lift
            // past the right edge gives a negative ratio.
            if (rat > 8) {
                if (isHidePassword == false) {
                    this.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // open-eye icon
                    Drawable drawable = getResources().getDrawable(2131624205);
                    Drawable[] drawables = this.getCompoundDrawables();
                    drawable.setBounds(1, 1, DensityUtils2.dpToPx(getContext(), 25), DensityUtils2.dpToPx(getContext(), 25));
                    this.setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
                    this.setCompoundDrawablePadding(DensityUtils2.dpToPx(getContext(), 10));

                } else {
                    this.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // closed-eye icon
                    Drawable drawable = getResources().getDrawable(2131624206);
                    Drawable[] drawables = this.getCompoundDrawables();
                    drawable.setBounds(1, 1, DensityUtils2.dpToPx(getContext(), 25), DensityUtils2.dpToPx(getContext(), 25));
                    this.setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
                    this.setCompoundDrawablePadding(DensityUtils2.dpToPx(getContext(), 10));
                }

                // Called on each toggle, before the flag flips.
                if (onHideListener != null) {
                    onHideListener.onHide();
                }

                isHidePassword = !isHidePassword;
            }
        }
        // With noime, the touch is handled here and consumed, so default processing does not
        // handle it again.
        if (noime) {
            EditText edittext = (EditText) v;
            // 获取EditText的输入类型
            final int inType = edittext.getInputType();
            // 打开系统soft_key
            boolean isOpen = mKVCache.getBoolean("opean_sys_soft_key");
            if (!isOpen) {
                // With input type TYPE_NULL during the touch, the field takes focus without
                // bringing up the soft keyboard.
                edittext.setInputType(InputType.TYPE_NULL);
            }
            // 触发onTouch，获取焦点
            edittext.onTouchEvent(event);
            // 还原EditText的输入类型
            edittext.setInputType(inType);
            if (autoselect) {
                edittext.setSelection(edittext.getText().length());
            }
            // Returning true means the view's own touch handling does not run a second time for
            // this event.
            return true;
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Without noime, a lifted touch also performs a click, and returning false lets
                // the EditText handle the event normally.
                this.performClick();
            }
            return false;
        }

    }

    /**
     * Receives one call for each toggle of the eye icon.
     */
    public static interface OnHideListener {
        public void onHide();
    }
}
