/*
 * Shows one image in a dialog whose only content is an ImageView as wide as the dialog. setImage
 * only stores the thumbnail view and the URL. show copies the thumbnail's current drawable into
 * the preview, then loads the URL with that drawable as placeholder, so the small image stays up
 * until the large one arrives.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.utils.ImageLoadUtils;

/**
 * Shows a goods image large. The tapped thumbnail is shown at once; the full image loads over it.
 * A tap on the image closes the dialog.
 */
public class ImagePreviewDialog extends Dialog {
    private final ImageView previewView;
    /**
     * Both stay null until setImage and are read only in show, so a change applies from the next
     * show.
     */
    private ImageView targetView;
    private String url;

    public ImagePreviewDialog(Context context) {
        this(context, null, null);
    }

    public ImagePreviewDialog(Context context, Fragment fragment, BaseActivity activity) {
        super(context);
        previewView = new ImageView(context);
        // Keeps the image's aspect ratio inside the wrap-content height.
        previewView.setAdjustViewBounds(true);
        previewView.setOnClickListener(v -> dismiss());
        setContentView(previewView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setImage(ImageView targetView, String url) {
        this.targetView = targetView;
        this.url = url;
    }

    public void setTargetView(ImageView targetView, String url) {
        setImage(targetView, url);
    }

    @Override
    public void show() {
        // Without a thumbnail view, the preview keeps its previous drawable (null on first show)
        // as placeholder.
        if (targetView != null) {
            previewView.setImageDrawable(targetView.getDrawable());
        }
        ImageLoadUtils.loadImageWithPlaceholder(getContext(), url, previewView, previewView.getDrawable());
        super.show();
    }
}
