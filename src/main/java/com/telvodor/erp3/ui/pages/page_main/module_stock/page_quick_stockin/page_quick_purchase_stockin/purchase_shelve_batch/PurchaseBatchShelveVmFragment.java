/*
 * Runs the batch shelving screen of quick purchase stock-in. A scanned barcode goes to either a
 * position lookup or a goods lookup, depending on which radio button is checked. The view model
 * pushes back the scan mode, provider lists and the shelve list through LiveData. Row callbacks
 * from the adapter (batch, date, quantity) edit the list item at a position. For batch and date
 * edits, mCurrentGoods holds the item being edited until the batch activity result or the date
 * dialog comes back. Submitting asks for confirmation before calling the view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.databinding.FragmentBatchPurchaseVmBinding;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateTimePickDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.BatchSelectVmDialogActivity;
import com.telvodor.erp3.utils.DateUtils;
import com.telvodor.erp3.utils.Logger;
import com.telvodor.erp3.utils.Pref;

import java.util.List;

import java8.util.stream.StreamSupport;

/*
vm 快速采购入库 批量上架页
 */
public class PurchaseBatchShelveVmFragment extends BaseVMFragment<PurchaseBatchShelveViewModel, FragmentBatchPurchaseVmBinding> {
    /**
     * Prefix for Logger messages from this screen.
     */
    public final String TAG = "PurchaseBatchShelveTag: ";

    //显示信息的设置 批次 有效期 图片 商品等
    public int mGoodsShowMask;
    public boolean mShowImage;
    public boolean mShowBatch;
    public boolean mShowExpire;

    //列表适配器
    PurchaseShelveListAdapter mAdapter;
    //选择供应商Dialog
    public AlertDialog mAlertDialog;
    //时间选择Dialog
    public DateTimePickDialog dateTimePicKDialog;
    //当前选中的商品
    private PurchaseGoodDetail mCurrentGoods;

    @Override
    protected int initView() {
        return R.layout.fragment_batch_purchase_vm;
    }

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        // Id 1 is the value matched by case 1 in onOptionsItemSelected.
        menu.add(Menu.NONE, 1, Menu.NONE, getStringRes(R.string.goods_show_setting))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Opens the display settings page with batch/expiry and image options; its result
                // arrives in onActivityResult under Pref.REQUEST_GOODS_SHOW_SETTING.
                GoodsShowSettingActivity_.intent(PurchaseBatchShelveVmFragment.this)
                        .showBatchExpire(true).showImage(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case R.id.action_done:
                submitList();
                break;
        }
        // Reports every item as handled, including ids matched by neither case.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Settings are reloaded on every result, whatever the request code, from the same keys and
        // defaults as initViewEvent.
        Erp3Application app = Erp3Application.getInstance();
        mGoodsShowMask = app.getInt("goods_info", 18);
        mShowImage = app.getBoolean("show_image", true);
        mShowBatch = app.getBoolean("batch_key", false);
        mShowExpire = app.getBoolean("expire_key", false);

        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                mAdapter.setGoodsSet(mGoodsShowMask, mShowImage, mShowBatch, mShowExpire);
                mAdapter.notifyDataSetChanged();
                break;
            // 52 is the request code used by setBatchInfo for batch selection.
            case 52:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                // batchId falls back to 0 when the extra is absent.
                String batchNo = data.getStringExtra("batchNo");
                int batchId = data.getIntExtra("batchId", 0);

