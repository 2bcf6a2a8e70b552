/*
 * A pop-up list of goods the user can pick one from. show builds a new dialog at 90% of screen
 * width, puts a RecyclerView of the given items in it through ChooseGoodsDialogAdapter, and passes
 * a tapped item to the registered OnClickListener before closing. The listener field is read when
 * an item is tapped, so it may be set before or after show. With no listener, a tap does nothing
 * and the dialog stays open. isShow reports whether the last dialog built is on screen.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;

import java.util.List;

/**
 * 选择货品Dialog
 */
public class StepUpChooseGoodsDialog {
    private Context mContext;
    private BaseFragment mBaseFragment;
    private int mGoodsShowMask;
    private List<? extends GoodsInfo> mGoodsInfoList;
    private AlertDialog mAlertDialog;
    private OnClickListener mOnClickListener;

    /**
     * 选择商品回调
     */
    public interface OnClickListener {
        /**
         * 点击选择后回调
         */
        void onChoose(GoodsInfo goodsInfo);
    }

    public StepUpChooseGoodsDialog(Context context, BaseFragment baseFragment,
                                   int goodsShowMask, List<? extends GoodsInfo> goodsInfoList) {
        mContext = context;
        mBaseFragment = baseFragment;
        mGoodsShowMask = goodsShowMask;
        mGoodsInfoList = goodsInfoList;
    }

    /**
     * 设置点击监听
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * 显示弹窗
     */
    public void show() {
        // A new dialog is made on each call, replacing the reference to any earlier one.
        mAlertDialog = new AlertDialog.Builder(mContext).create();
        // Shown before the window is set up, so the layout set below replaces the dialog's
        // built-in content instead of being overwritten when the dialog is first created.
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_transparent);
            // Clearing this flag lets the soft keyboard open for inputs inside the custom layout.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            WindowManager.LayoutParams params;
            params = window.getAttributes();
            // Multiplied before dividing to keep integer precision: a 1080-pixel-wide screen gives
            // 1080 * 90 / 100 = 972.
            params.width = mContext.getResources().getDisplayMetrics().widthPixels * 90 / 100;
            window.setAttributes(params);
            window.setContentView(R.layout.dialog_step_up_select_goods);

            RecyclerView recyclerView = (RecyclerView) window.findViewById(R.id.rv_goods);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            ChooseGoodsDialogAdapter adapter = new ChooseGoodsDialogAdapter(mContext,
                    mGoodsInfoList, mGoodsShowMask);
            adapter.setListener(goodsInfo -> {
                // Null-checked at tap time; without a listener the dialog is not dismissed.
                if (mOnClickListener != null) {
                    mOnClickListener.onChoose(goodsInfo);
                    mAlertDialog.dismiss();
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 是否显示中
     */
    public boolean isShow() {
        // False before the first show and after the dialog has been dismissed.
        return mAlertDialog != null && mAlertDialog.isShowing();
    }
}
