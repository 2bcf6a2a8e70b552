/*
 * Fills the rows of a stock-query list from StockGoodsInfo items. Each identity line, the stock
 * number, image, supplier, remark and up to eight custom properties is shown or hidden by flags.
 * The constructor sets the display options, and later setters may change them. The setters only
 * update fields and never call notifyDataSetChanged, so the caller must refresh the list. getView
 * records the parent ViewGroup so that setView can read string resources from its Context. setView
 * fills the Holder field by field and ends with bindGoodsProperty. The labels for the custom
 * properties come from a GoodsPropertyMap that must be given through setGoodsPropertyMap before
 * any row is bound with a property bit set.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_query;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.GoodsPropertyMap;
import com.telvodor.erp3.api.dto.stock.StockGoodsInfo;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GoodsNoQueryAdapter extends BaseListViewAdapter<StockGoodsInfo> {

    /**
     * Bit flags named by GoodsInfoUtils.MASK_* constants. Each identity line is shown only when
     * its bit is set.
     */
    private int mGoodsShowMask;
    private boolean mShowImage;
    private boolean mShowSupplier;
    private boolean mShowGoodsRemark;
    /**
     * Bits 0x1, 0x2, 0x4 up to 0x80 select custom properties 1 to 8 in bindGoodsProperty.
     */
    private int mGoodsPropertyMask;
    /**
     * Read only as a source of Context for string resources, so setView depends on getView having
     * stored it before binding.
     */
    private ViewGroup mParent;
    private BaseFragment mFragment;
    /**
     * Labels for the eight custom properties. Dereferenced only for property bits set in
     * mGoodsPropertyMask.
     */
    private GoodsPropertyMap mGoodsPropertyMap;

    public GoodsNoQueryAdapter(List<StockGoodsInfo> data, int goodsShowMask, boolean showImage, boolean showSupplier, int goodsPropertyMask, boolean showGoodsRemark, BaseFragment fragment) {
        super(data);
        mGoodsShowMask = goodsShowMask;
        mShowImage = showImage;
        mShowSupplier = showSupplier;
        mGoodsPropertyMask = goodsPropertyMask;
        mShowGoodsRemark = showGoodsRemark;
        mFragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored before calling super, so any binding done inside the base getView already sees
        // this parent.
        mParent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    /**
     * Sets the identity mask and the image flag together. They take effect on the next bind.
     */
    public void setGoodsShowMask(int goodsShowMask, boolean showImage) {
        mGoodsShowMask = goodsShowMask;
        mShowImage = showImage;
    }

    public void setShowSupplier(boolean showSupplier) {
        mShowSupplier = showSupplier;
    }

    public void setGoodsPropertyMask(int goodsPropertyMask) {
        mGoodsPropertyMask = goodsPropertyMask;
    }

    public void setGoodsRemark(boolean showGoodsRemark) {
        mShowGoodsRemark = showGoodsRemark;
    }

    public void setGoodsPropertyMap(GoodsPropertyMap goodsPropertyMap){
        mGoodsPropertyMap = goodsPropertyMap;
    }

    @Override
    public void setView(ViewHolder holder, int position) {
        // A position past the end of the current data binds nothing and requests a full refresh,
        // instead of reading out of range.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        Holder holderP = (Holder) holder;
        // The name line prefers the full name. If MASK_GOODS_NAME is set and the name is not
        // blank, that name is shown. Otherwise, if MASK_SHORT_NAME is set, the short name is used.
        // If neither applies, the line is hidden. For example, a mask with both bits set, a blank
        // goods name and short name "Tee" shows "Tee".
        StockGoodsInfo item = mData.get(position);
        //商品名称
        if ((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0 && StringUtils.isNotBlank(item.getGoodsName())) {
            holderP.tvGoodsName.setVisibility(View.VISIBLE);
            holderP.tvGoodsName.setText(String.format(mParent.getContext().getResources().getString(R.string.goods_f_goods_name_text), item.getGoodsName()));
        } else if ((mGoodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {
            if (StringUtils.isNotBlank(item.getShortName())) {
                holderP.tvGoodsName.setVisibility(View.VISIBLE);
                holderP.tvGoodsName.setText(String.format(mParent.getContext().getResources().getString(R.string.goods_f_goods_name_text), item.getShortName()));
            } else {
                // Short-name mode falls back to the full goods name when the short name is blank,
                // and still shows the line even if that name is blank too.
                holderP.tvGoodsName.setVisibility(View.VISIBLE);
                holderP.tvGoodsName.setText(String.format(mParent.getContext().getResources().getString(R.string.goods_f_goods_name_text), item.getGoodsName()));
            }
        } else {
            holderP.tvGoodsName.setVisibility(View.GONE);
        }
        //货号
        if ((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NO) != 0 && StringUtils.isNotBlank(item.getGoodsNo())) {
            // Each identity line follows the same rule: it is visible only when its mask bit is
            // set and the value is not blank, otherwise GONE. A reused row therefore never shows a
            // line the current item lacks.
            holderP.tvGoodsNo.setVisibility(View.VISIBLE);
            holderP.tvGoodsNo.setText(String.format(mParent.getContext().getResources().getString(R.string.goods_f_goods_no_text), item.getGoodsNo()));
        } else {
            holderP.tvGoodsNo.setVisibility(View.GONE);
        }
        //规格编号
        if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NO) != 0 && StringUtils.isNotBlank(item.getSpecNo())) {
            holderP.tvSpecNo.setVisibility(View.VISIBLE);
            holderP.tvSpecNo.setText(String.format(mParent.getContext().getResources().getString(R.string.goods_f_spec_no_text), item.getSpecNo()));
        } else {
            holderP.tvSpecNo.setVisibility(View.GONE);
        }
        //规格名称
        if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NAME) != 0 && StringUtils.isNotBlank(item.getSpecName())) {
            holderP.tvSpecName.setVisibility(View.VISIBLE);
            holderP.tvSpecName.setText(String.format(mParent.getContext().getResources().getString(R.string.goods_f_spec_name_text), item.getSpecName()));
        } else {
            holderP.tvSpecName.setVisibility(View.GONE);
        }
        //规格码
        if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_CODE) != 0 && StringUtils.isNotBlank(item.getSpecCode())) {
            holderP.tvSpecCode.setVisibility(View.VISIBLE);
            holderP.tvSpecCode.setText(String.format(mParent.getContext().getResources().getString(R.string.goods_f_spec_code_text), item.getSpecCode()));
        } else {
            holderP.tvSpecCode.setVisibility(View.GONE);
        }
        //条码
        if ((mGoodsShowMask & GoodsInfoUtils.MASK_BARCODE) != 0 && StringUtils.isNotBlank(item.getBarcode())) {
            holderP.tvBarcode.setVisibility(View.VISIBLE);
            holderP.tvBarcode.setText(String.format(mParent.getContext().getResources().getString(R.string.goods_f_barcode_text), item.getBarcode()));
        } else {
            holderP.tvBarcode.setVisibility(View.GONE);
        }
        //库存数量
        holderP.tvStockNum.setVisibility(View.VISIBLE);
        // The stock number is always shown, whatever the masks hold.
        holderP.tvStockNum.setText(String.format(mParent.getContext().getResources().getString(R.string.goods_f_stock_num_text), item.getStockNum()));
        //图片
        if (mShowImage) {
            ImageUtils.load(mParent.getContext(), item.getImgUrl(), holderP.ivGoodsImg, mFragment, null);
            holderP.ivGoodsImg.setVisibility(View.VISIBLE);
        } else {
            holderP.ivGoodsImg.setVisibility(View.GONE);
        }
        //供应商
        holderP.tvSupplier.setVisibility(mShowSupplier ? View.VISIBLE : View.GONE);
        // The supplier text is filled even while the line is hidden; only its visibility depends
        // on mShowSupplier.
        holderP.tvSupplier.setText(String.format(mParent.getContext().getResources().getString(R.string.goods_f_goods_supplier_text), item.getProviderName()));
        //商品备注
        if (mShowGoodsRemark) {
            // Unlike the identity lines, the remark is shown whenever the flag is on, even if the
            // item's remark is blank.
            holderP.tvRemark.setVisibility(View.VISIBLE);
            holderP.tvRemark.setText(String.format(mParent.getContext().getResources().getString(R.string.goods_f_remark_text), item.getRemark()));
        } else {
            holderP.tvRemark.setVisibility(View.GONE);
        }
        //自定义属性
        bindGoodsProperty(item, holderP);

    }

    /**
     * Property i uses bit 1 << (i - 1). It is shown only when that bit is set and its label from
     * mGoodsPropertyMap is non-empty after trimming. The label and the item's value then fill the
     * shared format string. For example, mask 0x05 considers properties 1 and 3, and a label of "
     * " still hides property 3. Labels are trimmed, so each label for a set bit must be non-null.
     * The item's own value is not checked and may be blank.
     */
    public void bindGoodsProperty(StockGoodsInfo item, Holder holderP) {
        if ((mGoodsPropertyMask & 1) != 0 && !TextUtils.isEmpty(mGoodsPropertyMap.getProp1().trim())) {
            holderP.tvProp1.setVisibility(View.VISIBLE);
            holderP.tvProp1.setText(String.format(mParent.getContext().getResources().getString(R.string.stock_query_f_custom_property_text), mGoodsPropertyMap.getProp1(), item.getProp1()));
        } else {
            holderP.tvProp1.setVisibility(View.GONE);
        }
        if ((mGoodsPropertyMask & 2) != 0 && !TextUtils.isEmpty(mGoodsPropertyMap.getProp2().trim())) {
            holderP.tvProp2.setVisibility(View.VISIBLE);
            holderP.tvProp2.setText(String.format(mParent.getContext().getResources().getString(R.string.stock_query_f_custom_property_text), mGoodsPropertyMap.getProp2(), item.getProp2()));
        } else {
            holderP.tvProp2.setVisibility(View.GONE);
        }
        if ((mGoodsPropertyMask & 4) != 0 && !TextUtils.isEmpty(mGoodsPropertyMap.getProp3().trim())) {
            holderP.tvProp3.setVisibility(View.VISIBLE);
            holderP.tvProp3.setText(String.format(mParent.getContext().getResources().getString(R.string.stock_query_f_custom_property_text), mGoodsPropertyMap.getProp3(), item.getProp3()));
        } else {
            holderP.tvProp3.setVisibility(View.GONE);
        }
        if ((mGoodsPropertyMask & 8) != 0 && !TextUtils.isEmpty(mGoodsPropertyMap.getProp4().trim())) {
            holderP.tvProp4.setVisibility(View.VISIBLE);
            holderP.tvProp4.setText(String.format(mParent.getContext().getResources().getString(R.string.stock_query_f_custom_property_text), mGoodsPropertyMap.getProp4(), item.getProp4()));
        } else {
            holderP.tvProp4.setVisibility(View.GONE);
        }
        // From here the bits are written in hex: 0x10 = 16 for property 5, up to 0x80 = 128 for
        // property 8.
        if ((mGoodsPropertyMask & 0x10) != 0 && !TextUtils.isEmpty(mGoodsPropertyMap.getProp5().trim())) {
            holderP.tvProp5.setVisibility(View.VISIBLE);
            holderP.tvProp5.setText(String.format(mParent.getContext().getResources().getString(R.string.stock_query_f_custom_property_text), mGoodsPropertyMap.getProp5(), item.getProp5()));
        } else {
            holderP.tvProp5.setVisibility(View.GONE);
        }
        if ((mGoodsPropertyMask & 0x20) != 0 && !TextUtils.isEmpty(mGoodsPropertyMap.getProp6().trim())) {
            holderP.tvProp6.setVisibility(View.VISIBLE);
            holderP.tvProp6.setText(String.format(mParent.getContext().getResources().getString(R.string.stock_query_f_custom_property_text), mGoodsPropertyMap.getProp6(), item.getProp6()));
        } else {
            holderP.tvProp6.setVisibility(View.GONE);
        }
        if ((mGoodsPropertyMask & 0x40) != 0 && !TextUtils.isEmpty(mGoodsPropertyMap.getProp7().trim())) {
            holderP.tvProp7.setVisibility(View.VISIBLE);
            holderP.tvProp7.setText(String.format(mParent.getContext().getResources().getString(R.string.stock_query_f_custom_property_text), mGoodsPropertyMap.getProp7(), item.getProp7()));
        } else {
            holderP.tvProp7.setVisibility(View.GONE);
        }
        if ((mGoodsPropertyMask & 0x80) != 0 && !TextUtils.isEmpty(mGoodsPropertyMap.getProp8().trim())) {
            holderP.tvProp8.setVisibility(View.VISIBLE);
            holderP.tvProp8.setText(String.format(mParent.getContext().getResources().getString(R.string.stock_query_f_custom_property_text), mGoodsPropertyMap.getProp8(), item.getProp8()));
        } else {
            holderP.tvProp8.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemView() {
        // Layout inflated for every row. It must contain every view id looked up in Holder.
        return R.layout.item_goods_no_query;
    }

    /**
     * Caches the row's views once per inflated row, so setView does no lookups.
     */
    private class Holder extends ViewHolder {

        ImageView ivGoodsImg;
        TextView tvGoodsName;
        TextView tvGoodsNo;
        TextView tvSpecCode;
        TextView tvSpecNo;
        TextView tvSpecName;
        TextView tvBarcode;
        TextView tvStockNum;
        TextView tvSupplier;
        TextView tvProp1;
        TextView tvProp2;
        TextView tvProp3;
        TextView tvProp4;
        TextView tvProp5;
        TextView tvProp6;
        TextView tvProp7;
        TextView tvProp8;
        TextView tvRemark;

        public Holder(View itemView) {
            super(itemView);
            ivGoodsImg = (ImageView) itemView.findViewById(R.id.iv_goods_img);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tvGoodsNo = (TextView) itemView.findViewById(R.id.tv_goods_no);
            tvSpecCode = (TextView) itemView.findViewById(R.id.tv_spec_code);
            tvSpecNo = (TextView) itemView.findViewById(R.id.tv_spec_no);
            tvSpecName = itemView.findViewById(R.id.tv_spec_name);
            tvBarcode = (TextView) itemView.findViewById(R.id.tv_barcode);
            tvStockNum = itemView.findViewById(R.id.tv_stock_num);
            tvSupplier = itemView.findViewById(R.id.tv_supplier);
            tvProp1 = itemView.findViewById(R.id.tv_prop1);
            tvProp2 = itemView.findViewById(R.id.tv_prop2);
            tvProp3 = itemView.findViewById(R.id.tv_prop3);
            tvProp4 = itemView.findViewById(R.id.tv_prop4);
            tvProp5 = itemView.findViewById(R.id.tv_prop5);
            tvProp6 = itemView.findViewById(R.id.tv_prop6);
            tvProp7 = itemView.findViewById(R.id.tv_prop7);
            tvProp8 = itemView.findViewById(R.id.tv_prop8);
            tvRemark = itemView.findViewById(R.id.tv_remark);
        }

        /**
         * Left empty because all binding happens in setView, which needs the adapter's masks and
         * property map.
         */
        @Override
        public void bindData(StockGoodsInfo item) {

        }
    }
}
