/*
 * Drives the single-select bottom sheet. It marks the starting index and narrows the options as
 * the user types. On a pick it closes the dialog with the chosen entry's index in the full list.
 * The shared state holds all list data: dataList holds the current filtered view, and fromList
 * keeps every option.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.base.BaseBottomDialog;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.TextInputHelper;

import java.util.List;

import java8.util.stream.StreamSupport;

public class BottomListSingleSelectViewModel extends RouteFragment.RouteViewModel<BottomListSingleSelectState> implements View.OnClickListener {

    /**
     * Set only when the hosting fragment is a BaseBottomDialog; otherwise a pick closes nothing.
     */
    private BaseBottomDialog dialog;
    public TextInputHelper searchWatcher = new TextInputHelper();

    @Override
    public void initModelContext(Fragment fragment, Bundle savedInstanceState, Lifecycle lifecycle) {
        super.initModelContext(fragment, savedInstanceState, lifecycle);

        if (mFragment instanceof BaseBottomDialog) {
            this.dialog = (BaseBottomDialog) mFragment;
        }
        selectIndex(getStateValue().getIndex());
        searchWatcher.setTextListener(text -> {
            filterList(text);
        });
    }

    private void filterList(String text) {
        if (TextUtils.isEmpty(text)) {
            getStateValue().setDataList(getStateValue().getFromList());
            getStateValue().setIndex(getStateValue().getFromIndex());
        } else {
            // Matching is a case-sensitive substring test; for fromList [A1, B2, A3] and text "A"
            // the list becomes [A1, A3].
            List<String> list = StreamSupport.stream(getStateValue().getFromList()).filter(item -> item.contains(text)).toList();
            getStateValue().setDataList(list);
            // The selection follows getFromName() into the filtered list, or becomes -1 when that
            // entry is filtered out; with "A3" above it is 1.
            getStateValue().setIndex(list.indexOf(getStateValue().getFromName()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) return;
        if (v.getId() == R.id.image_close) {
            if (this.dialog != null) {
                this.dialog.closeAnim(null);
            }
            // Runs even when no dialog reference was kept.
            ActivityHolder.dismissDialog();
        }
    }

    public void onItemClick(int position) {
        selectIndex(position);
        Bundle bundle = new Bundle();
        String name = getStateValue().getDataList().get(position);
        // Maps the filtered position back by name, so position 1 in [A1, A3] gives 2; with
        // duplicate names the first occurrence wins.
        int index = getStateValue().getFromList().indexOf(name);
        bundle.putInt("index", index);

        if (this.dialog != null) {
            this.dialog.closeAnim(bundle);
        }
    }

    private void selectIndex(int index) {
        getStateValue().setIndex(index);
        getStateValue().refreshList();
    }
}
