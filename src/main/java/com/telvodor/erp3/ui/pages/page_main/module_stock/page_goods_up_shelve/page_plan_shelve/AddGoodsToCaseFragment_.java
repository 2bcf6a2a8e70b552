/*
 * Subclass of AddGoodsToCaseFragment that carries out its annotations: it reads the zone id and
 * cases JSON from the arguments, finds the views, hooks the confirm-all click and the list long
 * click, and registers the scan receiver. Setup runs in onCreate through init_. Views are bound
 * when onViewCreated notifies onViewChanged, which ends by calling onInitUI, so onInitUI runs
 * after the views are bound and the arguments are read. SortToggleRefresh builds the fragment with
 * those arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public final class AddGoodsToCaseFragment_
        extends AddGoodsToCaseFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Argument keys; they match the field names that injectFragmentArguments_ fills.
     */
    public static final String M_ZONE_ID_ARG = "mZoneId";

    public static final String M_CASES_INFO_ARG = "mCasesInfo";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in while init_ runs, so that registerOnViewChangedListener there
        // attaches this fragment to its own notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view if it returns one, else inflates the case layout;
        // contentView_ is the view that internalFindViewById searches.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_addgoods_to_case, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the fields and then runs onInitUI.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AddGoodsToCaseFragment_.SortToggleRefresh builder() {
        return new AddGoodsToCaseFragment_.SortToggleRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View fields are cleared when the view goes away and are bound again on the next
        // onViewCreated.
        contentView_ = null;
        lvCaseList = null;
        tvEmptyView = null;
        tvGoodsName = null;
        tvGoodsNo = null;
        tvSpecName = null;
        tvSpecNo = null;
        tvSpecCode = null;
        tvBarcode = null;
    }

    private final IntentFilter intentFilter__ = new IntentFilter();

    private final BroadcastReceiver scanReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no extras still reaches onScanBarcode, with a null barcode.
            Bundle receiverExtras = (intent.getExtras() == null) ? new Bundle() : intent.getExtras();
            String barcode = receiverExtras.getString("value");
            AddGoodsToCaseFragment_.this.onScanBarcode(barcode);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is live only between onResume and onPause, so scans are not handled while
        // the fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(scanReceiver_, intentFilter__);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(scanReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the goods display settings request is handled here; other request codes go no
        // further than the base class.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
        }
    }

    /**
     * Registers for view notifications, copies the arguments into fields, gets the application and
     * adds the scan action to the filter the receiver uses.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        intentFilter__.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lvCaseList = (ListView) hasViews.internalFindViewById(R.id.lv_caseList);
        tvEmptyView = (TextView) hasViews.internalFindViewById(R.id.tv_emptyView);
        tvGoodsName = (TextView) hasViews.internalFindViewById(R.id.tv_goodsName);
        tvGoodsNo = (TextView) hasViews.internalFindViewById(R.id.tv_goodsNo);
        tvSpecName = (TextView) hasViews.internalFindViewById(R.id.tv_specName);
        tvSpecNo = (TextView) hasViews.internalFindViewById(R.id.tv_specNo);
        tvSpecCode = (TextView) hasViews.internalFindViewById(R.id.tv_specCode);
        tvBarcode = (TextView) hasViews.internalFindViewById(R.id.tv_barcode);
        // Listeners are attached only to views that exist in the layout.
        View view_confirm_all = hasViews.internalFindViewById(R.id.bt_confirmAll);
        if (view_confirm_all != null) {
            view_confirm_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddGoodsToCaseFragment_.this.submitAllCases();
                }
            });
        }
        if (lvCaseList != null) {
            lvCaseList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A long click passes the row position as the case index and returns true so
                    // the click is consumed.
                    AddGoodsToCaseFragment_.this.showSubmitComitDialog(i);
                    return true;
                }
            });
        }
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Fields keep their defaults, 0 and null, when the arguments or a key are absent.
        if (args_ != null) {
            if (args_.containsKey(M_CASES_INFO_ARG)) {
                mCasesInfo = args_.getString(M_CASES_INFO_ARG);
            }
            if (args_.containsKey(M_ZONE_ID_ARG)) {
                mZoneId = args_.getInt(M_ZONE_ID_ARG);
            }
        }
    }

    /**
     * Beans keyed by class; getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Builder: build creates the fragment and sets the collected arguments, which init_ reads in
     * onCreate.
     */
    public static class SortToggleRefresh
            extends FragmentBuilder<AddGoodsToCaseFragment_.SortToggleRefresh, AddGoodsToCaseFragment> {

        @Override
        public AddGoodsToCaseFragment build() {
            AddGoodsToCaseFragment_ fragment_ = new AddGoodsToCaseFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public AddGoodsToCaseFragment_.SortToggleRefresh withZoneId(int mZoneId) {
            args.putInt(M_ZONE_ID_ARG, mZoneId);
            return this;
        }

        public AddGoodsToCaseFragment_.SortToggleRefresh withCasesInfo(String mCasesInfo) {
            args.putString(M_CASES_INFO_ARG, mCasesInfo);
            return this;
        }

    }

}
