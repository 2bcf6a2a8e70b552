/*
 * Drives the move-by-spec screen. A scanned or returned barcode is looked up as goods specs in the
 * current warehouse, one spec is chosen, its per-position stock becomes a list of checkable rows,
 * and the checked rows are sent to the move page. queryByBarcode clears the state and starts the
 * request; handleQueryResult picks a spec directly, by a remembered id, or through a selection
 * dialog. applySpec stores the spec, fills the header through refreshGoodsInfo and builds the
 * rows. submitMove records the spec id, clears the state and opens the move page, whose completion
 * re-queries the stored barcode.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.WrongBarcode;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto_pure.stock.GoodsStockSpec;
import com.telvodor.erp3.api.dto_pure.stock.GoodsStockSpecPositionDetails;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsVo;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class MoveBySpecViewModel extends RouteFragment.RouteViewModel<MoveBySpecState> {
    private Erp3Application app;
    private ErpServiceApi serviceApi;
    private String barcode;
    private boolean reportWrongBarcode;
    /**
     * Spec id remembered by submitMove, so that when the same barcode is queried again after the
     * move, handleQueryResult picks that spec without asking; -1 means there is no remembered
     * choice, and applySpec resets it to -1.
     */
    private int selectedSpecId = -1;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        this.app = Erp3Application.getInstance();
        // The API client is created with the lifecycle and a string of this object's hash code.
        this.serviceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(this.hashCode()));
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        super.onDispatchBarcode(barcode);
        // Every dispatched barcode starts a fresh lookup with wrong-barcode reporting turned off.
        this.queryByBarcode(barcode, false);
    }

    public void submitMove() {
        List<QuickMoveGoodsPositionStockVo> goodsPositionStockVoList = getStateValue().getGoodsPositionStockVoList();
        GoodsStockSpec goodsStockSpec = getStateValue().getGoodsStockSpec();
        // There is nothing to submit until a spec and its position rows are loaded.
        if (goodsPositionStockVoList == null || goodsStockSpec == null) {
            return;
        }
        // Record the spec id before the state is cleared below, so the re-query in onMoveFinished
        // lands on the same spec.
        this.setSelectedSpecId(goodsStockSpec.getSpecId());
        List<MoveGoodsDto> moveGoodsDtoList = new ArrayList<>();
        List<QuickMoveGoodsPositionStockVo> positionList = new ArrayList<>();
        for (QuickMoveGoodsPositionStockVo item : goodsPositionStockVoList) {
            if (item.isCheck()) {
                MoveGoodsDto moveGoods = new MoveGoodsDto();
                // Each DTO starts as a copy of the spec's properties, then takes the row's
                // position, batch, expiry and stock fields.
                ObjectConverter.copyProperties(goodsStockSpec, moveGoods);
                moveGoods.setPositionId(item.getPositionId());
                moveGoods.setPositionNo(item.getPositionNo());
                moveGoods.setBatchId(item.getBatchId());
                moveGoods.setExpireDate(item.getExpireDate());
                moveGoods.setStockNum(item.getStockNum());
                moveGoods.setAvaliableNum(item.getAvaliableNum());
                moveGoodsDtoList.add(moveGoods);
            }
            //把带推荐位的项也传进去
            if (item.getDefaultRecId() > 0) {
                // Added whether or not the row is checked, as long as its defaultRecId is
                // positive.
                positionList.add(item);
            }
        }
        // With no checked row, a toast is shown and the state is left untouched, so the user can
        // still pick rows.
        if (moveGoodsDtoList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.toast_choose_position));
            return;
        }

        // Clear the rows and spec before leaving, so the screen stays empty until onMoveFinished
        // re-queries the barcode.
        getStateValue().clearGoodsPositionStockVoList();
        getStateValue().setGoodsStockSpec(null);

        PreferenceStore.getInstance().put("quick_move_f_kind", 0);
        Bundle args = new Bundle();
        MoveGoodsVo moveGoodsVo = new MoveGoodsVo();
        moveGoodsVo.setMoveGoodsList(moveGoodsDtoList);
        moveGoodsVo.setPositionList(positionList);
        args.putSerializable("move_info_args", moveGoodsVo);
        args.putBoolean("move_goods_is_spec", true);

        // When the move page finishes, onMoveFinished runs the query again for the stored barcode.
        RouteUtils.startPageWithArgs(RouteUtils.Page.MOVE_GOODS, args)
                .done(this::onMoveFinished);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 18 reloads the settings through initState and rebuilds the header from the
        // current spec; the rows keep their current contents.
        if (requestCode == 18) {
            getStateValue().initState(null);
            // 刷新数据
            getStateValue().setGoodsPositionStockVoList(getStateValue().getGoodsPositionStockVoList());
            refreshGoodsInfo();
        }
        // Request 53 with result_type 1 sends result_string through the normal barcode path, as if
        // it had been scanned.
        if (requestCode == 53 && data != null) {
            Bundle args = data.getExtras();
            if (args == null) {
                return;
            }
            int type = args.getInt("result_type");
            if (type == 1) {
                String resultString = args.getString("result_string");
                this.onDispatchBarcode(resultString);
            }
        }
    }

    public void toggleCheck(int position) {
        // A null or empty list, or an index at or beyond its size, is ignored.
        if ((getStateValue().getGoodsPositionStockVoList() == null) || getStateValue().getGoodsPositionStockVoList().isEmpty()
                || getStateValue().getGoodsPositionStockVoList().size() <= position) {
            return;
        }

        QuickMoveGoodsPositionStockVo vo = getStateValue().getGoodsPositionStockVoList().get(position);
        // Rows at the special temporary position with negative stock cannot be checked, and
        // getItemColor shows them red instead; for example, such a row with stock -3 stays
        // unchecked when tapped.
        if (vo.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && vo.getStockNum() < 0) {
            return;
        }

        vo.setCheck(!vo.isCheck());
        getStateValue().refreshController.refreshItem2(position);
    }

    public int getItemColor(QuickMoveGoodsPositionStockVo vo) {
        // The checked colour is tested first, though toggleCheck keeps the red rows from ever
        // being checked.
        if (vo.isCheck()) {
            return ContextCompat.getColor(mFragment.getContext(), R.color.color_bar_turquoise);
        } else if (vo.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && vo.getStockNum() < 0) {
            return ContextCompat.getColor(mFragment.getContext(), R.color.content_view_bg_red);
        }
        return Color.WHITE;
    }

    public void refreshGoodsInfo() {
        GoodsStockSpec spec = getStateValue().getGoodsStockSpec();
        // With no spec, the header fields keep their previous values and only a redraw is
        // requested.
        if (spec == null) {
            this.getStateValue().onRefreshPage();
            return;
        }
        // The display name is built from the display setting, the spec's names and codes, and the
        // last barcode looked up.
        String goodsName = GoodsInfoUtils.getInfo(getStateValue().getGoodsShowMask(),
                spec.getGoodsName(), spec.getShortName(), spec.getGoodsNo(), spec.getSpecNo(),
                spec.getSpecName(), spec.getSpecCode(), getBarcode());
        getStateValue().setGoodsName(goodsName);
        getStateValue().setTotalStock(String.valueOf(spec.getStockNum()));
        getStateValue().setGoodsPicUrl(spec.getImgUrl());
        getStateValue().setGoodsUnit(spec.getUnitName());
        getStateValue().onRefreshPage();
    }

    public String getExpireDateText(QuickMoveGoodsPositionStockVo vo) {
        // A zero date, or showProduct turned off, returns the stored date unchanged; otherwise the
        // date is shifted by the validity days and type that applySpec copied from the spec.
        if ("0000-00-00".equals(vo.getExpireDate()) || !getStateValue().isShowProduct()) {
            return vo.getExpireDate();
        }
        return DateShiftUtil.shiftDate(vo.getExpireDate(), vo.getValidityDays(), vo.getValidityType(), false);
    }

    private void showSpecDialog(List<GoodsStockSpec> specList) {
        // Each spec is copied into a GoodsInfo for the dialog, and the chosen specId is then
        // mapped back to the original spec list.
        List<GoodsInfo> goodsInfoList = StreamSupport.stream(specList).map(item -> {
            GoodsInfo goodsInfo = new GoodsInfo();
            ObjectConverter.copyProperties(item, goodsInfo);
            return goodsInfo;
        }).collect(Collectors.toList());
        BarcodeMultiProductDialog dialog = new BarcodeMultiProductDialog(mFragment.getActivity(),
                getStateValue().getGoodsShowMask(), getStateValue().isGoodsShowImage(), goodsInfoList);
        dialog.setSelectListener(specId -> selectSpecById(specList, specId));
        dialog.show2();
    }

    private void reportWrongBarcode(String barcode, int specId) {
        // Sends the barcode with the chosen spec id to the pick service; the call's result is not
        // handled here.
        WrongBarcode wrongBarcode = new WrongBarcode();
        wrongBarcode.setBarcode(barcode);
        wrongBarcode.setSpecId(specId);

        // 提交错误
        serviceApi.getPick()
                .registerWrongBarcode(app.getWarehouseId(), 20, wrongBarcode);
    }

    protected void queryByBarcode(String barcode, boolean reportWrongBarcode) {
        // Clearing first means an empty lookup leaves the screen with no spec and no rows.
        getStateValue().clearGoodsPositionStockVoList();
        getStateValue().setGoodsStockSpec(null);
        LoadingDialog.setLoading(true);
        // Loading is turned off again in handleQueryResult, on the done path.
        serviceApi.getStock().queryGoodsStockSpecs(getStateValue().getWarehouseId(), barcode, 0, true)
                .done(specList -> handleQueryResult(reportWrongBarcode, barcode, specList));
    }

    private void handleQueryResult(boolean reportWrongBarcode, String barcode, List<GoodsStockSpec> specList) {
        LoadingDialog.setLoading(false);
        // A null or empty result returns before the barcode and the reporting flag are stored, so
        // both keep the previous lookup's values.
        if (specList == null || specList.isEmpty()) {
            return;
        }
        this.setReportWrongBarcode(reportWrongBarcode);
        this.setBarcode(barcode);
        // One match is applied directly. With several matches, a spec id remembered by submitMove
        // picks that spec; with no remembered id, or when it is not among the results, the user
        // picks in a dialog. For example, after moving spec 7 and re-querying a barcode that
        // matches specs 5 and 7, spec 7 is applied without a dialog.
        if (specList.size() == 1) {
            GoodsStockSpec spec = specList.get(0);
            this.applySpec(spec);
        } else {
            if (this.getSelectedSpecId() == -1) {
                this.showSpecDialog(specList);
            } else {
                GoodsStockSpec spec = StreamSupport.stream(specList)
                        .filter(s -> this.isSelectedSpec(s))
                        .findFirst().orElse(null);
                if (spec != null){
                    this.applySpec(spec);
                }else {
                    this.showSpecDialog(specList);
                }
            }
        }
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getSelectedSpecId() {
        return selectedSpecId;
    }

    public void setSelectedSpecId(int selectedSpecId) {
        this.selectedSpecId = selectedSpecId;
    }

    public boolean isReportWrongBarcode() {
        return reportWrongBarcode;
    }

    public void setReportWrongBarcode(boolean reportWrongBarcode) {
        this.reportWrongBarcode = reportWrongBarcode;
    }

    private boolean isSelectedSpec(GoodsStockSpec spec) {
        return spec.getSpecId() == this.getSelectedSpecId();
    }

    private void selectSpecById(List<GoodsStockSpec> specList, int specId) {
        // Looks the spec up by id in the same list the dialog was built from.
        GoodsStockSpec spec = StreamSupport.stream(specList)
                .filter(s -> s.getSpecId() == specId)
                .findFirst().orElse(null);
        applySpec(spec);
    }

    void applySpec(GoodsStockSpec spec) {
        // Reset the remembered choice, so later scans that match several specs ask again.
        this.setSelectedSpecId(-1);
        getStateValue().setGoodsStockSpec(spec);
        // The header is filled before the rows are built; both read the spec just stored.
        refreshGoodsInfo();
        // A spec without details gets an empty row list rather than null.
        if (spec.getDetails() == null) {
            getStateValue().setGoodsPositionStockVoList(new ArrayList<>());
        } else {
            List<QuickMoveGoodsPositionStockVo> vos = new ArrayList<>();
            for (GoodsStockSpecPositionDetails d : spec.getDetails()) {
                QuickMoveGoodsPositionStockVo vo = new QuickMoveGoodsPositionStockVo();
                ObjectConverter.copyProperties(d, vo);
                // Unit ratio and validity fields come from the spec, not from the detail, so every
                // row carries the values that getExpireDateText needs.
                vo.setUnitRatio(spec.getUnitRatio());
                vo.setValidityDays(spec.getValidityDays());
                vo.setValidityType(spec.getValidityType());
                vos.add(vo);
            }
            getStateValue().setGoodsPositionStockVoList(vos);
        }
        // Reporting happens only when the query that led here asked for it.
        if (isReportWrongBarcode()) {
            reportWrongBarcode(this.getBarcode(), spec.getSpecId());
        }
    }

    private void onMoveFinished(Bundle args) {
        // Re-query the same barcode so the rows show stock after the move; the remembered spec id
        // selects the same spec again.
        this.queryByBarcode(this.getBarcode(), false);
    }
}
