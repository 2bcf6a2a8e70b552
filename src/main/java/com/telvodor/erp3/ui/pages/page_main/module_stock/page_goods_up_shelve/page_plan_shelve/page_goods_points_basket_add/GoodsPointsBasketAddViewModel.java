/*
 * Collects empty, unused cases scanned by barcode for one zone, then assigns the zone's aisles to
 * them and opens GoodsPointsBasketFragment with the result. initStateEvent creates the API client
 * and starts the aisle query, and the page is popped if that query fails or returns no aisles.
 * Scanned barcodes go through a local duplicate check and a server lookup, and accepted cases are
 * appended with 1-based indexes. Every list lives in GoodsPointsBasketAddState, and each mutation
 * here ends with refreshList so the bound list redraws.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket_add;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket.GoodsPointsBasketFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class GoodsPointsBasketAddViewModel extends RouteFragment.RouteViewModel<GoodsPointsBasketAddState> {
    /**
     * Row selection helper for the case list; addScannedCase moves the selection to the case it
     * has just appended.
     */
    public RecyclerSelectionHolder caseSelector = new RecyclerSelectionHolder();

    /**
     * Both are assigned in initStateEvent and stay null until then, so no API call may run
     * earlier.
     */
    private Erp3Application app;
    private ErpServiceApi erpApi;

    private void removeCase(int position) {
        // After the removal, the remaining cases are renumbered to keep indexes 1-based and
        // gap-free: removing position 1 from cases 1,2,3 leaves the former 1 and 3, which are
        // renumbered 1 and 2.
        getStateValue().getCaseList().remove(position);
        if (!getStateValue().getCaseList().isEmpty()) {
            for (int i = 0; i < getStateValue().getCaseList().size(); i++) {
                getStateValue().getCaseList().get(i).setIndex(i + 1);
            }
        }
        getStateValue().refreshList();
    }

    // Spreads the aisles evenly over the cases; the first cases take the remainder.
    private void distributeAisles() {
        List<String> aisles = getStateValue().getAisleList();
        List<CaseShelveInfo> caseInfos = getStateValue().getCaseList();
        // Requires a non-empty case list; submitCases only calls this after checking that.
        // Example: 7 aisles over 3 cases gives a base of 7/3=2 and a remainder of 1, so the sizes
        // are 3,2,2 and the cases get aisles 0-2, 3-4 and 5-6.
        int remainder = aisles.size() % caseInfos.size();

        for (CaseShelveInfo cs : caseInfos) {
            cs.setAislenoSize(aisles.size() / caseInfos.size());
        }
        for (int i = 0; i < remainder; i++) {
            CaseShelveInfo cs = caseInfos.get(i);
            cs.setAislenoSize(cs.getAislenoSize() + 1);
        }

        int aisleIndex = 0;
        for (CaseShelveInfo cs : caseInfos) {
            // Each case gets a fresh list, which discards any aisles assigned by an earlier
            // submit.
            cs.setAisleList(new ArrayList<>());
            boolean found = false;
            for (int i = 0; i < cs.getAislenoSize(); i++) {
                // Stops filling, and then stops the outer loop, once the aisle list is exhausted.
                if (aisleIndex >= aisles.size()) {
                    found = true;
                    break;
                }
                String aisleNo = aisles.get(aisleIndex);
                cs.getAisleList().add(aisleNo);
                aisleIndex++;
            }
            if (found) {
                break;
            }
        }
    }

    private void loadAisles() {
        // The loading dialog is closed in onAislesLoaded; on failure the page is popped straight
        // away.
        LoadingDialog.setLoading(true);
        erpApi.getShelve().queryZoneAisles(app.getWarehouseId(), getStateValue().getZoneId())
                .done(this::onAislesLoaded)
                .fail((e) -> RouteUtils.pop());
    }

    private void onAislesLoaded(List<String> list) {
        LoadingDialog.setLoading(false);
        // The page cannot work without aisles, so a null or empty result leaves the page.
        if (list == null || list.size() == 0) {
            ToastUtils.showToastRes(R.string.error_no_aisle);
            RouteUtils.pop();
            return;
        }
        getStateValue().setAisleList(list);
    }

    private void selectLastCase() {
        caseSelector.notifySelected(getStateValue().getCaseList().size() - 1);
    }

    private void addScannedCase(String barcode, CaseShelveInfo caseShelveInfo) {
        // Runs as the scanCase callback, so it first closes the loading dialog opened in
        // onDispatchBarcode. It then rejects a case that is unknown, has use type 1, or still
        // holds goods, showing a toast for each.
        LoadingDialog.setLoading(false);
        if (caseShelveInfo == null) {
            ToastUtils.showToastRes(R.string.error_case_no_not_exist);
            return;
        }
        if (caseShelveInfo.getUseType() == 1) {
            ToastUtils.showToastRes(R.string.error_case_already_used);
            return;
        }
        if (caseShelveInfo.getGoodsNum() != 0) {
            ToastUtils.showToastRes(R.string.error_case_is_not_empty);
            return;
        }
        // The index is 1-based, so the first case gets 1, matching the numbering kept by
        // removeCase.
        int index = getStateValue().getCaseList().size() + 1;
        caseShelveInfo.setIndex(index);
        // The scanned barcode is stored as the case number, and onDispatchBarcode matches later
        // scans against it.
        caseShelveInfo.setCaseNo(barcode);
        getStateValue().getCaseList().add(caseShelveInfo);
        getStateValue().refreshList();

        // Posted to the main looper, so the selection runs only after this method and the refresh
        // it triggered have returned.
        new Handler(Looper.getMainLooper()).post(this::selectLastCase);
    }

    private void onRemoveConfirmed(int position, Bundle bundle) {
        // The dialog result carries the user's choice under "ensure"; the case is removed only
        // when it is true.
        boolean ensure = bundle.getBoolean("ensure");
        if (ensure) {
            removeCase(position);
        }
    }

    public void submitCases() {
        // At least one case is required, and that check also keeps distributeAisles from dividing
        // by zero.
        if (getStateValue().getCaseList().isEmpty()) {
            ToastUtils.showToastRes(R.string.not_have_case);
            return;
        }
        // With no more aisles than cases, case i gets only aisle i. Example: 2 aisles and 3 cases
        // give the first two cases one aisle each, and the third keeps whatever aisle list it
        // already had.
        if (getStateValue().getAisleList().size() <= getStateValue().getCaseList().size()) {
            for (int i = 0; i < getStateValue().getAisleList().size(); i++) {
                List<String> list = new ArrayList<>();
                list.add(getStateValue().getAisleList().get(i));
                getStateValue().getCaseList().get(i).setAisleList(list);
            }
        } else {
            distributeAisles();
        }

        // The whole case list, with its aisle assignments, is handed to the next page as a JSON
        // string under "caseInfo", together with the zone id.
        String caseStr = JSON.toJSONString(getStateValue().getCaseList());
        Bundle bundle = new Bundle();
        bundle.putString("caseInfo", caseStr);
        bundle.putInt("zoneId", getStateValue().getZoneId());
        RouteUtils.startFragmentWithArgs(new GoodsPointsBasketFragment(), bundle);
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // These fields must be set before loadAisles runs, because it reads both.
        app = Erp3Application.getInstance();
        erpApi = ErpServiceClient.createDefaultApi(lifecycle, getClass().getName() + hashCode());
        loadAisles();
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // A scan whose barcode matches an already-added case number, ignoring case and surrounding
        // spaces, is refused before any request is sent.
        if (!getStateValue().getCaseList().isEmpty()) {
            CaseShelveInfo existed = StreamSupport.stream(getStateValue().getCaseList())
                    .filter(e -> barcode.equalsIgnoreCase(e.getCaseNo().trim()))
                    .findFirst().orElse(null);
            if (existed != null) {
                ToastUtils.showToastRes(R.string.error_case_already_selected);
                return;
            }
        }

        LoadingDialog.setLoading(true);
        // The loading dialog is closed in addScannedCase, which receives the barcode so it can be
        // stored as the case number.
        erpApi.getShelve().scanCase(app.getWarehouseId(), barcode)
                .done((caseShelveInfo) -> addScannedCase(barcode, caseShelveInfo));
    }

    public boolean confirmExit() {
        // The page is popped only when the user confirms; the method returns true straight away,
        // whatever the user later picks.
        new MessageDialog().show(ResourceUtils.getString2(R.string.quit_msg), ResourceUtils.getString2(R.string.ensure), ResourceUtils.getString2(R.string.cancel))
                .done((bundle) -> {
                    if (bundle.getBoolean("ensure")) {
                        RouteUtils.pop();
                    }
                });
        return true;
    }

    public void askRemoveCase(int position) {
        // Removal is refused while any API request is still pending, for example a scan whose
        // result has not yet been appended.
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastRes(R.string.operation_too_frequent);
            return;
        }
        new MessageDialog().show(ResourceUtils.getString2(R.string.sure_remove_case), ResourceUtils.getString2(R.string.ensure), ResourceUtils.getString2(R.string.cancel))
                .done(bundle -> onRemoveConfirmed(position, bundle));
    }
}
