/*
 * Shows the boxes already packed for one order (mOrderId) in a checkable list and lets the user
 * return or print the checked ones. When the view is ready it requests the box list from the
 * stockout API and restores the saved printer from app config. Each server action raises the
 * shared loading dialog, and its success callback lowers it. Return and both print actions go
 * through getSelectedList, which turns checked row positions into box record ids; printing also
 * needs a nonzero mCurrentPrinterId. Tapping the printer label reloads the printer list, clears a
 * saved printer that is no longer listed and lets the user pick one, saving its name and id.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.erp3_layout_stockout_boxing_list)
public class StockoutBoxedListFragment extends BaseGoodsFragment {

    @App
    Erp3Application mApp;


    @ViewById(R.id.lv_box_list)
    ListView lvBoxList;

    @ViewById(R.id.tv_printer_info)
    TextView tvPrinterInfo;

    @FragmentArg
    int mOrderId;


    /**
     * Built only when the box list arrives, so select-all and the selection helpers expect the
     * list to have loaded first.
     */
    BoxedInfoAdapter mAdapter;

    BoxedErrorListDialog mDialog;

    /**
     * Printer id sent with print requests, where 0 means no printer is chosen and printBox refuses
     * to print. It is read from config at start, reset when the saved printer is missing from a
     * fresh list, and replaced when the user picks a printer.
     */
    int mCurrentPrinterId;

    /**
     * 初始化页面并设置各种控件
     */
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.page_jit_boxed_list));
        // loadPrinterSetting reads only the app config, so it does not wait for the box request
        // started here.
        getBoxedInfo();
        loadPrinterSetting();
    }

    /**
     * 全选的CheckBox的点击事件
     */
    @CheckedChange(R.id.cb_select_all)
    public void clickSelectAll(boolean isChecked) {
        // Select-all sets the ListView's own check state, which is what getSelectedList reads
        // later. Each row's position comes from indexOf on the adapter data.
        if (isChecked) {
            StreamSupport.stream(mAdapter.getData()).forEach(this::checkItem);
        } else {
            StreamSupport.stream(mAdapter.getData()).forEach(this::uncheckItem);
        }
    }

    /**
     * 退货按钮的点击事件
     */
    @Click(R.id.btn_return)
    public void returnBoxGoods() {
        // getSelectedList has already told the user and returned null when no row is checked, so
        // no confirm dialog opens for an empty return.
        if (getSelectedList() == null) {
            return;
        }
        alert(getString(R.string.msg_jit_return_confirm), true,
                this::onReturnConfirmed);
    }

    /**
     * 打印按钮的点击事件
     */
    @Click(R.id.btn_print_box_info)
    public void printBoxInfo() {
        //提醒是否确认打印
        alert(getString(R.string.msg_jit_print_box_confirm), true,
                this::onPrintBoxConfirmed);
    }

    /**
     * 打印按钮的点击事件
     */
    @Click(R.id.btn_print_box_list)
    public void printBoxList() {
        //提醒是否确认打印
        alert(getString(R.string.msg_jit_print_check_confirm), true,
                this::onPrintBoxListConfirmed);
    }

    /**
     * 刷新打印机列表
     */
    @Click(R.id.tv_printer_info)
    public void refreshPrinterList() {
        LoadingDialog.setLoading(true);
        // The chooser always starts from a fresh server list, so a printer that has disappeared is
        // caught in onPrinterListLoaded.
        api().system().getPrinterList(mApp.getWarehouseId(), 4)
                .done(this::onPrinterListLoaded);
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The two print confirm handlers differ only in the type they pass to printBox, which writes
     * it into every record of the request. A negative answer does nothing.
     */
    private void onPrintBoxConfirmed(boolean isConfirmed) {
        if (isConfirmed) {
            //打印箱单
            printBox(1);
        }
    }

    private void onPrintBoxListConfirmed(boolean isConfirmed) {
        if (isConfirmed) {
            //打印装箱清单
            printBox(2);
        }
    }

    /**
     * 退货动作
     */
    private void onReturnConfirmed(boolean isOK) {
        if (isOK) {
            LoadingDialog.setLoading(true);
            // Sends the ids of the rows checked when the user confirms. onReturnResult then
            // decides whether to leave the page or list the failures.
            api().stockout().returnJitBoxGoods(getSelectedList())
                    .done(this::onReturnResult);
        }
    }

    private void getBoxedInfo() {
        LoadingDialog.setLoading(true);
        // On success the list is filled. On failure the page leaves through the container.
        api().stockout().getJitBoxList(mOrderId).done(this::onBoxedInfoLoaded)
                .fail(this::onBoxedInfoFailed);
    }

    private void onPrintSuccess(Void aVoid) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getString(R.string.msg_jit_print_success));
    }

    /**
     * The array from getCheckedItemPositions can hold entries whose value is false, so each value
     * is tested before its position is mapped to a record id. Example: rows 0 and 2 checked, and
     * row 1 checked then unchecked, give entries {0:true, 1:false, 2:true} and the ids of rows 0
     * and 2. An empty result becomes null after a spoken message, so callers only test for null.
     */
    private List<Integer> getSelectedList() {
        List<Integer> countList = new ArrayList<>();
        SparseBooleanArray checked = lvBoxList.getCheckedItemPositions();
        int size = checked.size(); // number of name-value pairs in the array
        for (int i = 0; i < size; i++) {
            int key = checked.keyAt(i);
            if (checked.get(key)) {
                countList.add(mAdapter.getData().get(key).getRecId());
            }
        }
        if (countList.size() < 1) {
            showAndSpeak(getStringRes(R.string.msg_box_goods_check_data_empty));
            countList = null;
        }
        return countList;
    }

    private void onBoxedInfoFailed(RequestError requestError) {
        FragmentContainerActivity fca = getContainer();
        // Without box data the page has nothing to show, so it goes back when a container activity
        // is present.
        if (fca != null) {
            fca.goBack();
        }
    }

    private void onBoxedInfoLoaded(List<JitBoxInfo> jitBoxInfoList) {
        LoadingDialog.setLoading(false);
        if (jitBoxInfoList == null || jitBoxInfoList.size() == 0) {
            showAndSpeak(getString(R.string.msg_jit_boxed_empty));
            FragmentContainerActivity fca = getContainer();
            if (fca != null) {
                fca.goBack();
            }

        }
        mAdapter = new BoxedInfoAdapter(jitBoxInfoList);
        lvBoxList.setAdapter(mAdapter);
    }

    private boolean loadPrinterSetting() {
        // A printer counts as chosen only if a name was saved. A stored id without a name is
        // forced to 0, so the name key decides whether printing is allowed. onPrinterListLoaded
        // and selectPrinter write the same two config keys. Returns whether a printer was
        // restored.
        String printerName = mApp.getStringCached("stockou_boxed_printer_name", "");
        mCurrentPrinterId = mApp.getInt("stockou_boxed_printer_id", 0);
        if (StringUtils.isEmpty(printerName)) {
            tvPrinterInfo.setText(getString(R.string.msg_choose_printer));
            mCurrentPrinterId = 0;
            return false;
        }
        tvPrinterInfo.setText(printerName);
        return true;
    }

    private void checkItem(JitBoxInfo jitBoxInfo) {
        lvBoxList.setItemChecked(mAdapter.getData().indexOf(jitBoxInfo), true);
    }

    private void uncheckItem(JitBoxInfo jitBoxInfo) {
        lvBoxList.setItemChecked(mAdapter.getData().indexOf(jitBoxInfo), false);
    }

    private void printBox(int type) {
        // The printer is checked before the selection, so with no printer the user hears only the
        // printer prompt.
        if (mCurrentPrinterId == 0) {
            showAndSpeak(getString(R.string.msg_choose_printer));
            return;
        }
        if (getSelectedList() == null) {
            return;
        }
        // The request body is a one-element outer list holding one map per selected record, each
        // with id and type. Example: records 7 and 9 with type 2 give
        // [[{id:7,type:2},{id:9,type:2}]].
        List<List<Map<String, Integer>>> param = new ArrayList<>();
        List<Map<String, Integer>> rec = new ArrayList<>();
        for (int id : getSelectedList()) {
            Map<String, Integer> idMap = new HashMap<>();
            idMap.put("id", id);
            idMap.put("type", type);
            rec.add(idMap);
        }
        param.add(rec);
        LoadingDialog.setLoading(true);
        api().system().print(mCurrentPrinterId, param, 1)
                .done(this::onPrintSuccess);
    }

    private void onReturnResult(List entities) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getString(R.string.msg_return_back_success));
        // A null or empty result is taken to mean nothing failed, and the page goes back.
        // Otherwise the returned entries are shown in a dialog 80% of the screen wide, for example
        // 864 px on a 1080 px screen. The success message is spoken in both cases.
        if (entities == null || entities.size() == 0) {
            FragmentContainerActivity fragmentContainerActivity = getContainer();
            if (fragmentContainerActivity != null) {
                fragmentContainerActivity.goBack();
            }
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = (int) ((double) dm.widthPixels * 0.8);
            mDialog = new BoxedErrorListDialog(getContext(), width);
            mDialog.showErrorList(entities);
            mDialog.show();
        }
    }

    /**
     * If the current id is not in the new list, the saved name and id are cleared.
     * mCurrentPrinterId is reset to 0 as well. The chooser dialog is always shown afterwards.
     */
    private void onPrinterListLoaded(List<Printer> printerList) {
        LoadingDialog.setLoading(false);
        //当前的打印机已经不存在当前指定的打印机列表中。
        boolean exist = StreamSupport.stream(printerList)
                .filter(printer -> isCurrentPrinter(printer))
                .findAny()
                .orElse(null) != null;
        // Matching uses the id alone through isCurrentPrinter. When mCurrentPrinterId is 0,
        // nothing matches unless a listed printer has id 0, so the clearing also runs when no
        // printer was chosen.
        if (!exist) {
            tvPrinterInfo.setText(getString(R.string.msg_choose_printer));
            mApp.putConfig("stockou_boxed_printer_name", "");
            mApp.putConfig("stockou_boxed_printer_id", 0);
            mCurrentPrinterId = 0;
        }
        //选择赋值打印机名称
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(2131820696))
                .setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, printerList),
                        (dialog, which) -> selectPrinter(printerList, dialog, which))
                .create().show();
    }

    private boolean isCurrentPrinter(Printer printer) {
        return mCurrentPrinterId == printer.getId();
    }

    private void selectPrinter(List<Printer> list, DialogInterface dialog, int index) {
        // The label, the in-memory id and both config keys are updated together, so
        // loadPrinterSetting restores this same printer next time. The index comes from the
        // chooser click on this same list.
        tvPrinterInfo.setText(list.get(index).getName());
        mCurrentPrinterId = list.get(index).getId();
        mApp.putConfig("stockou_boxed_printer_name", list.get(index).getName());
        mApp.putConfig("stockou_boxed_printer_id", list.get(index).getId());
    }
}
