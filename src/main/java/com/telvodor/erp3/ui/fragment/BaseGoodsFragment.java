/*
 * Shared base for goods screens. It records 80% of the screen width at creation, holds the display
 * mask and batch/expiry flag that subclasses read, and replaces the back behaviour with a
 * confirm-to-leave prompt. getScanGoods looks up a barcode and passes the spec id to
 * checkScanGoods, which does nothing in this class.
 */
package com.telvodor.erp3.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;

public class BaseGoodsFragment extends BaseFragment {

    protected int screenWidth;
    protected boolean showImage;
    protected int goodsShowMask;

    public int flag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Truncated to whole pixels: a width of 1080 gives 864.
        screenWidth = (int) (dm.widthPixels * 0.8);
    }

    public void setBatchAndExipreFlag(Erp3Application app, BaseListViewAdapter adapter) {
        boolean batchKey = app.getBoolean("batchKey", false);
        boolean exipreKey = app.getBoolean("exipreKey", false);
        // Batch only gives 0, expiry only 1, both 2 and neither 3, so flag is always set to one of
        // these.
        if (batchKey && !exipreKey) {
            flag = 0;
        } else if (!batchKey && exipreKey) {
            flag = 1;
        } else if (batchKey && exipreKey) {
            flag = 2;
        } else if (!batchKey && !exipreKey) {
            flag = 3;
        }

        // The flag is kept even when there is no adapter to pass it to.
        if (adapter == null) return;
        adapter.setFlag(flag);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onBackPressed() {
        // The fragment closes only when the user confirms; either way the back press is consumed.
        alert("退出当前界面？", true, confirmed -> {
            if (confirmed) {
                FragmentContainerActivity activity = getContainer();
                if (activity != null) {
                    activity.popupFragment();
                }
            }
        });

        return true;
    }

    protected void getScanGoods(String barcode) {
        api().base()
                .scanGoodsSpecs(barcode)
                .done(r -> {
                    // Only the spec id of the result is passed on, and only when the lookup
                    // succeeds.
                    checkScanGoods(r.getSpecId());
                });
    }

    // 子类可以重写
    protected void checkScanGoods(int specId) {
    }
}
