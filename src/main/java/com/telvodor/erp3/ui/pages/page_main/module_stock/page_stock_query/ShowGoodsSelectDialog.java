/*
 * Shows a list of GoodsInfo in a dialog sized to a given width and height, and reports the tapped
 * item to a listener. The constructor stores all its arguments before calling init, because init
 * reads goodsShowMask, mFragment and the size. A tap dismisses the dialog first, then passes the
 * matching list entry to the listener if one is set.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_query;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;

import java.util.List;

public class ShowGoodsSelectDialog extends AppCompatDialog {
    private int screenWidth;
    private int screenHeight;
    GoodsSelectListener goodsSelectListener;
    int goodsShowMask;
    private BaseFragment mFragment;

    public ShowGoodsSelectDialog(Context context, int screenWidth, int screenHeight,
                                 int goodsShowMask, List<GoodsInfo> goodsList, GoodsSelectListener
                                         goodsSelectListener, BaseFragment fragment) {
        super(context);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.goodsSelectListener = goodsSelectListener;
        this.goodsShowMask = goodsShowMask;
        this.mFragment = fragment;
        init(goodsList);
    }

    /**
     * Returns the dialog for chaining. Calling it again replaces the content view with a fresh
     * list and adapter.
     */
    public ShowGoodsSelectDialog init(final List<GoodsInfo> goodsList) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show_position, null);
        ListView mLvPosition = (ListView) view.findViewById(R.id.position_list);
        ShowGoodsAdapter adapter = new ShowGoodsAdapter(goodsList, goodsShowMask, mFragment);
        mLvPosition.setAdapter(adapter);
        setContentView(view);
        // The window size is applied after setContentView, using the constructor's width and
        // height unchanged.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        getWindow().setAttributes(layoutParams);
        mLvPosition.setOnItemClickListener((parent, itemView, position, id) -> {
            dismiss();
            if (goodsSelectListener != null) {
                // position indexes goodsList directly; this lines up because the adapter was built
                // from that same list.
                goodsSelectListener.onGoodsSelect(goodsList.get(position));
            }
        });

        return this;
    }

    public interface GoodsSelectListener {
        void onGoodsSelect(GoodsInfo goodsInfo);
    }

}
