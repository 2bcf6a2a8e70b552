/*
 * Loads images into ImageViews through Glide, caching fetched data on disk and showing a loading
 * placeholder and an error image. Strings starting with "cos" are resolved by TecentCosUtil into a
 * URL and an Authorization header, then loaded through a GlideUrl. Other strings are parsed as
 * plain URIs. A null URL returns early and leaves the view unchanged.
 */
package com.telvodor.erp3.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;

import java.util.Map;

public class ImageUtils {
    /**
     * Ignores fragment and activity; Glide is tied to the given context.
     */
    @Deprecated
    public static void load(Context context, String imgUrl, ImageView iv_goods, Fragment fragment, BaseActivity activity) {
        load(context, imgUrl, iv_goods);
    }

    public static void load(Context context, String imgUrl, ImageView iv_goods) {
        if (imgUrl == null) return;
        if (imgUrl.startsWith("cos")) {
            // Drops the first six characters before the lookup; a shorter string throws
            // StringIndexOutOfBoundsException.
            String url = imgUrl.substring(6);
            Map<String, String> tentcentCos = TecentCosUtil.getInstance().getTentcentCos(url);
            loadTecent(context, tentcentCos.get("url"), iv_goods, tentcentCos.get("auth"));
        } else {
            Glide.with(context)
                    .load(Uri.parse(imgUrl))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//强制Glide再下载图片之前将图片full size的原图缓存到本地.
                    .placeholder(R.mipmap.loading)
                    .error(R.mipmap.zw)
                    .into(iv_goods);
        }
    }

    /**
     * Takes a caller-supplied placeholder and, unlike the three-argument load, does not handle the
     * "cos" prefix.
     */
    public static void load(Context context, String imgUrl, ImageView iv_goods, Drawable drawable) {
        if (imgUrl == null) return;
        Glide.with(context)
                .load(Uri.parse(imgUrl))
                .diskCacheStrategy(DiskCacheStrategy.ALL)//强制Glide再下载图片之前将图片full size的原图缓存到本地.
                .placeholder(drawable)
                .error(R.mipmap.zw)
                .into(iv_goods);
    }

    /* imgUrl  图片地址
     auth   Authorization 请求头
     * */
    public static void loadTecent(Context context, String imgUrl, ImageView iv_goods, String auth) {
        if (imgUrl == null) return;
        // auth is sent as the Authorization header with the request for imgUrl.
        GlideUrl glideUrl = new GlideUrl(imgUrl, new LazyHeaders.Builder()
                .addHeader("Authorization", auth)
                .build());
        Glide.with(context).load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//强制Glide再下载图片之前将图片full size的原图缓存到本地.
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.zw)
                .into(iv_goods);
    }

    /**
     * Same as the other loadTecent, but with a caller-supplied placeholder.
     */
    public static void loadTecent(Context context, String imgUrl, ImageView iv_goods, Drawable drawable, String auth) {
        if (imgUrl == null) return;
        GlideUrl glideUrl = new GlideUrl(imgUrl, new LazyHeaders.Builder()
                .addHeader("Authorization", auth)
                .build());
        Glide.with(context).load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//强制Glide再下载图片之前将图片full size的原图缓存到本地.
                .placeholder(drawable)
                .error(R.mipmap.zw)
                .into(iv_goods);
    }
}