                // Writes into the list item chosen in setBatchInfo, so a plain adapter refresh
                // shows the new batch.
                mCurrentGoods.setBatchId(batchId);
                mCurrentGoods.setBatchNo(batchNo);

                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    //判断是否有需要强制录入的
    public void submitList() {
        // The positive button submits with false only when no item carries unique codes; the
        // negative button submits with true without that check.
        alert(builder -> builder.setMessage(getStringRes(R.string.stockin_f_ask_commit_stockin_order))
                .setPositiveButton(getStringRes(R.string.stockin_f_commit_stockin_order), (dialog, which) -> {
                    // Looks for any item whose goodsUniqueList is non-empty; if one of three items
                    // has a list of size 2, the plain commit is stopped and a spoken message is
                    // shown instead.
                    PurchaseGoodDetail strongCode = StreamSupport.stream(mViewModel.getShelveListState().getValue())
                            .filter(goodDetail -> goodDetail.getGoodsUniqueList() != null && goodDetail.getGoodsUniqueList().size() > 0)
                            .findAny()
                            .orElse(null);
                    if (strongCode != null) {
                        showAndSpeak(getStringRes(R.string.stockin_f_strong_code_commit_examine));
                        return;
                    }

                    mViewModel.clickSubmit(false);
                })
                .setNegativeButton(getStringRes(R.string.submit_and_examine), (dialog, which) -> mViewModel.clickSubmit(true))
                .show());
    }

    @Override
    protected void initBindingEvent() {
        // Keeps the radio buttons in step with the view model's scan mode; onDispatchBarcode reads
        // the checked radio, not the LiveData.
        mViewModel.getScanPosState().observe(this, scanPos -> { //扫商品/扫库位状态 变化
            if (scanPos) {
                mBinding.rbScanPos.setChecked(true);
            } else {
                mBinding.rbScanGoods.setChecked(true);
            }
        });
        mViewModel.getProviderListState().observe(this, providerInfos -> showSelectProviderList(providerInfos));
        // Each new list toggles the empty view, replaces the adapter data and recalculates the
        // totals.
        mViewModel.getShelveListState().observe(this, goodsDetails -> {
            mBinding.emptyView.setVisibility(goodsDetails.isEmpty() ? View.VISIBLE : View.GONE);
            mAdapter.setDataSrc(goodsDetails);
            mAdapter.notifyDataSetChanged();

            setNumInfo();
        });
    }

    //点击事件
    public void changeDate(int pos, int type) {
        // Remembers the tapped item so changeDateInfo knows which goods to update.
        mCurrentGoods = mViewModel.getShelveListState().getValue().get(pos);
        showDateDialog(pos, type);
    }

    //展示时间选择Dialog
    private void showDateDialog(int pos, int type) {
        // A new dialog is built only when none is showing, so repeated taps do not stack dialogs;
        // type 0 starts from the production date, any other type from the expiry date.
        if (dateTimePicKDialog == null || !dateTimePicKDialog.isShowing()) {
            dateTimePicKDialog = new DateTimePickDialog(getActivity(), type == 0 ? mCurrentGoods.getProduceDate() : mCurrentGoods.getExpireDate());
            dateTimePicKDialog.dateTimePicKDialog();
            dateTimePicKDialog.setOnDateListener(date -> changeDateInfo(date, type));
        }
    }

    //选中生产日期/过期日期  变化后调用
    public void changeDateInfo(String date, int type) {
        // Rewrites the picked date text with two patterns from string resources: matches of the
        // first become hyphens, matches of the second are removed.
        date = date.replaceAll(getStringRes(R.string.datetime_change_regex_year_month), "-").replaceAll(getStringRes(R.string.datetime_change_regex_year_month_day), "");
        //记录商品有效期
        int validityDays = mCurrentGoods.getValidityDays();
        //根据类型设置数据
        if (type == 0) {
            // The other date is recomputed from the picked one and validityDays through
            // DateUtils.dataCom, with the flag true when starting from the production date and
            // false when starting from the expiry date.
            mCurrentGoods.setProduceDate(date);
            mCurrentGoods.setExpireDate(DateUtils.dataCom(date, validityDays, true));
        } else {
            mCurrentGoods.setExpireDate(date);
            mCurrentGoods.setProduceDate(DateUtils.dataCom(date, validityDays, false));
        }
        //刷新列表
        mAdapter.notifyDataSetChanged();
    }

