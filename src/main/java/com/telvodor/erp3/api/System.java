package com.telvodor.erp3.api;

import com.telvodor.erp3.annotation.Api;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.api.impl.SimplePromise;

import java.util.List;
import java.util.Map;

/**
 * Named System, so in this package, and wherever it is imported, it hides java.lang.System. The
 * JDK class must then be written in full as java.lang.System.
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

  /**
   * The annotation spelling differs from the Java name and must stay as written.
   */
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
   * Unlike the other batch print calls, printVersion is a short and no error list comes back.
   */
  @Api(".batchPrintMultiByService")
  SimplePromise<Void> batchPrintMultiByService(short printVersion, String type, Map<String, Object> config, int totalRow, boolean
      uploadToOss, int async);
}
