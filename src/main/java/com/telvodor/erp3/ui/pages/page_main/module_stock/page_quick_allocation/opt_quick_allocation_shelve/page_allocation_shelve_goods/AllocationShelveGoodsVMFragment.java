/*
 * Hosts the allocation shelving goods page. It binds a view model, observes that model's state and
 * pushes the position list into a RecyclerView adapter. User input reaches the view model as
 * calls: the search key, the menu items, a manual entry dialog, a settings dialog and activity
 * results. Menu items 2 and 3 turn a scan-position mode on and off. Each switch sets a flag on the
 * current state object and swaps which of the two items is visible, so only one of them shows at a
 * time. The menu field is captured in onCreateOptionsMenu and must be set before
 * onOptionsItemSelected shows or hides items.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.databinding.FragmentAllocationShelveGoodsDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.shelve_setting_dialog.message_dialog.ShelveSettingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;

public class AllocationShelveGoodsVMFragment extends BaseVMFragment<AllocationShelveGoodsViewModel, FragmentAllocationShelveGoodsDbBinding> {
    /**
     * Created in onViewReady. applyState writes rows into it, and rows bind to the same view model
     * as the page.
     */
    AllocationShelvePositionVMAdapter positionAdapter;
    /**
     * Kept so the scan-mode items 2 and 3 can be shown or hidden later, from
     * onOptionsItemSelected.
     */
    Menu menu;

    @Override
    protected int initView() {
        return 2131493083;
    }

    @Override
    protected void setupViews() {
        // The observer is tied to this fragment's lifecycle, and every emitted state goes to
        // applyState.
        viewModel.getState().observe(this, this::applyState);
    }

    private void applyState(AllocationShelveGoodsViewModel.AllocationShelveGoodsState state) {
        // A null state, or a state whose positions are null, leaves the adapter untouched, so the
        // list keeps its last rows rather than being cleared.
        if (null == state) {
            return;
        }

        if (null != state.getPositions()) {
            positionAdapter.setData(state.getPositions());
        }
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        setTitle(getStringRes(2131820623));

        positionAdapter = new AllocationShelvePositionVMAdapter(getContext());
        // Rows bind to this same view model, so what a row shows or triggers works on the page's
        // shared state.
        positionAdapter.setViewModel(viewModel);
        binding.goodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.goodsList.setAdapter(positionAdapter);

        binding.goodsSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.goodsSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits on the keyboard's search action, and also on any key event with the
                // Enter key code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    viewModel.submitSearch();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search is submitted.
                return false;
            }
        });
    }

    @Override
    protected void beforeBinding() {
        // Hands the view model to the layout binding, so the layout's binding expressions can read
        // it.
        binding.setViewModel(viewModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Only an OK result from the goods show setting
        // screen clears the goods in the view model.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == Pref.REQUEST_GOODS_SHOW_SETTING) {
            viewModel.clearGoods();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The view model decides whether back is consumed, and its boolean is returned unchanged.
        return viewModel.onBackPressed();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The first three items are display control, scan mode and exit scan mode, and they carry
        // ids 1 to 3.
        this.menu = menu;
        /**
         * 展示控制
         */
        menu.add(Menu.NONE, 1, Menu.NONE, getStringRes(2131821135))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        /**
         * 扫描模式
         */
        menu.add(Menu.NONE, 2, Menu.NONE, getStringRes(2131820610))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        /**
         *退出扫描模式
         */
        menu.add(Menu.NONE, 3, Menu.NONE, getStringRes(2131820611))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        // Item 4 opens the manual input dialog and item 5 opens the shelve setting dialog, as
        // handled in onOptionsItemSelected.
        menu.add(Menu.NONE, 4, Menu.NONE, getStringRes(2131821845))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        menu.add(Menu.NONE, 5, Menu.NONE, getStringRes(2131822258))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        // Scan mode starts off, so only the enter item 2 shows. Items 2 and 3 are swapped every
        // time the mode changes.
        menu.findItem(3).setVisible(false);

        // Items from a menu resource are added after the five items built in code.
        inflater.inflate(2131558405, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch ends by returning false, including the refused mode switches.
        switch (item.getItemId()) {
            case 1:
                GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            // This id is not one of the five added in code. It opens the shelve list through the
            // view model.
            case 2131296857:
                viewModel.openShelveList();
                break;
            case 2:
                // Switching mode is refused while a goods is loaded or any shelved goods exist.
                // The user gets a message that is shown and spoken, and nothing changes. For
                // example, one shelved goods gives size 1 > 0, which blocks the switch even when
                // no current goods is set.
                if(null != viewModel.getStateValue().getGoods() || viewModel.getStateValue().getShelvedGoods().size() > 0) {
                    showAndSpeak(getStringRes(2131820618));
                    return false;
                }

                // The title becomes the base title plus a suffix and the flag is set on the
                // current state object. Item 3 then replaces item 2.
                setTitle(getStringRes(2131820623) + getStringRes(2131820988));
                viewModel.getStateValue().setScanPositionRequired(true);
                menu.findItem(3).setVisible(true);
                menu.findItem(2).setVisible(false);
                break;
            case 3:
                // Same guard as entering scan mode, so the mode only changes while nothing is in
                // progress.
                if(null != viewModel.getStateValue().getGoods() || viewModel.getStateValue().getShelvedGoods().size() > 0) {
                    showAndSpeak(getStringRes(2131820618));
                    return false;
                }

                // Restores the plain title and clears the flag, then swaps the two items back.
                setTitle(getStringRes(2131820623));
                viewModel.getStateValue().setScanPositionRequired(false);

                menu.findItem(2).setVisible(true);
                menu.findItem(3).setVisible(false);
                break;
            case 4:
                showInputDialog();
                break;
            case 5:
                showItemSettingDialog();
                break;
        }
        return false;
    }

    private void showItemSettingDialog() {
        ShelveSettingDialog dialog = new ShelveSettingDialog();
        // The dialog is opened with the key "allocation". Its result bundle is not read and only
        // triggers a settings reload.
        dialog.show("allocation").done(bundle -> onShelveSettingDone(bundle));
    }

    private void onShelveSettingDone(Bundle bundle) {
        viewModel.loadSettings();
    }

    @Override
    public void onResume() {
        // Runs on every resume. Whenever the route extras are non-null, the view model restores
        // its state from them before the base class's resume runs.
        Bundle bundle = getRouteExtras();
        if(null != bundle) {
            viewModel.restoreState(bundle);
        }

        super.onResume();
    }

    private void scanBarcode(String scan) {
        // Text typed into the input dialog is fed through the same view model handler as a scanned
        // barcode.
        viewModel.onScanBarcode(scan);
    }

    private void showInputDialog() {
        EditDialog dialog = new EditDialog();
        // Four resource strings and three flags configure the dialog, and the outcome arrives as a
        // bundle in onInputDialogResult.
        dialog.show(false, ResourceUtils.getString2(2131821845), ResourceUtils.getString2(2131821850), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750), true, true)
                .done(bundle -> onInputDialogResult(bundle));
    }

    private void onInputDialogResult(Bundle bundle) {
        // Only a confirmed dialog ("ensure" true) with non-empty "text" is used. A missing key
        // reads as false or null, so it is ignored.
        boolean ensure = bundle.getBoolean("ensure");
        if (ensure) {
            String text = bundle.getString("text");
            if (!TextUtils.isEmpty(text)) {
                // The scan is posted to the main thread 500 ms later, so it runs after this
                // callback has returned rather than inside it.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    scanBarcode(text);
                }, 500);
            }
        }
    }
}
