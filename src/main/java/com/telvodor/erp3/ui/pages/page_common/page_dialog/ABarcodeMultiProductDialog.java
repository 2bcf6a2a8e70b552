/*
 * Shows a dialog that lists several goods in a RecyclerView so the user can pick one. The caller
 * passes the goods list and display settings, sets one or both listeners, then calls show. A tap
 * on an entry sends its position, plus a byte flag on the suit path, to the matching listener and
 * closes the dialog. isShow tells whether the dialog from the latest show call is still visible.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.ABarcodeMultiProductAdapter;

import java.util.List;

public class ABarcodeMultiProductDialog {
    private Context mContext;
    private int mGoodsShowMask;
    private boolean mShowImage;
    private List<? extends GoodsInfo> mGoodsInfoList;
    private Fragment mBaseFragment;
    private BaseActivity mBaseActivity;
    private AlertDialog mAlertDialog;

    public ABarcodeMultiProductDialog(Context context, Fragment fragment, int goodsShowMask, boolean showImage, List<? extends GoodsInfo> goodsInfoList, BaseActivity baseActivity) {
        mContext = context;
        mBaseFragment = fragment;
        mGoodsShowMask = goodsShowMask;
        mShowImage = showImage;
        mGoodsInfoList = goodsInfoList;
        mBaseActivity = baseActivity;
    }

    public interface OnClickListener{
        void onChoose(int position);
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickSuitListener{
        void onChooseCludeSuit(int position,byte isCludeSuit);
    }

    private OnClickSuitListener mOnClickSuitListener;

    public void setOnClickSuitListener(OnClickSuitListener onClickSuitListener) {
        mOnClickSuitListener = onClickSuitListener;
    }

    public void show() {
        // Each call builds a new dialog and replaces the reference that isShow checks. The dialog
        // is shown before its window is customised, so the custom layout set below replaces the
        // content the dialog installs when shown.
        mAlertDialog = new AlertDialog.Builder(mContext).create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); // 清除FLAG
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // The width is 90% of the screen width, for example 1080 px gives 972 px; the integer
            // math multiplies before it divides.
            params.width = dm.widthPixels * 90 / 100;
            window.setAttributes(params);
            window.setContentView(R.layout.dialog_one_barcode_multi_product);

            RecyclerView rvGoods = (RecyclerView) window.findViewById(R.id.rv_goods);
            ABarcodeMultiProductAdapter barcodeMultiProductAdapter = new ABarcodeMultiProductAdapter(mContext, mGoodsInfoList, mGoodsShowMask, mShowImage);
            // The dialog closes only when a listener is set; with none, a tap leaves it open.
            barcodeMultiProductAdapter.setSpecClickListener((position) -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onChoose(position);
                    mAlertDialog.dismiss();
                }
            });
            // The flag from the adapter is passed on unchanged together with the position.
            barcodeMultiProductAdapter.setSpecTypeClickListener((position,isClude) -> {
                if (mOnClickSuitListener != null) {
                    mOnClickSuitListener.onChooseCludeSuit(position,isClude);
                    mAlertDialog.dismiss();
                }
            });
            rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
            rvGoods.setAdapter(barcodeMultiProductAdapter);
        }
    }

    public boolean isShow() {
        // Returns false before the first show and after dismissal.
        return mAlertDialog != null && mAlertDialog.isShowing();
    }
}
