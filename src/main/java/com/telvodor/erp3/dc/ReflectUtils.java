/*
 * Reads and writes a named field through reflection, making it accessible first so private fields
 * work too. getDeclaredField searches only the given class, not its superclasses, and an unknown
 * name throws NoSuchFieldException.
 */
package com.telvodor.erp3.dc;

import java.lang.reflect.Field;

public class ReflectUtils {

    public static Object getField(Object object, Class<?> clazz, String fieldName)
            throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {

        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(object);
    }

    public static void setField(Class class_, Object instance,
                                String fieldName, Object value) throws Exception {
        Field localField = class_.getDeclaredField(fieldName);
        localField.setAccessible(true);
        localField.set(instance, value);
    }
}
