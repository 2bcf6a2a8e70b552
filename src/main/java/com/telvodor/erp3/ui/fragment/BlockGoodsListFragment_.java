/*
 * Subclass of BlockGoodsListFragment that restores its arguments, supplies its layout, binds the
 * two number fields, the list and the release button, and passes activity results on. onCreate
 * makes its own notifier current. init_ then registers the listener, copies the order and case id
 * from the argument bundle, and fetches the application object. onViewCreated fires the notifier,
 * so onViewChanged binds the views and then calls onInitUI. The builder stores the order as a
 * Serializable and the case id as an int, under the same keys that injectFragmentArguments_ reads.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BlockGoodsListFragment_ extends BlockGoodsListFragment implements HasViews, OnViewChangedListener {
  /**
   * This key is shared by the builder setter and by argument injection. Changing it on only one
   * side leaves blockGoodsOrder unset.
   */
  public static final String BLOCK_GOODS_ORDER_ARG = "blockGoodsOrder";

  public static final String CASE_ID_ARG = "caseId";

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Root view used for every lookup in internalFindViewById; it is null outside the span from
   * onCreateView to onDestroyView.
   */
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is kept and restored after super.onCreate, so this fragment's
    // registration goes only to its own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (contentView_ == null ? null : (T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // The fixed layout is inflated only when the parent's onCreateView returns no view.
      contentView_ = inflater.inflate(R.layout.fragment_block_goods_list, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    // The bound views are cleared after the parent's teardown, so no field keeps the destroyed
    // hierarchy reachable.
    mStockoutNo = null;
    mLogisticsNo = null;
    mListView = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Arguments are injected before super.onCreate and before any view callback, so onInitUI
    // already sees blockGoodsOrder and caseId.
    injectFragmentArguments_();
    app = Erp3Application_.getInstance();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The notifier fires only after the view exists, which is why the lookups in onViewChanged
    // succeed.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static BlockGoodsListFragment_.FragmentBuilder_ builder() {
    return new BlockGoodsListFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    mStockoutNo = (TextView) hasViews.internalFindViewById(R.id.stockout_no);
    mLogisticsNo = (TextView) hasViews.internalFindViewById(R.id.logistics_no);
    mListView = (ListView) hasViews.internalFindViewById(R.id.return_goods_list);
    View view_bt_cancel_intercept = hasViews.internalFindViewById(R.id.bt_cancel_intercept);
    if (view_bt_cancel_intercept != null) {
      view_bt_cancel_intercept.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BlockGoodsListFragment_.this.cancelIntercept();
        }
      });
    }
    // onInitUI runs after all three view fields and the button listener are set, because it writes
    // to the text views and the list.
    onInitUI();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      // A missing key leaves the field unchanged: null for the order and 0 for the case id.
      // onInitUI dereferences the order, so callers must always set it through the builder.
      if (args_.containsKey(BLOCK_GOODS_ORDER_ARG)) {
        blockGoodsOrder = ((LackGoodsOrder) args_.getSerializable(BLOCK_GOODS_ORDER_ARG));
      }
      if (args_.containsKey(CASE_ID_ARG)) {
        caseId = (args_.getInt(CASE_ID_ARG));
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 18 is routed to onGoodsShowSet. The result code and data are ignored, so
    // closing the settings screen without saving still rereads the mask.
    switch (requestCode) {
      case 18:
        onGoodsShowSet();
        break;
      default:
        break;
    }
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BlockGoodsListFragment> {

    @Override
    public BlockGoodsListFragment build() {
      BlockGoodsListFragment_ fragment_ = new BlockGoodsListFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public FragmentBuilder_ blockGoodsOrder(LackGoodsOrder blockGoodsOrder) {
      // The order is stored as a Serializable, which is what the cast in injectFragmentArguments_
      // reads back.
      args.putSerializable(BLOCK_GOODS_ORDER_ARG, blockGoodsOrder);
      return this;
    }

    public FragmentBuilder_ caseId(int caseId) {
      args.putInt(CASE_ID_ARG, caseId);
      return this;
    }
  }
}
