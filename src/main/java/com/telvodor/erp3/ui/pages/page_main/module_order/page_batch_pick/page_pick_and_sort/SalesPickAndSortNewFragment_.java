/*
 * Connects the combined pick-and-sort fragment to its layout, its arguments and its scanner
 * broadcasts. onCreate installs a private OnViewChangedNotifier around init_, which registers the
 * listener, injects the order and cart arguments and sets up the scan filter. onViewCreated
 * triggers onViewChanged, which binds each view field, attaches click, checkbox and spinner
 * handlers and then calls onInitUI. The scan receiver is registered with LocalBroadcastManager
 * only from onResume to onPause, and onDestroyView nulls every view field.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_and_sort;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.ui.widget.MGridView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesPickAndSortNewFragment_ extends SalesPickAndSortNewFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Key "mCartNo", distinct from the "cartNo" key that the new-pick fragment uses. A bundle
     * built for one of these fragments does not fill the cart field of the other.
     */
    public final static String M_CART_NO_ARG = "mCartNo";

    public final static String M_SALES_PICK_ORDER_ARG = "mSalesPickOrder";

    /**
     * Root view from onCreateView. internalFindViewById returns null whenever this is null.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final IntentFilter intentFilter1_ = new IntentFilter();

    /**
     * Forwards every scan broadcast to onScanGoodsBarcode. The value is null when the intent has
     * no extras or lacks the "value" key.
     */
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {

        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            String value;
            Bundle extras = intent.getExtras();
            if (extras!= null) {
                value = extras.getString(VALUE_EXTRA);
            } else {
                value = null;
            }
            SalesPickAndSortNewFragment_.this.onScanGoodsBarcode(value);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier for the duration of init_ and super.onCreate, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An unchecked cast, so a type mismatch surfaces as ClassCastException where the result is
        // assigned.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the base onCreateView returns null. attachToRoot is
        // false because the container receives the view later.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate((R.layout.fragment_sales_pick_and_sort), container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the root and all bound views. Any later access to these fields sees null until
        // onViewChanged runs again.
        contentView_ = null;
        tvSeparatePickSortView = null;
        tvGoodsName = null;
        tvPositionNo = null;
        tvNextGoods = null;
        tvLackGoods = null;
        llGoodsPackInfo = null;
        tvGoodsNum = null;
        tvGoodsSum = null;
        chkScanOnce = null;
        llGoodsNo = null;
        tvGoodsNo = null;
        llSpecCode = null;
        tvSpecCode = null;
        llSpecName = null;
        specName = null;
        llSpecNo = null;
        tvSpecNo = null;
        llBarcode = null;
        tvBarcode = null;
        llGoodsName = null;
        llStockNum = null;
        tvStockNum = null;
        svFullView = null;
        tvBoxId = null;
        tlPickInfo = null;
        gvDistribute = null;
        tvBox = null;
        tvShould = null;
        tvHave = null;
        tvSum = null;
        spSortWall = null;
        gvNewDistribute = null;
        llGoodsUnit = null;
        tvGoodsUnit = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        // The receiver only gets broadcasts carrying this action.
        intentFilter1_ .addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when contentView_ is already set, so the view lookups
        // succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvSeparatePickSortView = hasViews.internalFindViewById(R.id.tv_separate_pick_sort);
        tvGoodsName = hasViews.internalFindViewById(R.id.tv_goods_name);
        tvPositionNo = hasViews.internalFindViewById(R.id.tv_position_no);
        tvNextGoods = hasViews.internalFindViewById(R.id.tv_next);
        tvLackGoods = hasViews.internalFindViewById(R.id.tv_lack_goods);
        llGoodsPackInfo = hasViews.internalFindViewById(R.id.ll_goods_pack_info);
        tvGoodsNum = hasViews.internalFindViewById(R.id.tv_goods_num);
        tvGoodsSum = hasViews.internalFindViewById(R.id.tv_goods_sum);
        chkScanOnce = hasViews.internalFindViewById(R.id.chk_scan_once);
        llGoodsNo = hasViews.internalFindViewById(R.id.ll_goods_no);
        tvGoodsNo = hasViews.internalFindViewById(R.id.tv_goods_no);
        llSpecCode = hasViews.internalFindViewById(R.id.ll_spec_code);
        tvSpecCode = hasViews.internalFindViewById(R.id.tv_spec_code);
        llSpecName = hasViews.internalFindViewById(R.id.ll_spec_name);
        // The field is named specName but is bound to the tv_spec_name view.
        specName = hasViews.internalFindViewById(R.id.tv_spec_name);
        llSpecNo = hasViews.internalFindViewById(R.id.ll_spec_no);
        tvSpecNo = hasViews.internalFindViewById(R.id.tv_spec_no);
        llBarcode = hasViews.internalFindViewById(R.id.ll_barcode);
        tvBarcode = hasViews.internalFindViewById(R.id.tv_barcode);
        llGoodsName = hasViews.internalFindViewById(R.id.ll_goods_name);
        llStockNum = hasViews.internalFindViewById(R.id.ll_stock_num);
        tvStockNum = hasViews.internalFindViewById(R.id.tv_stock_num);
        svFullView = hasViews.internalFindViewById(R.id.sv_full_view);
        tvBoxId = hasViews.internalFindViewById(R.id.tv_box_id);
        tlPickInfo = hasViews.internalFindViewById(R.id.tl_pick_info);
        // gvDistribute is bound to gv_separate_distribute, while gvNewDistribute below is bound to
        // gv_new_distribute. The field names and the ids do not match one to one.
        gvDistribute = hasViews.internalFindViewById(R.id.gv_separate_distribute);
        tvBox = hasViews.internalFindViewById(R.id.tv_box);
        tvShould = hasViews.internalFindViewById(R.id.tv_should);
        tvHave = hasViews.internalFindViewById(R.id.tv_have);
        tvSum = hasViews.internalFindViewById(R.id.tv_sum);
        spSortWall = hasViews.internalFindViewById(R.id.sp_sort_wall);
        gvNewDistribute = hasViews.internalFindViewById(R.id.gv_new_distribute);
        llGoodsUnit = hasViews.internalFindViewById(R.id.ll_goods_unit);
        tvGoodsUnit = hasViews.internalFindViewById(R.id.tv_goods_unit);
        // ivJhc and tvNoBarcode are local views that get click handlers only.
        View ivJhc = hasViews.internalFindViewById(R.id.iv_jhc);
        View tvNoBarcode = hasViews.internalFindViewById(R.id.tv_no_barcode);
        // Each handler is attached only when its view is present in the layout.
        if (ivJhc!= null) {
            ivJhc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPickAndSortNewFragment_.this.getJhcInfo();
                }
            });
        }
        // tvLackGoods and tvNextGoods are both stored fields and click targets.
        if (tvLackGoods!= null) {
            tvLackGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPickAndSortNewFragment_.this.onMarkLackButtonClicked();
                }
            });
        }
        if (tvNextGoods!= null) {
            tvNextGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPickAndSortNewFragment_.this.onNextButtonClick();
                }
            });
        }
        if (tvNoBarcode!= null) {
            tvNoBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPickAndSortNewFragment_.this.onNoBarcodePickButtonClick();
                }
            });
        }
        if (chkScanOnce!= null) {
            // onScanOnceChange receives the new checked state. It fires on every change, including
            // changes made from code through setChecked.
            chkScanOnce.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    SalesPickAndSortNewFragment_.this.onScanOnceChange(b);
                }
            });
        }
        if (spSortWall!= null) {
            // Picking a position i calls setSortWallShow(true, i); picking the third entry, for
            // example, calls setSortWallShow(true, 2). When the selection disappears, false and -1
            // are passed instead, with -1 standing for no position.
            spSortWall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    SalesPickAndSortNewFragment_.this.setSortWallShow(true, i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    SalesPickAndSortNewFragment_.this.setSortWallShow(false, -1);
                }
            });
        }
        // Called after every view is bound and every listener is attached.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Only keys that are present overwrite the fields, so an omitted argument keeps the
            // field's default.
            if (args.containsKey(M_SALES_PICK_ORDER_ARG)) {
                mSalesPickOrder = ((SalesPickData) args.getSerializable(M_SALES_PICK_ORDER_ARG));
            }
            if (args.containsKey(M_CART_NO_ARG)) {
                mCartNo = args.getString(M_CART_NO_ARG);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so scans are handled only while
        // the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored. Any return carrying this request code calls onGoodsShowSet.
        if (requestCode == Pref.REQUEST_GOODS_SHOW_SETTING) {
            this.onGoodsShowSet();
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SalesPickAndSortNewFragment> {


        @Override
        public SalesPickAndSortNewFragment build() {
            // Returns the subclass instance so that argument injection and view binding take
            // place.
            SalesPickAndSortNewFragment_ fragment_ = new SalesPickAndSortNewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the order under M_SALES_PICK_ORDER_ARG. A repeated call replaces the earlier
         * value.
         */
        public FragmentBuilder_ mSalesPickOrder(SalesPickData mSalesPickOrder) {
            args.putSerializable(M_SALES_PICK_ORDER_ARG, mSalesPickOrder);
            return this;
        }

        public FragmentBuilder_ mCartNo(String mCartNo) {
            args.putString(M_CART_NO_ARG, mCartNo);
            return this;
        }

    }

}
