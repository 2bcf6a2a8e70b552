/*
 * Logger modes: UNIT_TEST prints to stdout, the rest log and save to file.
 */
package com.telvodor.erp3.utils;

public enum RunType {
    /**
     * 普通执行模式
     */
    NORMAL,
    /**
     * 发布模式
     */
    RELEASE,
    /**
     * 调试模式
     */
    DEBUG,
    /**
     * 单元测试模式
     */
    UNIT_TEST;
}
