/*
 * An empty AppGlideModule whose @GlideModule annotation lets Glide's annotation processor generate
 * the app's API.
 */
package com.telvodor.erp3.utils.GlideUtils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class CustomModule extends AppGlideModule {}
