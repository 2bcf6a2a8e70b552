/*
 * Screen for choosing a warehouse, reference zone, box type and print mode, then scanning a
 * position and a goods barcode to reach the box packing screen. Each picker is started for a
 * result, and onActivityResult writes the choice both to app config and to the view model.
 * onResume then reloads the zone, box and print mode from config. A scanned barcode goes to the
 * position search while the position field has focus, and to the goods search otherwise. The view
 * model's LiveData drives the multi-spec dialog, the jump to the pack screen and focus changes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_reprint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.databinding.FragmentBoxReprintDbBinding;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectWarehouseActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.activity.GoodsPackBoxActivity_;
import com.telvodor.erp3.ui.activity.SelectPackBoxActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.SelectPrintTypeActivity_;
import com.telvodor.erp3.utils.Pref;

import java.util.List;

import java8.util.stream.StreamSupport;

public class PackBoxReprintVmFragment extends BaseVMFragment<PackBoxReprintViewModel, FragmentBoxReprintDbBinding> {

    Erp3Application app = Erp3Application.getInstance();

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_box_reprint_db;
    }

    /**
     * The observers are bound to the fragment's lifecycle, so they deliver only while it is
     * active.
     */
    @Override
    protected void initBindingEvent() {
        // 订阅多商品数据
        mViewModel.getMultiGoodsListState().observe(this, goodsPackInfos -> {
            showMultiGoodsDialog(goodsPackInfos);
        });

        // 跳转装箱界面
        mViewModel.getPackGoodsState().observe(this, goodsPackInfo -> {
            goPackBoxActivity(goodsPackInfo);
        });

        // 请求编辑框获取焦点
        mViewModel.getInformPositionFocusState().observe(this, it -> {
            // Null and 0 values are ignored, so only a refresh from the view model moves focus.
            if (it != null && it != 0) {
                mBinding.ceBoxPosition.requestFocus();
            }
        });

        // 请求编辑框获取焦点
        mViewModel.getInformGoodsBarcodeFocusState().observe(this, it -> {
            if (it != null && it != 0) {
                mBinding.edBarcode.requestFocus();
            }
        });
    }

    @Override
    protected void initViewEvent(View view, @Nullable Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        setTitle(getString(R.string.box_print_f_box_no_reprint));
        // 绑定点击事件
        mBinding.ceBoxPosition.requestFocus();
        // 搜索按钮
        mBinding.btnSearch.setOnClickListener((v) -> mViewModel.searchGoods());

        // 选择待入库仓库
        mBinding.tvStockinWarehouse.setOnClickListener((v) -> {
            SelectWarehouseActivity_.intent(this).persist(false).startForResult(Pref.REQUEST_SELECT_WAREHOUSE);
        });

        // 选择打印方式
        mBinding.tvPrintType.setOnClickListener((v)-> SelectPrintTypeActivity_.intent(this).startForResult(Pref.REQUEST_STOCK_PRINT_TYPE));

        // 选择参考库位
        mBinding.tvReferenceZone.setOnClickListener(v -> {
            // The zone picker needs a warehouse. The id is read from config, where 0 means none
            // has been chosen.
            short warehouseId = (short) app.getInt("pack_box_warehouse_id", 0);
            if (warehouseId == 0) {
                showAndSpeak(getString(R.string.box_print_f_choose_warehouse));
                return;
            }
            SelectZoneActivity_.intent(this)
                               .warehouseId(warehouseId)
                               .zoneType((byte) 2)
                               .persist(false)
                               .startForResult(Pref.REQUEST_SELECT_ZONE);
        });

        // 选择箱型
        mBinding.tvPackBox.setOnClickListener((v) -> {
            // Request code 5 matches the literal case in onActivityResult.
            Intent intent = new Intent(getActivity(), SelectPackBoxActivity_.class);
            startActivityForResult(intent, 5);
        });
    }

    /**
     * Focus decides the route. After a successful position lookup focus moves to the barcode
     * field, so the next scan is treated as goods.
     */
    @Override
    public void onDispatchBarcode(String code) {
        if (mBinding.ceBoxPosition.hasFocus()) {
            mViewModel.getInputPositionState().setValue(code);
            mViewModel.searchPosition();
        } else {
            mViewModel.getInputGoodsBarcodeState().setValue(code);
            mViewModel.searchGoods();
        }
    }

    // ---------------------------------------goods_show_setting-------------------------------------

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is the id onOptionsItemSelected checks for.
        MenuItem item = menu.add(0, 1, 0, getString(R.string.goods_show_setting));
        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    /**
     * 展示类型 多规格弹窗
     */
    private void showMultiGoodsDialog(List<GoodsPackInfo> goodsPackInfos) {
        // The dialog's display options are read from app config.
        multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this,
                app.getInt("goods_info", 18),
                app.getBoolean("show_image", true),
                goodsPackInfos,null);

        // The first entry with the chosen spec id is posted to the pack-goods LiveData, and its
        // observer opens the pack screen.
        multiProductDialog.setOnClickListener(specId -> {
            GoodsPackInfo info = StreamSupport.stream(goodsPackInfos)
                    .filter(goodsInfo -> goodsInfo.getSpecId() == specId)
                    .findFirst().orElse(null);
            mViewModel.getPackGoodsState().setValue(info);
        });
        multiProductDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(this)
                    .showImage(true)
                    .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        // Returns true for every item, so each selection counts as handled.
        return true;
    }

    // --------------------------------------gotoPackBox---------------------------------------------------

    /**
     * 跳转装箱界面
     */
    private void goPackBoxActivity(GoodsPackInfo goodsInfo) {
        goodsInfo.setBoxCapacity(goodsInfo.getBoxCapacity());
        // Sends the chosen goods along with the current warehouse id, print mode and scanned
        // position id.
        Intent intent = new Intent(getActivity(), GoodsPackBoxActivity_.class);
        intent.putExtra("warehouseId", mViewModel.getWarehouseId());
        intent.putExtra("goodsInfo", goodsInfo);
        intent.putExtra("useBluetoothPrinter",  mViewModel.isPrintByBluetooth());
        intent.putExtra("positionId", mViewModel.getPositionId());
        startActivity(intent);
    }

    /**
     * The warehouse is not reloaded here. Zone, box and print mode are read again from config, so
     * values saved in onActivityResult appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        mViewModel.loadZone();
        mViewModel.loadPackBox();
        mViewModel.loadPrintSetting();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case Pref.REQUEST_SELECT_WAREHOUSE:
                short warehouseId = data.getShortExtra("warehouse_id", (short) 0);
                String warehouseName = data.getStringExtra("warehouse_name");

                // A new warehouse clears the saved zone id and number. The loadZone call in
                // onResume then finds no zone and sets mZoneId to 0.
                app.putConfig("pack_box_warehouse_id", warehouseId);
                app.putConfig("pack_box_zone_id", 0);
                app.putConfig("pack_box_zone_NO", "");

                mViewModel.setWarehouseId(warehouseId);
                mViewModel.getStockInWarehouseState().setValue(warehouseName);
                mViewModel.getReferenceZoneState().setValue(getString(R.string.click_to_choose));
                // Also deletes every locally stored Zone row.
                SQLite.delete(Zone.class).execute();
                //清除已保存的库位数据
                break;
            case Pref.REQUEST_SELECT_ZONE:
                int zoneId = data.getIntExtra("zone_id", 0);
                String zoneNo = data.getStringExtra("zone_no");
                mViewModel.setZoneId(zoneId);
                // Saved to config so that loadZone in onResume reads back the same id and number.
                app.putConfig("pack_box_zone_id", zoneId);
                app.putConfig("pack_box_zone_NO", zoneNo);
                mViewModel.getReferenceZoneState().setValue(zoneNo);
                break;
            // 5 is the request code used for the box-type picker.
            case 5:
                int boxId = data.getIntExtra("box_id", 0);
                String boxName = data.getStringExtra("box_name");
                mViewModel.setBoxId(boxId);
                app.putConfig("pack_box_box_id", boxId);
                app.putConfig("pack_box_box_name", boxName);
                mViewModel.getPackBoxState().setValue(boxName);
                break;
            case Pref.REQUEST_STOCK_PRINT_TYPE:
                boolean isBlueTooth = data.getBooleanExtra(PackBoxReprintViewModel.IS_BLUE_TOOTH, false);
                mViewModel.getPrintTypeState().setValue(isBlueTooth ?
                        getString(R.string.box_print_f_print_type_bluetooth) :
                        getString(R.string.box_print_f_print_type_pc));

                // Saved to config so that loadPrintSetting in onResume restores the same mode.
                app.putConfig("pack_box_print_by_bluetooth", isBlueTooth);
                mViewModel.setPrintByBluetooth(isBlueTooth);
                break;
            default:
                break;
        }
    }
}
