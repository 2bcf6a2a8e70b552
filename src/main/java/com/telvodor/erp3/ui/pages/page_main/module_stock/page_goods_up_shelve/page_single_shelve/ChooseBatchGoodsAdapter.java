/*
 * Renders one row per ShelveGoodsDetail, showing formatted goods info, a recommended position, the
 * quantity, an optional image, batch and expiry rows and a pack count. The constructor and setters
 * set what is shown. The goods mask chooses which name and code fields GoodsInfoUtils joins. The
 * flag bits choose the batch and expiry rows, and notShowPosition hides the position line. getView
 * records the parent view group, and setView later takes the image loader's context from it, so
 * getView must run before any image is loaded.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ChooseBatchGoodsAdapter extends BaseListViewAdapter<ShelveGoodsDetail> {

    FragmentActivity mActivity;

    /**
     * Holds the last ViewGroup passed to getView; setView takes the image loader's context from
     * it, so it stays null until a row has been requested.
     */
    ViewGroup parent;

    /**
     * Stores the mask and calls notifyDataSetChanged so the visible rows are bound again with the
     * new mask at once.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    boolean notShowPosition;
    BaseVMFragment mFragment;

    public ChooseBatchGoodsAdapter(List<ShelveGoodsDetail> mData, FragmentActivity activity,int goodsShowMask,boolean notShowPosition,BaseVMFragment fragment) {
        super(mData);
        this.goodsShowMask = goodsShowMask;
        mActivity = activity;
        this.notShowPosition=notShowPosition;
        // With flag at 3, both bit 1 and bit 2 are set, so setView shows the batch and expiry
        // rows: 3 & 1 = 1 and 3 & 2 = 2, and both are nonzero.
        flag=3;
        mFragment=fragment;

    }



    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        parent = viewGroup;
        return super.getView(i, view, viewGroup);
    }


    @Override
    public BaseListViewAdapter<ShelveGoodsDetail>.ViewHolder initViewHolder(View view) {
        return new ChooseBatchGoodsHolder(view);
    }

    /**
     * Unlike setGoodsShowMask, this does not call notifyDataSetChanged, so rows already bound keep
     * their image state until they are bound again.
     */
    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    @Override
    public void setView(BaseListViewAdapter<ShelveGoodsDetail>.ViewHolder holder, int position) {
        // Guards against a position at or past the end of mData, which mData.get would reject;
        // instead the adapter requests a refresh and binds nothing for this row.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        ChooseBatchGoodsHolder viewHolder = (ChooseBatchGoodsHolder) holder;
        ShelveGoodsDetail item = mData.get(position);
        viewHolder.tvGoodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask,item.getGoodsName(),item.getShortName(),item.getGoodsNo(),item.getSpecNo(),item.getSpecName(),
                item.getSpecCode(),item.getBarcode()));
        // When the position number is null or empty, StringUtils.isEmpty returns true and a fixed
        // placeholder follows the label instead.
        viewHolder.tvPositionRecommend.setText("推荐货位   " + (StringUtils.isEmpty(item.getPositionNo()) ? "无" : item.getPositionNo()));
        if (showImage) {
            // Uses parent's context, which getView must already have set, and passes the fragment
            // to the loader together with the target image view.
            ImageLoadUtils.loadImageLegacy(parent.getContext(), item.getImgUrl(), viewHolder.ivGoodsImage, mFragment,null);
            viewHolder.ivGoodsImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivGoodsImage.setVisibility(View.GONE);
        }
        // bit 1: batch number shown
        if ((flag & 1) != 0){
            viewHolder.llBatchNo.setVisibility(View.VISIBLE);
            viewHolder.tvBatchNo.setText(item.getBatchNo());
        }else{
            viewHolder.llBatchNo.setVisibility(View.GONE);
        }
        // bit 2: expire date shown
        if ((flag & 2) != 0){
            viewHolder.llExpireDate.setVisibility(View.VISIBLE);
            viewHolder.tvExpireDate.setText(item.getExpireDate());
        }else{
            viewHolder.llExpireDate.setVisibility(View.GONE);
        }
        viewHolder.tvNum.setText(String.valueOf(item.getNum()));
        // notShowPosition is fixed at construction, so when it is true the line is hidden for
        // every row this adapter binds.
        if (notShowPosition){
            viewHolder.tvPositionRecommend.setVisibility(View.GONE);
        }
        // The pack row appears only for a positive pack count: 0 hides it and 2 shows "2". The
        // text is set in either case.
        viewHolder.llPackNum.setVisibility(item.getPackNum()>0?View.VISIBLE:View.GONE);
        viewHolder.tvPackNum.setText(String.valueOf(item.getPackNum()));

    }

    @Override
    public int getItemView() {
        return 2131493472;
    }

    /**
     * Looks up the row's child views once per row view, so setView can bind through these fields
     * without searching the view tree again.
     */
    private class ChooseBatchGoodsHolder extends BaseListViewAdapter<ShelveGoodsDetail>.ViewHolder {

        TextView tvGoodsInfo;
        TextView tvPositionRecommend;
        TextView tvNum,tvScanStatus;
        ImageView ivGoodsImage,ivStatus;
        TextView tvBatchNo;
        TextView tvExpireDate;
        TextView tvCanShelve,tvPackNum;
        LinearLayout llBatchNo,llExpireDate,llPackNum;

        public ChooseBatchGoodsHolder(View view) {
            super(view);
            itemView.findViewById(2131297000);
            tvGoodsInfo = itemView.findViewById(2131298174);
            tvPositionRecommend = itemView.findViewById(2131298341);
            tvNum = itemView.findViewById(2131296556);
            LinearLayout layout = itemView.findViewById(2131297020);
            llBatchNo=itemView.findViewById(2131297007);
            tvBatchNo=itemView.findViewById(2131296359);
            llExpireDate=itemView.findViewById(2131297014);
            LinearLayout otherLayout = itemView.findViewById(2131297030);
            ivGoodsImage=itemView.findViewById(2131296815);

            tvCanShelve=itemView.findViewById(2131298228);
            ivStatus=itemView.findViewById(2131298561);
            tvExpireDate=itemView.findViewById(2131296779);
            llPackNum=itemView.findViewById(2131297010);
            tvScanStatus=itemView.findViewById(2131298572);
            tvPackNum=itemView.findViewById(2131298057);

        }

        /**
         * Sets fixed labels and hides the status icon without reading the data argument.
         */
        @Override
        public void bindData(ShelveGoodsDetail data) {
            tvCanShelve.setText("可上  ");
            ivStatus.setVisibility(View.GONE);
            tvScanStatus.setText("扫描  ");

        }
    }
}
