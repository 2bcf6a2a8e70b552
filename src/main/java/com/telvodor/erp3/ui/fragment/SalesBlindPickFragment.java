/*
 * Drives one blind-pick screen. The user chooses a zone from a spinner or a position from another
 * activity, then scans a barcode; the server returns the matching goods with stock and order
 * count, and a confirmed pick count is sent back to the server. Zone, position and scanned goods
 * live in shared fields (currentZone, positionId, positionNo, currentGoods) that each handler
 * checks and resets, so changing the zone or position discards the goods on screen. Each
 * successful pick stores the server's pick id and merges the goods into blindPickInfo's picked
 * list. Leaving through back or the done item asks whether to submit that pick id. Display
 * settings come from app preferences, read at setup and again after the settings screen returns.
 */
package com.telvodor.erp3.ui.fragment;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.pick.BlindGoodsInfo;
import com.telvodor.erp3.api.dto.pick.BlindPickInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.activity.GoodsSourceActivity_;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/**
 * 极速盲拣
 */
@EFragment(R.layout.fragment_sales_blind_pick)
public class SalesBlindPickFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;

    @ViewById(R.id.tv_barcode)
    TextView mBarcode;

    @ViewById(R.id.bt_confirm)
    Button mSubmit;

    @ViewById(R.id.empty_view)
    TextView mEmptyView;

    @ViewById(R.id.ll_scan_goods_info)
    LinearLayout mLlScanGoodsInfo;

    @ViewById(R.id.goods_source)
    TextView mGoodsSource;

    @ViewById(R.id.pick_zone)
    Spinner mPickZone;

    /**
     * Server pick id. It is 0 until the first successful blindPick call or until a resumed pick is
     * accepted, and is then sent with every later pick and used for the final submission.
     */
    int pickId;
    @FragmentArg
    BlindPickInfo blindPickInfo;
    boolean goodsShowImage;
    /**
     * -100 means no position is chosen and blocks scanning; 0 is the default position set when a
     * type 2 zone is selected; other values are position record ids from the source screen.
     */
    int positionId = -100;
    /**
     * Goods currently shown on the scan panel. It is set by a barcode lookup and cleared when the
     * zone or position changes or a pick is recorded.
     */
    BlindGoodsInfo currentGoods;
    int screenWidth;
    boolean showDefault;
    Zone currentZone;
    String positionNo;
    List<Zone> mZoneList;

    @ViewById(R.id.tv_goods_no)
    TextView mGoodsNo;
    @ViewById(R.id.tv_goods_name)
    TextView mGoodsName;
    @ViewById(R.id.tv_spec_no)
    TextView mSpecNo;
    @ViewById(R.id.tv_spec_name)
    TextView mSpecName;
    @ViewById(R.id.tv_stock_num)
    TextView mStockNum;
    @ViewById(R.id.tv_pick_num)
    TextView mPickNum;
    @ViewById(R.id.tv_order_count)
    TextView mOrderCount;
    @ViewById(R.id.goods_img)
    ImageView mGoodsImg;

    @ViewById(R.id.tv_spec_code)
    TextView mSpecCode;

    @ViewById(R.id.line_goods_name)
    LinearLayout lineGoodsName;
    @ViewById(R.id.line_goods_no)
    LinearLayout lineGoodsNo;
    @ViewById(R.id.line_spec_no)
    LinearLayout lineSpecNo;
    @ViewById(R.id.line_spec_name)
    LinearLayout lineSpecName;
    @ViewById(R.id.line_spec_code)
    LinearLayout lineSpecCode;
    @ViewById(R.id.line_barcode)
    LinearLayout lineBarcode;

    @AfterViews
    void onInitUI() {
        setTitle("极速盲拣");
        setHasOptionsMenu(true);
        // Bit mask of which goods fields setGoodsName shows, 0x12 by default; the bits are traced
        // in setGoodsName.
        goodsShowMask = app.getInt("goods_info", 0x12);
        setView(true);
        // 80 percent of the display width, truncated to whole pixels.
        screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        goodsShowImage = app.getBoolean("showImage", true);
        // A non-zero pick id in the incoming info marks an unfinished pick. Accepting adopts that
        // id and submits it; declining carries on with pickId at 0.
        if (blindPickInfo.getPickId() != 0) {
            alert("请提交未完成拣货信息？", false, isOk -> {
                if (isOk) {
                    pickId = blindPickInfo.getPickId();
                    submitPickInfo();
                }
            });
        }
        setStockoutZone();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        menu.add(Menu.NONE, 1, Menu.NONE, "货品显示").setShowAsActionFlags(MenuItem
                .SHOW_AS_ACTION_NEVER);

        menu.add(Menu.NONE, 2, Menu.NONE, "拣货列表").setShowAsActionFlags(MenuItem
                .SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids 1 and 2 match the items added in onCreateOptionsMenu, and 18 is the request code
        // handled by onGoodsShowSet.
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(18);
        }
        if (item.getItemId() == R.id.action_done) {
            // The done item only acts once something has been picked, and then goes through the
            // same submit confirmation as the back key.
            if (blindPickInfo.getPickedGoodsInfo() != null && blindPickInfo.getPickedGoodsInfo().size() > 0) {
                onBackPressed();
            }
        }
        if (item.getItemId() == 2) {
            showAllPickGoods();
        }
        return true;
    }

    private void setStockoutZone() {
        // The zone list is built once per fragment instance; later calls only rebind the spinner.
        if (mZoneList == null) {
            mZoneList = SugarRecord.find(Zone.class, "type<>5");
            Zone allZones = new Zone();
            allZones.setZoneId(0);
            allZones.setZoneNo("无");
            // A placeholder with zone id 0 sits at index 0 to stand for no zone;
            // goodsSourceRequest selects this index whenever a position is chosen.
            mZoneList.add(0, allZones);
            // A size of 1 means only the placeholder is present and no local zones exist. In that
            // case zones are fetched from the server, replace the local table, and are queried
            // again with the same type filter before binding.
            if (mZoneList.size() == 1) {
                api().base().getZoneList(app.getWarehouseId()).done(zones -> {
                    SugarRecord.deleteAll(Zone.class);
                    SugarRecord.saveInTx(zones);
                    if (zones == null || zones.size() == 0) {
                        showAndSpeak("该仓库无货区。");
                    } else {
                        mZoneList.addAll(SugarRecord.find(Zone.class, "type<>5"));
                        getZones();
                    }
                });
            } else {
                getZones();
            }
        } else {
            getZones();
        }
    }

    /**
     * Rebinds the spinner to mZoneList. When a zone was already selected, it reselects that zone
     * and, if a position is set, restores the position label.
     */
    public void getZones() {
        mPickZone.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mZoneList));
        if (currentZone != null) {
            mPickZone.setSelection(mZoneList.indexOf(currentZone));
            if (positionId != -100) {
                mGoodsSource.setText(positionNo);
            }
        }
    }

    @ItemSelect(R.id.pick_zone)
    public void onItemSelect(boolean selected, int position) {
        if (currentZone != null) {
            // Moving to a different zone hides and discards the goods on screen, because they were
            // looked up for the old zone.
            if (currentZone.getZoneId() != mZoneList.get(position).getZoneId()) {
                mLlScanGoodsInfo.setVisibility(View.GONE);
                currentGoods = null;
            }
        }
        currentZone = mZoneList.get(position);

        // The placeholder zone clears default position 0 back to -100. An explicitly chosen
        // position is kept.
        if (currentZone.getZoneId() == 0) {
            showDefault = false;
            if (positionId == 0) {
                mGoodsSource.setText("请选择");
                positionNo = "请选择";
                positionId = -100;
            }
        } else {
            // Type 2 zones use the default position 0; any other zone needs an explicitly chosen
            // position.
            if (currentZone.getType() == 2) {
                mGoodsSource.setText("默认货位");
                positionNo = "默认货位";
                positionId = 0;
                showDefault = true;
            } else {
                mGoodsSource.setText("请选择");
                positionNo = "请选择";
                positionId = -100;
                showDefault = false;
            }
        }
    }

    @OnActivityResult(18)
    void onGoodsShowSet() {
        // Re-reads the display settings and redraws the shown goods; setGoodsName returns at once
        // when nothing is shown.
        goodsShowMask = app.getInt("goods_info", 0x12);
        goodsShowImage = app.getBoolean("showImage", true);
        setGoodsName(currentGoods);
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are dropped while any server request is pending, so a second lookup cannot overlap
        // the first.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage("正要等待服务器响应,请稍后...");
            return;
        }
        // Empty scans, and scans that arrive while a dialog is shown, are ignored.
        if (!TextUtils.isEmpty(barcode) && !isDialogShown()) {

            if (currentZone.getZoneId() == 0 && positionId == -100) {
                showAndSpeak("请选择货区货位");
                return;
            }

            if (positionId == -100) {
                showAndSpeak("请选择货位");
                return;
            }

            // With goods on screen, a scan adds one unit only if it matches the looked-up barcode,
            // ignoring case; a count of 2 plus a matching scan shows 3. With no goods on screen,
            // the barcode starts a new lookup.
            if (mLlScanGoodsInfo.getVisibility() == View.VISIBLE) {
                String checkBarcode = barcode;

                if (checkBarcode.equalsIgnoreCase(currentGoods.getBarcode())) {
                    currentGoods.setPickNum(currentGoods.getPickNum() + 1);
                    mPickNum.setText(String.valueOf(currentGoods.getPickNum()));
                } else {
                    showAndSpeak("货品错误");
                }
            } else {
                getGoodsOrder(barcode.trim());
            }
        }
    }

    @AfterTextChange(R.id.tv_pick_num)
    public void afterTextChange() {
        // Typed counts are copied into currentGoods only while the panel is shown, and a blank
        // field counts as 0.
        if (mLlScanGoodsInfo.getVisibility() == View.GONE) {
            return;
        }

        if (StringUtils.isNotBlank(mPickNum.getText())) {
            currentGoods.setPickNum(Integer.parseInt(mPickNum.getText().toString()));
        } else {
            currentGoods.setPickNum(0);
        }
    }

    private void getGoodsOrder(String barCode) {
        // Looks up goods by warehouse, logistics id, zone, position and barcode.
        api().pick().blindPickFindOrde(app.getWarehouseId(), blindPickInfo.getLogisticsId(), currentZone.getZoneId(),
                positionId, barCode).done(info -> {
            if (info == null) {
                showAndSpeak("无效条码");
                return;
            }
            // Goods with no orders to fill are rejected, and nothing on screen changes.
            if (info.getOrderCount() == 0) {
                showAndSpeak("此货品无订单。");
                return;
            }
            currentGoods = info;
            // The scanned barcode is stored on the goods so that later scans are compared with it.
            currentGoods.setBarcode(barCode);
            setGoodsName(currentGoods);
        });
    }

    @Click(R.id.ll_choose_goods_source)
    public void chooseGoodsSource() {
        // The position cannot be changed while goods are shown; they have to be submitted first.
        if (mLlScanGoodsInfo.getVisibility() == View.VISIBLE) {
            return;
        }
        GoodsSourceActivity_.intent(this).startForResult(15);
    }

    @OnActivityResult(15)
    public void goodsSourceRequest(@OnActivityResult.Extra("position_info") PositionInfo info) {
        // A null result keeps the previous position and restores its label.
        if (info == null) {
            mGoodsSource.setText(positionNo);
        } else {
            if (positionId != info.getRecId()) {
                mLlScanGoodsInfo.setVisibility(View.GONE);
                currentGoods = null;
            }
            mGoodsSource.setText(info.getPositionNo());
            positionNo = info.getPositionNo();
            positionId = info.getRecId();
            // Choosing a position resets the zone to the placeholder. Under the rule in
            // onItemSelect, a chosen position other than 0 survives that selection, and
            // currentZone is set directly so checks see the placeholder at once.
            mPickZone.setSelection(0);
            currentZone = mZoneList.get(0);
        }
    }

    @Click(R.id.bt_confirm)
    public void onSubmitClick() {
        if (currentZone.getZoneId() == 0 && positionId == -100) {
            showAndSpeak("请选择货区货位");
            return;
        }
        // The count must be present and no larger than the order count; an order count of 4 allows
        // up to 4.
        if (TextUtils.isEmpty(mPickNum.getText())) {
            showAndSpeak("请输入拣货数量");
            return;
        }
        int pickNum = Integer.parseInt(mPickNum.getText().toString());
        if (pickNum > currentGoods.getOrderCount()) {
            showAndSpeak("拣货数量不可大于订单量");
            return;
        }
        // pickId is 0 on the first pick, and the server answers with the pick id that is used for
        // all later picks.
        api().pick().blindPick(app.getWarehouseId(), blindPickInfo.getLogisticsId(), blindPickInfo.getCartId(), pickId,
                currentZone.getZoneId(), positionId, currentGoods.getTargetId(), pickNum)
                .done(integer -> {
                    pickId = integer;
                    currentGoods.setPickNum(pickNum);
                    addPickGoods();
                    showAndSpeak("拣货完成");
                    // Success and failure both return to the empty view, so the next scan starts a
                    // fresh lookup.
                    setView(true);
                }).fail(error -> setView(true));
    }

    private void addPickGoods() {
        // A clone of the goods is stored rather than currentGoods itself, which is cleared here.
        BlindGoodsInfo info = (BlindGoodsInfo) currentGoods.clone();
        currentGoods = null;
        if (blindPickInfo.getPickedGoodsInfo() == null || blindPickInfo.getPickedGoodsInfo().size() == 0) {
            blindPickInfo.setPickedGoodsInfo(new ArrayList<>());
            blindPickInfo.getPickedGoodsInfo().add(info);
        } else {
            // merge with an already picked entry of the same goods
            BlindGoodsInfo temp = StreamSupport.stream(blindPickInfo.getPickedGoodsInfo()).filter(t ->
                    info.getTargetId() == t.getTargetId()).findAny().orElse(null);
            // Entries are keyed by target id: picking 3 and then 2 of the same target leaves one
            // entry with 5.
            if (temp == null) {
                blindPickInfo.getPickedGoodsInfo().add(info);
            } else {
                temp.setPickNum(temp.getPickNum() + info.getPickNum());
            }
        }
    }

    public void setGoodsName(BlindGoodsInfo info) {
        if (info == null) {
            return;
        }
        setView(false);
        // Bit 1 shows the full name; otherwise bit 2 shows the short name, falling back to the
        // full name. Bits 4, 8, 0x10, 0x20 and 0x40 control goods no, spec no, spec name, spec
        // code and barcode. With the default 0x12, only the short name and spec name lines appear.
        if ((goodsShowMask & 1) != 0 && StringUtils.isNotBlank(info.getGoodsName())) {
            lineGoodsName.setVisibility(View.VISIBLE);
            mGoodsName.setText(String.valueOf(info.getGoodsName()));
        }
        else if ((goodsShowMask & 2) != 0) {
            if (StringUtils.isNotBlank(info.getShortName())) {
                lineGoodsName.setVisibility(View.VISIBLE);
                mGoodsName.setText(String.valueOf(info.getShortName()));
            } else {
                lineGoodsName.setVisibility(View.VISIBLE);
                mGoodsName.setText(String.valueOf(info.getGoodsName()));
            }
        } else {
            lineGoodsName.setVisibility(View.GONE);
        }

        if ((goodsShowMask & 4) != 0 && StringUtils.isNotBlank(info.getGoodsNo())) {
            lineGoodsNo.setVisibility(View.VISIBLE);
            mGoodsNo.setText(StringUtils.isNotBlank(info.getGoodsNo()) ? String.valueOf(info.getGoodsNo()) : "无");
        } else {
            lineGoodsNo.setVisibility(View.GONE);
        }

        if ((goodsShowMask & 8) != 0) {
            lineSpecNo.setVisibility(View.VISIBLE);
            mSpecNo.setText(StringUtils.isNotBlank(info.getMerchantNo()) ? String.valueOf(info.getMerchantNo()) :
                    "无");
        } else {
            lineSpecNo.setVisibility(View.GONE);
        }

        if ((goodsShowMask & 0x10) != 0) {
            lineSpecName.setVisibility(View.VISIBLE);
            mSpecName.setText(StringUtils.isNotBlank(info.getSpecName()) ? String.valueOf(info.getSpecName()) :
                    "无");
        } else {
            lineSpecName.setVisibility(View.GONE);
        }

        if ((goodsShowMask & 0x20) != 0) {
            lineSpecCode.setVisibility(View.VISIBLE);
            mSpecCode.setText(StringUtils.isNotBlank(info.getSpecCode()) ? String.valueOf(info.getSpecCode()) :
                    "无");
        } else {
            lineSpecCode.setVisibility(View.GONE);
        }

        if ((goodsShowMask & 0x40) != 0) {
            lineBarcode.setVisibility(View.VISIBLE);
            mBarcode.setText(StringUtils.isNotBlank(info.getBarcode()) ? String.valueOf(info.getBarcode()) :
                    "无");
        } else {
            lineBarcode.setVisibility(View.GONE);
        }

        if (goodsShowImage) {
            ImageUtils.load(getContext(), currentGoods.getImgUrl(), mGoodsImg);
            mGoodsImg.setVisibility(View.VISIBLE);
        } else {
            mGoodsImg.setVisibility(View.GONE);
        }
        mStockNum.setText(String.valueOf(currentGoods.getStockNum()));
        // A count of 0 shows an empty field so the first value can be typed, and focus is moved to
        // that field.
        mPickNum.setText(currentGoods.getPickNum() == 0 ? "" : String.valueOf(currentGoods.getPickNum()));
        mOrderCount.setText(String.valueOf(currentGoods.getOrderCount()));
        mPickNum.requestFocus();
    }

    public void setView(boolean isEmpty) {
        // true shows only the empty view; false shows the goods panel and the confirm button.
        mLlScanGoodsInfo.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mSubmit.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    public void submitPickInfo() {
        // Marks the current pick id as finished on the server, then closes this screen if it sits
        // in a container activity.
        api().pick().maskBlindPicked(pickId).done(result -> {
            showAndSpeak("提交成功。");
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.popupFragment();
            }
        });
    }

    private void showAllPickGoods() {
        // Opens the picked-goods list with the same pick info, replacing this fragment in the
        // container.
        SalesBlindGoodsListFragment fragment = SalesBlindGoodsListFragment_.builder().mBlindPickInfo(blindPickInfo)
                .build();
        getContainer().replaceFragment(fragment, "SalesBlindGoodsListFragment", null);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while picked goods exist and asks whether to
        // submit; returning false lets the container handle the press.
        if (blindPickInfo.getPickedGoodsInfo() != null && blindPickInfo.getPickedGoodsInfo().size() > 0) {
            alert("确认提交当前拣货信息？", true, isOk -> {
                if (isOk) {
                    submitPickInfo();
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the position label, and redraws any goods still selected, whenever the screen
        // comes back.
        if (positionId != -100) {
            mGoodsSource.setText(positionNo);
        }
        if (currentGoods != null) {
            setGoodsName(currentGoods);
        }
    }
}
