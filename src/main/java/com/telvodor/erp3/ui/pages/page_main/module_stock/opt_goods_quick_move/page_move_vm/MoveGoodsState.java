/*
 * Holds the state of the quick goods-move page: the goods rows, per-row input controllers and
 * shelve options, display switches read from app settings, and the right-hand menu. initState
 * takes a MoveGoodsVo from the route arguments and builds one quantity input, one piece-count
 * input and one ShelveOptions for each row. Index i of every such list refers to goodsList.get(i),
 * and each input's listener depends on that. Typing a quantity updates the row's moveNum, capped
 * at stockNum. Typing a piece count multiplies it by the row's unit ratio and writes the result
 * into the same row's quantity input.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MoveGoodsState extends BaseState {
    /**
     * Goods label display mask, taken from the goods_info setting and passed to GoodsInfoUtils for
     * every row label.
     */
    private int goodsMask;
    private boolean bindPosition;

    private boolean isSpec = false;

    private short warehouseId;
    private int zoneId;
    private int positionId;
    private List<MoveGoodsDto> goodsList;
    /**
     * Quantity inputs, one per goods row, in the same order as goodsList.
     */
    private List<EditTextController> textControllers;
    /**
     * Piece-count inputs, one per row. A controller's own position in this list selects the row in
     * onRatioChanged.
     */
    private List<EditTextController> ratioControllers;
    public EditTextController positionTextController = new EditTextController();
    private List<ShelveOptions> shelveOptionsList;

    public List<Scaffold.MenuItem> menuItems = new ArrayList<>();//右侧菜单内容
    private boolean showPositionAvailableNum, showBatch, showExpire, showProduct, showImage, mUseAssistUnit;
    /**
     * Starts empty and is replaced in initState only when the route's position list is non-empty,
     * so getNormalPositionList returns an empty list, not null, when no positions are passed.
     */
    private List<QuickMoveGoodsPositionStockVo> normalPositionList = new ArrayList<>();


    /**
     * 处理商品移仓数量改变事件
     *
     * @param controller 数量输入控制器
     * @param position   商品下标
     * @param text       改变的数量
     */
    private void onMoveNumChanged(EditTextController controller, int position, String text) {
        // A single "0" is kept. "05" becomes "5" with the cursor reset, and only one zero is
        // dropped per call, so "007" becomes "07". This branch leaves moveNum untouched.
        if (text.length() > 1 && text.startsWith("0")) {
            controller.setText(text.substring(1));
            controller.updateSelection();
        } else {
            MoveGoodsDto info = getGoodsList().get(position);
            // An empty field means nothing to move for this row.
            if (TextUtils.isEmpty(text)) {
                info.setMoveNum(0);
            } else {
                // Example: with stockNum 10, typing 12 shows a toast and resets both moveNum and
                // the field to 0, while typing 10 is accepted as is.
                if (NumberUtils2.parseInt(text) > info.getStockNum()) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.move_not_to_detail_num));
                    info.setMoveNum(0);
                    controller.setText("0");
                    controller.updateSelection();
                } else {
                    info.setMoveNum(NumberUtils2.parseInt(text));
                }
            }
        }
    }

    /**
     * 处理商品移仓件数改变事件
     *
     * @param controller 件数输入控制器
     * @param text       改变的件数
     */
    private void onRatioChanged(EditTextController controller, String text) {
        // Empty text leaves the quantity as it is, and a controller not in ratioControllers is
        // ignored. Example: unitRatio 12 and 3 pieces write "36"; a ratio of 2.5 with 3 pieces
        // gives 7.5, which the int cast truncates to "7".
        if (StringUtils.isNotEmpty(text)) {
            int index = ratioControllers.indexOf(controller);
            if (index >= 0) {
                MoveGoodsDto info = goodsList.get(index);
                double unitRatio = info.getUnitRatio();
                textControllers.get(index).setText(String.valueOf((int) (unitRatio * NumberUtils2.parseInt(text))));
            }
        }
    }

    /**
     * 显示的商品过期时间
     *
     * @param index 移仓商品index
     * @return 商品数据
     */
    public String getGoodsData(int index) {
        MoveGoodsDto info = getGoodsList().get(index);
        // The literal "0000-00-00" is returned as stored. Any other date is shifted only when
        // showProduct is on, otherwise the expire date is returned unchanged.
        if (!("0000-00-00".equals(info.getExpireDate())) && showProduct) {
            //若启用了产期校验，则将过期日期转换为生产日期显示。
            return DateShiftUtil.shiftDate(info.getExpireDate(), info.getValidityDays(), info.getValidityType(), false);
        }
        return info.getExpireDate();
    }

    public List<MoveGoodsDto> getGoodsList() {
        return goodsList;
    }

    public int getGoodsMask() {
        return goodsMask;
    }

    public String getGoodsMessage(MoveGoodsDto info) {
        // Same label rule as the error dialog: the GoodsInfoUtils format chosen by goodsMask, plus
        // the defect text for defective goods.
        return GoodsInfoUtils.getInfo(goodsMask, info.getGoodsName(), info.getShortName(), info.getGoodsNo(), info.getSpecNo(),
                info.getSpecName(), info.getSpecCode(), info.getBarcode()) + (info.isDefect() ? (" " + ResourceUtils.getString2(R.string.defect_text)) : "");
    }

    @Override
    protected void initState(Bundle bundle) {
        Erp3Application app = Erp3Application.getInstance();
        // The route must supply move_info_args with a position list, since its size is read
        // directly below.
        MoveGoodsVo moveGoodsVo = (MoveGoodsVo) bundle.getSerializable("move_info_args");
        setGoodsMask(app.getInt("goods_info", 18));

        setSpec(bundle.getBoolean("move_goods_is_spec", false));
        setShowPositionAvailableNum(app.getBoolean("goods_f_position_available_num", false));

        if (moveGoodsVo.getPositionList().size() > 0) {
            normalPositionList = moveGoodsVo.getPositionList();
        }

        warehouseId = app.getWarehouseId();
        setShowBatch(app.getBoolean("batch_key", false));
        setShowExpire(app.getBoolean("expire_key", false));
        setShowImage(app.getBoolean("show_image", true));
        setUseAssistUnit(app.getBoolean("use_assist_unit", false));
        setShowProduct(app.getBoolean("product_key", false));

        // Menu ids 1 to 4 are set in this order: move position, batch move, local print, cloud
        // print.
        menuItems.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.set_move_position)));
        menuItems.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.batch_move)));
        menuItems.add(new Scaffold.MenuItem(3, BaseViewModel.getStringRes(R.string.local_print)));
        menuItems.add(new Scaffold.MenuItem(4, BaseViewModel.getStringRes(R.string.cloud_print)));

        // The three per-row lists are rebuilt empty here, so after the loop each has exactly one
        // entry per goods row.
        textControllers = new ArrayList<>();
        ratioControllers = new ArrayList<>();
        shelveOptionsList = new ArrayList<>();

        setGoodsList(moveGoodsVo.getMoveGoodsList());


        for (int i = 0; i < getGoodsList().size(); i++) {
            EditTextController controller = new EditTextController();
            textControllers.add(controller);
            EditTextController ratioController = new EditTextController();
            ratioControllers.add(ratioController);
            ShelveOptions shelveOptions = new ShelveOptions();
            shelveOptionsList.add(shelveOptions);
            // Seeds the quantity input with the row's current moveNum. This happens before its
            // listener is attached on the next lines.
            controller.setText(String.valueOf(getGoodsList().get(i).getMoveNum()));
            // A copy of i for the lambda, because lambdas capture only effectively final locals.
            // The ratio listener needs no index because onRatioChanged looks it up from the
            // controller.
            final int position = i;
            controller.setTextListener(text -> onMoveNumChanged(controller, position, text));
            ratioController.setTextListener(text -> onRatioChanged(ratioController, text));

        }
        // Runs last, once every per-row list is filled.
        onRefreshPage();
    }

    @Bindable
    public boolean isBindPosition() {
        return bindPosition;
    }

    public boolean isShowBatch() {
        return showBatch;
    }

    public boolean isShowExpire() {
        return showExpire;
    }

    public boolean isShowImage() {
        return showImage;
    }

    @Bindable
    public boolean isShowPositionAvailableNum() {
        return showPositionAvailableNum;
    }

    public boolean isShowProduct() {
        return showProduct;
    }

    public boolean isSpec() {
        return isSpec;
    }

    public boolean isUseAssistUnit() {
        return mUseAssistUnit;
    }

    public void setBindPosition(boolean bindPosition) {
        // Only this setter and setShowPositionAvailableNum call notifyPropertyChanged, matching
        // the two @Bindable getters.
        this.bindPosition = bindPosition;
        notifyPropertyChanged(BR.bindPosition);
    }

    /**
     * The new list must stay index-aligned with textControllers, ratioControllers and
     * shelveOptionsList, because only initState builds those lists and their listeners.
     */
    public void setGoodsList(List<MoveGoodsDto> goodsList) {
        this.goodsList = goodsList;
    }

    public void setGoodsMask(int goodsInfo) {
        this.goodsMask = goodsInfo;
    }

    public void setMenuItems(List<Scaffold.MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setPositionTextController(EditTextController controller) {
        this.positionTextController = controller;
    }


    public void setRatioControllers(List<EditTextController> ratioControllers) {
        this.ratioControllers = ratioControllers;
    }

    public void setShelveOptionsList(List<ShelveOptions> list) {
        this.shelveOptionsList = list;
    }

    public void setShowBatch(boolean showBatch) {
        this.showBatch = showBatch;
    }

    public void setShowExpire(boolean showExpire) {
        this.showExpire = showExpire;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void setShowPositionAvailableNum(boolean showPositionAvailableNum) {
        this.showPositionAvailableNum = showPositionAvailableNum;
        notifyPropertyChanged(BR.showPositionAvailableNum);
    }

    public void setShowProduct(boolean showProduct) {
        this.showProduct = showProduct;
    }

    public void setSpec(boolean spec) {
        isSpec = spec;
    }

    public void setTextControllers(List<EditTextController> textControllers) {
        this.textControllers = textControllers;
    }

    public void setUseAssistUnit(boolean useAssistUnit) {
        this.mUseAssistUnit = useAssistUnit;
    }

    public void setWarehouseId(short warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public List<ShelveOptions> getShelveOptionsList() {
        return shelveOptionsList;
    }

    public EditTextController getPositionTextController() {
        return positionTextController;
    }

    public List<EditTextController> getTextControllers() {
        return textControllers;
    }

    public List<EditTextController> getRatioControllers() {
        return ratioControllers;
    }

    public List<Scaffold.MenuItem> getMenuItems() {
        return menuItems;
    }


    public int getZoneId() {
        return zoneId;
    }

    public int getPositionId() {
        return positionId;
    }

    public short getWarehouseId() {
        return warehouseId;
    }

    public List<QuickMoveGoodsPositionStockVo> getNormalPositionList() {
        return normalPositionList;
    }

    public void onRefreshPage() {
    }
}
