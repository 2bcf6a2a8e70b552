/*
 * Fills one spec row of the goods-no stock query from a StockGoodsInfo and the page's view-model
 * state. It writes the image, name, spec, barcode, stock, supplier and remark, plus one joined
 * line of the spec's properties. It uses the same dirty-bit cycle as the barcode row: setVariable
 * marks a bit, and executeBindings clears the bits and redraws every view. It writes nothing until
 * both the data and the state are present.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.StockGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoViewModel;
import com.telvodor.erp3.utils.BindingAdapters;
import android.util.SparseIntArray;
import java.util.List;

/**
 * A spec row of the stock query by goods no.: image, name, spec, barcode, stock, supplier, remark and the properties
 * the page's settings show (the row's click is the adapter's).
 */
public class ItemGoodsQueryByNoBindingImpl extends ItemGoodsQueryByNoBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
  }
  // dirty flags: 0x1 data, 0x2 viewModel, 0x4 invalidate all
  private long mDirtyFlags = 0xffffffffffffffffL;
  private StockGoodsInfo mData;
  private GoodsQueryByNoViewModel mViewModel;
  private final ImageView goodsImage;
  private final TextView goodsNameText;
  private final TextView specText;
  private final TextView barcodeText;
  private final TextView stockNumText;
  private final TextView providerText;
  private final TextView remarkText;
  private final TextView propertyText;

  public ItemGoodsQueryByNoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root at index 0, the image at 1 and the seven text views at 2 to 8, in the
    // order the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ItemGoodsQueryByNoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.goodsImage = (ImageView) bindings[1];
    this.goodsImage.setTag(null);
    this.goodsNameText = (TextView) bindings[2];
    this.goodsNameText.setTag(null);
    this.specText = (TextView) bindings[3];
    this.specText.setTag(null);
    this.barcodeText = (TextView) bindings[4];
    this.barcodeText.setTag(null);
    this.stockNumText = (TextView) bindings[5];
    this.stockNumText.setTag(null);
    this.providerText = (TextView) bindings[6];
    this.providerText.setTag(null);
    this.remarkText = (TextView) bindings[7];
    this.remarkText.setTag(null);
    this.propertyText = (TextView) bindings[8];
    this.propertyText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.data == variableId) {
      // Throws ClassCastException for a value that is not a StockGoodsInfo; null is stored and
      // blocks the next bind from writing anything.
      this.mData = (StockGoodsInfo) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
    } else if (BR.viewModel == variableId) {
      this.mViewModel = (GoodsQueryByNoViewModel) variable;
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
    } else {
      return false;
    }
    notifyPropertyChanged(variableId);
    super.requestRebind();
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields were registered, so edits inside the data or the state never trigger a
    // rebind by themselves.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StockGoodsInfo data = mData;
    GoodsQueryByNoState state = mViewModel != null ? mViewModel.getStateValue() : null;
    // Unlike the barcode row, the state is required too; if either is missing, the views keep
    // whatever they last showed.
    if ((dirtyFlags & 0x7L) != 0 && data != null && state != null) {
      // The image is loaded even when the next line hides it.
      BindingAdapters.bindImageUrl(goodsImage, data.getImgUrl(), true);
      BindingAdapters.bindVisibility(goodsImage, state.isGoodsShowImage());
      // The name text is computed by the state from the data.
      TextViewBindingAdapter.setText(goodsNameText, state.getGoodsName(data));
      TextViewBindingAdapter.setText(specText, data.getSpecNo() + " " + data.getSpecName());
      TextViewBindingAdapter.setText(barcodeText, data.getBarcode());
      // The stock number is the single format argument of the stock string resource.
      TextViewBindingAdapter.setText(stockNumText, String.format(stockNumText.getResources().getString(R.string.goods_f_stock_num_text), data.getStockNum()));
      TextViewBindingAdapter.setText(providerText, String.format(providerText.getResources().getString(R.string.goods_f_goods_supplier_text), data.getProviderName()));
      BindingAdapters.bindVisibility(providerText, state.isShowSupplier());
      TextViewBindingAdapter.setText(remarkText, data.getRemark());
      BindingAdapters.bindVisibility(remarkText, state.isShowGoodsRemark());
      // the property names the page's setting shows (blank: not shown), each with the spec's value
      StringBuilder properties = new StringBuilder();
      List<String> names = state.getProList();
      // Fixed at eight values, so index i of the names pairs with prop i+1; the loop needs names
      // to hold at most eight non-null entries.
      String[] values = {data.getProp1(), data.getProp2(), data.getProp3(), data.getProp4(), data.getProp5(), data.getProp6(), data.getProp7(), data.getProp8()};
      // A null names list skips the loop, which leaves the text empty and the view hidden.
      for (int i = 0; names != null && i < names.size(); i++) {
        if (!names.get(i).isEmpty()) {
          // Names "Color", "" and "Size" with prop1 "Red" and a null prop3 give "Color: Red  Size:
          // ". The empty name is skipped, a null value prints as nothing, and entries are joined
          // by two spaces.
          properties.append(properties.length() > 0 ? "  " : "").append(names.get(i)).append(": ").append(values[i] == null ? "" : values[i]);
        }
      }
      TextViewBindingAdapter.setText(propertyText, properties.toString());
      // Hidden when no name was non-empty, so the row never shows a blank properties line.
      BindingAdapters.bindVisibility(propertyText, properties.length() > 0);
    }
  }
}
