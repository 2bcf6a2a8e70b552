/*
 * Keeps an EditText's text and focus in a controller that can move between views. The view's tag
 * points back to its controller, and a TextWatcher copies edits into the stored text and notifies
 * the text listener. The static current field lets only one controller count as focused at a time.
 * attachTo pushes the stored text into the new view and, when focused, moves the cursor to the
 * end.
 */
package com.telvodor.erp3.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.BindingAdapter;

public class EditTextController {

    /**
     * controller must be non-null, since it is attached without a check.
     */
    @BindingAdapter("edit_text_controller")
    public static void bindController(EditText edit_text, EditTextController controller) {
        controller.attachTo(edit_text);
    }

    private EditText editText;
    private boolean focused;
    private String text = "";
    /**
     * Notifies only when the view text differs from the stored copy; setText updates the copy
     * first, so its own write does not notify twice.
     */
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) return;
            if (text.equals(s.toString())) return;
            text = s.toString();
            if (textListener != null) textListener.onTextEdited(text);
        }
    };
    /**
     * Focus that the view gains by itself goes through requestFocus, so current stays in step;
     * focus loss is ignored here.
     */
    private void onFocusChanged(View v, boolean has_focus) {
        if (has_focus) requestFocus();
    }
    private void onClicked(View v) {
        requestFocus();
    }

    private OnTextChangeListener textListener;
    public interface OnTextChangeListener {
        void onTextEdited(String text);
    }
    private OnFocusChangeListener focusListener;
    public interface OnFocusChangeListener {
        void onChange(boolean hasFocus);
    }

    /**
     * Shared by all controllers: the one that last called requestFocus and has not been released
     * since.
     */
    private static EditTextController current;

    /**
     * 与输入框关联
     */
    public void attachTo(EditText edit_text) {
        // Binding the same view again only refreshes focus and cursor.
        EditTextController tag = (EditTextController) edit_text.getTag();
        if (tag == this) {
            updateSelection();
            return;
        }
        // Any other controller on this view is detached, and this controller drops its old view,
        // so each view has one controller and each controller one view.
        if (tag != null) tag.detachFrom(edit_text);
        if (editText != null) detachFrom(editText);

        editText = edit_text;
        editText.setTag(this);

        // Writing only on a difference avoids a needless setText; the watcher is added afterwards,
        // so this write does not notify.
        if (!editText.getText().toString().equals(text)) {
            editText.setText(text);
        }

        editText.addTextChangedListener(watcher);
        editText.setOnFocusChangeListener((v, f) -> onFocusChanged(v, f));
        editText.setOnClickListener((v) -> onClicked(v));
        updateSelection();
    }

    /**
     * 取消焦点
     */
    public void release() {
        // Clearing the view's focus does not reset the flag through onFocusChanged, so it is reset
        // here and the focus listener is told.
        if (editText != null) editText.clearFocus();
        setFocused(false);

        if (current == this) {
            current = null;
        }
    }

    /**
     * 获取文本
     */
    public String getText() {
        return TextUtils.isEmpty(text)? "" : text;
    }
    /**
     * 是否获取焦点
     */
    public boolean hasFocus() {
        // A detached controller never reports focus, even if its flag is still set.
        if (editText == null) return false;
        return focused;
    }
    /**
     * 更新文本选择目标
     */
    public void updateSelection() {
        if (hasFocus()) {
            requestFocus();
        }
        if (hasFocus()) {
            editText.setSelection(text.length());
        }
    }

    /**
     * 获取焦点
     */
    public void requestFocus() {
        // The previous holder is released first, so its focus listener gets false before this one
        // gets true.
        if (current != null) {
            if (current != this) current.release();
        }

        if (editText != null) editText.requestFocus();
        setFocused(true);
        current = this;
    }
    /**
     * 设置是否允许获得焦点
     */
    public void setFocusable(boolean focusable) {
        if (editText != null) editText.setFocusable(focusable);
    }
    private void setFocused(boolean focused) {
        boolean pre = this.focused;
        this.focused = focused;
        // Fires only on an actual change of state.
        if (pre != focused && focusListener != null) {
            focusListener.onChange(focused);
        }
    }
    public void setFocusListener(OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }
    public void setTextListener(OnTextChangeListener textListener) {
        this.textListener = textListener;
    }
    public void setText(String text) {
        // Equal text is a no-op, and null is stored as ''. The listener is called here once, while
        // the view's watcher sees matching text and stays quiet.
        if (this.text.equals(text)) return;
        if (text == null) text = "";
        this.text = text;
        if (editText != null) {
            editText.setText(this.text);
        }
        if (textListener != null) {
            textListener.onTextEdited(this.text);
        }
    }

    /**
     * 取消与输入框的关联
     */
    public void detachFrom(EditText edit_text) {
        // Ignores any view other than the attached one; the tag is cleared so that a later
        // attachTo by another controller does not call back here.
        if (editText != edit_text) return;
        editText.setTag(null);
        editText = null;
        edit_text.removeTextChangedListener(watcher);
        edit_text.setOnClickListener(null);
        edit_text.setOnFocusChangeListener(null);
    }

}
