package com.telvodor.erp3.utils;

public class BeanCopyUtils extends ObjectConverter {
}
