/*
 * A subclass that AndroidAnnotations uses in place of the base fragment to inject the application,
 * bind views and wire listeners. In onCreate it installs its own notifier so init_ can register
 * this fragment and set app. onCreateView inflates the layout when the superclass returns none.
 * onViewCreated then fires the notifier, which calls onViewChanged to look up views, attach
 * listeners and finally run onInitUI. onDestroyView clears every view reference, and builder()
 * creates this subclass with arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.MyAutoCompleteTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuickPurchaseStrockinOrderFragment_ extends QuickPurchaseStrockinOrderFragment implements HasViews, OnViewChangedListener {

  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes init_ register with this fragment's notifier; the previous notifier is
    // restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, so lookups made then bind nothing.
    return (contentView_ == null? null : (T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates only when the superclass made no view; attachToRoot is false because the fragment
    // manager adds the view itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_quick_purchase_strockin_order, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // Clearing the references lets the destroyed view hierarchy be released; they are bound again
    // on the next onViewCreated.
    super.onDestroyView();
    contentView_ = null;
    stockinWarehouse = null;
    stockinZone = null;
    orderRemark = null;
    mProvider = null;
    mRbDefectGoods = null;
    mRgOperateType = null;
    mRbChooseEvery = null;
    spStockinZone = null;
    llShelveType = null;
    rgShelveType = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = Erp3Application_.getInstance();
    app = Erp3Application_.getInstance();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super so the content view exists when onViewChanged performs its lookups.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    stockinWarehouse = ((Spinner) hasViews.internalFindViewById(R.id.stockin_warehouse));
    stockinZone = ((Spinner) hasViews.internalFindViewById(R.id.stockin_zone));
    orderRemark = ((MyAutoCompleteTextView) hasViews.internalFindViewById(R.id.order_remark));
    mProvider = ((MyAutoCompleteTextView) hasViews.internalFindViewById(R.id.provider));
    mRbDefectGoods = ((RadioButton) hasViews.internalFindViewById(R.id.rb_defect_goods));
    mRgOperateType = ((RadioGroup) hasViews.internalFindViewById(R.id.rg_operate_type));
    mRbChooseEvery = ((RadioButton) hasViews.internalFindViewById(R.id.rb_choose_every));
    spStockinZone = ((Spinner) hasViews.internalFindViewById(R.id.sp_stockin_zone));
    llShelveType = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_shelve_type));
    rgShelveType = ((RadioGroup) hasViews.internalFindViewById(R.id.rg_shelve_type));
    // These three views only get click handlers, so they are not kept in fields; each listener is
    // attached only if its view exists.
    View view_startStockin = hasViews.internalFindViewById(R.id.start_stockin);
    View view_llStockinWarhouse = hasViews.internalFindViewById(R.id.ll_stockin_warhouse);
    View view_llProviderSelect = hasViews.internalFindViewById(R.id.ll_provider_select);
    if (view_startStockin != null) {
      view_startStockin.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          QuickPurchaseStrockinOrderFragment_.this.startStockin();
        }
      });
    }
    if (view_llStockinWarhouse != null) {
      view_llStockinWarhouse.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          QuickPurchaseStrockinOrderFragment_.this.getWarehouse();
        }
      });
    }
    if (view_llProviderSelect != null) {
      view_llProviderSelect.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          QuickPurchaseStrockinOrderFragment_.this.getProvider();
        }
      });
    }
    // Spinner changes go to onWarehouseChanged, with (true, position) on a selection and (false,
    // -1) when nothing is selected.
    if (stockinWarehouse != null) {
      stockinWarehouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
          QuickPurchaseStrockinOrderFragment_.this.onWarehouseChanged(false, -1);
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
          QuickPurchaseStrockinOrderFragment_.this.onWarehouseChanged(true, pos);
        }
      });
    }
    // onInitUI runs last, after every field and listener is bound.
    onInitUI();
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, QuickPurchaseStrockinOrderFragment> {

    @Override
    public QuickPurchaseStrockinOrderFragment build() {
      // Builds this subclass, not the base, so the injection and binding above take place.
      QuickPurchaseStrockinOrderFragment_ fragment_ = new QuickPurchaseStrockinOrderFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
