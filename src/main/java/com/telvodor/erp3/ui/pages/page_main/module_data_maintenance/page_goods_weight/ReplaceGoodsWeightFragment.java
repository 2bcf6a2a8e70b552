/*
 * Screen for setting a product's weight: the user scans or types a barcode, the view model
 * resolves it, and the product is shown so its weight can be read from a scale or typed and then
 * submitted. Button and checkbox handlers forward to GoodsWeightViewModel, and two LiveData
 * observers bring results back: a candidate list opens a picker dialog, and a current-goods value
 * either fills the info panel or, after a submit, clears the form. The read-scale checkbox is
 * saved in app config and decides whether the weight field takes manual input. The scale
 * connection is closed when leaving through the back dialog or on destroy.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight;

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
import com.telvodor.erp3.databinding.FragmentGoodsWeightReplaceBinding;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.GoodsWeightSettingFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.GoodsWeightSettingFragment_;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.BluetoothManagerForWeigh;
import com.telvodor.erp3.utils.Pref;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

/**
 * 更新商品重量
 */
public class ReplaceGoodsWeightFragment extends BaseVMFragment {
    /**
     * Number of times refreshGoods has taken its display branch; once it is above zero, a
     * current-goods value with spec id 0 is treated as a finished submit rather than a product to
     * show. It is incremented even when that first value has spec id 0.
     */
    int status = 0;
    GoodsWeightViewModel mViewModel;
    FragmentGoodsWeightReplaceBinding mBinding;

    @Override
    protected int initView() {
        return R.layout.fragment_goods_weight_replace;
    }

    @Override
    protected void setVMData() {
        mBinding.setGoodsWeight(mViewModel);
    }

    @Override
    public void initViewEvent(View view, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setTitle(getString(R.string.weight_f_goods_weight_title));
        mBinding.btnNextGoods.setOnClickListener(this::submitGoodsWeight);
        mBinding.btnSearch.setOnClickListener(this::searchGoods);
        mBinding.tvWeightEquipment.setOnClickListener(this::connectionScales);
        mBinding.ckReadSacale.setOnCheckedChangeListener((buttonView, isChecked) -> isReadSacale(buttonView, isChecked));
        mBinding.llGoodsInfo.setVisibility(View.GONE);
        // The checkbox is restored from the config key written by isReadSacale, defaulting to
        // reading the scale when nothing is stored, and the view model is told directly as well.
        boolean readScale = Erp3Application.app.getBoolean("goods_weight_read_scale", true);
        mBinding.ckReadSacale.setChecked(readScale);
        mViewModel.isReadScale(readScale);
    }

