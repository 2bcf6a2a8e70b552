/*
 * Drives the collect take-down page. The goods list arrives as JSON in the page arguments, a first
 * scan picks a storage position and a later scan picks a barcode at that position, and a quantity
 * popup submits each take-down to the server. State shared with the popups lives in
 * CollectionDownGoodsListState, whose positionMode and positionNo decide how the next scan is
 * read. After each successful submission the item's taken-down count grows and finished items sink
 * to the end. When nothing is left, the user may go on to the collect up-shelve list. The popups
 * get their components from buildComponent by page name.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.api.dto.shelve.CollectGoodsDetailDTO;
import com.telvodor.erp3.api.dto.shelve.CollectGoodsSubmitDetailDTO;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list.CollectionUpGoodsListVMFragment;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.PopUp;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import java8.util.function.Consumer;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

/**
 * 下架列表
 */

public class CollectionDownGoodsListViewModel extends BaseViewModel<CollectionDownGoodsListViewModel.CollectionDownGoodsListState> {

    @Override
    public void initModelEvent() {
        // Copies the warehouse id from the app into the state; every server call on this page
        // sends it.
        getStateValue().warehouseId = mApp.getWarehouseId();
    }

    @Override
    public CollectionDownGoodsListState initState(Bundle args) {
        CollectionDownGoodsListState d = new CollectionDownGoodsListState();
        // The arguments carry the order number and the goods list as a JSON array; when the list
        // argument is missing or empty, goodsList stays null.
        d.orderNo = args.getString("collect_order_no");
        String goodsListString = args.getString("collect_goods_list");
        if (StringUtils.isNotEmpty(goodsListString)) {
            List<CollectGoodsDetailDTO> dtos = JSON.parseArray(goodsListString, CollectGoodsDetailDTO.class);
            final List<CollectGoodsDetailVO> vos = new ArrayList<>();
            // Each DTO is copied property by property into a fresh VO, the type the rest of the
            // page works on.
            StreamSupport.stream(dtos).forEach(new Consumer<CollectGoodsDetailDTO>() {
                @Override
                public void accept(CollectGoodsDetailDTO dto) {
                    CollectGoodsDetailVO vo = new CollectGoodsDetailVO();
                    ObjectConverter.copyProperties(dto, vo);
                    vos.add(vo);
                }
            });
            d.setGoodsList(vos);
            // The initial order is by position number using plain string comparison, so for
            // example A-10 sorts before A-2.
            Collections.sort(d.getGoodsList(), new Comparator<CollectGoodsDetailVO>() {
                @Override
                public int compare(CollectGoodsDetailVO o1, CollectGoodsDetailVO o2) {
                    return o1.getFromPositionNo().compareTo(o2.getFromPositionNo());
                }
            });
        }

        // The display mode comes from the goods_info setting, defaulting to 18, and
        // applyDetailState later passes it on to the detail popup.
        d.setInfoMode(mApp.getInt("goods_info", 18));
        return d;
    }

    @Override
    public void onScanBarcode(String barcode) {
        // In position mode the scan is taken as a position number, compared ignoring case; only
        // unfinished items there, with downNum below recommendDownNum, count as matches.
        if (getStateValue().positionMode) {
            List<CollectGoodsDetailVO> matched = StreamSupport.stream(getStateValue().getGoodsList())
                                                              .filter(item -> barcode.equalsIgnoreCase(item.getFromPositionNo()) && item.getDownNum() < item
                                                                      .getRecommendDownNum())
                                                              .collect(Collectors.toList());
            if (matched == null || matched.size() == 0) {
                showAndSpeak(getStringRes(2131822325));
                return;
            } else {
                // Matches move to the top of the list, and the model leaves position mode with
                // this position remembered for the following barcode scans.
                setState(state -> promoteItems(matched, barcode, state));
            }
        } else {
            // In barcode mode the scan must equal, ignoring case, the barcode of an unfinished
            // item at the remembered position.
            List<CollectGoodsDetailVO> matched = StreamSupport.stream(getStateValue().getGoodsList())
                                                              .filter(item -> {
                                                                  return getStateValue().positionNo.equalsIgnoreCase
                                                                          (item.getFromPositionNo()) && barcode
                                                                          .equalsIgnoreCase(item.getBarcode())
                                                                          && item.getDownNum() < item
                                                                          .getRecommendDownNum();
                                                              }).collect(Collectors.toList());
            if (matched == null || matched.size() == 0) {
                // With no local barcode match, the code is looked up on the server and the results
                // are matched to list items by spec id.
                searchByBarcode(barcode);
            } else if (matched.size() > 1) {
                // Several rows share this barcode at the position, so the user picks one from a
                // popup.
                showSelectGoodsPopup(matched);
            } else {
                // A single match gets its quantity preset to mainContainNum and opens the quantity
                // popup with no barcode to record.
                matched.get(0).setInputDownNum(matched.get(0).getMainContainNum() + "");
                showDownGoodsPopup(matched.get(0), "");
            }
        }
    }

