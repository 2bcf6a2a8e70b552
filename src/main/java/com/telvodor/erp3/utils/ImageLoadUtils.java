/*
 * Loads images into ImageView targets through Glide, using the request manager that GlideHelper
 * gives for the context, with full disk caching and a shared error drawable. Plain URLs go
 * straight to Glide. URLs starting with "cos" are turned into an object key and exchanged through
 * CosUploader for a URL and an authorization value; that value is then sent as the Authorization
 * header. Variants let callers pass their own placeholder drawable.
 */
package com.telvodor.erp3.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.utils.GlideUtils.GlideHelper;

import java.util.Map;

public class ImageLoadUtils {
    public static void loadImage(Context context, String url, ImageView imageView) {
        // A null URL leaves the view untouched, so it keeps whatever it showed before.
        if (url == null) return;
        if (url.startsWith("cos")) {
            int stripIndex = "cos://".length();
            String objectKey = url.substring(stripIndex);
            // The returned map is read for the keys "url" and "auth". If "url" is absent,
            // loadAuthImage returns without loading anything.
            Map<String, String> info = CosUploader.getInstance().getUploadAuth(objectKey);
            loadAuthImage(context, info.get("url"), imageView, info.get("auth"));
        } else {
            // Only this plain-URL path calls dontAnimate, which shows the result without Glide's
            // default transition.
            GlideHelper.requestManagerOf(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .placeholder(R.drawable.loading_image)
                    .error(R.drawable.loading_failed)
                    .into(imageView);
        }
    }

    /**
     * Parses the URL into a Uri before loading and does no cos handling, unlike loadImage.
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, Drawable placeholder) {
        if (url == null) return;

        GlideHelper.requestManagerOf(context)
                .load(Uri.parse(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(R.drawable.loading_failed)
                .into(imageView);
    }

    @Deprecated
    public static void loadImageLegacy(Context context, String url, ImageView imageView, Fragment fragment, BaseActivity baseActivity) {
        // The fragment and activity arguments are ignored; the request is bound to the context
        // alone.
        loadImage(context, url, imageView);
    }

    public static void loadAuthImageWithPlaceholder(Context context, String url, ImageView imageView, Drawable placeholder, String authorization) {
        if (url == null) return;
        // The authorization value travels with the GlideUrl as a request header.
        GlideUrl newUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Authorization", authorization)
                .build());

        GlideHelper.requestManagerOf(context)
                .load(newUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(R.drawable.loading_failed)
                .into(imageView);
    }

    public static void loadAuthImage(Context context, String url, ImageView imageView, String authorization) {
        if (url == null) return;

        // This is the path that cos URLs take from loadImage, using the default loading
        // placeholder.
        GlideUrl newUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Authorization", authorization)
                .build());

        GlideHelper.requestManagerOf(context)
                .load(newUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loading_image)
                .error(R.drawable.loading_failed)
                .into(imageView);
    }
}
