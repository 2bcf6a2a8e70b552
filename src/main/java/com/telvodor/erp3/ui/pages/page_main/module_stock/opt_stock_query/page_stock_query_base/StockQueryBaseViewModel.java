/*
 * Drives the stock-query host screen: it turns toolbar menu choices into input dialogs, a camera
 * scan, a warehouse picker or a settings screen, runs barcode and spec-number searches through
 * ErpServiceApi, and routes the result to one of the page fragments held in StockQueryBaseState. A
 * page is found by rebuilding its localized name from the current position and looking it up in
 * the state's map. Dispatching to a page first switches the current position, which rebuilds the
 * menu, and then delivers the barcode 100 ms later through a Handler. bindFragment must run before
 * anything that uses mFragment, and initStateEvent before any search.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_camera_scan.CameraScanActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.page_common_list_dialog.CommonListShowDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_box_query.BoxQueryFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.BarcodeSpecQuery;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockQueryBaseViewModel extends RouteFragment.RouteViewModel<StockQueryBaseState> {
    ErpServiceApi erpService;
    Erp3Application app;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API is tied to this lifecycle and tagged with this view model's hash code as a
        // string.
        erpService = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();
    }

    private void searchByBarcode(String barcode) {
        // Shows the loading indicator, records op "665" through DCDBHelper, then queries by
        // barcode; onBarcodeSearchResult hides the indicator again.
        LoadingDialog.setLoading(true);
        DCDBHelper.getInstants(mFragment.getContext(), app).addOp("665");
        erpService.getBase().queryGoodsByBarcode(barcode).done(goodsList -> onBarcodeSearchResult(goodsList));
    }

    private void searchBySpecNo(String specNo) {
        // Same flow as searchByBarcode, but it queries specs with defect false and sort_pattern 0;
        // onSpecSearchResult then forwards only a barcode, not a spec id.
        LoadingDialog.setLoading(true);
        DCDBHelper.getInstants(mFragment.getContext(), app).addOp("665");
        Map<String, Object> params = new HashMap<>();
        params.put("spec_no", specNo);
        params.put("defect", false);
        params.put("sort_pattern", 0);
        erpService.getGoods().querySpecsForPda(params).done(goodsList -> onSpecSearchResult(goodsList));
    }

    private void showInputDialog(int pattern) {
        if (mFragment.getActivity() == null) {
            // 无法弹窗时 直接返回
            return;
        }
        String title = ResourceUtils.getString2(R.string.input_spec_no);
        String hint = ResourceUtils.getString2(R.string.no_barcode_hint);
        // pattern picks the wording: 0 spec number, 1 barcode, 2 search keyword; any other value
        // keeps the spec-number defaults set above. The same pattern comes back in
        // onInputDialogResult to choose what to do with the text.
        switch (pattern) {
            case 0:
                title = ResourceUtils.getString2(R.string.input_spec_no);
                hint = ResourceUtils.getString2(R.string.no_barcode_hint);
                break;
            case 1:
                title = ResourceUtils.getString2(R.string.input_barcode);
                hint = ResourceUtils.getString2(R.string.barcode_hint);
                break;
            case 2:
                // 输入搜索关键字
                title = ResourceUtils.getString2(R.string.search_title);
                // 商品搜索输入关键字 hint
                hint = ResourceUtils.getString2(R.string.search_title_hint);
                break;
        }
        new EditDialog()
                .show(false, title, hint,
                        ResourceUtils.getString2(R.string.input_number), ResourceUtils.getString2(R.string.cancel))
                .done(bundle -> onInputDialogResult(pattern, bundle));
    }

    private void showGoodsSelectDialog(List<GoodsInfo> goodsInfoList, boolean main) {
        int biChecked = app.getInt("goods_info", 18);
        // main records which search led here, so onGoodsSelected calls specifyGoodsAt after a
        // barcode search and dispatchBarcodeToPage after a spec search.
        new MultipleGoodsSelectDialog().show(goodsInfoList, biChecked).done(bundle -> onGoodsSelected(main, bundle));
    }

    private void showCommonListDialog() {
        ArrayList<String> dataList = new ArrayList<>();
        // The nine flow types are offered only here; onCommonListSelected sends the chosen string
        // to the current page.
        Collections.addAll(dataList, ResourceUtils.getString2(R.string.allot_in_warehouse),
                ResourceUtils.getString2(R.string.allot_out_warehouse),
                ResourceUtils.getString2(R.string.adjust_in_warehouse),
                ResourceUtils.getString2(R.string.adjust_out_warehouse),
                ResourceUtils.getString2(R.string.allot_move_warehouse),
                ResourceUtils.getString2(R.string.sell_return),
                ResourceUtils.getString2(R.string.buy_warehousing),
                ResourceUtils.getString2(R.string.buy_return),
                ResourceUtils.getString2(R.string.sell_shipment));
        CommonListShowDialog commonListShowDialog = new CommonListShowDialog();
        commonListShowDialog.showListDialog(ResourceUtils.getString2(R.string.select_flow_style), dataList)
                .done(bundle -> onCommonListSelected(bundle));
    }

    private void onCommonListSelected(Bundle bundle) {
        if (bundle != null) {
            String selectInfo = bundle.getString("select_info");
            // Page 1 treats the chosen flow type like a scanned barcode; page 3 is cast to
            // BoxQueryFragment so that its view model handles it; other pages ignore the choice.
            if (getStateValue().getCurrentPositionPage() == 1) {
                final RouteFragment fragment = (RouteFragment) getStateValue().getNameFragmentMap().get(getCurrentFragmentKey());
                fragment.onDispatchBarcode(selectInfo);
            } else if (getStateValue().getCurrentPositionPage() == 3) {
                final BoxQueryFragment fragment = (BoxQueryFragment) getStateValue().getNameFragmentMap().get(getCurrentFragmentKey());
                fragment.getViewModel().onListItemSelected(selectInfo);
            }
        }
    }

    private String getCurrentFragmentKey() {
        // Rebuilds a page's map key from the current position; positions outside 0 to 4 fall back
        // to the barcode-query page's key.
        switch (getStateValue().getCurrentPositionPage()) {
            case 0:
                return ResourceUtils.getString2(R.string.goods_query_by_code);
            case 1:
                return ResourceUtils.getString2(2131821731);
            case 2:
                return ResourceUtils.getString2(2131821737);
            case 3:
                return ResourceUtils.getString2(2131821719);
            case 4:
                return ResourceUtils.getString2(R.string.sc_goods_query);
            default:
                return ResourceUtils.getString2(R.string.goods_query_by_code);
        }
    }

    private void onWarehouseChosen(Bundle data) {
        // A null bundle means the dialog closed without a choice. Otherwise, if a warehouse came
        // back, its id replaces the one initState cached; the current page's onResume is called
        // either way, then setCurrentPage rebuilds title and menu.
        if (data == null) {
            return;
        }
        NewWarehouse newWarehouse = (NewWarehouse) data.getSerializable("chooseItem");
        if (newWarehouse != null) {
            // 重新设置warehouseId
            getKVCache().put("stock_query_change_warehouse_id", newWarehouse.getWarehouseId());
        }
        // 重新刷新当前页
        final Fragment fragment = getStateValue().getNameFragmentMap().get(getCurrentFragmentKey());
        fragment.onResume();
        setCurrentPage(getStateValue().getCurrentPositionPage());
    }

    private void onBarcodeSearchResult(List<GoodsInfo> goodsList) {
        LoadingDialog.setLoading(false);
        // Null and empty results both show a toast and stop.
        if (goodsList == null || goodsList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_found_solution_hint));
            return;
        }
        // One match goes straight to page 0 with its spec id; two or more open the selection
        // dialog with main set to true.
        if (goodsList.size() == 1) {
            specifyGoodsAt(0, goodsList.get(0).getBarcode(), goodsList.get(0).getSpecId());
        } else {
            showGoodsSelectDialog(goodsList, true);
        }
    }

    private void onSpecSearchResult(List<GoodsInfo> goodsList) {
        LoadingDialog.setLoading(false);
        if (goodsList == null || goodsList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_found_solution_hint));
            return;
        }
        if (goodsList.size() == 1) {
            // One spec match switches to page 0 and dispatches only its barcode.
            dispatchBarcodeToPage(0, goodsList.get(0).getBarcode());
        } else {
            showGoodsSelectDialog(goodsList, false);
        }
    }

    private void onInputDialogResult(int pattern, Bundle data) {
        // Only a confirmed, non-empty entry acts. Pattern 0 sends the text as a barcode to the
        // page already shown, while patterns 1 and 2 start a server search.
        boolean confirm = data.getBoolean("ensure");
        if (confirm) {
            String result = data.getString("text");
            if (!TextUtils.isEmpty(result)) {
                switch (pattern) {
                    case 1:
                        //输入条码
                        searchByBarcode(result);
                        break;
                    case 0:
                        // 输入规格码
                        dispatchBarcodeToPage(getStateValue().getCurrentPositionPage(), result);
                        break;
                    case 2:
                        //输入搜索关键字
                        searchBySpecNo(result);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void onGoodsSelected(boolean main, Bundle data) {
        GoodsInfo goodsInfo = (GoodsInfo) data.getSerializable("goods");
        // main is true after a barcode search, so the spec id is kept; false comes from a spec
        // search, and only the barcode is passed.
        if (main) {
            specifyGoodsAt(0, goodsInfo.getBarcode(), goodsInfo.getSpecId());
        } else {
            dispatchBarcodeToPage(0, goodsInfo.getBarcode());
        }
    }

    /**
     * 绑定Fragment，供外部调用
     */
    public void bindFragment(Fragment fragment) {
        // Stores the host, calls the current page's onResume, then rebuilds title and menu for the
        // current position; since the host calls this from onViewCreated and onResume, the first
        // bind selects page 0.
        getStateValue().setUnderFragment(fragment);
        this.mFragment = fragment;
        Fragment theFragment = getStateValue().getNameFragmentMap().get(getCurrentFragmentKey());
        theFragment.onResume();
        setCurrentPage(getStateValue().getCurrentPositionPage());
    }

    public void showWarehouseDialog() {
        new SearchScanUtilsDialog().showWarehouse().done(data -> onWarehouseChosen(data));
    }

    /**
     * 转发扫码结果
     */
    public void dispatchBarcodeToPage(final int pagePosition, final String barcode) {
        // Switching position first rebuilds menu and title. The page is looked up only when the
        // runnable runs, 100 ms later on the calling thread's Looper, so dispatchBarcodeToPage(1,
        // code) delivers the code to whichever page key position 1 yields at that moment.
        getStateValue().setCurrentPositionPage(pagePosition);
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                RouteFragment fragment = (RouteFragment) getStateValue().getNameFragmentMap().get(getCurrentFragmentKey());
                fragment.onDispatchBarcode(barcode);
            }
        };
        handler.postDelayed(r, 100);
    }

    /**
     * 派发条码指定某商品
     */
    public void specifyGoodsAt(int pagePosition, final String barcode, final int specId) {
        getStateValue().setCurrentPositionPage(pagePosition);
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                // Only a page that implements BarcodeSpecQuery can take a spec id; otherwise a
                // message is logged and nothing else happens.
                if (getStateValue().getNameFragmentMap().get(getCurrentFragmentKey()) instanceof BarcodeSpecQuery) {
                    BarcodeSpecQuery fragment = (BarcodeSpecQuery) getStateValue().getNameFragmentMap().get(getCurrentFragmentKey());
                    fragment.queryBarcodeSpec(barcode, specId);
                } else {
                    JournalLogger.logMessage("goSpecifyFragment方法中 类型转换异常");
                }
            }
        };
        handler.postDelayed(r, 100);
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // Passes a scanned barcode to the current page without changing position.
        String key = getCurrentFragmentKey();
        RouteFragment fragment = (RouteFragment) getStateValue().getNameFragmentMap().get(key);
        fragment.onDispatchBarcode(barcode);
    }

    /**
     * 转发ActivityResult
     */
    public void forwardActivityResult(int requestCode, Intent data) {
        // Only the barcode-query page receives results, and always with RESULT_CANCELED, so it has
        // to judge by requestCode and data alone.
        if (getStateValue().getCurrentPositionPage() == 0) {
            Fragment fragment = getStateValue().getNameFragmentMap().get(getCurrentFragmentKey());
            fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, data);
        }
    }

    public boolean exitToRoot() {
        // Pops the route and always reports the back event as handled.
        RouteUtils.pop();
        return true;
    }

    public boolean onMenuItemSelected(int itemId) {
        // Ids match those built in StockQueryBaseState.setCurrentPositionPage; every branch,
        // including an unknown id, returns true.
        switch (itemId) {
            case 2:
                // 输入款号
                showInputDialog(0);
                break;
            case 4:
                // 输入条码
                showInputDialog(1);
                break;
            case 5:
                // list 弹窗
                showCommonListDialog();
                break;
            case 6:
                // 切换仓库
                showWarehouseDialog();
                break;
            case 3:
                // 拍照扫描
                Intent intent = new Intent(mFragment.getContext(), CameraScanActivity.class);
                // Request code 53 comes back through the host's onActivityResult to
                // forwardActivityResult, which passes it on only while page 0 is current.
                mFragment.startActivityForResult(intent, 53);
                break;
            case 7:
                // 输入搜索关键字
                showInputDialog(2);
                break;
            case 1:
                // Each page opens the settings screen with its own display toggles; pages 3 and 4
                // get the screen with none set.
                switch (getStateValue().getCurrentPositionPage()) {
                    case 0:
                        // 按条码查询
                        GoodsShowSettingActivity_.intent(mFragment).showType(true).showImage(true).showRemark(true)
                                .showBrand(true).showPositionAndGoodsInfo(true).showStockNum(true).showBasicUnit(true)
                                .positionAvailableNum(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                        break;
                    case 1:
                        // 货位查询
                        GoodsShowSettingActivity_.intent(mFragment).showPositionAndGoodsInfo(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                        break;
                    case 2:
                        // 按编号查询
                        GoodsShowSettingActivity_.intent(mFragment).showStockNum(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                        break;
                    default:
                        // 箱码查询 商品设置
                        GoodsShowSettingActivity_.intent(mFragment).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                        break;
                }
                break;
        }
        return true;
    }

    public void setCurrentPage(int position) {
        // The state's setter rebuilds the title and menu as part of setting the position.
        getStateValue().setCurrentPositionPage(position);
    }
}
