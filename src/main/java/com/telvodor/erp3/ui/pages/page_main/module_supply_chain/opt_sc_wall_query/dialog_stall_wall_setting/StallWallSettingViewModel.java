/*
 * Loads the two stall-wall settings from the key-value cache into state when the dialog starts,
 * updates the state as the user changes options, and on save writes the values back and pops them
 * to the caller.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class StallWallSettingViewModel extends RouteFragment.RouteViewModel<StallWallSettingState> {

    public void saveSettings() {
        // The cache and the Bundle use the same keys, so the caller gets the values just saved
        // without rereading the cache.
        getKVCache().put("stall_wall_show_style", getStateValue().getShowType());
        getKVCache().put("stall_wall_wall_watch_complete_order", getStateValue().isShowCompleteOrder());

        Bundle bundle = new Bundle();
        bundle.putInt("stall_wall_show_style", getStateValue().getShowType());
        bundle.putBoolean("stall_wall_wall_watch_complete_order", getStateValue().isShowCompleteOrder());

        RouteUtils.popWithBundle(bundle);
    }

    public void onShowStyleChanged(int checkedId) {
        // Maps radio ids to a show type: rbShowList gives 0 and rbShowThumbnail gives 1, and any
        // other id leaves the type unchanged.
        switch (checkedId) {
            case R.id.rbShowList:
                getStateValue().setShowType(0);
                break;
            case R.id.rbShowThumbnail:
                getStateValue().setShowType(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        StallWallSettingState state = getStateValue();
        // The defaults of 0 (list) and false apply when nothing has been saved yet.
        state.setShowType(getKVCache().getIntWithDefault("stall_wall_show_style", 0));
        state.setShowCompleteOrder(getKVCache().getBooleanWithDefault("stall_wall_wall_watch_complete_order", false));
    }
}
