/*
 * Adds view binding and listener wiring to OtherStockinOrderFragment for the other stock-in order
 * screen. onCreate swaps in this instance's OnViewChangedNotifier so that init_ registers the
 * fragment as its listener and sets app, then restores the previous notifier. onCreateView keeps
 * the superclass view or inflates the layout, and onViewCreated fires the notifier. That runs
 * onViewChanged, which finds the spinners, remark field and start button, attaches the click and
 * selection listeners and then calls onInitUI. onDestroyView clears the held view references, and
 * the next onViewChanged binds them again.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_otherStockin_order;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current before init_ runs, so that registerOnViewChangedListener
        // attaches to this instance's notifier. Restoring the previous one afterwards leaves any
        // enclosing component's registration untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so any lookup outside that
        // window yields null fields.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence, and the layout is inflated only when it
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_other_strockin_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references stops the fragment from holding destroyed views between
        // onDestroyView and the next onCreateView.
        contentView_ = null;
        stockinWarehouse = null;
        stockinZone = null;
        orderRemark = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged below, which is the only place the view fields are assigned.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OtherStockinOrderFragment_ .FragmentBuilder_ builder() {
        return new OtherStockinOrderFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stockinWarehouse = ((Spinner) hasViews.internalFindViewById(R.id.stockin_warehouse));
        stockinZone = ((Spinner) hasViews.internalFindViewById(R.id.stockin_zone));
        orderRemark = ((MyAutoCompleteTextView) hasViews.internalFindViewById(R.id.order_remark));
        View view_start_stockin = hasViews.internalFindViewById(R.id.start_stockin);
        // A null check per view, so a layout without that id simply gets no listener.
        if (view_start_stockin!= null) {
            view_start_stockin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OtherStockinOrderFragment_.this.startStockin();
                }

            }
            );
        }
        if (stockinWarehouse!= null) {
            stockinWarehouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // With no selection, the handler gets false and a position of -1 instead of a
                    // real index.
                    OtherStockinOrderFragment_.this.onWarehouseChanged(false, -1);
                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    OtherStockinOrderFragment_.this.onWarehouseChanged(true, position);
                }

            }
            );
        }
        // onInitUI runs last, so it sees every field and listener already bound, though a view
        // missing from the layout leaves its field null.
        onInitUI();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, OtherStockinOrderFragment>
    {


        @Override
        public OtherStockinOrderFragment build() {
            OtherStockinOrderFragment_ fragment_ = new OtherStockinOrderFragment_();
            // The arguments collected on the builder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
