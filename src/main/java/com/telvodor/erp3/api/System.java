/*
 * Declares print and printer-lookup operations, with the interface bound by @Api to system.Service
 * and each method by a dot-prefixed value. Every method returns a SimplePromise: most print calls
 * bring back a List<ErrorMessage>, while print, printBarcodeTags, remotePrint and several others
 * return Void. Printers are referred to either by an int or Integer id or by a printer or service
 * name String.
 */
package com.telvodor.erp3.api;

import com.telvodor.erp3.annotation.Api;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.api.impl.SimplePromise;

import java.util.List;
import java.util.Map;

/**
 * Declared in com.telvodor.erp3.api, this type shadows java.lang.System for code in the same
 * package. There, System.out refers to this interface and fails to compile, so such code must
 * write java.lang.System.
 */
@Api("system.Service")
public interface System {
  @Api(".printByService")
  SimplePromise<List<ErrorMessage>> printByService(int printVersion, String type, Object printData);

  @Api(".printByServiceMultipleType")
  SimplePromise<List<ErrorMessage>> printByServiceMultipleType(int printVersion, String serviceId, String dataType, int printCount);

  @Api(".getPrinterList")
  SimplePromise<List<Printer>> getPrinterList(int deviceType, int userId);

  @Api(".print")
  SimplePromise<Void> print(int printerId, Object printData, int docCopies);

  @Api(".getTentcentCosConfig")
  SimplePromise<Map<String, String>> getTencentCosConfig();

  @Api(".batchPrintByServiceMultipleType")
  SimplePromise<List<ErrorMessage>> batchPrintByServiceMultipleType(int printVersion, String printPageName, String
      printDataType, List<Integer> ids, int printCount, boolean reprint, int copies);

  @Api(".printByBatchService")
  SimplePromise<List<ErrorMessage>> printByBatchService(int printVersion, List<Map<String, Object>> printData);

  @Api(".getPrintServiceList")
  SimplePromise<List<String>> getPrintServiceList(int deviceType, int userId);

  @Api(".batchPrintByService")
  SimplePromise<List<ErrorMessage>> batchPrintByService(int printVersion, String type, List<Integer> idList, int
      printCount, boolean reprint, int copies);

  /**
   * printVersion is a short here but an int in the other print calls, so an int variable needs a
   * cast.
   */
  @Api(".batchPrintMultiByService")
  SimplePromise<Void> batchPrintMultiByService(short printVersion, String type, Map<String, Object> config, int totalRow, boolean
      uploadToOss, int async);

  @Api(".batchPrintByService")
  SimplePromise<List<ErrorMessage>> batchPrintByService(short warehouseId, String currentPrinter, List errorList, int arg3, boolean repint);

  @Api(".batchPrintWithTag")
  SimplePromise<List<ErrorMessage>> batchPrintWithTag(short warehouseId, String currentPrinter, String tagPrinter, List<Integer> orderIdList, int arg4, boolean arg5, int arg6);

  @Api(".getLogisticsList")
  SimplePromise<List<String>> getLogisticsList(short warehouseId, int arg1);

  @Api(".postPrintByService")
  SimplePromise<List<ErrorMessage>> postPrintByService(short warehouseId, String currentPrinter, int pickOrderId);

  /**
   * Printer ids are boxed Integer here and in printPackBoxLabels, printPackNos and remotePrint, so
   * null compiles; print takes a primitive int.
   */
  @Api(".printBarcodeTags")
  SimplePromise<Void> printBarcodeTags(Integer servicePrinterId, List<Map<String, Object>> listGoodsNum, int arg2);

  @Api(".printBoxList")
  SimplePromise<Void> printBoxList(int id, List<Integer> selectedBoxes, int arg2);

  @Api(".printByLogistics")
  SimplePromise<Void> printByLogistics(short warehouseId, String currentPrintService, Map<String, Object> param, int arg3, boolean arg4, int choice);

  /**
   * The element type is Void, so any list that comes back can hold only null elements.
   */
  @Api(".printGoodsTags")
  SimplePromise<List<Void>> printGoodsTags(short warehouseId, String printService, List<Map<String, Object>> listGoodsNum);

  @Api(".printLogistics")
  SimplePromise<List<ErrorMessage>> printLogistics(short warehouseId, String printerName, Object stockoutIds, int arg3, boolean forceReprint, int arg5);

  @Api(".printLogisticsWithTag")
  SimplePromise<List<ErrorMessage>> printLogisticsWithTag(short warehouseId, String printerName, String printerName2, List<Integer> list, int arg4, boolean arg5, int arg6);

  @Api(".printPackBoxLabels")
  SimplePromise<Void> printPackBoxLabels(Integer servicePrinterId, List<String> packnos, int arg2);

  @Api(".printPackNos")
  SimplePromise<Void> printPackNos(Integer printerId, List<String> packNos, int arg2);

  @Api(".printPick")
  SimplePromise<List<ErrorMessage>> printPick(short warehouseId, String currentPrinter, int pickOrderId);

  @Api(".printPickLogistics")
  SimplePromise<List<ErrorMessage>> printPickLogistics(short warehouseId, String printerName, int pickId);

  @Api(".printPickLogisticsWithTag")
  SimplePromise<List<ErrorMessage>> printPickLogisticsWithTag(short warehouseId, String printerName, String printerName2, int pickId);

  @Api(".printPickOrders")
  SimplePromise<List<ErrorMessage>> printPickOrders(short warehouseId, String currentPrinter, int pickId);

  @Api(".printPickWithTag")
  SimplePromise<List<ErrorMessage>> printPickWithTag(short warehouseId, String currentPrinter, String tagPrinter, int pickOrderId);

  @Api(".printStockout")
  SimplePromise<List<ErrorMessage>> printStockout(short warehouseId, String currentPrintService, List<Integer> stockoutIds, int arg3, boolean arg4, int type);

  @Api(".printTasks")
  SimplePromise<List<ErrorMessage>> printTasks(short warehouseId, List<Map<String, Object>> printerList);

  @Api(".printTrades")
  SimplePromise<List<ErrorMessage>> printTrades(short warehouseId, String currentPrinter, List<Integer> arg2, int arg3, boolean arg4, int printType);

  @Api(".queryPrinterList")
  SimplePromise<List<Printer>> queryPrinterList(short warehouseId, int arg1);

  @Api(".queryPrinters")
  SimplePromise<List<Printer>> queryPrinters(short wareHouseId, int arg1);

  @Api(".queryPrintServices")
  SimplePromise<List<String>> queryPrintServices(short wareHouseId, int arg1);

  @Api(".remotePrint")
  SimplePromise<Void> remotePrint(Integer printerId, List<String> barcodes, int arg2);

  @Api(".repaintOrders")
  SimplePromise<List<ErrorMessage>> repaintOrders(short warehouseId, String currentPrinter, List<Integer> repaintList, int arg3, boolean arg4, int arg5);
}
