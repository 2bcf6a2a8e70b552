/*
 * Turns the dialog's three exits (cancel, confirm and scan) into result Bundles popped back to the
 * promise from EditDialog.show. Each exit sets "ensure" and adds the trimmed text only when the
 * raw text is non-empty.
 */
package com.telvodor.erp3.ui.widget.edit_dialog;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class EditDialogViewModel extends RouteFragment.RouteViewModel<EditDialogState> {

    public void onClickCancel() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ensure", false);
        // Emptiness is checked before trimming, so whitespace-only input is still sent, as "".
        if (!getStateValue().getEditTextController().getText().isEmpty()) {
            bundle.putString("cancel_text", getStateValue().getEditTextController().getText().trim());
        }
        RouteUtils.popWithBundle(bundle);
    }

    public void onClickEnsure() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ensure", true);
        // When the text is empty, "text" is omitted entirely, so callers must handle an absent
        // key.
        if (getStateValue().getEditTextController().getText() != null) {
            if (!getStateValue().getEditTextController().getText().isEmpty()) {
                bundle.putString("text", getStateValue().getEditTextController().getText().trim());
            }
        }
        if(getStateValue().isShowSelect()){
            bundle.putString("select_info",getStateValue().getSelectInfo());
        }
        RouteUtils.popWithBundle(bundle);
    }

    public void onScanBarcode(String barcode) {
        if (!getStateValue().getCanScan()) {
            return;
        }
        // A scanned barcode replaces the typed text and confirms at once, with no click on the
        // confirm button.
        getStateValue().getEditTextController().setText(barcode);
        Bundle bundle = new Bundle();
        bundle.putBoolean("ensure", true);
        if (!getStateValue().getEditTextController().getText().isEmpty()) {
            bundle.putString("text", getStateValue().getEditTextController().getText().trim());
        }
        RouteUtils.popWithBundle(bundle);
    }
}
