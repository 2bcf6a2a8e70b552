/*
 * Drives the quick-move page. It answers toolbar menu clicks, sends scanned barcodes and activity
 * results to the fragment of the selected mode, and turns typed input into either a direct
 * dispatch or a goods lookup. Lookups by barcode or spec number go to the server. A single match,
 * or one picked from the selection dialog, switches to page 0 and hands that goods barcode to its
 * fragment. The active fragment is always found by turning the state's page index into a title and
 * looking it up in the state's fragment map, so the index and the map must stay in step.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_camera_scan.CameraScanActivity;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickMoveOptionViewModel extends RouteFragment.RouteViewModel<QuickMoveOptionState> {
    /**
     * Assigned in initStateEvent, so the search methods depend on that having run.
     */
    ErpServiceApi api;

    /**
     * Maps the page index to the title used as a fragment-map key. Any index outside 0 to 3 falls
     * back to page 0's title, so an unknown page still reaches the first fragment.
     */
    private String getCurrentPageTitle() {
        String currentTitle;
        int currentPage = getStateValue().getCurrentPositionPage();
        switch (currentPage) {
            case 0:
                currentTitle = ResourceUtils.getString2(2131821734);
                break;
            case 1:
                currentTitle = ResourceUtils.getString2(2131821731);
                break;
            case 2:
                currentTitle = ResourceUtils.getString2(2131821737);
                break;
            case 3:
                currentTitle = ResourceUtils.getString2(2131821719);
                break;
            default:
                currentTitle = ResourceUtils.getString2(2131821734);
                break;
        }
        return currentTitle;
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is tied to the lifecycle and tagged with this instance's hash code.
        api = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        super.onDispatchBarcode(barcode);
        // Hands the scan on to whichever mode page is active at this moment.
        dispatchToCurrentFragment(barcode);
    }

    private void dispatchToCurrentFragment(String barcode) {
        String currentTitle = getCurrentPageTitle();
        ((RouteFragment) getStateValue().getFragmentMap().get(currentTitle))
                .onDispatchBarcode(barcode);
    }

    /**
     * Passes the activity result unchanged to the active mode fragment.
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        String currentTitle = getCurrentPageTitle();
        ((RouteFragment) getStateValue().getFragmentMap().get(currentTitle))
                .onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These menu ids match the ones built in QuickMoveOptionState. Unknown ids do nothing, and the
     * method returns true in every case.
     */
    public boolean onMenuItemClicked(int id) {
        switch (id) {
            case 1:
                // The settings screen offers different options per page: stock number only on page
                // 0, position and goods info on pages 0 and 1, and the image option on every page.
                int currentPage = getStateValue().getCurrentPositionPage();
                switch (currentPage) {
                    case 0:
                        GoodsShowSettingActivity_.intent(mFragment)
                                .showImage(true)
                                .showPositionAndGoodsInfo(true)
                                .showStockNum(true)
                                .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                        break;
                    case 1:
                        GoodsShowSettingActivity_.intent(mFragment)
                                .showPositionAndGoodsInfo(true)
                                .showImage(true)
                                .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                        break;
                    case 3:
                        GoodsShowSettingActivity_.intent(mFragment)
                                .showImage(true)
                                .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                        break;
                    default:
                        GoodsShowSettingActivity_.intent(mFragment)
                                .showImage(true)
                                .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                }
                break;
            case 2:
                showInputDialog(0);
                break;
            case 3:
                // The camera scan result comes back under request code 53.
                Intent intent = new Intent(mFragment.getContext(), CameraScanActivity.class);
                mFragment.startActivityForResult(intent, 53);
                break;
            case 4:
                showInputDialog(1);
                break;
            case 5:
                showInputDialog(2);
                break;
        }
        return true;
    }

    /**
     * IID is a page index; the state also adds or removes the id 3 menu entry to match it.
     */
    public void selectPositionPage(int IID) {
        getStateValue().setCurrentPositionPage(IID);
    }

    private void showInputDialog(int inputType) {
        // Does nothing once the fragment has no activity.
        if (mFragment.getActivity() == null) {
            return;
        }
        String requestType = ResourceUtils.getString2(2131821845);
        String hint = ResourceUtils.getString2(2131821850);
        // Type 0 is a raw code for the current page, 1 is a barcode search and 2 is a spec-number
        // search; the initial values above already match type 0.
        switch (inputType) {
            case 0:
                requestType = ResourceUtils.getString2(2131821845);
                hint = ResourceUtils.getString2(2131821850);
                break;
            case 1:
                requestType = ResourceUtils.getString2(2131822156);
                hint = ResourceUtils.getString2(2131821066);
                break;
            case 2:
                requestType = ResourceUtils.getString2(2131822161);
                hint = ResourceUtils.getString2(2131821067);
                break;
        }
        new EditDialog()
                .show(false, requestType, hint, ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                .done(data -> {
                    // Only a confirmed dialog with non-empty text goes on; a cancel or blank input
                    // is ignored.
                    if (data.getBoolean("ensure")) {
                        String text = data.getString("text");
                        if (!TextUtils.isEmpty(text)) {
                            onInputEnsured(inputType, data);
                        }
                    }
                });
    }

    private void onInputEnsured(int inputType, Bundle bundle) {
        String text = bundle.getString("text");
        switch (inputType) {
            case 0:
                // Keeps the current page, so the text reaches the active fragment as if it had
                // been scanned.
                moveToPageAndDispatch(getStateValue().getCurrentPositionPage(), text);
                break;
            case 1:
                searchGoodsByBarcode(text);
                break;
            case 2:
                searchGoodsBySpecNo(text);
                break;
        }
    }

    private void searchGoodsByBarcode(String barcode) {
        LoadingDialog.setLoading(true);
        // Logs an operation entry before the query, the same way the spec search does.
        DCDBHelper.getInstants(mFragment.getContext(), Erp3Application.getInstance()).addOp("665");
        api.getBase()
                .queryGoodsByCode(barcode)
                .done(goodsInfos -> handleBarcodeSearchResult(goodsInfos));
    }

    private void searchGoodsBySpecNo(String specNo) {
        LoadingDialog.setLoading(true);
        DCDBHelper.getInstants(mFragment.getContext(), Erp3Application.getInstance()).addOp("665");
        // The spec number is sent with fixed filters: defect false and sort_pattern 0.
        Map<String, Object> request = new HashMap<>();
        request.put("spec_no", specNo);
        request.put("defect", false);
        request.put("sort_pattern", 0);
        api.getGoods()
                .searchGoods(request)
                .done(goodsInfos -> handleSpecSearchResult(goodsInfos));
    }

    private void handleBarcodeSearchResult(List<GoodsInfo> goodsInfos) {
        LoadingDialog.setLoading(false);
        // Null or empty shows a toast. Exactly one match jumps straight to page 0 with its
        // barcode. Two or more open a selection dialog.
        if (goodsInfos == null || goodsInfos.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        } else if (goodsInfos.size() == 1) {
            moveToPageAndDispatch(0, goodsInfos.get(0).getBarcode());
        } else {
            showGoodsSelectDialog(goodsInfos);
        }
    }

    private void handleSpecSearchResult(List<GoodsInfo> goodsInfos) {
        LoadingDialog.setLoading(false);
        // Same three outcomes as the barcode search, and a match also lands on page 0.
        if (goodsInfos == null || goodsInfos.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        } else if (goodsInfos.size() == 1) {
            moveToPageAndDispatch(0, goodsInfos.get(0).getBarcode());
        } else {
            showGoodsSelectDialog(goodsInfos);
        }
    }

    /**
     * baseFilterKind is the page index to switch to before dispatching.
     */
    public void moveToPageAndDispatch(int baseFilterKind, String barcode) {
        getStateValue().setCurrentPositionPage(baseFilterKind);
        // The lookup runs 100 ms after the page change and computes the title inside run, so it
        // reaches the fragment for the new page. Handler() binds to the calling thread's Looper,
        // so this must be called from a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String currentTitle = getCurrentPageTitle();
                ((RouteFragment) getStateValue().getFragmentMap().get(currentTitle))
                        .onDispatchBarcode(barcode);
            }
        }, 100);
    }

    private void showGoodsSelectDialog(List<GoodsInfo> goodsInfos) {
        // Reads the same goods_info display setting as the box page, with default 18.
        int specMark = Erp3Application.getInstance().getInt("goods_info", 18);
        new MultipleGoodsSelectDialog().show(goodsInfos, specMark)
                .done(data -> {
                    onGoodsSelected(data);
                });
    }

    private void onGoodsSelected(Bundle data) {
        // Expects a GoodsInfo under the key goods, and moves to page 0 with its barcode.
        GoodsInfo goods = (GoodsInfo) data.getSerializable("goods");
        moveToPageAndDispatch(0, goods.getBarcode());
    }

}
