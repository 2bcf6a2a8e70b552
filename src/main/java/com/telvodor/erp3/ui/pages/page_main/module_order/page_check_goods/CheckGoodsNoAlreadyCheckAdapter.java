/*
 * Binds picked-goods rows into a list. Each row shows a goods description built from the display
 * mask, the item's num, its storage position and, when images are on, an image that opens a
 * preview on tap. The row background follows the pick status. Unlike CheckGoodsAdapter, rows carry
 * no pick-number field, and status -1 uses a fixed red instead of a colour resource. The parent
 * from the latest getView is kept so binding can obtain a Context for image loading.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods;

import android.graphics.Color;
import androidx.fragment.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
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

public class CheckGoodsNoAlreadyCheckAdapter extends BaseListViewAdapter<PickGoodsData> {

  FragmentActivity mActivity;
  /**
   * Set in getView and read by setView for the image loader's Context.
   */
  ViewGroup parent;
  BaseFragment mFragment;

  public CheckGoodsNoAlreadyCheckAdapter(List<PickGoodsData> data, int
          goodsShowMask, FragmentActivity mActivity, BaseFragment mFragment) {
    super(data);
    this.goodsShowMask = goodsShowMask;
    this.mActivity = mActivity;
    this.mFragment = mFragment;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Assigned before delegating, so binding triggered from super.getView sees the current parent.
    this.parent = parent;
    return super.getView(position, convertView, parent);
  }

  public void setGoodsShowMask(int goodsShowMask) {
    this.goodsShowMask = goodsShowMask;
    // Redraws every row, since the mask changes each goods description.
    notifyDataSetChanged();
  }

  public void setShowImage(Boolean showImage) {
    // No refresh is triggered here, so bound rows keep their image visibility until they are
    // redrawn.
    this.showImage = showImage;
  }

  @Override
  public BaseListViewAdapter<PickGoodsData>.Holder initViewHolder(View view) {
    return new Holder(view);
  }

  @Override
  public void setView(BaseListViewAdapter<PickGoodsData>.Holder holder, int position) {
    // Stops binding for a position beyond mData, which would throw IndexOutOfBoundsException, and
    // asks the list to rebuild from the current data.
    if (position >= mData.size()) {
      notifyDataSetChanged();
      return;
    }
    final Holder myHolder = (Holder) holder;
    final PickGoodsData data = mData.get(position);

    myHolder.mTvGoodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask, data.getGoodsName(),
            data.getShortName(), data.getGoodsNo(), data.getSpecNo(), data.getSpecName(),
            data.getSpecCode(), data.getBarcode()));

    myHolder.mTvCheckNum.setText(String.valueOf(data.getNum()));

    // The image container is hidden with GONE when images are off, so it takes no row space.
    if (showImage) {
      ImageUtils.load(parent.getContext(), data.getImgUrl(), myHolder.mImageView, mFragment,
              null);
      myHolder.llImage.setVisibility(View.VISIBLE);
    } else {
      myHolder.llImage.setVisibility(View.GONE);
    }
    // Replaced on each bind, so a recycled row previews the URL of the item it currently shows.
    myHolder.mImageView.setOnClickListener((v) -> {
      ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(mActivity, mFragment, null);
      imagePreviewDialog.setTargetView(myHolder.mImageView, data.getImgUrl());
      imagePreviewDialog.show();
    });

    // Status 1 gives light green, -1 a fixed red, and anything else the common background. Each
    // branch sets a colour, so recycled rows lose the old tint.
    switch (data.getPickStatus()) {
      case 1:
        // 绿色
        myHolder.view.setBackgroundColor(Color.parseColor("#D6F1D7"));
        break;
      case -1:
        myHolder.view.setBackgroundColor(Color.parseColor("#F76260"));
        break;
      default:
        myHolder.view.setBackgroundColor(ContextCompat.getColor(mActivity
                        .getApplicationContext(),
                R.color.common_background));
        break;
    }

    // A null or empty position number shows the placeholder text instead.
    myHolder.mTvGoodsPosition.setText(StringUtils.isEmpty(data.getPositionNo()) ? "无" :
            data.getPositionNo());
  }

  @Override
  public int getItemView() {
    return R.layout.item_check_goods_no_already_check;
  }

  private class Holder extends BaseListViewAdapter<PickGoodsData>.Holder {
    ImageView mImageView;
    LinearLayout llImage;
    TextView mTvGoodsInfo;
    TextView mTvCheckNum;
    TextView mTvGoodsPosition;

    public Holder(View itemView) {
      super(itemView);
      mImageView = (ImageView) itemView.findViewById(R.id.goods_img);
      llImage = (LinearLayout) itemView.findViewById(R.id.ll_image);
      mTvGoodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
      mTvCheckNum = (TextView) itemView.findViewById(R.id.tv_check_num);
      mTvGoodsPosition = (TextView) itemView.findViewById(R.id.tv_position_info);
    }

    @Override
    public void bindData(PickGoodsData data) {

    }
  }
}
