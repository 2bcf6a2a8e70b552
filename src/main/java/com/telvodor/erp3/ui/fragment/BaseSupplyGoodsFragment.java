/*
 * Base for supply-goods screens that match scanned positions and barcodes against a list of
 * SalesSupplyOrderDetail rows. A scan that matches several rows opens a selection dialog, and a
 * single match goes to showSetNumDialog. A barcode missing from the list is resolved through the
 * stock API by spec id. Goods not found at the scanned position go to addDownGoods.
 * setCurrentPosition, addDownGoods, showSetNumDialog, setCartSeat and scrollToGoods have empty
 * bodies here, so those steps take effect only where they are overridden.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.adapter.SalesPickShelveListAdapter;
import com.telvodor.erp3.ui.adapter.SelectGoodsByBatchExpireAdapter;
import com.telvodor.erp3.utils.SoundPlayer;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class BaseSupplyGoodsFragment extends BaseGoodsFragment {
    public SalesPickShelveListAdapter mAdapter;
    public int screenWidth;
    SoundPlayer sounds;
    String splitCode;
    public int fromZoneId;
    public int toZoneId;
    public static final String OPERATE_TYPE_PATROL = "patrol";
    public static final String OPERATE_TYPE_UP = "up";
    public static final String OPERATE_TYPE_DOWN = "down";
    public static final String OPERATE_TYPE_RETURN = "return";

    void onInitUI() {
        // 80% of the display width in pixels, truncated to int; for example 1080 px gives 864.
        screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        sounds = SoundPlayer.getInstance(getActivity());
    }

    public void onScanPosition(List<SalesSupplyOrderDetail> goodsList, String positionNo, int sourceZoneId) {
        // Stored position numbers are trimmed before the case-insensitive match; the scanned
        // positionNo is compared as given.
        SalesSupplyOrderDetail supply = StreamSupport.stream(goodsList).filter(i -> i.getPositionNo().trim().equalsIgnoreCase(positionNo)).findFirst().orElse(null);
        // A position not in the goods list is looked up in the source zone through the API; if
        // that fails, the user is told to scan a position first.
        if (supply == null) {
            api().base().getPositionByNo((short) sourceZoneId, positionNo)
                    .done(positionInfo -> setCurrentPosition(positionInfo))
                    .fail(error -> {
                        showAndSpeak("请先扫货位。");
                    });
        } else {
            // A position already in the list needs no lookup; a PositionInfo with only its number
            // set is passed on.
            PositionInfo positionInfo = new PositionInfo();
            positionInfo.setPositionNo(positionNo);
            setCurrentPosition(positionInfo);
        }
    }

    public void onScanGoodsBarcode(short targetZoneId,
                                   List<SalesSupplyOrderDetail> detailList, String barcode,
                                   String positionNo) throws NumberFormatException {
        // An exact match needs both position and barcode to be equal, ignoring case.
        List<SalesSupplyOrderDetail> details = StreamSupport.stream(detailList)
                .filter(i -> i.getPositionNo().equalsIgnoreCase(positionNo))
                .filter(i -> i.getBarcode().equalsIgnoreCase(barcode))
                .collect(Collectors.toList());
        if (details.isEmpty()) {
            // If the barcode appears only at other positions, the goods go to addDownGoods without
            // any API call.
            SalesSupplyOrderDetail frist = StreamSupport.stream(detailList)
                    .filter(i -> i.getBarcode().equalsIgnoreCase(barcode))
                    .findAny().orElse(null);
            if (frist == null) {
                // The barcode is absent from the list, so the stock API resolves it in the target
                // zone, and rows are matched by the spec id of the first result.
                api().stock().smartScanIn(targetZoneId, barcode)
                        .done(sgi -> {
                            int specId = sgi.get(0).getSpecId();
                            List<SalesSupplyOrderDetail> specDetails = StreamSupport.stream(detailList)
                                    .filter(i -> i.getSpecId() == specId)
                                    .collect(Collectors.toList());
                            if (specDetails.isEmpty()) {
                                // No row has that spec, so the scan is rejected with a wrong-goods
                                // message.
                                showAndSpeak("货品错误。");
                            } else {
                                List<SalesSupplyOrderDetail> sameDetails = StreamSupport.stream(specDetails)
                                        .filter(i -> i.getPositionNo().equalsIgnoreCase(positionNo))
                                        .collect(Collectors.toList());
                                // Same branching as for exact matches: no row at this position
                                // goes to addDownGoods, several rows open the selection dialog,
                                // and one row goes straight to the quantity dialog with 0.
                                if (sameDetails.isEmpty()) {
                                    addDownGoods(barcode, positionNo);
                                } else if (sameDetails.size() > 1) {
                                    showSelectGoodsDialog(sameDetails, 0);
                                } else {
                                    showSetNumDialog(sameDetails.get(0), 0);
                                }
                            }
                        });
            } else {
                addDownGoods(barcode, positionNo);
            }
        } else if (details.size() > 1) {
            showSelectGoodsDialog(details, 0);
        } else {
            showSetNumDialog(details.get(0), 0);
        }
    }

    protected void addDownGoods(String barcode, String positionCode) {
    }

    protected void showSetNumDialog(SalesSupplyOrderDetail detail, int num) {
    }

    protected void setCartSeat(SalesSupplyOrderDetail detail) {
    }

    protected void scrollToGoods(SalesSupplyOrderDetail detail) {
    }

    public void setCurrentPosition(PositionInfo orderPos) {
    }

    /**
     * Redraws the list, then scrolls to the given row if there is one.
     */
    protected void refreshList(SalesSupplyOrderDetail supply) {
        mAdapter.notifyDataSetChanged();
        if (supply != null) {
            scrollToGoods(supply);
        }
    }

    public void showSelectGoodsDialog(List<SalesSupplyOrderDetail> detailList, final int count) {
        // Ignores the call while a dialog is open, so repeated scans don't stack dialogs.
        if (isDialogShown()) return;
        showDialog(() -> {
            return new AlertDialog.Builder(getActivity())
                    .setTitle("选择商品")
                    .setAdapter(
                            new SelectGoodsByBatchExpireAdapter(detailList),
                            (DialogInterface dialog, int which) -> {
                                // After a pick, the list is redrawn and scrolled to the row, its
                                // cart seat is set, and then the quantity is asked for with the
                                // caller's count.
                                refreshList(detailList.get(which));
                                setCartSeat(detailList.get(which));
                                showSetNumDialog(detailList.get(which), count);
                            }
                    ).create();
        });
    }
}
