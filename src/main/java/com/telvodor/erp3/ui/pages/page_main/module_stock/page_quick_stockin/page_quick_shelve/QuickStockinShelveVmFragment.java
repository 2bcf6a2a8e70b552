/*
 * Runs a quick stock-in shelving screen. Scanned barcodes go to the view model, which either looks
 * up goods or checks a shelf position. LiveData observers then push the current goods, zone list,
 * zone selection and multi-match list back into the bound views. Enter keys move focus from pack
 * count to position to submit, and the eventStatus counter spaces out the submit call. Batch
 * picking and display settings come back through onActivityResult under request codes 52 and 18.
 * Resume and pause hand the removal list to the view model, and back is refused while mGoodsList
 * still holds goods.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.databinding.FragmentQuickStockinShelveVmBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateTimePickDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stockin_purchase_stockin.page_stockin_by_order_list.BatchSelectVmDialogActivity;
import com.telvodor.erp3.utils.DateUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class QuickStockinShelveVmFragment extends BaseVMFragment<QuickStockinShelveViewModel, FragmentQuickStockinShelveVmBinding> {

    /**
     * Kept in a field so that a tap while the picker is already showing does not open a second
     * one.
     */
    public DateTimePickDialog dateTimePicKDialog;
    /**
     * Counts Enter key events and is shared by the position and submit key listeners; the
     * pack-count Enter sets it back to 0.
     */
    int eventStatus;

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_quick_stockin_shelve_vm;
    }

    @Override
    protected void initBindingEvent() {

        // Moving focus to the pack count means onDispatchBarcode treats the next scan as a goods
        // barcode; a null value makes setGoodsInfo show the empty view.
        mViewModel.getCurrentGoodsState().observe(this, shelveGoodsDetail -> {
            mBinding.etPackNum.requestFocus();
            setGoodsInfo(shelveGoodsDetail);
        });

        // Each emission of zone names builds a new adapter; the chosen zone is restored by the
        // separate selection observer below.
        mViewModel.getZoneListState().observe(this, stringArrayList -> mBinding.spSelectZone.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, stringArrayList)));

        mViewModel.getSelectZonePosition().observe(this, integer -> mBinding.spSelectZone.setSelection(integer));

        // A non-null list means a barcode matched several goods; showMulityDialog ignores the null
        // that is set after a pick.
        mViewModel.getSelectGoodsListState().observe(this, list -> showMulityDialog(list));
    }

    @Override
    protected void initViewEvent(View rootView, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setTitle(getString(R.string.shelve_up_f_other_stock_in_shelve));

        // The screen starts on the empty view until the first goods arrives through setGoodsInfo.
        mBinding.tvEmptyView.setVisibility(View.VISIBLE);
        mBinding.rlGoodsView.setVisibility(View.GONE);

        setListener();

        setKeyEvent();
    }

    private void setListener(){

        mBinding.spSelectZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Passes the spinner position rather than a zone id; the view model maps it.
                mViewModel.setSelectZoneId(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mBinding.etPackNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit updates the pack count at once, and an empty field counts as 0.
                mViewModel.setPackNum(TextUtils.isEmpty(s)?0:Integer.parseInt(String.valueOf(s)));
            }
        });

        mBinding.ivShowShelveGoods.setOnClickListener(v -> {
            goFragmentToShowList();
        });

        // Flag 0 means production date and 1 means expiry; changeDateInfo uses the flag to decide
        // which date is entered and which is derived.
        mBinding.tvProductTime.setOnClickListener(v -> showDateDialog(0));

        mBinding.tvExpireTime.setOnClickListener(v -> showDateDialog(1));
        // Filling the submit button with blue while it has focus shows that the next Enter acts on
        // it.
        mBinding.btnSubmit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBinding.btnSubmit.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blue));
                } else {
                    mBinding.btnSubmit.setBackgroundResource(R.drawable.button_selector);
                }
            }
        });
        // Does nothing until goods are loaded; the picked batch comes back under request code 52.
        mBinding.tvBatchNo.setOnClickListener(v -> {
            ShelveGoodsDetail detail = mViewModel.getCurrentGoodsState().getValue();
            if (detail == null) {
                return;
            }
            Intent intent = new Intent(getContext(), BatchSelectVmDialogActivity.class);
            intent.putExtra("specId", detail.getSpecId());
            startActivityForResult(intent, 52);

        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_replace, menu);
        // Item id 1 is added in code next to the inflated menu and is matched by case 1 below.
        menu.add(0, 1, 0, getStringRes(R.string.goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Request 18 returns to onActivityResult, which redraws the current goods with the
                // new display mask and image setting.
                GoodsShowSettingActivity_.intent(this).startForResult(18);
                break;

            case R.id.item_replace:
                resetGoods();
                break;

            default:
                break;
        }
        // Returns true for every item, including ids it does not handle.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 18:
                if (mViewModel.getCurrentGoodsState().getValue()!=null){
                    setGoodsInfo(mViewModel.getCurrentGoodsState().getValue());
                }
                break;
            case 52:
                if (resultCode == Activity.RESULT_OK) {
                    // The batch is written into the current detail object in place, then batchNo
                    // state is set so the bound text refreshes.
                    String batchNo = data.getStringExtra("batchNo");
                    int batchId = data.getIntExtra("batchId", 0);
                    ShelveGoodsDetail detail = mViewModel.getCurrentGoodsState().getValue();
                    if (detail == null) {
                        return;
                    }
                    detail.setBatchId(batchId);
                    detail.setBatchNo(batchNo);

                    mViewModel.getBatchNoState().setValue(batchNo);
                }
            default:
                break;
        }
    }

    public void setGoodsInfo(ShelveGoodsDetail goodsDetail) {
        if (goodsDetail == null) {
            mBinding.tvEmptyView.setVisibility(View.VISIBLE);
            mBinding.rlGoodsView.setVisibility(View.GONE);
            return;
        }

        // Shows a click-to-choose prompt when the goods has no batch; the underline marks the text
        // as tappable.
        mViewModel.getBatchNoState().setValue(StringUtils.isEmpty(goodsDetail.getBatchNo())?getStringRes(R.string.stock_in_f_click_to_choose): goodsDetail.getBatchNo());
        mBinding.tvBatchNo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        mBinding.tvEmptyView.setVisibility(View.GONE);
        mBinding.rlGoodsView.setVisibility(View.VISIBLE);
        //商品详情
        mBinding.tvGoodsInfo.setText(GoodsInfoUtils.getInfo(mViewModel.getGoodsShowMask(), goodsDetail.getGoodsName(), goodsDetail.getShortName(),
                goodsDetail.getGoodsNo(), goodsDetail.getSpecNo(), goodsDetail.getSpecName(), goodsDetail.getSpecCode(), goodsDetail.getBarcode()));

        //加载商品图片
        if (mViewModel.getShowImage()) {
            mBinding.ivGoodsImg.setVisibility(View.VISIBLE);
            ImageUtils.load(getContext(), goodsDetail.getImgUrl(), mBinding.ivGoodsImg);
        } else {
            mBinding.ivGoodsImg.setVisibility(View.GONE);
        }
    }

    //多商品列表*************************************************************************************************************************

    private void showMulityDialog(List<SmartGoodsInfo> list) {
        if (list == null) {
            return;
        }
        // A new dialog is built for each list, using the current display mask and image setting.
        multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this, mViewModel.getGoodsShowMask(), mViewModel.getShowImage(), list, null);

        multiProductDialog.setOnClickListener(specId -> {
            SmartGoodsInfo smartGoodsInfo = null;
            //在列表中找到所选规格的商品
            smartGoodsInfo = StreamSupport.stream(list).filter(smartGoodsInfo1 -> smartGoodsInfo1.getSpecId()==specId).findFirst().orElse(null);
            // Sends the chosen goods together with the first entry's barcode, then clears the list
            // state so the observer receives null.
            mViewModel.getRecommendPosition(smartGoodsInfo, list.get(0).getBarcode());
            mViewModel.getSelectGoodsListState().setValue(null);

        });
        multiProductDialog.show();
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // With no goods loaded, or with the pack count focused, a scan is a goods lookup;
        // otherwise it is a position check only if the position field has focus, and it is ignored
        // in any other case.
        if (mViewModel.getCurrentGoodsState().getValue()==null ||
                (mViewModel.getCurrentGoodsState().getValue()!=null && mBinding.etPackNum.isFocused())) {
            mViewModel.getGoodsInfo(barcode);
        } else if (mBinding.etGoodsPosition.isFocused()) {
            mViewModel.checkPosition(barcode);
        }

    }

    //*************************************************************************************************************************

    //时间选择***************************************************************************************************************
    private void showDateDialog(final int flag) {
        ShelveGoodsDetail goodsDetail=mViewModel.getCurrentGoodsState().getValue();
        if (dateTimePicKDialog == null || !dateTimePicKDialog.isShowing()) {
            // The picker opens on the current goods' production date (flag 0) or expiry date (flag
            // 1).
            dateTimePicKDialog = new DateTimePickDialog(getActivity(), flag == 0 ? goodsDetail.getProduceDate() : goodsDetail.getExpireDate());
            dateTimePicKDialog.dateTimePicKDialog();

            // The goods object captured when the picker opens is the one the chosen date is
            // written to.
            dateTimePicKDialog.setOnDateListener(datetime -> changeDateInfo(datetime,goodsDetail, flag));
        }
    }

    public void changeDateInfo(String datetime, ShelveGoodsDetail goodsDetail, int eventStatus) {
        // Reformats the picker text with two regexes from string resources: matches of the first
        // become "-", matches of the second are removed.
        String changeDatetime = datetime.replaceAll(getStringRes(R.string.datetime_change_regex_year_month), "-").replaceAll(getStringRes(R.string.datetime_change_regex_year_month_day), "");
        int validityDays = goodsDetail.getValidityDays();
        // With production chosen, expiry is derived from it and validityDays with flag true; with
        // expiry chosen, production is derived with flag false.
        if (eventStatus == 0) {
            goodsDetail.setProduceDate(changeDatetime);
            goodsDetail.setExpireDate(DateUtils.dataCom(changeDatetime, validityDays, true));
        } else {
            goodsDetail.setExpireDate(changeDatetime);
            goodsDetail.setProduceDate(DateUtils.dataCom(changeDatetime, validityDays, false));
        }
        mBinding.tvProductTime.setText(goodsDetail.getProduceDate());
        mBinding.tvExpireTime.setText(goodsDetail.getExpireDate());
    }
    //************************************************************************************************************************************************

    //回车键事件********************************************************************************************************
    private void setKeyEvent() {
//      包件
        mBinding.etPackNum.setOnKeyListener((v, keyCode, event) -> {
            // Enter on the pack count stores the pack info, resets the counter and moves focus to
            // the position field.
            if (mBinding.etPackNum.isFocused() && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                mViewModel.setPackInfo();
                eventStatus = 0;
                mBinding.etGoodsPosition.requestFocus();
                return true;
            } else
                return false;

        });
//      库位
        mBinding.etGoodsPosition.setOnKeyListener((v, keyCode, event) -> {
            if (mBinding.etGoodsPosition.isFocused() && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                // The listener checks only the key code, not the action, so key-down and key-up
                // each arrive here. Starting from 0, the first event only raises the count to 1,
                // and the next one moves focus to submit and resets it to 0.
                if (eventStatus != 0) {
                    mBinding.btnSubmit.requestFocus();
                    eventStatus = 0;
                    return true;
                }
                eventStatus++;
                return true;
            } else
                return false;
        });

        mBinding.btnSubmit.setOnKeyListener((v, keyCode, event) -> {
            if (mBinding.btnSubmit.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // At 0 an Enter event only raises the counter; at any other value it submits and
                // drops focus. The count keeps rising here until the pack or position listener
                // resets it.
                if (eventStatus != 0) {
                    mViewModel.onSubmitClick();
                    mBinding.btnSubmit.clearFocus();
                }
                eventStatus++;
                return true;
            } else
                return false;
        });
    }
    //************************************************************************************************************************************************

    //前往列表页面***********************************************************************************************************************************
    private void goFragmentToShowList() {
        // Navigates only when goods are listed; they are passed as JSON in the arguments, along
        // with the order remark from this fragment's own arguments.
        if (mViewModel.mGoodsList.size() > 0) {
            mViewModel.mSelectGoodsListState=null;
            Bundle bundle = new Bundle();
            bundle.putString("stockin_shelve_goods_list_arg", JSON.toJSONString(mViewModel.mGoodsList));
            bundle.putString("stockin_shelve_order_remark_arg", getArguments().getString("order_remark"));
            QuickStockinShelveShowListVmFragment stockinReplenishShelveShowListFragment = new QuickStockinShelveShowListVmFragment();
            stockinReplenishShelveShowListFragment.setArguments(bundle);
            getContainer().replaceFragment(stockinReplenishShelveShowListFragment);
        }
    }
    //***********************************************************************************************************************************

    public void resetGoods() {
        // Clearing the current goods first lets the observer show the empty view before the view
        // model resets its own state.
        mViewModel.getCurrentGoodsState().setValue(null);
        mViewModel.resetGoods();
    }

    /***********************************************************************************************************************************/
    @Override
    public void onResume() {
        super.onResume();
        // setRemoveList here pairs with recordRemoveList in onPause. The isRegistered check stops
        // a repeated onResume from registering with EventBus twice.
        mViewModel.setRemoveList();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewModel.recordRemoveList();
    }

    @Override
    public boolean onBackPressed() {
        // While goods remain, back speaks a message and stays on the screen. Otherwise it asks to
        // confirm, and on yes it calls removeInfo and pops the fragment. True is returned on both
        // paths.
        if (mViewModel.mGoodsList.size() > 0) {
            showAndSpeak(getStringRes(R.string.stockin_f_complete_stock_in_order_before_back));
            return true;
        }
        alert(getString(R.string.exit_query), true, confirmed -> {
            if (confirmed) {
                mViewModel.removeInfo();
                FragmentContainerActivity fca = getContainer();
                if (fca != null) fca.popupFragment();
            }
        });
        return true;
    }
}
