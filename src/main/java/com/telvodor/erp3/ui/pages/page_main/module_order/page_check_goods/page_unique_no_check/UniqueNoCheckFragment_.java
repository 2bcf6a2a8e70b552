/*
 * Subclass of UniqueNoCheckFragment that connects its views, click handlers, scanner broadcasts
 * and activity results to the parent's methods. onCreate registers the fragment with its own
 * notifier and prepares the scan filter. onCreateView supplies the root view, and onViewCreated
 * fires onViewChanged, which looks up eleven views, attaches listeners and calls onInitUI.
 * onDestroyView clears those references again. The scan receiver is registered only between
 * onResume and onPause, so barcodes reach onScanBarcode only while the fragment is resumed.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_unique_no_check;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_print_fail.PrintErrorListBean;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UniqueNoCheckFragment_ extends UniqueNoCheckFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The result handler in onActivityResult reads these same two keys using literal strings that
     * match these constants.
     */
    public final static String PRINT_STOCK_OUT_ID_LIST_BEAN_EXTRA = "print_stock_out_id_list_bean";
    public final static String PRINTER_EXTRA = "printer";
    /**
     * The filter gets its action in init_ and is used each time the receiver is registered in
     * onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, internalFindViewById
     * returns null for every id.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras is given an empty bundle, so getString returns null and
            // onScanBarcode receives null instead of the call failing.
            Bundle extras_ = ((intent.getExtras()!= null)?intent.getExtras(): new Bundle());
            String value = extras_.getString("value");
            UniqueNoCheckFragment_ .this.onScanBarcode(value);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as in an activity: init_ registers with this fragment's notifier, and
        // the previous notifier is restored after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root view, so any lookup made
        // then returns null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; the default layout is inflated only when it returns
        // null, with attachToRoot false because the fragment manager adds the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_check_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All view references are dropped together with the root, so nothing points at the
        // destroyed hierarchy; the next onViewCreated binds them again.
        contentView_ = null;
        llRegisterTable = null;
        edtInputTable = null;
        mTvEmptyView = null;
        mLvCheckList = null;
        btnLackGoods = null;
        mLlPrintService = null;
        mTvPrinterInfo = null;
        llRegisterPack = null;
        edtInputPackBarcode = null;
        llInputOrderNo = null;
        edtInputOrderNo = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        // This is the only action in the filter, so the receiver gets only that scan broadcast.
        intentFilter1_ .addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound here, after the parent's onViewCreated, so the fields are still null
        // during onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UniqueNoCheckFragment_ .FragmentBuilder_ builder() {
        return new UniqueNoCheckFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can return null if the layout lacks that id; the listener blocks below check
        // for null before attaching anything.
        llRegisterTable = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_register_table));
        edtInputTable = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.edt_input_table));
        mTvEmptyView = ((TextView) hasViews.internalFindViewById(R.id.tv_empty_view));
        mLvCheckList = ((ListView) hasViews.internalFindViewById(R.id.lv_check_list));
        btnLackGoods = ((Button) hasViews.internalFindViewById(R.id.btn_lack_goods));
        mLlPrintService = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_print_service));
        mTvPrinterInfo = ((TextView) hasViews.internalFindViewById(R.id.tv_printer_info));
        llRegisterPack = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_register_pack));
        edtInputPackBarcode = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.edt_input_pack_barcode));
        llInputOrderNo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_input_order_no));
        edtInputOrderNo = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.edt_input_order_no));
        {
            if (mLlPrintService!= null) {
                mLlPrintService.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UniqueNoCheckFragment_ .this.selectPrinter();
                    }

                });
            }
        }
        {
            if (btnLackGoods!= null) {
                btnLackGoods.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UniqueNoCheckFragment_ .this.onClickSortButton();
                    }

                });
            }
        }
        {
            if (edtInputPackBarcode!= null) {
                edtInputPackBarcode.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UniqueNoCheckFragment_ .this.onClickInputEditText();
                    }

                });
            }
        }
        {
            if (mLvCheckList!= null) {
                // A long press passes the row position to registerGoods; returning true consumes
                // the event.
                mLvCheckList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                    @Override
                    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                        UniqueNoCheckFragment_ .this.registerGoods(position);
                        return true;
                    }

                });
            }
        }
        // onInitUI runs last, after every view field and listener is in place.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // LocalBroadcastManager delivers only broadcasts sent through it inside this app, so a
        // scanner result sent as a normal system broadcast does not arrive here.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // The receiver is removed before the parent onPause, which mirrors the registration order
        // in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the print-fail and printer cases pass resultCode through, so those handlers decide
        // what to do on cancel; the function-setting case ignores resultCode.
        switch (requestCode) {
            case Pref.RESQUEST_FUNCTION_SETTING:
                onGoodsShowSet();
                break;
            case Pref.REQUEST_CHECK_PRINT_FAIL_LIST:
                // Missing data or extras are replaced with an empty bundle, so a result that
                // carries nothing, such as a cancel with no data, gives a null bean instead of an
                // exception.
                onResultPrintFail(resultCode, (PrintErrorListBean)((((data!= null)&&(data.getExtras()!= null))?data.getExtras(): new Bundle()).getSerializable("print_stock_out_id_list_bean")));
                break;
            case Pref.REQUEST_PRINTER_LIST:
                onResultPrinter(resultCode, ((((data!= null)&&(data.getExtras()!= null))?data.getExtras(): new Bundle()).getString("printer")));
                break;
            default:
                break;
        }
    }

    /**
     * Creates this subclass with the builder's arguments and returns it as the parent type, so
     * callers get the view binding without naming this class.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<UniqueNoCheckFragment_ .FragmentBuilder_, UniqueNoCheckFragment>
    {


        @Override
        public UniqueNoCheckFragment build() {
            UniqueNoCheckFragment_ fragment_ = new UniqueNoCheckFragment_();
            // The arguments bundle collected by the builder becomes the fragment's arguments
            // before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
