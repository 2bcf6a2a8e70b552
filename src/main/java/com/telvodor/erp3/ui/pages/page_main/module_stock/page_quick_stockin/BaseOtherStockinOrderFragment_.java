/*
 * Attaches the order fragment's views and listeners to BaseOtherStockinOrderFragment. onCreate
 * registers this object with its own notifier around the parent's onCreate, and onViewCreated then
 * triggers onViewChanged. That method binds the two spinners and the remark box, sends
 * start_stockin clicks to startStockin and sends warehouse spinner selections to
 * onWarehouseChanged. onDestroyView clears the view fields, so they are null between views. The
 * builder creates this subclass with its arguments but has no argument setters.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.MyAutoCompleteTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseOtherStockinOrderFragment_ extends BaseOtherStockinOrderFragment implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Registration inside init_ goes to this fragment's notifier; the outer notifier is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates fragment_other_strockin_order when the parent returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null)
        {
            contentView_ = inflater.inflate(R.layout.fragment_other_strockin_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        contentView_ = null;
        stockinWarehouse = null;
        stockinZone = null;
        orderRemark = null;
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is set here, before super.onCreate, so the parent's onCreate can already use it.
        app = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        stockinWarehouse = (Spinner) hasViews.internalFindViewById(R.id.stockin_warehouse);
        stockinZone = (Spinner) hasViews.internalFindViewById(R.id.stockin_zone);
        orderRemark = (MyAutoCompleteTextView) hasViews.internalFindViewById(R.id.order_remark);
        // Listeners are attached only when the view exists in the layout; a missing view is
        // skipped.
        View view_start_stockin = hasViews.internalFindViewById(R.id.start_stockin);
        if (view_start_stockin!= null)
        {
            view_start_stockin.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    startStockin();
                }
            });
        }
        View view_stockin_warehouse = hasViews.internalFindViewById(R.id.stockin_warehouse);
        if(view_stockin_warehouse!=null){
            Spinner spinner = (Spinner)view_stockin_warehouse;
            // Selection changes made in code, such as setSelection in getWarehouseSelected, can
            // also reach this listener, which then calls getZones with isSet false.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?>arg0){
                    // Losing the selection is passed on as changed false with position -1.
                    onWarehouseChanged(false,-1);
                }
                @Override
                public void onItemSelected(AdapterView<?>arg0,View v,int position,long id){
                    onWarehouseChanged(true,position);
                }
            });
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, BaseOtherStockinOrderFragment>
    {


        @Override
        public BaseOtherStockinOrderFragment build()
        {
            BaseOtherStockinOrderFragment_ fragment_ = new BaseOtherStockinOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
