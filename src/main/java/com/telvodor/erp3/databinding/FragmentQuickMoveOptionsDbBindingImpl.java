/*
 * Binds the quick move screen: a scaffold with menu items and a scan listener, and a
 * ViewPagerRoute filled from a fragment map held in QuickMoveOptionState. The state comes from the
 * view model's LiveData, and both the LiveData and the state are observed so that their changes
 * set dirty bits. executeBindings then rewrites both views together. Menu clicks, scanned barcodes
 * and page changes come back through three relays and go straight to the view model.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PagerPositionRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.QuickMoveOptionState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.QuickMoveOptionViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.ViewPagerRoute;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class FragmentQuickMoveOptionsDbBindingImpl
  extends FragmentQuickMoveOptionsDbBinding implements MenuItemClickRelay.MenuItemClickHandler, PagerPositionRelay.PagerPositionHandler, StringRelay.StringHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  @Nullable
  private static final SparseIntArray viewIdMap = null;
  /**
   * Bits: 0x1 state, 0x2 state LiveData, 0x4 view model, 0x8 invalidate all. Every access in this
   * class holds the object lock.
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final Scaffold scaffold;
  @NonNull
  private final ViewPagerRoute viewPager;
  @Nullable
  private final RouteUtils.ScanListener scanListener;
  @Nullable
  private final ViewPagerRoute.PagerCallBack pagerCallBack;
  @Nullable
  private final Scaffold.OnMenuItemClickListener menuItemClickListener;
  
  public FragmentQuickMoveOptionsDbBindingImpl(@Nullable DataBindingComponent component, @NonNull View view)
  {
    // mapBindings fills a two-slot array, with the scaffold in slot 0 and the pager in slot 1.
    this(component, view, mapBindings(component, view, 2, includedLayouts, viewIdMap));
  }
  
  private FragmentQuickMoveOptionsDbBindingImpl(DataBindingComponent component, View view, Object[] bindings)
  {
    // Two observed slots are reserved: 0 for the state object and 1 for its LiveData.
    super(component, view, 2);
    this.scaffold = ((Scaffold)bindings[0]);
    this.scaffold.setTag(null);
    this.viewPager = ((ViewPagerRoute)bindings[1]);
    this.viewPager.setTag(null);
    setRootTag(view);
    // The listeners must exist before invalidateAll, because the first bind hands them to the
    // views. The handlers ignore each relay's source id.
    this.scanListener = new StringRelay(this, 1);
    this.pagerCallBack = new PagerPositionRelay(this, 3);
    this.menuItemClickListener = new MenuItemClickRelay(this, 2);
    invalidateAll();
  }
  
  /**
   * Only fieldId 0 sets the state bit and returns true, which schedules a rebind; other ids are
   * ignored.
   */
  private boolean onStateChanged(QuickMoveOptionState state, int fieldId)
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
   * Same rule for emissions from the LiveData, using bit 0x2.
   */
  private boolean onStateLiveDataChanged(MutableLiveData<QuickMoveOptionState> stateData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    // The flags are taken and cleared under the lock, so changes arriving mid-pass set new bits
    // for another pass.
    long flags;
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    RouteFragment.RouteViewModel viewModel = this.mViewModel;
    // The mask 0xf covers all four bits, so any change rebuilds both views; there is no partial
    // update.
    long bindFlags = flags & 0xfL;
    int currentPositionPage = 0;
    Fragment fragment;
    List<Scaffold.MenuItem> menuItems;
    LinkedHashMap<String, Fragment> fragmentMap;
    if (bindFlags != 0L) {
      LiveData state;
      if (viewModel != null) {
        state = viewModel.getState();
        // The view model's fragment is read alongside its state and becomes the host passed to
        // bindViewPager.
        fragment = viewModel.mFragment;
      } else {
        fragment = null;
        state = null;
      }
      // Re-registering on each pass moves the observers when the view model, its LiveData or the
      // state object is replaced. A null link leaves the map and menu null.
      updateLiveDataRegistration(1, state);
      QuickMoveOptionState value;
      if (state != null) {
        value = (QuickMoveOptionState) state.getValue();
      } else {
        value = null;
      }
      updateRegistration(0, value);
      if (value != null) {
        fragmentMap = value.getFragmentMap();
        menuItems = value.getMenuItems();
        // currentPositionPage keeps its initial 0 when there is no state.
        currentPositionPage = value.getCurrentPositionPage();
      } else {
        fragmentMap = null;
        menuItems = null;
      }
    } else {
      fragmentMap = null;
      menuItems = null;
      fragment = null;
    }
    if (bindFlags != 0L) {
      // The title is a fixed literal. The scaffold gets the menu and scan relays but no lifecycle
      // listener.
      Scaffold.scaffoldSetting(this.scaffold, "\u5feb\u901f\u79fb\u4f4d", null, this.menuItemClickListener, null, menuItems, null, null, null, null, this.scanListener);
      // Passes the LinkedHashMap of fragments, the host fragment and the selected page. Page
      // changes come back through pagerCallBack to onPageChanged.
      BindingAdapters.bindViewPager(this.viewPager, fragmentMap, fragment, currentPositionPage, this.pagerCallBack);
    }
  }
  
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
   * Returns false when no view model is set.
   */
  @Override
  public final boolean onMenuItemClick(int sourceId, int itemId)
  {
    boolean handled = false;
    QuickMoveOptionViewModel viewModel = this.mViewModel;
    if (viewModel != null) {
      handled = viewModel.onMenuItemClicked(itemId);
    }
    return handled;
  }
  
  /**
   * Assigns 0x8, the invalidate-all bit, and schedules a rebind of both views.
   */
  @Override
  public void invalidateAll()
  {
    synchronized (this) {
      this.dirtyFlags = 8L;
    }
    requestRebind();
  }
  
  /**
   * Slot 0 is the state and slot 1 is its LiveData; other ids return false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    default: 
      return false;
    case 1: 
      return onStateLiveDataChanged((MutableLiveData)object, fieldId);
    case 0: 
      return onStateChanged((QuickMoveOptionState)object, fieldId);
    }
  }
  
  /**
   * Forwards the new page index to the view model; it is ignored when no view model is set.
   */
  @Override
  public final void onPageChanged(int sourceId, int position)
  {
    QuickMoveOptionViewModel viewModel = this.mViewModel;
    if (viewModel != null) {
      viewModel.selectPositionPage(position);
    }
  }
  
  /**
   * Scanned barcodes go to onDispatchBarcode; they are dropped when no view model is set.
   */
  @Override
  public final void onRouteChanged(int sourceId, String barcode)
  {
    boolean missing = true;
    QuickMoveOptionViewModel viewModel = this.mViewModel;
    if (viewModel != null) {
      missing = false;
    }
    if (!missing) {
      viewModel.onDispatchBarcode(barcode);
    }
  }
  
  /**
   * Only variable id 177 is accepted, and its value is cast to QuickMoveOptionViewModel.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    if (177 == variableId)
    {
      setViewModel((QuickMoveOptionViewModel)variable);
      return true;
    }
    return false;
  }
  
  /**
   * Sets bit 0x4, reports the bindable property change and schedules a rebind of both views.
   */
  public void setViewModel(@Nullable QuickMoveOptionViewModel viewModel)
  {
    this.mViewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 4L;
    }
    notifyPropertyChanged(177);
    super.requestRebind();
  }
}