    private void searchByBarcode(final String barcode) {
        // The loading indicator stays on until handleScanResults runs with the server response.
        LoadingDialog.setLoading(true);
        api().goods().scanGoods(getStateValue().warehouseId, barcode, 2, 0)
             .done(smartGoodsInfoExes -> handleScanResults(barcode, smartGoodsInfoExes));
    }

    private void handleScanResults(String barcode, List<SmartGoodsInfoEx> list) {
        LoadingDialog.setLoading(false);
        final List<CollectGoodsDetailVO> matched = new ArrayList<>();
        String ownerBarcode = "";
        // Each returned spec is matched by spec id against the list items at the remembered
        // position. A hit presets the input quantity to the returned containNum and copies both
        // contain numbers onto the item.
        for (SmartGoodsInfoEx info : list) {
            for (CollectGoodsDetailVO item : getStateValue().getGoodsList()) {
                if (info.getSpecId() == item.getSpecId() && item.getFromPositionNo().equalsIgnoreCase(getStateValue().positionNo)) {
                    // A scan type of 1 keeps the scanned barcode so the quantity popup records it;
                    // other types leave it empty.
                    if (info.getScanType() == 1) {
                        ownerBarcode = barcode;
                    }
                    item.setInputDownNum(info.getContainNum() + "");
                    item.setMainContainNum(info.getMainContainNum());
                    item.setContainNum(info.getContainNum());
                    matched.add(item);
                }
            }
        }
        // Only the single-match branch forwards the kept barcode; the selection path later opens
        // the popup with an empty barcode and resets the quantity to 1.
        if (matched.size() == 0) {
            showAndSpeak(getStringRes(2131820993));
        } else if (matched.size() == 1) {
            showDownGoodsPopup(matched.get(0), ownerBarcode);
        } else {
            showSelectGoodsPopup(matched);
        }
    }

    private void showSelectGoodsPopup(List<CollectGoodsDetailVO> list) {
        setState(state -> {
            // The candidates go into the selection sub-state, which the select_goods component
            // reads through buildComponent.
            state.selectState.setItems(list);
            return state;
        });
        PopUp p = new PopUp();
        p.setCancelable(true);
        // The popup resolves its page name through this model's buildComponent.
        p.setLogic(CollectionDownGoodsListViewModel.this);
        p.setPageName("select_goods");
        p.setFullScreen(false);
        p.setGravity(Gravity.NO_GRAVITY);
        // The height is 80 percent of the screen, truncated to an int; a 1920-pixel screen gives
        // 1536.
        p.setHeight((int) (ScreenMetrics.getInstance().getHeight() * 0.8));
        p.show();
    }

    public void selectDownGoods(CollectGoodsDetailVO vo) {
        // Called after a row is picked in the selection popup; the quantity always starts at 1
        // here, replacing any containNum preset from the server lookup.
        vo.setInputDownNum("1");
        showDownGoodsPopup(vo, "");
    }

    private void showDownGoodsPopup(final CollectGoodsDetailVO vo, final String barcode) {
        // Clears the flag on every item, undoing the 1 that promoteItems set, before the detail is
        // shown.
        StreamSupport.stream(getStateValue().getGoodsList()).forEach(new Consumer<CollectGoodsDetailVO>() {
            @Override
            public void accept(CollectGoodsDetailVO item) {
                item.setFlag(0);
            }
        });
        // The chosen item and the optional barcode go into the detail sub-state, which the
        // down_goods component reads and writes through CollectDownGoodsListActions.
        setState(state -> applyDetailState(vo, barcode, state));
        PopUp p = new PopUp();
        p.setCancelable(true);
        p.setLogic(CollectionDownGoodsListViewModel.this);
        p.setPageName("down_goods");
        p.setFullScreen(false);
        p.setCancelable(true);
        p.setGravity(Gravity.NO_GRAVITY);
        p.show();
        // This is set after the popup is shown, so the next scan on this page is again read as a
        // position number.
        getStateValue().positionMode = true;
    }