    @Override
    protected void initBindingEvent() {
        // Candidate lists open the picker, and every current-goods change goes through
        // refreshGoods, which chooses between showing a product and resetting after a submit.
        mViewModel.getShowGoodsListState().observe(this, this::showGoodsListDialog);
        mViewModel.getCurrentGoodsState().observe(this, this::refreshGoods);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, Menu.FIRST, 0, getString(R.string.goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, Menu.FIRST + 1, 0, getString(R.string.weight_f_escale_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both menu entries and any other id return true, so every item selection is consumed
        // here.
        switch (item.getItemId()) {
            case Menu.FIRST:
                GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case Menu.FIRST + 1:
                GoodsWeightSettingFragment fragment = GoodsWeightSettingFragment_.builder().build();
                getContainer().replaceFragment(fragment);
                break;
            default:
                return true;
        }
        return true;
    }


    public void connectionScales(View view) {
        // Opens the device search dialog of the scale manager held by the view model, so a scale
        // can be connected.
        mViewModel.getManager().getValue().showSearchDeviceDialog(getContext());
    }

    public void submitGoodsWeight(View view) {
        mViewModel.submitGoodsWeight();
    }

    public void searchGoods(View view) {
        // A blank barcode field does nothing; otherwise the keyboard is hidden and the text goes
        // to the view model, whose result comes back through the observers set up in
        // initBindingEvent.
        if (TextUtils.isEmpty(mBinding.tvGoodsBarcode.getText())) {
            return;
        }
        hideKeyboard();
        mViewModel.onDispatchBarcode(String.valueOf(mBinding.tvGoodsBarcode.getText()));
    }

    public void isReadSacale(View view, boolean isReade) {
        // Stored under the same key read in initViewEvent, so the choice carries over the next
        // time the page opens.
        Erp3Application.app.putConfig("goods_weight_read_scale", isReade);
        mViewModel.isReadScale(isReade);
        // In scale mode the connection row is shown and the weight field cannot take focus, so the
        // value comes from the scale; manual mode hides that row and focuses the field for typing.
        if (isReade) {
            mBinding.llConnectInfo.setVisibility(View.VISIBLE);
            mBinding.tvGoodsWeight.setFocusable(false);
        } else {
            mBinding.llConnectInfo.setVisibility(View.GONE);
            mBinding.tvGoodsWeight.setFocusable(true);
            mBinding.tvGoodsWeight.setFocusableInTouchMode(true);
            mBinding.tvGoodsWeight.requestFocus();
        }
    }


    private void showGoodsListDialog(List<GoodsInfo> goodsInfoList) {
        multiProductDialog = new ABarcodeMultiProductDialog(getContext(),
                this,
                mViewModel.getGoodsShowMask().getValue(),
                mViewModel.getGoodsShowImage().getValue(),
                goodsInfoList, null);
        multiProductDialog.setOnClickListener((which) -> {
                    // The dialog reports a spec id; the matching entry becomes the current goods,
                    // and if none matches a new GoodsInfo is passed so refreshGoods still gets a
                    // non-null object.
                    mViewModel.setCurrentGoodsState(StreamSupport.stream(goodsInfoList).
                            filter(n -> n.getSpecId() == which)
                            .findFirst()
                            .orElse(new GoodsInfo()));
                }
        );
        multiProductDialog.show();
    }

    /**
     * 刷新商品信息
     *
     * @param goodsInfo
     */
    private void refreshGoods(GoodsInfo goodsInfo) {
        //提交成功后清空商品条码
        if (status > 0 && goodsInfo.getSpecId() == 0) {
            // Logs an operation code through DCDBHelper, then confirms aloud, hides the info panel
            // and clears the barcode so the next product can be scanned.
            DCDBHelper.getInstants(getContext(), Erp3Application.app).addOp("532");
            showAndSpeak(getString(R.string.submit_success));
            mBinding.llGoodsInfo.setVisibility(View.GONE);
            mBinding.tvGoodsBarcode.setText("");
        } else {
            status++;
            showGoodsInfo(goodsInfo);
        }
    }

    /**
     * 退出查询操作对话框
     */
    @Override
    public boolean onBackPressed() {
        // Back is always consumed; the page closes only when the user confirms, and in scale mode
        // the scale connection is closed first. A null container leaves the page in place.
        alert(getString(R.string.exit_query), true, (obj) -> {
            if ((boolean) obj) {
                if (mBinding.ckReadSacale.isChecked())
                {
                    mViewModel.getManager().getValue().close();
                }
                FragmentContainerActivity mContainer = getContainer();
                if (mContainer != null) {
                    mContainer.popupFragment();
                }
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        if (mViewModel.getManager().getValue() != null)
            mViewModel.getManager().getValue().close();
        super.onDestroy();
    }

    public void showGoodsInfo(GoodsInfo goodsInfo) {
        // A null product or spec id 0 leaves the panel as it was.
        if (goodsInfo != null && goodsInfo.getSpecId() != 0) {
            // 显示掩码: 1 名称, 2 简称, 4 货品编号, 8 商家编码, 0x10 规格名称, 0x20 规格码, 0x40 条码
            int goodsShowMask = mViewModel.getGoodsShowMask().getValue();
            mBinding.llGoodsInfo.setVisibility(View.VISIBLE);

            // The name row shows for bit 1 only when the full name is not blank, and for bit 2
            // only when the short name is not blank.
            if ((goodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0 && StringUtils.isNotBlank(goodsInfo.getGoodsName())) {
                mBinding.llGoodsName.setVisibility(View.VISIBLE);
            } else if ((goodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {
                mBinding.llGoodsName.setVisibility(StringUtils.isNotBlank(goodsInfo.getShortName()) ? View.VISIBLE : View.GONE);
            } else {
                mBinding.llGoodsName.setVisibility(View.GONE);
            }

            // Each remaining row needs its mask flag and a non-blank value; a blank field hides
            // its row even when its flag is set.
            mBinding.llGoodsNo.setVisibility(((goodsShowMask & GoodsInfoUtils.MASK_GOODS_NO) != 0) && StringUtils
                    .isNotBlank(goodsInfo.getGoodsNo()) ? View.VISIBLE : View.GONE);
            mBinding.llSpecNo.setVisibility(((goodsShowMask & GoodsInfoUtils.MASK_SPEC_NO) != 0) && StringUtils
                    .isNotBlank(goodsInfo.getSpecNo()) ? View.VISIBLE : View.GONE);
            mBinding.llSpecName.setVisibility(((goodsShowMask & GoodsInfoUtils.MASK_SPEC_NAME) != 0) && StringUtils
                    .isNotBlank(goodsInfo.getSpecName()) ? View.VISIBLE : View.GONE);
            mBinding.llSpecCode.setVisibility(((goodsShowMask & GoodsInfoUtils.MASK_SPEC_CODE) != 0) && StringUtils
                    .isNotBlank(goodsInfo.getSpecCode()) ? View.VISIBLE : View.GONE);
            mBinding.llBarcode.setVisibility(((goodsShowMask & GoodsInfoUtils.MASK_BARCODE) != 0) && StringUtils
                    .isNotBlank(goodsInfo.getBarcode()) ? View.VISIBLE : View.GONE);

            // The text follows the same priority as the row: the full name if bit 1 is set and it
            // is not blank, otherwise the short name. For example, mask 0x41 shows the name and barcode rows
            // only.
            if ((mViewModel.getGoodsShowMask().getValue() & 1) != 0 && StringUtils.isNotBlank(goodsInfo.getGoodsName())) {
                mBinding.tvGoodsName.setText(goodsInfo.getGoodsName());
            } else if ((mViewModel.getGoodsShowMask().getValue() & 2) != 0) {
                mBinding.tvGoodsName.setText(goodsInfo.getShortName() == null ? "" : goodsInfo.getShortName());
            }
            // These texts are set whether or not their rows are visible, while the name text is
            // left unchanged when neither name flag applies.
            mBinding.tvBarcode.setText(goodsInfo.getBarcode());
            mBinding.tvSpecNo.setText(goodsInfo.getSpecNo());
            mBinding.tvSpecCode.setText(goodsInfo.getSpecCode());
            mBinding.tvSpecName.setText(goodsInfo.getSpecName());
            mBinding.tvGoodsNo.setText(goodsInfo.getGoodsNo());
        }
    }

    @Override
    public void onResume() {
        // Re-renders the view model's current goods each time the page returns to the foreground,
        // such as after the settings screens opened from the menu.
        GoodsInfo goodsInfo = mViewModel.getCurrentGoodsState().getValue();
        showGoodsInfo(goodsInfo);
        super.onResume();
    }

}
