/*
 * Runs the pack-box print screen, where the user scans or types a goods barcode after choosing a
 * warehouse, a reference zone, a pack box and a print type. Each picker activity returns to
 * onActivityResult, which pushes the choice into PackBoxPrintViewModel and also saves it in app
 * config under pack_box_* keys, so the view model can restore it in onResume. A search runs in the
 * view model and reports back through two LiveData values. A single match opens
 * GoodsPackBoxActivity_ at once, while several matches show a picker dialog whose choice goes into
 * the same single-match LiveData. Choosing a new warehouse clears the stored zone and deletes
 * every locally cached Zone row.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_pack_box_print;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.databinding.FragmentPackBoxDbBinding;
import com.telvodor.erp3.dc.DCDBHelper;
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

public class PackBoxPrintVMFragment extends BaseVMFragment<PackBoxPrintViewModel, FragmentPackBoxDbBinding> {

    /**
     * Application-wide config store, used both to read saved selections and to persist new ones.
     */
    Erp3Application app = Erp3Application.getInstance();

    @Override
    protected int initView() {
        return R.layout.fragment_pack_box_db;
    }

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        // Search results arrive through these observers: a list of matches opens the choice
        // dialog, and a single goods item opens the boxing screen.
        mViewModel.getMultiGoodsListState().observe(this, this::showMultiGoodsDialog);

        mViewModel.getGoodsPackState().observe(this, this::goGoodsPackBoxingActivity);
    }

    @Override
    protected void initViewEvent(View view, @Nullable Bundle savedInstanceState) {
        setTitle(getString(R.string.box_print_f_box_print_title));
        setHasOptionsMenu(true);

        mBinding.btnSearch.setOnClickListener(v -> {
            // TextUtils.isEmpty also treats null as empty, so a blank field speaks a prompt
            // instead of starting a search.
            if (TextUtils.isEmpty(mViewModel.getInputBarcodeState().getValue())) {
                showAndSpeak(getString(R.string.scan_f_scan_goods_barcode));
                return;
            }

            // Goes through onDispatchBarcode so that typed and scanned barcodes follow one path
            // into the view model.
            onDispatchBarcode(mViewModel.getInputBarcodeState().getValue());
        });

        mBinding.tvStockinWarehouse.setOnClickListener(v -> SelectWarehouseActivity_
                .intent(this).persist(false).startForResult(Pref.REQUEST_SELECT_WAREHOUSE));

        mBinding.tvPrintType.setOnClickListener(v -> SelectPrintTypeActivity_
                .intent(this).startForResult(Pref.REQUEST_STOCK_PRINT_TYPE));

        mBinding.tvReferenceZone.setOnClickListener(v -> {
            // The warehouse id is read from config, where 0 means none has been chosen, so the
            // zone picker stays blocked until a warehouse has been selected and saved.
            short warehouseId = (short) app.getInt("pack_box_warehouse_id", 0);
            if (warehouseId == 0) {
                showMessage(getString(R.string.box_print_f_choose_warehouse));
                return;
            }
            SelectZoneActivity_.intent(this)
                    .warehouseId(warehouseId)
                    .zoneType((byte) 2)
                    .persist(false)
                    .startForResult(Pref.REQUEST_SELECT_ZONE);
        });

        mBinding.tvPackBox.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SelectPackBoxActivity_.class);
            // Request code 5 must match the case 5 branch in onActivityResult, or the chosen box
            // is ignored.
            startActivityForResult(intent, 5);
        });
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // The barcode is stored in LiveData first because searchGoods reads its input from there,
        // not from a parameter.
        mViewModel.getInputBarcodeState().setValue(barcode);
        mViewModel.searchGoods();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu.FIRST is the item id that onOptionsItemSelected matches to open the goods display
        // settings.
        menu.add(0, Menu.FIRST, 0, getString(R.string.goods_show_setting))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST:
                GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
        }
        // Returns true for every item, so all selections count as handled here.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5: {
                // A cancelled picker leaves both the view model and config unchanged, and data is
                // only read after RESULT_OK.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                int boxId = data.getIntExtra("box_id", 0);
                String boxName = data.getStringExtra("box_name");

                // The box id is sent with the next search, while the name drives the label; both
                // are saved so loadPackBox can restore them on resume.
                mViewModel.setBoxId(boxId);
                mViewModel.getPackBoxState().setValue(boxName);

                app.putConfig("pack_box_box_id", boxId);
                app.putConfig("pack_box_box_name", boxName);

                break;
            }

            case Pref.REQUEST_STOCK_PRINT_TYPE: {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                boolean is_blue_tooth = data.getBooleanExtra(PackBoxPrintViewModel.IS_BLUE_TOOTH, false);
                // One flag chooses both the label text and the printer path passed to the boxing
                // screen; it is saved so loadPrintSetting reads it back on resume.
                mViewModel.getPrintTypeState().setValue(getString(is_blue_tooth ? R.string.box_print_f_print_type_bluetooth : R.string.box_print_f_print_type_pc));
                mViewModel.setPrintByBluetooth(is_blue_tooth);

                app.putConfig("pack_box_print_by_bluetooth", is_blue_tooth);
                break;
            }

            case Pref.REQUEST_GOODS_SHOW_SETTING:
                break;

            case Pref.REQUEST_SELECT_ZONE: {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // Zone id and number are saved together, because loadZone discards a stored id
                // whose number is empty.
                int zoneId = data.getIntExtra("zone_id", 0);
                String zoneNo = data.getStringExtra("zone_no");

                mViewModel.setZoneId(zoneId);
                mViewModel.getReferencesZoneState().setValue(zoneNo);

                app.putConfig("pack_box_zone_id", zoneId);
                app.putConfig("pack_box_zone_NO", zoneNo);
                break;
            }

            case Pref.REQUEST_SELECT_WAREHOUSE: {
                // 选择入库仓库
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                short warehouseId = data.getShortExtra("warehouse_id", (short) 0);
                String warehouseName = data.getStringExtra("warehouse_name");

                // Example: after warehouse 3 is picked, config holds warehouse 3, zone 0 and zone
                // number "", so the loadZone call in onResume, which runs after this result, sets
                // the zone back to 0 and searches are refused until a zone is picked.
                app.putConfig("pack_box_warehouse_id", warehouseId);

                app.putConfig("pack_box_zone_id", 0);
                app.putConfig("pack_box_zone_NO", "");

                mViewModel.setWarehouseId(warehouseId);

                mViewModel.getStockInWarehouseState().setValue(warehouseName);
                mViewModel.getReferencesZoneState().setValue(getString(R.string.click_to_choose));

                // Removes every cached Zone row, so zones from the previous warehouse are not
                // offered again.
                SQLite.delete(Zone.class).execute();

                break;
            }
        }
    }

    private void showMultiGoodsDialog(List<GoodsPackInfo> goodsList) {
        // Display options for the dialog come from config, falling back to 18 and true when they
        // are unset.
        multiProductDialog = new ABarcodeMultiProductDialog(getContext(),
                null,
                app.getInt("goods_info", 18),
                app.getBoolean("show_image", true),
                goodsList,
                null);
        multiProductDialog.setOnClickListener(specId -> {
            // Maps the tapped spec id back to the first matching item, or to null if none matches.
            GoodsPackInfo currentGoods = StreamSupport.stream(goodsList).filter(goodsPackInfo -> goodsPackInfo.getSpecId() == specId).findFirst().orElse(null);
            // Posting to the single-goods state reuses the same navigation path as a search with
            // one match.
            mViewModel.getGoodsPackState().setValue(currentGoods);
        });
        multiProductDialog.show();
    }

    private void goGoodsPackBoxingActivity(GoodsPackInfo goodsPackInfo) {
        DCDBHelper.getInstants(getContext(), app).addOp("497");
        goodsPackInfo.setBoxCapacity(goodsPackInfo.getBoxCapacity());

        Intent intent = new Intent(getActivity(), GoodsPackBoxActivity_.class);
        // Warehouse, print mode and position come from the view model, so they reflect the latest
        // selections.
        intent.putExtra("warehouseId", mViewModel.getWarehouseId());
        intent.putExtra("goodsInfo", goodsPackInfo);
        intent.putExtra("useBluetoothPrinter", mViewModel.isPrintByBluetooth());
        intent.putExtra("positionId", mViewModel.getPositionId());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the config-backed zone, box and print settings each time the screen comes back
        // to the foreground, which picks up values saved in onActivityResult.
        mViewModel.loadZone();
        mViewModel.loadPackBox();
        mViewModel.loadPrintSetting();
    }
}