    public void confirmExit() {
        // Asks for confirmation; only a positive answer fetches the up-shelve list.
        DialogUtils.showConfirmDialog(mContext, getStringRes(2131821914),
                                      getStringRes(2131820878), result -> onConfirmResult(result));
    }

    private void onConfirmResult(Boolean result) {
        if (result) {
            fetchUpGoodsList();
        }
    }

    private void fetchUpGoodsList() {
        LoadingDialog.setLoading(true);
        // Loads the collect up-shelve list for this warehouse and order; handleUpGoodsList clears
        // the loading indicator.
        api().shelve()
             .getCollectUpGoodsList(getStateValue().warehouseId, getStateValue().orderNo)
             .done(list -> handleUpGoodsList(list));
    }

    private void handleUpGoodsList(List<?> list) {
        LoadingDialog.setLoading(false);
        // A null or empty list only shows a message and keeps the user on this page.
        if (list == null || list.size() == 0) {
            showAndSpeak(getStringRes(2131821970));
        } else {
            // Otherwise the list is passed on as JSON, with is_from_down_shelve set, to a new
            // CollectionUpGoodsListVMFragment.
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_from_down_shelve", true);
            bundle.putString("collect_up_goods_list", JSON.toJSONString(list));
            RouteUtils
                    .startFragmentWithArgs(new CollectionUpGoodsListVMFragment(), bundle);
        }

    }

    public void resetList() {
        // sort by spec, then by position
        setState(state -> {
            // sortBySpec records which ordering is active; loadList clears it again.
            state.setSortBySpec(true);
            Collections.sort(state.getGoodsList(), (o1, o2) -> {
                // Specs compare by the difference of their ids: 3 sorts before 5 because 3 - 5 is
                // negative, and equal ids fall back to position string order.
                int diff = o1.getSpecId() - o2.getSpecId();
                if (diff == 0) {
                    return o1.getFromPositionNo().compareTo(o2.getFromPositionNo());
                }
                return diff;
            });
            return state;
        });
    }

    public void loadList() {
        // sort by position, flipping the direction on each call
        setState(state -> {
            state.setSortBySpec(false);
            // The direction flips before sorting; since sortAscending starts true, the first call
            // sorts descending and the second ascending.
            state.setSortAscending(!state.isSortAscending());
            if (state.isSortAscending()) {
                Collections.sort(state.getGoodsList(), (o1, o2) -> o1.getFromPositionNo().compareTo(o2.getFromPositionNo()));
            } else {
                Collections.sort(state.getGoodsList(), (o1, o2) -> o2.getFromPositionNo().compareTo(o1.getFromPositionNo()));
            }
            return state;
        });
    }

    public void setExpanded(boolean expanded) {
        setState(state -> {
            state.expanded = expanded;
            return state;
        });
    }

    public void onCheckClick() {
        setState(state -> {
            state.checked = !state.checked;
            return state;
        });
    }

    public void onActionClick() {
        setState(state -> {
            state.actionActive = !state.actionActive;
            return state;
        });
    }

    public void updateFlag(boolean flag) {
        setState(state -> {
            // Writes the state's busy field; the flags on the goods items are not touched.
            state.setBusy(flag);
            return state;
        });
    }

    public static class CollectionDownGoodsListState {
        /**
         * When true, the next scan is read as a position number; when false, as a goods barcode at
         * positionNo. It starts true and is set back to true each time the quantity popup opens.
         */
        private boolean positionMode = true;
        private boolean busy = false;
        /**
         * The position last matched in position mode; barcode scans and server results are
         * filtered to it.
         */
        private String positionNo;
        private boolean sortBySpec = false;
        private boolean sortAscending = true;
        /**
         * Package-private and reordered in place by the sort and submit logic; null when the page
         * arguments carried no list.
         */
        List<CollectGoodsDetailVO> goodsList;
        /**
         * Sub-states for the two popups; they are created with the page state and handed to their
         * components.
         */
        public SelectCollectDownGoodsComponentViewModel.CollectDownState selectState = new SelectCollectDownGoodsComponentViewModel.CollectDownState();
        public CollectDownGoodsComponentViewModel.CollectDownGoodsState collectDownState = new CollectDownGoodsComponentViewModel.CollectDownGoodsState();
        private int infoMode;
        /**
         * Set from the app in initModelEvent, not from the page arguments.
         */
        public short warehouseId;
        private String orderNo;
        private boolean expanded, checked, actionActive;