    //修改商品的采购入库数量
    private void changeStockInNum(int pos, int num) {
        // The item is changed in place without a new LiveData emission, so the totals are
        // refreshed here directly.
        mViewModel.getShelveListState().getValue().get(pos).setStockinNum(num);
        setNumInfo();
    }

    @Override
    protected void initViewEvent(View view, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setTitle(getString(R.string.stockin_f_quick_purchase_stockin_tag));

        // Reads the values passed by the previous page; the arguments bundle must be present. The
        // provider name is taken from the "provider_no" key.
        boolean goodsDefect = getArguments().getBoolean("goods_defect");
        int providerId = getArguments().getInt("provider_id");
        String providerName = getArguments().getString("provider_no");
        String orderRemark = getArguments().getString("order_remark");
        boolean isZeroCost = getArguments().getBoolean("choose_type");
        //前置页参数传递
        mViewModel.setInitInfo(providerId, goodsDefect, orderRemark, isZeroCost, providerName);

        Erp3Application app = Erp3Application.getInstance();
        mGoodsShowMask = app.getInt("goods_info", 18);
        mShowImage = app.getBoolean("show_image", true);
        mShowBatch = app.getBoolean("batch_key", false);
        mShowExpire = app.getBoolean("expire_key", false);

        // Keeps an existing adapter when the view is rebuilt.
        if (mAdapter == null) {
            mAdapter = new PurchaseShelveListAdapter(getContext());
        }
        mAdapter.setGoodsSet(mGoodsShowMask, mShowImage, mShowBatch, mShowExpire);
        // Row taps and quantity edits in the adapter call back into these methods by position.
        mAdapter.setChangeBatchInfoListener(this::setBatchInfo);
        mAdapter.setChangeDateListener(this::changeDate);
        mAdapter.setChangeStockinNumListener(this::changeStockInNum);

        mBinding.rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvGoodsList.setAdapter(mAdapter);
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // Scans are ignored while the provider chooser is open.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        }

        boolean isScanPos = mBinding.rbScanPos.isChecked();
        if (isScanPos) {
            mViewModel.getPositionInfo(barcode);
        } else {
            mViewModel.getScanGoodsInfo(barcode);
        }
    }

    private void showSelectProviderList(List<ProviderInfo> providerInfos) {
        // A null provider list opens no dialog.
        if (providerInfos == null) {
            return;
        }
        mAlertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getStringRes(R.string.goods_f_select_supplier))
                .setAdapter(new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_list_item_1,
                        providerInfos), (dialog, which) -> {
                    Logger.log(TAG + "选择供应商id：" + providerInfos.get(which).getProviderId());
                    mViewModel.setProviderInfo(providerInfos.get(which));
                })
                .setOnDismissListener(dialog -> mAlertDialog = null)
                .create();

        mAlertDialog.show();
    }


    public void setNumInfo() {
        // Kind count is the list size; the total sums stockinNum, so items with 3 and 5 give 8.
        mBinding.goodsCount.setText(String.format(getStringRes(R.string.goods_f_kind_text), mViewModel.getShelveListState().getValue().size()));

        int total = 0;
        for (int i = 0; i < mViewModel.getShelveListState().getValue().size(); i++) {
            PurchaseGoodDetail goods = mViewModel.getShelveListState().getValue().get(i);
            total += goods.getStockinNum();
        }
        mBinding.numCount.setText(String.format(getStringRes(R.string.goods_f_total_num_text), total));
    }

    //批次号的选择与保存
    private void setBatchInfo(int pos) {
        mCurrentGoods = mViewModel.getShelveListState().getValue().get(pos);

        // Opens batch selection for the item's specId; the chosen batch returns in
        // onActivityResult under request code 52.
        Intent intent = new Intent(getContext(), BatchSelectVmDialogActivity.class);
        intent.putExtra("specId", mCurrentGoods.getSpecId());
        startActivityForResult(intent, 52);
    }
}
