package com.telvodor.erp3.utils;

public class ViewUtils extends BindingAdapters {
}
