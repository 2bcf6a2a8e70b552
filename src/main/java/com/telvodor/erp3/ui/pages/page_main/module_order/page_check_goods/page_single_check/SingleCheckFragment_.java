/*
 * Subclass of SingleCheckFragment that supplies its view lookups, click wiring, argument
 * injection, scanner broadcast handling and activity-result routing. onCreate installs this
 * fragment's own view-changed notifier while init_ registers the fragment, reads the pickNo
 * argument, sets mApp and prepares the scan intent filter. Once the view exists, onViewCreated
 * fires the notifier, which runs onViewChanged to bind every view field, attach the click handlers
 * and finally call onInitUI. The scan receiver is live only between onResume and onPause, and
 * onDestroyView clears the bound fields so no stale views are held.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_single_check;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_print_fail.PrintErrorListBean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("WeakerAccess")
public final class SingleCheckFragment_ extends SingleCheckFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Result extra keys; onActivityResult reads these same literal strings from the returned
     * intents.
     */
    public static final String ORDER_NO_EXTRA = "order_no";
    public static final String PRINTER_EXTRA = "printer";
    public static final String ORDER_LEFT_EXTRA = "order_left";
    public static final String PRINT_STOCK_OUT_ID_LIST_BEAN_EXTRA = "print_stock_out_id_list_bean";

    /**
     * Argument key for the pick number; FragmentBuilder_.pickNo writes under the same name.
     */
    public static final String PICK_NO_ARG = "pickNo";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    /**
     * Gets its single action in init_, before onResume first registers the receiver with it.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras falls back to an empty Bundle, so getString returns null
            // instead of throwing, and onScanBarcode then receives null.
            Bundle extras_ = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String value = extras_.getString(VALUE_EXTRA);
            SingleCheckFragment_.this.onScanBarcode(value);
        }
    };

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration in init_ goes to whichever notifier is current, so this swap
        // makes it land on this fragment's notifier. The previous notifier is put back after
        // super.onCreate so other components are unaffected.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if there is one; the fragment_single_check layout is inflated
        // only when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_single_check, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only after the view exists, so the lookups there can find their
        // targets.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created and after onDestroyView, and onViewChanged
        // tolerates that through its null checks.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cbCheckAndDelivery = (CheckBox) hasViews.internalFindViewById(R.id.cb_check_and_delivery);
        spPackager = (Spinner) hasViews.internalFindViewById(R.id.sp_packager);
        llGoodsInfo = (LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_info);
        tvInformScanGoods = (TextView) hasViews.internalFindViewById(R.id.tv_inform_scan_goods);
        tvPrinterInfo = (TextView) hasViews.internalFindViewById(R.id.tv_printer_info);
        ivGoodsImg = (ImageView) hasViews.internalFindViewById(R.id.image_view);
        goodsName = (TextView) hasViews.internalFindViewById(R.id.tv_goods_name);
        goodsNo = (TextView) hasViews.internalFindViewById(R.id.tv_goods_no);
        specCode = (TextView) hasViews.internalFindViewById(R.id.tv_spec_code);
        specName = (TextView) hasViews.internalFindViewById(R.id.tv_spec_name);
        mSpecNo = (TextView) hasViews.internalFindViewById(R.id.tv_spec_no);
        mBarcode = (TextView) hasViews.internalFindViewById(R.id.tv_barcode);
        btnReprint = (Button) hasViews.internalFindViewById(R.id.btn_reprint);
        ivPackagerLock = (ImageView) hasViews.internalFindViewById(R.id.iv_packager_lock);
        ivPackager = (ImageView) hasViews.internalFindViewById(R.id.iv_packager);
        llInputOrderNo = (LinearLayout) hasViews.internalFindViewById(R.id.ll_input_order_no);
        edtInputOrderNo = (AutoHideXClearEditView) hasViews.internalFindViewById(R.id.edt_input_order_no);
        View view_ll_packager = hasViews.internalFindViewById(R.id.ll_packager);
        View view_ll_print_service = hasViews.internalFindViewById(R.id.ll_print_service);
        // Click handlers are attached only to views present in the layout; a missing id leaves
        // that action unreachable rather than failing.
        if (view_ll_packager != null) {
            view_ll_packager.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    getPackagerList();
                }
            });
        }
        if (view_ll_print_service != null) {
            view_ll_print_service.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    selectPrinter();
                }
            });
        }
        if (ivPackagerLock != null) {
            ivPackagerLock.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    confirmPackager();
                }
            });
        }
        if (btnReprint != null) {
            btnReprint.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onClickReprint();
                }
            });
        }
        if (ivPackager != null) {
            ivPackager.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onClickPackagerSpinner();
                }
            });
        }
        // Runs last so onInitUI can rely on every view field above being assigned.
        onInitUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the content view makes internalFindViewById return null until a new view is
        // created.
        contentView_ = null;
        cbCheckAndDelivery = null;
        spPackager = null;
        llGoodsInfo = null;
        tvInformScanGoods = null;
        tvPrinterInfo = null;
        ivGoodsImg = null;
        goodsName = null;
        goodsNo = null;
        specCode = null;
        specName = null;
        mSpecNo = null;
        mBarcode = null;
        btnReprint = null;
        ivPackagerLock = null;
        ivPackager = null;
        llInputOrderNo = null;
        edtInputOrderNo = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // LocalBroadcastManager delivers only broadcasts sent within this app process, and
        // registering here means scans reach the fragment only while it is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, matching the registration in onResume, so the
        // receiver is registered at most once at a time.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(PICK_NO_ARG)) {
                pickNo = args_.getString(PICK_NO_ARG);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Pref.REQUEST_WAIT_CHECK_ORDER:
                // A null result intent or missing extras yields an empty Bundle, so the handler
                // gets 0 for order_left rather than crashing.
                Bundle extras_4 = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
                onWaitCheckOrderResult(resultCode, extras_4.getInt("order_left"));
                break;
            case Pref.REQUEST_PRINTER_LIST:
                Bundle extras_3 = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
                // Missing extras give a null printer name here.
                onResultPrinter(resultCode, extras_3.getString("printer"));
                break;
            case Pref.REQUEST_CHECK_PRINT_FAIL_LIST:
                Bundle extras_2 = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
                // When the entry is missing, the cast passes null to onResultPrintFail.
                onResultPrintFail(resultCode, (PrintErrorListBean) extras_2.getSerializable("print_stock_out_id_list_bean"));
                break;
            case Pref.REQUEST_CHECK_OLD_ORDER:
                Bundle extras_1 = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
                onResultOldPickOrder(resultCode, extras_1.getString("order_no"));
                break;
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                // This request code needs no returned data; the handler works without extras.
                onGoodsShowSet();
                break;
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SingleCheckFragment> {

        /**
         * The arguments collected by the builder are attached before the fragment is returned, so
         * injectFragmentArguments_ can read them in onCreate.
         */
        public SingleCheckFragment build() {
            SingleCheckFragment_ fragment_ = new SingleCheckFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ pickNo(String pickNo) {
            args.putString("pickNo", pickNo);
            return this;
        }
    }
}