        public boolean isExpanded() {
            return expanded;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isActionActive() {
            return actionActive;
        }

        public boolean isBusy() {
            return busy;
        }

        public int getInfoMode() {
            return infoMode;
        }

        public List<CollectGoodsDetailVO> getGoodsList() {
            return goodsList;
        }

        public boolean isSortBySpec() {
            return sortBySpec;
        }

        public boolean isSortAscending() {
            return sortAscending;
        }

        public void setBusy(boolean busy) {
            this.busy = busy;
        }

        public void setSortBySpec(boolean sortBySpec) {
            this.sortBySpec = sortBySpec;
        }

        public void setInfoMode(int infoMode) {
            this.infoMode = infoMode;
        }

        public void setSortAscending(boolean sortAscending) {
            this.sortAscending = sortAscending;
        }

        public void setTagEnabled(boolean isEnable) {

        }

        public void setGoodsList(List<CollectGoodsDetailVO> goodsList) {
            this.goodsList = goodsList;
        }

    }

    /**
     * Connects the down_goods popup to collectDownState. The component reads the current detail
     * sub-state and writes back a replacement through setState.
     */
    class CollectDownGoodsListActions implements BaseComponentViewModel.StateConnector {
        @Override
        public Object get() {
            return getStateValue().collectDownState;
        }

        @Override
        public void set(Object v) {
            setState(state -> {
                state.collectDownState = (CollectDownGoodsComponentViewModel.CollectDownGoodsState) v;
                return state;
            });
        }
    }


    private CollectionDownGoodsListState applyDetailState(CollectGoodsDetailVO vo, String barcode, CollectionDownGoodsListState delta) {
        // Mutates the detail sub-state in place; a barcode is appended to its scanned barcodes
        // only when non-empty, and the display mode is copied from the current page state.
        delta.collectDownState.setDetail(vo);
        if (StringUtils.isNotEmpty(barcode)) {
            delta.collectDownState.getScannedBarcodes().add(barcode);
        }
        delta.collectDownState.setInfoMode(getStateValue().getInfoMode());
        return delta;
    }

    private CollectionDownGoodsListState promoteItems(List<CollectGoodsDetailVO> items, final String positionNo, CollectionDownGoodsListState delta) {
        for (CollectGoodsDetailVO item : items) {
            // Each match is removed and reinserted at index 0, so the matches end up on top in
            // reverse order: matches A and B yield B, A, then the rest.
            getStateValue().getGoodsList().remove(item);
            getStateValue().getGoodsList().add(0, item);
            item.setFlag(1);
        }
        getStateValue().positionMode = false;
        getStateValue().positionNo = positionNo;
        return delta;
    }

    CollectionDownGoodsListState applyDisplayConfig(CollectionDownGoodsListState delta) {
        // Rereads the tag and goods_info settings into the given state; it is package-private so
        // that DisplayConfigRefresh can run it inside setState.
        delta.setTagEnabled(mApp.getBoolean("showGoodsTag", false));
        delta.setInfoMode(mApp.getInt("goods_info", 18));
        return delta;
    }

    public void refreshDisplayConfig() {
        setState(new DisplayConfigRefresh(this));
    }

    public void submitDownGoods(final CollectGoodsDetailVO vo) {
        // An empty quantity is ignored without any message.
        if (StringUtils.isEmpty(vo.getInputDownNum())) {
            return;
        }

        // A quantity above the item's remaining quantity is rejected with a message.
        if (NumberParser.parseInt(vo.getInputDownNum()) > vo.getRecommendDownNum() - vo.getDownNum()) {
            // Example: recommendDownNum 10 with downNum 7 leaves 3, so an input of 4 stops here
            // while 3 goes on to submission.
            showAndSpeak(getStringRes(2131822327));
            return;
        }

        final CollectGoodsSubmitDetailDTO submitDetailDTO = new CollectGoodsSubmitDetailDTO();
        ObjectConverter.copyProperties(vo, submitDetailDTO);
        // Whatever downNum copyProperties put into the DTO is replaced by the entered quantity, so
        // the request sends this submission's amount.
        submitDetailDTO.setDownNum(NumberParser.parseInt(vo.getInputDownNum()));

        LoadingDialog.setLoading(true);
        // The loading indicator stays on until onSubmitSuccess runs, and the local list changes
        // only after the server has accepted the submission.
        api().shelve().downCollectGoods(getStateValue().warehouseId, submitDetailDTO)
             .done(aVoid -> onSubmitSuccess(vo, submitDetailDTO, aVoid));
    }

