/*
 * Subclass of BlockGoodsListFragment that does the wiring its annotations ask for: it reads the
 * fragment arguments, sets the application field, inflates the layout, looks up views, attaches
 * click listeners and forwards the goods settings result. In onCreate it swaps in its own notifier
 * so that init_ registers this fragment as a view listener. onViewCreated then fires
 * onViewChanged, which binds the views and calls onInitUI last, so the order argument and all
 * views are ready when onInitUI runs. The nested Builder puts blockGoodsOrder and caseId into an
 * argument bundle under the keys that injectFragmentArguments_ reads.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_block_picking;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.BlockGoodsOrder;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BlockGoodsListFragment_
  extends BlockGoodsListFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * These keys match the literal keys the Builder writes, so built arguments are found on
   * injection.
   */
  public final static String BLOCK_GOODS_ORDER_ARG = "blockGoodsOrder";
  public final static String CASE_ID_ARG = "caseId";
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored after onCreate, so the registration made in init_ goes
    // only to this fragment's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the request code is checked; resultCode and data are ignored, so the mask is reloaded
    // whatever the settings page returned.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case  Pref.REQUEST_GOODS_SHOW_SETTING:
        onGoodsShowSet();
        break;
    }
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    app = Erp3Application_.getInstance();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // If the base class supplies no view, the fragment layout is inflated here, without attaching
    // it to the container.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_block_goods_list, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing contentView_ makes internalFindViewById return null after the view is destroyed,
    // and the view fields no longer point at old views.
    contentView_ = null;
    mStockoutNo = null;
    mLogisticsNo = null;
    mListView = null;
    mBtGoShelve = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    // When an argument is missing its field keeps the default: caseId 0 and blockGoodsOrder null,
    // which onInitUI would then dereference.
    if (args_!= null) {
      if (args_.containsKey(BLOCK_GOODS_ORDER_ARG)) {
        blockGoodsOrder = ((BlockGoodsOrder) args_.getSerializable(BLOCK_GOODS_ORDER_ARG));
      }
      if (args_.containsKey(CASE_ID_ARG)) {
        caseId = args_.getInt(CASE_ID_ARG);
      }
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // All views are looked up before onInitUI is called at the end of this method.
    mStockoutNo = ((TextView) hasViews.internalFindViewById(R.id.stock_out_no));
    mLogisticsNo = ((TextView) hasViews.internalFindViewById(R.id.logistics_no));
    mListView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
    mBtGoShelve = ((Button) hasViews.internalFindViewById(R.id.bt_go_shelve));
    View view_cancel_btn = hasViews.internalFindViewById(R.id.cancel_btn);
    // Listeners are attached only to views found in the layout.
    if (view_cancel_btn!= null) {
      view_cancel_btn.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          BlockGoodsListFragment_.this.cancelIntercept();
        }
      }
      );
    }
    if (mBtGoShelve!= null) {
      mBtGoShelve.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          BlockGoodsListFragment_.this.goShelve();
        }
      }
      );
    }
    // Called last because onInitUI sets text and the adapter on the views bound above.
    onInitUI();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView or after onDestroyView.
    if (contentView_ == null) {
      return null;
    }
    return ((T) contentView_ .findViewById(id));
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    return ((T) beans_.get(clazz));
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    ((Map) beans_).put(clazz, bean);
  }

  public static BlockGoodsListFragment_ .Builder builder() {
    return new BlockGoodsListFragment_ .Builder();
  }

  public static class Builder
    extends FragmentBuilder<BlockGoodsListFragment_ .Builder, BlockGoodsListFragment>
  {


    public BlockGoodsListFragment_ .Builder withBlockGoodsOrder(BlockGoodsOrder blockGoodsOrder) {
      args.putSerializable("blockGoodsOrder", blockGoodsOrder);
      return this;
    }

    @Override
    public BlockGoodsListFragment build() {
      // build creates this subclass, so the wiring above runs even though the declared return type
      // is the base fragment.
      BlockGoodsListFragment_ fragment_ = new BlockGoodsListFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public BlockGoodsListFragment_ .Builder withCaseId(int caseId) {
      args.putInt("caseId", caseId);
      return this;
    }
  }

}
