/*
 * Binds picked-goods rows into a list. Each row shows a goods description built from the display
 * mask, the item's num in the check-number field, its pickNum in the pick-number field, its
 * storage position and, when images are on, a product image that opens a preview dialog on tap.
 * The row background follows the item's pick status, and the pick-number colour follows its
 * pickNum. The adapter keeps the activity and fragment for colour lookup, image loading and
 * previews. It also remembers the last parent from getView so binding can reach a Context.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods;

import android.graphics.Color;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CheckGoodsAdapter extends BaseListViewAdapter<PickGoodsData> {

  FragmentActivity mActivity;
  BaseFragment mFragment;
  /**
   * Set from getView and read by setView for the image loader's Context, so it only holds a view
   * once getView has run.
   */
  ViewGroup parent;

  public CheckGoodsAdapter(List<PickGoodsData> data, int goodsShowMask, FragmentActivity
          mActivity, BaseFragment mFragment) {
    super(data);
    this.goodsShowMask = goodsShowMask;
    this.mActivity = mActivity;
    this.mFragment = mFragment;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Stored before delegating so that any binding done during super.getView already sees this
    // parent.
    this.parent = parent;
    return super.getView(position, convertView, parent);
  }

  public void setGoodsShowMask(int goodsShowMask) {
    this.goodsShowMask = goodsShowMask;
    // Redraws every row, because the mask changes the text of each goods description.
    notifyDataSetChanged();
  }

  public void setShowImage(Boolean showImage) {
    // Does not notify the list, so rows already bound keep their old image visibility until the
    // next redraw.
    this.showImage = showImage;
  }

  @Override
  public BaseListViewAdapter<PickGoodsData>.Holder initViewHolder(View view) {
    return new Holder(view);
  }

  @Override
  public void setView(BaseListViewAdapter<PickGoodsData>.Holder holder, int position) {
    // A position past the end of mData means the list shrank before this row was drawn. The
    // adapter asks for a full refresh rather than calling mData.get, which would throw
    // IndexOutOfBoundsException.
    if (position >= mData.size()) {
      notifyDataSetChanged();
      return;
    }
    final Holder myHolder = (Holder) holder;
    final PickGoodsData data = mData.get(position);

    myHolder.mTvGoodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask, data.getGoodsName(), data
                    .getShortName(),
            data.getGoodsNo(), data.getSpecNo(), data.getSpecName(), data.getSpecCode(), data
                    .getBarcode()));


    myHolder.mTvCheckNum.setText(String.valueOf(data.getNum()));
    myHolder.mTvPickNum.setText(String.valueOf(data.getPickNum()));

    // Rows are recycled, so both branches must set a colour. A pickNum of 2 turns the count green,
    // while 0 or a negative value restores the normal text colour.
    if (data.getPickNum() > 0) {
      myHolder.mTvPickNum.setTextColor(ContextCompat.getColor(mActivity
              .getApplicationContext(), R.color.green_font_completed));
    } else {
      myHolder.mTvPickNum.setTextColor(ContextCompat.getColor(mActivity
                      .getApplicationContext(),
              R.color.textColor));
    }


    // When images are off, the whole image container is collapsed with GONE, so it takes no space
    // in the row.
    if (showImage) {
      ImageUtils.load(parent.getContext(), data.getImgUrl(), myHolder.mImageView, mFragment, null);
      myHolder.llImage.setVisibility(View.VISIBLE);
    } else {
      myHolder.llImage.setVisibility(View.GONE);
    }
    // The listener is replaced on every bind, so a recycled row always previews the image URL of
    // the item it now shows.
    myHolder.mImageView.setOnClickListener(v -> {
      ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(mActivity, mFragment, null);
      imagePreviewDialog.setTargetView(myHolder.mImageView, data.getImgUrl());
      imagePreviewDialog.show();
    });

    // Status 1 gets a fixed light green, -1 the error background resource, and any other value the
    // common background. Every case sets a colour, so a recycled row never keeps the previous
    // item's tint.
    switch (data.getPickStatus()) {
      case 1:
        // 绿色
        myHolder.view.setBackgroundColor(Color.parseColor("#D6F1D7"));
        break;
      case -1:
        myHolder.view.setBackgroundColor(ContextCompat.getColor
                (mActivity.getApplicationContext(),
                        R.color.bg_error));
        break;
      default:
        myHolder.view.setBackgroundColor(ContextCompat.getColor(mActivity
                        .getApplicationContext(),
                R.color.common_background));
        break;
    }

    // StringUtils.isEmpty treats both null and an empty string as empty, so either case shows the
    // placeholder text.
    myHolder.mTvGoodsPosition.setText(StringUtils.isEmpty(data.getPositionNo()) ?
            "无" : data.getPositionNo());
  }

  @Override
  public int getItemView() {
    return R.layout.item_check_goods;
  }

  /**
   * Caches the row's child views once per inflated layout; all values are written by the adapter's
   * setView.
   */
  private class Holder extends BaseListViewAdapter<PickGoodsData>.Holder {
    ImageView mImageView;
    LinearLayout llImage;
    TextView mTvGoodsInfo;
    TextView mTvPickNum;
    TextView mTvCheckNum;
    TextView mTvGoodsPosition;

    public Holder(View itemView) {
      super(itemView);
      mImageView = (ImageView) itemView.findViewById(R.id.goods_img);
      llImage = (LinearLayout) itemView.findViewById(R.id.ll_image);
      mTvGoodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
      mTvPickNum = (TextView) itemView.findViewById(R.id.tv_pick_num);
      mTvCheckNum = (TextView) itemView.findViewById(R.id.tv_check_num);
      mTvGoodsPosition = (TextView) itemView.findViewById(R.id.tv_position_info);
    }

    @Override
    public void bindData(PickGoodsData data) {

    }
  }
}
