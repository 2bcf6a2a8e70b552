/*
 * Abstract view binding for the camera scan screen; it exposes the frame layout that hosts the
 * camera preview, which the implementation fills in from the bound views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityCameraScanDbBinding extends ViewDataBinding {
  public final FrameLayout cameraPreview;

  protected ActivityCameraScanDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cameraPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPreview = cameraPreview;
  }
}
