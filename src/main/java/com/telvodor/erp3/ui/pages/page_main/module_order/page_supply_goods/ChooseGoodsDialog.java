/*
 * Shows a dialog listing goods and hands the tapped item to a listener. The caller builds it with
 * a context, a display mask and the list, sets a listener, then calls show6. show6 creates the
 * dialog, fills its window and routes the adapter's taps to onGoodsChosen, which forwards the item
 * and closes the dialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;

import java.util.List;

public class ChooseGoodsDialog {

    private int showMask;
    private List<? extends GoodsInfo> goods;
    private Context context;
    private AlertDialog dialog;
    private OnGoodsChosenListener listener;


    public ChooseGoodsDialog(Context context, BaseFragment fragment, int showMask, List<? extends GoodsInfo> goods) {
        this.context = context;
        this.showMask = showMask;
        this.goods = goods;
    }

    /**
     * With no listener set, a tap does nothing and the dialog stays open.
     */
    private void onGoodsChosen(GoodsInfo goods) {
        if (listener != null) {
            listener.onGoodsChosen(goods);
            this.dialog.dismiss();
        }
    }

    public void setListener(OnGoodsChosenListener listener) {
        this.listener = listener;
    }

    public void show6() {
        dialog = new AlertDialog.Builder(context).create();
        // show() comes first because AlertDialog installs its own content when first shown;
        // setting the layout afterwards replaces it.
        dialog.show();
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.button_lime_selector);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives
            // 1080 * 90 / 100 = 972.
            WindowManager.LayoutParams params = window.getAttributes();
            // dialog takes 90% of the screen width
            params.width = context.getResources().getDisplayMetrics().widthPixels * 90 / 100;
            window.setAttributes(params);
            window.setContentView(R.layout.dialog_choose_goods);
            RecyclerView goodsListView = (RecyclerView) window.findViewById(R.id.rv_goods);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            ChooseGoodsDialogAdapter adapter = new ChooseGoodsDialogAdapter(context, goods, showMask);
            adapter.setListener(this::onGoodsChosen);
            goodsListView.setLayoutManager(manager);
            goodsListView.setAdapter(adapter);
        }

    }

    /**
     * Receives the tapped item before the dialog is dismissed.
     */
    public interface OnGoodsChosenListener {
        void onGoodsChosen(GoodsInfo info);
    }
}
