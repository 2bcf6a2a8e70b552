/*
 * Adds view binding, argument injection and result routing to the goods-processing fragment, using
 * AndroidAnnotations. Before the parent's onCreate runs, init_ registers with the fragment's
 * notifier, copies processOrder and operateType from the arguments and sets mApp. After the view
 * is created, onViewChanged assigns the text, input and two list fields and wires the process
 * button and list-item clicks, then calls onInitUI. onDestroyView nulls those view fields again.
 * Callers build instances through the builder, whose setters write the same argument keys that the
 * injection reads.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_quick_process_scan_order_no.page_process_goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ProcessOrder;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProcessGoodsFragment_ extends ProcessGoodsFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Public names of the argument keys; the builder setters and injectFragmentArguments_ use the
   * same string literals.
   */
  public static final String OPERATE_TYPE_ARG = "operateType";
  public static final String PROCESS_ORDER_ARG = "processOrder";
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>,Object> beans_ = new HashMap<>();

  public static ProcessGoodsFragmentBuilder builder() {
    return new ProcessGoodsFragmentBuilder();
  }

  /**
   * All three steps run before super.onCreate, so the parent's onCreate already sees the injected
   * arguments and mApp.
   */
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    mApp = Erp3Application_.getInstance();
  }

  /**
   * Each field is set only when its key is present; a missing key leaves the field at its prior
   * value, and null arguments skip injection entirely. For example, arguments holding only
   * operateType 2 set operateType to 2 and leave processOrder as it was.
   */
  private void injectFragmentArguments_() {
    final Bundle args_ = getArguments();
    if (args_ != null) {
      if (args_.containsKey("processOrder")) {
        processOrder = (ProcessOrder) args_.getSerializable("processOrder");
      }
      if (args_.containsKey("operateType")) {
        operateType = args_.getInt("operateType");
      }
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    T result = (T)beans_.get(beanClass);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    View view = contentView_;
    if (view == null) {
      return null;
    } else {
      return (T) view.findViewById(id);
    }
  }

  /**
   * Only REQUEST_GOODS_SHOW_SETTING is routed, to onGoodsShowSet, whatever resultCode and data
   * are; other request codes go only to the parent.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case Pref.REQUEST_GOODS_SHOW_SETTING: {
        onGoodsShowSet();
        break;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The current notifier is swapped for this fragment's notifier around init_ and the parent's
    // onCreate, then restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout process_goods_fragment is inflated only if the parent returns null.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.process_goods_fragment, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The bound view fields are nulled together with the root so the fragment holds no views from
    // the destroyed hierarchy; code in the parent that runs later must expect them to be null.
    contentView_ = null;
    tvProcessNo = null;
    edtProcessNum = null;
    lvMaterialList = null;
    lvProductList = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // These assignments can store null when an id is missing from the layout, and the listener
    // blocks below check for that.
    tvProcessNo = (TextView) hasViews.internalFindViewById(R.id.tv_process_no);
    edtProcessNum = (ClearEditView) hasViews.internalFindViewById(R.id.edt_process_num);
    lvMaterialList = (ListView) hasViews.internalFindViewById(R.id.lv_material_list);
    lvProductList = (ListView) hasViews.internalFindViewById(R.id.lv_product_list);
    View btnProcess = hasViews.internalFindViewById(R.id.btn_process);
    if (btnProcess != null) {
      btnProcess.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProcessGoodsFragment_.this.processGoods();
        }
      });
    }
    if (lvMaterialList != null) {
      // Only the row position is passed on; the parent maps it to its own list data.
      lvMaterialList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          ProcessGoodsFragment_.this.onMaterialItemClick(position);
        }
      });
    }
    if (lvProductList != null) {
      lvProductList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          ProcessGoodsFragment_.this.onProductItemClick(position);
        }
      });
    }
    // Runs after every view field and listener is set.
    onInitUI();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // contentView_ is already the created view here, so onViewChanged's lookups find the children.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  public static class ProcessGoodsFragmentBuilder extends FragmentBuilder<ProcessGoodsFragmentBuilder, ProcessGoodsFragment> {

    @Override
    public ProcessGoodsFragment build() {
      ProcessGoodsFragment_ fragment_ = new ProcessGoodsFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    /**
     * Writes an int under the key that injectFragmentArguments_ reads back with getInt.
     */
    public ProcessGoodsFragmentBuilder setOperateType(int operateType) {
      args.putInt("operateType", operateType);
      return this;
    }

    /**
     * Stores the order as a Serializable in the bundle; injection reads it back with
     * getSerializable and casts it to ProcessOrder.
     */
    public ProcessGoodsFragmentBuilder setProcessOrder(ProcessOrder processOrder) {
      args.putSerializable("processOrder", processOrder);
      return this;
    }
  }
}
