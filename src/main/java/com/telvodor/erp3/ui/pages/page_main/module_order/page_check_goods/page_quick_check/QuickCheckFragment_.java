/*
 * Extends QuickCheckFragment to connect its views, clicks and scanner broadcasts. onCreate
 * installs this object's own notifier before init_ runs, so the listener registration made there
 * reaches it. onViewCreated then calls onViewChanged, which looks up each view by id inside
 * contentView_, attaches the sort click handlers and calls onInitUI. A local broadcast receiver is
 * active only between onResume and onPause, and it passes each scanned string to onScanBarcode.
 * onDestroyView clears every view reference, and FragmentBuilder_ creates instances that carry
 * their arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_quick_check;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuickCheckFragment_ extends QuickCheckFragment implements HasViews, OnViewChangedListener {
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
   private final IntentFilter intentFilter1_ = new IntentFilter();
   /**
    * Reads the "value" extra of each scan broadcast. An intent without extras gets an empty
    * Bundle, so getString returns null and onScanBarcode receives null instead of the code failing
    * here.
    */
   private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
      public static final String VALUE_EXTRA = "value";

      public void onReceive(Context context, Intent intent) {
         Bundle extras_ = intent.getExtras() != null ? intent.getExtras() : new Bundle();
         String value = extras_.getString("value");
         QuickCheckFragment_.this.onScanBarcode(value);
      }
   };
   private View contentView_;

   /**
    * Registers this fragment on whichever notifier is installed at the moment, which is
    * onViewChangedNotifier_ because onCreate swaps it in first. It also fills the filter with the
    * scan action that onResume uses.
    */
   private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      this.mApp = Erp3Application_.getInstance();
      this.intentFilter1_.addAction("android.intent.action.SCANRESULT");
   }

   public void onCreate(Bundle savedInstanceState) {
      // The swap must happen before init_ so the registration lands on this fragment's notifier.
      // Restoring the previous notifier afterwards keeps registrations made elsewhere from
      // reaching it.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      this.init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   /**
    * Returns null before onCreateView and after onDestroyView, so every lookup in onViewChanged
    * can yield null outside that window.
    */
   public <T extends android.view.View> T internalFindViewById(int id) {
      return this.contentView_ == null?null:(T) this.contentView_.findViewById(id);
   }

   /**
    * Uses the view from the superclass when it supplies one. Only a null result falls back to
    * inflating fragment_normal_check without attaching it to the container.
    */
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
      if(this.contentView_ == null) {
         this.contentView_ = inflater.inflate(R.layout.fragment_normal_check, container, false);
      }

      return this.contentView_;
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs after super.onViewCreated, so the base class finishes its own view setup before
      // fields are bound and onInitUI runs.
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   public void onDestroyView() {
      super.onDestroyView();
      // Dropping the references keeps the destroyed view hierarchy from being held. The next
      // onViewCreated assigns them again through onViewChanged.
      this.contentView_ = null;
      this.llRegisterTable = null;
      this.edtInputTable = null;
      this.llInputOrderNo = null;
      this.edtInputOrderNo = null;
      this.lvCheckList = null;
      this.tvPositionOrder = null;
      this.ivPositionOrder = null;
      this.edtInputPackBarcode = null;
      this.llRegisterPack = null;
      this.rlInfo = null;
      this.tvPickScheduleNum = null;
      this.tvPickScheduleKind = null;
      this.rlBottom = null;
   }

   public static FragmentBuilder_ builder() {
      return new FragmentBuilder_();
   }

   /**
    * A lookup returns null when the layout lacks that id. Only the two sort views are null-checked
    * before listeners are attached. onInitUI is called last so it sees every field already
    * assigned.
    */
   public void onViewChanged(HasViews hasViews) {
      this.llRegisterTable = (LinearLayout)hasViews.internalFindViewById(R.id.ll_register_table);
      this.edtInputTable = (AutoHideXClearEditView)hasViews.internalFindViewById(R.id.edt_input_table);
      this.llInputOrderNo = (LinearLayout)hasViews.internalFindViewById(R.id.ll_input_order_no);
      this.edtInputOrderNo = (AutoHideXClearEditView)hasViews.internalFindViewById(R.id.edt_input_order_no);
      this.lvCheckList = (ListView)hasViews.internalFindViewById(R.id.lv_check_list);
      this.tvPositionOrder = (TextView)hasViews.internalFindViewById(R.id.tv_position_order);
      this.ivPositionOrder = (ImageView)hasViews.internalFindViewById(R.id.iv_position_order);
      this.edtInputPackBarcode = (AutoHideXClearEditView)hasViews.internalFindViewById(R.id.edt_input_pack_barcode);
      this.llRegisterPack = (LinearLayout)hasViews.internalFindViewById(R.id.ll_register_pack);
      this.rlInfo = (RelativeLayout)hasViews.internalFindViewById(R.id.rl_info);
      this.tvPickScheduleNum = (TextView)hasViews.internalFindViewById(R.id.tv_pick_schedule_num);
      this.tvPickScheduleKind = (TextView)hasViews.internalFindViewById(R.id.tv_pick_schedule_kind);
      this.rlBottom = (RelativeLayout)hasViews.internalFindViewById(R.id.rl_bottom);
      if(this.ivPositionOrder != null) {
         this.ivPositionOrder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               QuickCheckFragment_.this.onClickSortButton();
            }
         });
      }

      if(this.tvPositionOrder != null) {
         this.tvPositionOrder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               QuickCheckFragment_.this.onClickSortButton();
            }
         });
      }

      this.onInitUI();
   }

   public void onResume() {
      super.onResume();
      // Scans that arrive while the fragment is paused are not delivered, because the receiver is
      // registered here and removed in onPause. LocalBroadcastManager delivers only broadcasts
      // sent within this app process.
      LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.onScanBarcodeReceiver_, this.intentFilter1_);
   }

   public void onPause() {
      LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.onScanBarcodeReceiver_);
      super.onPause();
   }

   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only the settings request code triggers onGoodsShowSet. Every other result is handled
      // solely by the superclass.
      if(requestCode == Pref.RESQUEST_FUNCTION_SETTING) {
         this.onGoodsShowSet();
      }

   }

   /**
    * Collects arguments through the FragmentBuilder API. build passes them to the new fragment
    * with setArguments.
    */
   public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, QuickCheckFragment> {
      public QuickCheckFragment build() {
         QuickCheckFragment_ fragment_ = new QuickCheckFragment_();
         fragment_.setArguments(this.args);
         return fragment_;
      }
   }
}
