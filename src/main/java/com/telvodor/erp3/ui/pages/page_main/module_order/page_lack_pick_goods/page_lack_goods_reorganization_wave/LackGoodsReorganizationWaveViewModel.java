/*
 * Builds a re-pick order from scanned stockout orders, for a chosen picker and zone. On start it
 * loads the warehouse zones and keeps only those of type 2. It puts an "all" zone first, then
 * loads the employees with the "picker" role and puts a "none" placeholder first.
 * PickerZoneRefresh copies both lists into WaveState. Scans add orders to WaveState.orders, and
 * the submit menu item sends their stockout ids to the server. Any orders the server rejects can
 * be removed, after which the rest are resubmitted. Every in-place change to WaveState is followed
 * by setState.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.CreatePickOrderResult;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.TradeMessage;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.SettingVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.page_setting_order_show.bean.OrderShow;
import com.telvodor.erp3.ui.widget.MessageDialogFactory;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class LackGoodsReorganizationWaveViewModel extends BaseViewModel<LackGoodsReorganizationWaveViewModel.WaveState> {
    @Override
    protected void initStateEvent() {
        super.initStateEvent();
        // The loading dialog opened here stays up through both loads and is hidden only in
        // applyPickersAndZones; a failure of either load toasts and pops the page.
        LoadingDialog.setLoading(true);
        api().base().getZoneList(Erp3Application.getInstance().getWarehouseId(), -1).done(r -> {
            loadPickers(r);
        }).fail(r -> {
            ToastUtils.showToastAndReport("加载货区失败，请检查");
            RouteUtils.pop();
        });
    }

    /**
     * The ids must match the menu items built in initState: 1 submits and 2 opens the settings
     * page. It returns true for any id, matched or not.
     */
    public boolean onMenuItemClick(int itemId) {
        if (itemId == 1) {
            submitPickOrder();
        } else if (itemId == 2) {
            RouteUtils.startPage(RouteUtils.Page.LACK_GOODS_REORGANIZATION_WAVE_SETTING);
        }
        return true;
    }

    /**
     * pos indexes WaveState.orders; the order is removed only after the user confirms the dialog.
     */
    public void confirmRemoveOrder(final int pos) {
        MessageDialogFactory.show(mContext, MessageDialogFactory.Style.style1, "", "确定删除当前物流单？", "确定", "取消")
                .done((r) -> {
                    removeOrder(pos, r);
                });
    }

    public void onResume() {
        // The order display settings are read again on resume, so changes made on the settings
        // page show up when the user returns.
        getStateValue().orderShows = OrderShow.getCurrentSetting();
        setState(null);
    }

    public void selectEmployee(int pos) {
        // pos indexes employees as loaded, where index 0 is the "none" placeholder with employee
        // id 0.
        getStateValue().employee = getStateValue().employees.get(pos);
        setState(null);
    }

    public void selectZone(int pos) {
        getStateValue().zone = getStateValue().zones.get(pos);
        setState(null);
    }

    @Override
    public void onScanBarcode(String barcode) {
        // With the app flag stockout_reuse_logistics_no set (default false), a scan first goes
        // through the logistics-number check; otherwise it is searched directly as an order.
        if (mApp.getBooleanParsed("stockout_reuse_logistics_no", false)) {
            searchByLogisticsNo(barcode);
        } else {
            searchOrder(barcode);
        }
    }

    @Override
    protected WaveState initState(Bundle bundle) {
        WaveState state = new WaveState();
        // Ids 1 and 2 are what onMenuItemClick dispatches on.
        state.menuItems.add(new Scaffold.MenuItem(1, "提交", R.drawable.ic_submit, true));
        state.menuItems.add(new Scaffold.MenuItem(2, "设置", R.drawable.ic_settings, true));
        state.orderShows = OrderShow.getCurrentSetting();
        return state;
    }

    /**
     * Returns true when it has taken over the exit, popping only if the user confirms; false lets
     * the caller exit normally. With 3 orders added, the prompt reads "您已经添加了3个订单，确认退出？".
     */
    public boolean confirmExitIfNeeded() {
        if (getStateValue().orders.size() != 0) {
            MessageDialogFactory.show(mContext, MessageDialogFactory.Style.style1, "", "您已经添加了" + getStateValue().orders.size() + "个订单，确认退出？", "确定", "取消")
                    .done((r) -> {
                        RouteUtils.pop();
                    });
            return true;
        }
        return false;
    }

    private void removeOrder(int pos, String r) {
        getStateValue().orders.remove(pos);
        setState(null);
    }

    private void onErrorDialogResult(Bundle data) {
        // data is null when the dialog closes without a choice; otherwise its result_info string
        // is searched as an order barcode.
        if (data != null) {
            searchOrder(data.getString("result_info"));
        }
    }

    private void showErrorList(final List<ErrorMessage> list) {
        SelectErrorMessageDialog dialog = new SelectErrorMessageDialog();
        dialog.show(list)
                .done((b) -> {
                    onErrorDialogResult(b);
                });
    }

    private void searchByLogisticsNo(String barcode) {
        LoadingDialog.setLoading(true);
        // The result goes to handleLogisticsSearch, which also hides the loading dialog.
        api().sales().checkLogisticsNo(barcode, false)
                .done(r -> {
                    handleLogisticsSearch(barcode, r);
                });
    }

    private void submitPickOrder() {
        // An empty order list toasts and sends nothing. This check also ends the resubmit loop
        // started by removeFailedOrders once every order is gone.
        if (this.getStateValue().orders.size() == 0) {
            ToastUtils.showToastAndReport("请添加数据");
            return;
        }
        List<Integer> ids = new ArrayList<>();
        for (TradeMessage item : this.getStateValue().orders) {
            ids.add(item.getStockoutId());
        }
        LoadingDialog.setLoading(true);
        // The pick type comes from the app setting under SettingVmFragment.PICK_TYPE_TAG,
        // defaulting to 8 when unset.
        api().sales().createPickOrderForRePick(Erp3Application.getInstance().getWarehouseId(), ids, this.getStateValue().employee.getEmployeeId(), this.getStateValue().zone.getZoneId(), Erp3Application.getInstance().getInt(SettingVmFragment.PICK_TYPE_TAG, 8)).done((r) -> {
            onCreatePickOrderResult(r);
        });
    }

    private void onCreatePickOrderResult(CreatePickOrderResult result) {
        LoadingDialog.setLoading(false);
        // The operation code "925" is recorded and the success toast is shown whether or not the
        // result carries errors.
        DCDBHelper.getInstants(mContext, mApp).addOp("925");
        ToastUtils.showToastAndReport("创建成功");
        // No errors means the whole batch was accepted, so the page closes. Otherwise each error
        // goes on its own line, and confirming removes those orders and submits again.
        if (result.getErrorList() == null || result.getErrorList().size() == 0) {
            RouteUtils.pop();
            return;
        }
        StringBuilder details = new StringBuilder();
        for (CreatePickOrderResult.ErrorMessage error : result.getErrorList()) {
            details.append(error).append("\n");
        }
        MessageDialogFactory.show(mContext, MessageDialogFactory.Style.normal, "错误列表", details.toString(), "删除并提交", "取消").done((b) -> {
            removeFailedOrders(result, b);
        });
    }

    /**
     * Orders are matched to errors by stockout id; the break adds each order at most once. For
     * example, with orders 5, 7 and 9 and an error on 7, only 5 and 9 are resubmitted.
     */
    private void removeFailedOrders(CreatePickOrderResult result, String r) {
        List<TradeMessage> removeList = new ArrayList<>();
        for (TradeMessage order : getStateValue().orders) {
            for (CreatePickOrderResult.ErrorMessage error : result.getErrorList()) {
                if (order.getStockoutId() == error.getId()) {
                    removeList.add(order);
                    break;
                }
            }
        }
        getStateValue().orders.removeAll(removeList);
        setState(null);

        submitPickOrder();
    }

    private void handleLogisticsSearch(String barcode, List<ErrorMessage> list) {
        LoadingDialog.setLoading(false);
        // A null list is treated as a system error, and an empty list means the number passed the
        // check, so it is searched as an order. A non-empty list lets the user pick one entry to
        // search.
        if (list == null) {
            showAndSpeak(getStringRes(R.string.error_system));
        } else if (list.size() == 0) {
            searchOrder(barcode);
        } else {
            showErrorList(list);
        }
    }

    private void searchOrder(String barcode) {
        LoadingDialog.setLoading(true);
        api().sales().searchStockoutOrder(Erp3Application.getInstance().getWarehouseId(), barcode).done(this::addFoundOrder);
    }

    private void addFoundOrder(List<TradeMessage> orderList) {
        LoadingDialog.setLoading(false);
        // Only the first search result is used, and it is rejected if an order with the same
        // stockout id is already in the list.
        if (orderList != null && orderList.size() != 0) {
            for (TradeMessage order: getStateValue().orders) {
                if (order.getStockoutId() == orderList.get(0).getStockoutId()) {
                    ToastUtils.showToastAndReport("单据已存在");
                    return;
                }
            }
            getStateValue().orders.add(orderList.get(0));
            setState(null);
        } else {
            ToastUtils.showToastAndReport("没有搜索到信息");
        }
    }

    private void loadPickers(List<NewZone> zones) {
        // Removing in place and stepping i back makes the element that shifts into slot i get
        // checked too. For example, types [1, 2] become [2] after i returns to 0.
        for (int i = 0; i < zones.size(); i++) {
            if (zones.get(i).getType() != 2) {
                zones.remove(i);
                i--;
            }
        }
        // The "all" entry is inserted after filtering so that its type does not get it removed.
        zones.add(0, new NewZone(0, 0, (short) 0, "全部"));
        api().base().getEmployeesByRole("picker").done((employeeList) -> {
            applyPickersAndZones(zones, employeeList);
        }).fail((r) -> {
            ToastUtils.showToastAndReport("加载拣货员失败，请检查");
            RouteUtils.pop();
        });
    }

    private void applyPickersAndZones(List<NewZone> zones, List<EmployeeDTO> employees) {
        LoadingDialog.setLoading(false);
        // The placeholder picker, id 0 with "无" as its number and name, is put at index 0 of the
        // picker list.
        EmployeeDTO employeeDTO = new EmployeeDTO();
        employeeDTO.setEmployeeId(0);
        employeeDTO.setEmployeeNo("无");
        employeeDTO.setShortName("无");
        employees.add(0, employeeDTO);
        setState(new PickerZoneRefresh(employees, zones));
    }

    /**
     * The single mutable state of the page. Its lists are cleared and refilled by
     * PickerZoneRefresh, not replaced.
     */
    public static class WaveState {
        public List<Scaffold.MenuItem> menuItems = new ArrayList<>();
        /**
         * 当前货区
         */
        public NewZone zone;
        /**
         * 当前拣货员
         */
        public EmployeeDTO employee;
        /**
         * 订单展示的项目
         */
        public List<OrderShow> orderShows = new ArrayList<>();
        /**
         * 可拣货货区
         */
        public List<NewZone> zones = new ArrayList<>();
        /**
         * 可拣货拣货员
         */
        public List<EmployeeDTO> employees = new ArrayList<>();
        /**
         * 待拣货订单
         */
        public List<TradeMessage> orders = new ArrayList<>();
    }
}
