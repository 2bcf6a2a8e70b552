/*
 * Builds an ordered list of warehouse positions from barcode scans and submits that order. Each
 * scan looks up the position and moves it to the top of the list, dropping any earlier copy.
 * positionList backs the ArrayAdapter directly, so every change is followed by
 * notifyDataSetChanged. A long press removes an entry after confirmation. Submit sends the record
 * ids, oldest scan first, and clears the list on success.
 */
package com.telvodor.erp3.ui.fragment;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_position_reorder)
public class PositionReorderFragment extends BaseGoodsFragment {

    @ViewById(R.id.lv_position_list)
    ListView listView;

    private List<PositionInfo> positionList;
    private ArrayAdapter<PositionInfo> mAdapter;
    /**
     * Read once in onInitUI and used for both the position lookup and the reorder request.
     */
    private short warehouseId;

    @App
    Erp3Application app;

    @AfterViews
    void onInitUI() {
        setTitle("调整货位排序");
        warehouseId = app.getWarehouseId();

        positionList = new ArrayList<>();
        // The adapter is given positionList itself, so the list is changed in place and never
        // reassigned.
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, positionList);
        listView.setAdapter(mAdapter);
    }

    @ItemLongClick(R.id.lv_position_list)
    public void longClickPositionItem(PositionInfo item) {

        alert("确定要删除货位" + item.getPositionNo() + "吗?", true, confirmed -> {
            if (confirmed) {
                positionList.remove(item);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        //扫描货位barcode
        api().base().getPositionByNo(warehouseId, barcode)
                .done(info -> {
                    int posId = info.getRecId();

                    //货位重复, 则删除重复，再添加.
                    int i = 0;
                    // Removes at most the first entry with the same record id. For example, with
                    // [B, A] shown, scanning A again removes A and re-adds it at the front, giving
                    // [A, B].
                    for (; i < positionList.size(); i++) {
                        if (positionList.get(i).getRecId() == posId) {
                            positionList.remove(i);
                            break;
                        }
                    }
                    positionList.add(0, info);
                    mAdapter.notifyDataSetChanged();
                    app.speak("成功");
                });
    }

    @Click(R.id.bt_submit)
    void submitPositionOrder() {
        // Submission needs at least two positions; with zero or one it only speaks and shows a
        // message.
        if (positionList.size() < 2) {
            app.speak("至少输入两个货位");
            showMessage("至少输入两个货位");
            return;
        }

        List<Integer> recIds = StreamSupport.stream(positionList)
                .map(PositionInfo::getRecId)
                .collect(Collectors.toList());
        // newest scans are at the front; submit in scan order
        Collections.reverse(recIds);
        // The list is cleared only in the success callback, so if the request does not succeed the
        // scans remain for another attempt.
        api().base().reorderPosition(warehouseId, recIds).done(v -> {
            app.speak("提交成功");
            positionList.clear();
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public boolean onBackPressed() {
        // An empty or not yet created list returns false, so back is not handled here; otherwise
        // the base class decides.
        if (positionList == null || positionList.size() == 0) {
            return false;
        } else {
            return super.onBackPressed();
        }
    }
}
