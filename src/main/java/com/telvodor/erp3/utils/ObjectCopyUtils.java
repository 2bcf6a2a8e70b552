package com.telvodor.erp3.utils;

public class ObjectCopyUtils extends BeanUtils {
    public static void copyProperties(Object from, Object to) {
        copy(from, to);
    }
}
