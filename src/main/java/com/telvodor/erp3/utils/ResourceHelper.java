package com.telvodor.erp3.utils;

public class ResourceHelper extends ResourceUtils {
}
