/*
 * Describes one row of the item_quick_stockin_shelve_list layout: typed handles for its views, a
 * shelve goods detail and a view model as bindable variables, and static factories to inflate or
 * bind the row. Five handles are second names for views that already have a field, and the
 * constructor sets them from the same arguments. The setters for the detail and the view model are
 * abstract, left to a concrete subclass that applies them to the views.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockInShelveShowListViewModel2;

public abstract class ItemQuickStockinShelveListBinding extends ViewDataBinding {
    /**
     * tvGoodsName, tvGoodsPosition, tvShelveNum, ivGoodsImg and tvDeleteButton are the very same
     * objects as tvGoodsInfo, tvPositionNo, tvNum, imgGoods and imgDelete, so a change made
     * through either name of a pair shows on one widget.
     */
    public final android.widget.TextView tvGoodsName;
    public final android.widget.TextView tvGoodsPosition;
    public final android.widget.TextView tvShelveNum;
    public final android.widget.ImageView ivGoodsImg;
    public final android.widget.LinearLayout tvDeleteButton;
    @Bindable
    protected Integer mPosition;
  public final android.widget.ImageView imgGoods;
  public final android.widget.RelativeLayout layoutRoot;
  public final android.widget.LinearLayout layoutBatchNo;
  public final android.widget.LinearLayout layoutExpireDate;
  public final android.widget.LinearLayout imgLargeContainer;
  public final android.widget.LinearLayout imgSmallContainer;
  public final android.widget.LinearLayout layoutGoodsImage2;
  public final android.widget.LinearLayout imgDelete;
  public final android.widget.TextView tvBatchNo;
  public final android.widget.TextView btnRemove;
  public final android.widget.TextView tvExpireDate;
  public final android.widget.TextView tvGoodsInfo;
  public final android.widget.TextView tvPositionNo;
  public final android.widget.TextView tvNum;
  /**
   * spPositionList is typed only as View, so callers get no widget-specific methods from it
   * without a cast.
   */
  public final android.view.View spPositionList;
  @Bindable protected ShelveGoodsDetail mGoodsDetail;
  @Bindable protected QuickStockInShelveShowListViewModel2 mViewModel;

  protected ItemQuickStockinShelveListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgGoods, android.widget.RelativeLayout layoutRoot, android.widget.LinearLayout layoutBatchNo, android.widget.LinearLayout layoutExpireDate, android.widget.LinearLayout imgLargeContainer, android.widget.LinearLayout imgSmallContainer, android.widget.LinearLayout layoutGoodsImage2, android.widget.LinearLayout imgDelete, android.widget.TextView tvBatchNo, android.widget.TextView btnRemove, android.widget.TextView tvExpireDate, android.widget.TextView tvGoodsInfo, android.widget.TextView tvPositionNo, android.widget.TextView tvNum, android.view.View spPositionList) {
    super(_bindingComponent, _root, _localFieldCount);
        // These lines read the constructor parameters rather than the fields, so they do not
        // depend on the assignments further down having run first.
        this.tvGoodsName = tvGoodsInfo;
        this.tvGoodsPosition = tvPositionNo;
        this.tvShelveNum = tvNum;
        this.ivGoodsImg = imgGoods;
        this.tvDeleteButton = imgDelete;
    this.imgGoods = imgGoods;
    this.layoutRoot = layoutRoot;
    this.layoutBatchNo = layoutBatchNo;
    this.layoutExpireDate = layoutExpireDate;
    this.imgLargeContainer = imgLargeContainer;
    this.imgSmallContainer = imgSmallContainer;
    this.layoutGoodsImage2 = layoutGoodsImage2;
    this.imgDelete = imgDelete;
    this.tvBatchNo = tvBatchNo;
    this.btnRemove = btnRemove;
    this.tvExpireDate = tvExpireDate;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvPositionNo = tvPositionNo;
    this.tvNum = tvNum;
    this.spPositionList = spPositionList;
  }

  /**
   * Both setters accept null; what a null detail or view model does to the row is decided by the
   * implementing subclass.
   */
  public abstract void setGoodsDetail(@Nullable ShelveGoodsDetail goodsDetail);
  public abstract void setViewModel(@Nullable QuickStockInShelveShowListViewModel2 viewModel);

  /**
   * Inflates through inflateInternal with the default DataBindingComponent. A list adapter passes
   * its parent with attachToRoot false, so the row gets layout parameters without being added to
   * the parent twice.
   */
  public static ItemQuickStockinShelveListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemQuickStockinShelveListBinding>inflateInternal(inflater, R.layout.item_quick_stockin_shelve_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemQuickStockinShelveListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemQuickStockinShelveListBinding bind(View view) {
    return (ItemQuickStockinShelveListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_quick_stockin_shelve_list);
  }
}
