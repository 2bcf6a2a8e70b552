/*
 * Binds a quick match consign screen by reading a QuickMatchConsignState from the view model's
 * LiveData, and from it the current StockSpecInfo. It formats counts, toast texts and visibilities
 * into the scaffold, spinner, list, image and text views. Changes to the LiveData, the state
 * object or the spec object set bits in dirtyFlags through onFieldChange, and setViewModel or
 * invalidateAll set the rest. executeBindings takes and clears those bits, recomputes every value,
 * and writes only the groups of views whose bits are set. User events come back through four relay
 * listeners built in the constructor: menu clicks and scanned barcodes go to the view model, while
 * page calls and spinner picks go to the current state.
 */
package com.telvodor.erp3.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.listeners.ItemSelectRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign.QuickMatchConsignState;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign.QuickMatchConsignViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentQuickMatchConsignBindingImpl
  extends FragmentQuickMatchConsignBinding implements ItemSelectRelay.ItemSelectHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with the single
   * invalidate-all bit 0x10. Every read and write of it in this class happens inside synchronized
   * (this).
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final Scaffold scaffold;
  @NonNull
  private final TextView tvTitle;
  @NonNull
  private final RecyclerView recyclerView;
  @NonNull
  private final Spinner spinner;
  @NonNull
  private final LinearLayout statusLayout;
  @NonNull
  private final ImageView ivGoodsImage;
  @NonNull
  private final TextView tvGoodsName;
  @NonNull
  private final TextView tvBrand;
  @NonNull
  private final TextView tvStockNum;
  @NonNull
  private final TextView tvAvailableNum;
  @NonNull
  private final TextView tvDefectNum;
  /**
   * The four listener fields never change after construction and are handed to the views in
   * executeBindings. Each wraps this object, so their callbacks land in the handler methods below.
   */
  @Nullable
  private final Scaffold.PageLifecycleListener pageLifecycleListener;
  @Nullable
  private final RouteUtils.ScanListener scanListener;
  @Nullable
  private final BindingAdapters.ItemSelectedCallback itemSelectedCallback;
  @Nullable
  private final Scaffold.OnMenuItemClickListener menuItemClickListener;
  
  public FragmentQuickMatchConsignBindingImpl(@Nullable DataBindingComponent component, @NonNull View view)
  {
    // mapBindings fills a 19-slot array with the layout's views. The static block maps one view id
    // to slot 18.
    this(component, view, mapBindings(component, view, 19, includedLayouts, viewIdMap));
  }
  
  private FragmentQuickMatchConsignBindingImpl(DataBindingComponent component, View view, Object[] bindings)
  {
    // Three observed slots are reserved: 0 for the state, 1 for its LiveData and 2 for the spec
    // info, matching the ids used by updateRegistration and onFieldChange. The views in slots 18,
    // 12, 14, 16, 15, 13 and 11 go to the superclass, which exposes fields such as tvCheckNum and
    // matchNumLayout used below.
    super(component, view, 3, (LinearLayout)bindings[18], (TextView)bindings[12], (TextView)bindings[14], (TextView)bindings[16], (TextView)bindings[15], (TextView)bindings[13], (TextView)bindings[11]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.scaffold = ((Scaffold)bindings[1]);
    this.scaffold.setTag(null);
    this.tvTitle = ((TextView)bindings[10]);
    this.tvTitle.setTag(null);
    this.recyclerView = ((RecyclerView)bindings[17]);
    this.recyclerView.setTag(null);
    this.spinner = ((Spinner)bindings[2]);
    this.spinner.setTag(null);
    this.statusLayout = ((LinearLayout)bindings[3]);
    this.statusLayout.setTag(null);
    this.ivGoodsImage = ((ImageView)bindings[4]);
    this.ivGoodsImage.setTag(null);
    this.tvGoodsName = ((TextView)bindings[5]);
    this.tvGoodsName.setTag(null);
    this.tvBrand = ((TextView)bindings[6]);
    this.tvBrand.setTag(null);
    this.tvStockNum = ((TextView)bindings[7]);
    this.tvStockNum.setTag(null);
    this.tvAvailableNum = ((TextView)bindings[8]);
    this.tvAvailableNum.setTag(null);
    this.tvDefectNum = ((TextView)bindings[9]);
    this.tvDefectNum.setTag(null);
    this.tvCheckNum.setTag(null);
    this.tvErrorOrderNum.setTag(null);
    this.matchNumLayout.setTag(null);
    this.tvCaseNo.setTag(null);
    this.tvReserveNum.setTag(null);
    this.tvToastInfo.setTag(null);
    // setRootTag ties the root view to this binding so the binding can be looked up from the view.
    setRootTag(view);
    // Source ids 1 to 4 tell the relays apart, but every handler here ignores sourceId because
    // each handler type is used by only one relay.
    this.pageLifecycleListener = new PageCallRelay(this, 3);
    this.scanListener = new StringRelay(this, 1);
    this.itemSelectedCallback = new ItemSelectRelay(this, 4);
    this.menuItemClickListener = new MenuItemClickRelay(this, 2);
    // This must come last: it marks everything dirty and schedules the first full bind, which
    // passes the listeners created above to the views.
    invalidateAll();
  }
  
  /**
   * Only fieldId 0 counts as a change; any other id returns false and schedules nothing. Bit 0x4
   * makes the next pass rewrite the spec-driven views without touching the state-only group.
   */
  private boolean onSpecInfoChanged(StockSpecInfo specInfo, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x4;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Same rule for the state object, but bit 0x1 lies inside both group masks, so both view groups
   * are rewritten.
   */
  private boolean onStateChanged(QuickMatchConsignState state, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Fires when the state LiveData emits. Bit 0x2 also rewrites both view groups.
   */
  private boolean onStateLiveDataChanged(MutableLiveData<QuickMatchConsignState> stateData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2;
        return true;
      }
    }
    return false;
  }
  
  // Low bits: 0x1 state, 0x2 state LiveData, 0x4 current spec, 0x8 view model, 0x10 invalidate all.
  // Higher bits record which branch each conditional expression took.
  @Override
  protected void executeBindings()
  {
    // The flags are copied and cleared under the lock, so a change arriving during this pass sets
    // fresh bits and triggers another pass instead of being lost.
    long flags;
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    RouteFragment.RouteViewModel viewModel = this.viewModel;
    int errorOrderCount;
    boolean caseNoVisible;
    String sendingOrderText;
    int statusVisibility;
    String goodsNameText;
    int imageVisibility;
    int matchNumVisibility;
    String imgUrl;
    int brandVisibility;
    boolean orderOccupyNum;
    String reserveNumToast;
    int fromPosition;
    List<Scaffold.MenuItem> menuItems;
    List<String> fromPositionList;
    String errorOrderText;
    String stockNumText;
    boolean checkNumVisible;
    String caseNo;
    boolean reserveNumVisible;
    String toastInfo;
    boolean hasSpec;
    StockSpecInfo currentSpecGoods;
    List<StockDetail> positionList;
    String checkNumToast;
    String defectNumText;
    String availableNumText;
    String caseNoText;
    String brandText;
    // The mask 0x1f covers all five low bits, so any change reaches this block. With no bit set,
    // every value falls to the defaults in the else branch and neither view group is written.
    if ((flags & 0x1fL) != 0L) {
      LiveData state;
      // The LiveData is fetched and re-registered in slot 1 on every pass, so replacing the view
      // model or its LiveData moves the observer to the new object. A null view model registers
      // null and leaves all values at their defaults.
      if (viewModel != null) {
        state = viewModel.getState();
      } else {
        state = null;
      }
      updateLiveDataRegistration(1, state);
      QuickMatchConsignState value;
      if (state != null) {
        value = (QuickMatchConsignState) state.getValue();
      } else {
        value = null;
      }
      // Slot 0 follows whichever state object the LiveData currently holds, so its notifications
      // reach onStateChanged.
      updateRegistration(0, value);
      // The mask 0x1b leaves out the spec bit 0x4. When only the spec changed (flags 0x4), the
      // state reads are skipped and the later state-group writes (menu, list, spinner, image
      // visibility, goods name, toasts) do not run, so those views keep their values.
      long stateFlags = flags & 0x1bL;
      if (stateFlags != 0L) {
        String goodsName;
        boolean goodsShowImage;
        if (value != null) {
          orderOccupyNum = value.isOrderOccupyNum();
          toastInfo = value.getToastInfo();
          reserveNumToast = value.getReserveNumToast();
          goodsName = value.getGoodsName();
          fromPosition = value.getFromPosition();
          positionList = value.getPositionList();
          checkNumToast = value.getCheckNumToast();
          menuItems = value.getMenuItems();
          goodsShowImage = value.isGoodsShowImage();
          fromPositionList = value.getFromPositionList();
        } else {
          orderOccupyNum = false;
          toastInfo = null;
          reserveNumToast = null;
          goodsName = null;
          fromPosition = 0;
          positionList = null;
          checkNumToast = null;
          menuItems = null;
          goodsShowImage = false;
          fromPositionList = null;
        }
        if (stateFlags != 0L) {
          flags |= goodsShowImage ? 65536L : 32768L;
        }
        boolean reserveNumEmpty = TextUtils.isEmpty(reserveNumToast);
        // The goods name is inserted into a format string from resources; the spec counts below
        // use the same pattern.
        goodsNameText = String.format(this.tvGoodsName.getResources().getString(2131821026), goodsName);
        boolean checkNumEmpty = TextUtils.isEmpty(checkNumToast);
        // 0 and 8 are View.VISIBLE and View.GONE.
        imageVisibility = goodsShowImage ? 0 : 8;
        // The check and reserve rows show only when their text is non-empty, so both null and ""
        // hide them.
        reserveNumVisible = !reserveNumEmpty;
        checkNumVisible = !checkNumEmpty;
      } else {
        goodsNameText = null;
        checkNumVisible = false;
        imageVisibility = 0;
        reserveNumVisible = false;
        orderOccupyNum = false;
        toastInfo = null;
        reserveNumToast = null;
        fromPosition = 0;
        positionList = null;
        checkNumToast = null;
        menuItems = null;
        fromPositionList = null;
      }
      if (value != null) {
        currentSpecGoods = value.getCurrentSpecGoods();
      } else {
        currentSpecGoods = null;
      }
      // Slot 2 follows the spec object held by the state, so replacing currentSpecGoods moves the
      // observer and its notifications set bit 0x4.
      updateRegistration(2, currentSpecGoods);
      int specId;
      String brandName;
      int stockNum;
      int orderNum;
      int sendingNum;
      int stockNumForDefect;
      int avaliableNum;
      if (currentSpecGoods != null) {
        // safeUnbox turns a null error order count into 0.
        errorOrderCount = safeUnbox(currentSpecGoods.getErrorOrderCount());
        orderNum = currentSpecGoods.getOrderNum();
        imgUrl = currentSpecGoods.getImgUrl();
        avaliableNum = currentSpecGoods.getAvaliableNum();
        stockNum = currentSpecGoods.getStockNum();
        stockNumForDefect = currentSpecGoods.getStockNumForDefect();
        brandName = currentSpecGoods.getBrandName();
        sendingNum = currentSpecGoods.getSendingNum();
        caseNo = currentSpecGoods.getCaseNo();
        specId = currentSpecGoods.getSpecId();
      } else {
        // With no spec, every count is 0 and specId is 0, which selects the noSpec case below.
        brandName = null;
        caseNo = null;
        imgUrl = null;
        errorOrderCount = 0;
        orderNum = 0;
        avaliableNum = 0;
        stockNum = 0;
        stockNumForDefect = 0;
        sendingNum = 0;
        specId = 0;
      }
      errorOrderText = String.format(this.tvErrorOrderNum.getResources().getString(2131822145), Integer.valueOf(errorOrderCount));
      availableNumText = String.format(this.tvAvailableNum.getResources().getString(2131820990), Integer.valueOf(avaliableNum));
      stockNumText = String.format(this.tvStockNum.getResources().getString(2131821080), Integer.valueOf(stockNum));
      defectNumText = String.format(this.tvDefectNum.getResources().getString(2131820987), Integer.valueOf(stockNumForDefect));
      brandText = String.format(this.tvBrand.getResources().getString(2131822142), brandName);
      // For example, sendingNum 3 and orderNum 4 give 7, which is formatted into the title text.
      int sendingTotal = sendingNum + orderNum;
      // A fixed suffix is appended to the case number.
      caseNoText = caseNo + "\u53f7\u7b50";
      // Two separate tests are used rather than one negation. Specid 5 gives hasSpec true and
      // noSpec false, and 0 gives the reverse. A negative id makes both false, so the status
      // layout shows while the match layout stays gone.
      hasSpec = specId > 0;
      boolean noSpec = specId == 0;
      // These branch bits record the hasSpec outcome. Bits 0x400, 0x1000 and 0x100000 gate the
      // toast, no-match and error-order checks below, so those stay false unless specId is
      // positive.
      if ((flags & 0x1fL) != 0L) {
        if (hasSpec) {
          flags = flags | 0x400L | 0x1000L | 0x100000L;
        } else {
          flags = flags | 0x200L | 0x800L | 0x80000L;
        }
      }
      if ((flags & 0x1fL) != 0L) {
        if (noSpec) {
          flags = flags | 0x100L | 262144L;
        } else {
          flags = flags | 0x80L | 131072L;
        }
      }
      boolean hideBrand;
      // The brand line is hidden when the brand name equals one resource string. A null brand
      // keeps it visible.
      if (brandName != null) {
        hideBrand = brandName.equals(this.tvBrand.getResources().getString(2131821304));
      } else {
        hideBrand = false;
      }
      if ((flags & 0x1fL) != 0L) {
        flags |= hideBrand ? 64L : 32L;
      }
      statusVisibility = noSpec ? 8 : 0;
      matchNumVisibility = noSpec ? 0 : 8;
      brandVisibility = hideBrand ? 8 : 0;
      // This is only a default; the real value is set after the match-order checks.
      caseNoVisible = false;
      sendingOrderText = String.format(this.tvTitle.getResources().getString(2131821061), Integer.valueOf(sendingTotal));
    } else {
      caseNoVisible = false;
      imgUrl = null;
      errorOrderText = null;
      stockNumText = null;
      defectNumText = null;
      checkNumToast = null;
      positionList = null;
      availableNumText = null;
      currentSpecGoods = null;
      caseNoText = null;
      reserveNumToast = null;
      brandText = null;
      toastInfo = null;
      caseNo = null;
      hasSpec = false;
      menuItems = null;
      errorOrderCount = 0;
      checkNumVisible = false;
      reserveNumVisible = false;
      orderOccupyNum = false;
      sendingOrderText = null;
      goodsNameText = null;
      fromPositionList = null;
      fromPosition = 0;
      imageVisibility = 0;
      brandVisibility = 0;
      statusVisibility = 0;
      matchNumVisibility = 0;
    }
    // For example, specId 5 with errorOrderCount 2 gives true. With specId 0, bit 0x100000 is
    // never set, so the row stays hidden whatever the count.
    boolean errorOrderVisible = (flags & 0x100000L) != 0L && errorOrderCount > 0;
    boolean toastInfoVisible;
    boolean noMatchOrder;
    // Bits 0x1400 are set only on the hasSpec branch, so matchOrderCount is read only when a
    // positive spec id exists.
    if ((flags & 0x1400L) != 0L) {
      int matchOrderCount;
      if (currentSpecGoods != null) {
        matchOrderCount = currentSpecGoods.getMatchOrderCount();
      } else {
        matchOrderCount = 0;
      }
      // A positive match count shows the toast line, while exactly zero marks the no-match state
      // that shows the list.
      toastInfoVisible = (flags & 0x400L) != 0L && matchOrderCount > 0;
      noMatchOrder = (flags & 0x1000L) != 0L && matchOrderCount == 0;
    } else {
      noMatchOrder = false;
      toastInfoVisible = false;
    }
    long specDirtyFlags = flags & 0x1fL;
    if (specDirtyFlags != 0L) {
      // These resets repeat the hasSpec gate, so any pass without a positive spec id clears all
      // three flags.
      if (!hasSpec) {
        toastInfoVisible = false;
      }
      if (!hasSpec) {
        noMatchOrder = false;
      }
      if (!hasSpec) {
        errorOrderVisible = false;
      }
      if (specDirtyFlags != 0L) {
        // Bit 0x4000 records the no-match branch, and it is the only path that lets hasCaseNo be
        // computed.
        if (noMatchOrder) {
          flags |= 0x4000L;
        } else {
          flags |= 0x2000L;
        }
      }
    } else {
      noMatchOrder = false;
      toastInfoVisible = false;
      errorOrderVisible = false;
    }
    boolean hasCaseNo = (flags & 0x4000L) != 0L ? !TextUtils.isEmpty(caseNo) : false;
    long bindFlags = flags & 0x1fL;
    if (bindFlags != 0L) {
      // The case number shows only when no orders match and caseNo is non-empty. For example,
      // specId 5, matchOrderCount 0 and caseNo "A1" make it visible, while matchOrderCount 2 hides
      // it.
      caseNoVisible = !noMatchOrder ? false : hasCaseNo;
    }
    // The state group is rewritten for the state, LiveData, view model or invalidate-all bits, but
    // not for a spec-only change.
    if ((flags & 0x1bL) != 0L) {
      Scaffold scaffold = this.scaffold;
      // Passes the state's menu items to the scaffold along with the menu, lifecycle and scan
      // relays. Those relays call onMenuItemClick, onPageCall and onRouteChanged.
      Scaffold.scaffoldSetting(scaffold, scaffold.getResources().getString(2131822162), null, this.menuItemClickListener, null, menuItems, null, this.pageLifecycleListener, null, null, this.scanListener);
      BindingAdapters.bindVisibility(this.tvTitle, orderOccupyNum);
      UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493502, positionList, null, null, viewModel, null, null, null, null, 0, 0, null);
      // The spinner lists fromPositionList with fromPosition selected. A pick goes back through
      // itemSelectedCallback to onItemSelected, which writes it into the state.
      BindingAdapters.bindSpinner(this.spinner, fromPositionList, android.R.layout.simple_spinner_dropdown_item, this.itemSelectedCallback, fromPosition, false, null);
      this.ivGoodsImage.setVisibility(imageVisibility);
      TextViewBindingAdapter.setText(this.tvGoodsName, goodsNameText);
      TextViewBindingAdapter.setText(this.tvCheckNum, checkNumToast);
      BindingAdapters.bindVisibility(this.tvCheckNum, checkNumVisible);
      TextViewBindingAdapter.setText(this.tvReserveNum, reserveNumToast);
      BindingAdapters.bindVisibility(this.tvReserveNum, reserveNumVisible);
      TextViewBindingAdapter.setText(this.tvToastInfo, toastInfo);
    }
    // The spec group is rewritten on any dirty bit, including a spec-only change.
    if (bindFlags != 0L) {
      TextViewBindingAdapter.setText(this.tvTitle, sendingOrderText);
      // The list appears only in the no-match case.
      BindingAdapters.bindVisibility(this.recyclerView, noMatchOrder);
      this.statusLayout.setVisibility(statusVisibility);
      BindingAdapters.bindImageUrl(this.ivGoodsImage, imgUrl, true);
      TextViewBindingAdapter.setText(this.tvBrand, brandText);
      this.tvBrand.setVisibility(brandVisibility);
      TextViewBindingAdapter.setText(this.tvStockNum, stockNumText);
      TextViewBindingAdapter.setText(this.tvAvailableNum, availableNumText);
      TextViewBindingAdapter.setText(this.tvDefectNum, defectNumText);
      TextViewBindingAdapter.setText(this.tvErrorOrderNum, errorOrderText);
      BindingAdapters.bindVisibility(this.tvErrorOrderNum, errorOrderVisible);
      this.matchNumLayout.setVisibility(matchNumVisibility);
      TextViewBindingAdapter.setText(this.tvCaseNo, caseNoText);
      BindingAdapters.bindVisibility(this.tvCaseNo, caseNoVisible);
      BindingAdapters.bindVisibility(this.tvToastInfo, toastInfoVisible);
    }
  }
  
  /**
   * Reports true while any dirty bit is waiting for executeBindings.
   */
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  /**
   * Without a view model, the click is reported as not handled.
   */
  @Override
  public final boolean onMenuItemClick(int sourceId, int itemId)
  {
    boolean handled = false;
    QuickMatchConsignViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      handled = viewModel.onMenuAction(itemId);
    }
    return handled;
  }
  
  /**
   * Assigns 0x10 rather than ORing it. Because 0x10 falls inside both group masks, the next pass
   * rewrites every view.
   */
  @Override
  public void invalidateAll()
  {
    synchronized (this) {
      this.dirtyFlags = 16L;
    }
    requestRebind();
  }
  
  /**
   * The local field id is the registration slot: 0 for the state, 1 for its LiveData and 2 for the
   * spec info. Any other id is ignored.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    default: 
      return false;
    case 2: 
      return onSpecInfoChanged((StockSpecInfo)object, fieldId);
    case 1: 
      return onStateLiveDataChanged((MutableLiveData)object, fieldId);
    case 0: 
      return onStateChanged((QuickMatchConsignState)object, fieldId);
    }
  }
  
  /**
   * A page call from the scaffold asks the current state to refresh its view. If the view model,
   * its LiveData or the value is null, nothing happens.
   */
  @Override
  public final void onPageCall(int sourceId)
  {
    RouteFragment.RouteViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      LiveData state = viewModel.getState();
      if (state != null) {
        QuickMatchConsignState value = (QuickMatchConsignState) state.getValue();
        if (value != null) {
          value.refreshView();
        }
      }
    }
  }
  
  /**
   * Scanned barcodes go to the view model; with no view model set, the scan is dropped.
   */
  @Override
  public final void onRouteChanged(int sourceId, String barcode)
  {
    boolean missing = true;
    QuickMatchConsignViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      missing = false;
    }
    if (!missing) {
      viewModel.onScanBarcode(barcode);
    }
  }
  
  /**
   * Stores the spinner index in the current state. If any link in the chain is null, the selection
   * is not stored.
   */
  @Override
  public final void onItemSelected(int sourceId, int position)
  {
    RouteFragment.RouteViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      LiveData state = viewModel.getState();
      if (state != null) {
        QuickMatchConsignState value = (QuickMatchConsignState) state.getValue();
        if (value != null) {
          value.setFromPosition(position);
        }
      }
    }
  }
  
  /**
   * Only variable id 177 is accepted, and its value is cast to QuickMatchConsignViewModel.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    if (177 == variableId)
    {
      setViewModel((QuickMatchConsignViewModel)variable);
      return true;
    }
    return false;
  }
  
  /**
   * Bit 0x8 lies inside both masks, so a new view model rebinds every view. notifyPropertyChanged
   * then reports the bindable property change.
   */
  public void setViewModel(@Nullable QuickMatchConsignViewModel viewModel)
  {
    this.viewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 8L;
    }
    notifyPropertyChanged(177);
    super.requestRebind();
  }
  
  /**
   * Maps one view id to slot 18, the first view passed to the superclass.
   */
  static
  {
    viewIdMap.put(2131297324, 18);
  }
}
