/*
 * Shows a dialog that lists several pick goods so the user can choose one. show() creates and
 * shows an AlertDialog, then gives its window a transparent background, a width of 90% of the
 * screen and a layout holding a RecyclerView. It fills that view with
 * StockoutByOrderSelectGoodsAdapter. A tap on a row is passed to this class's OnClickListener and
 * then closes the dialog. isShow tells whether the dialog from the latest show() is still on
 * screen.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_out_by_order.page_stock_out_goods;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;

import java.util.List;

public class StockoutByOrderSelectGoodsDialog {

    private Context mContext;
    private BaseFragment mBaseFragment;
    private int mGoodsShowMask;
    private boolean mShowImage;
    private List<PickGoodsData> mStockoutGoodsList;
    private BaseActivity mBaseActivity;
    private OnClickListener mOnClickListener;
    /**
     * Replaced on every show() call, so isShow and the dismiss after a choice refer to the most
     * recent dialog.
     */
    private AlertDialog mAlertDialog;

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public StockoutByOrderSelectGoodsDialog(Context context, BaseFragment baseFragment, int showMask, boolean showImage, List<PickGoodsData> list, BaseActivity baseActivity) {
        mContext = context;
        mBaseFragment = baseFragment;
        mGoodsShowMask = showMask;
        mShowImage = showImage;
        mStockoutGoodsList = list;
        mBaseActivity = baseActivity;
    }

    public void show() {
        // The dialog is shown first; its window is then set up and given its content, so all the
        // layout below is applied to the live window.
        mAlertDialog = new AlertDialog.Builder(mContext).create();
        mAlertDialog.show();

        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_transparent);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets views inside the dialog bring up the soft
            // keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics d = mContext.getResources().getDisplayMetrics();
            // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives
            // 1080 * 90 / 100 = 972 px.
            params.width = d.widthPixels * 90 / 100;
            window.setAttributes(params);

            window.setContentView(R.layout.dialog_one_barcode_multi_product);
            RecyclerView rvGoods = window.findViewById(R.id.rv_goods);
            StockoutByOrderSelectGoodsAdapter adapter = new StockoutByOrderSelectGoodsAdapter(mContext, mBaseFragment, mStockoutGoodsList, mGoodsShowMask, mShowImage, mBaseActivity);
            // The dialog closes only when an OnClickListener is set. Without one, a tap leaves it
            // open and nothing is reported.
            adapter.setOnChooseListener(pickGoodsData -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onChoose(pickGoodsData);
                    mAlertDialog.dismiss();
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            rvGoods.setLayoutManager(linearLayoutManager);
            rvGoods.setAdapter(adapter);
        }
    }

    /**
     * Returns false before the first show() and after the dialog has been dismissed.
     */
    public boolean isShow() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }


    public interface OnClickListener {
        void onChoose(PickGoodsData pickGoodsData);
    }
}
