/*
 * Renders the rows of a stock-out boxing list from StockoutBoxingGoodsDataVo items. Each row is
 * filled in setView, not in the holder's bindData. A row with a nonzero suite id is shown as a
 * suite: its counts come from the first entry of its pack list, and a nested RecyclerView lists
 * the parts. Any other row shows the goods' own name, spec and counts. In both cases the row turns
 * green when the shown quantity equals the shown packed count. getView records the parent view
 * group before handing over to the base class, and setView takes the image-loading context from
 * it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.NumberUtils2;

import java.util.List;

public class StockoutBoxingListAdapter extends BaseListViewAdapter<StockoutBoxingGoodsDataVo> {
    private Context mContext;
    /**
     * Last view group passed to getView. setView uses its context to load images, so this stays
     * null until getView has run once.
     */
    private ViewGroup parent;

    public StockoutBoxingListAdapter( List<StockoutBoxingGoodsDataVo> data, int goodsShowMask, boolean showImage, Context context) {
        super(data);
        this.goodsShowMask = goodsShowMask;
        this.showImage = showImage;
        this.mContext = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored before calling the base class so that the parent is already set for any binding
        // that follows.
        this.parent = parent;
        return super.getView(position,convertView,parent);
    }

    private class BoxingViewHolder extends Holder {
        TextView nameText;

        TextView numText;

        TextView packedText;

        ImageView image;

        RecyclerView suiteRecycler;


        public BoxingViewHolder(View v) {
            super(v);
            image = view.findViewById(R.id.image);
            nameText = view.findViewById(R.id.name_text);
            numText = view.findViewById(R.id.num_text);
            packedText = view.findViewById(R.id.packed_text);
            suiteRecycler = view.findViewById(R.id.recycler_suites_details);
        }

        /**
         * Left empty; rows are bound by setView instead.
         */
        @Override
        public void bindData(StockoutBoxingGoodsDataVo vo) {

        }
    }

    @Override
    public BaseListViewAdapter<StockoutBoxingGoodsDataVo>.Holder initViewHolder(View view) {
        return new BoxingViewHolder(view);
    }

    @Override
    public int getItemView() {
        return R.layout.item_boxing_goods_details;
    }

    /**
     * Both setters only store the value, so rows already on screen change only when the list is
     * redrawn.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    @Override
    public void setView(Holder holder, int position) {
        // A position past the end of the data means the list holds fewer items than the view asked
        // for. The row is left unbound and the view is told to reload its item count.
        if(position >= mData.size()){
            notifyDataSetChanged();
            return;
        }
        BoxingViewHolder viewHolder = (BoxingViewHolder)holder;
        StockoutBoxingGoodsDataVo vo = mData.get(position);

        viewHolder.image.setVisibility(showImage ? View.VISIBLE : View.GONE);
        // The nested parts list is shown only for suite rows.
        viewHolder.suiteRecycler.setVisibility(vo.getSuiteId() != 0 ? View.VISIBLE : View.GONE);

        // The image is loaded even when hidden, so toggling showImage later needs no reload.
        ImageLoadUtils.loadImage(parent.getContext(), vo.getImgUrl(), viewHolder.image);

        if (vo.getSuiteId() != 0){
            viewHolder.nameText.setText(GoodsInfoUtils.getInfo(goodsShowMask, vo.getSuiteName(),vo.getShortName(),  null,
                    vo.getSuiteNo(), null, null,vo.getBarcode()));
            // Falls back to the short name when the mask yields an empty line.
            if (TextUtils.isEmpty(viewHolder.nameText.getText()))
                viewHolder.nameText.setText(vo.getShortName());
            //  组合装明细

            PackGoodsDataDto packGoodsDataDto = vo.getPackGoodsDataList().get(0);

            // The suite count is the first part's quantity divided by that part's quantity per
            // suite, truncated: num 6 with suiteNum 2 shows 3. The pack list must hold at least
            // one entry, and suiteNum must be nonzero.
            viewHolder.numText.setText(String.valueOf(packGoodsDataDto.getNum() / packGoodsDataDto.getSuiteNum()));
            // Division binds before addition: suitCurrentPackedNum 1, packedNum 4 and suiteNum 2
            // show 1 + 2 = 3.
            viewHolder.packedText.setText(String.valueOf( vo.getSuitCurrentPackedNum()+ packGoodsDataDto.getPackedNum() / packGoodsDataDto.getSuiteNum()));
            // A new parts adapter and layout manager are created on every bind, for the pack list
            // of the row being shown.
            BoxingSuiteDetailsSpecAdapter specAdapter = new BoxingSuiteDetailsSpecAdapter( mContext, showImage,  goodsShowMask,   vo.getPackGoodsDataList());
            viewHolder.suiteRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            viewHolder.suiteRecycler.setAdapter(specAdapter);

        }else{
            viewHolder.nameText.setText(GoodsInfoUtils.getInfo(goodsShowMask, vo.getGoodsName(),vo.getShortName(),  vo.getGoodsNo(),
                                                               vo.getSpecNo(), vo.getSpecName(), vo.getSpecCode(),vo.getBarcode()));
            viewHolder.numText.setText(String.valueOf(vo.getNum()));
            // The packed count adds the already packed quantity to the quantity packed in the
            // current session.
            viewHolder.packedText.setText(String.valueOf(vo.getPackedNum() + vo.getCurrentPackedNum()));

        }
        //  已经装箱完成
        boolean isPacked = NumberUtils2.parseInt(viewHolder.numText.getText()) == NumberUtils2.parseInt(viewHolder.packedText.getText());

        // The packed check reads the two text fields back, so it works the same way for suite and
        // plain rows.
        viewHolder.view.setBackgroundResource(isPacked ? R.color.green_light : R.color.white);
    }

}
