/*
 * Subclass of AddLogisticsFragment that does the wiring its parent's annotations declare. It reads
 * the stock-out and carrier ids from the arguments bundle, supplies the application instance,
 * finds the four views and attaches the two button handlers. onCreate registers this fragment with
 * its own view-changed notifier, and onCreateView inflates the layout. onViewCreated then fires
 * the notifier, so onViewChanged binds the views and finally calls onInitUI.
 * AddLogisticsFragmentBuilder creates instances with the ids stored under the same keys that
 * injectFragmentArguments_ reads back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_addition_logistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddLogisticsFragment_
    extends AddLogisticsFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_; changing one side
     * alone would leave the fields at 0.
     */
    public final static String M_CURRENT_STOCKOUT_ID_ARG = "mCurrentStockoutId";
    public final static String M_LOGISTICS_ID_ARG = "mLogisticsId";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store for this fragment; getBean returns null for any class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<>();

    public AddLogisticsFragment_() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view from the super call is kept when present; otherwise the layout is inflated here
        // without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_add_logistics, container, false);
        }
        return contentView_;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is made current only while init_ runs, so the registration
        // in init_ lands on it, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are cleared along with the view, so they stay null until the next
        // onViewChanged.
        contentView_ = null;
        spLogisticsType = null;
        clPrintNum = null;
        clGoodsWeight = null;
        etGoodsRemark = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null before onCreateView and after onDestroyView, since contentView_ is
        // null then.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AddLogisticsFragmentBuilder builder() {
        return new AddLogisticsFragmentBuilder();
    }

    private void injectFragmentArguments_() {
        Bundle args = this.getArguments();
        // Only keys present in the bundle overwrite the fields; a missing key leaves the int field
        // at its default of 0.
        if (args!= null) {
            if (args.containsKey(M_CURRENT_STOCKOUT_ID_ARG)) {
                mCurrentStockoutId = args.getInt(M_CURRENT_STOCKOUT_ID_ARG);
            }
            if (args.containsKey(M_LOGISTICS_ID_ARG)) {
                mLogisticsId = args.getInt(M_LOGISTICS_ID_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        spLogisticsType = hasViews.internalFindViewById(R.id.spinner_logistics_type);
        clPrintNum = hasViews.internalFindViewById(R.id.cl_print_num);
        clGoodsWeight = hasViews.internalFindViewById(R.id.cl_goods_weight);
        etGoodsRemark = hasViews.internalFindViewById(R.id.et_order_remark);
        {
            View view = hasViews.internalFindViewById(R.id.btn_load_logistics);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddLogisticsFragment_.this.loadLogisticsList();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_create_and_print);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddLogisticsFragment_.this.createAndPrintLogistics();
                    }

                }
                );
            }
        }
        // onInitUI runs last so the spinner and input fields are bound before loadLogisticsList
        // starts.
        onInitUI();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public static class AddLogisticsFragmentBuilder
        extends FragmentBuilder<AddLogisticsFragmentBuilder, AddLogisticsFragment> {


        @Override
        public AddLogisticsFragment build() {
            // The builder returns this subclass with its bundle attached, so the arguments are in
            // place before onCreate reads them.
            AddLogisticsFragment_ fragment_ = new AddLogisticsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public AddLogisticsFragmentBuilder setCurrentStockoutId(int currentStockoutId) {
            args.putInt(M_CURRENT_STOCKOUT_ID_ARG, currentStockoutId);
            return this;
        }

        public AddLogisticsFragmentBuilder setLogisticsId(int logisticsId) {
            args.putInt(M_LOGISTICS_ID_ARG, logisticsId);
            return this;
        }

    }

}
