/*
 * Wires the stock pack-box reprint screen onto PackBoxReprintFragment by filling its view fields,
 * click handlers, operate-type argument and scan results. onCreate makes this instance's notifier
 * current, registers the fragment and reads the arguments. onCreateView inflates
 * fragment_box_reprint when the base class returns no view, and onViewCreated then triggers
 * onViewChanged, which looks up each view by id, attaches listeners and calls onInitUI last.
 * Scanner broadcasts reach onScanBarcode only between onResume and onPause, and picker screens
 * report back through onActivityResult, which unpacks extras by request code. Instances come from
 * builder(), which puts the operate type into the argument bundle.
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
import android.view.View.OnClickListener;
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

public final class PackBoxReprintFragment_
    extends PackBoxReprintFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared with other screens: the _EXTRA keys are read from picker result intents in
     * onActivityResult, and OPERATE_TYPE_ARG is written by FragmentBuilder_.operateType and read
     * back in injectFragmentArguments_.
     */
    public static final String IS_BLUE_TOOTH_EXTRA = "is_blue_tooth";
    public static final String OPERATE_TYPE_ARG = "operateType";
    public static final String ZONE_ID_EXTRA = "zone_id";
    public static final String BOX_NAME_EXTRA = "box_name";
    public static final String ZONE_NO_EXTRA = "zone_no";
    public static final String WAREHOUSE_ID_EXTRA = "warehouse_id";
    public static final String WAREHOUSE_NAME_EXTRA = "warehouse_name";
    public static final String BOX_ID_EXTRA = "box_id";
    /**
     * Root view returned by onCreateView; internalFindViewById searches only under it, so lookups
     * before onCreateView or after onDestroyView return null.
     */
    private View contentView_;
    /**
     * Holds the listener registered in init_; notifyViewChanged in onViewCreated calls that
     * listener's onViewChanged with this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, which onCreate arranges, so
     * the static register call lands on this fragment's own notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // The filter starts with no actions; without this one the receiver registered in onResume
        // would match no broadcast.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once init_
        // and the base onCreate are done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations by other components from
        // landing on this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong T fails where the caller assigns the result rather
        // than here.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class gets the first chance to supply a view; attachToRoot is false because the
        // fragment manager adds the returned view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_box_reprint, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view now exists under contentView_, so the lookups in onViewChanged can find their
        // ids.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so the base can still touch its views there;
        // afterwards the fragment, which may stay in memory on the back stack, holds no reference
        // to the destroyed view tree.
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

    public static PackBoxReprintFragment_.FragmentBuilder_ builder() {
        return new PackBoxReprintFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup yields null if the layout lacks that id, and each cast throws
        // ClassCastException if the id belongs to a different widget class.
        tvStockinWarehouse = (TextView) hasViews.internalFindViewById(R.id.tv_stockin_warehouse);
        tvReferenceZone = (TextView) hasViews.internalFindViewById(R.id.tv_reference_zone);
        tvPackBox = (TextView) hasViews.internalFindViewById(R.id.tv_pack_box);
        // The field named tvBarcode is filled with the ClearEditView whose id is ed_barcode.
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
        // Each listener is attached only if its view was found, so a missing view skips just its
        // own handler; every handler forwards to a method of the base class.
        if (tvStockinWarehouse!= null) {
            tvStockinWarehouse.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PackBoxReprintFragment_.this.onSelectWarehouse();
                }

            }
            );
        }
        if (mTvPrintType!= null) {
            mTvPrintType.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PackBoxReprintFragment_.this.onSelectPrintType();
                }

            }
            );
        }
        if (mTvPrintService!= null) {
            mTvPrintService.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Tapping the print-service label calls getPrinter instead of a select
                    // handler.
                    PackBoxReprintFragment_.this.getPrinter();
                }

            }
            );
        }
        if (tvReferenceZone!= null) {
            tvReferenceZone.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PackBoxReprintFragment_.this.onSelectZone();
                }

            }
            );
        }
        if (tvPackBox!= null) {
            tvPackBox.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PackBoxReprintFragment_.this.onSelectPackBox();
                }

            }
            );
        }
        if (mBtSearch!= null) {
            mBtSearch.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PackBoxReprintFragment_.this.onClickButton();
                }

            }
            );
        }
        if (mTvRefreshBoxGoods!= null) {
            mTvRefreshBoxGoods.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PackBoxReprintFragment_.this.refreshBoxGoods();
                }

            }
            );
        }
        // Called last so onInitUI sees every field assigned and every listener attached.
        onInitUI();
    }

    /**
     * Called from init_ before super.onCreate, so operateType is already set when the base
     * onCreate runs. A null bundle or a missing key leaves operateType unchanged, and a
     * Serializable of another class under the key throws ClassCastException at the cast.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(OPERATE_TYPE_ARG)) {
                operateType = ((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.BoxPageFragment.PrintType) args.getSerializable(OPERATE_TYPE_ARG));
            }
        }
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Handles broadcasts that match intentFilter1_; a broadcast without extras gets an empty
     * Bundle, so a missing "value" string reaches onScanBarcode as null.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String value = extras_.getString(VALUE_EXTRA);
            PackBoxReprintFragment_.this.onScanBarcode(value);
        }

    }
    ;

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only while the fragment is resumed, so scans made while
        // paused or in the background are not delivered. LocalBroadcastManager delivers only
        // broadcasts sent through it inside this process.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause means no scan is handled once pausing has begun. This
        // call must stay paired with the registration in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // In each case, missing data or extras are replaced by an empty Bundle so the getters
        // return defaults: getShort and getInt give 0, getString gives null and getBoolean gives
        // false. For example, a picker closed with no data gives onSelectZoneResult(resultCode, 0,
        // null). resultCode is passed through unchanged, so each handler decides how to treat
        // results that are not OK. Request codes that match no case are passed only to super.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  Pref.REQUEST_SELECT_WAREHOUSE:
                Bundle extras_ = null;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    extras_ = data.getExtras();
                } else {
                    extras_ = new Bundle();
                }
                // getShort also returns 0 when the key holds a value of another type, so the
                // warehouse picker must store the id as a short.
                onSelectWarehouseResult(resultCode, extras_.getShort(WAREHOUSE_ID_EXTRA), extras_.getString(WAREHOUSE_NAME_EXTRA));
                break;
            case  Pref.REQUEST_SELECT_ZONE:
                Bundle extras1_ = null;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    extras1_ = data.getExtras();
                } else {
                    extras1_ = new Bundle();
                }
                onSelectZoneResult(resultCode, extras1_.getInt(ZONE_ID_EXTRA), extras1_.getString(ZONE_NO_EXTRA));
                break;
            case  Pref.REQUEST_STOCK_PRINT_TYPE:
                Bundle extras2_ = null;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    extras2_ = data.getExtras();
                } else {
                    extras2_ = new Bundle();
                }
                // This is the two-argument overload of onSelectPrintType, separate from the
                // no-argument click handler bound to mTvPrintType.
                onSelectPrintType(resultCode, extras2_.getBoolean(IS_BLUE_TOOTH_EXTRA));
                break;
            // The pack-box picker result is matched by the literal 5 rather than a Pref constant,
            // so the code that starts that picker must use the same number.
            case  5 :
                Bundle extras3_ = null;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    extras3_ = data.getExtras();
                } else {
                    extras3_ = new Bundle();
                }
                onSelectPackBoxResult(resultCode, extras3_.getInt(BOX_ID_EXTRA), extras3_.getString(BOX_NAME_EXTRA));
                break;
        }
    }

    /**
     * Fluent builder whose args Bundle comes from FragmentBuilder; setters add entries to args and
     * build hands the bundle to the new fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<PackBoxReprintFragment_.FragmentBuilder_  , PackBoxReprintFragment  >
    {


        @Override
        public PackBoxReprintFragment build() {
            // build creates this subclass so the views, listeners and receiver are wired, and
            // returns it typed as the base class. The arguments are attached before the fragment
            // is added, so injectFragmentArguments_ finds them in onCreate.
            PackBoxReprintFragment_ fragment_ = new PackBoxReprintFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the enum as a Serializable under OPERATE_TYPE_ARG. If this is never called, the
         * key is absent and operateType keeps whatever value the field already has.
         */
        public PackBoxReprintFragment_.FragmentBuilder_ operateType(BoxPageFragment.PrintType operateType) {
            args.putSerializable(OPERATE_TYPE_ARG, operateType);
            return this;
        }

    }

}
