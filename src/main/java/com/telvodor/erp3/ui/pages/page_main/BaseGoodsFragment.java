/*
 * Base class for goods pages. In onCreate it records a dialog width of 90% of the screen width and
 * the full screen height, and looks up the DBFlow model adapter for NewZone. It turns the batch
 * and expiry/production settings into a display flag for list adapters, and asks for confirmation
 * on back press before leaving the page.
 */
package com.telvodor.erp3.ui.pages.page_main;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.adapter.ListAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.ResourceUtils;

public class BaseGoodsFragment extends BaseFragment {

    protected int mGoodsShowMask;
    protected int mGoodsProMask;
    protected boolean mShowImage;
    protected int screenHeight;
    protected int screenWidth;
    public ModelAdapter<NewZone> adapter;
    /**
     * Written only by setBatchAndExpireFlag; getFlag uses its own local variable and its own
     * numbering.
     */
    public int flag = 0;

    /**
     * 页面尺寸大小
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // For example, a 1080-pixel-wide screen gives a width of 972.
        int dialogWidth = (int) ((metrics.widthPixels) * 0.90);
        screenWidth = dialogWidth;

        screenHeight = metrics.heightPixels;
        adapter = FlowManager.getModelAdapter(NewZone.class);
    }

    private void popOnEnsure(Bundle bundle) {
        // Only a true "ensure" entry leaves the page; any other result keeps it open.
        boolean isEnsure = bundle.getBoolean("ensure");
        if (isEnsure) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.goBack();
            }
        }
    }

    public int getFlag(Erp3Application mStuffSettings) {
        // Batch adds 1 and expiry or production adds 2. For example, batch with expiry gives 3,
        // and production alone gives 2.
        int flag = 0;
        boolean useBatch = mStuffSettings.getBoolean("batch_key", false);
        boolean useExpireOrProduction = mStuffSettings.getBoolean("expire_key", false) || mStuffSettings.getBoolean("product_key", false);
        if (useExpireOrProduction) {
            flag += 2;
        }
        if (useBatch) {
            flag += 1;
        }
        return flag;
    }

    @Override
    public boolean onBackPressed() {
        new MessageDialog()
                .show(ResourceUtils.getString2(R.string.hint_confirm_return), ResourceUtils.getString2(R.string.dialog_btn_ok), ResourceUtils.getString2(R.string.dialog_btn_cancel))
                .done(dd -> popOnEnsure(dd));
        // Always consumes the back press; leaving happens later, in popOnEnsure.
        return true;
    }

    /**
     * 根据批次和效期设置更新列表的显示标记
     */
    public void setBatchAndExpireFlag(Erp3Application erp3Application, ListAdapter<?> mGoodsListAdapter) {
        boolean checkBatch = erp3Application.getBoolean("batch_key", false);
        // Production counts as expiry here. For example, batch on, expiry off and production on
        // gives flag 2.
        boolean checkExpire = erp3Application.getBoolean("expire_key", false) || erp3Application.getBoolean("product_key", false);
        if (checkBatch && !checkExpire) {
            flag = 0;
        } else if (!checkBatch && checkExpire) {
            flag = 1;
        } else if (checkBatch && checkExpire) {
            flag = 2;
        } else if (!checkBatch && !checkExpire) {
            flag = 3;
        }
        if (mGoodsListAdapter == null) {
            return;
        }
        // The adapter must be one of the two BaseListViewAdapter types; any other ListAdapter
        // fails the second cast.
        if (mGoodsListAdapter instanceof BaseListViewAdapter) {
            ((BaseListViewAdapter<?>) mGoodsListAdapter).setFlag(flag);
        } else {
            ((com.telvodor.erp3.ui.adapter.BaseListViewAdapter<?>) mGoodsListAdapter).setFlag(flag);
        }
        mGoodsListAdapter.notifyDataSetChanged();
    }
}
