/*
 * Adds the wiring for MakeOrderSelectGoodsFragment: it reads the fragment arguments, binds the
 * views, attaches click handlers and routes activity results. onCreate registers this object with
 * a view notifier and injects mType, mTradInfo, mCustomer and mApp. onViewCreated then fires
 * onViewChanged, which looks up every view, attaches the listeners and finally calls onInitUI.
 * While the fragment is resumed, a local broadcast receiver passes scan results to onScanPosition.
 * onActivityResult unpacks the extras for each request code and hands them to the matching
 * handler, and GoodsFragmentBuilder creates instances with their arguments already filled in.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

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

public final class MakeOrderSelectGoodsFragment_ extends MakeOrderSelectGoodsFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * These are the key names for fragment arguments and result extras. The M_*_ARG keys must
     * match both what GoodsFragmentBuilder writes and what injectFragmentArguments_ reads, while
     * onActivityResult reads the same extra names as literal strings.
     */
    public static final String CUSTOMER_EXTRA = "customer";
    public static final String GOODS_LIST_EXTRA = "goods_list";
    public static final String EXTRA_WAREHOUSE_ID_EXTRA = "extra_warehouse_id";
    public static final String EXTRA_WAREHOUSE_NAME_EXTRA = "extra_warehouse_name";
    public static final String M_TYPE_ARG = "mType";
    public static final String M_TRAD_INFO_ARG = "mTradInfo";
    public static final String M_CUSTOMER_ARG = "mCustomer";
    public static final String BARCODE_EXTRA = "barcode";
    /**
     * init_ registers this fragment as a listener on this notifier during onCreate, and
     * onViewCreated fires it so that onViewChanged runs once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Beans are keyed by class, so there is at most one bean per class, and a second putBean for
     * the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * init_ adds the scan action to this filter before onResume uses it to register the receiver.
     */
    private final IntentFilter filter = new IntentFilter();
    /**
     * When the broadcast carries no extras, an empty Bundle is used instead, so a scan without a
     * "value" extra reaches onScanPosition as null rather than throwing.
     */
    private final BroadcastReceiver barReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras;
            if (intent.getExtras() != null) {
                extras = intent.getExtras();
            } else {
                extras = new Bundle();
            }
            // 得到扫描结果
            String str = extras.getString("value");
            onScanPosition(str);
        }
    };

    public static GoodsFragmentBuilder builder() {
        return new GoodsFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This makes the fragment's own notifier current so that registerOnViewChangedListener in
        // init_ adds this fragment to it. The previous notifier is restored after super.onCreate,
        // so any other object being created is not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the arguments and mApp are already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        filter.addAction("android.intent.action.SCANRESULT");
    }

    private void injectFragmentArguments_() {
        // If the arguments are null or a key is absent, the matching field is left as it was, so
        // defaults or earlier values stay in place.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(M_TYPE_ARG)) {
                mType = args.getInt(M_TYPE_ARG);
            }
            if (args.containsKey(M_TRAD_INFO_ARG)) {
                // A Serializable of another type stored under this key would throw
                // ClassCastException here.
                mTradInfo = (TradeInfoVo) args.getSerializable(M_TRAD_INFO_ARG);
            }
            if (args.containsKey(M_CUSTOMER_ARG)) {
                mCustomer = (CustomerDto) args.getSerializable(M_CUSTOMER_ARG);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may return its own view; only when it returns null is fragment_search_goods
        // inflated, without attaching it, because the fragment system attaches the returned view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_search_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires onViewChanged, which works only because contentView_ was already set in
        // onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All view references are cleared so the destroyed hierarchy is not held; onViewChanged
        // assigns them again the next time the view is created.
        contentView_ = null;
        tvStockoutWarehouse = null;
        tvShowPriceType = null;
        tvRemark = null;
        llPositionInfo = null;
        etStockoutPosition = null;
        tvBtClear = null;
        tvEmptyView = null;
        rvGoodsList = null;
        tvTypeInfo = null;
        tvNumInfo = null;
        btnToSubmit = null;
        tvCustomerInfo = null;
        rlScrollView = null;
        btnSearchGoods = null;
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with registering in onResume, so scan results are only
        // delivered while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(barReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(barReceiver, filter);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // This is an unchecked cast, and it returns null when no bean was stored for the class.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch that reads extras replaces a missing Intent or missing extras with an empty
        // Bundle, so handlers get null or 0 instead of throwing. For example, a warehouse pick
        // returned with no data gives warehouseId 0 and warehouseName null, together with the
        // resultCode.
        switch (requestCode) {
            case Pref.REQUEST_MAKE_ORDER_SETTING:
                onSettingRequest();
                break;
            case Pref.REQUEST_MAKE_ORDER_SELECT_CUSTOMER:
                Bundle extras4 = null;
                if ((data != null) && (data.getExtras() != null)) {
                    extras4 = data.getExtras();
                } else {
                    extras4 = new Bundle();
                }
                CustomerDto customer = ((CustomerDto) extras4.getSerializable("customer"));
                onSelectCustomerRequest(resultCode, customer);
                break;
            case Pref.REQUEST_SELECT_WAREHOUSE_CAN_SELECT:
                Bundle extras2 = null;
                if ((data != null) && (data.getExtras() != null)) {
                    extras2 = data.getExtras();
                } else {
                    extras2 = new Bundle();
                }
                short warehouseId = extras2.getShort("extra_warehouse_id");
                String warehouseName = extras2.getString("extra_warehouse_name");
                onRequestSelectWarehouse(resultCode, warehouseId, warehouseName);
                break;
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            // This request code reads the "goods_list" extra as a condition string and passes it
            // on with the result code.
            case 49:
                Bundle extras = null;
                if ((data != null) && (data.getExtras() != null)) {
                    extras = data.getExtras();
                } else {
                    extras = new Bundle();
                }
                String condition = extras.getString("goods_list");
                onSearchGoods(resultCode, condition);
                break;
            // This request code reads the "barcode" extra and passes it on with the result code.
            case 51:
                Bundle extras3 = null;
                if ((data != null) && (data.getExtras() != null)) {
                    extras3 = data.getExtras();
                } else {
                    extras3 = new Bundle();
                }
                String barcode = extras3.getString("barcode");
                onAddGiftResult(resultCode, barcode);
                break;
            // Request codes not listed here get only the super call and no handler.
            case Pref.REQUEST_SELECT_SHOP:
                onSelectShopRequest();
                break;
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so any lookup then
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the expected widget type, and an id missing from the layout
        // leaves its field null.
        tvStockoutWarehouse = (TextView) hasViews.internalFindViewById(2131298549);
        tvShowPriceType = (TextView) hasViews.internalFindViewById(2131298502);
        tvRemark = (TextView) hasViews.internalFindViewById(2131298431);
        llPositionInfo = (LinearLayout) hasViews.internalFindViewById(2131297217);
        etStockoutPosition = (EditText) hasViews.internalFindViewById(2131296774);
        tvBtClear = (TextView) hasViews.internalFindViewById(2131298049);
        tvEmptyView = (TextView) hasViews.internalFindViewById(2131298132);
        rvGoodsList = (RecyclerView) hasViews.internalFindViewById(2131297743);
        tvTypeInfo = (TextView) hasViews.internalFindViewById(2131298612);
        tvNumInfo = (TextView) hasViews.internalFindViewById(2131298277);
        btnToSubmit = (Button) hasViews.internalFindViewById(2131296461);
        tvCustomerInfo = (TextView) hasViews.internalFindViewById(2131298100);
        rlScrollView = (NestedScrollView) hasViews.internalFindViewById(2131297698);
        btnSearchGoods = (Button) hasViews.internalFindViewById(2131296445);
        // These two views are kept only as locals, because they are needed just to attach click
        // listeners.
        View customerView = hasViews.internalFindViewById(2131297083);
        View remarkView = hasViews.internalFindViewById(2131297254);
        // Each listener is attached only when its view exists, so a layout without one of them
        // still finishes initialising.
        if (customerView != null) {
            customerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseCustomer();
                }
            });
        }
        if (btnSearchGoods != null) {
            btnSearchGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchGoods();
                }
            });
        }
        if (tvStockoutWarehouse != null) {
            tvStockoutWarehouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getWarehouse();
                }
            });
        }
        if (tvShowPriceType != null) {
            tvShowPriceType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPriceType();
                }
            });
        }
        if (remarkView != null) {
            remarkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputRemark();
                }
            });
        }
        if (tvBtClear != null) {
            tvBtClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearPosition();
                }
            });
        }
        if (btnToSubmit != null) {
            btnToSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goFragmentToSubmit();
                }
            });
        }
        // onInitUI runs last, after every field and listener is set.
        onInitUI();
    }

    /**
     * build creates the subclass MakeOrderSelectGoodsFragment_ rather than the base class, so the
     * arguments set through these methods are injected in onCreate.
     */
    public static class GoodsFragmentBuilder extends FragmentBuilder<GoodsFragmentBuilder, MakeOrderSelectGoodsFragment> {

        @Override
        public MakeOrderSelectGoodsFragment build() {
            MakeOrderSelectGoodsFragment_ fragment_ = new MakeOrderSelectGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public GoodsFragmentBuilder customer(CustomerDto customer) {
            args.putSerializable(M_CUSTOMER_ARG, customer);
            return this;
        }

        public GoodsFragmentBuilder tradeInfo(TradeInfoVo tradeInfo) {
            args.putSerializable(M_TRAD_INFO_ARG, tradeInfo);
            return this;
        }

        public GoodsFragmentBuilder type(int type) {
            args.putInt(M_TYPE_ARG, type);
            return this;
        }
    }
}
