/*
 * Lets the user choose which failed print entries to reprint. The ErrorMessage list from the
 * mPrintErrorListBean extra is shown with a check box per row. Each entry's isCheck flag, 1 for
 * selected and 0 for not, is the selection state shared by the select-all box and the print
 * button. Print returns only the checked entries, wrapped in a new PrintErrorListBean, with
 * RESULT_OK. Cancel returns RESULT_CANCELED with no data.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_single_check;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_print_fail.PrintErrorListBean;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;

import java.util.List;

import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_print_fail_list)
public class PrintFailListActivity extends BaseActivity {
    @Extra("mPrintErrorListBean")
    PrintErrorListBean mPrintErrorListBean;

    @ViewById(R.id.lv_print_fail)
    ListView lvPrintFail;

    @ViewById(R.id.ck_select_all)
    CheckBox cbSelectAll;

    @ViewById(R.id.btn_print_list)
    Button btnPrintList;

    @ViewById(R.id.btn_cancle)
    Button btnCancel;

    @AfterViews
    void onInitUI() {
        initToolbar();
        setTitle(getStringRes(R.string.check_f_reprint_order));
        // The adapter reports back through checkBoxCheckAllListener, so the select-all box can
        // follow changes made row by row.
        ReprintListAdapter mAdapter = new ReprintListAdapter(mPrintErrorListBean.getErrorList(), this);
        mAdapter.setCheckAllListener(this::checkBoxCheckAllListener);
        lvPrintFail.setAdapter(mAdapter);
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the toggled state when the click arrives, so it gives
                // the flag to apply to every entry.
                if (cbSelectAll.isChecked()) {
                    StreamSupport.stream(mPrintErrorListBean.getErrorList()).forEach(message -> {
                        message.setIsCheck(1);
                    });
                }else {
                    StreamSupport.stream(mPrintErrorListBean.getErrorList()).forEach(message -> message.setIsCheck(0));
                }
                // Redraws the rows so each check box shows its entry's updated flag.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Click(R.id.btn_cancle)
    public void onClickCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Click(R.id.btn_print_list)
    public void onClickPrintList() {

        List<ErrorMessage> list = StreamSupport.stream(mPrintErrorListBean.getErrorList()).filter(new Predicate<ErrorMessage>() {
            @Override
            public boolean test(ErrorMessage errorMessage) {
                // Only a flag of exactly 1 counts as selected, and any other value is skipped.
                return errorMessage.getIsCheck() == 1;
            }
        }).collect(Collectors.<ErrorMessage>toList());

        // With nothing selected, the screen shows and speaks a prompt and stays open without
        // setting a result.
        if (list.size() == 0) {
            showAndSpeak("请选择要打印的单据");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("print_stock_out_id_list_bean", new PrintErrorListBean(list));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * setChecked does not fire the select-all click listener, so syncing the box here does not
     * rewrite every entry's flag.
     */
    public void checkBoxCheckAllListener(boolean checked) {
        cbSelectAll.setChecked(checked);
    }
}
