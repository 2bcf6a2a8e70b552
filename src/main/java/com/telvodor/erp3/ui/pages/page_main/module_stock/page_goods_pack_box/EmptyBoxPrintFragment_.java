/*
 * Extends EmptyBoxPrintFragment and connects it to its views, its arguments, scan broadcasts and
 * results from picker screens. onCreate registers this object as the view-change listener and
 * reads the operateType argument before the parent's onCreate runs. onCreateView supplies the root
 * view, and onViewCreated then triggers onViewChanged, which fills every view field, attaches
 * click handlers and finally calls onInitUI. While the fragment is resumed, a local broadcast
 * receiver forwards scanned values to onScanBarcode. onActivityResult unpacks the extras returned
 * by the warehouse, zone, box and print-type pickers and sends them to the parent's result
 * handlers.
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

public final class EmptyBoxPrintFragment_
        extends EmptyBoxPrintFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Keys for reading results in onActivityResult; each must match the key the picker screen
     * writes, or the lookup falls back to the Bundle default (0, false or null).
     */
    public static final String ZONE_NO_EXTRA = "zone_no";
    public static final String BOX_ID_EXTRA = "box_id";
    public static final String WAREHOUSE_ID_EXTRA = "warehouse_id";
    public static final String WAREHOUSE_NAME_EXTRA = "warehouse_name";
    public static final String IS_BLUE_TOOTH_EXTRA = "is_blue_tooth";
    public static final String ZONE_ID_EXTRA = "zone_id";
    /**
     * Shared by the builder, which writes operateType under this key, and by
     * injectFragmentArguments_, which reads it back in onCreate.
     */
    public static final String OPERATE_TYPE_ARG = "operateType";
    public static final String BOX_NAME_EXTRA = "box_name";
    /**
     * Root view kept from onCreateView until onDestroyView; while it is null, internalFindViewById
     * returns null for every id.
     */
    private View contentView_;

    /**
     * Collects the listeners registered during init_ and calls them once the view exists, so view
     * lookups never run against a missing root.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    /**
     * Starts with no actions; init_ adds the scan-result action before the receiver is first
     * registered in onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Active only between onResume and onPause, so scans that arrive while the fragment is paused
     * are not delivered to it.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras is read from an empty Bundle, so onScanBarcode receives
            // null instead of the call throwing.
            Bundle extras_ = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String value = extras_.getString(VALUE_EXTRA);
            EmptyBoxPrintFragment_.this.onScanBarcode(value);
        }
    }
            ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registerOnViewChangedListener call inside init_
        // lands on it, then puts the previous notifier back so other components keep their own.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so operateType and app are already set when the
        // parent's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a caller that expects the wrong view type gets a
        // ClassCastException at the assignment, not here.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Uses fragment_empty_box_print only when the parent's onCreateView returns no view of its
        // own.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_empty_box_print, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so every view field is cleared here; afterwards
        // onViewChanged must run again before any field is used.
        contentView_ = null;
        this.tvStockinWarehouse = null;
        this.tvReferenceZone = null;
        this.tvPackBox = null;
        this.tvBarcode = null;
        this.mTvPrintType = null;
        this.mLlInputBox = null;
        this.mTvNoticesNoGoods = null;
        this.mTvBoxInfo = null;
        this.mRlWareshouse = null;
        this.mRlRefrerenceZone = null;
        this.mRlBoxSpec = null;
        this.mRlPrintType = null;
        this.mLlBoxPosition = null;
        this.mLlBarcodeInput = null;
        this.mLlPrintNum = null;
        this.mBtSearch = null;
        this.mRlPrintService = null;
        this.mTvPrintService = null;
        this.mTvText4 = null;
        this.mCePrintNum = null;
        this.mCeBoxBarcode = null;
        this.mTableLine = null;
        this.mLlGoodsInfo = null;
        this.mTvRefreshBoxGoods = null;
        this.mTvBoxPosition = null;
        this.lineGoodsName = null;
        this.mGoodsName = null;
        this.lineGoodsNo = null;
        this.mGoodsNo = null;
        this.lineSpecCode = null;
        this.mSpecCode = null;
        this.lineSpecName = null;
        this.mSpecName = null;
        this.lineSpecNo = null;
        this.mSpecNo = null;
        this.lineBarcode = null;
        this.mBarcode = null;
        this.mImageView = null;
        this.mTvMaxCapacity = null;
        this.mTvMinCapacity = null;
        this.mTvBoxCapacity = null;
        this.mTvBoxGoodsNum = null;
        this.mTvUpdateNum = null;
        this.mRlBoxInfo = null;
        this.mCeBoxPosition = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier onCreate swapped in, which is onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needs getArguments, so the builder must have set the arguments before onCreate.
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // The action string must match what the scanner broadcasts locally, or onScanBarcode is
        // never called.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, after the parent's onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static EmptyBoxPrintFragment_.FragmentBuilder_ builder() {
        return new EmptyBoxPrintFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id, which is why every click listener
        // below is attached only after a null check.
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
        if (tvStockinWarehouse != null) {
            tvStockinWarehouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EmptyBoxPrintFragment_.this.onSelectWarehouse();
                }
            });
        }
        if (mTvPrintType != null) {
            mTvPrintType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EmptyBoxPrintFragment_.this.onSelectPrintType();
                }
            });
        }
        if (mTvPrintService != null) {
            mTvPrintService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EmptyBoxPrintFragment_.this.getPrinter();
                }
            });
        }
        if (tvReferenceZone != null) {
            tvReferenceZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EmptyBoxPrintFragment_.this.onSelectZone();
                }
            });
        }
        if (tvPackBox != null) {
            tvPackBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EmptyBoxPrintFragment_.this.onSelectPackBox();
                }
            });
        }
        if (mBtSearch != null) {
            mBtSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EmptyBoxPrintFragment_.this.onClickButton();
                }
            });
        }
        if (mTvRefreshBoxGoods != null) {
            mTvRefreshBoxGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EmptyBoxPrintFragment_.this.refreshBoxGoods();
                }
            });
        }
        // Called last, so the parent's setup code sees every view field assigned and every click
        // handler attached.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments, or without the key, operateType keeps whatever value the parent's
        // field already holds.
        if (args_ != null) {
            if (args_.containsKey(OPERATE_TYPE_ARG)) {
                operateType = ((BoxPageFragment.PrintType) args_.getSerializable(OPERATE_TYPE_ARG));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here and removal in onPause form a pair, so the receiver is never
        // registered twice at once.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Pref.REQUEST_SELECT_WAREHOUSE:
                // Null data or missing extras give an empty Bundle; for a cancelled pick, getShort
                // returns 0 and getString null, and onSelectWarehouseResult gets these values
                // together with resultCode.
                Bundle extras_2 = (((data != null)&&(data.getExtras()!= null))? data.getExtras() : new Bundle());
                onSelectWarehouseResult(resultCode, extras_2 .getShort(WAREHOUSE_ID_EXTRA), extras_2 .getString(WAREHOUSE_NAME_EXTRA));
                break;
            case Pref.REQUEST_SELECT_ZONE:
                Bundle extras_3 = (((data != null)&&(data.getExtras()!= null))? data.getExtras() : new Bundle());
                // The zone id is read as an int, whereas the warehouse id above is read as a
                // short; each key must be written with the matching type, or the getter returns 0.
                onSelectZoneResult(resultCode, extras_3 .getInt(ZONE_ID_EXTRA), extras_3 .getString(ZONE_NO_EXTRA));
                break;
            // The literal request code 5 routes to the box picker's result; the request that
            // starts that picker must use the same number.
            case 5:
                Bundle extras_5 = (((data != null)&&(data.getExtras()!= null))? data.getExtras() : new Bundle());
                onSelectPackBoxResult(resultCode, extras_5 .getInt(BOX_ID_EXTRA), extras_5 .getString(BOX_NAME_EXTRA));
                break;
            case Pref.REQUEST_STOCK_PRINT_TYPE:
                Bundle extras_35 = (((data != null)&&(data.getExtras()!= null))? data.getExtras() : new Bundle());
                // A missing flag reads as false. This calls the two-argument overload of
                // onSelectPrintType, not the no-argument click handler.
                onSelectPrintType(resultCode, extras_35 .getBoolean(IS_BLUE_TOOTH_EXTRA));
                break;
            // Any other request code gets no handling beyond super.onActivityResult.
            default:
                break;
        }
    }

    /**
     * Creates this subclass rather than the bare parent, so the view wiring and argument injection
     * above always apply.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<EmptyBoxPrintFragment_.FragmentBuilder_, EmptyBoxPrintFragment> {


        @Override
        public EmptyBoxPrintFragment build() {
            EmptyBoxPrintFragment_ fragment_ = new EmptyBoxPrintFragment_();
            // args is the Bundle held by the FragmentBuilder base and filled by the setter methods
            // such as operateType.
            fragment_.setArguments(args);
            return fragment_;
        }

        public EmptyBoxPrintFragment_.FragmentBuilder_ operateType(BoxPageFragment.PrintType operateType) {
            // Stored as a Serializable, so BoxPageFragment.PrintType must be Serializable for
            // injectFragmentArguments_ to read it back.
            args.putSerializable(OPERATE_TYPE_ARG, operateType);
            return this;
        }

    }

}
