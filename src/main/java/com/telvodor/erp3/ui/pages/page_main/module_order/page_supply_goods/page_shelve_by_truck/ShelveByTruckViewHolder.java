/*
 * Holds the child views of one cart-shelving row, each looked up once by id when the row is
 * inflated. ShelveByTruckListAdapter can then fill them on every bind without searching again. Any
 * id absent from the layout leaves its field null.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_by_truck;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;

class ShelveByTruckViewHolder extends RecyclerView.ViewHolder {
    /**
     * Root of the row; the adapter sets the background and click listeners on this view, not on
     * itemView.
     */
    View rootView;
    TextView goodsInfoText;
    TextView locationText;
    TextView downNumText;
    TextView batchNoText;
    TextView expireDateText;
    TextView stockText;
    TextView stockNumText;
    /**
     * Layouts One and Two follow the adapter's bottom mode, and Three to Five follow its display
     * mode.
     */
    LinearLayout flagLayoutOne, flagLayoutTwo, flagLayoutThree, flagLayoutFour, flagLayoutFive;
    LinearLayout tagLayout;
    ImageView auxImage;
    ImageView productImage;
    ImageView supplyLevelImage;
    TextView modeLabel;
    TextView typeLabel;
    TextView goodsLabelText;
    TextView effectCountText;

    public ShelveByTruckViewHolder(View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.ll_item);
        goodsInfoText = itemView.findViewById(R.id.tv_tile);
        locationText = itemView.findViewById(R.id.tv_loc_code);
        downNumText = itemView.findViewById(R.id.tv_num);
        batchNoText = itemView.findViewById(R.id.tv_batchno);
        expireDateText = itemView.findViewById(R.id.tv_date_time);
        stockText = itemView.findViewById(R.id.tv_stock);
        stockNumText = itemView.findViewById(R.id.tv_stocknum);

        flagLayoutOne = itemView.findViewById(R.id.ll_arrow_one);
        flagLayoutTwo = itemView.findViewById(R.id.ll_arrow_two);
        flagLayoutThree = itemView.findViewById(R.id.ll_arrow_three);
        flagLayoutFour = itemView.findViewById(R.id.ll_arrow_four);
        flagLayoutFive = itemView.findViewById(R.id.ll_arrow_five);

        auxImage = itemView.findViewById(R.id.iv_aux_num);
        productImage = itemView.findViewById(R.id.pic_view);
        supplyLevelImage = itemView.findViewById(R.id.csl_supply_level);
        modeLabel = itemView.findViewById(R.id.tv_mode_label);
        typeLabel = itemView.findViewById(R.id.tv_stock_type);
        effectCountText = itemView.findViewById(R.id.tv_effect_num);
        itemView.findViewById(2131297108);
        // Container that the adapter shows or hides as a whole through its showButtons option.
        tagLayout = itemView.findViewById(2131297131);
        goodsLabelText = itemView.findViewById(R.id.tv_goodslabel_text);
    }
}
