/*
 * Binds the rows of goods being shelved in a list view. Each row shows goods text filtered by the
 * display mask, an optional image, a delete button, an editable pack count and a total equal to
 * num plus pack num. Typing in the pack field writes the parsed value back into that row's
 * ShelveGoodsDetail and refreshes the total. Delete removes the row from the adapter's data and
 * passes the item to the listener. A separate set of pack numbers is kept up through setUsePackNo,
 * removeUsePackNo and clearUsePackNo.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.NumberParser;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChooseStockinShelveAdapter extends BaseListViewAdapter<ShelveGoodsDetail> {

  /**
   * This must be set before any delete click, because removeItem calls it without a null check.
   */
  private DeleteItemListener mListener;
  /**
   * A set, so adding the same pack number twice keeps one copy.
   */
  private Set<Integer> usePackNoSpecSet = new HashSet<>();

  public void setDeleteItemListener(DeleteItemListener listener) {
    this.mListener = listener;
  }

  /**
   * Saved on each getView call so that setView can get a Context for image loading.
   */
  private ViewGroup parent;
  private boolean showImage;
  BaseFragment mFragment;

  public ChooseStockinShelveAdapter(List<ShelveGoodsDetail> list, int visibility, BaseFragment fragment) {
    super(list);
    // The constructor's visibility value becomes the display mask that setView passes to
    // GoodsInfoUtils.getInfo.
    goodsShowMask = visibility;
    mFragment = fragment;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    this.parent = parent;
    return super.getView(position, convertView, parent);
  }

  public interface DeleteItemListener {
    void onItemDelete(ShelveGoodsDetail item);
  }

  @Override
  public int getItemView() {
    return R.layout.item_goods_pack_num;
  }

  @Override
  public Holder initViewHolder(View v) {
    return new ShelveViewHolder(v);
  }

  /**
   * Removes the item by index and refreshes the list, then reports the removed item to the
   * listener.
   */
  private void removeItem(int position, ShelveGoodsDetail data, View v) {
    mData.remove(position);
    notifyDataSetChanged();
    mListener.onItemDelete(data);
  }

  public void setGoodsShowMask(int goodsShowMask) {
    this.goodsShowMask = goodsShowMask;
    // Rebinds the rows so every row shows the new mask at once.
    notifyDataSetChanged();
  }

  public void setShowImage(Boolean showImage) {
    // No refresh is triggered here. Only rows bound after this call pick up the new image setting.
    this.showImage = showImage;
  }

  public void setUsePackNo(Integer packNo) {
    usePackNoSpecSet.add(packNo);
  }

  public void removeUsePackNo(Integer packNo) {
    usePackNoSpecSet.remove(packNo);
  }

  public void clearUsePackNo() {
    usePackNoSpecSet.clear();
  }

  @Override
  public void setView(Holder holder, int position) {
    // The list can shrink while a view is being bound, for example after a delete. Then the row is
    // left unbound and a full refresh is requested.
    if (position >= mData.size()) {
      notifyDataSetChanged();
      return;
    }
    ShelveViewHolder viewHolder = (ShelveViewHolder) holder;

    final ShelveGoodsDetail data = mData.get(position);
    viewHolder.goodsInfoText.setText(GoodsInfoUtils.getInfo(goodsShowMask, data.getGoodsName(), data.getShortName(), data.getGoodsNo(), data.getSpecNo(), data.getSpecName(), data.getSpecCode(), data.getBarcode()));

    if (showImage) {
      ImageLoadUtils.loadImageLegacy(parent.getContext(), data.getImgUrl(), viewHolder.goodsImage, mFragment, null);
      viewHolder.goodsImage.setVisibility(View.VISIBLE);
    } else {
      viewHolder.goodsImage.setVisibility(View.GONE);
    }

    // The click captures the position at bind time. That position is the index that removeItem
    // deletes.
    viewHolder.deleteButton.setOnClickListener(v -> removeItem(position, data, v));

    // Views get recycled. The watcher from the row's last binding is taken from the tag and
    // removed before setText, or the setText below would write this row's text into another row's
    // data.
    TextWatcher textWatcher = (TextWatcher) viewHolder.packNumEdit.getTag();
    viewHolder.packNumEdit.removeTextChangedListener(textWatcher);

    textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        List<ShelveGoodsDetail> dataList = getData();
        // Checked again at edit time, because the row may have been removed since the watcher was
        // attached.
        if (position >= dataList.size()) {
          notifyDataSetChanged();
          return;
        }
        final ShelveGoodsDetail data = dataList.get(position);
        data.setPackNum(NumberParser.parseInt(s));
        // Worked example: num 5 and typed text "3" give pack num 3 and a total of 8.
        viewHolder.totalNumText.setText(String.valueOf(data.getNum() + data.getPackNum()));
      }
    };
    viewHolder.packNumEdit.setTag(textWatcher);
    // A negative pack num shows an empty field, but the total still adds it. Num 5 with pack num
    // -1 shows 4.
    viewHolder.packNumEdit.setText(data.getPackNum() >= 0 ? String.valueOf(data.getPackNum()) : "");
    viewHolder.totalNumText.setText(String.valueOf(data.getNum() + data.getPackNum()));
    // The watcher is attached only after the field is filled, so this bind does not write back
    // into the data.
    viewHolder.packNumEdit.addTextChangedListener(textWatcher);

    // Only a positive num shows the container; otherwise it is hidden.
    if (data.getNum() > 0) {
      viewHolder.itemContainer.setVisibility(View.VISIBLE);
    } else {
      viewHolder.itemContainer.setVisibility(View.GONE);
    }
  }

  private class ShelveViewHolder extends Holder {
    TextView goodsInfoText;
    TextView deleteButton;
    ImageView goodsImage;
    ClearEditView packNumEdit;
    LinearLayout itemContainer;
    TextView totalNumText, scanHintText;

    public ShelveViewHolder(View v) {
      super(v);
      View layoutLeft = v.findViewById(R.id.layout_left);

      goodsInfoText = (TextView) v.findViewById(R.id.tv_goods_info);
      deleteButton = (TextView) v.findViewById(R.id.tv_delete);
      goodsImage = (ImageView) v.findViewById(R.id.iv_goods_image);
      packNumEdit = v.findViewById(R.id.et_pack_num);

      itemContainer = (LinearLayout) v.findViewById(R.id.ll_item_container);
      totalNumText = v.findViewById(R.id.tv_num);
      scanHintText = v.findViewById(R.id.tv_hint);
    }

    @Override
    public void bindData(ShelveGoodsDetail data) {
      // Sets only the fixed hint text. All other fields are filled by setView.
      scanHintText.setText("扫描 ");
    }
  }
}
