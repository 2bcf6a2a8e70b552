/*
 * Wires a BoxInfoRefreshFragment subclass to its layout, arguments, scanner broadcasts and picker
 * results. onCreate installs this fragment's notifier, registers itself as listener and reads
 * operateType and the application instance. onCreateView inflates fragment_boxinfo_refresh when
 * the parent supplies no view, and onViewCreated then fires onViewChanged, which finds the view
 * fields, attaches click handlers and finally calls onInitUI. While resumed, a local receiver
 * forwards scan values to onScanBarcode, and onActivityResult routes picker results by request
 * code to the parent's handlers. Instances are built through builder().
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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BoxInfoRefreshFragment_
        extends BoxInfoRefreshFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Keys under which picker result Intents are read in onActivityResult; each handler receives
     * whatever value is stored under its key.
     */
    public static final String BOX_NAME_EXTRA = "box_name";
    public static final String BOX_ID_EXTRA = "box_id";
    public static final String WAREHOUSE_NAME_EXTRA = "warehouse_name";
    public static final String WAREHOUSE_ID_EXTRA = "warehouse_id";
    public static final String IS_BLUE_TOOTH_EXTRA = "is_blue_tooth";
    public static final String ZONE_NO_EXTRA = "zone_no";
    public static final String ZONE_ID_EXTRA = "zone_id";
    /**
     * Argument key shared by FragmentBuilder_.operateType, which writes it, and
     * injectFragmentArguments_, which reads it back.
     */
    public static final String OPERATE_TYPE_ARG = "operateType";
    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView, which
     * makes internalFindViewById return null in those windows.
     */
    private View contentView_;
    /**
     * onCreate makes this the current notifier so that the registration in init_ attaches this
     * fragment to it, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Gets the scan-result action in init_ and is passed to registerReceiver in onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Passes the value extra of each scan broadcast to onScanBarcode; it is registered only
     * between onResume and onPause.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras gets an empty Bundle, so getString yields null and
            // onScanBarcode is called with null instead of the receiver throwing.
            Bundle extras_ = ((intent.getExtras()!= null) ? intent.getExtras() : new Bundle());
            String value = extras_.getString(VALUE_EXTRA);
            BoxInfoRefreshFragment_.this.onScanBarcode(value);
        }

    };

    /**
     * Entry point for creating the fragment with arguments; see FragmentBuilder_.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while init_ and the parent's onCreate run, and the
        // previous one is then restored, so registrations land on onViewChangedNotifier_ and not
        // on a notifier another component had installed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so operateType and app are already set when the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups go through the stored root and not getView(); before onCreateView or after
        // onDestroyView every lookup returns null, which the null checks in onViewChanged
        // tolerate.
        return ((contentView_ == null) ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; only when it returns null is the layout inflated,
        // with attachToRoot false because the framework attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_boxinfo_refresh, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every view reference after the parent's teardown stops the fragment from
        // holding the old view hierarchy, for example while on the back stack; the next
        // onViewChanged sets the fields again.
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

    /**
     * Registration must happen while onViewChangedNotifier_ is current (see onCreate), and the
     * action added here is the only one the scan receiver listens for.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent runs first, then the notifier fires, so onViewChanged sees the created view
        // before other code uses the fields.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up again in the current view; an id absent from the layout leaves
        // its field null.
        tvStockinWarehouse = ((TextView) hasViews.internalFindViewById(R.id.tv_stockin_warehouse));
        tvReferenceZone = ((TextView) hasViews.internalFindViewById(R.id.tv_reference_zone));
        tvPackBox = ((TextView) hasViews.internalFindViewById(R.id.tv_pack_box));
        tvBarcode = ((ClearEditView) hasViews.internalFindViewById(R.id.ed_barcode));
        mTvPrintType = ((TextView) hasViews.internalFindViewById(R.id.tv_print_type));
        mLlInputBox = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_input_box));
        mTvNoticesNoGoods = ((TextView) hasViews.internalFindViewById(R.id.tv_notices_no_goods));
        mTvBoxInfo = ((TextView) hasViews.internalFindViewById(R.id.tv_box_info));
        mRlWareshouse = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_warehouse));
        mRlRefrerenceZone = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_reference_zone));
        mRlBoxSpec = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_box_spec));
        mRlPrintType = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_print_type));
        mLlBoxPosition = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_box_position));
        mLlBarcodeInput = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_barcode_input));
        mLlPrintNum = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_print_num));
        mBtSearch = ((Button) hasViews.internalFindViewById(R.id.btn_search));
        mRlPrintService = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_print_service));
        mTvPrintService = ((TextView) hasViews.internalFindViewById(R.id.tv_print_service));
        mTvText4 = ((TextView) hasViews.internalFindViewById(R.id.tv_text4));
        mCePrintNum = ((ClearEditView) hasViews.internalFindViewById(R.id.ce_print_num));
        mCeBoxBarcode = ((ClearEditView) hasViews.internalFindViewById(R.id.ce_box_barcode));
        mTableLine = ((TableLayout) hasViews.internalFindViewById(R.id.table_line));
        mLlGoodsInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_info));
        mTvRefreshBoxGoods = ((TextView) hasViews.internalFindViewById(R.id.tv_refresh_box_goods));
        mTvBoxPosition = ((TextView) hasViews.internalFindViewById(R.id.tv_box_position));
        lineGoodsName = ((LinearLayout) hasViews.internalFindViewById(R.id.line_goods_name));
        mGoodsName = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        lineGoodsNo = ((LinearLayout) hasViews.internalFindViewById(R.id.line_goods_no));
        mGoodsNo = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_no));
        lineSpecCode = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_code));
        mSpecCode = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_code));
        lineSpecName = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_name));
        mSpecName = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_name));
        lineSpecNo = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_no));
        mSpecNo = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_no));
        lineBarcode = ((LinearLayout) hasViews.internalFindViewById(R.id.line_barcode));
        mBarcode = ((TextView) hasViews.internalFindViewById(R.id.tv_barcode));
        mImageView = ((ImageView) hasViews.internalFindViewById(R.id.image_view));
        mTvMaxCapacity = ((TextView) hasViews.internalFindViewById(R.id.tv_max_capacity));
        mTvMinCapacity = ((TextView) hasViews.internalFindViewById(R.id.tv_min_capacity));
        mTvBoxCapacity = ((TextView) hasViews.internalFindViewById(R.id.tv_box_capacity));
        mTvBoxGoodsNum = ((TextView) hasViews.internalFindViewById(R.id.tv_box_goods_num));
        mTvUpdateNum = ((TextView) hasViews.internalFindViewById(R.id.tv_update_num));
        mRlBoxInfo = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_box_info));
        mCeBoxPosition = ((ClearEditView) hasViews.internalFindViewById(R.id.ce_box_position));
        // Click wiring is skipped for any view that was not found, so a layout lacking one of
        // these ids does not crash; each handler only delegates to the parent.
        if (tvStockinWarehouse != null) {
            tvStockinWarehouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BoxInfoRefreshFragment_.this.onSelectWarehouse();
                }
            });
        }
        if (mTvPrintType!= null) {
            mTvPrintType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BoxInfoRefreshFragment_.this.onSelectPrintType();
                }
            });
        }
        if (mTvPrintService!= null) {
            mTvPrintService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BoxInfoRefreshFragment_.this.getPrinter();
                }
            });
        }
        if (tvReferenceZone!= null) {
            tvReferenceZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BoxInfoRefreshFragment_.this.onSelectZone();
                }
            });
        }
        if (tvPackBox!= null) {
            tvPackBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BoxInfoRefreshFragment_.this.onSelectPackBox();
                }
            });
        }
        if (mBtSearch!= null) {
            mBtSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BoxInfoRefreshFragment_.this.onClickButton();
                }
            });
        }
        if (mTvRefreshBoxGoods!= null) {
            mTvRefreshBoxGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BoxInfoRefreshFragment_.this.refreshBoxGoods();
                }
            });
        }
        // Called last so the parent's UI setup sees every field and listener already in place.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        // With no arguments or no operateType key, operateType keeps whatever value the parent
        // class gave it.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(OPERATE_TYPE_ARG)) {
                // The stored value is cast back to BoxPageFragment.PrintType, the type that
                // FragmentBuilder_.operateType writes.
                operateType = ((BoxPageFragment.PrintType) args.getSerializable(OPERATE_TYPE_ARG));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered with the local manager, so only broadcasts sent through LocalBroadcastManager
        // in this process reach the receiver, and scans sent while paused are not delivered.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, the reverse of onResume, so each registration has a
        // matching unregistration.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code routes to one handler: 2 warehouse, 3 zone, 5 pack box, 35 print type,
        // 18 goods display; any other code is ignored.
        switch (requestCode) {
            case 2:
            {
                // Missing data or extras become an empty Bundle, so a cancelled pick still reaches
                // the handler with its resultCode, a warehouse id of 0 and a null name.
                Bundle extras_ = ((data!= null) && (data.getExtras() != null) ? data.getExtras() : new Bundle());
                // The warehouse id is read as a short; a value missing or stored under this key as
                // another type makes getShort return 0.
                onSelectWarehouseResult(resultCode, extras_.getShort(WAREHOUSE_ID_EXTRA), extras_.getString(WAREHOUSE_NAME_EXTRA));
                break;
            }
            case 3:
            {
                Bundle extras_ = ((data!= null) && (data.getExtras() != null) ? data.getExtras() : new Bundle());
                // Zone and box ids are read as ints and default to 0 when absent.
                onSelectZoneResult(resultCode, extras_.getInt(ZONE_ID_EXTRA), extras_.getString(ZONE_NO_EXTRA));
                break;
            }
            case 5:
            {
                Bundle extras_ = ((data!= null) && (data.getExtras() != null) ? data.getExtras() : new Bundle());
                onSelectPackBoxResult(resultCode, extras_.getInt(BOX_ID_EXTRA), extras_.getString(BOX_NAME_EXTRA));
                break;
            }
            case 35:
            {
                Bundle extras_ = ((data!= null) && (data.getExtras() != null) ? data.getExtras() : new Bundle());
                // This two-argument overload differs from the no-argument click handler;
                // getBoolean gives false when the extra is missing.
                onSelectPrintType(resultCode, extras_.getBoolean(IS_BLUE_TOOTH_EXTRA));
                break;
            }
            case 18:
            {
                // No extras are read, and the handler runs whatever the resultCode is.
                onGoodsShowSet();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Collects arguments into args; build declares the parent type but always returns a
     * BoxInfoRefreshFragment_, so the wiring above applies.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, BoxInfoRefreshFragment> {


        @Override
        public BoxInfoRefreshFragment build() {
            BoxInfoRefreshFragment_ fragment_ = new BoxInfoRefreshFragment_();
            // Arguments are attached before the fragment is returned, so they are present when
            // onCreate reads them.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ operateType(BoxPageFragment.PrintType operateType) {
            // Chainable; calling it twice keeps only the last value.
            args.putSerializable(OPERATE_TYPE_ARG, operateType);
            return this;
        }

    }

}
