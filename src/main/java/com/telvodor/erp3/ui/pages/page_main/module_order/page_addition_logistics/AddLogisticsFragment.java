/*
 * Screen that adds a logistics record to a stock-out. It loads the carrier list from the server,
 * keeps only entries whose ebill API value is non-zero, and shows them in a spinner preselected to
 * the carrier id passed in. The create button sends the chosen carrier with the entered weight,
 * print count and remark. mLogisticsList is shared between the loader and the create handler, and
 * the spinner position indexes straight into it because the spinner adapter is built from that
 * same list. After a successful create, the screen announces success and navigates back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_addition_logistics;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.frag_add_logistics)
public class AddLogisticsFragment extends BaseGoodsFragment {
    @FragmentArg
    int mCurrentStockoutId;

    @FragmentArg
    int mLogisticsId;

    @ViewById(R.id.spinner_logistics_type)
    Spinner spLogisticsType;

    @ViewById(R.id.cl_print_num)
    ClearEditView clPrintNum;

    @ViewById(R.id.cl_goods_weight)
    ClearEditView clGoodsWeight;

    @ViewById(R.id.et_order_remark)
    EditText etGoodsRemark;

    @App
    Erp3Application mApp;

    /**
     * Filtered carrier list that backs the spinner; it is null until the first load finishes.
     */
    List<Logistics> mLogisticsList;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getString(R.string.add_logistics_title));
        loadLogisticsList();
    }

    @Click(R.id.btn_load_logistics)
    public void loadLogisticsList() {
        // Runs when the screen starts and again each time the reload button is pressed; each
        // result replaces the list and the spinner adapter.
        api().base().getLogisticsList().done(logistics -> {
            onLogisticsListLoaded(logistics);
        });
    }

    @Click(R.id.btn_create_and_print)
    public void createAndPrintLogistics() {
        hideKeyboard();
        // The print count is checked before the list, so an empty count is reported even when no
        // carriers are loaded.
        if (StringUtils.isEmpty(clPrintNum.getText())) {
            showAndSpeak(getString(R.string.print_count_not_null));
            return;
        }
        if (mLogisticsList == null || mLogisticsList.isEmpty()) {
            showAndSpeak(getString(R.string.not_get_logistics_list));
            return;
        }
        // The weight text goes through NumberParser.parseDouble and the print count through
        // NumberParser.parseInt.
        double weight = NumberParser.parseDouble(clGoodsWeight.getText());
        // The loading dialog is shown before the request and cleared in onLogisticsCreated.
        LoadingDialog.setLoading(true);
        api().stockout().addLogistics(
                mCurrentStockoutId,
                mLogisticsList.get(spLogisticsType.getSelectedItemPosition()).getLogisticsId(),
                weight,
                null,
                NumberParser.parseInt(clPrintNum.getText()),
                0,
                0,
                String.valueOf(etGoodsRemark.getText()),
                true).done(o -> {
            onLogisticsCreated(o);
        });
    }

    private void onLogisticsListLoaded(List<Logistics> logistics) {
        mLogisticsList = StreamSupport.stream(logistics)
                .filter(logistics1 -> logistics1.getEbillApi() != 0)
                .collect(Collectors.toList());
        spLogisticsType.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, mLogisticsList));

        // Example: with filtered ids 3 and 8 and mLogisticsId 8, the match is at index 1 and the
        // spinner selects it. When no entry matches, the spinner keeps its default selection.
        Logistics selectedLogistics = StreamSupport.stream(mLogisticsList)
                .filter(logistics1 -> isSelectedLogistics(logistics1))
                .findFirst().orElse(null);
        if (selectedLogistics != null) {
            spLogisticsType.setSelection(mLogisticsList.indexOf(selectedLogistics));
        }
    }

    private boolean isSelectedLogistics(Logistics logistics) {
        return logistics.getLogisticsId() == mLogisticsId;
    }

    private void onLogisticsCreated(Void v) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getString(R.string.create_logistics_success));

        FragmentContainerActivity activity = getContainer();
        if (activity != null) {
            activity.goBack();
        }
    }
}
