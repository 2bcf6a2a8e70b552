/*
 * Wraps PackBoxPrintFragment with the AndroidAnnotations wiring for a pack-box print screen: it
 * reads the operateType argument, inflates the layout, binds view fields and click handlers, and
 * forwards scanner broadcasts and picker results to the superclass's handler methods. onCreate
 * installs this instance's notifier and runs init_, which registers the listener and reads
 * arguments. onCreateView then supplies the root view, and onViewCreated fires onViewChanged,
 * which binds every view and finally calls onInitUI. The scan receiver is active only between
 * onResume and onPause, and onDestroyView drops all view references.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Instances should come from builder(), whose build() returns this subclass, so the fragment
 * receives its arguments and this wiring runs.
 */
public final class PackBoxPrintFragment_
        extends PackBoxPrintFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Keys read from the picker result intents in onActivityResult; each picker must store its
     * result under the same key and with the same value type.
     */
    public final static String WAREHOUSE_NAME_EXTRA = "warehouse_name";
    public final static String WAREHOUSE_ID_EXTRA = "warehouse_id";
    public final static String IS_BLUE_TOOTH_EXTRA = "is_blue_tooth";
    public final static String ZONE_ID_EXTRA = "zone_id";
    public final static String ZONE_NO_EXTRA = "zone_no";
    public final static String BOX_ID_EXTRA = "box_id";
    public final static String BOX_NAME_EXTRA = "box_name";
    /**
     * Shared by FragmentBuilder_.operateType, which writes the argument, and
     * injectFragmentArguments_, which reads it back.
     */
    public final static String OPERATE_TYPE_ARG = "operateType";
    /**
     * Root of the fragment's view hierarchy; it is null before onCreateView and after
     * onDestroyView, and internalFindViewById returns null for any id in those windows.
     */
    private View contentView_;
    /**
     * Per-instance notifier that collects this fragment as a listener during init_ and later
     * triggers onViewChanged from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the scan action added in init_ and is used when the receiver is registered in
     * onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Relays each scan broadcast to onScanBarcode.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without extras is given an empty Bundle, so onScanBarcode receives null
            // rather than the receiver throwing.
            Bundle extras_;
            if (intent.getExtras() != null) {
                extras_ = intent.getExtras();
            } else {
                extras_ = new Bundle();
            }
            PackBoxPrintFragment_.this.onScanBarcode(extras_.getString(VALUE_EXTRA));
        }
    };

    /**
     * Entry point for creating the fragment with its arguments.
     */
    public static PackBoxPrintFragment_.FragmentBuilder_ builder() {
        return new PackBoxPrintFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so operateType and app are already set when the superclass's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked, so a mismatch between a field's type and the actual view surfaces as
     * a ClassCastException at the assignment in onViewChanged.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null) ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Uses the superclass's view if it returns one; otherwise it inflates
        // fragment_pack_box_print with attachToRoot false, because the fragment manager attaches
        // the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_pack_box_print, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references stops the fragment from retaining a destroyed hierarchy; they
        // are bound again in onViewChanged when a new view is created.
        contentView_ = null;
        tvStockinWarehouse = null;
        tvReferenceZone = null;
        tvPackBox = null;
        tvBarcode = null;
        mTvPrintType = null;
        mLlInputBox = null;
        mTvNoticesNoGoods = null;
        mTvBoxInfo = null;
        mRlWareshouse = null;
        mRlRefrerenceZone = null;
        mRlBoxSpec = null;
        mRlPrintType = null;
        mLlBoxPosition = null;
        mLlBarcodeInput = null;
        mLlPrintNum = null;
        mBtSearch = null;
        mRlPrintService = null;
        mTvPrintService = null;
        mTvText4 = null;
        mCePrintNum = null;
        mCeBoxBarcode = null;
        mTableLine = null;
        mLlGoodsInfo = null;
        mTvRefreshBoxGoods = null;
        mTvBoxPosition = null;
        lineGoodsName = null;
        mGoodsName = null;
        lineGoodsNo = null;
        mGoodsNo = null;
        lineSpecCode = null;
        mSpecCode = null;
        lineSpecName = null;
        mSpecName = null;
        lineSpecNo = null;
        mSpecNo = null;
        lineBarcode = null;
        mBarcode = null;
        mImageView = null;
        mTvMaxCapacity = null;
        mTvMinCapacity = null;
        mTvBoxCapacity = null;
        mTvBoxGoodsNum = null;
        mTvUpdateNum = null;
        mRlBoxInfo = null;
        mCeBoxPosition = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // Only broadcasts with this action sent through LocalBroadcastManager inside the app reach
        // onScanBarcodeReceiver_.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as the HasViews source, so every lookup in onViewChanged goes
        // through contentView_, which onCreateView has set by this point.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field whose id is absent from the inflated layout is left null.
        tvStockinWarehouse = hasViews.internalFindViewById(R.id.tv_stockin_warehouse);
        tvReferenceZone = hasViews.internalFindViewById(R.id.tv_reference_zone);
        tvPackBox = hasViews.internalFindViewById(R.id.tv_pack_box);
        tvBarcode = hasViews.internalFindViewById(R.id.ed_barcode);
        mTvPrintType = hasViews.internalFindViewById(R.id.tv_print_type);
        mLlInputBox = hasViews.internalFindViewById(R.id.ll_input_box);
        mTvNoticesNoGoods = hasViews.internalFindViewById(R.id.tv_notices_no_goods);
        mTvBoxInfo = hasViews.internalFindViewById(R.id.tv_box_info);
        mRlWareshouse = hasViews.internalFindViewById(R.id.rl_warehouse);
        mRlRefrerenceZone = hasViews.internalFindViewById(R.id.rl_reference_zone);
        mRlBoxSpec = hasViews.internalFindViewById(R.id.rl_box_spec);
        mRlPrintType = hasViews.internalFindViewById(R.id.rl_print_type);
        mLlBoxPosition = hasViews.internalFindViewById(R.id.ll_box_position);
        mLlBarcodeInput = hasViews.internalFindViewById(R.id.ll_barcode_input);
        mLlPrintNum = hasViews.internalFindViewById(R.id.ll_print_num);
        mBtSearch = hasViews.internalFindViewById(R.id.btn_search);
        mRlPrintService = hasViews.internalFindViewById(R.id.rl_print_service);
        mTvPrintService = hasViews.internalFindViewById(R.id.tv_print_service);
        mTvText4 = hasViews.internalFindViewById(R.id.tv_text4);
        mCePrintNum = hasViews.internalFindViewById(R.id.ce_print_num);
        mCeBoxBarcode = hasViews.internalFindViewById(R.id.ce_box_barcode);
        mTableLine = hasViews.internalFindViewById(R.id.table_line);
        mLlGoodsInfo = hasViews.internalFindViewById(R.id.ll_goods_info);
        mTvRefreshBoxGoods = hasViews.internalFindViewById(R.id.tv_refresh_box_goods);
        mTvBoxPosition = hasViews.internalFindViewById(R.id.tv_box_position);
        lineGoodsName = hasViews.internalFindViewById(R.id.line_goods_name);
        mGoodsName = hasViews.internalFindViewById(R.id.tv_goods_name);
        lineGoodsNo = hasViews.internalFindViewById(R.id.line_goods_no);
        mGoodsNo = hasViews.internalFindViewById(R.id.tv_goods_no);
        lineSpecCode = hasViews.internalFindViewById(R.id.line_spec_code);
        mSpecCode = hasViews.internalFindViewById(R.id.tv_spec_code);
        lineSpecName = hasViews.internalFindViewById(R.id.line_spec_name);
        mSpecName = hasViews.internalFindViewById(R.id.tv_spec_name);
        lineSpecNo = hasViews.internalFindViewById(R.id.line_spec_no);
        mSpecNo = hasViews.internalFindViewById(R.id.tv_spec_no);
        lineBarcode = hasViews.internalFindViewById(R.id.line_barcode);
        mBarcode = hasViews.internalFindViewById(R.id.tv_barcode);
        mImageView = hasViews.internalFindViewById(R.id.image_view);
        mTvMaxCapacity = hasViews.internalFindViewById(R.id.tv_max_capacity);
        mTvMinCapacity = hasViews.internalFindViewById(R.id.tv_min_capacity);
        mTvBoxCapacity = hasViews.internalFindViewById(R.id.tv_box_capacity);
        mTvBoxGoodsNum = hasViews.internalFindViewById(R.id.tv_box_goods_num);
        mTvUpdateNum = hasViews.internalFindViewById(R.id.tv_update_num);
        mRlBoxInfo = hasViews.internalFindViewById(R.id.rl_box_info);
        mCeBoxPosition = hasViews.internalFindViewById(R.id.ce_box_position);
        {
            // Each click listener is attached only when its view exists, so a layout without one
            // of these ids simply loses that action.
            View view = hasViews.internalFindViewById(R.id.tv_stockin_warehouse);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PackBoxPrintFragment_.this.onSelectWarehouse();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_print_type);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PackBoxPrintFragment_.this.onSelectPrintType();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_print_service);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PackBoxPrintFragment_.this.getPrinter();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_reference_zone);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PackBoxPrintFragment_.this.onSelectZone();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_pack_box);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PackBoxPrintFragment_.this.onSelectPackBox();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_search);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PackBoxPrintFragment_.this.onClickButton();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_refresh_box_goods);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PackBoxPrintFragment_.this.refreshBoxGoods();
                    }
                });
            }
        }
        // Called last so that onInitUI can rely on every field being bound and every click
        // listener being set.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        // Arguments are null when the fragment was not created through the builder; operateType
        // then keeps whatever value the superclass gives it.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(OPERATE_TYPE_ARG)) {
                // The stored value is the Serializable written by FragmentBuilder_.operateType,
                // cast back to the enum type.
                operateType = ((BoxPageFragment.PrintType)(args.getSerializable(OPERATE_TYPE_ARG)));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scans that arrive while the fragment is paused are not delivered to it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, pairing exactly with the registration in onResume so
        // the receiver is never registered twice.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 5, 3, 2, 35 and 18 must match the codes used when the pickers are started;
        // other codes are ignored here.
        switch (requestCode) {
            // When the result intent or its extras are missing, an empty Bundle is used, so getInt
            // yields 0 and getString yields null. For example, a box picker closed with no data
            // calls onSelectPackBoxResult(resultCode, 0, null), leaving the handler to decide from
            // resultCode.
            case 5:
                Bundle extras_6;
                if ((data != null) && (data.getExtras()!= null)) {
                    extras_6 = data.getExtras();
                } else {
                    extras_6 = new Bundle();
                }
                onSelectPackBoxResult(resultCode, extras_6 .getInt(BOX_ID_EXTRA), extras_6 .getString(BOX_NAME_EXTRA));
                break;
            case 3:
                Bundle extras_5;
                if ((data != null) && (data.getExtras()!= null)) {
                    extras_5 = data.getExtras();
                } else {
                    extras_5 = new Bundle();
                }
                onSelectZoneResult(resultCode, extras_5 .getInt(ZONE_ID_EXTRA), extras_5 .getString(ZONE_NO_EXTRA));
                break;
            case 2:
                Bundle extras_4;
                if ((data != null) && (data.getExtras()!= null)) {
                    extras_4 = data.getExtras();
                } else {
                    extras_4 = new Bundle();
                }
                // getShort returns 0 if the key is missing or if the picker stored the id as
                // another type such as int, so the picker must put a short.
                onSelectWarehouseResult(resultCode, extras_4 .getShort(WAREHOUSE_ID_EXTRA), extras_4 .getString(WAREHOUSE_NAME_EXTRA));
                break;
            case 35:
                Bundle extras_7;
                if ((data != null) && (data.getExtras()!= null)) {
                    extras_7 = data.getExtras();
                } else {
                    extras_7 = new Bundle();
                }
                // This is the two-argument overload; the no-argument onSelectPrintType is the
                // click handler that opens the choice. A missing flag reads as false.
                onSelectPrintType(resultCode, extras_7 .getBoolean(IS_BLUE_TOOTH_EXTRA));
                break;
            // For this request code only the call is made; resultCode and data are not passed on.
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSettingResult();
                break;
            default:
                break;
        }
    }

    /**
     * Collects arguments in the inherited args Bundle and produces this subclass, which ensures
     * the wiring above runs.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<PackBoxPrintFragment_.FragmentBuilder_, PackBoxPrintFragment> {


        @Override
        public PackBoxPrintFragment build() {
            PackBoxPrintFragment_ fragment_ = new PackBoxPrintFragment_();
            // Arguments are attached before the fragment is returned so injectFragmentArguments_
            // can find them in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public PackBoxPrintFragment_.FragmentBuilder_ operateType(BoxPageFragment.PrintType operateType) {
            // Returns this builder so calls can be chained before build().
            args.putSerializable(OPERATE_TYPE_ARG, operateType);
            return this;
        }

    }

}
