/*
 * Data binding adapters for custom layout attributes. They load an image URL, attach a text
 * watcher, and turn a click into a listener call or a Runnable.
 */
package com.telvodor.erp3.utils;

import android.databinding.BindingAdapter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.telvodor.erp3.ui.widget.base.OnViewClickListener;

public class BaseBindingUtil {
    @BindingAdapter("image_url")
    public static void imageSrc(ImageView imageView, String imageUrl) {
        ImageUtils.load(imageView.getContext(), imageUrl, imageView);
    }

    @BindingAdapter("text_watch")
    public static void textWatch(EditText editText, TextWatcher textWatch) {
        // The view tag remembers the last bound watcher so that a rebind removes it first;
        // otherwise each rebind would add another watcher and all of them would fire. Any other
        // object stored in the tag is overwritten.
        if (editText.getTag() != null && editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.clearFocus();
        editText.setTag(textWatch);
        editText.addTextChangedListener(textWatch);
    }

    @BindingAdapter("view_click")
    public static void viewClick(final View view, final OnViewClickListener mListener) {
        // Each bind replaces the view's previous click listener, and the bound listener is called
        // only when a click happens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(v);
            }
        });
    }

    @BindingAdapter("view_click_void")
    public static void viewClickVoid(final View view, final Runnable mRunnable) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRunnable.run();
            }
        });
    }
}
