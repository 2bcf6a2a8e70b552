/*
 * An empty class with no fields or methods, usable only as a type.
 */
package com.telvodor.erp3.api.dto.base;

public class BaseGoods {
}
