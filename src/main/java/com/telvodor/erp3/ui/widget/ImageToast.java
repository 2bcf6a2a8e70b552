/*
 * Static helpers that build toasts from a custom layout holding an optional image and a text,
 * using the application context so they need no caller context. The show methods build through the
 * four-argument makeText, centred vertically with an offset, except showBottom, which uses the
 * text-only variant at the bottom; showAndSpeak also passes the text to TextToSpeaker. Each call
 * stores its new toast in a shared static field, replacing the previous reference without
 * cancelling that toast.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.TextToSpeaker;

public class ImageToast extends Toast {

    /**
     * Reference to the toast from the latest show call; each call overwrites it.
     */
    private static Toast mToast;

    public ImageToast(Context context) {
        super(context);
    }

    public static void showAndSpeak(String content, int image) {
        mToast = makeText(Erp3Application_.getInstance().getApplicationContext(), image, content, 100);
        mToast.show();
        // The spoken text is the same content shown in the toast.
        TextToSpeaker.getInstance().speak(content);
    }

    public static void show(String content) {
        // Image id 0 hides the image view, leaving only the text.
        mToast = makeText(Erp3Application_.getInstance().getApplicationContext(), 0, content, 100);
        mToast.show();
    }

    public static void showBottom(String content) {
        // This toast sits at the bottom, 50px up.
        mToast = makeText(Erp3Application_.getInstance().getApplicationContext(), content, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void show(String content, int image) {
        mToast = makeText(Erp3Application_.getInstance().getApplicationContext(), image, content, 100);
        mToast.show();
    }


    /**
     * Builds without showing: resource id 0 hides the image, any other id is loaded into it; the
     * toast is centred vertically and moved 160 pixels by the y offset.
     */
    public static Toast makeText(Context context, int resId, CharSequence content, int duration) {
        //new一个Toast对象
        Toast toast = new Toast(context);
        //LayoutInflater对象用于装载Drawable或者View
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.view_toast_text, null);
        ImageView imageView = layout.findViewById(R.id.id_iv_materia);
        TextView textView = layout.findViewById(R.id.id_tv_content);
        //根据需求设置ImageVie图片的资源
        if (resId == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(resId);
        }
        //根据用户需求设置TextView提示信息的资源
        textView.setText(content);
        //将Toast由系统默认转化为我们的自定义Toast
        toast.setView(layout);
        //设置toast显示的位置
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 160);
        //设置toast显示的时长
        toast.setDuration(duration);
        return toast;
    }

    /**
     * Same as the four-argument version except for placement: anchored to the bottom with the
     * caller's y offset in pixels, so y of 50 puts it 50px above the bottom.
     */
    public static Toast makeText(Context context, int resId, CharSequence content, int duration, int y) {
        //new一个Toast对象
        Toast toast = new Toast(context);
        //LayoutInflater对象用于装载Drawable或者View
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.view_toast_text, null);
        ImageView imageView = layout.findViewById(R.id.id_iv_materia);
        TextView textView = layout.findViewById(R.id.id_tv_content);
        //根据需求设置ImageVie图片的资源
        if (resId == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(resId);
        }
        //根据用户需求设置TextView提示信息的资源
        textView.setText(content);
        //将Toast由系统默认转化为我们的自定义Toast
        toast.setView(layout);
        //设置toast显示的位置
        toast.setGravity(Gravity.BOTTOM, 0, y);
        //设置toast显示的时长
        toast.setDuration(duration);
        return toast;
    }

    /**
     * This signature matches Toast.makeText(Context, CharSequence, int), so it hides that static
     * method; inside this class, as in showBottom, the call resolves to this text-only custom
     * version rather than the platform toast.
     */
    public static Toast makeText(Context context, CharSequence content, int duration) {
        //new一个Toast对象
        Toast toast = new Toast(context);
        //LayoutInflater对象用于装载Drawable或者View
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.view_toast_text, null);
        ImageView imageView = layout.findViewById(R.id.id_iv_materia);
        TextView textView = layout.findViewById(R.id.id_tv_content);
        //根据需求设置ImageVie图片的资源
        imageView.setVisibility(View.GONE);
        //根据用户需求设置TextView提示信息的资源
        textView.setText(content);
        //将Toast由系统默认转化为我们的自定义Toast
        toast.setView(layout);
        //设置toast显示的位置
        toast.setGravity(Gravity.BOTTOM, 0, 50);
        //设置toast显示的时长
        toast.setDuration(duration);
        return toast;
    }

}
