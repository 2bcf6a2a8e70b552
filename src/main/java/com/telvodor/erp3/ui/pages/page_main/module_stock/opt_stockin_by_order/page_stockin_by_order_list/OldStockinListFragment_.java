/*
 * Subclass of OldStockinListFragment that supplies its wiring through AndroidAnnotations. It
 * copies fragment arguments into the parent's fields and inflates a default layout. Once the view
 * exists, it binds mListView and calls onInitUI. It also forwards scan broadcasts to onScanBarcode
 * and routes activity results to the parent's handlers. onCreate runs init_ first, so the
 * arguments and the app instance are set before the parent's onCreate, and the scan receiver is
 * live only between onResume and onPause.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OldStockinListFragment_ extends OldStockinListFragment implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * These extra names match the keys read in onActivityResult; batchId and batchNo are the same
     * keys BatchSelectVmDialogActivity puts in its result.
     */
    public static final String BATCH_ID_EXTRA = "batchId";
    public static final String BATCH_NO_EXTRA = "batchNo";
    public static final String NUM_EXTRA = "num";
    /**
     * Argument keys read by injectFragmentArguments_ and written by the builder.
     */
    public static final String OPERATE_TYPE_ARG = "operateType";
    public static final String ORDER_NO_ARG = "orderNo";
    public static final String PACK_MAP_EXTRA = "pack_map";
    public static final String PRINT_TYPE_ARG = "printType";
    public static final String SPEC_ID_EXTRA = "spec_id";
    public static final String STOCKIN_ORDER_ARG = "stockinOrder";
    private View contentView_;
    /**
     * Beans keyed by their class; getBean returns null for any class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras gets an empty Bundle, so onScanBarcode receives null
            // instead of the call failing.
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            OldStockinListFragment_.this.onScanBarcode(extras.getString("value"));
        }
    };
    /**
     * Filled with the scan action in init_ and used each time the receiver is registered.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Builds the fragment with the arguments its setters collected. There is no printType setter,
     * so injectFragmentArguments_ leaves printType unchanged for fragments built only through
     * these setters.
     */
    public static class OldStockinListFragmentBuilder extends FragmentBuilder<OldStockinListFragmentBuilder, OldStockinListFragment> {
        @Override
        public OldStockinListFragment build() {
            OldStockinListFragment_ oldStockinListFragment_ = new OldStockinListFragment_();
            oldStockinListFragment_.setArguments(this.args);
            return oldStockinListFragment_;
        }

        public OldStockinListFragmentBuilder setOperateType(String str) {
            this.args.putString("operateType", str);
            return this;
        }

        public OldStockinListFragmentBuilder setOrderNo(String str) {
            this.args.putString("orderNo", str);
            return this;
        }

        public OldStockinListFragmentBuilder setStockinOrder(StockinOrder stockinOrder) {
            this.args.putSerializable("stockinOrder", stockinOrder);
            return this;
        }
    }

    private void init_(Bundle bundle) {
        // Registers with whichever notifier onCreate installed, so onViewChanged runs when
        // onViewCreated notifies.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        this.app = Erp3Application_.getInstance();
        this.intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    private void injectFragmentArguments_() {
        Bundle arguments = getArguments();
        // Only keys that are present overwrite a field, so an absent key keeps the parent's
        // default value.
        if (arguments != null) {
            if (arguments.containsKey("stockinOrder")) {
                this.stockinOrder = (StockinOrder) arguments.getSerializable("stockinOrder");
            }
            if (arguments.containsKey("printType")) {
                this.printType = (StockInSelectOrderViewModel.PrintType) arguments.getSerializable("printType");
            }
            if (arguments.containsKey("orderNo")) {
                this.orderNo = arguments.getString("orderNo");
            }
            if (arguments.containsKey("operateType")) {
                this.operateType = arguments.getString("operateType");
            }
        }
    }

    public static OldStockinListFragmentBuilder builder() {
        return new OldStockinListFragmentBuilder();
    }

    @Override // org.androidannotations.api.bean.BeanHolder
    public <T> T getBean(Class<T> cls) {
        return (T) this.beans_.get(cls);
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int i) {
        // Returns null before onCreateView and after onDestroyView, when contentView_ is cleared.
        View view = this.contentView_;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Bundle bundle;
        Bundle bundle2;
        // Request code 13 reads spec_id, num and pack_map, and the show-setting code only calls
        // onGoodsShowSet. Code 52 reads batchNo and batchId along with the result code, and any
        // other code does nothing here.
        super.onActivityResult(i, i2, intent);
        if (i == 13) {
            // Missing extras become an empty Bundle, so the handler gets 0 for spec_id and num and
            // null for pack_map.
            if (intent == null || intent.getExtras() == null) {
                bundle2 = new Bundle();
            } else {
                bundle2 = intent.getExtras();
            }
            onInutGoodsNumResult(bundle2.getInt("spec_id"), bundle2.getInt("num"), (HashMap) bundle2.getSerializable("pack_map"));
        } else if (i == Pref.REQUEST_GOODS_SHOW_SETTING) {
            onGoodsShowSet();
        } else if (i == 52) {
            if (intent == null || intent.getExtras() == null) {
                bundle = new Bundle();
            } else {
                bundle = intent.getExtras();
            }
            // The result code is passed on, so when no extras came back, a cancelled pick arrives
            // with a null batchNo and a batchId of 0.
            onAddGiftResult(i2, bundle.getString("batchNo"), bundle.getInt("batchId"));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The private notifier is installed only while init_ and the parent's onCreate run; the
        // previous notifier is then restored.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.contentView_ = onCreateView;
        // The default layout is inflated only when the parent returns no view.
        if (onCreateView == null) {
            this.contentView_ = layoutInflater.inflate(R.layout.old_stockin_item_list, viewGroup, false);
        }
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view and list references stops the fragment from holding on to a destroyed
        // view.
        this.contentView_ = null;
        this.mListView = null;
    }

    @Override
    public void onPause() {
        // Because the receiver is unregistered on pause, scans reach onScanBarcode only while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.onScanBarcodeReceiver_, this.intentFilter1_);
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        // mListView is bound before onInitUI runs, so that method can use it.
        this.mListView = (ListView) hasViews.internalFindViewById(R.id.mListView);
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override // org.androidannotations.api.bean.BeanHolder
    public <T> void putBean(Class<T> cls, T t) {
        this.beans_.put(cls, t);
    }
}
