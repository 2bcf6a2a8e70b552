/*
 * Subclasses the parent dto class of the same name without change, and the full name keeps the
 * extends clause from referring to this class itself.
 */
package com.telvodor.erp3.api.dto.shelve;

public class CaseGoodsInfo extends com.telvodor.erp3.api.dto.CaseGoodsInfo {
}