    private void onSubmitSuccess(CollectGoodsDetailVO vo, CollectGoodsSubmitDetailDTO submitDetailDTO, Void data) {
        LoadingDialog.setLoading(false);
        // Re-publishes the current state to observers before the list is updated below.
        getState().setValue(getStateValue());
        showAndSpeak(getStringRes(2131821938));
        DCDBHelper.getInstants(mContext, mApp).addOp("905");
        setState(state -> {
            // The submitted item is found by spec id and from-position id, not by reference, and
            // its taken-down count grows by the submitted amount.
            CollectGoodsDetailVO detail = StreamSupport.stream(state.getGoodsList())
                                                       .filter(item -> vo.getSpecId() == item.getSpecId()
                                                               && vo.getFromPositionId() == item.getFromPositionId())
                                                       .findAny().orElse(null);
            if (detail != null) {
                detail.setDownNum(detail.getDownNum() + submitDetailDTO.getDownNum());
                // fully taken down items move to the end of the list
                if (detail.getDownNum() == detail.getRecommendDownNum()) {
                    // Equality marks completion because submitDownGoods caps each amount at the
                    // remainder; for example, 7 of 10 plus 3 gives 10 and the item moves last.
                    state.getGoodsList().remove(detail);
                    state.getGoodsList().add(detail);
                }
            }
            return state;
        });
        // Pops the current route, then checks whether every item is finished.
        RouteUtils.pop();
        if (allDownCompleted()) {
            (DialogUtils.mDialog = new AlertDialog.Builder(mContext)
                    .setMessage(getStringRes(2131821918))
                    .setPositiveButton(getStringRes(2131821937), (dialog, which) -> {
                        // The dialog is kept in DialogUtils.mDialog until dismissed. The positive
                        // answer goes straight to the up-shelve list without the exit
                        // confirmation, and the negative answer pops once more.
                        onPositiveClick(dialog, which);
                    })
                    .setNegativeButton(getStringRes(2131821939), (dialog, which) -> {
                        RouteUtils.pop();
                    })
                    .setOnDismissListener(dialog -> DialogUtils.mDialog = null))
                    .show();
        }
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        fetchUpGoodsList();
    }


    private boolean allDownCompleted() {
        // Counts the items still short of their recommended quantity; an empty list counts as
        // complete.
        long count = StreamSupport.stream(getStateValue().getGoodsList())
                                  .filter(new Predicate<CollectGoodsDetailVO>() {
                                      @Override
                                      public boolean test(CollectGoodsDetailVO item) {
                                          return item.getDownNum() < item.getRecommendDownNum();
                                      }
                                  })
                                  .count();
        return (int) count == 0;
    }

    @Override
    public BaseVmComponent buildComponent(String tag) {
        // Supplies the popup components by page name: down_goods reads and writes the detail
        // sub-state, while select_goods only reads the selection sub-state. Other tags go to the
        // base class.
        switch (tag) {
            case "down_goods":
                return makeUpComponent(new CollectDownGoodsVMComponent(), new CollectDownGoodsListActions());
            case "select_goods":
                return makeUpComponent(new SelectCollectDownGoodsComponent(), new BaseComponentViewModel.StateConnector() {
                    @Override
                    public Object get() {
                        SelectCollectDownGoodsComponentViewModel.CollectDownState selectState = getStateValue().selectState;
                        // The display settings are reread each time the component asks for its
                        // state, so changes apply on the next read; writes back are ignored.
                        selectState.setInfoMode(mApp.getInt("goods_info", 18));
                        selectState.setShowImage(mApp.getBoolean("show_image", true));
                        return selectState;
                    }

                    @Override
                    public void set(Object v) {

                    }
                });
        }
        return super.buildComponent(tag);
    }
}
