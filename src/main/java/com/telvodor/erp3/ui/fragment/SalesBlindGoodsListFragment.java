/*
 * Shows the goods already picked for a blind pick as a read-only list. onInitUI takes the picked
 * goods from the mBlindPickInfo argument and passes them to BlindGoodsAdapter, together with the
 * goods display bit set (default 18) and the showImage setting (default true).
 */
package com.telvodor.erp3.ui.fragment;

import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.BlindGoodsInfo;
import com.telvodor.erp3.api.dto.pick.BlindPickInfo;
import com.telvodor.erp3.ui.adapter.BlindGoodsAdapter;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_blind_goods_list)
public class SalesBlindGoodsListFragment extends BaseGoodsFragment {

    @ViewById(R.id.lv_blind_goods_list)
    ListView mLvBlindGoodsLsit;
    @App
    Erp3Application app;
    BlindGoodsAdapter mAdapter;
    @FragmentArg
    BlindPickInfo mBlindPickInfo;
    List<BlindGoodsInfo> mBlindGoodsList;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("已拣货品");

        goodsShowMask = app.getInt("goods_info", 18);

        // mBlindPickInfo must be supplied as a fragment argument, since it is used here without a
        // null check.
        mBlindGoodsList = mBlindPickInfo.getPickedGoodsInfo();
        mAdapter = new BlindGoodsAdapter(mBlindGoodsList, goodsShowMask, app.getBoolean("showImage", true));
        mLvBlindGoodsLsit.setAdapter(mAdapter);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
