/*
 * Builds a dialog that lists ErrorMessage entries through CheckGoodsErrorAdapter and has a single
 * confirm button. showErrors inflates the dialog_check_message layout and hides its checkbox and
 * cancel button. It sizes the window to the width given at construction and returns the dialog so
 * the caller can show it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_check_goods_error;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BaseDialog;

import java.util.List;

public class CheckGoodsErrorDialog extends BaseDialog {
    public CheckGoodsErrorDialog( Context context, int width ) {
        super( context, width );
        this.width = width;
    }

    /**
     * This is the only way to close the dialog, because showErrors turns off cancelling by the
     * back key and by touching outside.
     */
    private void onConfirmClick( View v ) {
        dismiss();
    }

    public CheckGoodsErrorDialog showErrors( List<ErrorMessage> errors ) {
        View view = LayoutInflater.from( getContext() ).inflate( R.layout.dialog_check_message, null );
        ListView listView = (ListView) view.findViewById( R.id.dialog_normal_check_lv );
        CheckBox checkBox = (CheckBox) view.findViewById( R.id.dialog_normal_check_cb_select );
        checkBox.setVisibility( View.GONE );
        Button confirmBtn = (Button) view.findViewById( R.id.dialog_normal_check_btn_submit );
        // The inherited cancelButton field is stored and then hidden, which leaves the confirm
        // button as the only visible action.
        cancelButton = (Button) view.findViewById( R.id.dialog_check_message_btn_cancel );

        listView.setAdapter( new CheckGoodsErrorAdapter( errors ) );


        confirmBtn.setText( "确定" );
        confirmBtn.setOnClickListener( this::onConfirmClick );

        cancelButton.setVisibility( View.GONE );

        setContentView( view );
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = width;
        getWindow().setAttributes( layoutParams );
        setCancelable( false );
        setCanceledOnTouchOutside( false );

        return this;
    }
}
