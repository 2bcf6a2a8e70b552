package com.telvodor.erp3.utils;

public class BindingUtils extends BindingAdapters {
}
