/*
 * Lists the printer names passed in the printerList extra; tapping one returns that name in the
 * printer extra with RESULT_OK and closes the screen.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.PrinterListAdapter;

import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(2131492929)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class PrinterListActivity extends BaseActivity {

    /**
     * Must be present before the views are set up: initViews wraps it with Arrays.asList, which
     * throws on a null array.
     */
    @Extra("printerList")
    String[] printerList;

    @ViewById(R.id.listView)
    ListView listView;

    @AfterViews
    void initViews() {

        initToolbar();

        setTitle(getStringRes(2131820866));

        // Arrays.asList is a view over printerList, so each adapter row position is the same index
        // into the array that the click handler reads.
        PrinterListAdapter adapter = new PrinterListAdapter(Arrays.asList(printerList));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes the array the adapter was built from, so the returned name is
                // the row that was tapped.
                intent.putExtra("printer", printerList[position]);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
