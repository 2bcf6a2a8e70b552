/*
 * Weight-maintenance page that wires the layout to GoodsWeightViewModel. Buttons submit the
 * weight, look up a typed barcode and open the scale search, and a checkbox switches between scale
 * reading and manual entry, saving the choice. It observes the view model's multi-match list,
 * which opens a picker whose choice becomes the current goods, and the current goods itself, which
 * shows or hides the info panel. The display mask decides which info rows appear and is reread
 * when the display settings screen returns. The scale manager is closed on a confirmed exit and on
 * destroy.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.databinding.FragmentVmGoodsWeightBinding;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.GoodsWeightSettingFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.GoodsWeightSettingFragment_;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

/**
 * 商品重量维护
 */
public class GoodsWeightVmFragment extends BaseVMFragment<GoodsWeightViewModel, FragmentVmGoodsWeightBinding> {


    @Override
    protected int initView() {
        return R.layout.fragment_vm_goods_weight;
    }

    @Override
    public void initViewEvent(View view, @Nullable Bundle savedInstanceState) {
        // 显示菜单项
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.weight_f_goods_weight_title));

        mBinding.btnNextGoods.setOnClickListener(this::submitGoodsWeight);
        mBinding.btnSearch.setOnClickListener(this::searchGoods);
        mBinding.tvWeightEquipment.setOnClickListener(this::connectionScales);
        mBinding.ckReadSacale.setOnCheckedChangeListener((buttonView,isChecked)->this.isReadSacale(buttonView, isChecked));
        // The goods panel stays hidden until a goods is selected.
        mBinding.llGoodsInfo.setVisibility(View.GONE);
        // Restores the saved mode, defaulting to scale reading. setChecked fires the listener only
        // when the state changes, so the view model is also told directly so that its manager
        // matches the mode.
        boolean isRead = Erp3Application.app.getBoolean("goods_weight_read_scale",true);
        mBinding.ckReadSacale.setChecked(isRead);
        mViewModel.isReadScale(isRead);
    }

    @Override
    protected void setVMData() {
        mBinding.setGoodsWeight(mViewModel);
    }

    /**
     * 数据绑定初始化观察事件
     * 商品详细信息
     */
    @Override
    protected void initBindingEvent() {
        mViewModel.getShowGoodsListState().observe(this, goodsInfos -> showGoodsListDialog(goodsInfos));
        mViewModel.getCurrentGoodsState().observe(this,goodsInfo -> refreshGoods(goodsInfo));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item ids 1 and 2 are the ones onOptionsItemSelected switches on; both stay in the
        // overflow menu.
        MenuItem option = menu.add(Menu.NONE, 1, Menu.NONE, getStringRes(R.string.goods_show_setting));
        option.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItem scaleSetting = menu.add(Menu.NONE, 2, Menu.NONE,getStringRes(R.string.weight_f_escale_setting));
        scaleSetting.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Request code 37 is matched in onActivityResult, which redraws the goods info
                // with the new display mask.
                GoodsShowSettingActivity_.intent(this).startForResult(37);
                break;
            case 2:
                GoodsWeightSettingFragment fragment = GoodsWeightSettingFragment_.builder().build();
                getContainer().replaceFragment(fragment);
                break;
            default:
                break;
        }
        // Returns true for every item, unknown ids included, so each selection counts as handled.
        return true;
    }

    /**
     * 连接电子秤
     */
    public void connectionScales(View view){
        // Uses the manager held by the view model, which exists only while scale reading is on,
        // because getManager clears it otherwise.
        mViewModel.getManager().getValue().showSearchDeviceDialog(getContext());
    }

    /**
     * 提交商品重量
     */
    public void submitGoodsWeight(View view) {
        mViewModel.submitGoodsWeight();
    }

    /**
     * 扫描商品
     */
    public void searchGoods(View view) {
        // Empty input is ignored. Otherwise the typed barcode goes through onDispatchBarcode, the
        // same entry this fragment overrides for dispatched barcodes.
        if(TextUtils.isEmpty(mBinding.tvGoodsBarcode.getText())){
            return;
        }
        hideKeyboard();
        onDispatchBarcode(String.valueOf(mBinding.tvGoodsBarcode.getText()));
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        mViewModel.onScanGoods(barcode);
    }

    /**
     * 是否读取电子秤
     * @param isReadSacale
     */
    public void isReadSacale(View v,boolean isReadSacale){
        Erp3Application.app.putConfig("goods_weight_read_scale",isReadSacale);
        mViewModel.isReadScale(isReadSacale);
        // In scale mode the weight field cannot take focus, so its value comes from readings.
        // Manual mode makes it focusable and focuses it for typing. The connection row is shown
        // only in scale mode.
        if(isReadSacale){
            mBinding.llConnectInfo.setVisibility(View.VISIBLE);
            mBinding.tvGoodsWeight.setFocusable(false);
        }else{
            mBinding.llConnectInfo.setVisibility(View.GONE);
            mBinding.tvGoodsWeight.setFocusable(true);
            mBinding.tvGoodsWeight.setFocusableInTouchMode(true);
            mBinding.tvGoodsWeight.requestFocus();

        }
    }

    /**
     * 显示多商品选择对话框
     *
     * @param list 商品列表
     */
    private void showGoodsListDialog(List<GoodsInfo> list) {
        // Null arrives after this method clears the state below, and whenever no list is waiting.
        if (list == null) {
            return;
        }
        multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this,
            mViewModel.getGoodsShowMask().getValue(),
            mViewModel.getGoodsShowImage().getValue(),
            list, null);
        // Picks the goods whose spec id equals the chosen id; if none matches, a new empty
        // GoodsInfo is set as current.
        multiProductDialog.setOnClickListener(spec_id ->
            mViewModel.setCurrentGoodsState(StreamSupport
                .stream(list)
                .filter(goods -> goods.getSpecId() == spec_id)
                .findFirst().orElse(new GoodsInfo())));

        // Clearing the list after showing the dialog stops LiveData from delivering the same list
        // again and reopening the dialog when an observer is attached again.
        multiProductDialog.show();
        // 商品对话框列表需要设置为空
        mViewModel.getShowGoodsListState().setValue(null);
    }

    int status = 0;
    /**
     * 刷新商品信息
     * @param goodsInfo
     */
    private void refreshGoods(GoodsInfo goodsInfo){

        // A null goods, e.g. after a successful submit or a failed lookup, hides the panel.
        if(goodsInfo == null){
            mBinding.llGoodsInfo.setVisibility(View.GONE);
            return;
        }
        // Spec id 0 is treated as no real goods: an op code is recorded through DCDBHelper, the
        // panel is hidden and the barcode input is cleared. Any other id increments status and
        // draws the info.
        if(goodsInfo.getSpecId()==0){
            DCDBHelper.getInstants(getContext(),Erp3Application.app).addOp("532");
            mBinding.llGoodsInfo.setVisibility(View.GONE);
            mBinding.tvGoodsBarcode.setText("");
        }else {
            status+=1;
            showGoodsInfo(goodsInfo);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Leaves only after confirmation. When the checkbox is in scale mode the scale manager is
        // closed first, then the fragment is popped if a container is attached.
        alert(getStringRes(R.string.exit_query), true, confirmed -> {
            if (confirmed) {
                if(mBinding.ckReadSacale.isChecked()){
                    mViewModel.getManager().getValue().close();
                }
                FragmentContainerActivity container = getContainer();
                if (container != null) {
                    container.popupFragment();
                }
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        // getManager first makes the manager match the read flag, closing and clearing it when
        // reading is off, so this close only covers a manager still held in scale mode.
        if(mViewModel.getManager().getValue() != null){
            mViewModel.getManager().getValue().close();
        }
        super.onDestroy();
    }

    public void showGoodsInfo(GoodsInfo goodsInfo) {

        if(goodsInfo == null){
            return;
        }
        // The mask is read once here for the visibility rules; each getGoodsShowMask call rereads
        // the config.
        int goods_show_mask = mViewModel.getGoodsShowMask().getValue();
        mBinding.llGoodsInfo.setVisibility(View.VISIBLE);

        // A row shows only when its mask bit is set and its field is not blank. The name row
        // prefers the full name; if that bit is set but the name is blank, the short-name bit is
        // checked next, and the row shows only for a non-blank short name.
        if ((goods_show_mask & GoodsInfoUtils.MASK_GOODS_NAME) != 0 && StringUtils.isNotBlank(goodsInfo.getGoodsName())) {
            mBinding.llGoodsName.setVisibility(View.VISIBLE);
        } else if ((goods_show_mask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {
            if (StringUtils.isNotBlank(goodsInfo.getShortName())) {
                mBinding.llGoodsName.setVisibility(View.VISIBLE);
            } else {
                mBinding.llGoodsName.setVisibility(View.GONE);
            }
        } else {
            mBinding.llGoodsName.setVisibility(View.GONE);
        }

        mBinding.llGoodsNo.setVisibility((goods_show_mask & GoodsInfoUtils.MASK_GOODS_NO) != 0 && StringUtils.isNotBlank(goodsInfo.getGoodsNo()) ? View.VISIBLE : View.GONE);
        mBinding.llSpecNo.setVisibility((goods_show_mask & GoodsInfoUtils.MASK_SPEC_NO) != 0 && StringUtils.isNotBlank(goodsInfo.getSpecNo()) ? View.VISIBLE : View.GONE);
        mBinding.llSpecName.setVisibility((goods_show_mask & GoodsInfoUtils.MASK_SPEC_NAME) != 0 && StringUtils.isNotBlank(goodsInfo.getSpecName()) ? View.VISIBLE : View.GONE);
        mBinding.llSpecCode.setVisibility((goods_show_mask & GoodsInfoUtils.MASK_SPEC_CODE) != 0 && StringUtils.isNotBlank(goodsInfo.getSpecCode()) ? View.VISIBLE : View.GONE);
        mBinding.llBarcode.setVisibility((goods_show_mask & GoodsInfoUtils.MASK_BARCODE) != 0 && StringUtils.isNotBlank(goodsInfo.getBarcode()) ? View.VISIBLE : View.GONE);

        // The name text tests bits 1 and 2 directly, full name first and short name as fallback;
        // when neither applies, the previous text stays.
        if ((mViewModel.getGoodsShowMask().getValue() & 1) != 0 && StringUtils.isNotBlank(goodsInfo.getGoodsName())) {
            mBinding.tvGoodsName.setText(goodsInfo.getGoodsName());
        } else if ((mViewModel.getGoodsShowMask().getValue() & 2) != 0) {
            mBinding.tvGoodsName.setText(goodsInfo.getShortName() == null ? "" : goodsInfo.getShortName());
        }
        mBinding.tvBarcode.setText(goodsInfo.getBarcode());
        mBinding.tvSpecNo.setText(goodsInfo.getSpecNo());
        mBinding.tvSpecCode.setText(goodsInfo.getSpecCode());
        mBinding.tvSpecName.setText(goodsInfo.getSpecName());
        mBinding.tvGoodsNo.setText(goodsInfo.getGoodsNo());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 37){
            showGoodsInfo(mViewModel.getCurrentGoodsState().getValue());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
