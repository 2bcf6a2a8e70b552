/*
 * Lists the outstanding orders of one pick order and lets the user check them one by one against
 * the server. After the views are ready it loads the list for pickOrderId. Tapping an entry sends
 * that order's stockout id for examination, and on success the order is removed and the
 * checked/total progress is updated. When the list empties, it asks the server to complete the
 * pick order and returns order_left 0 to the caller; leaving early with Back returns how many
 * orders remain.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_single_check;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_wait_check.WaitCheckOrderDto;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingsActivity_;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.SoundPlayer;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_wait_check_order)
public class WaitCheckOrderActivity extends BaseActivity {

    /**
     * Extras are filled from the launching intent; pickOrderId, isConsign, packagerId and
     * currentPrinter are passed unchanged to the examine call.
     */
    @Extra
    int pickOrderId;
    @Extra
    boolean isConsign;
    @Extra
    int packagerId;
    @Extra
    String currentPrinter;
    @App
    Erp3Application mApp;
    @ViewById(R.id.iv_function_setting)
    ImageView ivFunctionSetting;
    @ViewById(R.id.rv_wait_check_list)
    RecyclerView rvWaitCheckList;
    @ViewById(R.id.tv_schedule_checked)
    TextView tvScheduleChecked;
    @ViewById(R.id.tv_schedule_total)
    TextView tvScheduleTotal;

    /**
     * Display settings read from app preferences; the second arguments of the getters are the
     * defaults used when nothing is stored.
     */
    private int mGoodsShowMask;
    private boolean mIsShowImage;
    private CheckOrderListAdaper mCheckOrderListAdaper;
    private List<WaitCheckOrderDto> mWaitCheckOrderList;
    /**
     * Number of orders at load time. It stays fixed while mWaitCheckOrderList shrinks, so the
     * difference between them is the checked count.
     */
    private int mOrderCount;
    private SoundPlayer sounds;

    @AfterViews
    public void initView() {
        initToolbar();
        setTitle(getStringRes(R.string.check_f_wait_check_order));

        mGoodsShowMask = mApp.getInt("goods_info", 0x12);
        mIsShowImage = mApp.getBoolean("show_image", true);

        loadCheckOrderList();
        ivFunctionSetting.setVisibility(View.VISIBLE);
        // Request code 18 pairs with the @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING) handler below.
        ivFunctionSetting.setOnClickListener(v -> {
            GoodsShowSettingsActivity_.intent(this)
                    .showImage(true)
                    .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        });

        sounds = SoundPlayer.getInstance(this);
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    public void onSettingResult() {
        mGoodsShowMask = mApp.getInt("goods_info", 0x12);
        mIsShowImage = mApp.getBoolean("show_image", true);
        if (mCheckOrderListAdaper != null) {
            mCheckOrderListAdaper.setShowGoodsImage(mIsShowImage);
            mCheckOrderListAdaper.setShowGoodsMask(mGoodsShowMask);
            mCheckOrderListAdaper.notifyDataSetChanged();
        }
    }

    private void loadCheckOrderList() {
        api().stockout().getSingleExamineOrderDetail(pickOrderId).done(data -> {
            // A null or empty reply speaks a notice and closes the activity without setting a
            // result.
            if (data == null || data.size() == 0) {
                showAndSpeak(getStringRes(R.string.check_f_no_wait_check_order));
                finish();
            } else {
                mWaitCheckOrderList = data;
                mOrderCount = mWaitCheckOrderList.size();
                refreshCheckSchedule();

                mCheckOrderListAdaper = new CheckOrderListAdaper(WaitCheckOrderActivity.this, mWaitCheckOrderList, mIsShowImage, mGoodsShowMask);
                LinearLayoutManager lm = new LinearLayoutManager(this);
                rvWaitCheckList.setLayoutManager(lm);
                rvWaitCheckList.setAdapter(mCheckOrderListAdaper);
                // Taps on list entries call checkGoods with the tapped order.
                mCheckOrderListAdaper.setOnCheckListener(this::checkGoods);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void refreshCheckSchedule() {
        // Checked count is total minus remaining: with 5 orders loaded and 2 left, this shows "3
        // ". A null list counts as 0 remaining.
        tvScheduleChecked.setText((mOrderCount - (mWaitCheckOrderList == null ? 0 : mWaitCheckOrderList.size())) + " ");
        tvScheduleTotal.setText(String.format(getStringRes(R.string.check_f_wait_check_order_schedule), mOrderCount));
    }

    private void checkGoods(WaitCheckOrderDto orderDto) {
        // While any request is still pending, the tap is refused with a busy notice, so one order
        // cannot be submitted twice at once.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.net_busying));
            return;
        }
        api().stockout().examineSingleGoodsPickOrder(pickOrderId, Arrays.asList(orderDto.getStockoutId()), isConsign, packagerId, currentPrinter).done(data ->{
            ImageToast.show(getString(R.string.check_f_check_success), R.mipmap.ic_check_mark);
            ttsUtil.speak(getString(R.string.check_f_check_success));
            // Removes the order by equality with the tapped item, then redraws and updates
            // progress before checking for completion.
            mWaitCheckOrderList.remove(orderDto);
            mCheckOrderListAdaper.notifyDataSetChanged();
            refreshCheckSchedule();

            checkSingleGoodsComplete();
        });
    }

    private void checkSingleGoodsComplete() {
        // Completion is requested only for a nonzero pick order id, and only once no orders are
        // left.
        if (pickOrderId != 0 && mWaitCheckOrderList.size() == 0) {
            api().stockout().completeSingleGoodsExamine(pickOrderId).done(value -> {
                showAndSpeak(getString(R.string.check_f_pick_list_checkd_success));
                sounds.play(SoundPlayer.SOUND_FINISH_GOODS);

                Intent intent = new Intent();
                intent.putExtra("order_left", 0);
                setResult(RESULT_OK, intent);
                finish();
            }).fail(e -> {
                // On failure the user chooses: retry reruns this method, while declining still
                // returns order_left 0 and closes.
                alert(e.getMessage() + "," + getString(R.string.check_f_is_retry) + "?", true, option -> {
                    if (option) {
                        checkSingleGoodsComplete();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("order_left", 0);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            });
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // A null list means loading has not delivered any orders, so Back reports RESULT_CANCELED.
        // Otherwise the remaining count goes back under order_left, the key SingleCheckFragment_
        // reads for REQUEST_WAIT_CHECK_ORDER.
        if (mWaitCheckOrderList != null) {
            intent.putExtra("order_left", mWaitCheckOrderList.size());
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }
}
