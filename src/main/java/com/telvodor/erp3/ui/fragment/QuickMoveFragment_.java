/*
 * Binds QuickMoveFragment's annotated members to the Android lifecycle. onCreate installs a
 * notifier and sets the app field and the scan intent filter. onCreateView inflates
 * fragment_quick_move when the parent returns no view, and onViewCreated fires onViewChanged,
 * which looks up the five views, attaches the submit and list-item listeners, then calls onInitUI.
 * The scan receiver is registered with LocalBroadcastManager in onResume and removed in onPause,
 * request code 18 is routed to onGoodsShowSet, and instances are made through FragmentBuilder_.
 */
package com.telvodor.erp3.ui.fragment;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuickMoveFragment_
  extends QuickMoveFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier, made current only during onCreate so the registration in init_ binds to
   * this fragment.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final IntentFilter intentFilter1_ = new IntentFilter();
  private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


    @Override
    public void onReceive(Context context, Intent intent) {
      Bundle receiverExtras = intent.getExtras();
      // A broadcast without extras still reaches onScanBarcode with a null barcode, which the base
      // method drops through TextUtils.isEmpty.
      Bundle extras_ = ((receiverExtras != null)?receiverExtras:new Bundle());
      String barcode = extras_.getString("value");
      QuickMoveFragment_.this.onScanBarcode(barcode);
    }

  };
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous global notifier is saved and put back after super.onCreate, so registrations
    // from init_ land only on this fragment's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public<T extends android.view.View> T internalFindViewById(int id) {
    // Returns null before onCreateView or after onDestroyView, so lookups at those times yield
    // null views.
    return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // Falls back to inflating the layout when the parent supplies no view; attachToRoot false
    // leaves attaching to the fragment manager.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_quick_move, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // View references are dropped with the view; fields such as mStockSpecInfo and currentBarcode
    // are kept.
    contentView_ = null;
    mTvGoodsName = null;
    mTvTotalStock = null;
    mListView = null;
    mBtSubmit = null;
    mGoodsImage = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = Erp3Application_.getInstance();
    intentFilter1_.addAction("android.intent.action.SCANRESULT");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super so the view exists; this binds the fields and then calls onInitUI.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    mTvGoodsName = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
    mTvTotalStock = ((TextView) hasViews.internalFindViewById(R.id.tv_total_stock));
    mListView = ((ListView) hasViews.internalFindViewById(R.id.lv_stock_detail_list));
    mBtSubmit = ((Button) hasViews.internalFindViewById(R.id.bt_submit));
    mGoodsImage = ((ImageView) hasViews.internalFindViewById(R.id.goods_img));
    {
      View view = hasViews.internalFindViewById(R.id.bt_submit);
      // A listener is set only when its view exists in the layout.
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            QuickMoveFragment_.this.onSubmitClick();
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.lv_stock_detail_list);
      if (view!= null) {
        ((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {


          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            QuickMoveFragment_.this.onItemClick(position);
          }

        }
        );
      }
    }
    // onInitUI runs last, after every view field is assigned, since it uses mListView and
    // mGoodsImage.
    onInitUI();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registered after super.onResume, which may already repeat the last lookup; scans arrive only
    // while the fragment is resumed.
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
  }

  @Override
  public void onPause() {
    // Unregistered before super.onPause, so no scan is delivered while pausing.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
    super.onPause();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 18 is handled; the result code and data are ignored, so onGoodsShowSet
    // also runs when the settings screen is left without changes.
    switch (requestCode) {
      case  18 :
        onGoodsShowSet();
        break;
    }
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, QuickMoveFragment>
  {


    @Override
    public QuickMoveFragment build() {
      QuickMoveFragment_ fragment_ = new QuickMoveFragment_();
      // The arguments gathered by the builder are attached before the fragment is returned.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
