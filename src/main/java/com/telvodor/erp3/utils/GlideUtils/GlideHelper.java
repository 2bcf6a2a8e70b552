/*
 * Returns Glide's RequestManager via Glide.with, which binds loads to an activity's lifecycle when
 * given an activity context.
 */
package com.telvodor.erp3.utils.GlideUtils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 直接请求 RequestManager 的辅助类
 */
public final class GlideHelper {

    @NonNull
    public static RequestManager requestManagerOf(@NonNull Context context) {
        return Glide.with(context);
    }
}
