package com.telvodor.erp3.utils;

public class BindingAdapterUtils extends BindingAdapters {
}
