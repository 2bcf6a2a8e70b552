/*
 * Connects the annotated fragment to the Android lifecycle. During onCreate it reads mType from
 * the arguments. Once the view exists, it binds the view fields and click handlers, then calls
 * onInitUI, so setup always runs with bound views. Activity results are routed by request code to
 * the logistics or customer handler. The nested builder is how callers create an instance with its
 * arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MakeOrderSelectAdressFragment_ extends MakeOrderSelectAdressFragment implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * These keys must match the names in the OnActivityResult.Extra annotations of the handlers.
   */
  public static final String CUSTOMER_EXTRA = "customer";
  public static final String LOGISTICS_ID_EXTRA = "logistics_id";
  public static final String LOGISTICS_NAME_EXTRA = "logistics_name";
  public static final String M_TYPE_ARG = "mType";
  private View contentView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Installs this fragment's notifier around init_, so the registration there targets this
   * fragment. The previous notifier is then restored for other fragments. Arguments are injected
   * before super.onCreate runs.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Uses the superclass view when it returns one. Otherwise it inflates the layout without
   * attaching it to the container.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_order_make_select_customer, container, false);
    }
    return contentView_;
  }

  /**
   * Notifying only after super has run means onViewChanged finds the views in place.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static MakeOrderSelectAdressFragmentBuilder builder() {
    return new MakeOrderSelectAdressFragmentBuilder();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
  }

  /**
   * mType keeps its default of 0 when there are no arguments or the key is absent.
   */
  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      if (args_.containsKey(M_TYPE_ARG)) {
        mType = args_.getInt(M_TYPE_ARG);
      }
    }
  }

  /**
   * Each lookup returns null when the view is missing, so listeners are attached only to views
   * that were found. onInitUI is called last, after every field is bound.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    etLogisticsPrice = (EditText) hasViews.internalFindViewById(R.id.et_logistics_price);
    etAddressInfo = (EditText) hasViews.internalFindViewById(R.id.et_address_info);
    etReceiverName = (EditText) hasViews.internalFindViewById(R.id.et_receiver_name);
    etTelNo = (EditText) hasViews.internalFindViewById(R.id.et_tel_no);
    tvLogisticsCompany = (TextView) hasViews.internalFindViewById(R.id.tv_logistics_company);
    llAddressArea = (LinearLayout) hasViews.internalFindViewById(R.id.ll_address_area);
    tvAddressArea = (TextView) hasViews.internalFindViewById(R.id.tv_address_area);
    llChooseCustomer = (LinearLayout) hasViews.internalFindViewById(R.id.ll_choose_customer);
    tvTagTitle = (TextView) hasViews.internalFindViewById(R.id.tv_tag_title);
    tvCustomerInfo = (TextView) hasViews.internalFindViewById(R.id.tv_customer_info);
    View view_get_logistics_list = hasViews.internalFindViewById(R.id.ll_get_logistics_list);
    View view_go_select_goods = hasViews.internalFindViewById(R.id.btn_go_select_goods);
    if (llChooseCustomer != null) {
      llChooseCustomer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MakeOrderSelectAdressFragment_.this.chooseCustomer();
        }
      });
    }
    if (llAddressArea != null) {
      llAddressArea.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MakeOrderSelectAdressFragment_.this.chooseArea(view);
        }
      });
    }
    if (view_get_logistics_list != null) {
      view_get_logistics_list.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MakeOrderSelectAdressFragment_.this.getLogisticsList();
        }
      });
    }
    if (view_go_select_goods != null) {
      view_go_select_goods.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MakeOrderSelectAdressFragment_.this.goFragment();
        }
      });
    }
    onInitUI();
  }

  /**
   * Drops all view references once the view is destroyed. onViewChanged binds them again when the
   * view is recreated.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    etLogisticsPrice = null;
    etAddressInfo = null;
    etReceiverName = null;
    etTelNo = null;
    tvLogisticsCompany = null;
    llAddressArea = null;
    tvAddressArea = null;
    llChooseCustomer = null;
    tvTagTitle = null;
    tvCustomerInfo = null;
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    return (T)beans_.get(clazz);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  /**
   * Returns null before onCreateView and after onDestroyView, because contentView_ is unset then.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (contentView_ == null ? null : (T) contentView_.findViewById(id));
  }

  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  /**
   * A missing intent or extras bundle is replaced by an empty Bundle. The logistics id then reads
   * as 0, the name as null and the customer as null, and each handler checks the result code
   * first.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case Pref.REQUEST_SELECT_LOGISTICS:
        {
          Bundle extras_ = ((data != null && ((data.getExtras()) != null))?data.getExtras(): new Bundle());
          onSelectLogisticsResult(resultCode, extras_.getShort(LOGISTICS_ID_EXTRA), extras_.getString(LOGISTICS_NAME_EXTRA));
          break;
        }
      case Pref.REQUEST_MAKE_ORDER_SELECT_CUSTOMER:
        {
          Bundle extras_ = ((data != null && ((data.getExtras()) != null))?data.getExtras(): new Bundle());
          onSelectCustomerRequest(resultCode, (CustomerDto) extras_.getSerializable(CUSTOMER_EXTRA));
          break;
        }
    }
  }

  public static class MakeOrderSelectAdressFragmentBuilder extends FragmentBuilder<MakeOrderSelectAdressFragmentBuilder, MakeOrderSelectAdressFragment> {

    @Override
    public MakeOrderSelectAdressFragment build() {
      MakeOrderSelectAdressFragment_ fragment_ = new MakeOrderSelectAdressFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    /**
     * Stores the type under the key that injectFragmentArguments_ reads.
     */
    public MakeOrderSelectAdressFragmentBuilder setType(int mType) {
      args.putInt(M_TYPE_ARG, mType);
      return this;
    }

  }
}
