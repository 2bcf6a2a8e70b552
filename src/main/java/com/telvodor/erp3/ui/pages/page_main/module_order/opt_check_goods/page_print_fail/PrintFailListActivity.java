/*
 * Shows a checklist of failed print jobs received in the "mPrintErrorListBean" extra and returns
 * the rows the user picks. Row taps and the select-all box both work through the isCheck flag (1
 * checked, 0 not) on the ErrorMessage items of printErrorListBean.getErrorList(). The adapter
 * calls setCheckAllChecked to keep the box in step after each row tap. Confirm returns the checked
 * items in a new PrintErrorListBean with RESULT_OK, and cancel returns RESULT_CANCELED.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_print_fail;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(2131492928)
public class PrintFailListActivity extends BaseActivity {

    @ViewById(R.id.listView)
    ListView listView;
    @ViewById(R.id.checkAllBox)
    CheckBox checkAllBox;
    @ViewById(R.id.confirmButton)
    Button confirmButton;
    @ViewById(R.id.cancelButton)
    Button cancelButton;

    @Extra("mPrintErrorListBean")
    PrintErrorListBean printErrorListBean;

    @AfterViews
    void afterViews() {
        initToolbar();
        setTitle(getStringRes(2131820842));

        // The adapter is built from the bean's error list. The select-all handler below edits
        // items of that same list, then calls notifyDataSetChanged so the rows repaint.
        ReprintListAdapter adapter = new ReprintListAdapter(printErrorListBean.getErrorList(), this);
        // CheckAllListener has a single method, so this method reference fits it. After each row
        // tap the box shows checked only if every row is checked.
        adapter.setCheckAllListener(this::setCheckAllChecked);
        listView.setAdapter(adapter);
        checkAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inside onClick the box has already toggled, so isChecked gives the new state,
                // which is then copied onto every row.
                boolean checked = checkAllBox.isChecked();
                if (checked) {
                    StreamSupport.stream(printErrorListBean.getErrorList()).forEach(it -> it.setIsCheck(1));
                } else {
                    StreamSupport.stream(printErrorListBean.getErrorList()).forEach(it -> it.setIsCheck(0));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setCheckAllChecked(boolean bRet) {
        checkAllBox.setChecked(bRet);
    }

    @Click(R.id.cancelButton)
    public void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Click(R.id.confirmButton)
    public void onConfirm() {
        // Only rows whose flag is exactly 1 are collected. Rows are kept in their original list
        // order.
        List<ErrorMessage> collect = StreamSupport.stream(printErrorListBean.getErrorList()).filter(it -> it.getIsCheck() == 1).collect(Collectors.toList());
        // With nothing selected the activity stays open and only shows a spoken prompt. No result
        // is set.
        if (collect.size() == 0) {
            showAndSpeak("请选择要打印的单据");
        } else {
            Intent intent = new Intent();
            // The caller reads the chosen subset under this key, which is a different key from the
            // incoming extra.
            intent.putExtra("print_stock_out_id_list_bean", new PrintErrorListBean(collect));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
