/*
 * Extends SalesPickAndSortFragment with the wiring its fields and callbacks rely on: it injects
 * fragment arguments, binds layout views and click/check listeners, and relays scanner broadcasts
 * and activity results. In onCreate, init_ registers this object as a view-change listener and
 * copies arguments into fields. When the view exists, onViewCreated fires onViewChanged, which
 * binds every view and then calls onInitUI. The scan receiver is active only between onResume and
 * onPause. FragmentBuilder_ writes arguments under the same keys that injectFragmentArguments_
 * reads back.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.ui.widget.MGridView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesPickAndSortFragment_
	    extends SalesPickAndSortFragment
	    implements HasViews, OnViewChangedListener
	{

	    /**
	     * Argument keys shared by FragmentBuilder_ (writes) and injectFragmentArguments_ (reads);
	     * renaming one side alone makes the value silently drop out.
	     */
	    public final static String PICK_ZONE_ID_ARG = "pickZoneId";
	    public final static String SALES_BATCH_PICK_ORDER_ARG = "salesBatchPickOrder";
	    /**
	     * Root view returned by onCreateView; internalFindViewById searches only inside it, and it
	     * is null before creation and after onDestroyView.
	     */
	    private View contentView_;
	    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	    private final IntentFilter intentFilter = new IntentFilter();
	    /**
	     * Turns each local SCANRESULT broadcast into an onScanGoodsBarcode call with the scanned
	     * text.
	     */
	    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {


	        public static final String VALUE_EXTRA = "value";

	        @Override
	        public void onReceive(
	            Context context,
	            Intent intent) {
	            // An intent without extras gets an empty bundle, so the lookup returns null
	            // instead of throwing, and onScanGoodsBarcode then receives null.
	            Bundle extras_ = ((intent.getExtras()!= null)?intent.getExtras():new Bundle());
	            String value = extras_.getString("value");
	            onScanGoodsBarcode(value);
	        }

	    }
	    ;

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        // Makes this instance's notifier current while init_ runs, so the listener registered
	        // there attaches here; the previous notifier is restored afterwards so other
	        // components are not affected.
	        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
	        // init_ runs before super.onCreate so that arguments and app are already set when the
	        // parent's onCreate runs.
	        init_(savedInstanceState);
	        super.onCreate(savedInstanceState);
	        OnViewChangedNotifier.replaceNotifier(previousNotifier);
	    }

	    @Override
	    public<T extends View> T internalFindViewById(int id) {
	        // Before the view exists, or after it is destroyed, every lookup yields null, so bound
	        // fields can be null and listener setup below checks for that.
	        if (contentView_ == null) {
	            return null;
	        }
	        return ((T) contentView_.findViewById(id));
	    }

	    @Override
	    public View onCreateView(
	        LayoutInflater inflater,
	        ViewGroup container,
	        Bundle savedInstanceState) {
	        // A root view from the parent class takes precedence; the layout is inflated only when
	        // the parent returns null.
	        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
	        if (contentView_ == null) {
	            // attachToRoot is false because the fragment manager adds the returned view to the
	            // container itself.
	            contentView_ = inflater.inflate(R.layout.fragment_sales_pick_or_sort, container, false);
	        }
	        return contentView_;
	    }

	    @Override
	    public void onDestroyView() {
	        super.onDestroyView();
	        // Drops every view reference after the view hierarchy is destroyed; callbacks that run
	        // later must cope with these fields being null until onViewChanged binds them again.
	        contentView_ = null;
	        separatePickSortView = null;
	        goodsNameView = null;
	        positionNoView = null;
	        nextButton = null;
	        markLackGoods = null;
	        textNum = null;
	        lineInfo = null;
	        goodsNumView = null;
	        goodsSumView = null;
	        scanOnce = null;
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
	        lineGoodsName = null;
	        mPickList = null;
	        sortWall = null;
	        boxIdView = null;
	        tableLine = null;
	        gvDistribute = null;
	        tableBox = null;
	        tableShould = null;
	        tableHave = null;
	        tableSum = null;
	        relaLine = null;
	    }

	    private void init_(Bundle savedInstanceState) {
	        // Registers on whichever notifier onCreate made current, i.e. onViewChangedNotifier_.
	        OnViewChangedNotifier.registerOnViewChangedListener(this);
	        injectFragmentArguments_();
	        this.app = Erp3Application_.getInstance();
	        // Only this action is matched, so the receiver reacts to scanner broadcasts and
	        // nothing else.
	        intentFilter.addAction("android.intent.action.SCANRESULT");
	    }

	    @Override
	    public void onViewCreated(View view, Bundle savedInstanceState) {
	        super.onViewCreated(view, savedInstanceState);
	        // Triggers onViewChanged on this instance, so views are bound and onInitUI runs each
	        // time a view is created, including when the fragment comes back from the back stack.
	        onViewChangedNotifier_.notifyViewChanged(this);
	    }

	    public static SalesPickAndSortFragment_.FragmentBuilder_ builder() {
	        return new SalesPickAndSortFragment_.FragmentBuilder_();
	    }

	    @Override
	    public void onViewChanged(HasViews hasViews) {
	        // Each field gets the view with its layout id, or null if the layout lacks it.
	        this.separatePickSortView = hasViews.internalFindViewById(R.id.tv_separate_pick_sort);
	        this.goodsNameView = hasViews.internalFindViewById(R.id.tv_goods_name);
	        this.positionNoView = hasViews.internalFindViewById(R.id.tv_position_no);
	        this.nextButton = hasViews.internalFindViewById(R.id.bt_next);
	        this.markLackGoods = hasViews.internalFindViewById(R.id.bt_lack_goods);
	        this.textNum = hasViews.internalFindViewById(R.id.text_goods_num);
	        this.lineInfo = hasViews.internalFindViewById(R.id.line1);
	        this.goodsNumView = hasViews.internalFindViewById(R.id.tv_goods_num);
	        this.goodsSumView = hasViews.internalFindViewById(R.id.tv_goods_sum);
	        this.scanOnce = hasViews.internalFindViewById(R.id.chk_scan_once);
	        this.lineGoodsNo = hasViews.internalFindViewById(R.id.line_goods_no);
	        this.mGoodsNo = hasViews.internalFindViewById(R.id.tv_goods_no);
	        this.lineSpecCode = hasViews.internalFindViewById(R.id.line_spec_code);
	        this.mSpecCode = hasViews.internalFindViewById(R.id.tv_spec_code);
	        this.lineSpecName = hasViews.internalFindViewById(R.id.line_spec_name);
	        this.mSpecName = hasViews.internalFindViewById(R.id.tv_spec_name);
	        this.lineSpecNo = hasViews.internalFindViewById(R.id.line_spec_no);
	        this.mSpecNo = hasViews.internalFindViewById(R.id.tv_spec_no);
	        this.lineBarcode = hasViews.internalFindViewById(R.id.line_barcode);
	        this.mBarcode = hasViews.internalFindViewById(R.id.tv_barcode);
	        this.lineGoodsName = hasViews.internalFindViewById(R.id.line_goods_name);
	        this.mPickList = hasViews.internalFindViewById(R.id.pick_goods_list);
	        this.sortWall = hasViews.internalFindViewById(R.id.chk_sort_wall);
	        this.boxIdView = hasViews.internalFindViewById(R.id.tv_box_id);
	        this.tableLine = hasViews.internalFindViewById(R.id.table_line);
	        this.gvDistribute = hasViews.internalFindViewById(R.id.gv_separate_distribute);
	        this.tableBox = hasViews.internalFindViewById(R.id.table_box);
	        this.tableShould = hasViews.internalFindViewById(R.id.table_should);
	        this.tableHave = hasViews.internalFindViewById(R.id.table_have);
	        this.tableSum = hasViews.internalFindViewById(R.id.table_sum);
	        this.relaLine = hasViews.internalFindViewById(R.id.rela_line);
	        // The no-barcode button is kept only in a local variable because it is needed just to
	        // attach its click handler.
	        View view_bt_no_barcode = hasViews.internalFindViewById(R.id.bt_no_barcode);
	        if (markLackGoods!= null) {
	            markLackGoods.setOnClickListener(new View.OnClickListener() {


	                @Override
	                public void onClick(View view) {
	                    onMarkLackButtonClicked();
	                }

	            });
	        }
	        if (view_bt_no_barcode!= null) {
	            view_bt_no_barcode.setOnClickListener(new View.OnClickListener() {


	                @Override
	                public void onClick(View view) {
	                    onNoBarcodePickButtonClick();
	                }

	            });
	        }
	        if (nextButton!= null) {
	            nextButton.setOnClickListener(new View.OnClickListener() {


	                @Override
	                public void onClick(View view) {
	                    onNextButtonClick();
	                }

	            });
	        }
	        if (scanOnce!= null) {
	            scanOnce.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


	                @Override
	                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
	                    onScanOnceChange(checked);
	                }

	            });
	        }
	        if (sortWall!= null) {
	            sortWall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


	                @Override
	                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
	                    onSortWallChange(checked);
	                }

	            });
	        }
	        // Called last so onInitUI sees every field and listener already in place.
	        onInitUI();
	    }

	    private void injectFragmentArguments_() {
	        Bundle args_ = getArguments();
	        if (args_!= null) {
	            // Each field is set only when its key is present; otherwise it keeps its current
	            // value (for example, pickZoneId stays 0 if never set).
	            if (args_.containsKey(SALES_BATCH_PICK_ORDER_ARG)) {
	                salesBatchPickOrder = ((PickData) args_.getSerializable(SALES_BATCH_PICK_ORDER_ARG));
	            }
	            if (args_.containsKey(PICK_ZONE_ID_ARG)) {
	                pickZoneId = args_.getInt(PICK_ZONE_ID_ARG);
	            }
	        }
	    }

	    @Override
	    public void onResume() {
	        super.onResume();
	        // Scans reach this fragment only while it is resumed; the matching unregister is in
	        // onPause.
	        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter);
	    }

	    @Override
	    public void onPause() {
	        // Unregistered before super.onPause so no scan is handled once pausing has started.
	        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
	        super.onPause();
	    }

	    @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        switch (requestCode) {
	            // For request code 18, onGoodsShowSet runs whatever the result code and data are.
	            case 18:
	                onGoodsShowSet();
	                break;
	        }
	    }

	    /**
	     * Builds the fragment with its arguments already attached, e.g.
	     * builder().salesBatchPickOrder(p).pickZoneId(5).build() yields an instance whose onCreate
	     * sets salesBatchPickOrder to p and pickZoneId to 5.
	     */
	    public static class FragmentBuilder_
	        extends FragmentBuilder<SalesPickAndSortFragment_.FragmentBuilder_, SalesPickAndSortFragment>
	    {


	        @Override
	        public SalesPickAndSortFragment build() {
	            // Creates this subclass, not the parent, so the argument injection and view wiring
	            // above apply.
	            SalesPickAndSortFragment_ fragment_ = new SalesPickAndSortFragment_();
	            fragment_.setArguments(args);
	            return fragment_;
	        }

	        public SalesPickAndSortFragment_.FragmentBuilder_ salesBatchPickOrder(PickData salesBatchPickOrder) {
	            // PickData is stored as Serializable and cast back in injectFragmentArguments_.
	            args.putSerializable(SALES_BATCH_PICK_ORDER_ARG, salesBatchPickOrder);
	            return this;
	        }

	        public SalesPickAndSortFragment_.FragmentBuilder_ pickZoneId(int pickZoneId) {
	            args.putInt(PICK_ZONE_ID_ARG, pickZoneId);
	            return this;
	        }

	    }

	}
