/*
 * Ties the selection page to the fragment lifecycle. It inflates the layout, binds the two
 * spinners and the remark field, attaches the start button and warehouse listeners, and then runs
 * onInitUI once the views exist. onCreate registers this instance with its own view notifier, and
 * onViewCreated later triggers onViewChanged, so binding always follows inflation. Views are
 * released in onDestroyView and bound again on the next view creation.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order;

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

public final class OtherStockinOrderFragment_
    extends OtherStockinOrderFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OtherStockinOrderFragment_() {
            }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes init_ register with this instance's notifier. The old
        // notifier is restored once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null outside the span between onCreateView and onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only when the parent supplies no view. The container attaches it
        // later.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_other_strockin_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the spinners and remark field of the destroyed view so they are not held past
        // it.
        contentView_ = null;
        stockinWarehouse = null;
        stockinZone = null;
        orderRemark = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application instance is set before the parent's onCreate, so it is available from
        // then on.
        app = (Erp3Application_.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OtherStockinOrderFragment_.FragmentBuilder_ builder() {
        return new OtherStockinOrderFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stockinWarehouse = ((Spinner) hasViews.internalFindViewById(R.id.stockin_warehouse));
        stockinZone = ((Spinner) hasViews.internalFindViewById(R.id.stockin_zone));
        orderRemark = ((MyAutoCompleteTextView) hasViews.internalFindViewById(R.id.order_remark));
        // Each listener is attached only if its view exists in the layout.
        View view_start_stockin = hasViews.internalFindViewById(R.id.start_stockin);
        if (view_start_stockin!= null) {
            view_start_stockin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OtherStockinOrderFragment_.this.startStockin();
                }

            });
        }
        if (stockinWarehouse!= null) {
            stockinWarehouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Passes true with the new position. onNothingSelected passes false and -1, so
                    // the handler must check the flag before using the position.
                    OtherStockinOrderFragment_.this.onWarehouseChanged(true, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    OtherStockinOrderFragment_.this.onWarehouseChanged(false, -1);
                }

            });
        }
        // Called last so the parent sees every bound view and listener.
        onInitUI();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OtherStockinOrderFragment_.FragmentBuilder_, OtherStockinOrderFragment>
    {



        @Override
        public OtherStockinOrderFragment build() {
            // Builds with no arguments, since this page reads nothing from its bundle.
            OtherStockinOrderFragment_ fragment_ = new OtherStockinOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
