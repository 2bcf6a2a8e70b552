/*
 * Subclass that binds the annotated fragment to Android by inflating the layout, finding the
 * views, wiring clicks, decoding activity results and listening for scans while resumed. onCreate
 * swaps in this fragment's notifier while init_ runs, so the listener registration lands on it.
 * onViewCreated then fires that notifier, and onViewChanged binds the fields and calls onInitUI.
 * onDestroyView drops the view references, and the builder returns this subclass with its
 * arguments set.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

@SuppressLint("NonConstantResourceId")
public final class PickReturnBackGoodsFragment_ extends PickReturnBackGoodsFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * These keys match the extras read by onZoneSelected.
     */
    public static final String ZONE_ID_EXTRA = "zone_id";

    public static final String ZONE_NO_EXTRA = "zone_no";

    /**
     * Null before onCreateView and after onDestroyView; internalFindViewById returns null while it
     * is null.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static PickReturnBackGoodsFragment_.PickReturnBackGoodsFragmentBuilder builder() {
        return new PickReturnBackGoodsFragment_.PickReturnBackGoodsFragmentBuilder();
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent is kept if one is returned; otherwise the layout is inflated
        // without attaching, so the fragment framework can add it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.page_pick_goods_return_back, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvSelectZone = hasViews.internalFindViewById(R.id.tv_selectzone);
        tvUseType = hasViews.internalFindViewById(R.id.tv_uselabel);
        mLineReturnType = hasViews.internalFindViewById(R.id.line_return_type);
        tvCaseInfo = hasViews.internalFindViewById(R.id.et_caseinput);
        btReturnGoods = hasViews.internalFindViewById(R.id.btn_return_goods);
        spOptType = hasViews.internalFindViewById(R.id.sp_opt_type);
        // The null checks let a layout without one of these views skip its listener.
        if (tvSelectZone != null) {
            tvSelectZone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PickReturnBackGoodsFragment_.this.onSelectZone();
                }
            });
        }
        if (btReturnGoods != null) {
            btReturnGoods.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PickReturnBackGoodsFragment_.this.onClickReturnGoods();
                }
            });
        }
        // onInitUI runs last, so every view field it uses is already bound.
        onInitUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case Pref.REQUEST_SELECT_ZONE:
                // A missing intent or missing extras become an empty Bundle, which gives 0 and
                // null; onZoneSelected returns before using them unless the result is RESULT_OK.
                Bundle data_ = (data!= null&&data.getExtras()!= null)?data.getExtras():new Bundle();
                onZoneSelected(resultCode, data_.getInt(PickReturnBackGoodsFragment_.ZONE_ID_EXTRA), data_.getString(PickReturnBackGoodsFragment_.ZONE_NO_EXTRA));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the references so the views can be freed; onViewChanged binds them again for the
        // next view.
        contentView_ = null;
        tvSelectZone = null;
        tvUseType = null;
        mLineReturnType = null;
        tvCaseInfo = null;
        btReturnGoods = null;
        spOptType = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around init_ and super.onCreate, so the registration in
        // init_ attaches to this fragment, and the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // The filter holds the scan action, and onResume registers the receiver with it.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override

    public void onPause() {
        // Unregistering here pairs with registering in onResume, so scans reach only a resumed
        // fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:(T) contentView_.findViewById(id);
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        @Override

        public void onReceive(Context context, Intent intent) {
            // Missing extras give a null barcode, which onScanBarcode ignores.
            Bundle extras1 = (intent.getExtras()!= null)?intent.getExtras():new Bundle();
            String barcode = extras1.getString("value");
            onScanBarcode(barcode);
        }
    };

    /**
     * One bean per class; putBean with the same class replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override

    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public static class PickReturnBackGoodsFragmentBuilder extends FragmentBuilder<PickReturnBackGoodsFragment_.PickReturnBackGoodsFragmentBuilder, PickReturnBackGoodsFragment> {

        @Override

        public PickReturnBackGoodsFragment build() {
            // The builder's accumulated args become the fragment's arguments.
            PickReturnBackGoodsFragment_ fragment_ = new PickReturnBackGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
