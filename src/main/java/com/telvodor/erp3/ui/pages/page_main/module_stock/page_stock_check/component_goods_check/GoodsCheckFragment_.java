/*
 * Concrete fragment that connects GoodsCheckFragment's annotated members to the Android lifecycle.
 * onCreate registers it with a view-change notifier. After the view is created, onViewChanged
 * looks up every bound view, installs the long-click listener and calls onInitUI. The scan
 * receiver is registered with LocalBroadcastManager in onResume and removed in onPause, and
 * onActivityResult routes request codes to onGoodsShowSet and onQcSuccess. Instances are made
 * through builder(), which sets the fragment arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.component_goods_check;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

@SuppressWarnings("all")
public final class GoodsCheckFragment_
        extends GoodsCheckFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * This fragment joins it as a listener during onCreate, and it fires from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Store behind putBean and getBean: one bean per class, and a second put for the same class
     * replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    /**
     * Gets its single scan action in init_ and is used when the receiver is registered in
     * onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    /**
     * Missing extras become an empty Bundle, so scanValue is null rather than an exception; the
     * value goes straight to onScanPosition.
     */
    private final BroadcastReceiver onScanPositionReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle intentExtras = intent.getExtras();
            if (null == intentExtras) {
                intentExtras = new Bundle();
            }
            String scanValue = intentExtras.getString("value");
            GoodsCheckFragment_.this.onScanPosition(scanValue);
        }
    };

    public static GoodsCheckFragmentBuilder builder() {
        return new GoodsCheckFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, while contentView_ is null.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 18:
                onGoodsShowSet();
                break;
            case Pref.REQUEST_GOODS_QINGDIAN:
                // Missing data or extras give an empty Bundle, so both ints read as 0 and
                // onQcSuccess returns early on spec id 0.
                Bundle extras_ = (((data != null) && (data.getExtras() != null)) ? data.getExtras() : new Bundle());
                int specId = extras_.getInt(SPEC_ID_EXTRA);
                int num = extras_.getInt(NUM_EXTRA);
                onQcSuccess(specId, num);
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ so that registerOnViewChangedListener attaches
        // this fragment to its own notifier; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass view when it supplies one, and otherwise inflates
        // fragment_goods_check.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_goods_check, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears contentView_ and every bound view reference once the view is gone; onViewChanged
        // looks them up again for a new view.
        contentView_ = null;
        rvView = null;
        ivGoodsImg = null;
        tvGoodsName = null;
        tvTotalStock = null;
        lvStockDetail = null;
        tvLine = null;
        tvGoodsEmpty = null;
        llGoodsTag = null;
        tvGoodsTag = null;
        llBasicUnit = null;
        tvBasicUnit = null;
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, so no scan is delivered while paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanPositionReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanPositionReceiver_, intentFilter1_);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, which binds the views from the new hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rvView = ((RelativeLayout) hasViews.internalFindViewById(R.id.rv_view));
        ivGoodsImg = ((ImageView) hasViews.internalFindViewById(R.id.iv_goods_img));
        tvGoodsName = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        tvTotalStock = ((TextView) hasViews.internalFindViewById(R.id.tv_total_stock));
        lvStockDetail = ((ListView) hasViews.internalFindViewById(R.id.lv_stock_detail));
        tvLine = ((TextView) hasViews.internalFindViewById(R.id.line));
        tvGoodsEmpty = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_empty));
        llGoodsTag = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_tag));
        tvGoodsTag = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_tag));
        llBasicUnit = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_basic_unit));
        tvBasicUnit = ((TextView) hasViews.internalFindViewById(R.id.tv_basic_unit));
        // The listener is attached only if the list view was found.
        if (lvStockDetail != null) {
            lvStockDetail.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    GoodsCheckFragment_.this.checkGoodsStock(position);
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }
        // onInitUI runs last, after all views are bound, because it calls setEmptyView on the
        // list.
        onInitUI();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mApp is set here, before onInitUI reads settings from it.
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public static final String NUM_EXTRA = "num";

    public static final String SPEC_ID_EXTRA = "spec_id";

    /**
     * build() creates the concrete subclass and attaches the builder's arguments.
     */
    public static class GoodsCheckFragmentBuilder
            extends FragmentBuilder<GoodsCheckFragmentBuilder, GoodsCheckFragment> {

        @Override
        public GoodsCheckFragment build() {
            GoodsCheckFragment_ fragment_ = new GoodsCheckFragment_();
            fragment_.setArguments(args);
            return (fragment_);
        }

    }

}
