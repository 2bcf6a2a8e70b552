/*
 * Subclass that connects GoodsDownShelveFragment to its views, lifecycle and outside events.
 * onCreate swaps in this fragment's own notifier while init_ runs, so the listener registration
 * reaches it. onViewCreated then fires the notifier, and onViewChanged looks up the views,
 * attaches the click, long-click and check listeners, and finally calls onInitUI. Scan results
 * come in as local broadcasts, only while the fragment is resumed, and are passed to
 * onScanPosition. onActivityResult sends each known request code to its handler. Builder creates
 * instances and copies in the arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_goods_down_shelve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsDownShelveFragment_
        extends GoodsDownShelveFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Gets this fragment as a listener in init_ and is fired once from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Null before onCreateView and after onDestroyView. During those times internalFindViewById
     * returns null.
     */
    private View contentView_;
    /**
     * init_ adds the scan action, and onResume uses this filter to register the receiver.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    /**
     * Reads the "value" string extra and passes it to onScanPosition. When the intent has no
     * extras an empty Bundle stands in, so value is null rather than the read throwing.
     */
    private final BroadcastReceiver onScanPositionReceiver_ = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle intentBundle = ((intent.getExtras() == null) ?new Bundle(): intent.getExtras());
            String value = intentBundle.getString("value");
            onScanPosition(value);
        }

    }
    ;
    /**
     * Stores beans by class for getBean and putBean. A class that was never put gives null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Keys used to read the result bundles in onActivityResult.
     */
    public final static String PACK_MAP_EXTRA = "pack_map";
    public final static String NUM_EXTRA = "num";
    public final static String SPEC_ID_EXTRA = "spec_id";

    public GoodsDownShelveFragment_() {
        super();
    }

    public static GoodsDownShelveFragment_ .Builder builder() {
        return new GoodsDownShelveFragment_ .Builder();
    }

    /**
     * Runs inside onCreate while onViewChangedNotifier_ is the current notifier, so
     * registerOnViewChangedListener attaches this fragment to it.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view tree, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result Intent or missing extras becomes an empty Bundle. getInt then gives 0,
        // and getSerializable gives null for the pack map. Request code 18 calls onGoodsShowSet
        // and reads no data.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_QINGDIAN: {
                Bundle dataBundle_ = ((data!= null)&&(data.getExtras()!= null)?data.getExtras():new Bundle());
                onQcSuccess(dataBundle_.getInt(SPEC_ID_EXTRA), dataBundle_.getInt(NUM_EXTRA));
                break;
            }
            case Pref.REQUEST_INPUT_GOODS_NUM: {
                Bundle dataBundle_ = ((data!= null)&&(data.getExtras()!= null)?data.getExtras():new Bundle());
                onInputDownNumResult(resultCode, dataBundle_.getInt(NUM_EXTRA), ((HashMap) dataBundle_.getSerializable(PACK_MAP_EXTRA)));
                break;
            }
            case 18 :{
                onGoodsShowSet();
                break;
            }
            default :
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so registrations made elsewhere
        // later do not reach this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used if it returns one. Only otherwise is
        // fragment_goods_down_shelve inflated.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_goods_down_shelve, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears every view reference so the fragment keeps none of the destroyed tree.
        // onViewChanged fills them again when a new view is created.
        super.onDestroyView();
        contentView_ = null;
        emptyView = null;
        mLvDownGoods = null;
        mIvDownGoods = null;
        mBtGoShelve = null;
        mSwUnbind = null;
        mLlToPositionNo = null;
        mTvToPositionNo = null;
        mTvFromPositionNo = null;
        mBtnDefaultType = null;
    }

    @Override
    public void onPause() {
        // Unregisters here and registers in onResume, so scans arrive only while the fragment is
        // resumed. The two calls must stay paired.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanPositionReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanPositionReceiver_, intentFilter1_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after the view exists. Each field gets null if its id is missing from the layout.
        emptyView = hasViews.internalFindViewById(R.id.txt_empty);
        mLvDownGoods = hasViews.internalFindViewById(R.id.lv_down_goods);
        mIvDownGoods = hasViews.internalFindViewById(R.id.iv_down_down_goods);
        mBtGoShelve = hasViews.internalFindViewById(R.id.bt_go_shelf);
        mSwUnbind = hasViews.internalFindViewById(R.id.sw_unbind);
        mLlToPositionNo = hasViews.internalFindViewById(R.id.ll_to_position_no);
        mTvToPositionNo = hasViews.internalFindViewById(R.id.tv_to_position_no);
        mTvFromPositionNo = hasViews.internalFindViewById(R.id.tv_from_position_no);
        mBtnDefaultType = ((TextView) hasViews.internalFindViewById(R.id.btn_default_type));
        {
            View view = mBtnDefaultType;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        GoodsDownShelveFragment_.this.changeNumDefaultType();
                    }

                }
                );
            }
        }
        if (mBtGoShelve!= null) {
            mBtGoShelve.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsDownShelveFragment_.this.nextPosition();
                }

            }
            );
        }
        if (mIvDownGoods!= null) {
            mIvDownGoods.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsDownShelveFragment_.this.showDownGoods();
                }

            }
            );
        }
        if (mSwUnbind!= null) {
            mSwUnbind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    GoodsDownShelveFragment_.this.onSwUnbindChanged();
                }

            }
            );
        }
        if (mLvDownGoods!= null) {
            mLvDownGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    GoodsDownShelveFragment_.this.onItemSelect(i);
                }

            }
            );
            mLvDownGoods.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Returning true consumes the long press, so no item click follows it.
                    GoodsDownShelveFragment_.this.onItemLongClick(i);
                    return true;
                }

            }
            );
        }
        // Called last, so onInitUI sees every view field and listener already in place.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, when contentView_ is already set, so the lookups in
        // onViewChanged work.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static class Builder
            extends FragmentBuilder<GoodsDownShelveFragment_ .Builder, GoodsDownShelveFragment>
    {


        @Override
        public GoodsDownShelveFragment build() {
            // Creates the subclass so the lifecycle wiring above applies, then copies the
            // builder's arguments onto it.
            GoodsDownShelveFragment_ fragment_ = new GoodsDownShelveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
