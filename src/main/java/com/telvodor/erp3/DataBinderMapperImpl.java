/*
 * Resolves Android data binding objects for this app's layouts. getDataBinder looks a layout
 * resource id up in layoutIdToIndex to get a 1-based index and reads the root view's tag. It then
 * passes both to one of nine creator methods, chosen by (index - 1) / 50, which checks the tag
 * against the expected "layout/<name>_0" string and either builds the matching binding class or
 * throws. getLayoutId maps a tag back to a layout id through LayoutIdHolder, and
 * convertBrIdToString maps a variable id to its name through BindingVariableNames. Each of the
 * three tables is filled once in a static initialiser and only read after that.
 */
package com.telvodor.erp3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.databinding.ActivityCameraScanDbBindingImpl;
import com.telvodor.erp3.databinding.ActivityCheckWeakSnDbBindingImpl;
import com.telvodor.erp3.databinding.ActivityDispatchSettingDialogDbBindingImpl;
import com.telvodor.erp3.databinding.ActivityEmptyPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ActivityGoodsPackBoxVmDbBindingImpl;
import com.telvodor.erp3.databinding.ActivityMakeOrderAddGiftDbBindingImpl;
import com.telvodor.erp3.databinding.ActivityRegisterSettingVmBindingImpl;
import com.telvodor.erp3.databinding.ActivitySelectPackBoxVmDbBindingImpl;
import com.telvodor.erp3.databinding.ActivityShowPickOrderDbBindingImpl;
import com.telvodor.erp3.databinding.AdapterLackGoodsReorganizationWaveSettingOrderShowBindingImpl;
import com.telvodor.erp3.databinding.AdapterPurchaseSotckInOnlySelectBatchNoHistoryBindingImpl;
import com.telvodor.erp3.databinding.BatchConsignItemVmBindingImpl;
import com.telvodor.erp3.databinding.BatchDialogActivityBindingImpl;
import com.telvodor.erp3.databinding.CommonPromptDialogBindingImpl;
import com.telvodor.erp3.databinding.ComponentAllocationShelveSelectGoodsBindingImpl;
import com.telvodor.erp3.databinding.ComponentCollectDownGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ComponentCollectDownSelectGoodsBindingImpl;
import com.telvodor.erp3.databinding.ComponentCollectUpGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ComponentCollectUpSelectGoodsBindingImpl;
import com.telvodor.erp3.databinding.ComponentPrintAndConsignShowErrorDbBindingImpl;
import com.telvodor.erp3.databinding.ComponentPurchaseStockinOnlySubmitDialogBindingImpl;
import com.telvodor.erp3.databinding.ComponentPurchaseStockinSettingDbBindingImpl;
import com.telvodor.erp3.databinding.ComponentQuickPrintAndConsignShowErrorBindingImpl;
import com.telvodor.erp3.databinding.ComponentSalesReturnShelveDbBindingImpl;
import com.telvodor.erp3.databinding.ComponentSalesReturnShelveSelectGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ComponentSalesUpShelveDbBindingImpl;
import com.telvodor.erp3.databinding.ComponentSalesUpShelveSelectGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ComponentStockinShelveSelectGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.DialogAddGoodsBindingImpl;
import com.telvodor.erp3.databinding.DialogBottomSelectBatchBindingImpl;
import com.telvodor.erp3.databinding.DialogBoxListBindingImpl;
import com.telvodor.erp3.databinding.DialogCaseGoodsErrorBindingImpl;
import com.telvodor.erp3.databinding.DialogChangeNumBindingImpl;
import com.telvodor.erp3.databinding.DialogCheckGoodsSettingBindingImpl;
import com.telvodor.erp3.databinding.DialogCountdownBindingImpl;
import com.telvodor.erp3.databinding.DialogCreateOrderQueryBindingImpl;
import com.telvodor.erp3.databinding.DialogEditBindingImpl;
import com.telvodor.erp3.databinding.DialogGoodsInfoInputBindingImpl;
import com.telvodor.erp3.databinding.DialogGoodsStockPdBindingImpl;
import com.telvodor.erp3.databinding.DialogGroupListDbBindingImpl;
import com.telvodor.erp3.databinding.DialogHistoryPrintBindingImpl;
import com.telvodor.erp3.databinding.DialogInputGoodsNumAuxBindingImpl;
import com.telvodor.erp3.databinding.DialogInputGoodsNumBindingImpl;
import com.telvodor.erp3.databinding.DialogInputNewGoodsPositionBindingImpl;
import com.telvodor.erp3.databinding.DialogInputPositionBindingImpl;
import com.telvodor.erp3.databinding.DialogInventoryStockDbBindingImpl;
import com.telvodor.erp3.databinding.DialogListItemSelectBindingImpl;
import com.telvodor.erp3.databinding.DialogMessageBindingImpl;
import com.telvodor.erp3.databinding.DialogMoveGoodsErrorBindingImpl;
import com.telvodor.erp3.databinding.DialogMultipleGoodsChooseBindingImpl;
import com.telvodor.erp3.databinding.DialogMultipleGoodsSelectBindingImpl;
import com.telvodor.erp3.databinding.DialogNoticeOnlyConfirmBindingImpl;
import com.telvodor.erp3.databinding.DialogOrderConsignBindingImpl;
import com.telvodor.erp3.databinding.DialogPickJumpGoodsBindingImpl;
import com.telvodor.erp3.databinding.DialogPositionAssociateDbBindingImpl;
import com.telvodor.erp3.databinding.DialogPositionCheckDetailBindingImpl;
import com.telvodor.erp3.databinding.DialogPositionCheckNewBindingImpl;
import com.telvodor.erp3.databinding.DialogPurchaseOrderBindingImpl;
import com.telvodor.erp3.databinding.DialogRefundBatchListBindingImpl;
import com.telvodor.erp3.databinding.DialogSalesByOrderVmBindingImpl;
import com.telvodor.erp3.databinding.DialogScanSnOrInputNumBindingImpl;
import com.telvodor.erp3.databinding.DialogSearchScanListDbBindingImpl;
import com.telvodor.erp3.databinding.DialogSelectBatchNoBindingImpl;
import com.telvodor.erp3.databinding.DialogSelectBindingImpl;
import com.telvodor.erp3.databinding.DialogSelectErrorMessageBindingImpl;
import com.telvodor.erp3.databinding.DialogSelectZancunPositionBindingImpl;
import com.telvodor.erp3.databinding.DialogSellWaitingListBindingImpl;
import com.telvodor.erp3.databinding.DialogShelveInputBindingImpl;
import com.telvodor.erp3.databinding.DialogShelveSettingBindingImpl;
import com.telvodor.erp3.databinding.DialogShowListBindingImpl;
import com.telvodor.erp3.databinding.DialogSnCodeBindingImpl;
import com.telvodor.erp3.databinding.DialogSpecialPositionBindingImpl;
import com.telvodor.erp3.databinding.DialogStallWallSettingBindingImpl;
import com.telvodor.erp3.databinding.DialogStockInSettingBindingImpl;
import com.telvodor.erp3.databinding.DialogStockinShelveBindingImpl;
import com.telvodor.erp3.databinding.DialogSuitMessageBindingImpl;
import com.telvodor.erp3.databinding.FragmenNewPositionCheckDetailBindingImpl;
import com.telvodor.erp3.databinding.FragmentAddCaseBindingImpl;
import com.telvodor.erp3.databinding.FragmentAddCaseGoodsNewBindingImpl;
import com.telvodor.erp3.databinding.FragmentAllocationSelectWarehouseBindingImpl;
import com.telvodor.erp3.databinding.FragmentAllocationShelveGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentAllocationShelveListDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentArchiveListDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentArchiveListPickArchiveDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentArchiveScCodeListBindingImpl;
import com.telvodor.erp3.databinding.FragmentBarcodeMaintenancesDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentBarcodeTagDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentBarcodeTagPrintBindingImpl;
import com.telvodor.erp3.databinding.FragmentBarcodeTagPrintDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentBatchCheckVmDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentBatchConsignVmBindingImpl;
import com.telvodor.erp3.databinding.FragmentBatchEntryBindingImpl;
import com.telvodor.erp3.databinding.FragmentBatchSelectWarehouseBindingImpl;
import com.telvodor.erp3.databinding.FragmentBatchStockinChooseOrderBindingImpl;
import com.telvodor.erp3.databinding.FragmentBlueToothChooseBindingImpl;
import com.telvodor.erp3.databinding.FragmentBoxCheckAddGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentBoxCheckShowBoxBindingImpl;
import com.telvodor.erp3.databinding.FragmentBoxCheckShowGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentBoxInfoRefreshDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentBoxQueryBindingImpl;
import com.telvodor.erp3.databinding.FragmentBoxQuickMoveBindingImpl;
import com.telvodor.erp3.databinding.FragmentBoxShelveBindingImpl;
import com.telvodor.erp3.databinding.FragmentCaseGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentCaseGoodsMoreBindingImpl;
import com.telvodor.erp3.databinding.FragmentCaseManagerBindingImpl;
import com.telvodor.erp3.databinding.FragmentChangeBatchGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentChooseAllocationKindBindingImpl;
import com.telvodor.erp3.databinding.FragmentCollectionDownGoodsListDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentCollectionUpGoodsListDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentCombinationPackageBindingImpl;
import com.telvodor.erp3.databinding.FragmentConvertGoodsStatusBaseBindingImpl;
import com.telvodor.erp3.databinding.FragmentConvertGoodsStatusBindingImpl;
import com.telvodor.erp3.databinding.FragmentDelaySupplyGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentDetailAllocationGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentDetailAllocationListBindingImpl;
import com.telvodor.erp3.databinding.FragmentDispatchCaseAddGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentDispatchCaseSelectBindingImpl;
import com.telvodor.erp3.databinding.FragmentDispatchGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentDispatchShowDetailsBindingImpl;
import com.telvodor.erp3.databinding.FragmentEmptyBoxPrintBindingImpl;
import com.telvodor.erp3.databinding.FragmentEmptyPositionBindingImpl;
import com.telvodor.erp3.databinding.FragmentEmptyPrintDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentExchangeCaseBindingImpl;
import com.telvodor.erp3.databinding.FragmentFetchCaseBindingImpl;
import com.telvodor.erp3.databinding.FragmentGoodsInfoSelectBindingImpl;
import com.telvodor.erp3.databinding.FragmentGoodsPackBoxVmDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentGoodsPonitsBasketAddBindingImpl;
import com.telvodor.erp3.databinding.FragmentGoodsPonitsBasketBindingImpl;
import com.telvodor.erp3.databinding.FragmentGoodsQueryByBarcodeBindingImpl;
import com.telvodor.erp3.databinding.FragmentGoodsQueryByNoBindingImpl;
import com.telvodor.erp3.databinding.FragmentGoodsQueryByPositionBindingImpl;
import com.telvodor.erp3.databinding.FragmentJumpGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentKindSelectBindingImpl;
import com.telvodor.erp3.databinding.FragmentKindSelectVMBindingImpl;
import com.telvodor.erp3.databinding.FragmentLackGoodsListRouteBindingImpl;
import com.telvodor.erp3.databinding.FragmentLackGoodsReorganizationWaveBindingImpl;
import com.telvodor.erp3.databinding.FragmentLackGoodsReorganizationWaveSettingBindingImpl;
import com.telvodor.erp3.databinding.FragmentLackGoodsReorganizationWaveSettingOrderShowBindingImpl;
import com.telvodor.erp3.databinding.FragmentManualOptQuickAllocationBindingImpl;
import com.telvodor.erp3.databinding.FragmentMessageDialogBindingImpl;
import com.telvodor.erp3.databinding.FragmentMoveByBoxNoBindingImpl;
import com.telvodor.erp3.databinding.FragmentMoveByGoodsNoDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentMoveByPositionDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentMoveBySpecDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentMoveGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewGoodsPackBoxBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewOrderReprintBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewPackBoxPrintBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewPackBoxReprintBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewPositionCheckManageBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewPositionCheckSubmitBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewSelectPackBoxBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewSelectPrintTypeBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewSelectWarehouseBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewSelectZoneBindingImpl;
import com.telvodor.erp3.databinding.FragmentNormalCheckVmBindingImpl;
import com.telvodor.erp3.databinding.FragmentNotDebitBindingImpl;
import com.telvodor.erp3.databinding.FragmentOneCaseCheckVmDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentOrderQueryBindingImpl;
import com.telvodor.erp3.databinding.FragmentOrderShowSettingBindingImpl;
import com.telvodor.erp3.databinding.FragmentOtherMoreBatchStockInShelveBindingImpl;
import com.telvodor.erp3.databinding.FragmentOtherStockInGoodsAreaBindingImpl;
import com.telvodor.erp3.databinding.FragmentOtherStockInShelveBindingImpl;
import com.telvodor.erp3.databinding.FragmentOtherStockInWayBindingImpl;
import com.telvodor.erp3.databinding.FragmentPickCheckBindingImpl;
import com.telvodor.erp3.databinding.FragmentPlanShelveChooseBindingImpl;
import com.telvodor.erp3.databinding.FragmentPlanShelveChooseNewBindingImpl;
import com.telvodor.erp3.databinding.FragmentPlanShelveGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentPositionCapacityBindingImpl;
import com.telvodor.erp3.databinding.FragmentPositionCheckManage3BindingImpl;
import com.telvodor.erp3.databinding.FragmentPreSelectCustomerDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentPreSelectLogisticsDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentPreShelveRouteBindingImpl;
import com.telvodor.erp3.databinding.FragmentPreStockInGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentPreStockInOrderDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentProcessKindMenuBindingImpl;
import com.telvodor.erp3.databinding.FragmentPurchaseBatchShelveBindingImpl;
import com.telvodor.erp3.databinding.FragmentPurchaseMoreBatchStockInShelveBindingImpl;
import com.telvodor.erp3.databinding.FragmentPurchaseStockInShelveBindingImpl;
import com.telvodor.erp3.databinding.FragmentPurchaseStockinChooseProvideBindingImpl;
import com.telvodor.erp3.databinding.FragmentPurchaseStockinOnly2BindingImpl;
import com.telvodor.erp3.databinding.FragmentQuantityCheckGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickCheckVmBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickMatchConsignBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickMoveOptionsDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickPurchaseOnlyStockinBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickPurchaseShelveBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickPurchaseShowPrintOrderDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickPurchaseStockInOrderBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickPurchaseStockinOrderBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickStockInTypeBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickStockOutOneBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickStockinShelveBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickStockinShelveShowListBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickStockoutInputInfoBindingImpl;
import com.telvodor.erp3.databinding.FragmentRefreshBoxGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentRegisterPickerBindingImpl;
import com.telvodor.erp3.databinding.FragmentReplaceUpdateGoodsVolumeBindingImpl;
import com.telvodor.erp3.databinding.FragmentReturnOrderRegisterBindingImpl;
import com.telvodor.erp3.databinding.FragmentReturnOrderRegisterDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentSalesReturnShelveDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentSalesUpShelveListDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentSalesUpShelveMorePositionDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentScCodeQueryDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentScCodeSortDetailDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentScCodeStockOutBindingImpl;
import com.telvodor.erp3.databinding.FragmentScCodeStockinDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentScCodeStockoutListBindingImpl;
import com.telvodor.erp3.databinding.FragmentScCodeUpWallBindingImpl;
import com.telvodor.erp3.databinding.FragmentScFetchOrderBindingImpl;
import com.telvodor.erp3.databinding.FragmentScGoodsQueryBindingImpl;
import com.telvodor.erp3.databinding.FragmentScWallSelectBindingImpl;
import com.telvodor.erp3.databinding.FragmentSelectBoxCheckOrderBindingImpl;
import com.telvodor.erp3.databinding.FragmentSelectCollectionOrderDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentSelectUpCollectionOrderDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentShowPickDetailBindingImpl;
import com.telvodor.erp3.databinding.FragmentShowPickListBindingImpl;
import com.telvodor.erp3.databinding.FragmentShowPrintOrderDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentSingleCheckVmBindingImpl;
import com.telvodor.erp3.databinding.FragmentSmartReturnOrderBindingImpl;
import com.telvodor.erp3.databinding.FragmentSmartReturnOrderDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentSmartStockinShelveShowListBindingImpl;
import com.telvodor.erp3.databinding.FragmentStallPickScanDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentStallPickWallShowBindingImpl;
import com.telvodor.erp3.databinding.FragmentStayShelveGoodsListBindingImpl;
import com.telvodor.erp3.databinding.FragmentStepAllocationAddGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentStepAllocationOrderDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentStepShelveDownBindingImpl;
import com.telvodor.erp3.databinding.FragmentStepShelveUpBindingImpl;
import com.telvodor.erp3.databinding.FragmentStepShelveUpSelectDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentStepStockInOrder2BindingImpl;
import com.telvodor.erp3.databinding.FragmentStepStockinBindingImpl;
import com.telvodor.erp3.databinding.FragmentStepStockinOrderBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockDetailAlreadyInventoryBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockDetailInventoryBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockGoodsInventoryBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockInventorySelectBillBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockInventorySelectPdordersBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockPositionInventoryBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockQueryBaseBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockTagPrintGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockTagPrintSelectPosBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockTagPrintSelectPositionBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockinChooseOrderBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockinListBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockinOrderKindDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockinQuickConsignBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockinSelectOrderDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockoutChoooseOrderInfoBindingImpl;
import com.telvodor.erp3.databinding.FragmentTruckShelveDownZoneDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentTruckShelveUpZoneDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentTuningTallyDownShelvesBindingImpl;
import com.telvodor.erp3.databinding.FragmentTuningTallyListBindingImpl;
import com.telvodor.erp3.databinding.FragmentTuningTallyOrderListBindingImpl;
import com.telvodor.erp3.databinding.FragmentTuningTallyUpShelvesBindingImpl;
import com.telvodor.erp3.databinding.FragmentVmGoodsWeightBindingImpl;
import com.telvodor.erp3.databinding.FragmentVmSingleGoodsShelveBindingImpl;
import com.telvodor.erp3.databinding.ItemAddCaseGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemAllocationShelveGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemAllocationShelveShowPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemArchiveListDbBindingImpl;
import com.telvodor.erp3.databinding.ItemArchiveScCodeListBindingImpl;
import com.telvodor.erp3.databinding.ItemBarcodeTagDbBindingImpl;
import com.telvodor.erp3.databinding.ItemBarcodeTagPrintDbBindingImpl;
import com.telvodor.erp3.databinding.ItemBatchCheckVmDbBindingImpl;
import com.telvodor.erp3.databinding.ItemBatchHistoryLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemBlueToothNomalLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemBlueToothTitleLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemBottomSelectBatchLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemBoxCheckAddGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemBoxCheckShowBoxBindingImpl;
import com.telvodor.erp3.databinding.ItemBoxCheckShowGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemBoxInfoBindingImpl;
import com.telvodor.erp3.databinding.ItemBoxQueryByPositionBindingImpl;
import com.telvodor.erp3.databinding.ItemBoxQuickMoveBindingImpl;
import com.telvodor.erp3.databinding.ItemBoxShelveInfoBindingImpl;
import com.telvodor.erp3.databinding.ItemCaseErrorGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemCaseGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemCaseGoodsMoreBindingImpl;
import com.telvodor.erp3.databinding.ItemCaseManagerBindingImpl;
import com.telvodor.erp3.databinding.ItemChangeBatchGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemCheckCombinationImgBindingImpl;
import com.telvodor.erp3.databinding.ItemCheckGoodsBdBindingImpl;
import com.telvodor.erp3.databinding.ItemCollectionDownGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemCollectionUpGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemCombinationPackageDialogBindingImpl;
import com.telvodor.erp3.databinding.ItemConvertGoodsStatusLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemDelaySupplyGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemDetailAllocationGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemDetailAllocationListBindingImpl;
import com.telvodor.erp3.databinding.ItemDialogSelectBindingImpl;
import com.telvodor.erp3.databinding.ItemDispatchAllWallDbBindingImpl;
import com.telvodor.erp3.databinding.ItemDispatchAvailableDbBindingImpl;
import com.telvodor.erp3.databinding.ItemDispatchCaseDetailsBindingImpl;
import com.telvodor.erp3.databinding.ItemDispatchCaseGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemDispatchCaseSelectCaseBindingImpl;
import com.telvodor.erp3.databinding.ItemDispatchDynamicDbBindingImpl;
import com.telvodor.erp3.databinding.ItemEmptyPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemFirstOtherMoreBatchStockinShelveBindingImpl;
import com.telvodor.erp3.databinding.ItemFirstPurchaseMoreBatchStockinShelveBindingImpl;
import com.telvodor.erp3.databinding.ItemGoodsInfoNormalBindingImpl;
import com.telvodor.erp3.databinding.ItemGoodsInfoTitleBindingImpl;
import com.telvodor.erp3.databinding.ItemGoodsPointsBasketAddLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemGoodsPointsBasketLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemGoodsQueryByBarcodeBindingImpl;
import com.telvodor.erp3.databinding.ItemGoodsQueryByNoBindingImpl;
import com.telvodor.erp3.databinding.ItemGoodsQueryByPositionBindingImpl;
import com.telvodor.erp3.databinding.ItemGroupListSelectDialogBindingImpl;
import com.telvodor.erp3.databinding.ItemHistoryPrintGoodsInfoLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemInspectGoodsSnBindingImpl;
import com.telvodor.erp3.databinding.ItemJumpGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemKindSelectMenuBindingImpl;
import com.telvodor.erp3.databinding.ItemLackGoodsReorganizationWaveBindingImpl;
import com.telvodor.erp3.databinding.ItemLackOrderDbBindingImpl;
import com.telvodor.erp3.databinding.ItemManualOptQuickAllocationBindingImpl;
import com.telvodor.erp3.databinding.ItemMorderSonOrderInfoBindingImpl;
import com.telvodor.erp3.databinding.ItemMoveByBoxNoBindingImpl;
import com.telvodor.erp3.databinding.ItemMoveByGoodsNoDbBindingImpl;
import com.telvodor.erp3.databinding.ItemMoveByPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemMoveGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemMoveGoodsErrorBindingImpl;
import com.telvodor.erp3.databinding.ItemMultipleGoodsChooseDialogBindingImpl;
import com.telvodor.erp3.databinding.ItemMultipleGoodsSelectDialogBindingImpl;
import com.telvodor.erp3.databinding.ItemNewPositionCheckDetailBindingImpl;
import com.telvodor.erp3.databinding.ItemNewPositionCheckManageBindingImpl;
import com.telvodor.erp3.databinding.ItemNewPositionCheckSubmitBindingImpl;
import com.telvodor.erp3.databinding.ItemNewSelectPackBoxBindingImpl;
import com.telvodor.erp3.databinding.ItemNewSelectWarehouseBindingImpl;
import com.telvodor.erp3.databinding.ItemNewSelectZoneBindingImpl;
import com.telvodor.erp3.databinding.ItemOldEmptyPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemOneCaseCheckVmDbBindingImpl;
import com.telvodor.erp3.databinding.ItemOrderListDbBindingImpl;
import com.telvodor.erp3.databinding.ItemOrderListPreviewBindingImpl;
import com.telvodor.erp3.databinding.ItemOrderQueryLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemOrderShowSettingBindingImpl;
import com.telvodor.erp3.databinding.ItemOtherBatchStockinSheleveBindingImpl;
import com.telvodor.erp3.databinding.ItemOtherInGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemOtherMoreBatchShowPositionBindingImpl;
import com.telvodor.erp3.databinding.ItemOtherPurchaseStockinShelveBindingImpl;
import com.telvodor.erp3.databinding.ItemOtherShowPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemOtherStockinShelveDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPickArchiveListDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPickCheckBindingImpl;
import com.telvodor.erp3.databinding.ItemPickDetailBindingImpl;
import com.telvodor.erp3.databinding.ItemPickListShowBindingImpl;
import com.telvodor.erp3.databinding.ItemPlanShelveChooseBindingImpl;
import com.telvodor.erp3.databinding.ItemPlanShelveGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemPositionAssociateDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPositionCheckBoxListBindingImpl;
import com.telvodor.erp3.databinding.ItemPositionListDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPreLogisticsListDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPreStockInChooseCustomerDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPreStockInGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPurcahseStockinOrderBindingImpl;
import com.telvodor.erp3.databinding.ItemPurcahseStockinOrderDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPurchaseBatchShelveBindingImpl;
import com.telvodor.erp3.databinding.ItemPurchaseBatchStockinSheleveBindingImpl;
import com.telvodor.erp3.databinding.ItemPurchaseMoreBatchShowPositionBindingImpl;
import com.telvodor.erp3.databinding.ItemPurchaseReturnOrderBindingImpl;
import com.telvodor.erp3.databinding.ItemPurchaseShowPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPurchaseStockinOnlyBindingImpl;
import com.telvodor.erp3.databinding.ItemQuantityCheckDbBindingImpl;
import com.telvodor.erp3.databinding.ItemQuickCkeckBdBindingImpl;
import com.telvodor.erp3.databinding.ItemQuickMatchConsignBindingImpl;
import com.telvodor.erp3.databinding.ItemQuickMoveBySpecDbBindingImpl;
import com.telvodor.erp3.databinding.ItemQuickPurchaseOnlyStockInBindingImpl;
import com.telvodor.erp3.databinding.ItemQuickPurchaseShowPrintOrderDbBindingImpl;
import com.telvodor.erp3.databinding.ItemQuickStockInScCodeBindingImpl;
import com.telvodor.erp3.databinding.ItemQuickStockOutOneBindingImpl;
import com.telvodor.erp3.databinding.ItemQuickStockinShelveBindingImpl;
import com.telvodor.erp3.databinding.ItemQuickStockinShelveListBindingImpl;
import com.telvodor.erp3.databinding.ItemRefundBatchDetailBindingImpl;
import com.telvodor.erp3.databinding.ItemReturnGoodsPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSalesReturnShelveGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSalesShelveUpRecommendPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSalesUpShelveListDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSalesUpShelveMorePositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSalesWaitingGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemSalesWaitingOrderBindingImpl;
import com.telvodor.erp3.databinding.ItemScCodeNoListBindingImpl;
import com.telvodor.erp3.databinding.ItemScCodeOrderDetailsListBindingImpl;
import com.telvodor.erp3.databinding.ItemScCodeStockOutBindingImpl;
import com.telvodor.erp3.databinding.ItemScCodeStockoutShowListBindingImpl;
import com.telvodor.erp3.databinding.ItemScGoodsDetailBindingImpl;
import com.telvodor.erp3.databinding.ItemSearchScanDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSecondOtherStockinShelveBindingImpl;
import com.telvodor.erp3.databinding.ItemSelectAllocationShelveGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSelectCollectDownGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSelectCollectUpGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSelectErrorMessageBindingImpl;
import com.telvodor.erp3.databinding.ItemSelectSalesReturnShelveGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSelectSalesUpShelveGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSelectStockinShelveDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSelectZancunPositionBindingImpl;
import com.telvodor.erp3.databinding.ItemShowOtherBatchStockinSheleveBindingImpl;
import com.telvodor.erp3.databinding.ItemShowPrintOrderDbBindingImpl;
import com.telvodor.erp3.databinding.ItemShowPurchaseBatchStockinSheleveBindingImpl;
import com.telvodor.erp3.databinding.ItemSingleShelvePositionBdBindingImpl;
import com.telvodor.erp3.databinding.ItemSmartPurchaseShelvePositionBindingImpl;
import com.telvodor.erp3.databinding.ItemSmartReturnOrderGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemSmartStockinShelveShowListBindingImpl;
import com.telvodor.erp3.databinding.ItemSnCodeBindingImpl;
import com.telvodor.erp3.databinding.ItemSnNoDbBindingImpl;
import com.telvodor.erp3.databinding.ItemStallGoodsDetailDbBindingImpl;
import com.telvodor.erp3.databinding.ItemStallOrderListBindingImpl;
import com.telvodor.erp3.databinding.ItemStallPickWallBindingImpl;
import com.telvodor.erp3.databinding.ItemStayShelvesGoodsListLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemStepAllocationGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemStepShelveDownDbBindingImpl;
import com.telvodor.erp3.databinding.ItemStepShelveUpDbBindingImpl;
import com.telvodor.erp3.databinding.ItemStepShelveUpSelectDbBindingImpl;
import com.telvodor.erp3.databinding.ItemStepStockinLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemStockDetailAlreadyInventoryBindingImpl;
import com.telvodor.erp3.databinding.ItemStockDetailInventroyBindingImpl;
import com.telvodor.erp3.databinding.ItemStockGoodsInventoryBindingImpl;
import com.telvodor.erp3.databinding.ItemStockInListLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemStockInSelectMenuBindingImpl;
import com.telvodor.erp3.databinding.ItemStockInventorySelectBillBindingImpl;
import com.telvodor.erp3.databinding.ItemStockPositionInventoryBindingImpl;
import com.telvodor.erp3.databinding.ItemStockinQuickConsignBindingImpl;
import com.telvodor.erp3.databinding.ItemStockinShelveDbBindingImpl;
import com.telvodor.erp3.databinding.ItemStockoutJitOrderBindingImpl;
import com.telvodor.erp3.databinding.ItemStringListBindingImpl;
import com.telvodor.erp3.databinding.ItemStringListLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemSuitMessageGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemTruckShelveDownZoneDbBindingImpl;
import com.telvodor.erp3.databinding.ItemTruckShelveUpZoneDbBindingImpl;
import com.telvodor.erp3.databinding.ItemTuningTallyDownShelvesBindingImpl;
import com.telvodor.erp3.databinding.ItemTuningTallyListLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemTuningTallyOrderListLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemTuningTallyUpShelvesBindingImpl;
import com.telvodor.erp3.databinding.ItemViewDownListBindingImpl;
import com.telvodor.erp3.databinding.ItemWarehouseLayoutBindingImpl;
import com.telvodor.erp3.databinding.KindFragmentBindingImpl;
import com.telvodor.erp3.databinding.LayoutListContentBindingImpl;
import com.telvodor.erp3.databinding.PageExchangeCaseBindingImpl;
import com.telvodor.erp3.databinding.PageStockQueryBaseBindingImpl;
import com.telvodor.erp3.databinding.PopShowViewDownListBindingImpl;
import com.telvodor.erp3.databinding.PopShowViewUpListBindingImpl;
import com.telvodor.erp3.databinding.PreStockInOrderBindingImpl;
import com.telvodor.erp3.databinding.TuningTallyOrderListPageBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Static table that maps layout resource ids to their binding indexes.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Key is a layout resource id and value is this mapper's own index for that layout, from 1 to
   * 441. SparseIntArray.get answers 0 for a key it doesn't hold, so 0 can never be an index:
   * getDataBinder treats 0 as "not one of these layouts" and returns null without touching the
   * view. The 417 passed to the constructor is only the starting capacity, because put grows the
   * backing arrays as entries arrive.
   */
  private static final SparseIntArray layoutIdToIndex =
      new SparseIntArray(417);

  /**
   * The JVM runs this block once, under its class initialisation lock, before any static method or
   * instance of this class can read the table, so concurrent getDataBinder calls all see it
   * complete; the shown code never writes to it afterwards. Each put pairs one layout id with one
   * index, and that index must also be a case label in the creator method for its block of 50.
   * Calling put again with an existing key replaces the old index.
   */
  static
  {
    // Entries 1 to 417 use integer literals as keys and rise by index in the same order as the
    // layout names in the creator switches, which run alphabetically from activity_camera_scan_db
    // at 1 to pop_show_view_up_list at 417. These keys aren't tied to R.layout fields, so the
    // lookup succeeds only when the id a caller passes equals the literal exactly; any other value
    // gets 0 and no binding.
    layoutIdToIndex.put(2131492895, 1);
    layoutIdToIndex.put(2131492898, 2);
    layoutIdToIndex.put(2131492900, 3);
    layoutIdToIndex.put(2131492903, 4);
    layoutIdToIndex.put(2131492907, 5);
    layoutIdToIndex.put(2131492914, 6);
    layoutIdToIndex.put(2131492931, 7);
    layoutIdToIndex.put(2131492934, 8);
    layoutIdToIndex.put(2131492937, 9);
    layoutIdToIndex.put(2131492949, 10);
    layoutIdToIndex.put(2131492950, 11);
    layoutIdToIndex.put(2131492951, 12);
    layoutIdToIndex.put(2131492952, 13);
    layoutIdToIndex.put(2131492955, 14);
    layoutIdToIndex.put(2131492956, 15);
    layoutIdToIndex.put(2131492957, 16);
    layoutIdToIndex.put(2131492958, 17);
    layoutIdToIndex.put(2131492959, 18);
    layoutIdToIndex.put(2131492960, 19);
    layoutIdToIndex.put(2131492961, 20);
    layoutIdToIndex.put(2131492962, 21);
    layoutIdToIndex.put(2131492963, 22);
    layoutIdToIndex.put(2131492964, 23);
    layoutIdToIndex.put(2131492965, 24);
    layoutIdToIndex.put(2131492966, 25);
    layoutIdToIndex.put(2131492967, 26);
    layoutIdToIndex.put(2131492968, 27);
    layoutIdToIndex.put(2131492969, 28);
    layoutIdToIndex.put(2131492986, 29);
    layoutIdToIndex.put(2131492989, 30);
    layoutIdToIndex.put(2131492990, 31);
    layoutIdToIndex.put(2131492992, 32);
    layoutIdToIndex.put(2131492993, 33);
    layoutIdToIndex.put(2131492995, 34);
    layoutIdToIndex.put(2131492997, 35);
    layoutIdToIndex.put(2131492998, 36);
    layoutIdToIndex.put(2131493000, 37);
    layoutIdToIndex.put(2131493006, 38);
    layoutIdToIndex.put(2131493008, 39);
    layoutIdToIndex.put(2131493009, 40);
    layoutIdToIndex.put(2131493010, 41);
    layoutIdToIndex.put(2131493014, 42);
    layoutIdToIndex.put(2131493015, 43);
    layoutIdToIndex.put(2131493016, 44);
    layoutIdToIndex.put(2131493017, 45);
    layoutIdToIndex.put(2131493019, 46);
    layoutIdToIndex.put(2131493020, 47);
    layoutIdToIndex.put(2131493021, 48);
    layoutIdToIndex.put(2131493023, 49);
    layoutIdToIndex.put(2131493024, 50);
    // Index 51 starts the second block: (51 - 1) / 50 = 1, so getDataBinder passes it to
    // createLayoutBinding2, while index 50 on the line above gives 49 / 50 = 0 and stays with
    // createLayoutBinding. Integer division rounds toward zero, which is why 1 is subtracted
    // first: without it, 50 would land in block 1, where no case 50 exists, and the lookup would
    // quietly return null.
    layoutIdToIndex.put(2131493025, 51);
    layoutIdToIndex.put(2131493028, 52);
    layoutIdToIndex.put(2131493030, 53);
    layoutIdToIndex.put(2131493031, 54);
    layoutIdToIndex.put(2131493034, 55);
    layoutIdToIndex.put(2131493035, 56);
    layoutIdToIndex.put(2131493036, 57);
    layoutIdToIndex.put(2131493041, 58);
    layoutIdToIndex.put(2131493042, 59);
    layoutIdToIndex.put(2131493046, 60);
    layoutIdToIndex.put(2131493048, 61);
    layoutIdToIndex.put(2131493050, 62);
    layoutIdToIndex.put(2131493052, 63);
    layoutIdToIndex.put(2131493053, 64);
    layoutIdToIndex.put(2131493054, 65);
    layoutIdToIndex.put(2131493055, 66);
    layoutIdToIndex.put(2131493056, 67);
    layoutIdToIndex.put(2131493058, 68);
    layoutIdToIndex.put(2131493059, 69);
    layoutIdToIndex.put(2131493060, 70);
    layoutIdToIndex.put(2131493065, 71);
    layoutIdToIndex.put(2131493066, 72);
    layoutIdToIndex.put(2131493067, 73);
    layoutIdToIndex.put(2131493071, 74);
    layoutIdToIndex.put(2131493074, 75);
    layoutIdToIndex.put(2131493075, 76);
    layoutIdToIndex.put(2131493078, 77);
    layoutIdToIndex.put(2131493079, 78);
    layoutIdToIndex.put(2131493082, 79);
    layoutIdToIndex.put(2131493083, 80);
    layoutIdToIndex.put(2131493084, 81);
    layoutIdToIndex.put(2131493085, 82);
    layoutIdToIndex.put(2131493086, 83);
    layoutIdToIndex.put(2131493087, 84);
    layoutIdToIndex.put(2131493088, 85);
    layoutIdToIndex.put(2131493089, 86);
    layoutIdToIndex.put(2131493090, 87);
    layoutIdToIndex.put(2131493092, 88);
    layoutIdToIndex.put(2131493093, 89);
    layoutIdToIndex.put(2131493094, 90);
    layoutIdToIndex.put(2131493095, 91);
    layoutIdToIndex.put(2131493099, 92);
    layoutIdToIndex.put(2131493100, 93);
    layoutIdToIndex.put(2131493101, 94);
    layoutIdToIndex.put(2131493102, 95);
    layoutIdToIndex.put(2131493103, 96);
    layoutIdToIndex.put(2131493104, 97);
    layoutIdToIndex.put(2131493105, 98);
    layoutIdToIndex.put(2131493106, 99);
    layoutIdToIndex.put(2131493110, 100);
    // Index 101 begins the third block: (101 - 1) / 50 = 2 sends it to createBindingForLayoutId,
    // whose cases run from 101 to 150, while index 100 on the line above gives 99 / 50 = 1 and
    // belongs to createLayoutBinding2. Renumbering an entry across such a boundary means moving
    // its case to the neighbouring method, or that method's switch finds no label and null comes
    // back.
    layoutIdToIndex.put(2131493112, 101);
    layoutIdToIndex.put(2131493113, 102);
    layoutIdToIndex.put(2131493114, 103);
    layoutIdToIndex.put(2131493116, 104);
    layoutIdToIndex.put(2131493118, 105);
    layoutIdToIndex.put(2131493119, 106);
    layoutIdToIndex.put(2131493120, 107);
    layoutIdToIndex.put(2131493121, 108);
    layoutIdToIndex.put(2131493122, 109);
    layoutIdToIndex.put(2131493124, 110);
    layoutIdToIndex.put(2131493125, 111);
    layoutIdToIndex.put(2131493126, 112);
    layoutIdToIndex.put(2131493127, 113);
    layoutIdToIndex.put(2131493128, 114);
    layoutIdToIndex.put(2131493129, 115);
    layoutIdToIndex.put(2131493130, 116);
    layoutIdToIndex.put(2131493133, 117);
    layoutIdToIndex.put(2131493134, 118);
    layoutIdToIndex.put(2131493135, 119);
    layoutIdToIndex.put(2131493136, 120);
    layoutIdToIndex.put(2131493143, 121);
    layoutIdToIndex.put(2131493144, 122);
    layoutIdToIndex.put(2131493145, 123);
    layoutIdToIndex.put(2131493146, 124);
    layoutIdToIndex.put(2131493148, 125);
    layoutIdToIndex.put(2131493149, 126);
    layoutIdToIndex.put(2131493150, 127);
    layoutIdToIndex.put(2131493153, 128);
    layoutIdToIndex.put(2131493154, 129);
    layoutIdToIndex.put(2131493155, 130);
    layoutIdToIndex.put(2131493156, 131);
    layoutIdToIndex.put(2131493157, 132);
    layoutIdToIndex.put(2131493158, 133);
    layoutIdToIndex.put(2131493163, 134);
    layoutIdToIndex.put(2131493165, 135);
    layoutIdToIndex.put(2131493166, 136);
    layoutIdToIndex.put(2131493167, 137);
    layoutIdToIndex.put(2131493168, 138);
    layoutIdToIndex.put(2131493169, 139);
    layoutIdToIndex.put(2131493170, 140);
    layoutIdToIndex.put(2131493171, 141);
    layoutIdToIndex.put(2131493172, 142);
    layoutIdToIndex.put(2131493173, 143);
    layoutIdToIndex.put(2131493175, 144);
    layoutIdToIndex.put(2131493176, 145);
    layoutIdToIndex.put(2131493177, 146);
    layoutIdToIndex.put(2131493178, 147);
    layoutIdToIndex.put(2131493179, 148);
    layoutIdToIndex.put(2131493180, 149);
    layoutIdToIndex.put(2131493181, 150);
    // Index 151 is the first of block 3 ((151 - 1) / 50 = 3), which getDataBinder hands to
    // createDataBinding. That method labels its cases with the LAYOUT_ constants rather than
    // literals, and LAYOUT_FRAGMENTONECASECHECKVMDB holds 151, so renumbering this entry means
    // editing the constant as well. The table alone decides the index; the constant only has to
    // agree with it.
    layoutIdToIndex.put(2131493182, 151);
    layoutIdToIndex.put(2131493184, 152);
    layoutIdToIndex.put(2131493185, 153);
    layoutIdToIndex.put(2131493186, 154);
    layoutIdToIndex.put(2131493187, 155);
    layoutIdToIndex.put(2131493188, 156);
    layoutIdToIndex.put(2131493189, 157);
    layoutIdToIndex.put(2131493193, 158);
    layoutIdToIndex.put(2131493195, 159);
    layoutIdToIndex.put(2131493196, 160);
    layoutIdToIndex.put(2131493198, 161);
    layoutIdToIndex.put(2131493200, 162);
    layoutIdToIndex.put(2131493201, 163);
    layoutIdToIndex.put(2131493202, 164);
    layoutIdToIndex.put(2131493204, 165);
    layoutIdToIndex.put(2131493205, 166);
    layoutIdToIndex.put(2131493210, 167);
    layoutIdToIndex.put(2131493211, 168);
    layoutIdToIndex.put(2131493212, 169);
    layoutIdToIndex.put(2131493213, 170);
    layoutIdToIndex.put(2131493214, 171);
    layoutIdToIndex.put(2131493215, 172);
    layoutIdToIndex.put(2131493216, 173);
    layoutIdToIndex.put(2131493217, 174);
    layoutIdToIndex.put(2131493219, 175);
    layoutIdToIndex.put(2131493220, 176);
    layoutIdToIndex.put(2131493221, 177);
    layoutIdToIndex.put(2131493222, 178);
    layoutIdToIndex.put(2131493224, 179);
    layoutIdToIndex.put(2131493225, 180);
    layoutIdToIndex.put(2131493226, 181);
    layoutIdToIndex.put(2131493227, 182);
    layoutIdToIndex.put(2131493228, 183);
    layoutIdToIndex.put(2131493229, 184);
    layoutIdToIndex.put(2131493232, 185);
    layoutIdToIndex.put(2131493234, 186);
    layoutIdToIndex.put(2131493237, 187);
    layoutIdToIndex.put(2131493251, 188);
    layoutIdToIndex.put(2131493253, 189);
    layoutIdToIndex.put(2131493254, 190);
    layoutIdToIndex.put(2131493256, 191);
    layoutIdToIndex.put(2131493257, 192);
    layoutIdToIndex.put(2131493258, 193);
    layoutIdToIndex.put(2131493259, 194);
    layoutIdToIndex.put(2131493260, 195);
    layoutIdToIndex.put(2131493261, 196);
    layoutIdToIndex.put(2131493262, 197);
    layoutIdToIndex.put(2131493263, 198);
    layoutIdToIndex.put(2131493264, 199);
    layoutIdToIndex.put(2131493265, 200);
    // Index 201 starts block 4, since 200 / 50 = 4, and goes to createBindingForLayout, which
    // covers 201 to 250. The entry just above, 200, still divides to 3 (199 / 50) and is matched
    // in createDataBinding by LAYOUT_FRAGMENTSELECTBOXCHECKORDER, the last of the named constants.
    layoutIdToIndex.put(2131493266, 201);
    layoutIdToIndex.put(2131493267, 202);
    layoutIdToIndex.put(2131493269, 203);
    layoutIdToIndex.put(2131493270, 204);
    layoutIdToIndex.put(2131493271, 205);
    layoutIdToIndex.put(2131493272, 206);
    layoutIdToIndex.put(2131493274, 207);
    layoutIdToIndex.put(2131493275, 208);
    layoutIdToIndex.put(2131493280, 209);
    layoutIdToIndex.put(2131493281, 210);
    layoutIdToIndex.put(2131493282, 211);
    layoutIdToIndex.put(2131493283, 212);
    layoutIdToIndex.put(2131493284, 213);
    layoutIdToIndex.put(2131493286, 214);
    layoutIdToIndex.put(2131493287, 215);
    layoutIdToIndex.put(2131493288, 216);
    layoutIdToIndex.put(2131493289, 217);
    layoutIdToIndex.put(2131493290, 218);
    layoutIdToIndex.put(2131493293, 219);
    layoutIdToIndex.put(2131493294, 220);
    layoutIdToIndex.put(2131493295, 221);
    layoutIdToIndex.put(2131493297, 222);
    layoutIdToIndex.put(2131493298, 223);
    layoutIdToIndex.put(2131493299, 224);
    layoutIdToIndex.put(2131493300, 225);
    layoutIdToIndex.put(2131493301, 226);
    layoutIdToIndex.put(2131493302, 227);
    layoutIdToIndex.put(2131493304, 228);
    layoutIdToIndex.put(2131493305, 229);
    layoutIdToIndex.put(2131493306, 230);
    layoutIdToIndex.put(2131493312, 231);
    layoutIdToIndex.put(2131493316, 232);
    layoutIdToIndex.put(2131493317, 233);
    layoutIdToIndex.put(2131493318, 234);
    layoutIdToIndex.put(2131493319, 235);
    layoutIdToIndex.put(2131493320, 236);
    layoutIdToIndex.put(2131493321, 237);
    layoutIdToIndex.put(2131493323, 238);
    layoutIdToIndex.put(2131493324, 239);
    layoutIdToIndex.put(2131493334, 240);
    layoutIdToIndex.put(2131493335, 241);
    layoutIdToIndex.put(2131493336, 242);
    layoutIdToIndex.put(2131493337, 243);
    layoutIdToIndex.put(2131493338, 244);
    layoutIdToIndex.put(2131493340, 245);
    layoutIdToIndex.put(2131493341, 246);
    layoutIdToIndex.put(2131493342, 247);
    layoutIdToIndex.put(2131493343, 248);
    layoutIdToIndex.put(2131493347, 249);
    layoutIdToIndex.put(2131493348, 250);
    // Index 251 opens block 5: 250 / 50 = 5 routes it to createLayoutBinding3, which covers 251 to
    // 300. Block numbers and method names don't line up, because getDataBinder's outer switch, not
    // the method name, fixes which method serves each block; block 4 is createBindingForLayout and
    // block 5 is createLayoutBinding3.
    layoutIdToIndex.put(2131493349, 251);
    layoutIdToIndex.put(2131493350, 252);
    layoutIdToIndex.put(2131493351, 253);
    layoutIdToIndex.put(2131493352, 254);
    layoutIdToIndex.put(2131493353, 255);
    layoutIdToIndex.put(2131493354, 256);
    layoutIdToIndex.put(2131493355, 257);
    layoutIdToIndex.put(2131493356, 258);
    layoutIdToIndex.put(2131493359, 259);
    layoutIdToIndex.put(2131493360, 260);
    layoutIdToIndex.put(2131493361, 261);
    layoutIdToIndex.put(2131493362, 262);
    layoutIdToIndex.put(2131493363, 263);
    layoutIdToIndex.put(2131493364, 264);
    layoutIdToIndex.put(2131493366, 265);
    layoutIdToIndex.put(2131493371, 266);
    layoutIdToIndex.put(2131493372, 267);
    layoutIdToIndex.put(2131493373, 268);
    layoutIdToIndex.put(2131493375, 269);
    layoutIdToIndex.put(2131493377, 270);
    layoutIdToIndex.put(2131493378, 271);
    layoutIdToIndex.put(2131493379, 272);
    layoutIdToIndex.put(2131493380, 273);
    layoutIdToIndex.put(2131493382, 274);
    layoutIdToIndex.put(2131493383, 275);
    layoutIdToIndex.put(2131493384, 276);
    layoutIdToIndex.put(2131493385, 277);
    layoutIdToIndex.put(2131493386, 278);
    layoutIdToIndex.put(2131493387, 279);
    layoutIdToIndex.put(2131493394, 280);
    layoutIdToIndex.put(2131493395, 281);
    layoutIdToIndex.put(2131493396, 282);
    layoutIdToIndex.put(2131493400, 283);
    layoutIdToIndex.put(2131493401, 284);
    layoutIdToIndex.put(2131493402, 285);
    layoutIdToIndex.put(2131493403, 286);
    layoutIdToIndex.put(2131493405, 287);
    layoutIdToIndex.put(2131493406, 288);
    layoutIdToIndex.put(2131493407, 289);
    layoutIdToIndex.put(2131493409, 290);
    layoutIdToIndex.put(2131493410, 291);
    layoutIdToIndex.put(2131493411, 292);
    layoutIdToIndex.put(2131493413, 293);
    layoutIdToIndex.put(2131493414, 294);
    layoutIdToIndex.put(2131493415, 295);
    layoutIdToIndex.put(2131493416, 296);
    layoutIdToIndex.put(2131493425, 297);
    layoutIdToIndex.put(2131493427, 298);
    layoutIdToIndex.put(2131493429, 299);
    layoutIdToIndex.put(2131493430, 300);
    // Index 301 starts block 6 (300 / 50 = 6), served by createLayoutBinding4 for cases 301 to
    // 350, while index 300 above gives 299 / 50 = 5 and is the last case of createLayoutBinding3.
    // Both methods receive the same kind of argument: an index from this table, never the resource
    // id that is the key here.
    layoutIdToIndex.put(2131493431, 301);
    layoutIdToIndex.put(2131493432, 302);
    layoutIdToIndex.put(2131493433, 303);
    layoutIdToIndex.put(2131493434, 304);
    layoutIdToIndex.put(2131493435, 305);
    layoutIdToIndex.put(2131493437, 306);
    layoutIdToIndex.put(2131493438, 307);
    layoutIdToIndex.put(2131493439, 308);
    layoutIdToIndex.put(2131493440, 309);
    layoutIdToIndex.put(2131493441, 310);
    layoutIdToIndex.put(2131493442, 311);
    layoutIdToIndex.put(2131493444, 312);
    layoutIdToIndex.put(2131493446, 313);
    layoutIdToIndex.put(2131493447, 314);
    layoutIdToIndex.put(2131493448, 315);
    layoutIdToIndex.put(2131493449, 316);
    layoutIdToIndex.put(2131493450, 317);
    layoutIdToIndex.put(2131493451, 318);
    layoutIdToIndex.put(2131493452, 319);
    layoutIdToIndex.put(2131493453, 320);
    layoutIdToIndex.put(2131493454, 321);
    layoutIdToIndex.put(2131493455, 322);
    layoutIdToIndex.put(2131493456, 323);
    layoutIdToIndex.put(2131493462, 324);
    layoutIdToIndex.put(2131493464, 325);
    layoutIdToIndex.put(2131493465, 326);
    layoutIdToIndex.put(2131493469, 327);
    layoutIdToIndex.put(2131493473, 328);
    layoutIdToIndex.put(2131493474, 329);
    layoutIdToIndex.put(2131493475, 330);
    layoutIdToIndex.put(2131493477, 331);
    layoutIdToIndex.put(2131493479, 332);
    layoutIdToIndex.put(2131493480, 333);
    layoutIdToIndex.put(2131493482, 334);
    layoutIdToIndex.put(2131493484, 335);
    layoutIdToIndex.put(2131493490, 336);
    layoutIdToIndex.put(2131493491, 337);
    layoutIdToIndex.put(2131493492, 338);
    layoutIdToIndex.put(2131493493, 339);
    layoutIdToIndex.put(2131493494, 340);
    layoutIdToIndex.put(2131493495, 341);
    layoutIdToIndex.put(2131493496, 342);
    layoutIdToIndex.put(2131493497, 343);
    layoutIdToIndex.put(2131493499, 344);
    layoutIdToIndex.put(2131493501, 345);
    layoutIdToIndex.put(2131493502, 346);
    layoutIdToIndex.put(2131493504, 347);
    layoutIdToIndex.put(2131493505, 348);
    layoutIdToIndex.put(2131493506, 349);
    layoutIdToIndex.put(2131493508, 350);
    // Index 351 starts block 7 (350 / 50 = 7), served by createLayoutBinding5 for 351 to 400.
    // Index 350 on the line above divides to 6 because 349 / 50 rounds down. That is why the
    // routing subtracts 1 first: block b is then exactly the 50 indexes from 50 × b + 1 to 50 × b
    // + 50.
    layoutIdToIndex.put(2131493509, 351);
    layoutIdToIndex.put(2131493510, 352);
    layoutIdToIndex.put(2131493511, 353);
    layoutIdToIndex.put(2131493513, 354);
    layoutIdToIndex.put(2131493515, 355);
    layoutIdToIndex.put(2131493519, 356);
    layoutIdToIndex.put(2131493520, 357);
    layoutIdToIndex.put(2131493521, 358);
    layoutIdToIndex.put(2131493522, 359);
    layoutIdToIndex.put(2131493523, 360);
    layoutIdToIndex.put(2131493524, 361);
    layoutIdToIndex.put(2131493525, 362);
    layoutIdToIndex.put(2131493526, 363);
    layoutIdToIndex.put(2131493527, 364);
    layoutIdToIndex.put(2131493528, 365);
    layoutIdToIndex.put(2131493529, 366);
    layoutIdToIndex.put(2131493530, 367);
    layoutIdToIndex.put(2131493531, 368);
    layoutIdToIndex.put(2131493532, 369);
    layoutIdToIndex.put(2131493533, 370);
    layoutIdToIndex.put(2131493534, 371);
    layoutIdToIndex.put(2131493536, 372);
    layoutIdToIndex.put(2131493537, 373);
    layoutIdToIndex.put(2131493538, 374);
    layoutIdToIndex.put(2131493539, 375);
    layoutIdToIndex.put(2131493540, 376);
    layoutIdToIndex.put(2131493542, 377);
    layoutIdToIndex.put(2131493544, 378);
    layoutIdToIndex.put(2131493545, 379);
    layoutIdToIndex.put(2131493548, 380);
    layoutIdToIndex.put(2131493549, 381);
    layoutIdToIndex.put(2131493550, 382);
    layoutIdToIndex.put(2131493551, 383);
    layoutIdToIndex.put(2131493552, 384);
    layoutIdToIndex.put(2131493554, 385);
    layoutIdToIndex.put(2131493557, 386);
    layoutIdToIndex.put(2131493558, 387);
    layoutIdToIndex.put(2131493560, 388);
    layoutIdToIndex.put(2131493561, 389);
    layoutIdToIndex.put(2131493562, 390);
    layoutIdToIndex.put(2131493563, 391);
    layoutIdToIndex.put(2131493565, 392);
    layoutIdToIndex.put(2131493566, 393);
    layoutIdToIndex.put(2131493567, 394);
    layoutIdToIndex.put(2131493568, 395);
    layoutIdToIndex.put(2131493569, 396);
    layoutIdToIndex.put(2131493570, 397);
    layoutIdToIndex.put(2131493571, 398);
    layoutIdToIndex.put(2131493572, 399);
    layoutIdToIndex.put(2131493573, 400);
    // Index 401 starts block 8 (400 / 50 = 8), the last block that the outer switch in
    // getDataBinder handles, served by createItemBindingGroup8. That method holds cases 401 to
    // 441, so this final block is the only one not full; indexes 442 to 450 would still divide to
    // 8 and would need only new cases there.
    layoutIdToIndex.put(2131493576, 401);
    layoutIdToIndex.put(2131493580, 402);
    layoutIdToIndex.put(2131493581, 403);
    layoutIdToIndex.put(2131493584, 404);
    layoutIdToIndex.put(2131493587, 405);
    layoutIdToIndex.put(2131493588, 406);
    layoutIdToIndex.put(2131493590, 407);
    layoutIdToIndex.put(2131493592, 408);
    layoutIdToIndex.put(2131493593, 409);
    layoutIdToIndex.put(2131493594, 410);
    layoutIdToIndex.put(2131493595, 411);
    layoutIdToIndex.put(2131493596, 412);
    layoutIdToIndex.put(2131493597, 413);
    layoutIdToIndex.put(2131493598, 414);
    layoutIdToIndex.put(2131493599, 415);
    layoutIdToIndex.put(2131493670, 416);
    // Index 417 is the last literal key and the last name in alphabetical order,
    // pop_show_view_up_list; the entries after it are keyed by R.layout fields instead. (417 - 1)
    // / 50 = 8, so this layout is served by createItemBindingGroup8 together with all the later
    // entries.
    layoutIdToIndex.put(2131493671, 417);
    // From here on the keys are R.layout fields, and the indexes continue from 418 without a gap
    // but no longer in alphabetical order of name. fragment_kind_select_v_m gets 418 here, while
    // fragment_kind_select already holds 129 further up. The two keys must be distinct ids, since
    // put with a repeated key would replace the earlier index and one of the layouts would lose
    // its binding.
    layoutIdToIndex.put(R.layout.fragment_kind_select_v_m, 418);
    // Worked example: getDataBinder(component, view, R.layout.pre_stock_in_order) reads 419 here,
    // computes (419 - 1) / 50 = 8, and calls createItemBindingGroup8. Its case 419 accepts only
    // the tag "layout/pre_stock_in_order_0" and builds PreStockInOrderBindingImpl. The separate
    // fragment_pre_stock_in_order_db sits at 166 in block 3, so each of the two layouts needs its
    // own tag.
    layoutIdToIndex.put(R.layout.pre_stock_in_order, 419);
    // fragment_return_order_register gets 420, while fragment_return_order_register_db holds 187
    // elsewhere in the table. They are separate layouts with separate ids and tags, and the tag
    // check is exact String equality. A view tagged "layout/fragment_return_order_register_db_0"
    // that is passed with this layout's id is therefore rejected by case 420 with
    // IllegalArgumentException.
    layoutIdToIndex.put(R.layout.fragment_return_order_register, 420);
    layoutIdToIndex.put(R.layout.fragment_smart_return_order, 421);
    // page_stock_query_base takes 422 and is a different layout from fragment_stock_query_base at
    // 224; they resolve through different creator methods (blocks 8 and 4) to different binding
    // classes. A new entry here must keep the indexes consecutive: the creator methods match exact
    // case values, and no key ever maps to a skipped number.
    layoutIdToIndex.put(R.layout.page_stock_query_base, 422);
    layoutIdToIndex.put(R.layout.fragment_stockin_choose_order, 423);
    layoutIdToIndex.put(R.layout.fragment_purchase_stockin_choose_provide, 424);
    // fragment_stock_tag_print_select_pos gets 425, separate from
    // fragment_stock_tag_print_select_position at 226, and one name is a prefix of the other.
    // Exact tag matching keeps them apart: the tag "layout/fragment_stock_tag_print_select_pos_0"
    // satisfies only case 425, and the tag ending "_position_0" satisfies only case 226.
    layoutIdToIndex.put(R.layout.fragment_stock_tag_print_select_pos, 425);
    // fragment_barcode_tag_print takes 426, while fragment_barcode_tag_print_db holds 87 and
    // fragment_barcode_tag_db holds 86. Each index leads to its own binding class,
    // FragmentBarcodeTagPrintBindingImpl for this one. If any of these three layouts is renamed,
    // its key, its index and its case must be changed together.
    layoutIdToIndex.put(R.layout.fragment_barcode_tag_print, 426);
    layoutIdToIndex.put(R.layout.fragment_empty_box_print, 427);
    layoutIdToIndex.put(R.layout.fragment_not_debit, 428);
    layoutIdToIndex.put(R.layout.kind_fragment, 429);
    layoutIdToIndex.put(R.layout.fragment_plan_shelve_choose, 430);
    layoutIdToIndex.put(R.layout.fragment_position_check_manage3, 431);
    layoutIdToIndex.put(R.layout.fragment_process_kind_menu, 432);
    layoutIdToIndex.put(R.layout.fragment_add_case, 433);
    layoutIdToIndex.put(R.layout.page_exchange_case, 434);
    layoutIdToIndex.put(R.layout.fragment_batch_select_warehouse, 435);
    // fragment_quick_purchase_stock_in_order takes 436, and fragment_quick_purchase_stockin_order
    // takes 178; the names differ only by an underscore, and each has its own binding class. Tags
    // are compared as whole strings, so "layout/fragment_quick_purchase_stock_in_order_0" reaches
    // FragmentQuickPurchaseStockInOrderBindingImpl and never the other class.
    layoutIdToIndex.put(R.layout.fragment_quick_purchase_stock_in_order, 436);
    layoutIdToIndex.put(R.layout.fragment_step_stock_in_order2, 437);
    layoutIdToIndex.put(R.layout.fragment_stock_inventory_select_pdorders, 438);
    layoutIdToIndex.put(R.layout.layout_list_content, 439);
    layoutIdToIndex.put(R.layout.tuning_tally_order_list_page, 440);
    // Index 441 is the highest; 440 / 50 = 8 keeps it in createItemBindingGroup8. The next free
    // values, 442 to 450, also divide to 8, but 451 gives 450 / 50 = 9, and getDataBinder's outer
    // switch has no case for that. A layout numbered 451 or above would therefore always get null
    // until a tenth creator method and a case 9 exist.
    layoutIdToIndex.put(R.layout.fragment_message_dialog, 441);
  }


  // Maps layout ids to generated binding implementations.

  // Creates the binding for the given internal layout id, checking the view's tag first;
  // returns null for ids not handled here.
  private final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Only indexes 1 to 50 arrive here, because getDataBinder calls this method when (index - 1) /
    // 50 is 0. Each case compares the tag with one fixed string and either returns a new binding
    // or throws, so for these indexes control never reaches the null at the end. The parameter is
    // named internalId but holds the table index, not the resource id.
    switch(internalId) {
      // Case labels are table indexes in alphabetical order of layout name: activity_ layouts take
      // 1 to 9, adapter_ 10 and 11, batch_ 12 and 13, common_ 14, component_ 15 to 28, and dialog_
      // from 29 on. The expected tag is always "layout/", then the name, then "_0", which is the
      // same string LayoutIdHolder uses as its key.
      case 1: {
        // Calling equals on the string literal means a null tag would compare false and reach the
        // throw rather than cause a NullPointerException. getDataBinder already rejects null tags
        // before calling, so here the check only guards against a view tagged for some other
        // layout. Matching is exact and case-sensitive.
        if ("layout/activity_camera_scan_db_0".equals(tag)) {
          // A new binding object is built on every successful call, and nothing here remembers
          // earlier results, so a caller that wants to reuse a binding has to keep it itself.
          // Every case passes the component and view through unchanged, in that order.
          return new ActivityCameraScanDbBindingImpl(component, view);
        }
        // IllegalArgumentException is unchecked and propagates out of getDataBinder to its caller.
        // The message gives the layout name without the "layout/" prefix and "_0" suffix and
        // appends whatever tag arrived; string concatenation prints a non-String tag through its
        // toString. Every case in the nine creator methods follows this same return-or-throw
        // pattern.
        throw new IllegalArgumentException("The tag for activity_camera_scan_db is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_check_weak_sn_db_0".equals(tag)) {
          return new ActivityCheckWeakSnDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_weak_sn_db is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_dispatch_setting_dialog_db_0".equals(tag)) {
          return new ActivityDispatchSettingDialogDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dispatch_setting_dialog_db is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_empty_position_db_0".equals(tag)) {
          return new ActivityEmptyPositionDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_empty_position_db is invalid. Received: " + tag);
      }
      // activity_goods_pack_box_vm_db (5) and fragment_goods_pack_box_vm_db (122) differ only in
      // their first word, and fragment_new_goods_pack_box is a third layout at 140. Each reaches
      // its own binding class only through its own index and its own exact tag, so one layout's
      // view can't be bound as either of the others.
      case 5: {
        if ("layout/activity_goods_pack_box_vm_db_0".equals(tag)) {
          return new ActivityGoodsPackBoxVmDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_goods_pack_box_vm_db is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_make_order_add_gift_db_0".equals(tag)) {
          return new ActivityMakeOrderAddGiftDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_make_order_add_gift_db is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_register_setting_vm_0".equals(tag)) {
          return new ActivityRegisterSettingVmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_setting_vm is invalid. Received: " + tag);
      }
      // activity_select_pack_box_vm_db (8) is unrelated in this mapper to
      // fragment_new_select_pack_box (146) and item_new_select_pack_box (309). The three sit in
      // three different creator methods, blocks 0, 2 and 6, because their indexes divide
      // differently: 7 / 50 = 0, 145 / 50 = 2 and 308 / 50 = 6.
      case 8: {
        if ("layout/activity_select_pack_box_vm_db_0".equals(tag)) {
          return new ActivitySelectPackBoxVmDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_pack_box_vm_db is invalid. Received: " + tag);
      }
      // activity_show_pick_order_db (9) is the last activity_ layout. fragment_show_pick_detail
      // (203), fragment_show_pick_list (204) and item_pick_list_show (327) share some of its
      // words, but each has its own index and tag and builds a different class.
      case 9: {
        if ("layout/activity_show_pick_order_db_0".equals(tag)) {
          return new ActivityShowPickOrderDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_pick_order_db is invalid. Received: " + tag);
      }
      // adapter_lack_goods_reorganization_wave_setting_order_show (10) and
      // fragment_lack_goods_reorganization_wave_setting_order_show (133) share everything after
      // their first word, yet they are separate layouts in different blocks with different binding
      // classes. Only the full tag string decides which case accepts a view.
      case 10: {
        if ("layout/adapter_lack_goods_reorganization_wave_setting_order_show_0".equals(tag)) {
          return new AdapterLackGoodsReorganizationWaveSettingOrderShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_lack_goods_reorganization_wave_setting_order_show is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/adapter_purchase_sotck_in_only_select_batch_no_history_0".equals(tag)) {
          return new AdapterPurchaseSotckInOnlySelectBatchNoHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_purchase_sotck_in_only_select_batch_no_history is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/batch_consign_item_vm_0".equals(tag)) {
          return new BatchConsignItemVmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for batch_consign_item_vm is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/batch_dialog_activity_0".equals(tag)) {
          return new BatchDialogActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for batch_dialog_activity is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/common_prompt_dialog_0".equals(tag)) {
          return new CommonPromptDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_prompt_dialog is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/component_allocation_shelve_select_goods_0".equals(tag)) {
          return new ComponentAllocationShelveSelectGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_allocation_shelve_select_goods is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/component_collect_down_goods_db_0".equals(tag)) {
          return new ComponentCollectDownGoodsDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_collect_down_goods_db is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/component_collect_down_select_goods_0".equals(tag)) {
          return new ComponentCollectDownSelectGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_collect_down_select_goods is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/component_collect_up_goods_db_0".equals(tag)) {
          return new ComponentCollectUpGoodsDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_collect_up_goods_db is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/component_collect_up_select_goods_0".equals(tag)) {
          return new ComponentCollectUpSelectGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_collect_up_select_goods is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/component_print_and_consign_show_error_db_0".equals(tag)) {
          return new ComponentPrintAndConsignShowErrorDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_print_and_consign_show_error_db is invalid. Received: " + tag);
      }
      // component_purchase_stockin_only_submit_dialog (21) shares words with
      // fragment_purchase_stockin_only2 (170) and item_purchase_stockin_only (343). The mapper
      // treats these as three independent entries, each with its own key in layoutIdToIndex, its
      // own tag in LayoutIdHolder and its own case.
      case 21: {
        if ("layout/component_purchase_stockin_only_submit_dialog_0".equals(tag)) {
          return new ComponentPurchaseStockinOnlySubmitDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_purchase_stockin_only_submit_dialog is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/component_purchase_stockin_setting_db_0".equals(tag)) {
          return new ComponentPurchaseStockinSettingDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_purchase_stockin_setting_db is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/component_quick_print_and_consign_show_error_0".equals(tag)) {
          return new ComponentQuickPrintAndConsignShowErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_quick_print_and_consign_show_error is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/component_sales_return_shelve_db_0".equals(tag)) {
          return new ComponentSalesReturnShelveDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_sales_return_shelve_db is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/component_sales_return_shelve_select_goods_db_0".equals(tag)) {
          return new ComponentSalesReturnShelveSelectGoodsDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_sales_return_shelve_select_goods_db is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/component_sales_up_shelve_db_0".equals(tag)) {
          return new ComponentSalesUpShelveDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_sales_up_shelve_db is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/component_sales_up_shelve_select_goods_db_0".equals(tag)) {
          return new ComponentSalesUpShelveSelectGoodsDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_sales_up_shelve_select_goods_db is invalid. Received: " + tag);
      }
      // Case 28 is the last component_ layout; case 29 below starts the dialog_ run, which
      // continues into createLayoutBinding2 up to case 76. The switch attaches no meaning to these
      // name groups, which only follow alphabetical order.
      case 28: {
        if ("layout/component_stockin_shelve_select_goods_db_0".equals(tag)) {
          return new ComponentStockinShelveSelectGoodsDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_stockin_shelve_select_goods_db is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/dialog_add_goods_0".equals(tag)) {
          return new DialogAddGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_goods is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/dialog_bottom_select_batch_0".equals(tag)) {
          return new DialogBottomSelectBatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_select_batch is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/dialog_box_list_0".equals(tag)) {
          return new DialogBoxListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_box_list is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/dialog_case_goods_error_0".equals(tag)) {
          return new DialogCaseGoodsErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_case_goods_error is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/dialog_change_num_0".equals(tag)) {
          return new DialogChangeNumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_num is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/dialog_check_goods_setting_0".equals(tag)) {
          return new DialogCheckGoodsSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_check_goods_setting is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/dialog_countdown_0".equals(tag)) {
          return new DialogCountdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_countdown is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/dialog_create_order_query_0".equals(tag)) {
          return new DialogCreateOrderQueryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_order_query is invalid. Received: " + tag);
      }
      // dialog_edit (37) shows the pattern at its shortest: the tag is "layout/dialog_edit_0", and
      // any other tag passed with this index, for example "layout/dialog_edit", which lacks the
      // "_0" ending, fails equals and reaches the throw.
      case 37: {
        if ("layout/dialog_edit_0".equals(tag)) {
          return new DialogEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/dialog_goods_info_input_0".equals(tag)) {
          return new DialogGoodsInfoInputBindingImpl(component, view);
        }
        // Worked example of the message: a view tagged "layout/dialog_edit_0" passed with the id
        // of dialog_goods_info_input reaches this case and fails with "The tag for
        // dialog_goods_info_input is invalid. Received: layout/dialog_edit_0", which names both
        // the expected layout and the tag that actually arrived.
        throw new IllegalArgumentException("The tag for dialog_goods_info_input is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/dialog_goods_stock_pd_0".equals(tag)) {
          return new DialogGoodsStockPdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_goods_stock_pd is invalid. Received: " + tag);
      }
      // dialog_group_list_db (40) and item_group_list_select_dialog (290) both concern a group
      // list but are separate layouts; 39 / 50 = 0 and 289 / 50 = 5 route them to
      // createLayoutBinding and createLayoutBinding3 respectively.
      case 40: {
        if ("layout/dialog_group_list_db_0".equals(tag)) {
          return new DialogGroupListDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_group_list_db is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/dialog_history_print_0".equals(tag)) {
          return new DialogHistoryPrintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_history_print is invalid. Received: " + tag);
      }
      // dialog_input_goods_num (42) and dialog_input_goods_num_aux (43) differ only in a suffix.
      // Because the check is exact equality, the tag "layout/dialog_input_goods_num_aux_0" never
      // satisfies case 42. A test such as startsWith would let it through and build the wrong
      // binding on that view.
      case 42: {
        if ("layout/dialog_input_goods_num_0".equals(tag)) {
          return new DialogInputGoodsNumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_goods_num is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/dialog_input_goods_num_aux_0".equals(tag)) {
          return new DialogInputGoodsNumAuxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_goods_num_aux is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/dialog_input_new_goods_position_0".equals(tag)) {
          return new DialogInputNewGoodsPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_new_goods_position is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/dialog_input_position_0".equals(tag)) {
          return new DialogInputPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_position is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/dialog_inventory_stock_db_0".equals(tag)) {
          return new DialogInventoryStockDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_inventory_stock_db is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/dialog_list_item_select_0".equals(tag)) {
          return new DialogListItemSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_list_item_select is invalid. Received: " + tag);
      }
      // dialog_message (48) isn't to be confused with fragment_message_dialog, which is index 441
      // in createItemBindingGroup8. The two are unrelated entries, and a view carrying either tag
      // is accepted only by its own case.
      case 48: {
        if ("layout/dialog_message_0".equals(tag)) {
          return new DialogMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/dialog_move_goods_error_0".equals(tag)) {
          return new DialogMoveGoodsErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_move_goods_error is invalid. Received: " + tag);
      }
      // Case 50 is the highest this method holds: 49 / 50 = 0 routes it here, while 51 gives 50 /
      // 50 = 1 and goes to createLayoutBinding2. A case above 50 added to this switch would never
      // be reached, since getDataBinder never sends such an index to this method.
      case 50: {
        if ("layout/dialog_multiple_goods_choose_0".equals(tag)) {
          return new DialogMultipleGoodsChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_multiple_goods_choose is invalid. Received: " + tag);
      }
    }
    // Reached only if this method is called with an index that has no case here. getDataBinder
    // calls it only with 1 to 50, and each of those has a case that returns or throws.
    return null;
  }



  /*
   * Maps layout ids 51 to 100 (dialog and fragment layouts) to their binding
   * implementations, checking each layout tag on the way.
   */
  private final ViewDataBinding createLayoutBinding2(DataBindingComponent bindingComponent,
      View rootView, int layoutId, Object tag) {
    // Handles indexes 51 to 100, block 1 in getDataBinder's routing, since (51 - 1) / 50 and (100
    // - 1) / 50 both give 1. The parameter is called layoutId, but its value is the index read
    // from layoutIdToIndex, not an R.layout resource id; comparing R.layout values against these
    // cases would never match.
    switch(layoutId) {
      // Case 51 continues the dialog_ run that started in createLayoutBinding. The split at 50
      // comes from the routing arithmetic, not from the layout names, so a group of related
      // layouts may span two methods.
      case 51: {
        if ("layout/dialog_multiple_goods_select_0".equals(tag)) {
          return new DialogMultipleGoodsSelectBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_multiple_goods_select is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/dialog_notice_only_confirm_0".equals(tag)) {
          return new DialogNoticeOnlyConfirmBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_notice_only_confirm is invalid. Received: " + tag);
      }
      // dialog_order_consign (53) shares its last word with several layouts, such as
      // fragment_stockin_quick_consign (229) and item_quick_match_consign (346). The words in a
      // name have no effect on routing; only the table index and the exact tag count.
      case 53: {
        if ("layout/dialog_order_consign_0".equals(tag)) {
          return new DialogOrderConsignBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_order_consign is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/dialog_pick_jump_goods_0".equals(tag)) {
          return new DialogPickJumpGoodsBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_pick_jump_goods is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/dialog_position_associate_db_0".equals(tag)) {
          return new DialogPositionAssociateDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_position_associate_db is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/dialog_position_check_detail_0".equals(tag)) {
          return new DialogPositionCheckDetailBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_position_check_detail is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/dialog_position_check_new_0".equals(tag)) {
          return new DialogPositionCheckNewBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_position_check_new is invalid. Received: " + tag);
      }
      // dialog_purchase_order (58) differs from item_purchase_return_order (341) and from the
      // stock-in order layouts further on. Each of these is reached only by the id the caller
      // passes, which the table turns into exactly one index.
      case 58: {
        if ("layout/dialog_purchase_order_0".equals(tag)) {
          return new DialogPurchaseOrderBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_purchase_order is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/dialog_refund_batch_list_0".equals(tag)) {
          return new DialogRefundBatchListBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_refund_batch_list is invalid. Received: " + tag);
      }
      // dialog_sales_by_order_vm (60) is one of the layouts whose names end in "_vm". That ending
      // is part of the layout name, so it appears in the tag as
      // "layout/dialog_sales_by_order_vm_0" and has to match there as well.
      case 60: {
        if ("layout/dialog_sales_by_order_vm_0".equals(tag)) {
          return new DialogSalesByOrderVmBindingImpl(bindingComponent, rootView);
        }
        // For index 60, a view tagged with a layout name that lacks "_vm" fails here, and the
        // message quotes that tag after "Received: ", so the mismatch is visible in the exception
        // without any further lookup.
        throw new IllegalArgumentException("The tag for dialog_sales_by_order_vm is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/dialog_scan_sn_or_input_num_0".equals(tag)) {
          return new DialogScanSnOrInputNumBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_scan_sn_or_input_num is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/dialog_search_scan_list_db_0".equals(tag)) {
          return new DialogSearchScanListDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_search_scan_list_db is invalid. Received: " + tag);
      }
      // dialog_select (63), dialog_select_batch_no (64), dialog_select_error_message (65) and
      // dialog_select_zancun_position (66) share a prefix, and item_dialog_select at 273 reuses
      // the words in another order. Each case accepts exactly its own tag, so a view can only
      // produce the binding class of the layout it was tagged with.
      case 63: {
        if ("layout/dialog_select_0".equals(tag)) {
          return new DialogSelectBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_select is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/dialog_select_batch_no_0".equals(tag)) {
          return new DialogSelectBatchNoBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_select_batch_no is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/dialog_select_error_message_0".equals(tag)) {
          return new DialogSelectErrorMessageBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_select_error_message is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/dialog_select_zancun_position_0".equals(tag)) {
          return new DialogSelectZancunPositionBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_select_zancun_position is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/dialog_sell_waiting_list_0".equals(tag)) {
          return new DialogSellWaitingListBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_sell_waiting_list is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/dialog_shelve_input_0".equals(tag)) {
          return new DialogShelveInputBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_shelve_input is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/dialog_shelve_setting_0".equals(tag)) {
          return new DialogShelveSettingBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_shelve_setting is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/dialog_show_list_0".equals(tag)) {
          return new DialogShowListBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_show_list is invalid. Received: " + tag);
      }
      // dialog_sn_code (71) has an item_ form, item_sn_code at 384 in createLayoutBinding5. Both
      // tags end in "sn_code_0" but differ in their prefix, and whole-string equality keeps them
      // apart.
      case 71: {
        if ("layout/dialog_sn_code_0".equals(tag)) {
          return new DialogSnCodeBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_sn_code is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/dialog_special_position_0".equals(tag)) {
          return new DialogSpecialPositionBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_special_position is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/dialog_stall_wall_setting_0".equals(tag)) {
          return new DialogStallWallSettingBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_stall_wall_setting is invalid. Received: " + tag);
      }
      // dialog_stock_in_setting (74) and dialog_stockin_shelve (75) write similar words with and
      // without an underscore. The tag string must be written exactly as the layout name, or the
      // view is rejected with IllegalArgumentException when it is bound.
      case 74: {
        if ("layout/dialog_stock_in_setting_0".equals(tag)) {
          return new DialogStockInSettingBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_stock_in_setting is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/dialog_stockin_shelve_0".equals(tag)) {
          return new DialogStockinShelveBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_stockin_shelve is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/dialog_suit_message_0".equals(tag)) {
          return new DialogSuitMessageBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_suit_message is invalid. Received: " + tag);
      }
      // Names sort by character, and "fragmen_" comes before "fragment" because '_' has a lower
      // code than 't'. That is why fragmen_new_position_check_detail takes 77, ahead of every
      // fragment_ layout; its tag uses the name exactly as it stands.
      case 77: {
        if ("layout/fragmen_new_position_check_detail_0".equals(tag)) {
          return new FragmenNewPositionCheckDetailBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragmen_new_position_check_detail is invalid. Received: " + tag);
      }
      // fragment_add_case_goods_new (78) is a different layout from fragment_add_case, which
      // appears among the appended entries at 433. The shorter name is a prefix of the longer, so
      // only exact tag equality tells them apart here.
      case 78: {
        if ("layout/fragment_add_case_goods_new_0".equals(tag)) {
          return new FragmentAddCaseGoodsNewBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_add_case_goods_new is invalid. Received: " + tag);
      }
      // fragment_allocation_select_warehouse (79), fragment_new_select_warehouse (148) and
      // fragment_batch_select_warehouse (435) each have their own index, block and binding class.
      // Their tags must never be swapped when the layouts are copied or renamed, or a view would
      // be rejected at bind time.
      case 79: {
        if ("layout/fragment_allocation_select_warehouse_0".equals(tag)) {
          return new FragmentAllocationSelectWarehouseBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_allocation_select_warehouse is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/fragment_allocation_shelve_goods_db_0".equals(tag)) {
          return new FragmentAllocationShelveGoodsDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_allocation_shelve_goods_db is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/fragment_allocation_shelve_list_db_0".equals(tag)) {
          return new FragmentAllocationShelveListDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_allocation_shelve_list_db is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/fragment_archive_list_db_0".equals(tag)) {
          return new FragmentArchiveListDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_archive_list_db is invalid. Received: " + tag);
      }
      // fragment_archive_list_db (82) and fragment_archive_list_pick_archive_db (83) sit side by
      // side, with row layouts item_archive_list_db at 243 and item_pick_archive_list_db at 324.
      // Sorting puts the shorter fragment name first, which gives it the lower index.
      case 83: {
        if ("layout/fragment_archive_list_pick_archive_db_0".equals(tag)) {
          return new FragmentArchiveListPickArchiveDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_archive_list_pick_archive_db is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/fragment_archive_sc_code_list_0".equals(tag)) {
          return new FragmentArchiveScCodeListBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_archive_sc_code_list is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/fragment_barcode_maintenances_db_0".equals(tag)) {
          return new FragmentBarcodeMaintenancesDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_barcode_maintenances_db is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/fragment_barcode_tag_db_0".equals(tag)) {
          return new FragmentBarcodeTagDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_barcode_tag_db is invalid. Received: " + tag);
      }
      // fragment_barcode_tag_print_db at 87 and fragment_barcode_tag_db at 86 are neighbours,
      // while fragment_barcode_tag_print is index 426 in createItemBindingGroup8. A view tagged
      // for one of them is accepted only by its own case.
      case 87: {
        if ("layout/fragment_barcode_tag_print_db_0".equals(tag)) {
          return new FragmentBarcodeTagPrintDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_barcode_tag_print_db is invalid. Received: " + tag);
      }
      // fragment_batch_check_vm_db (88) and item_batch_check_vm_db (247) differ only in their
      // prefix; 87 / 50 = 1 and 246 / 50 = 4 place them in createLayoutBinding2 and
      // createBindingForLayout.
      case 88: {
        if ("layout/fragment_batch_check_vm_db_0".equals(tag)) {
          return new FragmentBatchCheckVmDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_batch_check_vm_db is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/fragment_batch_consign_vm_0".equals(tag)) {
          return new FragmentBatchConsignVmBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_batch_consign_vm is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/fragment_batch_entry_0".equals(tag)) {
          return new FragmentBatchEntryBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_batch_entry is invalid. Received: " + tag);
      }
      // fragment_batch_stockin_choose_order (91) and fragment_stockin_choose_order (423) share a
      // suffix. The route to each depends only on the index from layoutIdToIndex, and then on
      // exact tag equality.
      case 91: {
        if ("layout/fragment_batch_stockin_choose_order_0".equals(tag)) {
          return new FragmentBatchStockinChooseOrderBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_batch_stockin_choose_order is invalid. Received: " + tag);
      }
      // fragment_blue_tooth_choose (92) is a fragment layout, while item_blue_tooth_nomal_layout
      // (249) and item_blue_tooth_title_layout (250) are row layouts. All three are independent
      // cases, each building its own binding class.
      case 92: {
        if ("layout/fragment_blue_tooth_choose_0".equals(tag)) {
          return new FragmentBlueToothChooseBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_blue_tooth_choose is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/fragment_box_check_add_goods_0".equals(tag)) {
          return new FragmentBoxCheckAddGoodsBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_box_check_add_goods is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/fragment_box_check_show_box_0".equals(tag)) {
          return new FragmentBoxCheckShowBoxBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_box_check_show_box is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/fragment_box_check_show_goods_0".equals(tag)) {
          return new FragmentBoxCheckShowGoodsBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_box_check_show_goods is invalid. Received: " + tag);
      }
      // fragment_box_info_refresh_db (96) is distinct from item_box_info at 255 in
      // createLayoutBinding3. Neither tag equals the other, so neither case would accept the
      // other's view.
      case 96: {
        if ("layout/fragment_box_info_refresh_db_0".equals(tag)) {
          return new FragmentBoxInfoRefreshDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_box_info_refresh_db is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/fragment_box_query_0".equals(tag)) {
          return new FragmentBoxQueryBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_box_query is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/fragment_box_quick_move_0".equals(tag)) {
          return new FragmentBoxQuickMoveBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_box_quick_move is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/fragment_box_shelve_0".equals(tag)) {
          return new FragmentBoxShelveBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_box_shelve is invalid. Received: " + tag);
      }
      // Case 100 is the last of block 1, since 99 / 50 = 1. Index 101 gives 100 / 50 = 2 and
      // belongs to createBindingForLayoutId, where fragment_case_goods_more follows on from
      // fragment_case_goods here.
      case 100: {
        if ("layout/fragment_case_goods_0".equals(tag)) {
          return new FragmentCaseGoodsBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_case_goods is invalid. Received: " + tag);
      }
      // This default has the same effect as the trailing return null in the other creator methods:
      // an index without a case yields null. getDataBinder sends only 51 to 100 here, and all of
      // those have cases.
      default: {
        return null;
      }
    }
  }

  /**
   * Binding lookup for the fragment layouts. Each successful call builds a fresh binding from the
   * given component and view, and nothing is cached here. Two calls for the same view therefore
   * produce two separate objects.
   */
  // Maps a layout id, with its tag, to the matching binding implementation for each fragment layout.
  private final ViewDataBinding createBindingForLayoutId(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Receives indexes 101 to 150, the block where (index - 1) / 50 is 2. The parameter internalId
    // carries the value from layoutIdToIndex, and tags are checked the same way as in the other
    // blocks, against the exact string "layout/<name>_0".
    switch(internalId) {
      // Case 101 continues the fragment_ run: fragment_case_goods (100) is in createLayoutBinding2
      // and fragment_case_goods_more is here. Related layouts end up in different methods because
      // only the numeric block decides the split.
      case  101: {
        if ("layout/fragment_case_goods_more_0".equals(tag)) {
          return new FragmentCaseGoodsMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_case_goods_more is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/fragment_case_manager_0".equals(tag)) {
          return new FragmentCaseManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_case_manager is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/fragment_change_batch_goods_0".equals(tag)) {
          return new FragmentChangeBatchGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_batch_goods is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/fragment_choose_allocation_kind_0".equals(tag)) {
          return new FragmentChooseAllocationKindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_allocation_kind is invalid. Received: " + tag);
      }
      // fragment_collection_down_goods_list_db (105) and fragment_collection_up_goods_list_db
      // (106) differ by one word. The row layouts item_collection_down_goods_db (266) and
      // item_collection_up_goods_db (267) mirror them in createLayoutBinding3, each with its own
      // tag.
      case  105: {
        if ("layout/fragment_collection_down_goods_list_db_0".equals(tag)) {
          return new FragmentCollectionDownGoodsListDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_down_goods_list_db is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/fragment_collection_up_goods_list_db_0".equals(tag)) {
          return new FragmentCollectionUpGoodsListDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_up_goods_list_db is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/fragment_combination_package_0".equals(tag)) {
          return new FragmentCombinationPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_combination_package is invalid. Received: " + tag);
      }
      // fragment_convert_goods_status (108) and fragment_convert_goods_status_base (109) differ
      // only by a suffix. Sorting puts the shorter name first, which gives it the lower index, and
      // exact tag equality stops either case from accepting the other's view.
      case  108: {
        if ("layout/fragment_convert_goods_status_0".equals(tag)) {
          return new FragmentConvertGoodsStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_convert_goods_status is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/fragment_convert_goods_status_base_0".equals(tag)) {
          return new FragmentConvertGoodsStatusBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_convert_goods_status_base is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/fragment_delay_supply_goods_0".equals(tag)) {
          return new FragmentDelaySupplyGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delay_supply_goods is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/fragment_detail_allocation_goods_0".equals(tag)) {
          return new FragmentDetailAllocationGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_allocation_goods is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/fragment_detail_allocation_list_0".equals(tag)) {
          return new FragmentDetailAllocationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_allocation_list is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/fragment_dispatch_case_add_goods_0".equals(tag)) {
          return new FragmentDispatchCaseAddGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dispatch_case_add_goods is invalid. Received: " + tag);
      }
      // fragment_dispatch_case_select (114) and item_dispatch_case_select_case (278) are a
      // fragment and a row layout with overlapping names. Each is bound only after its full tag
      // matches, so neither can be built on the other's view.
      case  114: {
        if ("layout/fragment_dispatch_case_select_0".equals(tag)) {
          return new FragmentDispatchCaseSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dispatch_case_select is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/fragment_dispatch_goods_db_0".equals(tag)) {
          return new FragmentDispatchGoodsDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dispatch_goods_db is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/fragment_dispatch_show_details_0".equals(tag)) {
          return new FragmentDispatchShowDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dispatch_show_details is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/fragment_empty_position_0".equals(tag)) {
          return new FragmentEmptyPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_empty_position is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/fragment_empty_print_db_0".equals(tag)) {
          return new FragmentEmptyPrintDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_empty_print_db is invalid. Received: " + tag);
      }
      // fragment_exchange_case (119) is separate in this mapper from page_exchange_case, index
      // 434. Each builds its own binding class, and a view tagged with one name is rejected by the
      // other's case with IllegalArgumentException.
      case  119: {
        if ("layout/fragment_exchange_case_0".equals(tag)) {
          return new FragmentExchangeCaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exchange_case is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/fragment_fetch_case_0".equals(tag)) {
          return new FragmentFetchCaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fetch_case is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/fragment_goods_info_select_0".equals(tag)) {
          return new FragmentGoodsInfoSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_info_select is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/fragment_goods_pack_box_vm_db_0".equals(tag)) {
          return new FragmentGoodsPackBoxVmDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_pack_box_vm_db is invalid. Received: " + tag);
      }
      // fragment_goods_ponits_basket (123) and fragment_goods_ponits_basket_add (124) differ only
      // by a trailing "_add", so the two tags agree up to that point. Comparing whole strings is
      // what keeps a view of one layout from being bound as the other.
      case  123: {
        if ("layout/fragment_goods_ponits_basket_0".equals(tag)) {
          return new FragmentGoodsPonitsBasketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_ponits_basket is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/fragment_goods_ponits_basket_add_0".equals(tag)) {
          return new FragmentGoodsPonitsBasketAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_ponits_basket_add is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/fragment_goods_query_by_barcode_0".equals(tag)) {
          return new FragmentGoodsQueryByBarcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_query_by_barcode is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/fragment_goods_query_by_no_0".equals(tag)) {
          return new FragmentGoodsQueryByNoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_query_by_no is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/fragment_goods_query_by_position_0".equals(tag)) {
          return new FragmentGoodsQueryByPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_query_by_position is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/fragment_jump_goods_0".equals(tag)) {
          return new FragmentJumpGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jump_goods is invalid. Received: " + tag);
      }
      // fragment_kind_select (129) has relatives fragment_kind_select_v_m (418) and kind_fragment
      // (429) in createItemBindingGroup8. They are three separate entries with three binding
      // classes, and each is reached only through its own index and tag.
      case  129: {
        if ("layout/fragment_kind_select_0".equals(tag)) {
          return new FragmentKindSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kind_select is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/fragment_lack_goods_list_route_0".equals(tag)) {
          return new FragmentLackGoodsListRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lack_goods_list_route is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/fragment_lack_goods_reorganization_wave_0".equals(tag)) {
          return new FragmentLackGoodsReorganizationWaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lack_goods_reorganization_wave is invalid. Received: " + tag);
      }
      // fragment_lack_goods_reorganization_wave_setting (132), its _order_show variant (133) and
      // the adapter_ form at index 10 all share the same middle. The case chosen depends only on
      // the index from layoutIdToIndex, and the tag then has to match that case's string in full.
      case  132: {
        if ("layout/fragment_lack_goods_reorganization_wave_setting_0".equals(tag)) {
          return new FragmentLackGoodsReorganizationWaveSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lack_goods_reorganization_wave_setting is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/fragment_lack_goods_reorganization_wave_setting_order_show_0".equals(tag)) {
          return new FragmentLackGoodsReorganizationWaveSettingOrderShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lack_goods_reorganization_wave_setting_order_show is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/fragment_manual_opt_quick_allocation_0".equals(tag)) {
          return new FragmentManualOptQuickAllocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manual_opt_quick_allocation is invalid. Received: " + tag);
      }
      // fragment_move_by_box_no (135) and item_move_by_box_no (299) differ only in their prefix.
      // 134 / 50 = 2 and 298 / 50 = 5 send them to createBindingForLayoutId and
      // createLayoutBinding3.
      case  135: {
        if ("layout/fragment_move_by_box_no_0".equals(tag)) {
          return new FragmentMoveByBoxNoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_by_box_no is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/fragment_move_by_goods_no_db_0".equals(tag)) {
          return new FragmentMoveByGoodsNoDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_by_goods_no_db is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/fragment_move_by_position_db_0".equals(tag)) {
          return new FragmentMoveByPositionDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_by_position_db is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/fragment_move_by_spec_db_0".equals(tag)) {
          return new FragmentMoveBySpecDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_by_spec_db is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/fragment_move_goods_db_0".equals(tag)) {
          return new FragmentMoveGoodsDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_goods_db is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/fragment_new_goods_pack_box_0".equals(tag)) {
          return new FragmentNewGoodsPackBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_goods_pack_box is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/fragment_new_order_reprint_0".equals(tag)) {
          return new FragmentNewOrderReprintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_order_reprint is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/fragment_new_pack_box_print_0".equals(tag)) {
          return new FragmentNewPackBoxPrintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_pack_box_print is invalid. Received: " + tag);
      }
      // fragment_new_pack_box_reprint (143) follows fragment_new_pack_box_print (142), because
      // "print" sorts before "reprint". The two tags differ in the middle, so exact matching
      // separates them.
      case  143: {
        if ("layout/fragment_new_pack_box_reprint_0".equals(tag)) {
          return new FragmentNewPackBoxReprintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_pack_box_reprint is invalid. Received: " + tag);
      }
      // fragment_new_position_check_manage (144) and fragment_position_check_manage3 (431) are
      // distinct layouts in different blocks. The trailing digit belongs to the later layout's
      // name and so also to its tag, "layout/fragment_position_check_manage3_0".
      case  144: {
        if ("layout/fragment_new_position_check_manage_0".equals(tag)) {
          return new FragmentNewPositionCheckManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_position_check_manage is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/fragment_new_position_check_submit_0".equals(tag)) {
          return new FragmentNewPositionCheckSubmitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_position_check_submit is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/fragment_new_select_pack_box_0".equals(tag)) {
          return new FragmentNewSelectPackBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_select_pack_box is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/fragment_new_select_print_type_0".equals(tag)) {
          return new FragmentNewSelectPrintTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_select_print_type is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/fragment_new_select_warehouse_0".equals(tag)) {
          return new FragmentNewSelectWarehouseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_select_warehouse is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/fragment_new_select_zone_0".equals(tag)) {
          return new FragmentNewSelectZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_select_zone is invalid. Received: " + tag);
      }
      // Case 150 is the last of block 2, since 149 / 50 = 2. Index 151 gives 3 and goes to
      // createDataBinding, which takes over the fragment_ run from fragment_one_case_check_vm_db.
      case  150: {
        if ("layout/fragment_normal_check_vm_0".equals(tag)) {
          return new FragmentNormalCheckVmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_normal_check_vm is invalid. Received: " + tag);
      }
    }
    // Reached only when called with an index that has no case here. getDataBinder sends only 101
    // to 150, and each of those has a case that returns or throws.
    return null;
  }


  // Creates the binding for a fragment layout id after checking the view's layout tag.

  private static final int LAYOUT_FRAGMENTONECASECHECKVMDB = 151;

  /**
   * Each LAYOUT_ constant holds the index that layoutIdToIndex gives one layout, named with the
   * layout name in capitals and its underscores dropped; this one is fragment_order_query at 152.
   * The values only label cases in createDataBinding, so changing one without the matching table
   * entry leaves that case unreachable and the layout getting null.
   */
  private static final int LAYOUT_FRAGMENTORDERQUERY = 152;

  private static final int LAYOUT_FRAGMENTORDERSHOWSETTING = 153;

  private static final int LAYOUT_FRAGMENTOTHERMOREBATCHSTOCKINSHELVE = 154;

  private static final int LAYOUT_FRAGMENTOTHERSTOCKINGOODSAREA = 155;

  private static final int LAYOUT_FRAGMENTOTHERSTOCKINSHELVE = 156;

  private static final int LAYOUT_FRAGMENTOTHERSTOCKINWAY = 157;

  private static final int LAYOUT_FRAGMENTPICKCHECK = 158;

  /**
   * LAYOUT_FRAGMENTPLANSHELVECHOOSENEW (159) stands for fragment_plan_shelve_choose_new.
   * fragment_plan_shelve_choose itself is index 430, a literal case in createItemBindingGroup8
   * with no named constant.
   */
  private static final int LAYOUT_FRAGMENTPLANSHELVECHOOSENEW = 159;

  private static final int LAYOUT_FRAGMENTPLANSHELVEGOODS = 160;

  private static final int LAYOUT_FRAGMENTPOSITIONCAPACITY = 161;

  private static final int LAYOUT_FRAGMENTPRESELECTCUSTOMERDB = 162;

  private static final int LAYOUT_FRAGMENTPRESELECTLOGISTICSDB = 163;

  private static final int LAYOUT_FRAGMENTPRESHELVEROUTE = 164;

  private static final int LAYOUT_FRAGMENTPRESTOCKINGOODSDB = 165;

  private static final int LAYOUT_FRAGMENTPRESTOCKINORDERDB = 166;

  private static final int LAYOUT_FRAGMENTPURCHASEBATCHSHELVE = 167;

  private static final int LAYOUT_FRAGMENTPURCHASEMOREBATCHSTOCKINSHELVE = 168;

  private static final int LAYOUT_FRAGMENTPURCHASESTOCKINSHELVE = 169;

  /**
   * LAYOUT_FRAGMENTPURCHASESTOCKINONLY2 holds 170 for fragment_purchase_stockin_only2. The digit
   * stays in the constant name, just as it does in the layout name and its tag.
   */
  private static final int LAYOUT_FRAGMENTPURCHASESTOCKINONLY2 = 170;

  private static final int LAYOUT_FRAGMENTQUANTITYCHECKGOODSDB = 171;

  private static final int LAYOUT_FRAGMENTQUICKCHECKVM = 172;

  private static final int LAYOUT_FRAGMENTQUICKMATCHCONSIGN = 173;

  private static final int LAYOUT_FRAGMENTQUICKMOVEOPTIONSDB = 174;

  private static final int LAYOUT_FRAGMENTQUICKPURCHASEONLYSTOCKIN = 175;

  private static final int LAYOUT_FRAGMENTQUICKPURCHASESHELVE = 176;

  private static final int LAYOUT_FRAGMENTQUICKPURCHASESHOWPRINTORDERDB = 177;

  /**
   * LAYOUT_FRAGMENTQUICKPURCHASESTOCKINORDER (178) is fragment_quick_purchase_stockin_order.
   * Dropping the underscores from fragment_quick_purchase_stock_in_order, index 436, would give
   * the same constant name, and Java allows only one field of a given name in a class. Its case in
   * createItemBindingGroup8 uses the literal 436.
   */
  private static final int LAYOUT_FRAGMENTQUICKPURCHASESTOCKINORDER = 178;

  private static final int LAYOUT_FRAGMENTQUICKSTOCKINTYPE = 179;

  private static final int LAYOUT_FRAGMENTQUICKSTOCKOUTONE = 180;

  private static final int LAYOUT_FRAGMENTQUICKSTOCKINSHELVE = 181;

  private static final int LAYOUT_FRAGMENTQUICKSTOCKINSHELVESHOWLIST = 182;

  private static final int LAYOUT_FRAGMENTQUICKSTOCKOUTINPUTINFO = 183;

  private static final int LAYOUT_FRAGMENTREFRESHBOXGOODSDB = 184;

  private static final int LAYOUT_FRAGMENTREGISTERPICKER = 185;

  private static final int LAYOUT_FRAGMENTREPLACEUPDATEGOODSVOLUME = 186;

  /**
   * LAYOUT_FRAGMENTRETURNORDERREGISTERDB (187) is fragment_return_order_register_db. The layout
   * without _db is index 420 and is handled by a literal case in createItemBindingGroup8.
   */
  private static final int LAYOUT_FRAGMENTRETURNORDERREGISTERDB = 187;

  private static final int LAYOUT_FRAGMENTSALESRETURNSHELVEDB = 188;

  private static final int LAYOUT_FRAGMENTSALESUPSHELVELISTDB = 189;

  private static final int LAYOUT_FRAGMENTSALESUPSHELVEMOREPOSITIONDB = 190;

  private static final int LAYOUT_FRAGMENTSCCODEQUERYDB = 191;

  private static final int LAYOUT_FRAGMENTSCCODESORTDETAILDB = 192;

  private static final int LAYOUT_FRAGMENTSCCODESTOCKOUT = 193;

  private static final int LAYOUT_FRAGMENTSCCODESTOCKINDB = 194;

  private static final int LAYOUT_FRAGMENTSCCODESTOCKOUTLIST = 195;

  private static final int LAYOUT_FRAGMENTSCCODEUPWALL = 196;

  private static final int LAYOUT_FRAGMENTSCFETCHORDER = 197;

  private static final int LAYOUT_FRAGMENTSCGOODSQUERY = 198;

  private static final int LAYOUT_FRAGMENTSCWALLSELECT = 199;

  /**
   * LAYOUT_FRAGMENTSELECTBOXCHECKORDER holds 200, the last index of block 3 ((200 - 1) / 50 = 3).
   * The constants run without a gap from 151 to 200, one for each case in createDataBinding.
   */
  private static final int LAYOUT_FRAGMENTSELECTBOXCHECKORDER = 200;

  /**
   * Creates the binding for indexes 151 to 200, block 3 of getDataBinder's routing. The case
   * labels are the private static final int constants declared just above. Because they are
   * initialised with literals they are compile-time constants, which Java requires for case
   * labels, and the compiler rejects two labels with the same value.
   */
  private final ViewDataBinding createDataBinding(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // The value switched on is the table index; layoutId as a parameter name refers to that index,
    // not to an R.layout id. Each labelled case returns a new binding for a matching tag or
    // throws, so only an index outside 151 to 200 reaches the return after the switch.
    switch(layoutId) {
      // fragment_one_case_check_vm_db opens block 3 at 151, continuing the fragment_ run from
      // createBindingForLayoutId. Its row layout item_one_case_check_vm_db is index 313 in
      // createLayoutBinding4, with its own tag and binding class.
      case LAYOUT_FRAGMENTONECASECHECKVMDB: {
        if ("layout/fragment_one_case_check_vm_db_0".equals(tag)) {
          return new FragmentOneCaseCheckVmDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_case_check_vm_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERQUERY: {
        if ("layout/fragment_order_query_0".equals(tag)) {
          return new FragmentOrderQueryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_query is invalid. Received: " + tag);
      }
      // fragment_order_show_setting (153) and item_order_show_setting (317) differ only in their
      // prefix. The table gives them indexes in blocks 3 and 6, so one is matched by a named
      // constant here and the other by a literal case in createLayoutBinding4.
      case  LAYOUT_FRAGMENTORDERSHOWSETTING: {
        if ("layout/fragment_order_show_setting_0".equals(tag)) {
          return new FragmentOrderShowSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_show_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERMOREBATCHSTOCKINSHELVE: {
        if ("layout/fragment_other_more_batch_stock_in_shelve_0".equals(tag)) {
          return new FragmentOtherMoreBatchStockInShelveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_more_batch_stock_in_shelve is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERSTOCKINGOODSAREA: {
        if ("layout/fragment_other_stock_in_goods_area_0".equals(tag)) {
          return new FragmentOtherStockInGoodsAreaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_stock_in_goods_area is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERSTOCKINSHELVE: {
        if ("layout/fragment_other_stock_in_shelve_0".equals(tag)) {
          return new FragmentOtherStockInShelveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_stock_in_shelve is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERSTOCKINWAY: {
        if ("layout/fragment_other_stock_in_way_0".equals(tag)) {
          return new FragmentOtherStockInWayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_stock_in_way is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPICKCHECK: {
        if ("layout/fragment_pick_check_0".equals(tag)) {
          return new FragmentPickCheckBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_check is invalid. Received: " + tag);
      }
      // fragment_plan_shelve_choose_new is the only "plan_shelve_choose" layout in this method.
      // fragment_plan_shelve_choose at 430 and item_plan_shelve_choose at 328 are handled in other
      // methods with their own tags.
      case  LAYOUT_FRAGMENTPLANSHELVECHOOSENEW: {
        if ("layout/fragment_plan_shelve_choose_new_0".equals(tag)) {
          return new FragmentPlanShelveChooseNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plan_shelve_choose_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLANSHELVEGOODS: {
        if ("layout/fragment_plan_shelve_goods_0".equals(tag)) {
          return new FragmentPlanShelveGoodsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plan_shelve_goods is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOSITIONCAPACITY: {
        if ("layout/fragment_position_capacity_0".equals(tag)) {
          return new FragmentPositionCapacityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_position_capacity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRESELECTCUSTOMERDB: {
        if ("layout/fragment_pre_select_customer_db_0".equals(tag)) {
          return new FragmentPreSelectCustomerDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_select_customer_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRESELECTLOGISTICSDB: {
        if ("layout/fragment_pre_select_logistics_db_0".equals(tag)) {
          return new FragmentPreSelectLogisticsDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_select_logistics_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRESHELVEROUTE: {
        if ("layout/fragment_pre_shelve_route_0".equals(tag)) {
          return new FragmentPreShelveRouteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_shelve_route is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRESTOCKINGOODSDB: {
        if ("layout/fragment_pre_stock_in_goods_db_0".equals(tag)) {
          return new FragmentPreStockInGoodsDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_stock_in_goods_db is invalid. Received: " + tag);
      }
      // fragment_pre_stock_in_order_db (166) is not the same layout as pre_stock_in_order, index
      // 419. The tag here must be "layout/fragment_pre_stock_in_order_db_0" in full, and a view
      // tagged "layout/pre_stock_in_order_0" is rejected by this case.
      case  LAYOUT_FRAGMENTPRESTOCKINORDERDB: {
        if ("layout/fragment_pre_stock_in_order_db_0".equals(tag)) {
          return new FragmentPreStockInOrderDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_stock_in_order_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASEBATCHSHELVE: {
        if ("layout/fragment_purchase_batch_shelve_0".equals(tag)) {
          return new FragmentPurchaseBatchShelveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_batch_shelve is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASEMOREBATCHSTOCKINSHELVE: {
        if ("layout/fragment_purchase_more_batch_stock_in_shelve_0".equals(tag)) {
          return new FragmentPurchaseMoreBatchStockInShelveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_more_batch_stock_in_shelve is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASESTOCKINSHELVE: {
        if ("layout/fragment_purchase_stock_in_shelve_0".equals(tag)) {
          return new FragmentPurchaseStockInShelveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_stock_in_shelve is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASESTOCKINONLY2: {
        if ("layout/fragment_purchase_stockin_only2_0".equals(tag)) {
          return new FragmentPurchaseStockinOnly2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_stockin_only2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUANTITYCHECKGOODSDB: {
        if ("layout/fragment_quantity_check_goods_db_0".equals(tag)) {
          return new FragmentQuantityCheckGoodsDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quantity_check_goods_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKCHECKVM: {
        if ("layout/fragment_quick_check_vm_0".equals(tag)) {
          return new FragmentQuickCheckVmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_check_vm is invalid. Received: " + tag);
      }
      // fragment_quick_match_consign (173) and item_quick_match_consign (346) have the same name
      // after the prefix. Because 172 / 50 = 3 and 345 / 50 = 6, they never meet in one switch,
      // and each method only ever sees its own index.
      case  LAYOUT_FRAGMENTQUICKMATCHCONSIGN: {
        if ("layout/fragment_quick_match_consign_0".equals(tag)) {
          return new FragmentQuickMatchConsignBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_match_consign is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKMOVEOPTIONSDB: {
        if ("layout/fragment_quick_move_options_db_0".equals(tag)) {
          return new FragmentQuickMoveOptionsDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_move_options_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKPURCHASEONLYSTOCKIN: {
        if ("layout/fragment_quick_purchase_only_stockin_0".equals(tag)) {
          return new FragmentQuickPurchaseOnlyStockinBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_purchase_only_stockin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKPURCHASESHELVE: {
        if ("layout/fragment_quick_purchase_shelve_0".equals(tag)) {
          return new FragmentQuickPurchaseShelveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_purchase_shelve is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKPURCHASESHOWPRINTORDERDB: {
        if ("layout/fragment_quick_purchase_show_print_order_db_0".equals(tag)) {
          return new FragmentQuickPurchaseShowPrintOrderDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_purchase_show_print_order_db is invalid. Received: " + tag);
      }
      // This case builds FragmentQuickPurchaseStockinOrderBindingImpl. The similarly named
      // FragmentQuickPurchaseStockInOrderBindingImpl, with a capital I, is built by case 436. Both
      // classes are imported separately, and Java class names are case-sensitive, so the two are
      // different types.
      case  LAYOUT_FRAGMENTQUICKPURCHASESTOCKINORDER: {
        if ("layout/fragment_quick_purchase_stockin_order_0".equals(tag)) {
          return new FragmentQuickPurchaseStockinOrderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_purchase_stockin_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKSTOCKINTYPE: {
        if ("layout/fragment_quick_stock_in_type_0".equals(tag)) {
          return new FragmentQuickStockInTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_stock_in_type is invalid. Received: " + tag);
      }
      // fragment_quick_stock_out_one (180) has a row layout, item_quick_stock_out_one, at 351. The
      // first index of createLayoutBinding5 and this case share a name pattern but sit in
      // different blocks.
      case  LAYOUT_FRAGMENTQUICKSTOCKOUTONE: {
        if ("layout/fragment_quick_stock_out_one_0".equals(tag)) {
          return new FragmentQuickStockOutOneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_stock_out_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKSTOCKINSHELVE: {
        if ("layout/fragment_quick_stockin_shelve_0".equals(tag)) {
          return new FragmentQuickStockinShelveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_stockin_shelve is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKSTOCKINSHELVESHOWLIST: {
        if ("layout/fragment_quick_stockin_shelve_show_list_0".equals(tag)) {
          return new FragmentQuickStockinShelveShowListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_stockin_shelve_show_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKSTOCKOUTINPUTINFO: {
        if ("layout/fragment_quick_stockout_input_info_0".equals(tag)) {
          return new FragmentQuickStockoutInputInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_stockout_input_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREFRESHBOXGOODSDB: {
        if ("layout/fragment_refresh_box_goods_db_0".equals(tag)) {
          return new FragmentRefreshBoxGoodsDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_refresh_box_goods_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERPICKER: {
        if ("layout/fragment_register_picker_0".equals(tag)) {
          return new FragmentRegisterPickerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPLACEUPDATEGOODSVOLUME: {
        if ("layout/fragment_replace_update_goods_volume_0".equals(tag)) {
          return new FragmentReplaceUpdateGoodsVolumeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_replace_update_goods_volume is invalid. Received: " + tag);
      }
      // fragment_return_order_register_db is 187, and its sibling without _db is 420 in
      // createItemBindingGroup8. Both constructors receive the same component and view arguments,
      // so the tag check is the only step that decides which of the two binding classes is built
      // on a view.
      case  LAYOUT_FRAGMENTRETURNORDERREGISTERDB: {
        if ("layout/fragment_return_order_register_db_0".equals(tag)) {
          return new FragmentReturnOrderRegisterDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_return_order_register_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSALESRETURNSHELVEDB: {
        if ("layout/fragment_sales_return_shelve_db_0".equals(tag)) {
          return new FragmentSalesReturnShelveDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sales_return_shelve_db is invalid. Received: " + tag);
      }
      // fragment_sales_up_shelve_list_db (189) and fragment_sales_up_shelve_more_position_db (190)
      // have item_ counterparts at 358 and 359 in createLayoutBinding5. Fragment and item variants
      // differ in their tags and in their binding classes.
      case  LAYOUT_FRAGMENTSALESUPSHELVELISTDB: {
        if ("layout/fragment_sales_up_shelve_list_db_0".equals(tag)) {
          return new FragmentSalesUpShelveListDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sales_up_shelve_list_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSALESUPSHELVEMOREPOSITIONDB: {
        if ("layout/fragment_sales_up_shelve_more_position_db_0".equals(tag)) {
          return new FragmentSalesUpShelveMorePositionDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sales_up_shelve_more_position_db is invalid. Received: " + tag);
      }
      // fragment_sc_code_query_db (191) starts the run of fragment_sc_ layouts that ends at
      // fragment_sc_wall_select (199). These cases are in alphabetical order, with "sc_code" names
      // before "sc_fetch", "sc_goods" and "sc_wall".
      case  LAYOUT_FRAGMENTSCCODEQUERYDB: {
        if ("layout/fragment_sc_code_query_db_0".equals(tag)) {
          return new FragmentScCodeQueryDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_code_query_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCCODESORTDETAILDB: {
        if ("layout/fragment_sc_code_sort_detail_db_0".equals(tag)) {
          return new FragmentScCodeSortDetailDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_code_sort_detail_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCCODESTOCKOUT: {
        if ("layout/fragment_sc_code_stock_out_0".equals(tag)) {
          return new FragmentScCodeStockOutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_code_stock_out is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCCODESTOCKINDB: {
        if ("layout/fragment_sc_code_stockin_db_0".equals(tag)) {
          return new FragmentScCodeStockinDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_code_stockin_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCCODESTOCKOUTLIST: {
        if ("layout/fragment_sc_code_stockout_list_0".equals(tag)) {
          return new FragmentScCodeStockoutListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_code_stockout_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCCODEUPWALL: {
        if ("layout/fragment_sc_code_up_wall_0".equals(tag)) {
          return new FragmentScCodeUpWallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_code_up_wall is invalid. Received: " + tag);
      }
      // fragment_sc_fetch_order (197) is one of the few fragment_sc_ layouts without "code" in the
      // name. Its place between 196 and 198 follows from sorting alone; nothing in the switch
      // depends on that order.
      case  LAYOUT_FRAGMENTSCFETCHORDER: {
        if ("layout/fragment_sc_fetch_order_0".equals(tag)) {
          return new FragmentScFetchOrderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_fetch_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCGOODSQUERY: {
        if ("layout/fragment_sc_goods_query_0".equals(tag)) {
          return new FragmentScGoodsQueryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_goods_query is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCWALLSELECT: {
        if ("layout/fragment_sc_wall_select_0".equals(tag)) {
          return new FragmentScWallSelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_wall_select is invalid. Received: " + tag);
      }
      // Case 200 is the last of this block. Index 201 divides to 4 ((201 - 1) / 50) and is served
      // by createBindingForLayout, which goes back to literal case labels.
      case  LAYOUT_FRAGMENTSELECTBOXCHECKORDER: {
        if ("layout/fragment_select_box_check_order_0".equals(tag)) {
          return new FragmentSelectBoxCheckOrderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_box_check_order is invalid. Received: " + tag);
      }
    }
    // Returned only for an index that none of the fifty constants matches. getDataBinder sends
    // only 151 to 200 here, and each of those has a case.
    return null;
  }


  // Creates the binding for layout ids 201 to 250 after checking the view's tag.
  private final ViewDataBinding createBindingForLayout(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Handles indexes 201 to 250, block 4 ((index - 1) / 50 = 4). The run of fragment_ layouts
    // ends at 239 and the item_ layouts begin at 240, so this method holds both kinds; the switch
    // treats every case the same way.
    switch(internalId) {
      // fragment_select_collection_order_db (201) and fragment_select_up_collection_order_db (202)
      // differ by one word in the middle of the name. The tag comparison sees the whole string, so
      // neither case accepts the other's view.
      case  201: {
        if ("layout/fragment_select_collection_order_db_0".equals(tag)) {
          return new FragmentSelectCollectionOrderDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_collection_order_db is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/fragment_select_up_collection_order_db_0".equals(tag)) {
          return new FragmentSelectUpCollectionOrderDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_up_collection_order_db is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/fragment_show_pick_detail_0".equals(tag)) {
          return new FragmentShowPickDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_pick_detail is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/fragment_show_pick_list_0".equals(tag)) {
          return new FragmentShowPickListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_pick_list is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/fragment_show_print_order_db_0".equals(tag)) {
          return new FragmentShowPrintOrderDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_print_order_db is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/fragment_single_check_vm_0".equals(tag)) {
          return new FragmentSingleCheckVmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_single_check_vm is invalid. Received: " + tag);
      }
      // fragment_smart_return_order_db is 207, and fragment_smart_return_order without _db is 421
      // in createItemBindingGroup8. The two build different binding classes, so passing the id of
      // one with a view inflated from the other throws here instead of returning a binding for the
      // other layout.
      case  207: {
        if ("layout/fragment_smart_return_order_db_0".equals(tag)) {
          return new FragmentSmartReturnOrderDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart_return_order_db is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/fragment_smart_stockin_shelve_show_list_0".equals(tag)) {
          return new FragmentSmartStockinShelveShowListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart_stockin_shelve_show_list is invalid. Received: " + tag);
      }
      // fragment_stall_pick_scan_db (209) and fragment_stall_pick_wall_show (210) are neighbours,
      // and item_stall_pick_wall (388) is the row layout with the related name. Each of the three
      // has one case and one tag.
      case  209: {
        if ("layout/fragment_stall_pick_scan_db_0".equals(tag)) {
          return new FragmentStallPickScanDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stall_pick_scan_db is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/fragment_stall_pick_wall_show_0".equals(tag)) {
          return new FragmentStallPickWallShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stall_pick_wall_show is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/fragment_stay_shelve_goods_list_0".equals(tag)) {
          return new FragmentStayShelveGoodsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stay_shelve_goods_list is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/fragment_step_allocation_add_goods_0".equals(tag)) {
          return new FragmentStepAllocationAddGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_allocation_add_goods is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/fragment_step_allocation_order_db_0".equals(tag)) {
          return new FragmentStepAllocationOrderDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_allocation_order_db is invalid. Received: " + tag);
      }
      // fragment_step_shelve_down (214) and item_step_shelve_down_db (391) differ in prefix and
      // suffix. 213 / 50 = 4 and 390 / 50 = 7 route them to createBindingForLayout and
      // createLayoutBinding5.
      case  214: {
        if ("layout/fragment_step_shelve_down_0".equals(tag)) {
          return new FragmentStepShelveDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_shelve_down is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/fragment_step_shelve_up_0".equals(tag)) {
          return new FragmentStepShelveUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_shelve_up is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/fragment_step_shelve_up_select_db_0".equals(tag)) {
          return new FragmentStepShelveUpSelectDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_shelve_up_select_db is invalid. Received: " + tag);
      }
      // fragment_step_stockin (217) and fragment_step_stockin_order (218) sort next to each other.
      // fragment_step_stock_in_order2 joined the table later at 437, and item_step_stockin_layout
      // is 394. The full tag string is the only thing that separates these cases.
      case  217: {
        if ("layout/fragment_step_stockin_0".equals(tag)) {
          return new FragmentStepStockinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_stockin is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/fragment_step_stockin_order_0".equals(tag)) {
          return new FragmentStepStockinOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_stockin_order is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/fragment_stock_detail_already_inventory_0".equals(tag)) {
          return new FragmentStockDetailAlreadyInventoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_detail_already_inventory is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/fragment_stock_detail_inventory_0".equals(tag)) {
          return new FragmentStockDetailInventoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_detail_inventory is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/fragment_stock_goods_inventory_0".equals(tag)) {
          return new FragmentStockGoodsInventoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_goods_inventory is invalid. Received: " + tag);
      }
      // fragment_stock_inventory_select_bill (222) has a neighbour,
      // fragment_stock_inventory_select_pdorders, at 438 and a row layout,
      // item_stock_inventory_select_bill, at 400. All three are distinct entries with distinct
      // tags.
      case  222: {
        if ("layout/fragment_stock_inventory_select_bill_0".equals(tag)) {
          return new FragmentStockInventorySelectBillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_inventory_select_bill is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/fragment_stock_position_inventory_0".equals(tag)) {
          return new FragmentStockPositionInventoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_position_inventory is invalid. Received: " + tag);
      }
      // fragment_stock_query_base (224) and page_stock_query_base (422) are different layouts.
      // They are reached through different blocks (4 and 8) and build
      // FragmentStockQueryBaseBindingImpl and PageStockQueryBaseBindingImpl respectively.
      case  224: {
        if ("layout/fragment_stock_query_base_0".equals(tag)) {
          return new FragmentStockQueryBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_query_base is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/fragment_stock_tag_print_goods_0".equals(tag)) {
          return new FragmentStockTagPrintGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_tag_print_goods is invalid. Received: " + tag);
      }
      // fragment_stock_tag_print_select_position (226) versus fragment_stock_tag_print_select_pos
      // (425): the shorter name is a prefix of the longer. With equals,
      // "layout/fragment_stock_tag_print_select_pos_0" doesn't match this case, because the
      // characters after "pos" differ.
      case  226: {
        if ("layout/fragment_stock_tag_print_select_position_0".equals(tag)) {
          return new FragmentStockTagPrintSelectPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_tag_print_select_position is invalid. Received: " + tag);
      }
      // fragment_stockin_list (227) and the row layout item_stock_in_list_layout at 398 differ in
      // more than their prefix. Nothing links them automatically; they are simply separate table
      // entries.
      case  227: {
        if ("layout/fragment_stockin_list_0".equals(tag)) {
          return new FragmentStockinListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stockin_list is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/fragment_stockin_order_kind_db_0".equals(tag)) {
          return new FragmentStockinOrderKindDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stockin_order_kind_db is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/fragment_stockin_quick_consign_0".equals(tag)) {
          return new FragmentStockinQuickConsignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stockin_quick_consign is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/fragment_stockin_select_order_db_0".equals(tag)) {
          return new FragmentStockinSelectOrderDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stockin_select_order_db is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/fragment_stockout_chooose_order_info_0".equals(tag)) {
          return new FragmentStockoutChoooseOrderInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stockout_chooose_order_info is invalid. Received: " + tag);
      }
      // fragment_truck_shelve_down_zone_db (232) and fragment_truck_shelve_up_zone_db (233) differ
      // by one word, and their row layouts are 408 and 409 in createItemBindingGroup8. Each of the
      // four tags is accepted by one case only.
      case  232: {
        if ("layout/fragment_truck_shelve_down_zone_db_0".equals(tag)) {
          return new FragmentTruckShelveDownZoneDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_truck_shelve_down_zone_db is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/fragment_truck_shelve_up_zone_db_0".equals(tag)) {
          return new FragmentTruckShelveUpZoneDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_truck_shelve_up_zone_db is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/fragment_tuning_tally_down_shelves_0".equals(tag)) {
          return new FragmentTuningTallyDownShelvesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tuning_tally_down_shelves is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/fragment_tuning_tally_list_0".equals(tag)) {
          return new FragmentTuningTallyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tuning_tally_list is invalid. Received: " + tag);
      }
      // fragment_tuning_tally_order_list (236) is one of three layouts with
      // "tuning_tally_order_list" in the name; the others are item_tuning_tally_order_list_layout
      // at 412 and tuning_tally_order_list_page at 440. Each has its own binding class.
      case  236: {
        if ("layout/fragment_tuning_tally_order_list_0".equals(tag)) {
          return new FragmentTuningTallyOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tuning_tally_order_list is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/fragment_tuning_tally_up_shelves_0".equals(tag)) {
          return new FragmentTuningTallyUpShelvesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tuning_tally_up_shelves is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/fragment_vm_goods_weight_0".equals(tag)) {
          return new FragmentVmGoodsWeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vm_goods_weight is invalid. Received: " + tag);
      }
      // Case 239 is the last fragment_ layout in the alphabetical run; the names from 240 on start
      // with item_, because "item" sorts after "fragment".
      case  239: {
        if ("layout/fragment_vm_single_goods_shelve_0".equals(tag)) {
          return new FragmentVmSingleGoodsShelveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vm_single_goods_shelve is invalid. Received: " + tag);
      }
      // item_add_case_goods (240) is the first item_ layout. fragment_add_case_goods_new (78) and
      // fragment_add_case (433) are fragment layouts with related names, each reached only through
      // its own index and tag.
      case  240: {
        if ("layout/item_add_case_goods_0".equals(tag)) {
          return new ItemAddCaseGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_case_goods is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/item_allocation_shelve_goods_db_0".equals(tag)) {
          return new ItemAllocationShelveGoodsDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_allocation_shelve_goods_db is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/item_allocation_shelve_show_position_db_0".equals(tag)) {
          return new ItemAllocationShelveShowPositionDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_allocation_shelve_show_position_db is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/item_archive_list_db_0".equals(tag)) {
          return new ItemArchiveListDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_archive_list_db is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/item_archive_sc_code_list_0".equals(tag)) {
          return new ItemArchiveScCodeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_archive_sc_code_list is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/item_barcode_tag_db_0".equals(tag)) {
          return new ItemBarcodeTagDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_barcode_tag_db is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/item_barcode_tag_print_db_0".equals(tag)) {
          return new ItemBarcodeTagPrintDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_barcode_tag_print_db is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/item_batch_check_vm_db_0".equals(tag)) {
          return new ItemBatchCheckVmDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_batch_check_vm_db is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/item_batch_history_layout_0".equals(tag)) {
          return new ItemBatchHistoryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_batch_history_layout is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/item_blue_tooth_nomal_layout_0".equals(tag)) {
          return new ItemBlueToothNomalLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blue_tooth_nomal_layout is invalid. Received: " + tag);
      }
      // Case 250 closes block 4 ((250 - 1) / 50 = 4). item_blue_tooth_nomal_layout at 249 and this
      // title layout sit side by side, and index 251 starts createLayoutBinding3.
      case  250: {
        if ("layout/item_blue_tooth_title_layout_0".equals(tag)) {
          return new ItemBlueToothTitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blue_tooth_title_layout is invalid. Received: " + tag);
      }
    }
    // Only an index with no case here can reach this return. getDataBinder sends 201 to 250, and
    // each of those has a case.
    return null;
  }



  // Creates the binding for layout ids 251 to 300 after checking the root view's tag.
  private final ViewDataBinding createLayoutBinding3(DataBindingComponent bindingComponent, View view,
                                                     int layoutId, Object tag) {
    // Serves block 5, indexes 251 to 300, all item_ layouts. As in the other creator methods, the
    // index selects a case, and the view's tag must then equal that case's "layout/<name>_0"
    // string; otherwise an IllegalArgumentException carrying the received tag is thrown.
    switch(layoutId) {
                // item_bottom_select_batch_layout (251) matches dialog_bottom_select_batch at 30
                // by name, but they are separate layouts, and the tag decides which binding class
                // a view can get.
                case 251: {
                  if ("layout/item_bottom_select_batch_layout_0".equals(tag)) {
                    return new ItemBottomSelectBatchLayoutBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_bottom_select_batch_layout is invalid. Received: " + tag);
                }
                case 252: {
                  if ("layout/item_box_check_add_goods_0".equals(tag)) {
                    return new ItemBoxCheckAddGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_box_check_add_goods is invalid. Received: " + tag);
                }
                case 253: {
                  if ("layout/item_box_check_show_box_0".equals(tag)) {
                    return new ItemBoxCheckShowBoxBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_box_check_show_box is invalid. Received: " + tag);
                }
                case 254: {
                  if ("layout/item_box_check_show_goods_0".equals(tag)) {
                    return new ItemBoxCheckShowGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_box_check_show_goods is invalid. Received: " + tag);
                }
                // item_box_info (255) and fragment_box_info_refresh_db (96) share "box_info" but
                // are unrelated entries, and item_box_shelve_info at 258 also contains those
                // words. Tags are compared whole, so no substring links them.
                case 255: {
                  if ("layout/item_box_info_0".equals(tag)) {
                    return new ItemBoxInfoBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_box_info is invalid. Received: " + tag);
                }
                case 256: {
                  if ("layout/item_box_query_by_position_0".equals(tag)) {
                    return new ItemBoxQueryByPositionBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_box_query_by_position is invalid. Received: " + tag);
                }
                case 257: {
                  if ("layout/item_box_quick_move_0".equals(tag)) {
                    return new ItemBoxQuickMoveBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_box_quick_move is invalid. Received: " + tag);
                }
                case 258: {
                  if ("layout/item_box_shelve_info_0".equals(tag)) {
                    return new ItemBoxShelveInfoBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_box_shelve_info is invalid. Received: " + tag);
                }
                case 259: {
                  if ("layout/item_case_error_goods_0".equals(tag)) {
                    return new ItemCaseErrorGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_case_error_goods is invalid. Received: " + tag);
                }
                // item_case_goods (260) and item_case_goods_more (261) mirror fragment_case_goods
                // (100) and fragment_case_goods_more (101). The fragment pair is split across two
                // methods at the 100/101 boundary, while this pair shares one method.
                case 260: {
                  if ("layout/item_case_goods_0".equals(tag)) {
                    return new ItemCaseGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_case_goods is invalid. Received: " + tag);
                }
                case 261: {
                  if ("layout/item_case_goods_more_0".equals(tag)) {
                    return new ItemCaseGoodsMoreBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_case_goods_more is invalid. Received: " + tag);
                }
                case 262: {
                  if ("layout/item_case_manager_0".equals(tag)) {
                    return new ItemCaseManagerBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_case_manager is invalid. Received: " + tag);
                }
                case 263: {
                  if ("layout/item_change_batch_goods_0".equals(tag)) {
                    return new ItemChangeBatchGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_change_batch_goods is invalid. Received: " + tag);
                }
                case 264: {
                  if ("layout/item_check_combination_img_0".equals(tag)) {
                    return new ItemCheckCombinationImgBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_check_combination_img is invalid. Received: " + tag);
                }
                case 265: {
                  if ("layout/item_check_goods_bd_0".equals(tag)) {
                    return new ItemCheckGoodsBdBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_check_goods_bd is invalid. Received: " + tag);
                }
                // item_collection_down_goods_db (266) and item_collection_up_goods_db (267) mirror
                // the fragment lists at 105 and 106. Index and tag, not the words in the name,
                // pair each layout with its binding class.
                case 266: {
                  if ("layout/item_collection_down_goods_db_0".equals(tag)) {
                    return new ItemCollectionDownGoodsDbBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_collection_down_goods_db is invalid. Received: " + tag);
                }
                case 267: {
                  if ("layout/item_collection_up_goods_db_0".equals(tag)) {
                    return new ItemCollectionUpGoodsDbBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_collection_up_goods_db is invalid. Received: " + tag);
                }
                case 268: {
                  if ("layout/item_combination_package_dialog_0".equals(tag)) {
                    return new ItemCombinationPackageDialogBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_combination_package_dialog is invalid. Received: " + tag);
                }
                case 269: {
                  if ("layout/item_convert_goods_status_layout_0".equals(tag)) {
                    return new ItemConvertGoodsStatusLayoutBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_convert_goods_status_layout is invalid. Received: " + tag);
                }
                case 270: {
                  if ("layout/item_delay_supply_goods_0".equals(tag)) {
                    return new ItemDelaySupplyGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_delay_supply_goods is invalid. Received: " + tag);
                }
                case 271: {
                  if ("layout/item_detail_allocation_goods_0".equals(tag)) {
                    return new ItemDetailAllocationGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_detail_allocation_goods is invalid. Received: " + tag);
                }
                case 272: {
                  if ("layout/item_detail_allocation_list_0".equals(tag)) {
                    return new ItemDetailAllocationListBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_detail_allocation_list is invalid. Received: " + tag);
                }
                // item_dialog_select (273) is not dialog_select (63): the words appear in another
                // order, the binding classes differ, and each tag is accepted only by its own
                // case.
                case 273: {
                  if ("layout/item_dialog_select_0".equals(tag)) {
                    return new ItemDialogSelectBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_dialog_select is invalid. Received: " + tag);
                }
                case 274: {
                  if ("layout/item_dispatch_all_wall_db_0".equals(tag)) {
                    return new ItemDispatchAllWallDbBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_dispatch_all_wall_db is invalid. Received: " + tag);
                }
                case 275: {
                  if ("layout/item_dispatch_available_db_0".equals(tag)) {
                    return new ItemDispatchAvailableDbBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_dispatch_available_db is invalid. Received: " + tag);
                }
                case 276: {
                  if ("layout/item_dispatch_case_details_0".equals(tag)) {
                    return new ItemDispatchCaseDetailsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_dispatch_case_details is invalid. Received: " + tag);
                }
                case 277: {
                  if ("layout/item_dispatch_case_goods_0".equals(tag)) {
                    return new ItemDispatchCaseGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_dispatch_case_goods is invalid. Received: " + tag);
                }
                case 278: {
                  if ("layout/item_dispatch_case_select_case_0".equals(tag)) {
                    return new ItemDispatchCaseSelectCaseBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_dispatch_case_select_case is invalid. Received: " + tag);
                }
                case 279: {
                  if ("layout/item_dispatch_dynamic_db_0".equals(tag)) {
                    return new ItemDispatchDynamicDbBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_dispatch_dynamic_db is invalid. Received: " + tag);
                }
                // item_empty_position_db (280) is one of four layouts with "empty_position" in the
                // name, along with activity_empty_position_db (4), fragment_empty_position (117)
                // and item_old_empty_position_db (312). Keeping each name paired with its own
                // index is what sends a view to the right class.
                case 280: {
                  if ("layout/item_empty_position_db_0".equals(tag)) {
                    return new ItemEmptyPositionDbBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_empty_position_db is invalid. Received: " + tag);
                }
                case 281: {
                  if ("layout/item_first_other_more_batch_stockin_shelve_0".equals(tag)) {
                    return new ItemFirstOtherMoreBatchStockinShelveBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_first_other_more_batch_stockin_shelve is invalid. Received: " + tag);
                }
                case 282: {
                  if ("layout/item_first_purchase_more_batch_stockin_shelve_0".equals(tag)) {
                    return new ItemFirstPurchaseMoreBatchStockinShelveBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_first_purchase_more_batch_stockin_shelve is invalid. Received: " + tag);
                }
                // item_goods_info_normal (283) and item_goods_info_title (284) are two row layouts
                // whose tags differ only in the last word, and fragment_goods_info_select (121) is
                // separate again. Matching is exact, so neither case accepts the other's view.
                case 283: {
                  if ("layout/item_goods_info_normal_0".equals(tag)) {
                    return new ItemGoodsInfoNormalBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_goods_info_normal is invalid. Received: " + tag);
                }
                case 284: {
                  if ("layout/item_goods_info_title_0".equals(tag)) {
                    return new ItemGoodsInfoTitleBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_goods_info_title is invalid. Received: " + tag);
                }
                case 285: {
                  if ("layout/item_goods_points_basket_add_layout_0".equals(tag)) {
                    return new ItemGoodsPointsBasketAddLayoutBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_goods_points_basket_add_layout is invalid. Received: " + tag);
                }
                case 286: {
                  if ("layout/item_goods_points_basket_layout_0".equals(tag)) {
                    return new ItemGoodsPointsBasketLayoutBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_goods_points_basket_layout is invalid. Received: " + tag);
                }
                // item_goods_query_by_barcode (287), _by_no (288) and _by_position (289) follow
                // fragment_goods_query_by_barcode, _by_no and _by_position at 125 to 127. Each of
                // the six tags belongs to exactly one case.
                case 287: {
                  if ("layout/item_goods_query_by_barcode_0".equals(tag)) {
                    return new ItemGoodsQueryByBarcodeBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_goods_query_by_barcode is invalid. Received: " + tag);
                }
                case 288: {
                  if ("layout/item_goods_query_by_no_0".equals(tag)) {
                    return new ItemGoodsQueryByNoBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_goods_query_by_no is invalid. Received: " + tag);
                }
                case 289: {
                  if ("layout/item_goods_query_by_position_0".equals(tag)) {
                    return new ItemGoodsQueryByPositionBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_goods_query_by_position is invalid. Received: " + tag);
                }
                case 290: {
                  if ("layout/item_group_list_select_dialog_0".equals(tag)) {
                    return new ItemGroupListSelectDialogBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_group_list_select_dialog is invalid. Received: " + tag);
                }
                case 291: {
                  if ("layout/item_history_print_goods_info_layout_0".equals(tag)) {
                    return new ItemHistoryPrintGoodsInfoLayoutBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_history_print_goods_info_layout is invalid. Received: " + tag);
                }
                case 292: {
                  if ("layout/item_inspect_goods_sn_0".equals(tag)) {
                    return new ItemInspectGoodsSnBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_inspect_goods_sn is invalid. Received: " + tag);
                }
                case 293: {
                  if ("layout/item_jump_goods_0".equals(tag)) {
                    return new ItemJumpGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_jump_goods is invalid. Received: " + tag);
                }
                case 294: {
                  if ("layout/item_kind_select_menu_0".equals(tag)) {
                    return new ItemKindSelectMenuBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_kind_select_menu is invalid. Received: " + tag);
                }
                case 295: {
                  if ("layout/item_lack_goods_reorganization_wave_0".equals(tag)) {
                    return new ItemLackGoodsReorganizationWaveBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_lack_goods_reorganization_wave is invalid. Received: " + tag);
                }
                // item_lack_order_db (296) is not part of the "lack_goods" layouts such as
                // item_lack_goods_reorganization_wave at 295. It is ordered after them only
                // because "order" sorts after "goods".
                case 296: {
                  if ("layout/item_lack_order_db_0".equals(tag)) {
                    return new ItemLackOrderDbBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_lack_order_db is invalid. Received: " + tag);
                }
                case 297: {
                  if ("layout/item_manual_opt_quick_allocation_0".equals(tag)) {
                    return new ItemManualOptQuickAllocationBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_manual_opt_quick_allocation is invalid. Received: " + tag);
                }
                case 298: {
                  if ("layout/item_morder_son_order_info_0".equals(tag)) {
                    return new ItemMorderSonOrderInfoBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_morder_son_order_info is invalid. Received: " + tag);
                }
                case 299: {
                  if ("layout/item_move_by_box_no_0".equals(tag)) {
                    return new ItemMoveByBoxNoBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_move_by_box_no is invalid. Received: " + tag);
                }
                // Case 300 is the top of block 5 (299 / 50 = 5). item_move_by_box_no (299) and
                // this layout are followed in createLayoutBinding4 by item_move_by_position_db at
                // 301.
                case 300: {
                  if ("layout/item_move_by_goods_no_db_0".equals(tag)) {
                    return new ItemMoveByGoodsNoDbBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_move_by_goods_no_db is invalid. Received: " + tag);
                }
    }
    // Returned only for an index without a case here. getDataBinder routes 251 to 300 to this
    // method, and every one of them has a case.
    return null;
  }



  /**
   * Creates bindings for indexes 301 to 350, getDataBinder's block 6, since (301 - 1) / 50 and
   * (350 - 1) / 50 both give 6. The cases run from item_move_by_position_db to
   * item_quick_stock_in_sc_code, and each one checks the view's tag against its exact
   * "layout/<name>_0" string before building anything.
   */
  private final ViewDataBinding createLayoutBinding4(DataBindingComponent component, View view,
      int internalKey, Object tag) {
    // internalKey holds the index from layoutIdToIndex. Every case from 301 to 350 is present, so
    // any index getDataBinder sends here either produces a binding or throws for a wrong tag.
    switch(internalKey) {
        // item_move_by_position_db (301) and fragment_move_by_position_db (137) share everything
        // but the prefix. The index comes from whichever resource id the caller passed, and the
        // tag then has to be this one exactly.
        case  301: {
          if ("layout/item_move_by_position_db_0".equals(tag)) {
            return new ItemMoveByPositionDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_move_by_position_db is invalid. Received: " + tag);
        }
        case  302: {
          if ("layout/item_move_goods_db_0".equals(tag)) {
            return new ItemMoveGoodsDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_move_goods_db is invalid. Received: " + tag);
        }
        case  303: {
          if ("layout/item_move_goods_error_0".equals(tag)) {
            return new ItemMoveGoodsErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_move_goods_error is invalid. Received: " + tag);
        }
        case  304: {
          if ("layout/item_multiple_goods_choose_dialog_0".equals(tag)) {
            return new ItemMultipleGoodsChooseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_multiple_goods_choose_dialog is invalid. Received: " + tag);
        }
        case  305: {
          if ("layout/item_multiple_goods_select_dialog_0".equals(tag)) {
            return new ItemMultipleGoodsSelectDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_multiple_goods_select_dialog is invalid. Received: " + tag);
        }
        case  306: {
          if ("layout/item_new_position_check_detail_0".equals(tag)) {
            return new ItemNewPositionCheckDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_position_check_detail is invalid. Received: " + tag);
        }
        case  307: {
          if ("layout/item_new_position_check_manage_0".equals(tag)) {
            return new ItemNewPositionCheckManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_position_check_manage is invalid. Received: " + tag);
        }
        case  308: {
          if ("layout/item_new_position_check_submit_0".equals(tag)) {
            return new ItemNewPositionCheckSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_position_check_submit is invalid. Received: " + tag);
        }
        case  309: {
          if ("layout/item_new_select_pack_box_0".equals(tag)) {
            return new ItemNewSelectPackBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_select_pack_box is invalid. Received: " + tag);
        }
        case  310: {
          if ("layout/item_new_select_warehouse_0".equals(tag)) {
            return new ItemNewSelectWarehouseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_select_warehouse is invalid. Received: " + tag);
        }
        case  311: {
          if ("layout/item_new_select_zone_0".equals(tag)) {
            return new ItemNewSelectZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_select_zone is invalid. Received: " + tag);
        }
        // item_old_empty_position_db (312) and item_empty_position_db (280) are two row layouts.
        // The "old_" in the name is part of the tag, so a view from one isn't accepted by the
        // other's case.
        case  312: {
          if ("layout/item_old_empty_position_db_0".equals(tag)) {
            return new ItemOldEmptyPositionDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_old_empty_position_db is invalid. Received: " + tag);
        }
        // item_one_case_check_vm_db (313) mirrors fragment_one_case_check_vm_db at 151, the first
        // case of createDataBinding. The two layouts have different tags and build different
        // classes.
        case  313: {
          if ("layout/item_one_case_check_vm_db_0".equals(tag)) {
            return new ItemOneCaseCheckVmDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_one_case_check_vm_db is invalid. Received: " + tag);
        }
        case  314: {
          if ("layout/item_order_list_db_0".equals(tag)) {
            return new ItemOrderListDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_list_db is invalid. Received: " + tag);
        }
        case  315: {
          if ("layout/item_order_list_preview_0".equals(tag)) {
            return new ItemOrderListPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_list_preview is invalid. Received: " + tag);
        }
        case  316: {
          if ("layout/item_order_query_layout_0".equals(tag)) {
            return new ItemOrderQueryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_query_layout is invalid. Received: " + tag);
        }
        case  317: {
          if ("layout/item_order_show_setting_0".equals(tag)) {
            return new ItemOrderShowSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_show_setting is invalid. Received: " + tag);
        }
        case  318: {
          if ("layout/item_other_batch_stockin_sheleve_0".equals(tag)) {
            return new ItemOtherBatchStockinSheleveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_batch_stockin_sheleve is invalid. Received: " + tag);
        }
        case  319: {
          if ("layout/item_other_in_goods_0".equals(tag)) {
            return new ItemOtherInGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_in_goods is invalid. Received: " + tag);
        }
        case  320: {
          if ("layout/item_other_more_batch_show_position_0".equals(tag)) {
            return new ItemOtherMoreBatchShowPositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_more_batch_show_position is invalid. Received: " + tag);
        }
        case  321: {
          if ("layout/item_other_purchase_stockin_shelve_0".equals(tag)) {
            return new ItemOtherPurchaseStockinShelveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_purchase_stockin_shelve is invalid. Received: " + tag);
        }
        case  322: {
          if ("layout/item_other_show_position_db_0".equals(tag)) {
            return new ItemOtherShowPositionDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_show_position_db is invalid. Received: " + tag);
        }
        case  323: {
          if ("layout/item_other_stockin_shelve_db_0".equals(tag)) {
            return new ItemOtherStockinShelveDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_stockin_shelve_db is invalid. Received: " + tag);
        }
        case  324: {
          if ("layout/item_pick_archive_list_db_0".equals(tag)) {
            return new ItemPickArchiveListDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pick_archive_list_db is invalid. Received: " + tag);
        }
        // item_pick_check (325) and fragment_pick_check (158) differ only in the prefix. 324 / 50
        // = 6 and 157 / 50 = 3 place them in createLayoutBinding4 and createDataBinding.
        case  325: {
          if ("layout/item_pick_check_0".equals(tag)) {
            return new ItemPickCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pick_check is invalid. Received: " + tag);
        }
        case  326: {
          if ("layout/item_pick_detail_0".equals(tag)) {
            return new ItemPickDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pick_detail is invalid. Received: " + tag);
        }
        case  327: {
          if ("layout/item_pick_list_show_0".equals(tag)) {
            return new ItemPickListShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pick_list_show is invalid. Received: " + tag);
        }
        case  328: {
          if ("layout/item_plan_shelve_choose_0".equals(tag)) {
            return new ItemPlanShelveChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_shelve_choose is invalid. Received: " + tag);
        }
        case  329: {
          if ("layout/item_plan_shelve_goods_0".equals(tag)) {
            return new ItemPlanShelveGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_shelve_goods is invalid. Received: " + tag);
        }
        case  330: {
          if ("layout/item_position_associate_db_0".equals(tag)) {
            return new ItemPositionAssociateDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_position_associate_db is invalid. Received: " + tag);
        }
        case  331: {
          if ("layout/item_position_check_box_list_0".equals(tag)) {
            return new ItemPositionCheckBoxListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_position_check_box_list is invalid. Received: " + tag);
        }
        case  332: {
          if ("layout/item_position_list_db_0".equals(tag)) {
            return new ItemPositionListDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_position_list_db is invalid. Received: " + tag);
        }
        case  333: {
          if ("layout/item_pre_logistics_list_db_0".equals(tag)) {
            return new ItemPreLogisticsListDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pre_logistics_list_db is invalid. Received: " + tag);
        }
        case  334: {
          if ("layout/item_pre_stock_in_choose_customer_db_0".equals(tag)) {
            return new ItemPreStockInChooseCustomerDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pre_stock_in_choose_customer_db is invalid. Received: " + tag);
        }
        case  335: {
          if ("layout/item_pre_stock_in_goods_db_0".equals(tag)) {
            return new ItemPreStockInGoodsDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pre_stock_in_goods_db is invalid. Received: " + tag);
        }
        // item_purcahse_stockin_order (336) and item_purcahse_stockin_order_db (337) differ only
        // by _db. Each tag must reproduce its layout name letter for letter, since any other
        // spelling falls through to the throw.
        case  336: {
          if ("layout/item_purcahse_stockin_order_0".equals(tag)) {
            return new ItemPurcahseStockinOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purcahse_stockin_order is invalid. Received: " + tag);
        }
        case  337: {
          if ("layout/item_purcahse_stockin_order_db_0".equals(tag)) {
            return new ItemPurcahseStockinOrderDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purcahse_stockin_order_db is invalid. Received: " + tag);
        }
        // item_purchase_batch_shelve (338) matches fragment_purchase_batch_shelve (167) by name,
        // and item_purchase_batch_stockin_sheleve follows at 339. That makes three entries and
        // three classes, each bound only when its own tag arrives.
        case  338: {
          if ("layout/item_purchase_batch_shelve_0".equals(tag)) {
            return new ItemPurchaseBatchShelveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_batch_shelve is invalid. Received: " + tag);
        }
        case  339: {
          if ("layout/item_purchase_batch_stockin_sheleve_0".equals(tag)) {
            return new ItemPurchaseBatchStockinSheleveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_batch_stockin_sheleve is invalid. Received: " + tag);
        }
        case  340: {
          if ("layout/item_purchase_more_batch_show_position_0".equals(tag)) {
            return new ItemPurchaseMoreBatchShowPositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_more_batch_show_position is invalid. Received: " + tag);
        }
        case  341: {
          if ("layout/item_purchase_return_order_0".equals(tag)) {
            return new ItemPurchaseReturnOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_return_order is invalid. Received: " + tag);
        }
        case  342: {
          if ("layout/item_purchase_show_position_db_0".equals(tag)) {
            return new ItemPurchaseShowPositionDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_show_position_db is invalid. Received: " + tag);
        }
        // item_purchase_stockin_only (343) shares words with fragment_purchase_stockin_only2 (170)
        // and component_purchase_stockin_only_submit_dialog (21). Each of the three has its own
        // case in a different block.
        case  343: {
          if ("layout/item_purchase_stockin_only_0".equals(tag)) {
            return new ItemPurchaseStockinOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_stockin_only is invalid. Received: " + tag);
        }
        case  344: {
          if ("layout/item_quantity_check_db_0".equals(tag)) {
            return new ItemQuantityCheckDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quantity_check_db is invalid. Received: " + tag);
        }
        // item_quick_ckeck_bd (345) is a separate layout from fragment_quick_check_vm (172). The
        // tag is "layout/item_quick_ckeck_bd_0", written exactly as the layout name stands.
        case  345: {
          if ("layout/item_quick_ckeck_bd_0".equals(tag)) {
            return new ItemQuickCkeckBdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_ckeck_bd is invalid. Received: " + tag);
        }
        case  346: {
          if ("layout/item_quick_match_consign_0".equals(tag)) {
            return new ItemQuickMatchConsignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_match_consign is invalid. Received: " + tag);
        }
        case  347: {
          if ("layout/item_quick_move_by_spec_db_0".equals(tag)) {
            return new ItemQuickMoveBySpecDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_move_by_spec_db is invalid. Received: " + tag);
        }
        case  348: {
          if ("layout/item_quick_purchase_only_stock_in_0".equals(tag)) {
            return new ItemQuickPurchaseOnlyStockInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_purchase_only_stock_in is invalid. Received: " + tag);
        }
        case  349: {
          if ("layout/item_quick_purchase_show_print_order_db_0".equals(tag)) {
            return new ItemQuickPurchaseShowPrintOrderDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_purchase_show_print_order_db is invalid. Received: " + tag);
        }
        // Case 350 closes block 6 ((350 - 1) / 50 = 6). The next index, 351, divides to 7 and is
        // handled by createLayoutBinding5.
        case  350: {
          if ("layout/item_quick_stock_in_sc_code_0".equals(tag)) {
            return new ItemQuickStockInScCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_stock_in_sc_code is invalid. Received: " + tag);
        }
    }
    // Reached only if this method receives an index outside 301 to 350, which getDataBinder
    // doesn't pass.
    return null;
  }


  /**
   * Creates view data bindings for the layouts with ids 351 to 400, choosing the
   * implementation by layout id and checking the layout tag.
   */

  private final ViewDataBinding createLayoutBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Block 7 covers indexes 351 to 400. The same return-or-throw rule applies: a matching tag
    // yields a new binding built from component and view, and a mismatched tag ends the lookup
    // with IllegalArgumentException.
    switch(internalId) {
          // item_quick_stock_out_one (351) mirrors fragment_quick_stock_out_one (180) by name. The
          // two reach different methods because their indexes fall in different blocks.
          case  351: {
            if ("layout/item_quick_stock_out_one_0".equals(tag)) {
              return new ItemQuickStockOutOneBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_quick_stock_out_one is invalid. Received: " + tag);
          }
          case  352: {
            if ("layout/item_quick_stockin_shelve_0".equals(tag)) {
              return new ItemQuickStockinShelveBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_quick_stockin_shelve is invalid. Received: " + tag);
          }
          case  353: {
            if ("layout/item_quick_stockin_shelve_list_0".equals(tag)) {
              return new ItemQuickStockinShelveListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_quick_stockin_shelve_list is invalid. Received: " + tag);
          }
          case  354: {
            if ("layout/item_refund_batch_detail_0".equals(tag)) {
              return new ItemRefundBatchDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_refund_batch_detail is invalid. Received: " + tag);
          }
          case  355: {
            if ("layout/item_return_goods_position_db_0".equals(tag)) {
              return new ItemReturnGoodsPositionDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_return_goods_position_db is invalid. Received: " + tag);
          }
          case  356: {
            if ("layout/item_sales_return_shelve_goods_db_0".equals(tag)) {
              return new ItemSalesReturnShelveGoodsDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sales_return_shelve_goods_db is invalid. Received: " + tag);
          }
          case  357: {
            if ("layout/item_sales_shelve_up_recommend_position_db_0".equals(tag)) {
              return new ItemSalesShelveUpRecommendPositionDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sales_shelve_up_recommend_position_db is invalid. Received: " + tag);
          }
          // item_sales_up_shelve_list_db (358) and item_sales_up_shelve_more_position_db (359)
          // have fragment counterparts at 189 and 190. Fragment and item layouts are never
          // interchangeable here, because each case compares its whole tag.
          case  358: {
            if ("layout/item_sales_up_shelve_list_db_0".equals(tag)) {
              return new ItemSalesUpShelveListDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sales_up_shelve_list_db is invalid. Received: " + tag);
          }
          case  359: {
            if ("layout/item_sales_up_shelve_more_position_db_0".equals(tag)) {
              return new ItemSalesUpShelveMorePositionDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sales_up_shelve_more_position_db is invalid. Received: " + tag);
          }
          case  360: {
            if ("layout/item_sales_waiting_goods_0".equals(tag)) {
              return new ItemSalesWaitingGoodsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sales_waiting_goods is invalid. Received: " + tag);
          }
          case  361: {
            if ("layout/item_sales_waiting_order_0".equals(tag)) {
              return new ItemSalesWaitingOrderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sales_waiting_order is invalid. Received: " + tag);
          }
          case  362: {
            if ("layout/item_sc_code_no_list_0".equals(tag)) {
              return new ItemScCodeNoListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sc_code_no_list is invalid. Received: " + tag);
          }
          case  363: {
            if ("layout/item_sc_code_order_details_list_0".equals(tag)) {
              return new ItemScCodeOrderDetailsListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sc_code_order_details_list is invalid. Received: " + tag);
          }
          case  364: {
            if ("layout/item_sc_code_stock_out_0".equals(tag)) {
              return new ItemScCodeStockOutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sc_code_stock_out is invalid. Received: " + tag);
          }
          case  365: {
            if ("layout/item_sc_code_stockout_show_list_0".equals(tag)) {
              return new ItemScCodeStockoutShowListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sc_code_stockout_show_list is invalid. Received: " + tag);
          }
          case  366: {
            if ("layout/item_sc_goods_detail_0".equals(tag)) {
              return new ItemScGoodsDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sc_goods_detail is invalid. Received: " + tag);
          }
          case  367: {
            if ("layout/item_search_scan_db_0".equals(tag)) {
              return new ItemSearchScanDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_search_scan_db is invalid. Received: " + tag);
          }
          // item_second_other_stockin_shelve (368) is separate from
          // item_first_other_more_batch_stockin_shelve (281). Their positions in the order come
          // from "second" and "first" sorting among the other item_ names, not from any link
          // between them.
          case  368: {
            if ("layout/item_second_other_stockin_shelve_0".equals(tag)) {
              return new ItemSecondOtherStockinShelveBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_second_other_stockin_shelve is invalid. Received: " + tag);
          }
          case  369: {
            if ("layout/item_select_allocation_shelve_goods_db_0".equals(tag)) {
              return new ItemSelectAllocationShelveGoodsDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_select_allocation_shelve_goods_db is invalid. Received: " + tag);
          }
          case  370: {
            if ("layout/item_select_collect_down_goods_db_0".equals(tag)) {
              return new ItemSelectCollectDownGoodsDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_select_collect_down_goods_db is invalid. Received: " + tag);
          }
          case  371: {
            if ("layout/item_select_collect_up_goods_db_0".equals(tag)) {
              return new ItemSelectCollectUpGoodsDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_select_collect_up_goods_db is invalid. Received: " + tag);
          }
          // item_select_error_message (372) and dialog_select_error_message (65) differ only in
          // the prefix. A view from the dialog layout, passed with this index, fails the check and
          // throws.
          case  372: {
            if ("layout/item_select_error_message_0".equals(tag)) {
              return new ItemSelectErrorMessageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_select_error_message is invalid. Received: " + tag);
          }
          case  373: {
            if ("layout/item_select_sales_return_shelve_goods_db_0".equals(tag)) {
              return new ItemSelectSalesReturnShelveGoodsDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_select_sales_return_shelve_goods_db is invalid. Received: " + tag);
          }
          case  374: {
            if ("layout/item_select_sales_up_shelve_goods_db_0".equals(tag)) {
              return new ItemSelectSalesUpShelveGoodsDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_select_sales_up_shelve_goods_db is invalid. Received: " + tag);
          }
          case  375: {
            if ("layout/item_select_stockin_shelve_db_0".equals(tag)) {
              return new ItemSelectStockinShelveDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_select_stockin_shelve_db is invalid. Received: " + tag);
          }
          // item_select_zancun_position (376) is separate from dialog_select_zancun_position at
          // 66, with its own tag and binding class.
          case  376: {
            if ("layout/item_select_zancun_position_0".equals(tag)) {
              return new ItemSelectZancunPositionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_select_zancun_position is invalid. Received: " + tag);
          }
          case  377: {
            if ("layout/item_show_other_batch_stockin_sheleve_0".equals(tag)) {
              return new ItemShowOtherBatchStockinSheleveBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_show_other_batch_stockin_sheleve is invalid. Received: " + tag);
          }
          case  378: {
            if ("layout/item_show_print_order_db_0".equals(tag)) {
              return new ItemShowPrintOrderDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_show_print_order_db is invalid. Received: " + tag);
          }
          case  379: {
            if ("layout/item_show_purchase_batch_stockin_sheleve_0".equals(tag)) {
              return new ItemShowPurchaseBatchStockinSheleveBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_show_purchase_batch_stockin_sheleve is invalid. Received: " + tag);
          }
          case  380: {
            if ("layout/item_single_shelve_position_bd_0".equals(tag)) {
              return new ItemSingleShelvePositionBdBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_single_shelve_position_bd is invalid. Received: " + tag);
          }
          case  381: {
            if ("layout/item_smart_purchase_shelve_position_0".equals(tag)) {
              return new ItemSmartPurchaseShelvePositionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_smart_purchase_shelve_position is invalid. Received: " + tag);
          }
          case  382: {
            if ("layout/item_smart_return_order_goods_0".equals(tag)) {
              return new ItemSmartReturnOrderGoodsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_smart_return_order_goods is invalid. Received: " + tag);
          }
          case  383: {
            if ("layout/item_smart_stockin_shelve_show_list_0".equals(tag)) {
              return new ItemSmartStockinShelveShowListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_smart_stockin_shelve_show_list is invalid. Received: " + tag);
          }
          // item_sn_code (384) and item_sn_no_db (385) are neighbouring row layouts, and
          // dialog_sn_code is 71. All three tags differ, so each view is accepted by one case
          // only.
          case  384: {
            if ("layout/item_sn_code_0".equals(tag)) {
              return new ItemSnCodeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sn_code is invalid. Received: " + tag);
          }
          case  385: {
            if ("layout/item_sn_no_db_0".equals(tag)) {
              return new ItemSnNoDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sn_no_db is invalid. Received: " + tag);
          }
          case  386: {
            if ("layout/item_stall_goods_detail_db_0".equals(tag)) {
              return new ItemStallGoodsDetailDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stall_goods_detail_db is invalid. Received: " + tag);
          }
          case  387: {
            if ("layout/item_stall_order_list_0".equals(tag)) {
              return new ItemStallOrderListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stall_order_list is invalid. Received: " + tag);
          }
          case  388: {
            if ("layout/item_stall_pick_wall_0".equals(tag)) {
              return new ItemStallPickWallBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stall_pick_wall is invalid. Received: " + tag);
          }
          case  389: {
            if ("layout/item_stay_shelves_goods_list_layout_0".equals(tag)) {
              return new ItemStayShelvesGoodsListLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stay_shelves_goods_list_layout is invalid. Received: " + tag);
          }
          case  390: {
            if ("layout/item_step_allocation_goods_0".equals(tag)) {
              return new ItemStepAllocationGoodsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_step_allocation_goods is invalid. Received: " + tag);
          }
          case  391: {
            if ("layout/item_step_shelve_down_db_0".equals(tag)) {
              return new ItemStepShelveDownDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_step_shelve_down_db is invalid. Received: " + tag);
          }
          // item_step_shelve_up_db (392) and item_step_shelve_up_select_db (393) correspond to
          // fragment_step_shelve_up (215) and fragment_step_shelve_up_select_db (216). Row and
          // fragment layouts never share a case.
          case  392: {
            if ("layout/item_step_shelve_up_db_0".equals(tag)) {
              return new ItemStepShelveUpDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_step_shelve_up_db is invalid. Received: " + tag);
          }
          case  393: {
            if ("layout/item_step_shelve_up_select_db_0".equals(tag)) {
              return new ItemStepShelveUpSelectDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_step_shelve_up_select_db is invalid. Received: " + tag);
          }
          // item_step_stockin_layout (394) is the row layout beside fragment_step_stockin (217).
          // The "_layout" ending is part of the name and so appears in the tag before "_0".
          case  394: {
            if ("layout/item_step_stockin_layout_0".equals(tag)) {
              return new ItemStepStockinLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_step_stockin_layout is invalid. Received: " + tag);
          }
          case  395: {
            if ("layout/item_stock_detail_already_inventory_0".equals(tag)) {
              return new ItemStockDetailAlreadyInventoryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stock_detail_already_inventory is invalid. Received: " + tag);
          }
          case  396: {
            if ("layout/item_stock_detail_inventroy_0".equals(tag)) {
              return new ItemStockDetailInventroyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stock_detail_inventroy is invalid. Received: " + tag);
          }
          case  397: {
            if ("layout/item_stock_goods_inventory_0".equals(tag)) {
              return new ItemStockGoodsInventoryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stock_goods_inventory is invalid. Received: " + tag);
          }
          // item_stock_in_list_layout (398) and fragment_stockin_list (227) differ in more than
          // the prefix. Nothing links them automatically; they are only separate table entries.
          case  398: {
            if ("layout/item_stock_in_list_layout_0".equals(tag)) {
              return new ItemStockInListLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stock_in_list_layout is invalid. Received: " + tag);
          }
          case  399: {
            if ("layout/item_stock_in_select_menu_0".equals(tag)) {
              return new ItemStockInSelectMenuBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stock_in_select_menu is invalid. Received: " + tag);
          }
          // Case 400 closes block 7 ((400 - 1) / 50 = 7). item_stock_inventory_select_bill here
          // has the fragment form fragment_stock_inventory_select_bill at 222, and index 401
          // starts createItemBindingGroup8.
          case  400: {
            if ("layout/item_stock_inventory_select_bill_0".equals(tag)) {
              return new ItemStockInventorySelectBillBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stock_inventory_select_bill is invalid. Received: " + tag);
          }
      }
    // Only an index with no case here reaches this return, and getDataBinder routes just 351 to
    // 400 to this method.
    return null;
  }


  // Maps layout resource ids to internal layout indexes (1-based)

  private final ViewDataBinding createItemBindingGroup8(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Block 8 covers indexes from 401 on and is the only block that isn't full: its cases run to
    // 441. The alphabetical order ends at 417, and after that the cases follow the order of the
    // R.layout entries at the end of layoutIdToIndex.
    switch(internalId) {
      // item_stock_position_inventory (401) continues the item_ run from createLayoutBinding5. The
      // name's group doesn't matter; only (401 - 1) / 50 = 8 does.
      case 401: {
        if ("layout/item_stock_position_inventory_0".equals(tag)) {
          return new ItemStockPositionInventoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_position_inventory is invalid. Received: " + tag);
      }
      case 402: {
        if ("layout/item_stockin_quick_consign_0".equals(tag)) {
          return new ItemStockinQuickConsignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stockin_quick_consign is invalid. Received: " + tag);
      }
      case 403: {
        if ("layout/item_stockin_shelve_db_0".equals(tag)) {
          return new ItemStockinShelveDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stockin_shelve_db is invalid. Received: " + tag);
      }
      case 404: {
        if ("layout/item_stockout_jit_order_0".equals(tag)) {
          return new ItemStockoutJitOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stockout_jit_order is invalid. Received: " + tag);
      }
      // item_string_list (405) and item_string_list_layout (406) differ only by a suffix, so the
      // tag "layout/item_string_list_layout_0" must not be accepted here, and exact equality makes
      // sure it isn't.
      case 405: {
        if ("layout/item_string_list_0".equals(tag)) {
          return new ItemStringListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_string_list is invalid. Received: " + tag);
      }
      case 406: {
        if ("layout/item_string_list_layout_0".equals(tag)) {
          return new ItemStringListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_string_list_layout is invalid. Received: " + tag);
      }
      case 407: {
        if ("layout/item_suit_message_goods_0".equals(tag)) {
          return new ItemSuitMessageGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_suit_message_goods is invalid. Received: " + tag);
      }
      case 408: {
        if ("layout/item_truck_shelve_down_zone_db_0".equals(tag)) {
          return new ItemTruckShelveDownZoneDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_truck_shelve_down_zone_db is invalid. Received: " + tag);
      }
      // item_truck_shelve_up_zone_db (409) and item_truck_shelve_down_zone_db (408) mirror the
      // fragment layouts at 233 and 232. The four tags differ pairwise, so no case accepts
      // another's view.
      case 409: {
        if ("layout/item_truck_shelve_up_zone_db_0".equals(tag)) {
          return new ItemTruckShelveUpZoneDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_truck_shelve_up_zone_db is invalid. Received: " + tag);
      }
      // item_tuning_tally_down_shelves (410) and fragment_tuning_tally_down_shelves (234) differ
      // only in the prefix. 409 / 50 = 8 and 233 / 50 = 4 keep them in separate methods.
      case 410: {
        if ("layout/item_tuning_tally_down_shelves_0".equals(tag)) {
          return new ItemTuningTallyDownShelvesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tuning_tally_down_shelves is invalid. Received: " + tag);
      }
      case 411: {
        if ("layout/item_tuning_tally_list_layout_0".equals(tag)) {
          return new ItemTuningTallyListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tuning_tally_list_layout is invalid. Received: " + tag);
      }
      // item_tuning_tally_order_list_layout (412) shares its middle with
      // fragment_tuning_tally_order_list (236) and tuning_tally_order_list_page (440). Each
      // reaches its own binding class through its own index.
      case 412: {
        if ("layout/item_tuning_tally_order_list_layout_0".equals(tag)) {
          return new ItemTuningTallyOrderListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tuning_tally_order_list_layout is invalid. Received: " + tag);
      }
      case 413: {
        if ("layout/item_tuning_tally_up_shelves_0".equals(tag)) {
          return new ItemTuningTallyUpShelvesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tuning_tally_up_shelves is invalid. Received: " + tag);
      }
      case 414: {
        if ("layout/item_view_down_list_0".equals(tag)) {
          return new ItemViewDownListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_down_list is invalid. Received: " + tag);
      }
      case 415: {
        if ("layout/item_warehouse_layout_0".equals(tag)) {
          return new ItemWarehouseLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_warehouse_layout is invalid. Received: " + tag);
      }
      // pop_show_view_down_list (416) and pop_show_view_up_list (417) differ in one word.
      // item_view_down_list at 414 shares the "view_down_list" part but has its own tag.
      case 416: {
        if ("layout/pop_show_view_down_list_0".equals(tag)) {
          return new PopShowViewDownListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_show_view_down_list is invalid. Received: " + tag);
      }
      // Case 417 is the last name in the alphabetical run that began at case 1. All later cases
      // belong to the R.layout entries at the end of layoutIdToIndex and follow their order in the
      // table.
      case 417: {
        if ("layout/pop_show_view_up_list_0".equals(tag)) {
          return new PopShowViewUpListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_show_view_up_list is invalid. Received: " + tag);
      }
      // fragment_kind_select_v_m (418) is distinct from fragment_kind_select (129) and from
      // kind_fragment (429). The tag keeps the "_v_m" part of the name,
      // "layout/fragment_kind_select_v_m_0", and FragmentKindSelectVMBindingImpl is the class
      // built for it.
      case 418: {
        if ("layout/fragment_kind_select_v_m_0".equals(tag)) {
          return new FragmentKindSelectVMBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kind_select_v_m is invalid. Received: " + tag);
      }
      // pre_stock_in_order (419) has no "fragment_" prefix, unlike fragment_pre_stock_in_order_db
      // at 166. A tag follows the layout name whatever its prefix, so this one is
      // "layout/pre_stock_in_order_0".
      case 419: {
        if ("layout/pre_stock_in_order_0".equals(tag)) {
          return new PreStockInOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pre_stock_in_order is invalid. Received: " + tag);
      }
      // fragment_return_order_register (420) versus fragment_return_order_register_db (187): the
      // longer tag doesn't equal the shorter, so each view goes to one class only,
      // FragmentReturnOrderRegisterBindingImpl for this one.
      case 420: {
        if ("layout/fragment_return_order_register_0".equals(tag)) {
          return new FragmentReturnOrderRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_return_order_register is invalid. Received: " + tag);
      }
      // fragment_smart_return_order (421) is separate from fragment_smart_return_order_db (207).
      // Both are fragment layouts with their own binding classes, and
      // item_smart_return_order_goods (382) is a third related layout.
      case 421: {
        if ("layout/fragment_smart_return_order_0".equals(tag)) {
          return new FragmentSmartReturnOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart_return_order is invalid. Received: " + tag);
      }
      // page_stock_query_base (422) is the page_ layout beside fragment_stock_query_base (224).
      // Worked example: a view tagged "layout/fragment_stock_query_base_0" passed with
      // R.layout.page_stock_query_base gets index 422, comes here, fails the equals and throws.
      case 422: {
        if ("layout/page_stock_query_base_0".equals(tag)) {
          return new PageStockQueryBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_stock_query_base is invalid. Received: " + tag);
      }
      // fragment_stockin_choose_order (423) and fragment_batch_stockin_choose_order (91) end
      // alike. This one is keyed by its R.layout field in the table and reaches this case through
      // (423 - 1) / 50 = 8.
      case 423: {
        if ("layout/fragment_stockin_choose_order_0".equals(tag)) {
          return new FragmentStockinChooseOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stockin_choose_order is invalid. Received: " + tag);
      }
      case 424: {
        if ("layout/fragment_purchase_stockin_choose_provide_0".equals(tag)) {
          return new FragmentPurchaseStockinChooseProvideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_stockin_choose_provide is invalid. Received: " + tag);
      }
      // fragment_stock_tag_print_select_pos (425) sits beside
      // fragment_stock_tag_print_select_position (226). The tag
      // "layout/fragment_stock_tag_print_select_pos_0" is matched here and nowhere else, so the
      // two layouts never share a binding class.
      case 425: {
        if ("layout/fragment_stock_tag_print_select_pos_0".equals(tag)) {
          return new FragmentStockTagPrintSelectPosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_tag_print_select_pos is invalid. Received: " + tag);
      }
      // fragment_barcode_tag_print (426) has a _db form at 87. The class built here is
      // FragmentBarcodeTagPrintBindingImpl, separate from FragmentBarcodeTagPrintDbBindingImpl.
      case 426: {
        if ("layout/fragment_barcode_tag_print_0".equals(tag)) {
          return new FragmentBarcodeTagPrintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_barcode_tag_print is invalid. Received: " + tag);
      }
      // fragment_empty_box_print (427) and fragment_empty_print_db (118) are separate layouts.
      // Despite the similar words, their tags differ in both the middle and the ending.
      case 427: {
        if ("layout/fragment_empty_box_print_0".equals(tag)) {
          return new FragmentEmptyBoxPrintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_empty_box_print is invalid. Received: " + tag);
      }
      // fragment_not_debit (428) is an ordinary case like the rest. Every entry after 417 needs
      // three things kept in step: its R.layout key in layoutIdToIndex, its tag in LayoutIdHolder,
      // and this case with its binding class.
      case 428: {
        if ("layout/fragment_not_debit_0".equals(tag)) {
          return new FragmentNotDebitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_not_debit is invalid. Received: " + tag);
      }
      // kind_fragment (429) is a layout whose name starts with "kind_", so its tag is
      // "layout/kind_fragment_0". In this mapper it has nothing to do with fragment_kind_select
      // (129) or fragment_kind_select_v_m (418).
      case 429: {
        if ("layout/kind_fragment_0".equals(tag)) {
          return new KindFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kind_fragment is invalid. Received: " + tag);
      }
      // fragment_plan_shelve_choose (430) is the base name of fragment_plan_shelve_choose_new
      // (159), yet it has the higher index because it is one of the appended entries. Indexes
      // carry no meaning beyond matching the table.
      case 430: {
        if ("layout/fragment_plan_shelve_choose_0".equals(tag)) {
          return new FragmentPlanShelveChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plan_shelve_choose is invalid. Received: " + tag);
      }
      // fragment_position_check_manage3 (431) is distinct from fragment_new_position_check_manage
      // at 144. The trailing 3 belongs to the layout name and therefore to the tag.
      case 431: {
        if ("layout/fragment_position_check_manage3_0".equals(tag)) {
          return new FragmentPositionCheckManage3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_position_check_manage3 is invalid. Received: " + tag);
      }
      case 432: {
        if ("layout/fragment_process_kind_menu_0".equals(tag)) {
          return new FragmentProcessKindMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_process_kind_menu is invalid. Received: " + tag);
      }
      // fragment_add_case (433) versus fragment_add_case_goods_new (78): the check compares full
      // strings, so the tag "layout/fragment_add_case_0" can't match the other layout through a
      // shared prefix, and each layout builds its own class.
      case 433: {
        if ("layout/fragment_add_case_0".equals(tag)) {
          return new FragmentAddCaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_case is invalid. Received: " + tag);
      }
      // page_exchange_case (434) is the page_ layout beside fragment_exchange_case (119). The two
      // build different binding classes, PageExchangeCaseBindingImpl for this one.
      case 434: {
        if ("layout/page_exchange_case_0".equals(tag)) {
          return new PageExchangeCaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_exchange_case is invalid. Received: " + tag);
      }
      // fragment_batch_select_warehouse (435) is one of three select-warehouse fragments, with
      // fragment_allocation_select_warehouse (79) and fragment_new_select_warehouse (148).
      // item_new_select_warehouse (310) is a row layout, not one of them.
      case 435: {
        if ("layout/fragment_batch_select_warehouse_0".equals(tag)) {
          return new FragmentBatchSelectWarehouseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_batch_select_warehouse is invalid. Received: " + tag);
      }
      // fragment_quick_purchase_stock_in_order (436) and fragment_quick_purchase_stockin_order
      // (178) differ by one underscore in the layout name and by the case of one letter in the
      // class name. The exact tag decides which class a view gets.
      case 436: {
        if ("layout/fragment_quick_purchase_stock_in_order_0".equals(tag)) {
          return new FragmentQuickPurchaseStockInOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_purchase_stock_in_order is invalid. Received: " + tag);
      }
      // fragment_step_stock_in_order2 (437) and fragment_step_stockin_order (218) are separate
      // layouts. The 2 is part of the name, so the tag ends "order2_0".
      case 437: {
        if ("layout/fragment_step_stock_in_order2_0".equals(tag)) {
          return new FragmentStepStockInOrder2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_stock_in_order2 is invalid. Received: " + tag);
      }
      // fragment_stock_inventory_select_pdorders (438) and fragment_stock_inventory_select_bill
      // (222) share only the beginning of their names, and each is checked against its own tag.
      case 438: {
        if ("layout/fragment_stock_inventory_select_pdorders_0".equals(tag)) {
          return new FragmentStockInventorySelectPdordersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_inventory_select_pdorders is invalid. Received: " + tag);
      }
      // layout_list_content (439) starts with the word "layout", so its full tag reads
      // "layout/layout_list_content_0". The directory prefix and the name are simply joined, with
      // no special handling of the repeated word.
      case 439: {
        if ("layout/layout_list_content_0".equals(tag)) {
          return new LayoutListContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_content is invalid. Received: " + tag);
      }
      // tuning_tally_order_list_page (440) is the third layout named after the tuning tally order
      // list, next to fragment_tuning_tally_order_list (236) and
      // item_tuning_tally_order_list_layout (412).
      case 440: {
        if ("layout/tuning_tally_order_list_page_0".equals(tag)) {
          return new TuningTallyOrderListPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tuning_tally_order_list_page is invalid. Received: " + tag);
      }
      // fragment_message_dialog (441) is the highest index and the last case in any creator
      // method, and dialog_message at 48 is unrelated. Indexes 442 to 450 would also be routed to
      // this method, since for 442 the division is 441 / 50 = 8.
      case 441: {
        if ("layout/fragment_message_dialog_0".equals(tag)) {
          return new FragmentMessageDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_dialog is invalid. Received: " + tag);
      }
    }
    // An index from 442 to 450 would be routed here and find no case, so null comes back. That is
    // the same result getDataBinder gives for a layout id that isn't in layoutIdToIndex.
    return null;
  }

  /**
   * Returns a new one-element list on each call, so what a caller does with the list has no effect
   * on later calls. The only element names the mapper of the data binding baseAdapters library as
   * this mapper's dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single element added next; an ArrayList still grows if more
    // are added, so the figure is only a sizing hint.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because this class is itself called DataBinderMapperImpl,
    // and importing another class with the same simple name would conflict with it. A new instance
    // is created on every call rather than shared.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a binding variable id into its name through BindingVariableNames, and the first call
   * initialises that holder class and fills its array. SparseArray.get returns null for an id with
   * no entry, so convertBrIdToString(7) gives null, while convertBrIdToString(6) gives
   * "barcodeInfos".
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BindingVariableNames.variableNames.get(localId);
  }

  /**
   * Worked example: for R.layout.fragment_message_dialog the table gives 441, the view's tag must
   * be non-null, (441 - 1) / 50 = 8 selects createItemBindingGroup8, and its case 441 returns
   * FragmentMessageDialogBindingImpl if the tag equals "layout/fragment_message_dialog_0". An id
   * missing from the table gives 0 and returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // layoutIdToIndex.get answers 0 for any key it doesn't hold, such as a layout not listed in
    // the table or an id that isn't a layout at all.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // Indexes start at 1, so this test separates known layouts from the 0 that get returns for
    // missing keys. Without it, an unknown id would go to block (0 - 1) / 50 = 0, where there is
    // no case 0, and would get null anyway, but only after the tag check below had already thrown
    // for a view without a tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the creator method, which compares it against the one
      // string that its case expects.
      final Object tag = view.getTag();
      // The code requires a data-bound view to carry its "layout/<name>_0" tag. A null tag fails
      // here with RuntimeException before any creator method runs, so the IllegalArgumentException
      // in the creator methods only ever concerns a non-null tag that doesn't match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 across the creator methods
      switch((localizedLayoutId - 1) / 50) {
        // Block 0, indexes 1 to 50. For example, index 50 gives 49 / 50 = 0 and comes here, while
        // 51 gives 1.
        case 0: {
          return createLayoutBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 1, indexes 51 to 100. createLayoutBinding2 ends its switch with a default that
        // returns null instead of a trailing return, with the same result.
        case 1: {
          return createLayoutBinding2(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 2, indexes 101 to 150, all fragment_ layouts; for instance 129,
        // fragment_kind_select, comes here because 128 / 50 = 2.
        case 2: {
          return createBindingForLayoutId(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 3, indexes 151 to 200, served by the only creator method whose cases are labelled
        // with the LAYOUT_ constants.
        case 3: {
          return createDataBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 4, indexes 201 to 250, where the fragment_ run ends at 239 and the item_ run
        // begins at 240.
        case 4: {
          return createBindingForLayout(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 5, indexes 251 to 300. The method named createLayoutBinding3 serves the sixth
        // block, so a method's name says nothing about which indexes it holds.
        case 5: {
          return createLayoutBinding3(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 6, indexes 301 to 350; for example, 336 comes here because 335 / 50 = 6.
        case 6: {
          return createLayoutBinding4(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 7, indexes 351 to 400; for example, 400 comes here because 399 / 50 = 7.
        case 7: {
          return createLayoutBinding5(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 8, indexes 401 to 450, of which the table uses up to 441; for example, 441 comes
        // here because 440 / 50 = 8. There is no case 9, so an index of 451 or more would fall
        // through to the null below.
        case 8: {
          return createItemBindingGroup8(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned when the layout id isn't in the table, and also when a block is chosen but its
    // creator method has no case for the index.
    return null;
  }

  /**
   * Maps a tag such as "layout/fragment_message_dialog_0" back to
   * R.layout.fragment_message_dialog. Any tag not in LayoutIdHolder gives 0, and so does null.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here, before LayoutIdHolder is touched, means a null tag never triggers that
    // holder's class initialisation, and HashMap.get is never asked about a null key.
    if (tag == null) {
      return 0;
    }
    // The first lookup initialises LayoutIdHolder, whose static block fills the map once. The
    // value comes back boxed, so a missing tag yields null rather than 0.
    Integer tmpVal = LayoutIdHolder.layoutIdByTag.get(tag);
    // The ternary unboxes only a non-null value, avoiding the NullPointerException that unboxing
    // null would throw. 0 works as the not-found answer because Android never uses 0 as a resource
    // id.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array is answered with null before the table is read, so the views[0] read
    // below always refers to an existing element.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked, and only when the layout id is in the table; a missing tag on it
      // throws RuntimeException, the same rule the single-view overload applies.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }



    // Maps layout tags to their layout resource ids.
    private static class LayoutIdHolder {
        /**
         * Because the map is built inside a nested static class, it is filled only when that class
         * is first used, which is the first getLayoutId call with a non-null tag; until then
         * neither the map nor its strings exist. 417 is only the starting capacity, and HashMap
         * grows as the entries are put.
         */
        static final HashMap<String, Integer> layoutIdByTag = new HashMap<>(417);
        static {
            // Each key must be exactly the string that the matching case in a creator method
            // compares against, and each value the R.layout field for that layout. getLayoutId
            // then turns a tag into an id that layoutIdToIndex maps back to the same case; here,
            // "layout/activity_camera_scan_db_0" gives R.layout.activity_camera_scan_db.
            layoutIdByTag.put("layout/activity_camera_scan_db_0", R.layout.activity_camera_scan_db);
            layoutIdByTag.put("layout/activity_check_weak_sn_db_0", R.layout.activity_check_weak_sn_db);
            layoutIdByTag.put("layout/activity_dispatch_setting_dialog_db_0", R.layout.activity_dispatch_setting_dialog_db);
            layoutIdByTag.put("layout/activity_empty_position_db_0", R.layout.activity_empty_position_db);
            layoutIdByTag.put("layout/activity_goods_pack_box_vm_db_0", R.layout.activity_goods_pack_box_vm_db);
            layoutIdByTag.put("layout/activity_make_order_add_gift_db_0", R.layout.activity_make_order_add_gift_db);
            layoutIdByTag.put("layout/activity_register_setting_vm_0", R.layout.activity_register_setting_vm);
            layoutIdByTag.put("layout/activity_select_pack_box_vm_db_0", R.layout.activity_select_pack_box_vm_db);
            layoutIdByTag.put("layout/activity_show_pick_order_db_0", R.layout.activity_show_pick_order_db);
            layoutIdByTag.put("layout/adapter_lack_goods_reorganization_wave_setting_order_show_0", R.layout.adapter_lack_goods_reorganization_wave_setting_order_show);
            layoutIdByTag.put("layout/adapter_purchase_sotck_in_only_select_batch_no_history_0", R.layout.adapter_purchase_sotck_in_only_select_batch_no_history);
            layoutIdByTag.put("layout/batch_consign_item_vm_0", R.layout.batch_consign_item_vm);
            layoutIdByTag.put("layout/batch_dialog_activity_0", R.layout.batch_dialog_activity);
            layoutIdByTag.put("layout/common_prompt_dialog_0", R.layout.common_prompt_dialog);
            layoutIdByTag.put("layout/component_allocation_shelve_select_goods_0", R.layout.component_allocation_shelve_select_goods);
            layoutIdByTag.put("layout/component_collect_down_goods_db_0", R.layout.component_collect_down_goods_db);
            layoutIdByTag.put("layout/component_collect_down_select_goods_0", R.layout.component_collect_down_select_goods);
            layoutIdByTag.put("layout/component_collect_up_goods_db_0", R.layout.component_collect_up_goods_db);
            layoutIdByTag.put("layout/component_collect_up_select_goods_0", R.layout.component_collect_up_select_goods);
            layoutIdByTag.put("layout/component_print_and_consign_show_error_db_0", R.layout.component_print_and_consign_show_error_db);
            layoutIdByTag.put("layout/component_purchase_stockin_only_submit_dialog_0", R.layout.component_purchase_stockin_only_submit_dialog);
            layoutIdByTag.put("layout/component_purchase_stockin_setting_db_0", R.layout.component_purchase_stockin_setting_db);
            layoutIdByTag.put("layout/component_quick_print_and_consign_show_error_0", R.layout.component_quick_print_and_consign_show_error);
            layoutIdByTag.put("layout/component_sales_return_shelve_db_0", R.layout.component_sales_return_shelve_db);
            layoutIdByTag.put("layout/component_sales_return_shelve_select_goods_db_0", R.layout.component_sales_return_shelve_select_goods_db);
            layoutIdByTag.put("layout/component_sales_up_shelve_db_0", R.layout.component_sales_up_shelve_db);
            layoutIdByTag.put("layout/component_sales_up_shelve_select_goods_db_0", R.layout.component_sales_up_shelve_select_goods_db);
            layoutIdByTag.put("layout/component_stockin_shelve_select_goods_db_0", R.layout.component_stockin_shelve_select_goods_db);
            layoutIdByTag.put("layout/dialog_add_goods_0", R.layout.dialog_add_goods);
            layoutIdByTag.put("layout/dialog_bottom_select_batch_0", R.layout.dialog_bottom_select_batch);
            layoutIdByTag.put("layout/dialog_box_list_0", R.layout.dialog_box_list);
            layoutIdByTag.put("layout/dialog_case_goods_error_0", R.layout.dialog_case_goods_error);
            layoutIdByTag.put("layout/dialog_change_num_0", R.layout.dialog_change_num);
            layoutIdByTag.put("layout/dialog_check_goods_setting_0", R.layout.dialog_check_goods_setting);
            layoutIdByTag.put("layout/dialog_countdown_0", R.layout.dialog_countdown);
            layoutIdByTag.put("layout/dialog_create_order_query_0", R.layout.dialog_create_order_query);
            layoutIdByTag.put("layout/dialog_edit_0", R.layout.dialog_edit);
            layoutIdByTag.put("layout/dialog_goods_info_input_0", R.layout.dialog_goods_info_input);
            layoutIdByTag.put("layout/dialog_goods_stock_pd_0", R.layout.dialog_goods_stock_pd);
            layoutIdByTag.put("layout/dialog_group_list_db_0", R.layout.dialog_group_list_db);
            layoutIdByTag.put("layout/dialog_history_print_0", R.layout.dialog_history_print);
            // dialog_input_goods_num and dialog_input_goods_num_aux are keyed separately. HashMap
            // compares keys with String.equals, so the longer tag never returns the shorter
            // layout's id.
            layoutIdByTag.put("layout/dialog_input_goods_num_0", R.layout.dialog_input_goods_num);
            layoutIdByTag.put("layout/dialog_input_goods_num_aux_0", R.layout.dialog_input_goods_num_aux);
            layoutIdByTag.put("layout/dialog_input_new_goods_position_0", R.layout.dialog_input_new_goods_position);
            layoutIdByTag.put("layout/dialog_input_position_0", R.layout.dialog_input_position);
            layoutIdByTag.put("layout/dialog_inventory_stock_db_0", R.layout.dialog_inventory_stock_db);
            layoutIdByTag.put("layout/dialog_list_item_select_0", R.layout.dialog_list_item_select);
            layoutIdByTag.put("layout/dialog_message_0", R.layout.dialog_message);
            layoutIdByTag.put("layout/dialog_move_goods_error_0", R.layout.dialog_move_goods_error);
            layoutIdByTag.put("layout/dialog_multiple_goods_choose_0", R.layout.dialog_multiple_goods_choose);
            layoutIdByTag.put("layout/dialog_multiple_goods_select_0", R.layout.dialog_multiple_goods_select);
            layoutIdByTag.put("layout/dialog_notice_only_confirm_0", R.layout.dialog_notice_only_confirm);
            layoutIdByTag.put("layout/dialog_order_consign_0", R.layout.dialog_order_consign);
            layoutIdByTag.put("layout/dialog_pick_jump_goods_0", R.layout.dialog_pick_jump_goods);
            layoutIdByTag.put("layout/dialog_position_associate_db_0", R.layout.dialog_position_associate_db);
            layoutIdByTag.put("layout/dialog_position_check_detail_0", R.layout.dialog_position_check_detail);
            layoutIdByTag.put("layout/dialog_position_check_new_0", R.layout.dialog_position_check_new);
            layoutIdByTag.put("layout/dialog_purchase_order_0", R.layout.dialog_purchase_order);
            layoutIdByTag.put("layout/dialog_refund_batch_list_0", R.layout.dialog_refund_batch_list);
            layoutIdByTag.put("layout/dialog_sales_by_order_vm_0", R.layout.dialog_sales_by_order_vm);
            layoutIdByTag.put("layout/dialog_scan_sn_or_input_num_0", R.layout.dialog_scan_sn_or_input_num);
            layoutIdByTag.put("layout/dialog_search_scan_list_db_0", R.layout.dialog_search_scan_list_db);
            layoutIdByTag.put("layout/dialog_select_0", R.layout.dialog_select);
            layoutIdByTag.put("layout/dialog_select_batch_no_0", R.layout.dialog_select_batch_no);
            layoutIdByTag.put("layout/dialog_select_error_message_0", R.layout.dialog_select_error_message);
            layoutIdByTag.put("layout/dialog_select_zancun_position_0", R.layout.dialog_select_zancun_position);
            layoutIdByTag.put("layout/dialog_sell_waiting_list_0", R.layout.dialog_sell_waiting_list);
            layoutIdByTag.put("layout/dialog_shelve_input_0", R.layout.dialog_shelve_input);
            layoutIdByTag.put("layout/dialog_shelve_setting_0", R.layout.dialog_shelve_setting);
            layoutIdByTag.put("layout/dialog_show_list_0", R.layout.dialog_show_list);
            layoutIdByTag.put("layout/dialog_sn_code_0", R.layout.dialog_sn_code);
            layoutIdByTag.put("layout/dialog_special_position_0", R.layout.dialog_special_position);
            layoutIdByTag.put("layout/dialog_stall_wall_setting_0", R.layout.dialog_stall_wall_setting);
            layoutIdByTag.put("layout/dialog_stock_in_setting_0", R.layout.dialog_stock_in_setting);
            layoutIdByTag.put("layout/dialog_stockin_shelve_0", R.layout.dialog_stockin_shelve);
            layoutIdByTag.put("layout/dialog_suit_message_0", R.layout.dialog_suit_message);
            // The key keeps the layout name exactly as it stands, "fragmen_" included. Order
            // doesn't matter to a HashMap, but these entries follow the same order as the indexes
            // in layoutIdToIndex, so the two lists can be compared line by line.
            layoutIdByTag.put("layout/fragmen_new_position_check_detail_0", R.layout.fragmen_new_position_check_detail);
            layoutIdByTag.put("layout/fragment_add_case_goods_new_0", R.layout.fragment_add_case_goods_new);
            layoutIdByTag.put("layout/fragment_allocation_select_warehouse_0", R.layout.fragment_allocation_select_warehouse);
            layoutIdByTag.put("layout/fragment_allocation_shelve_goods_db_0", R.layout.fragment_allocation_shelve_goods_db);
            layoutIdByTag.put("layout/fragment_allocation_shelve_list_db_0", R.layout.fragment_allocation_shelve_list_db);
            layoutIdByTag.put("layout/fragment_archive_list_db_0", R.layout.fragment_archive_list_db);
            layoutIdByTag.put("layout/fragment_archive_list_pick_archive_db_0", R.layout.fragment_archive_list_pick_archive_db);
            layoutIdByTag.put("layout/fragment_archive_sc_code_list_0", R.layout.fragment_archive_sc_code_list);
            layoutIdByTag.put("layout/fragment_barcode_maintenances_db_0", R.layout.fragment_barcode_maintenances_db);
            layoutIdByTag.put("layout/fragment_barcode_tag_db_0", R.layout.fragment_barcode_tag_db);
            layoutIdByTag.put("layout/fragment_barcode_tag_print_db_0", R.layout.fragment_barcode_tag_print_db);
            layoutIdByTag.put("layout/fragment_batch_check_vm_db_0", R.layout.fragment_batch_check_vm_db);
            layoutIdByTag.put("layout/fragment_batch_consign_vm_0", R.layout.fragment_batch_consign_vm);
            layoutIdByTag.put("layout/fragment_batch_entry_0", R.layout.fragment_batch_entry);
            layoutIdByTag.put("layout/fragment_batch_stockin_choose_order_0", R.layout.fragment_batch_stockin_choose_order);
            layoutIdByTag.put("layout/fragment_blue_tooth_choose_0", R.layout.fragment_blue_tooth_choose);
            layoutIdByTag.put("layout/fragment_box_check_add_goods_0", R.layout.fragment_box_check_add_goods);
            layoutIdByTag.put("layout/fragment_box_check_show_box_0", R.layout.fragment_box_check_show_box);
            layoutIdByTag.put("layout/fragment_box_check_show_goods_0", R.layout.fragment_box_check_show_goods);
            layoutIdByTag.put("layout/fragment_box_info_refresh_db_0", R.layout.fragment_box_info_refresh_db);
            layoutIdByTag.put("layout/fragment_box_query_0", R.layout.fragment_box_query);
            layoutIdByTag.put("layout/fragment_box_quick_move_0", R.layout.fragment_box_quick_move);
            layoutIdByTag.put("layout/fragment_box_shelve_0", R.layout.fragment_box_shelve);
            layoutIdByTag.put("layout/fragment_case_goods_0", R.layout.fragment_case_goods);
            layoutIdByTag.put("layout/fragment_case_goods_more_0", R.layout.fragment_case_goods_more);
            layoutIdByTag.put("layout/fragment_case_manager_0", R.layout.fragment_case_manager);
            layoutIdByTag.put("layout/fragment_change_batch_goods_0", R.layout.fragment_change_batch_goods);
            layoutIdByTag.put("layout/fragment_choose_allocation_kind_0", R.layout.fragment_choose_allocation_kind);
            layoutIdByTag.put("layout/fragment_collection_down_goods_list_db_0", R.layout.fragment_collection_down_goods_list_db);
            layoutIdByTag.put("layout/fragment_collection_up_goods_list_db_0", R.layout.fragment_collection_up_goods_list_db);
            layoutIdByTag.put("layout/fragment_combination_package_0", R.layout.fragment_combination_package);
            layoutIdByTag.put("layout/fragment_convert_goods_status_0", R.layout.fragment_convert_goods_status);
            layoutIdByTag.put("layout/fragment_convert_goods_status_base_0", R.layout.fragment_convert_goods_status_base);
            layoutIdByTag.put("layout/fragment_delay_supply_goods_0", R.layout.fragment_delay_supply_goods);
            layoutIdByTag.put("layout/fragment_detail_allocation_goods_0", R.layout.fragment_detail_allocation_goods);
            layoutIdByTag.put("layout/fragment_detail_allocation_list_0", R.layout.fragment_detail_allocation_list);
            layoutIdByTag.put("layout/fragment_dispatch_case_add_goods_0", R.layout.fragment_dispatch_case_add_goods);
            layoutIdByTag.put("layout/fragment_dispatch_case_select_0", R.layout.fragment_dispatch_case_select);
            layoutIdByTag.put("layout/fragment_dispatch_goods_db_0", R.layout.fragment_dispatch_goods_db);
            layoutIdByTag.put("layout/fragment_dispatch_show_details_0", R.layout.fragment_dispatch_show_details);
            layoutIdByTag.put("layout/fragment_empty_position_0", R.layout.fragment_empty_position);
            layoutIdByTag.put("layout/fragment_empty_print_db_0", R.layout.fragment_empty_print_db);
            layoutIdByTag.put("layout/fragment_exchange_case_0", R.layout.fragment_exchange_case);
            layoutIdByTag.put("layout/fragment_fetch_case_0", R.layout.fragment_fetch_case);
            layoutIdByTag.put("layout/fragment_goods_info_select_0", R.layout.fragment_goods_info_select);
            layoutIdByTag.put("layout/fragment_goods_pack_box_vm_db_0", R.layout.fragment_goods_pack_box_vm_db);
            layoutIdByTag.put("layout/fragment_goods_ponits_basket_0", R.layout.fragment_goods_ponits_basket);
            layoutIdByTag.put("layout/fragment_goods_ponits_basket_add_0", R.layout.fragment_goods_ponits_basket_add);
            layoutIdByTag.put("layout/fragment_goods_query_by_barcode_0", R.layout.fragment_goods_query_by_barcode);
            layoutIdByTag.put("layout/fragment_goods_query_by_no_0", R.layout.fragment_goods_query_by_no);
            layoutIdByTag.put("layout/fragment_goods_query_by_position_0", R.layout.fragment_goods_query_by_position);
            layoutIdByTag.put("layout/fragment_jump_goods_0", R.layout.fragment_jump_goods);
            layoutIdByTag.put("layout/fragment_kind_select_0", R.layout.fragment_kind_select);
            layoutIdByTag.put("layout/fragment_lack_goods_list_route_0", R.layout.fragment_lack_goods_list_route);
            layoutIdByTag.put("layout/fragment_lack_goods_reorganization_wave_0", R.layout.fragment_lack_goods_reorganization_wave);
            layoutIdByTag.put("layout/fragment_lack_goods_reorganization_wave_setting_0", R.layout.fragment_lack_goods_reorganization_wave_setting);
            layoutIdByTag.put("layout/fragment_lack_goods_reorganization_wave_setting_order_show_0", R.layout.fragment_lack_goods_reorganization_wave_setting_order_show);
            layoutIdByTag.put("layout/fragment_manual_opt_quick_allocation_0", R.layout.fragment_manual_opt_quick_allocation);
            layoutIdByTag.put("layout/fragment_move_by_box_no_0", R.layout.fragment_move_by_box_no);
            layoutIdByTag.put("layout/fragment_move_by_goods_no_db_0", R.layout.fragment_move_by_goods_no_db);
            layoutIdByTag.put("layout/fragment_move_by_position_db_0", R.layout.fragment_move_by_position_db);
            layoutIdByTag.put("layout/fragment_move_by_spec_db_0", R.layout.fragment_move_by_spec_db);
            layoutIdByTag.put("layout/fragment_move_goods_db_0", R.layout.fragment_move_goods_db);
            layoutIdByTag.put("layout/fragment_new_goods_pack_box_0", R.layout.fragment_new_goods_pack_box);
            layoutIdByTag.put("layout/fragment_new_order_reprint_0", R.layout.fragment_new_order_reprint);
            layoutIdByTag.put("layout/fragment_new_pack_box_print_0", R.layout.fragment_new_pack_box_print);
            layoutIdByTag.put("layout/fragment_new_pack_box_reprint_0", R.layout.fragment_new_pack_box_reprint);
            layoutIdByTag.put("layout/fragment_new_position_check_manage_0", R.layout.fragment_new_position_check_manage);
            layoutIdByTag.put("layout/fragment_new_position_check_submit_0", R.layout.fragment_new_position_check_submit);
            layoutIdByTag.put("layout/fragment_new_select_pack_box_0", R.layout.fragment_new_select_pack_box);
            layoutIdByTag.put("layout/fragment_new_select_print_type_0", R.layout.fragment_new_select_print_type);
            layoutIdByTag.put("layout/fragment_new_select_warehouse_0", R.layout.fragment_new_select_warehouse);
            layoutIdByTag.put("layout/fragment_new_select_zone_0", R.layout.fragment_new_select_zone);
            layoutIdByTag.put("layout/fragment_normal_check_vm_0", R.layout.fragment_normal_check_vm);
            layoutIdByTag.put("layout/fragment_one_case_check_vm_db_0", R.layout.fragment_one_case_check_vm_db);
            layoutIdByTag.put("layout/fragment_order_query_0", R.layout.fragment_order_query);
            layoutIdByTag.put("layout/fragment_order_show_setting_0", R.layout.fragment_order_show_setting);
            layoutIdByTag.put("layout/fragment_other_more_batch_stock_in_shelve_0", R.layout.fragment_other_more_batch_stock_in_shelve);
            layoutIdByTag.put("layout/fragment_other_stock_in_goods_area_0", R.layout.fragment_other_stock_in_goods_area);
            layoutIdByTag.put("layout/fragment_other_stock_in_shelve_0", R.layout.fragment_other_stock_in_shelve);
            layoutIdByTag.put("layout/fragment_other_stock_in_way_0", R.layout.fragment_other_stock_in_way);
            layoutIdByTag.put("layout/fragment_pick_check_0", R.layout.fragment_pick_check);
            layoutIdByTag.put("layout/fragment_plan_shelve_choose_new_0", R.layout.fragment_plan_shelve_choose_new);
            layoutIdByTag.put("layout/fragment_plan_shelve_goods_0", R.layout.fragment_plan_shelve_goods);
            layoutIdByTag.put("layout/fragment_position_capacity_0", R.layout.fragment_position_capacity);
            layoutIdByTag.put("layout/fragment_pre_select_customer_db_0", R.layout.fragment_pre_select_customer_db);
            layoutIdByTag.put("layout/fragment_pre_select_logistics_db_0", R.layout.fragment_pre_select_logistics_db);
            layoutIdByTag.put("layout/fragment_pre_shelve_route_0", R.layout.fragment_pre_shelve_route);
            layoutIdByTag.put("layout/fragment_pre_stock_in_goods_db_0", R.layout.fragment_pre_stock_in_goods_db);
            layoutIdByTag.put("layout/fragment_pre_stock_in_order_db_0", R.layout.fragment_pre_stock_in_order_db);
            layoutIdByTag.put("layout/fragment_purchase_batch_shelve_0", R.layout.fragment_purchase_batch_shelve);
            layoutIdByTag.put("layout/fragment_purchase_more_batch_stock_in_shelve_0", R.layout.fragment_purchase_more_batch_stock_in_shelve);
            layoutIdByTag.put("layout/fragment_purchase_stock_in_shelve_0", R.layout.fragment_purchase_stock_in_shelve);
            layoutIdByTag.put("layout/fragment_purchase_stockin_only2_0", R.layout.fragment_purchase_stockin_only2);
            layoutIdByTag.put("layout/fragment_quantity_check_goods_db_0", R.layout.fragment_quantity_check_goods_db);
            layoutIdByTag.put("layout/fragment_quick_check_vm_0", R.layout.fragment_quick_check_vm);
            layoutIdByTag.put("layout/fragment_quick_match_consign_0", R.layout.fragment_quick_match_consign);
            layoutIdByTag.put("layout/fragment_quick_move_options_db_0", R.layout.fragment_quick_move_options_db);
            layoutIdByTag.put("layout/fragment_quick_purchase_only_stockin_0", R.layout.fragment_quick_purchase_only_stockin);
            layoutIdByTag.put("layout/fragment_quick_purchase_shelve_0", R.layout.fragment_quick_purchase_shelve);
            layoutIdByTag.put("layout/fragment_quick_purchase_show_print_order_db_0", R.layout.fragment_quick_purchase_show_print_order_db);
            // fragment_quick_purchase_stockin_order here and
            // fragment_quick_purchase_stock_in_order further down are two keys that differ by one
            // underscore. Each maps to its own R.layout field, and String hashing and equality
            // treat them as unrelated.
            layoutIdByTag.put("layout/fragment_quick_purchase_stockin_order_0", R.layout.fragment_quick_purchase_stockin_order);
            layoutIdByTag.put("layout/fragment_quick_stock_in_type_0", R.layout.fragment_quick_stock_in_type);
            layoutIdByTag.put("layout/fragment_quick_stock_out_one_0", R.layout.fragment_quick_stock_out_one);
            layoutIdByTag.put("layout/fragment_quick_stockin_shelve_0", R.layout.fragment_quick_stockin_shelve);
            layoutIdByTag.put("layout/fragment_quick_stockin_shelve_show_list_0", R.layout.fragment_quick_stockin_shelve_show_list);
            layoutIdByTag.put("layout/fragment_quick_stockout_input_info_0", R.layout.fragment_quick_stockout_input_info);
            layoutIdByTag.put("layout/fragment_refresh_box_goods_db_0", R.layout.fragment_refresh_box_goods_db);
            layoutIdByTag.put("layout/fragment_register_picker_0", R.layout.fragment_register_picker);
            layoutIdByTag.put("layout/fragment_replace_update_goods_volume_0", R.layout.fragment_replace_update_goods_volume);
            layoutIdByTag.put("layout/fragment_return_order_register_db_0", R.layout.fragment_return_order_register_db);
            layoutIdByTag.put("layout/fragment_sales_return_shelve_db_0", R.layout.fragment_sales_return_shelve_db);
            layoutIdByTag.put("layout/fragment_sales_up_shelve_list_db_0", R.layout.fragment_sales_up_shelve_list_db);
            layoutIdByTag.put("layout/fragment_sales_up_shelve_more_position_db_0", R.layout.fragment_sales_up_shelve_more_position_db);
            layoutIdByTag.put("layout/fragment_sc_code_query_db_0", R.layout.fragment_sc_code_query_db);
            layoutIdByTag.put("layout/fragment_sc_code_sort_detail_db_0", R.layout.fragment_sc_code_sort_detail_db);
            layoutIdByTag.put("layout/fragment_sc_code_stock_out_0", R.layout.fragment_sc_code_stock_out);
            layoutIdByTag.put("layout/fragment_sc_code_stockin_db_0", R.layout.fragment_sc_code_stockin_db);
            layoutIdByTag.put("layout/fragment_sc_code_stockout_list_0", R.layout.fragment_sc_code_stockout_list);
            layoutIdByTag.put("layout/fragment_sc_code_up_wall_0", R.layout.fragment_sc_code_up_wall);
            layoutIdByTag.put("layout/fragment_sc_fetch_order_0", R.layout.fragment_sc_fetch_order);
            layoutIdByTag.put("layout/fragment_sc_goods_query_0", R.layout.fragment_sc_goods_query);
            layoutIdByTag.put("layout/fragment_sc_wall_select_0", R.layout.fragment_sc_wall_select);
            layoutIdByTag.put("layout/fragment_select_box_check_order_0", R.layout.fragment_select_box_check_order);
            layoutIdByTag.put("layout/fragment_select_collection_order_db_0", R.layout.fragment_select_collection_order_db);
            layoutIdByTag.put("layout/fragment_select_up_collection_order_db_0", R.layout.fragment_select_up_collection_order_db);
            layoutIdByTag.put("layout/fragment_show_pick_detail_0", R.layout.fragment_show_pick_detail);
            layoutIdByTag.put("layout/fragment_show_pick_list_0", R.layout.fragment_show_pick_list);
            layoutIdByTag.put("layout/fragment_show_print_order_db_0", R.layout.fragment_show_print_order_db);
            layoutIdByTag.put("layout/fragment_single_check_vm_0", R.layout.fragment_single_check_vm);
            layoutIdByTag.put("layout/fragment_smart_return_order_db_0", R.layout.fragment_smart_return_order_db);
            layoutIdByTag.put("layout/fragment_smart_stockin_shelve_show_list_0", R.layout.fragment_smart_stockin_shelve_show_list);
            layoutIdByTag.put("layout/fragment_stall_pick_scan_db_0", R.layout.fragment_stall_pick_scan_db);
            layoutIdByTag.put("layout/fragment_stall_pick_wall_show_0", R.layout.fragment_stall_pick_wall_show);
            layoutIdByTag.put("layout/fragment_stay_shelve_goods_list_0", R.layout.fragment_stay_shelve_goods_list);
            layoutIdByTag.put("layout/fragment_step_allocation_add_goods_0", R.layout.fragment_step_allocation_add_goods);
            layoutIdByTag.put("layout/fragment_step_allocation_order_db_0", R.layout.fragment_step_allocation_order_db);
            layoutIdByTag.put("layout/fragment_step_shelve_down_0", R.layout.fragment_step_shelve_down);
            layoutIdByTag.put("layout/fragment_step_shelve_up_0", R.layout.fragment_step_shelve_up);
            layoutIdByTag.put("layout/fragment_step_shelve_up_select_db_0", R.layout.fragment_step_shelve_up_select_db);
            layoutIdByTag.put("layout/fragment_step_stockin_0", R.layout.fragment_step_stockin);
            layoutIdByTag.put("layout/fragment_step_stockin_order_0", R.layout.fragment_step_stockin_order);
            layoutIdByTag.put("layout/fragment_stock_detail_already_inventory_0", R.layout.fragment_stock_detail_already_inventory);
            layoutIdByTag.put("layout/fragment_stock_detail_inventory_0", R.layout.fragment_stock_detail_inventory);
            layoutIdByTag.put("layout/fragment_stock_goods_inventory_0", R.layout.fragment_stock_goods_inventory);
            layoutIdByTag.put("layout/fragment_stock_inventory_select_bill_0", R.layout.fragment_stock_inventory_select_bill);
            layoutIdByTag.put("layout/fragment_stock_position_inventory_0", R.layout.fragment_stock_position_inventory);
            layoutIdByTag.put("layout/fragment_stock_query_base_0", R.layout.fragment_stock_query_base);
            layoutIdByTag.put("layout/fragment_stock_tag_print_goods_0", R.layout.fragment_stock_tag_print_goods);
            layoutIdByTag.put("layout/fragment_stock_tag_print_select_position_0", R.layout.fragment_stock_tag_print_select_position);
            layoutIdByTag.put("layout/fragment_stockin_list_0", R.layout.fragment_stockin_list);
            layoutIdByTag.put("layout/fragment_stockin_order_kind_db_0", R.layout.fragment_stockin_order_kind_db);
            layoutIdByTag.put("layout/fragment_stockin_quick_consign_0", R.layout.fragment_stockin_quick_consign);
            layoutIdByTag.put("layout/fragment_stockin_select_order_db_0", R.layout.fragment_stockin_select_order_db);
            layoutIdByTag.put("layout/fragment_stockout_chooose_order_info_0", R.layout.fragment_stockout_chooose_order_info);
            layoutIdByTag.put("layout/fragment_truck_shelve_down_zone_db_0", R.layout.fragment_truck_shelve_down_zone_db);
            layoutIdByTag.put("layout/fragment_truck_shelve_up_zone_db_0", R.layout.fragment_truck_shelve_up_zone_db);
            layoutIdByTag.put("layout/fragment_tuning_tally_down_shelves_0", R.layout.fragment_tuning_tally_down_shelves);
            layoutIdByTag.put("layout/fragment_tuning_tally_list_0", R.layout.fragment_tuning_tally_list);
            layoutIdByTag.put("layout/fragment_tuning_tally_order_list_0", R.layout.fragment_tuning_tally_order_list);
            layoutIdByTag.put("layout/fragment_tuning_tally_up_shelves_0", R.layout.fragment_tuning_tally_up_shelves);
            layoutIdByTag.put("layout/fragment_vm_goods_weight_0", R.layout.fragment_vm_goods_weight);
            layoutIdByTag.put("layout/fragment_vm_single_goods_shelve_0", R.layout.fragment_vm_single_goods_shelve);
            // item_add_case_goods is the first item_ tag, matching index 240. The map holds one
            // entry per layout with no grouping by prefix, so a lookup doesn't depend on where a
            // key appears in this block.
            layoutIdByTag.put("layout/item_add_case_goods_0", R.layout.item_add_case_goods);
            layoutIdByTag.put("layout/item_allocation_shelve_goods_db_0", R.layout.item_allocation_shelve_goods_db);
            layoutIdByTag.put("layout/item_allocation_shelve_show_position_db_0", R.layout.item_allocation_shelve_show_position_db);
            layoutIdByTag.put("layout/item_archive_list_db_0", R.layout.item_archive_list_db);
            layoutIdByTag.put("layout/item_archive_sc_code_list_0", R.layout.item_archive_sc_code_list);
            layoutIdByTag.put("layout/item_barcode_tag_db_0", R.layout.item_barcode_tag_db);
            layoutIdByTag.put("layout/item_barcode_tag_print_db_0", R.layout.item_barcode_tag_print_db);
            layoutIdByTag.put("layout/item_batch_check_vm_db_0", R.layout.item_batch_check_vm_db);
            layoutIdByTag.put("layout/item_batch_history_layout_0", R.layout.item_batch_history_layout);
            layoutIdByTag.put("layout/item_blue_tooth_nomal_layout_0", R.layout.item_blue_tooth_nomal_layout);
            layoutIdByTag.put("layout/item_blue_tooth_title_layout_0", R.layout.item_blue_tooth_title_layout);
            layoutIdByTag.put("layout/item_bottom_select_batch_layout_0", R.layout.item_bottom_select_batch_layout);
            layoutIdByTag.put("layout/item_box_check_add_goods_0", R.layout.item_box_check_add_goods);
            layoutIdByTag.put("layout/item_box_check_show_box_0", R.layout.item_box_check_show_box);
            layoutIdByTag.put("layout/item_box_check_show_goods_0", R.layout.item_box_check_show_goods);
            layoutIdByTag.put("layout/item_box_info_0", R.layout.item_box_info);
            layoutIdByTag.put("layout/item_box_query_by_position_0", R.layout.item_box_query_by_position);
            layoutIdByTag.put("layout/item_box_quick_move_0", R.layout.item_box_quick_move);
            layoutIdByTag.put("layout/item_box_shelve_info_0", R.layout.item_box_shelve_info);
            layoutIdByTag.put("layout/item_case_error_goods_0", R.layout.item_case_error_goods);
            layoutIdByTag.put("layout/item_case_goods_0", R.layout.item_case_goods);
            layoutIdByTag.put("layout/item_case_goods_more_0", R.layout.item_case_goods_more);
            layoutIdByTag.put("layout/item_case_manager_0", R.layout.item_case_manager);
            layoutIdByTag.put("layout/item_change_batch_goods_0", R.layout.item_change_batch_goods);
            layoutIdByTag.put("layout/item_check_combination_img_0", R.layout.item_check_combination_img);
            layoutIdByTag.put("layout/item_check_goods_bd_0", R.layout.item_check_goods_bd);
            layoutIdByTag.put("layout/item_collection_down_goods_db_0", R.layout.item_collection_down_goods_db);
            layoutIdByTag.put("layout/item_collection_up_goods_db_0", R.layout.item_collection_up_goods_db);
            layoutIdByTag.put("layout/item_combination_package_dialog_0", R.layout.item_combination_package_dialog);
            layoutIdByTag.put("layout/item_convert_goods_status_layout_0", R.layout.item_convert_goods_status_layout);
            layoutIdByTag.put("layout/item_delay_supply_goods_0", R.layout.item_delay_supply_goods);
            layoutIdByTag.put("layout/item_detail_allocation_goods_0", R.layout.item_detail_allocation_goods);
            layoutIdByTag.put("layout/item_detail_allocation_list_0", R.layout.item_detail_allocation_list);
            layoutIdByTag.put("layout/item_dialog_select_0", R.layout.item_dialog_select);
            layoutIdByTag.put("layout/item_dispatch_all_wall_db_0", R.layout.item_dispatch_all_wall_db);
            layoutIdByTag.put("layout/item_dispatch_available_db_0", R.layout.item_dispatch_available_db);
            layoutIdByTag.put("layout/item_dispatch_case_details_0", R.layout.item_dispatch_case_details);
            layoutIdByTag.put("layout/item_dispatch_case_goods_0", R.layout.item_dispatch_case_goods);
            layoutIdByTag.put("layout/item_dispatch_case_select_case_0", R.layout.item_dispatch_case_select_case);
            layoutIdByTag.put("layout/item_dispatch_dynamic_db_0", R.layout.item_dispatch_dynamic_db);
            layoutIdByTag.put("layout/item_empty_position_db_0", R.layout.item_empty_position_db);
            layoutIdByTag.put("layout/item_first_other_more_batch_stockin_shelve_0", R.layout.item_first_other_more_batch_stockin_shelve);
            layoutIdByTag.put("layout/item_first_purchase_more_batch_stockin_shelve_0", R.layout.item_first_purchase_more_batch_stockin_shelve);
            layoutIdByTag.put("layout/item_goods_info_normal_0", R.layout.item_goods_info_normal);
            layoutIdByTag.put("layout/item_goods_info_title_0", R.layout.item_goods_info_title);
            layoutIdByTag.put("layout/item_goods_points_basket_add_layout_0", R.layout.item_goods_points_basket_add_layout);
            layoutIdByTag.put("layout/item_goods_points_basket_layout_0", R.layout.item_goods_points_basket_layout);
            layoutIdByTag.put("layout/item_goods_query_by_barcode_0", R.layout.item_goods_query_by_barcode);
            layoutIdByTag.put("layout/item_goods_query_by_no_0", R.layout.item_goods_query_by_no);
            layoutIdByTag.put("layout/item_goods_query_by_position_0", R.layout.item_goods_query_by_position);
            layoutIdByTag.put("layout/item_group_list_select_dialog_0", R.layout.item_group_list_select_dialog);
            layoutIdByTag.put("layout/item_history_print_goods_info_layout_0", R.layout.item_history_print_goods_info_layout);
            layoutIdByTag.put("layout/item_inspect_goods_sn_0", R.layout.item_inspect_goods_sn);
            layoutIdByTag.put("layout/item_jump_goods_0", R.layout.item_jump_goods);
            layoutIdByTag.put("layout/item_kind_select_menu_0", R.layout.item_kind_select_menu);
            layoutIdByTag.put("layout/item_lack_goods_reorganization_wave_0", R.layout.item_lack_goods_reorganization_wave);
            layoutIdByTag.put("layout/item_lack_order_db_0", R.layout.item_lack_order_db);
            layoutIdByTag.put("layout/item_manual_opt_quick_allocation_0", R.layout.item_manual_opt_quick_allocation);
            layoutIdByTag.put("layout/item_morder_son_order_info_0", R.layout.item_morder_son_order_info);
            layoutIdByTag.put("layout/item_move_by_box_no_0", R.layout.item_move_by_box_no);
            layoutIdByTag.put("layout/item_move_by_goods_no_db_0", R.layout.item_move_by_goods_no_db);
            layoutIdByTag.put("layout/item_move_by_position_db_0", R.layout.item_move_by_position_db);
            layoutIdByTag.put("layout/item_move_goods_db_0", R.layout.item_move_goods_db);
            layoutIdByTag.put("layout/item_move_goods_error_0", R.layout.item_move_goods_error);
            layoutIdByTag.put("layout/item_multiple_goods_choose_dialog_0", R.layout.item_multiple_goods_choose_dialog);
            layoutIdByTag.put("layout/item_multiple_goods_select_dialog_0", R.layout.item_multiple_goods_select_dialog);
            layoutIdByTag.put("layout/item_new_position_check_detail_0", R.layout.item_new_position_check_detail);
            layoutIdByTag.put("layout/item_new_position_check_manage_0", R.layout.item_new_position_check_manage);
            layoutIdByTag.put("layout/item_new_position_check_submit_0", R.layout.item_new_position_check_submit);
            layoutIdByTag.put("layout/item_new_select_pack_box_0", R.layout.item_new_select_pack_box);
            layoutIdByTag.put("layout/item_new_select_warehouse_0", R.layout.item_new_select_warehouse);
            layoutIdByTag.put("layout/item_new_select_zone_0", R.layout.item_new_select_zone);
            layoutIdByTag.put("layout/item_old_empty_position_db_0", R.layout.item_old_empty_position_db);
            layoutIdByTag.put("layout/item_one_case_check_vm_db_0", R.layout.item_one_case_check_vm_db);
            layoutIdByTag.put("layout/item_order_list_db_0", R.layout.item_order_list_db);
            layoutIdByTag.put("layout/item_order_list_preview_0", R.layout.item_order_list_preview);
            layoutIdByTag.put("layout/item_order_query_layout_0", R.layout.item_order_query_layout);
            layoutIdByTag.put("layout/item_order_show_setting_0", R.layout.item_order_show_setting);
            layoutIdByTag.put("layout/item_other_batch_stockin_sheleve_0", R.layout.item_other_batch_stockin_sheleve);
            layoutIdByTag.put("layout/item_other_in_goods_0", R.layout.item_other_in_goods);
            layoutIdByTag.put("layout/item_other_more_batch_show_position_0", R.layout.item_other_more_batch_show_position);
            layoutIdByTag.put("layout/item_other_purchase_stockin_shelve_0", R.layout.item_other_purchase_stockin_shelve);
            layoutIdByTag.put("layout/item_other_show_position_db_0", R.layout.item_other_show_position_db);
            layoutIdByTag.put("layout/item_other_stockin_shelve_db_0", R.layout.item_other_stockin_shelve_db);
            layoutIdByTag.put("layout/item_pick_archive_list_db_0", R.layout.item_pick_archive_list_db);
            layoutIdByTag.put("layout/item_pick_check_0", R.layout.item_pick_check);
            layoutIdByTag.put("layout/item_pick_detail_0", R.layout.item_pick_detail);
            layoutIdByTag.put("layout/item_pick_list_show_0", R.layout.item_pick_list_show);
            layoutIdByTag.put("layout/item_plan_shelve_choose_0", R.layout.item_plan_shelve_choose);
            layoutIdByTag.put("layout/item_plan_shelve_goods_0", R.layout.item_plan_shelve_goods);
            layoutIdByTag.put("layout/item_position_associate_db_0", R.layout.item_position_associate_db);
            layoutIdByTag.put("layout/item_position_check_box_list_0", R.layout.item_position_check_box_list);
            layoutIdByTag.put("layout/item_position_list_db_0", R.layout.item_position_list_db);
            layoutIdByTag.put("layout/item_pre_logistics_list_db_0", R.layout.item_pre_logistics_list_db);
            layoutIdByTag.put("layout/item_pre_stock_in_choose_customer_db_0", R.layout.item_pre_stock_in_choose_customer_db);
            layoutIdByTag.put("layout/item_pre_stock_in_goods_db_0", R.layout.item_pre_stock_in_goods_db);
            layoutIdByTag.put("layout/item_purcahse_stockin_order_0", R.layout.item_purcahse_stockin_order);
            layoutIdByTag.put("layout/item_purcahse_stockin_order_db_0", R.layout.item_purcahse_stockin_order_db);
            layoutIdByTag.put("layout/item_purchase_batch_shelve_0", R.layout.item_purchase_batch_shelve);
            layoutIdByTag.put("layout/item_purchase_batch_stockin_sheleve_0", R.layout.item_purchase_batch_stockin_sheleve);
            layoutIdByTag.put("layout/item_purchase_more_batch_show_position_0", R.layout.item_purchase_more_batch_show_position);
            layoutIdByTag.put("layout/item_purchase_return_order_0", R.layout.item_purchase_return_order);
            layoutIdByTag.put("layout/item_purchase_show_position_db_0", R.layout.item_purchase_show_position_db);
            layoutIdByTag.put("layout/item_purchase_stockin_only_0", R.layout.item_purchase_stockin_only);
            layoutIdByTag.put("layout/item_quantity_check_db_0", R.layout.item_quantity_check_db);
            layoutIdByTag.put("layout/item_quick_ckeck_bd_0", R.layout.item_quick_ckeck_bd);
            layoutIdByTag.put("layout/item_quick_match_consign_0", R.layout.item_quick_match_consign);
            layoutIdByTag.put("layout/item_quick_move_by_spec_db_0", R.layout.item_quick_move_by_spec_db);
            layoutIdByTag.put("layout/item_quick_purchase_only_stock_in_0", R.layout.item_quick_purchase_only_stock_in);
            layoutIdByTag.put("layout/item_quick_purchase_show_print_order_db_0", R.layout.item_quick_purchase_show_print_order_db);
            layoutIdByTag.put("layout/item_quick_stock_in_sc_code_0", R.layout.item_quick_stock_in_sc_code);
            layoutIdByTag.put("layout/item_quick_stock_out_one_0", R.layout.item_quick_stock_out_one);
            layoutIdByTag.put("layout/item_quick_stockin_shelve_0", R.layout.item_quick_stockin_shelve);
            layoutIdByTag.put("layout/item_quick_stockin_shelve_list_0", R.layout.item_quick_stockin_shelve_list);
            layoutIdByTag.put("layout/item_refund_batch_detail_0", R.layout.item_refund_batch_detail);
            layoutIdByTag.put("layout/item_return_goods_position_db_0", R.layout.item_return_goods_position_db);
            layoutIdByTag.put("layout/item_sales_return_shelve_goods_db_0", R.layout.item_sales_return_shelve_goods_db);
            layoutIdByTag.put("layout/item_sales_shelve_up_recommend_position_db_0", R.layout.item_sales_shelve_up_recommend_position_db);
            layoutIdByTag.put("layout/item_sales_up_shelve_list_db_0", R.layout.item_sales_up_shelve_list_db);
            layoutIdByTag.put("layout/item_sales_up_shelve_more_position_db_0", R.layout.item_sales_up_shelve_more_position_db);
            layoutIdByTag.put("layout/item_sales_waiting_goods_0", R.layout.item_sales_waiting_goods);
            layoutIdByTag.put("layout/item_sales_waiting_order_0", R.layout.item_sales_waiting_order);
            layoutIdByTag.put("layout/item_sc_code_no_list_0", R.layout.item_sc_code_no_list);
            layoutIdByTag.put("layout/item_sc_code_order_details_list_0", R.layout.item_sc_code_order_details_list);
            layoutIdByTag.put("layout/item_sc_code_stock_out_0", R.layout.item_sc_code_stock_out);
            layoutIdByTag.put("layout/item_sc_code_stockout_show_list_0", R.layout.item_sc_code_stockout_show_list);
            layoutIdByTag.put("layout/item_sc_goods_detail_0", R.layout.item_sc_goods_detail);
            layoutIdByTag.put("layout/item_search_scan_db_0", R.layout.item_search_scan_db);
            layoutIdByTag.put("layout/item_second_other_stockin_shelve_0", R.layout.item_second_other_stockin_shelve);
            layoutIdByTag.put("layout/item_select_allocation_shelve_goods_db_0", R.layout.item_select_allocation_shelve_goods_db);
            layoutIdByTag.put("layout/item_select_collect_down_goods_db_0", R.layout.item_select_collect_down_goods_db);
            layoutIdByTag.put("layout/item_select_collect_up_goods_db_0", R.layout.item_select_collect_up_goods_db);
            layoutIdByTag.put("layout/item_select_error_message_0", R.layout.item_select_error_message);
            layoutIdByTag.put("layout/item_select_sales_return_shelve_goods_db_0", R.layout.item_select_sales_return_shelve_goods_db);
            layoutIdByTag.put("layout/item_select_sales_up_shelve_goods_db_0", R.layout.item_select_sales_up_shelve_goods_db);
            layoutIdByTag.put("layout/item_select_stockin_shelve_db_0", R.layout.item_select_stockin_shelve_db);
            layoutIdByTag.put("layout/item_select_zancun_position_0", R.layout.item_select_zancun_position);
            layoutIdByTag.put("layout/item_show_other_batch_stockin_sheleve_0", R.layout.item_show_other_batch_stockin_sheleve);
            layoutIdByTag.put("layout/item_show_print_order_db_0", R.layout.item_show_print_order_db);
            layoutIdByTag.put("layout/item_show_purchase_batch_stockin_sheleve_0", R.layout.item_show_purchase_batch_stockin_sheleve);
            layoutIdByTag.put("layout/item_single_shelve_position_bd_0", R.layout.item_single_shelve_position_bd);
            layoutIdByTag.put("layout/item_smart_purchase_shelve_position_0", R.layout.item_smart_purchase_shelve_position);
            layoutIdByTag.put("layout/item_smart_return_order_goods_0", R.layout.item_smart_return_order_goods);
            layoutIdByTag.put("layout/item_smart_stockin_shelve_show_list_0", R.layout.item_smart_stockin_shelve_show_list);
            layoutIdByTag.put("layout/item_sn_code_0", R.layout.item_sn_code);
            layoutIdByTag.put("layout/item_sn_no_db_0", R.layout.item_sn_no_db);
            layoutIdByTag.put("layout/item_stall_goods_detail_db_0", R.layout.item_stall_goods_detail_db);
            layoutIdByTag.put("layout/item_stall_order_list_0", R.layout.item_stall_order_list);
            layoutIdByTag.put("layout/item_stall_pick_wall_0", R.layout.item_stall_pick_wall);
            layoutIdByTag.put("layout/item_stay_shelves_goods_list_layout_0", R.layout.item_stay_shelves_goods_list_layout);
            layoutIdByTag.put("layout/item_step_allocation_goods_0", R.layout.item_step_allocation_goods);
            layoutIdByTag.put("layout/item_step_shelve_down_db_0", R.layout.item_step_shelve_down_db);
            layoutIdByTag.put("layout/item_step_shelve_up_db_0", R.layout.item_step_shelve_up_db);
            layoutIdByTag.put("layout/item_step_shelve_up_select_db_0", R.layout.item_step_shelve_up_select_db);
            layoutIdByTag.put("layout/item_step_stockin_layout_0", R.layout.item_step_stockin_layout);
            layoutIdByTag.put("layout/item_stock_detail_already_inventory_0", R.layout.item_stock_detail_already_inventory);
            layoutIdByTag.put("layout/item_stock_detail_inventroy_0", R.layout.item_stock_detail_inventroy);
            layoutIdByTag.put("layout/item_stock_goods_inventory_0", R.layout.item_stock_goods_inventory);
            layoutIdByTag.put("layout/item_stock_in_list_layout_0", R.layout.item_stock_in_list_layout);
            layoutIdByTag.put("layout/item_stock_in_select_menu_0", R.layout.item_stock_in_select_menu);
            layoutIdByTag.put("layout/item_stock_inventory_select_bill_0", R.layout.item_stock_inventory_select_bill);
            layoutIdByTag.put("layout/item_stock_position_inventory_0", R.layout.item_stock_position_inventory);
            layoutIdByTag.put("layout/item_stockin_quick_consign_0", R.layout.item_stockin_quick_consign);
            layoutIdByTag.put("layout/item_stockin_shelve_db_0", R.layout.item_stockin_shelve_db);
            layoutIdByTag.put("layout/item_stockout_jit_order_0", R.layout.item_stockout_jit_order);
            layoutIdByTag.put("layout/item_string_list_0", R.layout.item_string_list);
            layoutIdByTag.put("layout/item_string_list_layout_0", R.layout.item_string_list_layout);
            layoutIdByTag.put("layout/item_suit_message_goods_0", R.layout.item_suit_message_goods);
            layoutIdByTag.put("layout/item_truck_shelve_down_zone_db_0", R.layout.item_truck_shelve_down_zone_db);
            layoutIdByTag.put("layout/item_truck_shelve_up_zone_db_0", R.layout.item_truck_shelve_up_zone_db);
            layoutIdByTag.put("layout/item_tuning_tally_down_shelves_0", R.layout.item_tuning_tally_down_shelves);
            layoutIdByTag.put("layout/item_tuning_tally_list_layout_0", R.layout.item_tuning_tally_list_layout);
            layoutIdByTag.put("layout/item_tuning_tally_order_list_layout_0", R.layout.item_tuning_tally_order_list_layout);
            layoutIdByTag.put("layout/item_tuning_tally_up_shelves_0", R.layout.item_tuning_tally_up_shelves);
            layoutIdByTag.put("layout/item_view_down_list_0", R.layout.item_view_down_list);
            layoutIdByTag.put("layout/item_warehouse_layout_0", R.layout.item_warehouse_layout);
            layoutIdByTag.put("layout/pop_show_view_down_list_0", R.layout.pop_show_view_down_list);
            // pop_show_view_up_list closes the alphabetical run, as it does at index 417 in
            // layoutIdToIndex; the entries after it follow the order of indexes 418 to 441.
            layoutIdByTag.put("layout/pop_show_view_up_list_0", R.layout.pop_show_view_up_list);
            // From fragment_kind_select_v_m on, the entries match layoutIdToIndex's R.layout
            // entries one for one. A layout added to that table needs its tag here too, or
            // getLayoutId returns 0 for a tag that getDataBinder would accept.
            layoutIdByTag.put("layout/fragment_kind_select_v_m_0", R.layout.fragment_kind_select_v_m);
            layoutIdByTag.put("layout/pre_stock_in_order_0", R.layout.pre_stock_in_order);
            layoutIdByTag.put("layout/fragment_return_order_register_0", R.layout.fragment_return_order_register);
            layoutIdByTag.put("layout/fragment_smart_return_order_0", R.layout.fragment_smart_return_order);
            layoutIdByTag.put("layout/page_stock_query_base_0", R.layout.page_stock_query_base);
            layoutIdByTag.put("layout/fragment_stockin_choose_order_0", R.layout.fragment_stockin_choose_order);
            layoutIdByTag.put("layout/fragment_purchase_stockin_choose_provide_0", R.layout.fragment_purchase_stockin_choose_provide);
            layoutIdByTag.put("layout/fragment_stock_tag_print_select_pos_0", R.layout.fragment_stock_tag_print_select_pos);
            layoutIdByTag.put("layout/fragment_barcode_tag_print_0", R.layout.fragment_barcode_tag_print);
            layoutIdByTag.put("layout/fragment_empty_box_print_0", R.layout.fragment_empty_box_print);
            layoutIdByTag.put("layout/fragment_not_debit_0", R.layout.fragment_not_debit);
            layoutIdByTag.put("layout/kind_fragment_0", R.layout.kind_fragment);
            layoutIdByTag.put("layout/fragment_plan_shelve_choose_0", R.layout.fragment_plan_shelve_choose);
            layoutIdByTag.put("layout/fragment_position_check_manage3_0", R.layout.fragment_position_check_manage3);
            layoutIdByTag.put("layout/fragment_process_kind_menu_0", R.layout.fragment_process_kind_menu);
            layoutIdByTag.put("layout/fragment_add_case_0", R.layout.fragment_add_case);
            layoutIdByTag.put("layout/page_exchange_case_0", R.layout.page_exchange_case);
            layoutIdByTag.put("layout/fragment_batch_select_warehouse_0", R.layout.fragment_batch_select_warehouse);
            layoutIdByTag.put("layout/fragment_quick_purchase_stock_in_order_0", R.layout.fragment_quick_purchase_stock_in_order);
            layoutIdByTag.put("layout/fragment_step_stock_in_order2_0", R.layout.fragment_step_stock_in_order2);
            layoutIdByTag.put("layout/fragment_stock_inventory_select_pdorders_0", R.layout.fragment_stock_inventory_select_pdorders);
            layoutIdByTag.put("layout/layout_list_content_0", R.layout.layout_list_content);
            layoutIdByTag.put("layout/tuning_tally_order_list_page_0", R.layout.tuning_tally_order_list_page);
            // fragment_message_dialog is the last key, matching index 441, which leaves this map
            // with 441 entries, one tag per layout, the same count as layoutIdToIndex.
            layoutIdByTag.put("layout/fragment_message_dialog_0", R.layout.fragment_message_dialog);
        }
    }

  /**
   * Holds variable names by id for convertBrIdToString. As a nested static class it is initialised
   * on the first convertBrIdToString call and never before. The ids are sparse: 0 and 6 are
   * present but 1 to 5 are not, so lookups for absent ids give null.
   */
  private static class BindingVariableNames {
    /**
     * SparseArray keeps its keys in a sorted array and uses binary search in get. The puts below
     * come in ascending key order, so each new key lands at the end of the array.
     */
    static final android.util.SparseArray<String> variableNames = new android.util.SparseArray<>();
    static {
      // Id 0 is "_all", the id the data binding library uses for a change to every property at
      // once; every other id here names a single binding variable.
      variableNames.put(0, "_all");
      // Ids 1 to 5 have no entry, so convertBrIdToString(3) returns null; the first named variable
      // after "_all" is 6.
      variableNames.put(6, "barcodeInfos");
      variableNames.put(8, "batchExpireFlag");
      variableNames.put(9, "batchNo");
      variableNames.put(10, "bindPosition");
      variableNames.put(11, "blueToothList");
      variableNames.put(12, "byGoodsSku");
      variableNames.put(13, "caseGoodsList");
      variableNames.put(14, "caseList");
      variableNames.put(15, "checkNoMoreCode");
      variableNames.put(16, "checkNoPurchaseOrder");
      variableNames.put(17, "checkNum");
      variableNames.put(20, "checked");
      variableNames.put(21, "chooseWay");
      variableNames.put(23, "current");
      variableNames.put(24, "currentCount");
      variableNames.put(25, "currentNum");
      variableNames.put(26, "currentGoodsInfo");
      variableNames.put(28, "currentIndex");
      variableNames.put(30, "currentPosition");
      variableNames.put(31, "currentPositionNo");
      variableNames.put(32, "currentPrinter");
      variableNames.put(33, "currentTypeIndex");
      variableNames.put(34, "data");
      variableNames.put(37, "dispatchOrderVO");
      // Names aren't in alphabetical order by id: "goneProviderChoose" at 38 comes before
      // "expireTime" at 40, and "obj" at 71 before "num" at 72. An id therefore can't be guessed
      // from where a name would sort; only these pairs settle it.
      variableNames.put(38, "goneProviderChoose");
      variableNames.put(40, "expireTime");
      variableNames.put(45, "goodsCount");
      variableNames.put(46, "goodsDetailList");
      variableNames.put(47, "goodsField");
      variableNames.put(48, "goodsInfo");
      variableNames.put(49, "goodsInfoList");
      variableNames.put(50, "goodsKindCount");
      variableNames.put(51, "goodsKindNum");
      variableNames.put(52, "goodsList");
      variableNames.put(55, "goodsPositionInfoList");
      variableNames.put(56, "goodsShowMask");
      variableNames.put(57, "goodsType");
      variableNames.put(58, "group");
      variableNames.put(59, "index");
      variableNames.put(60, "indexTagInfo");
      variableNames.put(61, "indicateBarcode");
      variableNames.put(64, "inspectCase");
      variableNames.put(67, "logisticList");
      variableNames.put(68, "mask");
      variableNames.put(69, "menuItems");
      variableNames.put(71, "obj");
      variableNames.put(72, "num");
      variableNames.put(73, "openOderCheck");
      variableNames.put(74, "openQuickConsign");
      variableNames.put(75, "openQuickConsignMatch");
      variableNames.put(77, "operateUser");
      variableNames.put(78, "order");
      variableNames.put(79, "orderDetailList");
      variableNames.put(81, "orderNo");
      variableNames.put(82, "orderNum");
      variableNames.put(85, "positionCheck");
      variableNames.put(88, "positionNo");
      variableNames.put(89, "printType");
      variableNames.put(90, "printTypeName");
      variableNames.put(91, "printerList");
      variableNames.put(92, "providerList");
      variableNames.put(93, "productTime");
      variableNames.put(95, "providerName");
      variableNames.put(96, "purchaseGoodList");
      variableNames.put(99, "qualityCase");
      variableNames.put(100, "queryDefective");
      variableNames.put(101, "reasonList");
      variableNames.put(102, "recPositionList");
      variableNames.put(103, "remark");
      variableNames.put(106, "remarkList");
      variableNames.put(107, "returnPosition");
      variableNames.put(108, "selectProviderListIndex");
      variableNames.put(112, "selectPrint");
      variableNames.put(114, "selectReasonIndex");
      variableNames.put(116, "selectWarehouseIndex");
      variableNames.put(117, "selectZone");
      variableNames.put(118, "selectZoneListIndex");
      variableNames.put(119, "selectedProviderInfo");
      variableNames.put(120, "settingList");
      variableNames.put(121, "shelvePositionNo");
      variableNames.put(123, "showAssistUnit");
      variableNames.put(124, "showBatch");
      variableNames.put(126, "showBatchNo");
      variableNames.put(127, "showBottom");
      variableNames.put(129, "showContent");
      variableNames.put(130, "showDate");
      variableNames.put(131, "showDeliverNum");
      variableNames.put(133, "showGoodsInfo");
      variableNames.put(134, "showGoodsProduct");
      variableNames.put(135, "showGoodsTag");
      variableNames.put(137, "showGoodsUseAssistUnit");
      variableNames.put(138, "showImage");
      variableNames.put(140, "showInventory");
      variableNames.put(143, "showNumInput");
      variableNames.put(145, "showPackNum");
      variableNames.put(147, "showPositionAvailableNum");
      variableNames.put(148, "showRecommendPosition");
      variableNames.put(156, "showTagInfo");
      variableNames.put(157, "showTotalNum");
      variableNames.put(158, "showTuningTallyPosition");
      variableNames.put(159, "state");
      variableNames.put(160, "stockInGoodsList");
      variableNames.put(161, "stockInWay");
      variableNames.put(165, "sumCount");
      variableNames.put(166, "targetCase");
      variableNames.put(170, "totalCheckNum");
      variableNames.put(171, "totalGoodsNum");
      variableNames.put(172, "totalNum");
      variableNames.put(173, "tradeInfo");
      variableNames.put(174, "unitRatio");
      variableNames.put(175, "unitNum");
      variableNames.put(176, "upWay");
      // viewModel is 177, so convertBrIdToString(177) returns "viewModel". Keys run up to 183 with
      // gaps; for example 170 to 172 are present but 167 to 169 are absent, and each gap returns
      // null.
      variableNames.put(177, "viewModel");
      variableNames.put(178, "wareHouseName");
      variableNames.put(179, "warehouseList");
      variableNames.put(180, "zoneList");
      // imageUrl, value and zoneName take 181 to 183, after warehouseList and zoneList at 179 and
      // 180. Putting an existing id again would replace its name, since put overwrites.
      variableNames.put(181, "imageUrl");
      variableNames.put(182, "value");
      // 183 is the highest id, so convertBrIdToString(184) or any larger id returns null, as does
      // any negative id.
      variableNames.put(183, "zoneName");
    }
  }
}
