/*
 * Declares two public constants, a name string and the integer version 5.
 */
package com.telvodor.erp3.api.dto.base;

public class AppDataBase {

    public static final String NAME = "AppDataBase";

    public static final int VERSION = 5;
}
