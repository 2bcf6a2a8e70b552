package com.telvodor.erp3.utils.GlideUtils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * 直接请求 RequestManager 的辅助类
 */
public final class GlideHelper {

    @NonNull
    public static GlideRequests requestManagerOf(@NonNull Context context) {
        // The cast holds because the generated Glide module makes with() return GlideRequests.
        return (GlideRequests) Glide.with(context);
    }
}
