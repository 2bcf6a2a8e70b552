package com.telvodor.erp3.utils;

public class ResUtils extends ResourceUtils {
}
