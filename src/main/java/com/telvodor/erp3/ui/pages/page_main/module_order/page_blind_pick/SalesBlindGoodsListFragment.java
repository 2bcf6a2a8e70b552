/*
 * Shows the goods already picked in a blind pick as a list. Once its views are bound it reads the
 * display settings from the application object, takes the picked goods from the mBlindPickInfo
 * argument and hands them to a BlindGoodsAdapter on the list view.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_blind_pick;

import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.BlindGoodsInfo;
import com.telvodor.erp3.api.dto.pick.BlindPickInfo;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 盲拣查看已分拣货品
 */
@EFragment(R.layout.fragment_blind_goods_list)
public class SalesBlindGoodsListFragment extends BaseGoodsFragment {

    @ViewById(R.id.lv_blind_goods_list)
    ListView mLvBlindGoodsLsit;

    @App
    Erp3Application app;

    /**
     * Must be supplied as a fragment argument; onInitUI reads its picked goods without a null
     * check.
     */
    @FragmentArg
    BlindPickInfo mBlindPickInfo;

    BlindGoodsAdapter mAdapter;
    List<BlindGoodsInfo> mBlindGoodsList;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("已拣货品");
        // Falls back to mask 18 when no goods_info setting is stored; the value goes into
        // mGoodsShowMask and on to the adapter.
        mGoodsShowMask = app.getInt("goods_info", 18);

        mBlindGoodsList = mBlindPickInfo.getPickedGoodsInfo();
        // Pictures are shown unless the mShowImage setting is stored as false.
        mAdapter = new BlindGoodsAdapter(mBlindGoodsList, mGoodsShowMask, app.getBoolean("mShowImage", true), this);
        mLvBlindGoodsLsit.setAdapter(mAdapter);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
