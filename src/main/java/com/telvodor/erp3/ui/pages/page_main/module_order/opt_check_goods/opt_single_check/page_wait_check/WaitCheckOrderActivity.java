/*
 * Lists the orders of one pick order that still wait for item-by-item checking. It loads them by
 * pickOrderId and checks an order when its detail button is tapped, then drops it from the list.
 * Once none remain, it completes the pick order's check and finishes with order_left 0. Backing
 * out returns the remaining count, or RESULT_CANCELED if the list never loaded. Goods display
 * settings are reread when the settings screen returns.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_wait_check;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.SoundEffectPlayer;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(2131492946)
public class WaitCheckOrderActivity extends BaseActivity {
    @Extra
    int pickOrderId;
    @ViewById(2131296911)
    ImageView settingsButton;
    @Extra
    String currentPrinter;
    @ViewById(2131298466)
    TextView countText;
    @ViewById(2131298465)
    TextView leftCountText;
    @App
    Erp3Application app;
    @Extra
    int packagerId;
    @Extra
    boolean isConsign;

    @ViewById(2131297773)
    RecyclerView recyclerView;
    private List<WaitCheckOrderDto> waitOrders;
    /**
     * Set to the list size on first load and stays fixed while waitOrders shrinks, so the
     * difference between them is the number already checked.
     */
    private int totalCount;
    private CheckOrderListAdaper adapter;
    private int goodsInfoMode;
    private boolean showImage;
    private SoundEffectPlayer soundHelper;

    @AfterViews
    public void initViews() {
        initToolbar();
        setTitle(getStringRes(2131820861));
        goodsInfoMode = app.getInt("goods_info", 18);
        showImage = app.getBoolean("show_image", true);
        loadOrders();
        settingsButton.setVisibility(View.VISIBLE);
        settingsButton.setOnClickListener(this::onSettingsClick);
        soundHelper = SoundEffectPlayer.getInstance(this);
    }

    private void onSettingsClick(View v) {
        GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
    }

    private void loadOrders() {
        LoadingDialog.setLoading(true);
        getApiService().pickApi()
                .getSingleExamineOrderDetail(pickOrderId)
                .done(this::onOrdersLoaded);
    }

    /**
     * A null or empty result is announced and closes the screen. Otherwise the adapter is built on
     * waitOrders itself, so removals in onOrderChecked appear after notifyDataSetChanged.
     */
    private void onOrdersLoaded(List orders) {
        LoadingDialog.setLoading(false);
        if (orders == null || orders.size() == 0) {
            showAndSpeak(getStringRes(2131820806));
            finish();
        } else {
            this.waitOrders = orders;
            totalCount = orders.size();
            refreshCounts();
            adapter = new CheckOrderListAdaper(this, waitOrders, showImage, goodsInfoMode);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            adapter.setItemClickListener(this::checkOrder);
        }
    }

    private void refreshCounts() {
        // With 5 orders loaded and 2 left, this shows "3 ", the count already checked.
        leftCountText.setText(totalCount - (waitOrders == null ? 0 : waitOrders.size()) + " ");
        countText.setText(String.format(getStringRes(2131820862), totalCount));
    }

    private void checkOrder(WaitCheckOrderDto order) {
        // Refuses a new check while any API request is pending, so repeated taps do not send
        // overlapping requests.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(2131821296));
            return;
        }
        // Checks a single order by sending a one-element list with its stockout ID, plus the
        // consign flag, packager and printer taken from the extras.
        getApiService().pickApi().examineSingleGoodsPickOrder(pickOrderId, Arrays.asList(order.getStockoutId()), isConsign, packagerId, currentPrinter)
                .done(b -> onOrderChecked(order, b));
    }

    private void onOrderChecked(WaitCheckOrderDto order, Void v) {
        ImageToast.show(getString(2131820772), 2131624045);
        ToastUtils.showToast(getString(2131820772));
        // Removes the same object the adapter is showing, then redraws and updates the counts
        // before possibly completing the pick order.
        waitOrders.remove(order);
        adapter.notifyDataSetChanged();
        refreshCounts();
        fetchRemaining();
    }

    private void fetchRemaining() {
        // Completion runs only when a pick order ID was given and no orders are left; otherwise
        // this does nothing.
        if (pickOrderId != 0 && waitOrders.size() == 0) {
            getApiService().pickApi()
                    .completeSingleGoodsExamine(pickOrderId)
                    .done(this::onCheckSuccess)
                    .fail(this::onCheckError);
        }
    }

    private void onCheckSuccess(String s) {
        showAndSpeak(getString(2131820826));
        soundHelper.playSound(2);
        Intent intent = new Intent();
        intent.putExtra("order_left", 0);
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * The error detail is joined with a question and shown for confirmation. Confirming retries
     * the completion; declining finishes with order_left 0, as on success.
     */
    private void onCheckError(RequestError error) {
        String msg = error.getDetail() + "," + getString(2131820800) + "?";
        showConfirmDialog(msg, true, this::onConfirmResult);
    }

    private void onConfirmResult(Boolean confirmed) {
        if (confirmed) {
            fetchRemaining();
        } else {
            Intent intent = new Intent();
            intent.putExtra("order_left", 0);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    public void onSettingsResult() {
        goodsInfoMode = app.getInt("goods_info", 18);
        showImage = app.getBoolean("show_image", true);
        if (adapter != null) {
            adapter.setShowImage(showImage);
            adapter.setInfoMode(goodsInfoMode);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // waitOrders is null only when no list was loaded, because an empty load finishes without
        // assigning it.
        if (waitOrders != null) {
            intent.putExtra("order_left", waitOrders.size());
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();

    }
}
