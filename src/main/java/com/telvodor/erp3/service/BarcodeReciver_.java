/*
 * Empty final subclass of BarcodeReciver that inherits all of its behavior.
 */
package com.telvodor.erp3.service;

public final class BarcodeReciver_
    extends BarcodeReciver
{
}
