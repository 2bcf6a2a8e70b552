package com.telvodor.erp3.utils;

public class ViewBindingUtils extends BindingAdapters {
}
