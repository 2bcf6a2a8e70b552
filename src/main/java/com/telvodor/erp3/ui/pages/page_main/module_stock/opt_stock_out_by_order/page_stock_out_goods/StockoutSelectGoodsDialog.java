/*
 * Shows a list of PickGoodsData in an AlertDialog that is 90% of the screen width, with
 * StockoutByOrderSelectGoodsAdapter as the list adapter. The constructor only stores its inputs.
 * show() builds the window and its content. When an item is clicked, the registered listener gets
 * that item and the dialog closes. The mode and multiSelect values are passed through unchanged to
 * the adapter.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_stock_out_goods;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;

import java.util.List;

public class StockoutSelectGoodsDialog {
    private Context context;
    private BaseFragment fragment;
    private BaseActivity activity;
    private List<PickGoodsData> goodsList;
    private PickGoodsListener listener;

    /**
     * Null until show() runs; onGoodsPicked dismisses through this reference.
     */
    private AlertDialog dialog;
    private int mode;
    private boolean multiSelect;

    public StockoutSelectGoodsDialog(Context context, BaseFragment fragment, int mode, boolean multiSelect, List<PickGoodsData> goodsList, BaseActivity activity) {
        this.context = context;
        this.fragment = fragment;
        this.mode = mode;
        this.multiSelect = multiSelect;
        this.goodsList = goodsList;
        this.activity = activity;
    }

    /**
     * Can be called before or after show(), because onGoodsPicked reads the field when a click
     * happens.
     */
    public void setListener(PickGoodsListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window is set up, so the content set below replaces the
        // layout that AlertDialog installs when it is first created.
        dialog.show();
        Window window = dialog.getWindow();
        // Without a window, no content or adapter is attached and the dialog stays empty.
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.action_bar_shape);
            // Clearing this flag lets views in the dialog bring up the soft keyboard, which
            // AlertDialog otherwise blocks.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The multiplication is done before the division to keep integer precision; for
            // example, 1080 px wide gives 1080*90/100 = 972 px.
            lp.width = (context.getResources().getDisplayMetrics().widthPixels * 90) / 100;
            window.setAttributes(lp);
            window.setContentView(R.layout.dialog_select_goods);
            RecyclerView rv = window.findViewById(R.id.rv_goods);
            StockoutByOrderSelectGoodsAdapter adapter = new StockoutByOrderSelectGoodsAdapter(context, fragment, goodsList, mode, multiSelect, activity);
            adapter.setOnItemClickListener(data -> {
                onGoodsPicked(data);
            });
            rv.setLayoutManager(new LinearLayoutManager(context));
            rv.setAdapter(adapter);
        }
    }

    private void onGoodsPicked(PickGoodsData data) {
        // With no listener set, a click does nothing, and the dialog stays open.
        if (listener != null) {
            listener.onPicked(data);
            dialog.dismiss();
        }
    }


    public interface PickGoodsListener {
        void onPicked(PickGoodsData data);

    }
}
