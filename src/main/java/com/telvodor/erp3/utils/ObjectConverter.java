/*
 * Copies data between beans and maps by reflection. collectAccessors finds public get, is and set
 * methods, and putAccessor turns each name into a snake_case key. toMap reads every getter into a
 * map, and populateObject writes map entries through the matching setters, converting a value with
 * the to* helpers when its runtime type differs from the setter's parameter. copyProperties and
 * convertList chain the two, so properties match across classes by key, not by declaring type.
 */
package com.telvodor.erp3.utils;

import com.telvodor.erp3.function.Transformer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ObjectConverter {

    /**
     * Builds the key from the name after the prefix: the first letter is lowercased, and each
     * later capital becomes an underscore plus its lowercase. getOrderNo from index 3 gives
     * order_no, isActive from index 2 gives active, and getURL gives u_r_l. The key class, which
     * comes from getClass, is skipped. A later method with the same key overwrites an earlier one.
     */
    private static void putAccessor(Map<String, Method> collector, String methodName, Method accessor, int startIndex) {
        int nameLength = methodName.length();
        StringBuilder keyBuilder = new StringBuilder(nameLength);

        boolean nextUpper = true;
        for (int i = startIndex; i < nameLength; i++) {
            char currentChar = methodName.charAt(i);
            if (nextUpper) {
                nextUpper = false;
                keyBuilder.append(Character.toLowerCase(currentChar));
            } else if (Character.isUpperCase(currentChar)) {
                keyBuilder.append('_').append(Character.toLowerCase(currentChar));
            } else {
                keyBuilder.append(currentChar);
            }
        }

        if (keyBuilder.toString().equals("class")) {
            return;
        }
        collector.put(keyBuilder.toString(), accessor);
    }

    /**
     * 从一个bean(或VO对象)里拷贝数据到map里. map里的key带有下划线; bean可以是VO
     *
     * @param bean 实体
     * @return map型数据 map中key带有下划线；其中的值类型不会转换
     */
    public static Map<String, Object> toMap(Object bean) {
        // A null bean gives null, not an empty map.
        if (bean == null)
            return null;

        Map<String, Method> methods = new HashMap<>();
        collectAccessors(bean.getClass(), methods, null);

        Map<String, Object> result = new HashMap<>();
        try {
            for (Map.Entry<String, Method> entry : methods.entrySet()) {
                // Values are stored as the getters return them, with no conversion; reflection
                // failures are rethrown unchecked, with the getter's own exception unwrapped.
                result.put(entry.getKey(), entry.getValue().invoke(bean));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getTargetException());
        }
        return result;
    }

    /**
     * Goes through the snake_case map, so only properties whose keys match a setter on dest are
     * copied, converted to dest's parameter types.
     */
    public static void copyProperties(Object src, Object dest) {
        populateObject(toMap(src), dest);
    }

    /**
     * The factory builds one target per element, which copyProperties then fills; output order
     * follows input order.
     */
    public static <F, T> List<T> convertList(List<F> list, Transformer<F, T> factory) {
        List<T> result = new ArrayList<>();
        for (F bean : list) {
            T target = factory.apply(bean);
            copyProperties(bean, target);
            result.add(target);
        }
        return result;
    }

    private static void collectAccessors(Class<?> type, Map<String, Method> getters, Map<String, Method> setters) {
        // A name must have an upper-case letter right after its prefix, so get() alone or a name
        // like getaway is ignored. Getters must take no parameters, while is-methods and setters
        // are taken without checking their parameters. Passing null for either map skips that
        // kind.
        for (Method method : type.getMethods()) {
            if (!Modifier.isPublic(method.getModifiers())) {
                continue;
            }

            String methodName = method.getName();
            if (methodName.startsWith("get") && methodName.length() > 3 &&
                    Character.isUpperCase(methodName.charAt(3))) {
                if (getters != null && method.getParameterTypes().length == 0) {
                    putAccessor(getters, methodName, method, 3);
                }
            } else if (methodName.startsWith("set") && methodName.length() > 3 &&
                    Character.isUpperCase(methodName.charAt(3))) {
                if (setters != null) {
                    putAccessor(setters, methodName, method, 3);
                }
            } else if (methodName.startsWith("is") && methodName.length() > 2 &&
                    Character.isUpperCase(methodName.charAt(2))) {
                if (getters != null) {
                    putAccessor(getters, methodName, method, 2);
                }
            }
        }
    }

    /**
     * 从map里填充bean(或VO对象)的数据. bean可以是VO; map里的Key必须为"_"分割(下划线)的单词
     *
     * @param from 存放数据的map
     * @param to   要填充的bean
     */
    public static void populateObject(Map<?, ?> from, Object to) {
        Class<?> type = to.getClass();

        Map<String, Method> methods = new HashMap<>();
        collectAccessors(type, null, methods);

        for (Object k : from.keySet()) {
            // Keys are cast to String, so a map with other key types fails here; keys with no
            // setter are skipped.
            String key = (String) k;
            Method setter = methods.get(key);
            if (setter == null) {
                continue;
            }

            Object value = from.get(key);
            Class<?> valueType = setter.getParameterTypes()[0];
            // Conversion runs only when the value's class differs from the parameter type, and a
            // null is passed on as it is. An int parameter and an Integer value count as
            // different, so toInt runs and returns the same number. For example, "12" for a setter
            // taking int becomes 12 through toInt.
            if (value != null && !valueType.equals(value.getClass())) {
                if (valueType.equals(Integer.class) || valueType.equals(int.class)) {
                    value = toInt(value);
                } else if (valueType.equals(Byte.class) || valueType.equals(byte.class)) {
                    value = toByte(value);
                } else if (valueType.equals(Short.class) || valueType.equals(short.class)) {
                    value = toShort(value);
                } else if (valueType.equals(Long.class) || valueType.equals(long.class)) {
                    value = toLong(value);
                } else if (valueType.equals(Boolean.class) || valueType.equals(boolean.class)) {
                    value = toBoolean(value);
                } else if (valueType.equals(BigDecimal.class)) {
                    value = toBigDecimal(value);
                } else if (valueType.equals(String.class)) {
                    value = toStringValue(value);
                } else if (valueType.equals(Double.class) || valueType.equals(double.class)) {
                    value = toDouble(value);
                } else if (valueType.equals(Float.class) || valueType.equals(float.class)) {
                    value = toFloat(value);
                } else {
                    // Types with no helper are cast, which throws ClassCastException when the
                    // value does not fit.
                    value = valueType.cast(value);
                }
            }

            try {
                setter.invoke(to, value);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getTargetException());
            }
        }
    }


    /**
     * null, an empty string and 0.4 (truncated to 0) give false; 2.5 is truncated to 2 and gives
     * true.
     */
    public static boolean toBoolean(Object value) {
        return toInt(value) != 0;
    }

    /**
     * Narrows toInt's result to its low 8 bits, so 300 becomes 44.
     */
    public static byte toByte(Object value) {
        return (byte) toInt(value);
    }

    /**
     * null and an empty string give 0.0, other strings go through NumberParser, and any type not
     * listed raises a RuntimeException.
     */
    public static Double toDouble(Object value) {
        Double empty = 0d;
        if (value == null)
            return empty;
        if (value instanceof Double)
            return (Double) value;
        if (value instanceof Integer)
            return ((Integer) value).doubleValue();
        if (value instanceof String) {
            String string = (String) value;
            if (StringUtils.isEmpty(string))
                return empty;
            return NumberParser.parseDouble(string);
        }
        if (value instanceof Long)
            return ((Long) value).doubleValue();
        if (value instanceof Short)
            return ((Short) value).doubleValue();
        if (value instanceof Byte)
            return ((Byte) value).doubleValue();
        if (value instanceof BigDecimal)
            return ((BigDecimal) value).doubleValue();
        throw new RuntimeException("Convert " + value + " to double");
    }

    public static BigDecimal toBigDecimal(Object value) {
        BigDecimal empty = BigDecimal.ZERO;
        if (value == null)
            return empty;
        if (value instanceof BigDecimal)
            return (BigDecimal) value;
        if (value instanceof Integer)
            return BigDecimal.valueOf((Integer) value);
        // Commas are removed before parsing, so "1,234.50" becomes 1234.50 with scale 2; text that
        // is still not a number makes the BigDecimal constructor throw NumberFormatException.
        if (value instanceof String) {
            String number = (String) value;
            if (StringUtils.isEmpty(number))
                return empty;
            if (number.contains(","))
                number = StringUtils.remove(number, ',');
            return new BigDecimal(number);
        }
        if (value instanceof Long)
            return BigDecimal.valueOf((Long) value);
        if (value instanceof Short)
            return BigDecimal.valueOf((Short) value);
        if (value instanceof Byte)
            return BigDecimal.valueOf((Byte) value);
        throw new RuntimeException("Convert " + value + " to decimal");
    }

    /**
     * Only null, Integer and Float are accepted; anything else raises an exception.
     */
    public static float toFloat(Object value) {
        if (value == null)
            return 0;
        if (value instanceof Integer)
            return ((Integer) value).floatValue();
        if (value instanceof Float)
            return (Float) value;
        throw new RuntimeException("Convert " + value + " to float");
    }

    /**
     * Fractional types are truncated toward zero (3.9 becomes 3 and -3.9 becomes -3), a Long keeps
     * its low 32 bits, a Boolean maps to 1 or 0, and null or an empty string gives 0.
     */
    public static int toInt(Object value) {
        if (value == null)
            return 0;
        if (value instanceof BigDecimal)
            return ((BigDecimal) value).intValue();
        if (value instanceof Integer)
            return (int) value;
        if (value instanceof String) {
            String string = (String) value;
            if (StringUtils.isEmpty(string))
                return 0;
            return NumberParser.parseInt(string);
        }
        if (value instanceof Long)
            return ((Long) value).intValue();
        if (value instanceof Short)
            return ((Short) value).intValue();
        if (value instanceof Byte)
            return ((Byte) value).intValue();
        if (value instanceof Boolean)
            return ((Boolean) value) ? 1 : 0;
        if (value instanceof Float)
            return ((Float) value).intValue();
        if (value instanceof Double)
            return ((Double) value).intValue();
        throw new RuntimeException("Convert " + value + " to int");
    }

    /**
     * Follows the same rules as toInt at 64 bits; Double and BigDecimal values are truncated.
     */
    public static long toLong(Object value) {
        if (value == null)
            return 0;
        if (value instanceof Long)
            return (long) value;
        if (value instanceof Integer)
            return ((Integer) value).longValue();
        if (value instanceof String) {
            String string = (String) value;
            if (StringUtils.isEmpty(string))
                return 0;
            return NumberParser.parseLong(string);
        }
        if (value instanceof Short)
            return ((Short) value).longValue();
        if (value instanceof Byte)
            return ((Byte) value).longValue();
        if (value instanceof Boolean)
            return ((Boolean) value) ? 1L : 0L;
        if (value instanceof BigDecimal)
            return ((BigDecimal) value).longValue();
        if (value instanceof Double)
            return ((Double) value).longValue();
        throw new RuntimeException("Convert " + value + " to int");
    }

    /**
     * Keeps the low 16 bits of toInt's result, so 70000 becomes 4464.
     */
    public static short toShort(Object value) {
        return (short) toInt(value);
    }

    /**
     * Booleans become "1" or "0", which toBoolean reads back as the same value; null stays null.
     */
    public static String toStringValue(Object value) {
        if (value == null)
            return null;
        if (value instanceof String)
            return (String) value;
        if (value instanceof Boolean)
            return (Boolean) value ? "1" : "0";
        return value.toString();
    }
}
