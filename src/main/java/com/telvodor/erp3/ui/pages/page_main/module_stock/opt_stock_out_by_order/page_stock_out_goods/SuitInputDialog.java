/*
 * Dialog for entering a quantity of a suit goods item. It shows the item's name, formatted by a
 * display mask, and its component list through ShowSuitInfoAdapter. On confirm, the entered count
 * is checked against every component; only if the check passes is the raw text given to the
 * listener and the dialog dismissed. setOptions selects which check applies and must be called
 * before the confirm click to take effect. Cancel simply dismisses.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_stock_out_goods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.base.PurchaseSuitGoodsInfo;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BaseDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.NumberParser;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SuitInputDialog extends BaseDialog {
    BaseFragment fragment;

    public SuitInputDialog(BaseFragment fragment_, int theme) {
        super(fragment_.getContext(), theme);
        fragment = fragment_;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * An empty or zero count is rejected. In mode 0, each component needs count*num not above
     * useNum; for example, count 3 and num 2 need 6, so useNum 5 is rejected. Mode 1 checks only
     * when checkPurchase is true and the stock checks only when checkStock is true. Any other mode
     * skips the component checks. On success the listener gets the text before true is returned.
     */
    private boolean checkInputNum(String num_input, List<? extends GoodsNumInfo> list) {
        int count = NumberParser.parseInt(num_input);
        if (StringUtils.isEmpty(num_input) || count == 0) {
            fragment.showAndSpeak("请输入数量");
            return false;
        }
        if (mode == 0) {
            for (GoodsNumInfo info : list) {
                if (count * info.getNum() > info.getUseNum()) {
                    fragment.showAndSpeak("不可大于可出库量");
                    return false;
                }
            }
        } else if (mode == 1) {
            if (checkPurchase) {
                // In this branch the list must hold PurchaseSuitGoodsInfo, and each provider list
                // must have at least one entry, because only the first provider's num is compared.
                for (PurchaseSuitGoodsInfo info : (List<PurchaseSuitGoodsInfo>) list) {
                    if (checkStock && info.getProviderList().get(0).getNum() == 0) {
                        fragment.showAndSpeak("不可入非采购单货品");
                        return false;
                    }
                    // The new amount is added to what is already used. For example, count 2, num 3
                    // and useNum 4 give 10; against a provider num of 9, this is rejected.
                    if (checkStock && (count * info.getNum() + info.getUseNum() > (info.getProviderList().get(0)).getNum())) {
                        fragment.showAndSpeak("不可大于可入库量");
                        return false;
                    }
                }
            }
        }
        // The listener field comes from BaseDialog and is set through setListener.
        listener.onInput(num_input);
        return true;
    }

    /**
     * The dialog stays open when validation fails, leaving the spoken message and the input in
     * place.
     */
    private void onConfirmClick(ClearEditView v, List list, View view) {
        if (checkInputNum(v.getText().toString(), list)) {
            dismiss();
        }
    }

    /**
     * By default the mode-0 check applies, with both mode-1 flags off.
     */
    int mode = 0;
    boolean checkStock = false;
    boolean checkPurchase = false;

    /**
     * Delegates to setListener but returns the BaseDialog type, for callers that are typed on the
     * base class.
     */
    public BaseDialog setDialogListener(BaseDialog.DialogListener listener) {
        setListener(listener);
        return this;
    }

    public SuitInputDialog setListener(BaseDialog.DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void setOptions(int mode, boolean checkPurchase, boolean checkStock) {
        this.mode = mode;
        this.checkPurchase = checkPurchase;
        this.checkStock = checkStock;
    }

    /**
     * The mask selects which goods fields make up the title. This installs the content view and
     * click handlers and returns this; it does not call the dialog's no-argument show(). The width
     * comes from the inherited width field.
     */
    public SuitInputDialog show(GoodsInfo goods, List<? extends GoodsNumInfo> goodsList, final int mask) {
        View v = LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_dialog_input_suit, null);
        final ClearEditView et = (ClearEditView) v.findViewById(R.id.et_input_number);
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.rv_suit_goods);
        TextView tvName = (TextView) v.findViewById(R.id.tv_goods_name);
        tvName.setText(GoodsInfoUtils.getInfo(mask, goods.getGoodsName(), goods.getShortName(), goods.getGoodsNo(), goods.getSpecNo(), goods.getSpecName(), goods.getSpecCode(), goods.getBarcode()));

        cancelButton = v.findViewById(R.id.btn_cancel);
        confirmButton = v.findViewById(R.id.btn_confirm);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(new ShowSuitInfoAdapter(goodsList, fragment.getContext(), mask));

        setContentView(v);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        getWindow().setAttributes(lp);
        // The handlers capture this call's input field and goodsList, so validation uses the list
        // given here.
        confirmButton.setOnClickListener(view -> onConfirmClick(et, goodsList, view));
        cancelButton.setOnClickListener(view -> onCancelClick(view));
        return this;
    }
}
