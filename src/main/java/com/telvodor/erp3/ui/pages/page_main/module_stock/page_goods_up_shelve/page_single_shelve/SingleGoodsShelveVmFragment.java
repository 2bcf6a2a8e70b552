/*
 * Drives a single-item shelving screen by observing the view model's LiveData, updating views from
 * each change, and feeding spinner, dialog and button input back into the view model. A scanned
 * spec arrives through specInfo, and applySpec filters its stock details to the chosen source
 * position. It then shows the single match, asks for a batch, or announces that nothing can be
 * shelved. The chosen stock row supplies the available count plus the batch and expiry copied onto
 * the spec. confirmShelve checks position and quantity, may build capacity options, and calls
 * submitShelve after confirmation; a null spec, from success or refresh, resets the form.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.databinding.FragmentVmSingleGoodsShelveBinding;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class SingleGoodsShelveVmFragment extends BaseVMFragment<SingleGoodsShelveViewModel, FragmentVmSingleGoodsShelveBinding> {
    private SingleGoodsShelveRVListAdapter listAdapter;
    private StockSpecInfo currentSpec;

    @Override
    protected int initView() {
        return R.layout.fragment_vm_single_goods_shelve;
    }

    @Override
    protected void setupViews() {
        // 绑定viewmodel里的数据
        viewModel.getZones().observe(this, this::bindZoneAdapter);
        viewModel.getZone().observe(this, this::selectZoneInSpinner);
        viewModel.getSpecList().observe(this, this::onSpecListChanged);
        viewModel.getPosition().observe(this, this::onPositionChanged);
        viewModel.getSpecInfo().observe(this, this::onSpecChanged);
        viewModel.getDetails2().observe(this, this::onDetailsChanged);
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.fragment_title_goods_shelve));
        viewModel.fetchZones();

        // 初始化列表
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.rvStockDetails.setLayoutManager(manager);
        listAdapter = new SingleGoodsShelveRVListAdapter(getContext());
        binding.rvStockDetails.setAdapter(listAdapter);

        binding.etPositionNo.setOnFocusChangeListener(this::onPositionFocusChanged);

        binding.btnShelve.setOnClickListener(this::onShelveClick);

        // Runs before setupSpinnerListeners, so it writes the remembered source into sourceType
        // itself rather than relying on the selection listener.
        loadSourcePosition();

        setupSpinnerListeners();
    }

    @Override
    protected void beforeBinding() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == Pref.REQUEST_GOODS_SHOW_SETTING) {
            onGoodsShowSet();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.stock_shelve, menu);
        // Item id 1 is matched in onOptionsItemSelected to open the display-settings screen.
        menu.add(0, 1, 0, getStringRes(R.string.show_more_goods_info_set)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }


    /**
     * Rebuilds the goods text, image and batch/expiry rows from currentSpec with the current
     * display preferences, and does nothing before a spec is loaded; it also runs when the
     * settings screen returns OK.
     */
    void onGoodsShowSet() {
        if (currentSpec == null) return;
        binding.tvGoodsInfo.setText(GoodsInfoUtils.getInfo(
                viewModel.getGoodsInfoSize().getValue(),
                currentSpec.getGoodsName(), currentSpec.getShortName(),
                currentSpec.getGoodsNo(), currentSpec.getSpecNo(),
                currentSpec.getSpecName(), currentSpec.getSpecCode(), currentSpec.getBarcode()));
        if (viewModel.getShowImage().getValue()) {
            binding.ivGoodsImage.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageLegacy(getContext(), currentSpec.getImgUrl(), binding.ivGoodsImage, this, null);
        } else {
            binding.ivGoodsImage.setVisibility(View.GONE);
        }
        showBatchAndExpire(currentSpec);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_
                    .intent(this)
                    .showBatchExpire(true)
                    .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        } else if (item.getItemId() == R.id.shelve_refresh) {
            refreshView();
        }
        return true;
    }

    private void showBatchAndExpire(StockSpecInfo spec) {
        // Packs the two preferences into bits, bit 0 for batch and bit 1 for expiry: both on gives
        // 3, expiry alone gives 2.
        int xx = (Erp3Application.instance.getBoolean("batch_key", false) ? 1 : 0)
                | (Erp3Application.instance.getBoolean("expire_key", false) ? 1 << 1 : 0);
        if ((xx & 1) != 0) {
            binding.llBatch.setVisibility(View.VISIBLE);
            binding.tvBatchNo.setText(spec.getBatchNo());
        } else {
            binding.llBatch.setVisibility(View.GONE);
        }
        if ((xx & 2) != 0) {
            binding.llExpire.setVisibility(View.VISIBLE);
            binding.tvExpireDate.setText(spec.getExpireDate());
        } else {
            binding.llExpire.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the form for one chosen stock row. Order matters: getFromPositionStock copies the
     * row's batch and expiry onto the spec before onGoodsShowSet reads them from currentSpec, the
     * same object held in specInfo.
     */
    private void setShelveGoodsInfo(StockDetail stock) {
        binding.llGoodsInfo.setVisibility(View.VISIBLE);
        binding.btnShelve.setVisibility(View.VISIBLE);
        binding.tvScanHint.setVisibility(View.GONE);

        // Refreshes the zone-filtered stock list for this spec.
        viewModel.updateDetails();
        binding.etPositionNo.requestFocus();
        getFromPositionStock(stock);
        onGoodsShowSet();
    }

    /**
     * The count shown here later serves as the upper bound in confirmShelve; batch id, number and
     * expiry are stamped onto the spec so submitShelve sends them.
     */
    private void getFromPositionStock(StockDetail stockDetail) {
        binding.tvStockNum.setText(String.valueOf(stockDetail.getStockNum()));
        viewModel.getSpecInfo().getValue().setBatchId(stockDetail.getBatchId());
        viewModel.getSpecInfo().getValue().setBatchNo(stockDetail.getBatchNo());
        viewModel.getSpecInfo().getValue().setExpireDate(stockDetail.getExpireDate());
    }

    private void loadSourcePosition() {
        List<String> sources = new ArrayList<>();
        sources.add(getStringRes(R.string.purchase_and_instock));
        sources.add(getStringRes(R.string.distribution_and_instock));
        sources.add(getStringRes(R.string.in_stock));
        sources.add(getStringRes(R.string.sluggish_out_stock));
        sources.add(getStringRes(R.string.adjust_out_stock));
        sources.add(getStringRes(R.string.receive_sales_return));
        // The sales-inspect source is listed only while stockin_sales_inspect is false, so the
        // list holds 6 or 7 entries.
        if(!Erp3Application.instance.getBooleanParsed("stockin_sales_inspect", false)){
            sources.add(getStringRes(R.string.sales_inspect));
        }
        binding.spSource.setAdapter(new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_list_item_1, sources));
        int rememberSourcePosition = KVCache.init(getContext())
                .getIntWithDefault("stockin_type", 0);
        // A remembered index past the end falls back to 0; e.g. index 6, saved while 7 entries
        // were shown, becomes 0 when only 6 are shown.
        if (rememberSourcePosition >= sources.size()) {
            rememberSourcePosition = 0;
        }
        binding.spSource.setSelection(rememberSourcePosition);
        viewModel.getSourceType().setValue(rememberSourcePosition);
    }

    private void bindZoneAdapter(List data) {
        binding.spZone.setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, data));
    }

    private void selectZoneInSpinner(NewZone newZone) {
        // zone is set from elements of the zones list, so indexOf can locate it there.
        binding.spZone.setSelection(viewModel.getZones().getValue().indexOf(newZone));
    }

    private void onSpecListChanged(List data) {
        showSpecChooser(data);
    }

    private void onPositionChanged(PositionCapacityInfo data) {
        showPosition(data);
    }

    private void onSpecChanged(StockSpecInfo data) {
        applySpec(data, false);
    }

    private void onDetailsChanged(List data) {
        listAdapter.setDataSrc(data);
        listAdapter.notifyDataSetChanged();
    }

    private void onPositionFocusChanged(View view, boolean focused) {
        viewModel.getPositionFocused().setValue(focused);
    }

    private void onShelveClick(View view) {
        confirmShelve();
    }

    /**
     * Not cancelable, so the dialog closes only through a batch choice, which onBatchChosen
     * handles.
     */
    private Dialog createBatchDialog(List<ShelveGoodsDetail> data) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getStringRes(R.string.choose_batch_dialog_title))
                .setAdapter(new ChooseBatchGoodsAdapter(data,
                        getActivity(),
                        viewModel.getGoodsInfoSize().getValue(),
                        true, this), (dialogInterface, i) -> {
                    onBatchChosen(data, dialogInterface, i);
                })
                .setCancelable(false)
                .create();
    }

    private void onShelveConfirmed(ShelveOptions options, Boolean confirmed) {
        if (confirmed) {
            viewModel.submitShelve(options);
        }
    }

    /**
     * Turns the picked row back into a StockDetail by property copy; a row with zero stock is
     * announced and the screen is reset instead of shown.
     */
    private void onBatchChosen(List<ShelveGoodsDetail> data, DialogInterface dialog, int which) {
        dismissDialog();
        StockDetail stockDetail = new StockDetail();
        ObjectConverter.copyProperties(data.get(which), stockDetail);
        if (stockDetail.getStockNum() == 0) {
            showAndSpeak(getString(R.string.alert_out_of_stock));
            refreshView();
            return;
        }
        setShelveGoodsInfo(stockDetail);
    }

    /**
     * which is the id passed by the chooser's select listener and is matched against specId; no
     * match yields null, which applySpec treats as a reset.
     */
    private void onSpecChosen(List<StockSpecInfo> data, int which) {
        StockSpecInfo info = StreamSupport.stream(data)
                .filter(v -> v.getSpecId() == which)
                .findFirst()
                .orElse(null);
        viewModel.getSpecInfo().setValue(info);
    }

    private boolean isFromSourcePosition(StockDetail detail) {
        // A detail is usable only if it sits at the position id mapped from the current source
        // type.
        return detail.getPositionId() == viewModel.getSourcePositionId();
    }

    /**
     * Setting specInfo to null makes onSpecChanged call applySpec(null), which stores null in
     * currentSpec and runs this method again. That second pass skips the setValue because
     * currentSpec is now null, so the recursion ends there.
     */
    private void refreshView() {
        if (currentSpec != null) {
            viewModel.getSpecInfo().setValue(null);
        }
        binding.llGoodsInfo.setVisibility(View.GONE);
        binding.btnShelve.setVisibility(View.GONE);
        binding.tvScanHint.setVisibility(View.VISIBLE);
        binding.cbSavePosition.setVisibility(View.GONE);
        binding.llExtraInfo.setVisibility(View.GONE);
        binding.llExtraOptions.setVisibility(View.GONE);

        viewModel.getPosition().setValue(null);

        binding.etPositionNo.setText("");
        binding.etShelveNum.setText("");
        binding.etContainNum.setText("");
        viewModel.clearFilterCache();
    }

    private void setupSpinnerListeners() {
        binding.spSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.getSourceType().setValue(position);
                // The index is saved for loadSourcePosition. A loaded spec is re-run with
                // sourceChanged true, so it is filtered again for the new source instead of only
                // having its fields refilled.
                KVCache.init(getContext()).put("stockin_type", position);
                if (currentSpec != null) {
                    applySpec(currentSpec, true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.spZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.selectZone(position);
                // updateDetails reads the spec from specInfo, so it runs only once a spec is
                // loaded.
                if (currentSpec != null) {
                    viewModel.updateDetails();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void showSpecChooser(List<StockSpecInfo> specList) {
        dialogManager = new BarcodeMultiProductDialog(getContext(),
                viewModel.getGoodsInfoSize().getValue(),
                viewModel.getShowImage().getValue(),
                specList);
        // The chooser reports an id that onSpecChosen matches against specId.
        dialogManager.setSelectListener(id -> onSpecChosen(specList, id));
        dialogManager.show2();
    }

    private void showPosition(PositionCapacityInfo data) {
        if (data == null) {
            return;
        }
        // The save-position box is offered only for zones of type 2 and starts unchecked either
        // way, so capacity options go out only after an explicit check.
        if (viewModel.getZone().getValue().getType() == 2) {
            binding.cbSavePosition.setVisibility(View.VISIBLE);
            binding.cbSavePosition.setChecked(false);
        } else {
            binding.cbSavePosition.setChecked(false);
            binding.cbSavePosition.setVisibility(View.GONE);
        }
        binding.etMinCapacity.setText(String.valueOf(data.getMinCapacity()));
        binding.etMaxCapacity.setText(String.valueOf(data.getMaxCapacity()));
        binding.etPositionNo.setText(data.getPositionNo());
        // Once a position is shown, focus moves on to the quantity field.
        binding.etShelveNum.setFocusable(true);
        binding.etShelveNum.requestFocus();
    }

    
    private void applySpec(StockSpecInfo spec, boolean sourceChanged) {

        // Three cases. A null spec resets the form. The same spec id without a source change only
        // refills the quantity fields. Anything else re-filters the details for the source
        // position.
        if (spec == null) {
            currentSpec = spec;
            refreshView();
        } else if (!sourceChanged && currentSpec != null
                && currentSpec.getSpecId() == spec.getSpecId()) {
// 刷新
            fillFromSpec();
        } else {
            currentSpec = spec;
            List<StockDetail> fs = StreamSupport.stream(spec.getDetails())
                    .filter(this::isFromSourcePosition)
                    .collect(Collectors.toList());
            // More than one row at the source position means several batches, e.g. rows with batch
            // ids 5 and 9 give a two-entry chooser. Each entry copies the spec, then overrides
            // batch, expiry and counts from its row, with num preset to the full stock.
            if (fs.size() > 1) {
                // 弹出窗口选择批次
                List<ShelveGoodsDetail> data = new ArrayList<>();
                ShelveGoodsDetail shelveGoodsDetail;
                for (StockDetail stock : fs) {
                    shelveGoodsDetail = new ShelveGoodsDetail();
                    ObjectConverter.copyProperties(spec, shelveGoodsDetail);
                    shelveGoodsDetail.setBatchId(stock.getBatchId());
                    shelveGoodsDetail.setBatchNo(stock.getBatchNo());
                    shelveGoodsDetail.setExpireDate(stock.getExpireDate());
                    shelveGoodsDetail.setStockNum(stock.getStockNum());
                    shelveGoodsDetail.setNum(stock.getStockNum());
                    data.add(shelveGoodsDetail);
                }
                showGoodsChooseBatchDialog(data);
            } else if (fs.size() == 1) {
                setShelveGoodsInfo(fs.get(0));
            } else {
                // 无可上架库存
                showAndSpeak("无可上架库存");
            }

        }
    }

    private void showGoodsChooseBatchDialog(List<ShelveGoodsDetail> data) {
        showDialog(() -> createBatchDialog(data));
    }

    private void fillFromSpec() {
        binding.etContainNum.setVisibility(View.GONE);
        binding.etShelveNum.setFocusable(true);
        binding.etShelveNum.requestFocus();
        binding.etShelveNum.setText(String.valueOf(currentSpec.getShelveNum()));
        // scanType 1 also shows the contain count and gives it focus; otherwise focus stays on the
        // quantity field.
        if (currentSpec.getScanType() == 1) {
            binding.etContainNum.setVisibility(View.VISIBLE);
            binding.etContainNum.setText(String.valueOf(currentSpec.getContainNum()));
            binding.etContainNum.requestFocus();
        } else {
            binding.etContainNum.setVisibility(View.GONE);
            binding.etShelveNum.requestFocus();
        }
    }

    public void confirmShelve() {
        // A missing position counts as position id 0. Checks run in order: position id 0, then a zero
        // shelveNum with an empty field, then a shelveNum above the count shown in tvStockNum.
        if (viewModel.getPosition().getValue() == null
                || viewModel.getPosition().getValue().getPositionId() == 0) {
            showAndSpeak(getStringRes(R.string.position_not_exist));
        } else if (currentSpec.getShelveNum() == 0
                && TextUtils.isEmpty(binding.etShelveNum.getText())) {
            showAndSpeak(getStringRes(R.string.require_shelve_num));
        } else if (currentSpec.getShelveNum() > NumberUtils2.parseInt(binding.tvStockNum.getText())) {
            // 商品可上架数 —— 商品上架框中的 “可上架数量”。
            showAndSpeak(getStringRes(R.string.shelve_over_max_num));
        } else {
            // Options stay null unless the save-position box is checked; then mode 1 is sent with
            // the capacities parsed from the min and max fields.
            ShelveOptions options = null;
            if (binding.cbSavePosition.isChecked()) {
                options = new ShelveOptions();
                options.setSaveGoodsPositionMode((byte) 1);
                int max = NumberUtils2.parseInt(binding.etMaxCapacity.getText());
                int min = NumberUtils2.parseInt(binding.etMinCapacity.getText());
                options.setMaxCapacity(max);
                options.setMinCapacity(min);
            }
            // Copied into an effectively final local so the confirmation lambda can capture it.
            ShelveOptions finalOptions = options;
            alert(getStringRes(R.string.confirm_goods_shelve), true,
                    confirmed -> onShelveConfirmed(finalOptions, confirmed));
        }
    }
}
