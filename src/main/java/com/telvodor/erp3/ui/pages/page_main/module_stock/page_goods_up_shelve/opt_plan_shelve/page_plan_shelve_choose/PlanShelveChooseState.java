/*
 * Holds the plan-shelve choose page's working data: goods rows, one quantity editor per row, the
 * menu and the chosen zone. Scans, suits and cases merge into goodsList by spec id, and
 * refreshController then rebuilds the editors to match. Editor input flows back through onNumInput
 * as each row's pack count. A row's shown total is its committed num plus that pending count.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class PlanShelveChooseState extends BaseState {

    /**
     * Editor at index i edits goodsList row i. Every position lookup depends on refreshController
     * having run after the last change to goodsList's size.
     */
    private final List<EditTextController> numControllers = new ArrayList<>();
    private List<Scaffold.MenuItem> menuItemList = new ArrayList<>();
    private List<ShelveGoodsDetail> goodsList = new ArrayList<>();
    private List<NewZone> zoneList = new ArrayList<>();

    RecyclerViewController refreshController = new RecyclerViewController();
    RecyclerSelectionHolder scrollController = new RecyclerSelectionHolder();

    private int goodsShowMask;
    private boolean showImage;

    private NewZone currentZone;

    @Override
    protected void initState(Bundle bundle) {
        initMenuList();
        resetSetting();
    }

    private void initMenuList() {
        menuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.string_batch_operation)));
        menuItemList.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.string_settings)));
        menuItemList.add(new Scaffold.MenuItem(3, ResourceUtils.getString2(R.string.string_help)));
        menuItemList.add(new Scaffold.MenuItem(4, ResourceUtils.getString2(R.string.string_retry_scan)));
        menuItemList.add(new Scaffold.MenuItem(5, ResourceUtils.getString2(R.string.string_finish_shelve), R.drawable.icon_shangjia, true));
        menuItemList.add(new Scaffold.MenuItem(6, ResourceUtils.getString2(R.string.string_exit)));
    }

    public List<ShelveGoodsDetail> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ShelveGoodsDetail> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Zeroes the row's committed count and recorded packs and shows 0 in its editor. The open pack
     * number is left as it is.
     */
    public void cleanNum(int position) {
        goodsList.get(position).setNum(0);
        goodsList.get(position).getPackMap().clear();
        numControllers.get(position).setText("0");
        refreshController.refreshItem2(position);
    }

    /**
     * Rows after the removed one shift down, so all editors are rebuilt to keep the indexes
     * aligned.
     */
    public void deleteItem(int position) {
        goodsList.remove(position);
        refreshController();
    }

    /**
     * Writes the row's pack count plus num into its editor (pack count 2 and num 6 shows 8), then
     * selects and focuses that row. The item must already have an editor, and indexOf matches it
     * with equals.
     */
    public void addNum(ShelveGoodsDetail item, int num) {
        int position = goodsList.indexOf(item);
        numControllers.get(position).setText(String.valueOf(item.getPackNum() + num));
        refreshController.refreshItem2(position);
        scrollController.notifySelected(position);
        numControllers.get(position).requestFocus();
    }

    /**
     * Reads the controller's own text, not the num argument, and stores it as the row's pack
     * count. The row is found by the controller's index.
     */
    private void onNumInput(EditTextController controller, String num) {
        int position = numControllers.indexOf(controller);
        goodsList.get(position).setPackNum(NumberUtils2.parseInt(controller.getText()));
        refreshController.refreshItem2(position);
        scrollController.notifySelected(position);
        controller.requestFocus();
    }

    /**
     * Replaces every editor with a fresh one seeded from its row's pack count, so editor text that
     * was never stored is lost.
     */
    public void refreshController() {
        numControllers.clear();
        for (int i = 0; i < goodsList.size(); i++) {
            EditTextController controller = new EditTextController();
            controller.setText(goodsList.get(i).getPackNum() + "");
            numControllers.add(controller);
            controller.setTextListener(num -> onNumInput(controller, num));
        }
        // Menu item 5 is appended only when the menu holds exactly four entries and goods exist.
        // Index 4 is removed only when it holds exactly five entries and there are no goods.
        if (menuItemList.size() == 4 && goodsList.size() > 0) {
            menuItemList.add(new Scaffold.MenuItem(5, ResourceUtils.getString2(R.string.string_finish_shelve), true));
        } else if (menuItemList.size() == 5 && goodsList.size() == 0) {
            menuItemList.remove(4);
        }
    }

    public String getGoodsInfo(int position) {
        return String.format(ResourceUtils.getString2(R.string.goods_code_value), GoodsInfoUtils.getInfo(goodsShowMask, goodsList.get(position)));
    }

    /**
     * Expands num suits into their component specs. Each component adds its own count times num,
     * so 2 per suit and 3 suits adds 6. An unmatched spec becomes a new row copied from the
     * component info and given that count.
     */
    public void addSuitInfoToList(int num, List<GoodsNumInfo> suitGoodsList) {
        for (GoodsNumInfo goodsNumInfo : suitGoodsList) {
            int specId = goodsNumInfo.getSpecId();
            ShelveGoodsDetail detail = StreamSupport.stream(goodsList).filter(detail1 -> detail1.getSpecId() == specId).findAny().orElse(null);
            int totalSpecNum = goodsNumInfo.getNum() * num;
            if (detail != null) {
                detail.setNum(detail.getNum() + totalSpecNum);
            } else {
                ShelveGoodsDetail ShelveGoodsDetail = new ShelveGoodsDetail();
                ObjectConverter.copyProperties(goodsNumInfo, ShelveGoodsDetail);
                ShelveGoodsDetail.setNum(totalSpecNum);
                goodsList.add(ShelveGoodsDetail);
            }
        }
        refreshController();
    }

    /**
     * Matched rows gain the case detail's num; unmatched ones are added as new copies, never as
     * the input objects themselves.
     */
    public void addCaseGoodsToList(List<ShelveGoodsDetail> casedGoodsList) {
        for (ShelveGoodsDetail detail : casedGoodsList) {
            int specId = detail.getSpecId();
            ShelveGoodsDetail goodsDetail = StreamSupport.stream(goodsList).filter(detail1 -> detail1.getSpecId() == specId).findAny().orElse(null);
            if (goodsDetail != null) {
                goodsDetail.setNum(goodsDetail.getNum() + detail.getNum());
            } else {
                ShelveGoodsDetail ShelveGoodsDetail = new ShelveGoodsDetail();
                ObjectConverter.copyProperties(detail, ShelveGoodsDetail);
                goodsList.add(ShelveGoodsDetail);
            }
        }
        refreshController();
    }

    /**
     * Finds or appends the row for the scanned spec and updates its pack state according to the
     * scan type. It then rebuilds the editors and adds the barcode's contain count to the row's
     * editor.
     */
    public void addGoodsToList(String barcode, SmartGoodsInfoEx barcodeInfo) {

        int specId = barcodeInfo.getTargetId();
        byte goodsType = barcodeInfo.getScanType();

        ShelveGoodsDetail item = StreamSupport.stream(goodsList).filter(item1 -> item1.getSpecId() == specId).findFirst().orElse(null);
        if (item == null){
            item = new ShelveGoodsDetail();
            ObjectConverter.copyProperties(barcodeInfo, item);
            item.setSpecId(specId);
            goodsList.add(item);
        }

        // scan type 1: a pack barcode was scanned
        if (goodsType == 1) {
            // A repeat of the open pack (in any letter case) or of a recorded pack is rejected
            // with a toast.
            if (barcode.equalsIgnoreCase(item.getPackNo()) || item.getPackMap().containsKey(barcode)) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.error_bin_exist));
                return;
            }
            // Closes the open pack before the new one starts. For example, num 5 with pack A
            // holding 3 becomes num 8 with packMap {A=3}, and the scanned barcode becomes the pack
            // with count 0.
            if (item.getPackNo() != null) {
                item.getPackMap().put(item.getPackNo(), item.getPackNum());
                item.setNum(item.getNum() + item.getPackNum());
                item.setPackNum(0);
                item.setPackNo(null);
            } else if (item.getPackNum() > 0) {
                item.setNum(item.getNum() + item.getPackNum());
                item.setPackNum(0);
            }
            item.setPackNo(barcode);
        } else {
            // Other scan types close an open pack the same way but start no new one.
            if (item.getPackNo() != null) {
                item.getPackMap().put(item.getPackNo(), item.getPackNum());
                item.setNum(item.getNum() + item.getPackNum());
                item.setPackNum(0);
                item.setPackNo(null);
            }
        }
        // Must run before addNum, which looks up the row's editor by index and would find none for
        // a row that was just appended.
        refreshController();

        addNum(item, barcodeInfo.getContainNum());
    }


    public void resetSetting() {
        Erp3Application app = Erp3Application.getInstance();
        // Display settings come from application preferences, defaulting to 18 and true.
        goodsShowMask = app.getInt("goods_info", 18);
        showImage = app.getBoolean("show_image", true);
    }

    public RecyclerViewController getRefreshController() {
        return refreshController;
    }

    public List<EditTextController> getNumControllers() {
        return numControllers;
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public RecyclerSelectionHolder getScrollController() {
        return scrollController;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return menuItemList;
    }

    public String getNum(int position) {
        // Committed num plus the editor's parsed text; num 8 with editor text 3 gives 13.
        int num = goodsList.get(position).getNum() + NumberUtils2.parseInt(numControllers.get(position).getText());
        return String.valueOf(num);
    }

    public List<NewZone> getZoneList() {
        return zoneList;
    }

    public void setZoneList(List<NewZone> zoneList) {
        this.zoneList = zoneList;
    }

    public NewZone getCurrentZone() {
        return currentZone;
    }

    public void setCurrentZone(NewZone currentZone) {
        this.currentZone = currentZone;
    }

    public void setSelectZone(int position) {
        // A null zone list, or a position at or past its end, leaves currentZone unchanged.
        if (zoneList != null && position < zoneList.size()) {
            setCurrentZone(zoneList.get(position));
        }
    }
}
