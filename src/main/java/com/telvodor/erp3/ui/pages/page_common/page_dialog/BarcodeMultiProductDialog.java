/*
 * Lists goods in a dialog 90% as wide as the screen and turns a tap on a row into one of three
 * caller callbacks, dismissing the dialog after the callback runs. The caller sets the listeners
 * and the subscription flag, then calls show2, which builds the window, inflates the layout and
 * wires a new adapter's three click hooks to the private handlers. With subscription on, the
 * object registers with the default EventBus while shown, so its scan handler can stop barcode
 * events, and unregisters on dismiss.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.ABarcodeMultiProductAdapter;
import com.telvodor.erp3.vo.EBBarcodeMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BarcodeMultiProductDialog {

    private int mode;
    private Context context;
    private AlertDialog dialog;
    private ItemSelectListener selectListener;
    private ItemActionListener actionListener;
    private ItemButtonListener buttonListener;
    private ABarcodeMultiProductAdapter adapter;
    private boolean selectable;
    private List<? extends GoodsInfo> goods;
    /**
     * Read only inside show2, so it must be set before that call; changing it afterwards does not
     * affect a dialog already shown.
     */
    private boolean subscribeEvents = false;

    public BarcodeMultiProductDialog(Context context, int mode, boolean selectable, List<? extends GoodsInfo> goods) {
        this.context = context;
        this.mode = mode;
        this.selectable = selectable;
        this.goods = goods;
    }

    /**
     * Installed as the dismiss listener only when subscription was on, so unregister is reached
     * only by an object that registered in show2.
     */
    private void onDialogDismiss(DialogInterface dialogInterface) {
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no select listener set the tap is ignored and the dialog stays open; otherwise the
     * position is passed on first and the dialog is dismissed afterwards.
     */
    private void onSelectItem(int position) {
        if (selectListener != null) {
            selectListener.onItemSelected(position);
            dialog.dismiss();
        }
    }

    /**
     * Forwards the adapter's byte type unchanged, together with the row position.
     */
    private void onActionItem(int position, byte type) {
        if (actionListener != null) {
            actionListener.onItemAction(position, type);
            dialog.dismiss();
        }
    }

    private void onButtonItem(int position) {
        if (buttonListener != null) {
            buttonListener.onItemButton(position);
            dialog.dismiss();
        }

    }

    public boolean isShowing() {
        // Reads the field once so the null check and the isShowing call see the same instance;
        // returns false before show2.
        Dialog current = dialog;
        return current != null && current.isShowing();
    }

    /**
     * The adapter exists only after show2 has passed the null-window check, so call this after
     * showing.
     */
    public void refreshAdapter(boolean showBatchNo, boolean showExpireDate) {
        adapter.setShowFlags(showBatchNo, showExpireDate);
    }

    public void setSubscribeEvents(boolean subscription) {
        subscribeEvents = subscription;
    }

    public void setSelectListener(ItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setButtonListener(ItemButtonListener buttonListener) {
        this.buttonListener = buttonListener;

    }

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Each call builds a new dialog and a new adapter over the same goods list. Registration runs
     * before the window check, so scans are still swallowed if the window is null and no layout is
     * set.
     */
    public void show2() {
        dialog = new AlertDialog.Builder(context)
                .show();
        dialog.show();
        Window window = dialog.getWindow();
        if (subscribeEvents) {
            EventBus.getDefault().register(this);
            dialog.setOnDismissListener(this::onDialogDismiss);
        }
        if (window == null) return;
        window.setBackgroundDrawableResource(R.color.bg_common);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080 px wide display gives 1080 *
        // 90 / 100 = 972 px.
        attributes.width = context.getResources().getDisplayMetrics().widthPixels * 90 / 100;
        window.setAttributes(attributes);
        window.setContentView(R.layout.pdt_select_multi_barcode_dialog);


        RecyclerView productRv = window.findViewById(R.id.product_select_rv);
        adapter = new ABarcodeMultiProductAdapter(context, goods, mode, selectable);
        // The adapter's spec click goes to the select listener, its spec-type click to the action
        // listener, and its own setSelectListener hook to the button listener.
        adapter.setSpecClickListener(this::onSelectItem);
        adapter.setSpecTypeClickListener(this::onActionItem);
        adapter.setSelectListener(this::onButtonItem);
        productRv.setLayoutManager(new LinearLayoutManager(context));
        productRv.setAdapter(adapter);
    }

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }

    public interface ItemActionListener {
        void onItemAction(int position, byte type);
    }

    public interface ItemButtonListener {
        void onItemButton(int position);
    }

    // Swallows scan events while the dialog is open so lower-priority subscribers don't receive them
    @Subscribe(priority = 3, threadMode = ThreadMode.POSTING)
    public void onScanBarcode(EBBarcodeMessage event) {
        // EventBus only lets a POSTING-mode handler cancel delivery, so the thread mode must stay
        // as declared; subscribers with priority above 3 still receive the event first.
        EventBus.getDefault().cancelEventDelivery(event);
    }
}
