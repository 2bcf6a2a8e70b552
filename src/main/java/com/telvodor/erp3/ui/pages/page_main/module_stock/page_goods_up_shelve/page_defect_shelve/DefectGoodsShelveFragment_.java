/*
 * Extends DefectGoodsShelveFragment to connect it to the Android lifecycle: it finds its views,
 * attaches its listeners, keeps its beans and delivers scanner broadcasts to it. During onCreate,
 * init_ registers this object with its own OnViewChangedNotifier, sets mApp and adds the scan
 * action to the intent filter. After the view is created, the notifier calls onViewChanged, which
 * fills the view fields, attaches click, check and text listeners, and finally calls onInitUI.
 * Scan broadcasts arriving between onResume and onPause pass their "value" extra to onScanBarcode,
 * and onDestroyView clears every view reference so the next onViewChanged can set them again.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_defect_shelve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.AutoAdaptTextView;
import com.telvodor.erp3.ui.widget.AutoGridView;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.EmptyPageScanView;
import com.telvodor.erp3.ui.widget.SelectTextView;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DefectGoodsShelveFragment_
  extends DefectGoodsShelveFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Holds the listeners registered during onCreate and notifies them once the content view exists.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Set by onCreateView and cleared in onDestroyView; while it is null, internalFindViewById
   * returns null for every id.
   */
  private View contentView_;

  /**
   * Beans keyed by their class, so a second putBean with the same class replaces the first.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  /**
   * Empty until init_ adds the scan action; onResume registers the receiver with it.
   */
  private final IntentFilter intentFilter1_ = new IntentFilter();

  private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


    @Override
    public void onReceive(Context context, Intent intent) {
      // A broadcast without extras is given an empty Bundle, so getString returns null and
      // onScanBarcode receives null rather than the receiver failing.
      Bundle extras_ = ((intent.getExtras()!= null)?intent.getExtras():new Bundle());
      String value = extras_.getString("value");
      DefectGoodsShelveFragment_.this.onScanBarcode(value);
    }

  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This notifier is swapped in so that the registration in init_ attaches to it, and the
    // previous notifier is restored after super.onCreate so later registrations elsewhere are not
    // caught here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view supplied by the superclass takes priority; only a null result leads to inflating
    // fragment_defect_goods_shelve, with attachToRoot false because the fragment manager attaches
    // the returned view itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_defect_goods_shelve, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping these references stops the fragment from holding a destroyed view hierarchy;
    // onViewChanged assigns them again when a new view is created.
    contentView_ = null;
    tvFromPosition = null;
    tvToZone = null;
    tvRecommendPos = null;
    tvGoodsName = null;
    tvAvailableNum = null;
    flBtn = null;
    llAssistNum = null;
    llUnitRatio = null;
    tvUnitRatio = null;
    edtAssistNum = null;
    edtNum = null;
    ivGoods = null;
    gvPositionInfo = null;
    nestScrollView = null;
    btnSubmitShelve = null;
    tvEmptyView = null;
    edtPackNum = null;
    llBatchNo = null;
    llExpireDate = null;
    tvDateTag = null;
    tvBatchNo = null;
    tvExpireDate = null;
    llBindPosition = null;
    cbBindGoodsPosition = null;
    llMaxCapacity = null;
    llMinCapacity = null;
    tvMaxCapacity = null;
    tvMinCapacity = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // mApp is set before super.onCreate runs, so the superclass's onCreate can already use it.
    mApp = Erp3Application_.getInstance();
    intentFilter1_.addAction("android.intent.action.SCANRESULT");
  }

  @Override
  public void onViewCreated(
      View view,
      Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This must follow super.onViewCreated, and contentView_ must already be set, because
    // onViewChanged looks up views through internalFindViewById.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static DefectGoodsShelveFragment_.FragmentBuilder_ builder() {
    return new DefectGoodsShelveFragment_.FragmentBuilder_();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
    // the caller's assignment rather than here.
    return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
  }

  @Override
  public <T> void putBean(Class<T> key, T value) {
    beans_.put(key, value);
  }

  @Override
  public <T> T getBean(Class<T> key) {
    return ((T) beans_.get(key));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any lookup returns null if the layout lacks that id; the listeners below are attached only
    // to views that were found.
    tvFromPosition = ((SelectTextView) hasViews.internalFindViewById(R.id.tv_from_position));
    tvToZone = ((SelectTextView) hasViews.internalFindViewById(R.id.tv_to_zone));
    tvRecommendPos = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_recommend_pos));
    tvGoodsName = ((AutoAdaptTextView) hasViews.internalFindViewById(R.id.tv_goods_name));
    tvAvailableNum = ((TextView) hasViews.internalFindViewById(R.id.tv_available_num));
    flBtn = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_btn));
    llAssistNum = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_assist_num));
    llUnitRatio = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_unit_ratio));
    tvUnitRatio = ((TextView) hasViews.internalFindViewById(R.id.tv_unit_ratio));
    edtAssistNum = ((ClearEditView) hasViews.internalFindViewById(R.id.edt_assist_num));
    edtNum = ((ClearEditView) hasViews.internalFindViewById(R.id.edt_num));
    ivGoods = ((ImageView) hasViews.internalFindViewById(R.id.iv_goods));
    gvPositionInfo = ((AutoGridView) hasViews.internalFindViewById(R.id.gv_position_info));
    nestScrollView = ((NestedScrollView) hasViews.internalFindViewById(R.id.nest_scroll_view));
    btnSubmitShelve = ((Button) hasViews.internalFindViewById(R.id.btn_submit_shelve));
    tvEmptyView = ((EmptyPageScanView) hasViews.internalFindViewById(R.id.tv_empty_view));
    edtPackNum = ((ClearEditView) hasViews.internalFindViewById(R.id.edt_pack_num));
    llBatchNo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_batch_no));
    llExpireDate = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_expire_date));
    tvDateTag = ((TextView) hasViews.internalFindViewById(R.id.tv_date_tag));
    tvBatchNo = ((TextView) hasViews.internalFindViewById(R.id.tv_batch_no));
    tvExpireDate = ((TextView) hasViews.internalFindViewById(R.id.tv_expire_date));
    llBindPosition = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bind_position));
    cbBindGoodsPosition = ((CheckBox) hasViews.internalFindViewById(R.id.cb_bind_goods_position));
    llMaxCapacity = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_max_capacity));
    llMinCapacity = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_min_capacity));
    tvMaxCapacity = ((TextView) hasViews.internalFindViewById(R.id.tv_max_capacity));
    tvMinCapacity = ((TextView) hasViews.internalFindViewById(R.id.tv_min_capacity));
    // The copy button is not kept in a field and is used only to attach its click listener.
    View view_copy_button = hasViews.internalFindViewById(R.id.view_copy_button);
    if (btnSubmitShelve != null) {
      btnSubmitShelve.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          DefectGoodsShelveFragment_.this.submitShelveGoods();
        }

      });
    }
    if (tvFromPosition!= null) {
      tvFromPosition.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          DefectGoodsShelveFragment_.this.onFromPositionClick();
        }

      });
    }
    if (tvToZone!= null) {
      tvToZone.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          DefectGoodsShelveFragment_.this.onToZoneClick();
        }

      });
    }
    if (view_copy_button != null) {
      view_copy_button.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          DefectGoodsShelveFragment_.this.clickCopyButton();
        }

      });
    }
    if (cbBindGoodsPosition!= null) {
      cbBindGoodsPosition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
          DefectGoodsShelveFragment_.this.onBindGoodsChange();
        }

      });
    }
    // The same tv_recommend_pos view is looked up again as a TextView, and after every edit its
    // text and the view are passed to onClearPosition.
    TextView view_tv_recommend_pos = ((TextView) hasViews.internalFindViewById(R.id.tv_recommend_pos));
    if (view_tv_recommend_pos!= null) {
      view_tv_recommend_pos.addTextChangedListener(new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
          DefectGoodsShelveFragment_.this.onClearPosition(s, view_tv_recommend_pos);
        }

      });
    }
    // Each finished edit of edt_num passes the text and the view to afterNumChange.
    TextView view_tv_edt_num = ((TextView) hasViews.internalFindViewById(R.id.edt_num));
    if (view_tv_edt_num!= null) {
      view_tv_edt_num.addTextChangedListener(new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
          DefectGoodsShelveFragment_.this.afterNumChange(s, view_tv_edt_num);
        }

      });
    }
    // Edits to edt_assist_num pass no arguments; they only trigger setTextChangeListener.
    TextView view_tv_edt_assist_num = ((TextView) hasViews.internalFindViewById(R.id.edt_assist_num));
    if (view_tv_edt_assist_num!= null) {
      view_tv_edt_assist_num.addTextChangedListener(new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
          DefectGoodsShelveFragment_.this.setTextChangeListener();
        }

      });
    }
    // onInitUI runs last, so every view field and listener is already in place when it starts.
    onInitUI();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only REQUEST_GOODS_SHOW_SETTING is handled, and resultCode and data are ignored, so
    // onGoodsShowSet runs even when that screen is cancelled.
    switch (requestCode) {
      case Pref.REQUEST_GOODS_SHOW_SETTING:
        DefectGoodsShelveFragment_.this.onGoodsShowSet();
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The receiver is registered only while the fragment is resumed, so scans made while it is
    // paused never reach onScanBarcode.
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
  }

  @Override
  public void onPause() {
    // Unregistering happens before super.onPause and matches the registration in onResume.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
    super.onPause();
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<DefectGoodsShelveFragment_.FragmentBuilder_, DefectGoodsShelveFragment>
  {


    @Override
    public DefectGoodsShelveFragment build() {
      // The builder creates this subclass, not the bare fragment, so the wiring above applies, and
      // the builder's collected args become the fragment arguments.
      DefectGoodsShelveFragment_ fragment_ = new DefectGoodsShelveFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
