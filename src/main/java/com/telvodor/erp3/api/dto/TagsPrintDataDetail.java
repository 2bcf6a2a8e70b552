/*
 * Declares nothing of its own; it is a distinct serializable type carrying only
 * BarcodeTagPrintInfo's members.
 */
package com.telvodor.erp3.api.dto;

import com.telvodor.erp3.api.dto.stockin.BarcodeTagPrintInfo;
import java.io.Serializable;

public class TagsPrintDataDetail extends BarcodeTagPrintInfo implements Serializable {


}
