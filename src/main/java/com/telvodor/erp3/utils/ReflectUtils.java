/*
 * Sets a field declared directly on aClass (not an inherited one) on target through reflection,
 * overriding access checks. Lookup or set failures propagate as exceptions.
 */
package com.telvodor.erp3.utils;

import java.lang.reflect.Field;

public class ReflectUtils {
    public static void setPrivateField(Class aClass,  Object target, String fieldName, Object value) throws Exception {
        Field field = aClass.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(target, value);
    }
}
