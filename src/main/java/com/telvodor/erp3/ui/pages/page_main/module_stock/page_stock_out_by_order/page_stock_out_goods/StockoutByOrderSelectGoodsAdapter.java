/*
 * Renders a list of pick goods for the user to choose from, and reports the row they tap. Each row
 * shows a goods description, batch number, expiry date and, optionally, an image. The constructor
 * fixes the list and the display options. onBindViewHolder builds the description with
 * GoodsInfoUtils from the show mask and the item's name, number, spec and barcode fields. It also
 * attaches a click handler that passes that row's item to the OnChooseListener given through
 * setOnChooseListener.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_out_by_order.page_stock_out_goods;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class StockoutByOrderSelectGoodsAdapter extends RecyclerView.Adapter<StockoutByOrderSelectGoodsAdapter.ViewHolder> {

    private Context mContext;
    private BaseFragment mBaseFragment;
    private List<PickGoodsData> mList;
    private OnChooseListener mOnChooseListener;
    /**
     * Bit mask passed unchanged to GoodsInfoUtils.getInfo to choose which identity fields go into
     * the description text.
     */
    private int mShowGoodsMask;
    /**
     * Fixed at construction, so every row either loads and shows its image or hides the image
     * view.
     */
    private boolean mShowIamge;
    private BaseActivity mBaseActivity;

    public void setOnChooseListener(OnChooseListener mOnChooseListener) {
        this.mOnChooseListener = mOnChooseListener;
    }

    public StockoutByOrderSelectGoodsAdapter(Context context, BaseFragment baseFragment, List<PickGoodsData> list, int showMask, boolean showImage, BaseActivity baseActivity) {
        mContext = context;
        mBaseFragment = baseFragment;
        mList = list;
        mShowGoodsMask = showMask;
        mShowIamge = showImage;
        mBaseActivity = baseActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout's own root layout_ attributes are not
        // applied from a parent at this point.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_stockout_by_order_select, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PickGoodsData pickGoods = mList.get(position);
        holder.tvGoodsInfo.setText(GoodsInfoUtils.getInfo(mShowGoodsMask, pickGoods.getGoodsName(), pickGoods.getShortName(),
                pickGoods.getGoodsNo(), pickGoods.getSpecNo(), pickGoods.getSpecName(), pickGoods.getSpecCode(),
                pickGoods.getBarcode()));
        holder.tvBatchNo.setText(pickGoods.getBatchNo());
        holder.tvExpireDate.setText(pickGoods.getExpireDate());
        // Both branches set visibility explicitly, so the image view's state always matches the
        // flag for the row being bound.
        if (mShowIamge) {
            ImageUtils.load(mContext, pickGoods.getImgUrl(), holder.ivGoodsImg, mBaseFragment, mBaseActivity);
            holder.ivGoodsImg.setVisibility(View.VISIBLE);
        } else {
            holder.ivGoodsImg.setVisibility(View.GONE);
        }

        // The listener field is read at click time, not at bind time, so a listener set after rows
        // are bound still receives taps. With no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(view -> {
            if (mOnChooseListener != null) {
                mOnChooseListener.onChoose(pickGoods);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoodsImg;
        TextView tvGoodsInfo;
        TextView tvBatchNo;
        TextView tvExpireDate;

        public ViewHolder(View view) {
            super(view);
            ivGoodsImg = view.findViewById(R.id.iv_goods_img);
            tvGoodsInfo = view.findViewById(R.id.tv_goods_info);
            tvBatchNo = view.findViewById(R.id.tv_batch_no);
            tvExpireDate = view.findViewById(R.id.tv_expire_date);
        }
    }

    /**
     * Receives the PickGoodsData of the tapped row.
     */
    public interface OnChooseListener {
        void onChoose(PickGoodsData pickGoodsData);
    }
}
