/*
 * Converts between objects and maps by reflection over public accessors, and coerces loosely typed
 * values into numbers, booleans, decimals and strings. getPropMethods gathers getters (getX with
 * no parameters, and isX) or setters (setX), and addMethod keys each one by the snake_case form of
 * its name, so the maps produced by beanToMap and read by mapToBean use snake_case keys. mapToBean
 * converts each value through the toXxx helpers to the setter's parameter type before invoking it.
 * copy and copyList chain beanToMap into mapToBean, so copied values pass through the same
 * conversions. Reflection failures surface as RuntimeException.
 */
package com.telvodor.erp3.utils;

import com.telvodor.erp3.common.Function;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class BeanUtils {
    /**
     * The key starts at baseIndex: the first character is lower-cased and each later upper-case
     * letter becomes an underscore plus its lower case, so getOrderNo with baseIndex 3 gives
     * order_no, isActive with 2 gives active, and getSKUCode gives s_k_u_code. When several
     * methods map to one key, the last one visited replaces the earlier ones.
     */
    private static void addMethod(Map<String, Method> map, String methodName,  Method method, int baseIndex) {
        int length = methodName.length();
        StringBuilder stringBuilder = new StringBuilder(length);
        boolean isFirst = true;
        for(int i = baseIndex; i < length; i++) {
            char ch = methodName.charAt(i);
            if(isFirst) {
                isFirst = false;
                stringBuilder.append(Character.toLowerCase(ch));
            }  else{
                if(!Character.isUpperCase(ch)) {
                    stringBuilder.append(ch);
                }else{
                    stringBuilder.append('_');
                    stringBuilder.append(Character.toLowerCase(ch));
                }
            }
        }
        String key = stringBuilder.toString();
        // Object.getClass is inherited by every class and maps to this key, so skipping it keeps
        // the runtime class out of beanToMap results.
        if(key.equals("class")) {
            return;
        }
        map.put(key, method);
    }

    private static void getPropMethods(Class<?> clazz,
                                   Map<String, Method>getMethods,
                                   Map<String, Method> setMethods) {
        // getMethods returns public methods, inherited ones included. Either map may be null to
        // collect only the other kind. Getters need zero parameters, while setters and is-methods
        // are taken without a parameter count check.
        for(Method method : clazz.getMethods()) {
            if(!Modifier.isPublic(method.getModifiers()))
                continue;
            String methodName = method.getName();
            if(methodName.startsWith("get")
                    && Character.isUpperCase(methodName.charAt(3))) {
                if(getMethods != null && method.getParameterTypes().length == 0) {
                    addMethod(getMethods, methodName, method, 3);
                }
            }else if(methodName.startsWith("set")
                    && Character.isUpperCase(methodName.charAt(3))) {
                if(setMethods != null) {
                    addMethod(setMethods, methodName, method, 3);
                }
            }else if(methodName.startsWith("is")
                    && Character.isUpperCase(methodName.charAt(2))) {
                if(getMethods != null) {
                    addMethod(getMethods, methodName, method, 2);
                }
            }
        }
    }

    /**
     * Returns null for a null object. Otherwise it calls every collected getter on obj and stores
     * each result, null included, under its snake_case key, in HashMap order.
     */
    public static Map<String, Object> beanToMap(Object obj) {
        if(obj == null) {
            return null;
        }
        Map<String, Method> getMethods = new HashMap<>();
        getPropMethods(obj.getClass(), getMethods, null);
        Map<String, Object> map = new HashMap<>();
        try {
            for(Map.Entry<String, Method> entry : getMethods.entrySet()){
                map.put(entry.getKey(), entry.getValue().invoke(obj));
            }
        }catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }catch(InvocationTargetException ex) {
            // The getter's own exception, not the reflection wrapper, becomes the cause of the
            // RuntimeException.
            Throwable target = ex.getTargetException();
            throw new RuntimeException(target);
        }
        return map;
    }

    /**
     * 复制Map中的值到目标bean中
     * @param map
     * @param obj
     */
    public static void mapToBean(Map<?, ?> map, Object obj){
        // obj must be non-null and every key of map must be a String, because each key is cast
        // before lookup. Keys without a matching setter are ignored.
        Class<?> cls = obj.getClass();
        Map<String, Method> setters = new HashMap<>();
        getPropMethods(cls, null, setters);
        for(Object key : map.keySet()){
            String keyStr = (String)key;
            Method method = setters.get(keyStr);
            if(method == null){
                continue;
            }
            Object val = map.get(key);
            // The value is converted to the setter's first parameter type. A null value reaches
            // the setter unconverted, except that a setter taking a primitive is skipped.
            Class<?> valType = method.getParameterTypes()[0];
            if (val == null && valType.isPrimitive()) {
                continue;
            }
            // Example: the value "12" for a setter taking int goes to toInt and is set as 12, and
            // Boolean true for a String setter becomes "1". A type with no branch here goes
            // through cast, which throws ClassCastException on a mismatch.
            if (val == null || valType.equals(val.getClass())) {
                //类型匹配
            } else if(valType.equals(Integer.class) || valType.equals(int.class)){
                val = BeanUtils.toInt(val);
            }else if(valType.equals(Byte.class) || valType.equals(byte.class)){
                val = BeanUtils.toByte(val);
            }else if(valType.equals(Short.class) || valType.equals(short.class)){
                val = BeanUtils.toShort(val);
            }else if(valType.equals(Long.class) || valType.equals(long.class)){
                val = BeanUtils.toLong(val);
            }else if(valType.equals(Boolean.class) || valType.equals(boolean.class)){
                val = BeanUtils.toBool(val);
            }else if(valType.equals(BigDecimal.class)){
                val = BeanUtils.toDec(val);
            }else if(valType.equals(String.class)){
                val = BeanUtils.toString(val);
            }else if(valType.equals(Double.class) || valType.equals(double.class)){
                val = BeanUtils.toDbl(val);
            }else{
                val = valType.cast(val);
            }
            try {
                method.invoke(obj, val);
            }catch (IllegalAccessException ex) {
                throw new RuntimeException(ex);
            }catch (InvocationTargetException ex) {
                Throwable target = ex.getTargetException();
                throw new RuntimeException(target);
            }
        }
    }

    /**
     * from and to need not share a class. A property moves only when to has a setter whose name
     * maps to the same key as a getter on from. from must be non-null, because beanToMap returns
     * null for it and mapToBean reads that map's keys.
     */
    public static void copy(Object from, Object to) {
        Map<String, Object> values = beanToMap(from);
        mapToBean(values, to);
    }

    public static String toString(Object object){
        if(object == null){
            return null;
        }
        if(object instanceof String){
            return (String)object;
        }
        // Booleans become "1" or "0", the values toInt and toBool read back, so a boolean survives
        // a round trip through a String property.
        if(object instanceof Boolean){
            return (Boolean)object ? "1" : "0";
        }
        return object.toString();
    }

    /**
     * These casts keep only the low bits of toInt's result: 70000 becomes 4464 as a short, and 300
     * (0x12C) becomes 44 as a byte.
     */
    public static short toShort(Object o) {
        return (short)toInt(o);
    }
    public static byte toByte(Object o) {
        return (byte)toInt(o);
    }

    /**
     * null and empty strings give 0. BigDecimal and Long are narrowed (12.7 gives 12), and Boolean
     * gives 1 or 0. A String must hold integer text, since parseInt throws NumberFormatException
     * on "12.5". Other types, Double among them, throw RuntimeException.
     */
    public static int toInt(Object o) {
        if(o == null) {
            return 0;
        }
        if(o instanceof BigDecimal) {
            return ((BigDecimal) o).intValue();
        }

        if(o instanceof Integer) {
            return (Integer)o;
        }
        if(o instanceof String) {
            String str = (String) o;
            if(StringUtils.isEmpty(str)) {
                return 0;
            }
            return Integer.parseInt(str);
        }
        if(o instanceof Long) {
            return ((Long)o).intValue();
        }

        if(o instanceof Short) {
            return ((Short)o).intValue();
        }

        if(o instanceof Byte) {
            return ((Byte)o).intValue();
        }

        if(o instanceof Boolean) {
            return ((Boolean)o) ? 1 : 0;
        }
        throw new RuntimeException("Convert " + o + " to int");
    }

    /**
     * Follows toInt for long values: null and empty strings give 0, BigDecimal keeps its integer
     * part, strings go through parseLong, and unlisted types such as Double throw.
     */
    public static long toLong(Object o){
        if(o == null) {
            return 0;
        }
        if(o instanceof Long) {
            return (Long)o;
        }
        if(o instanceof Integer) {
            return ((Integer)o).longValue();
        }
        if(o instanceof String) {
            String str = (String)o;
            if(StringUtils.isEmpty(str)) {
                return 0;
            }
            return Long.parseLong(str);
        }

        if(o instanceof Short) {
            return ((Short)o).longValue();
        }

        if(o instanceof Byte) {
            return ((Byte)o).longValue();
        }
        if(o instanceof Boolean) {
            return (Boolean)o ? 1l : 0;
        }
        if(o instanceof BigDecimal) {
            return ((BigDecimal)o).longValue();
        }
        throw new RuntimeException("Convert " + o + " to int");
    }

    /**
     * Any nonzero toInt result is true, so null, 0 and "0" are false and "2" is true. Text such as
     * "true" is not integer text, so parseInt throws on it.
     */
    public static boolean toBool(Object o){
        return toInt(o) != 0;
    }

    /**
     * null and empty strings give BigDecimal.ZERO, and integer types keep their exact value.
     */
    public static BigDecimal toDec(Object o){
        if(o == null) {
            return BigDecimal.ZERO;
        }
        if(o instanceof BigDecimal) {
            return (BigDecimal)o;
        }
        if(o instanceof Integer) {
            return BigDecimal.valueOf((Integer)o);
        }
        if(o instanceof String) {
            String str = (String)o;
            if(StringUtils.isEmpty(str)) {
                return BigDecimal.ZERO;
            }
            // Commas are stripped before parsing, so "1,234.50" becomes 1234.50. Other non-numeric
            // text still throws NumberFormatException.
            if(str.contains(","))
                str = StringUtils.remove(str, ',');
            return new BigDecimal(str);
        }
        if(o instanceof Long) {
            return BigDecimal.valueOf((Long)o);
        }

        if(o instanceof Short) {
            return BigDecimal.valueOf((Short)o);
        }

        if(o instanceof Byte) {
            return BigDecimal.valueOf((Byte)o);
        }

        throw new RuntimeException("Convert " + o + " to decimal");
    }

    /**
     * null and empty strings give 0.0 and strings go through parseDouble. Boolean and other
     * unlisted types throw RuntimeException.
     */
    public static Double toDbl(Object o){
        if(o == null) {
            return 0.0;
        }
        if(o instanceof Double) {
            return (Double)o;
        }
        if(o instanceof Integer) {
            return ((Integer)o).doubleValue();
        }
        if(o instanceof String) {
            String str = (String)o;
            if(StringUtils.isEmpty(str)) {
                return 0.0;
            }
            return Double.parseDouble(str);
        }
        if(o instanceof Long) {
            return ((Long)o).doubleValue();
        }

        if(o instanceof Short) {
            return ((Short)o).doubleValue();
        }

        if(o instanceof Byte) {
            return ((Byte)o).doubleValue();
        }
        if(o instanceof BigDecimal) {
            return ((BigDecimal)o).doubleValue();
        }

        throw new RuntimeException("Convert " + o + " to double");
    }

    /**
     * Each target comes from constructor.apply on the source element and is then overwritten
     * through copy, so constructor-set values last only for properties copy does not reach.
     * Results keep the order of fromList.
     */
    public static <F, T>List<T> copyList(List<F> fromList, Function<F, T> constructor){
        List<T> resList = new ArrayList<>();
        for(F e : fromList){
            T t = constructor.apply(e);
            copy(e, t);
            resList.add(t);
        }
        return resList;
    }

    /**
     * Splits at the first occurrence of splitCode and drops the separator, so "A12#B7" with "#"
     * gives A12 and B7. splitCode must occur in barcode: otherwise indexOf returns -1 and
     * substring throws.
     */
    public static String[] splitBarcode(String barcode, String splitCode){
        int idx = barcode.indexOf(splitCode);
        return new String[]{barcode.substring(0, idx), barcode.substring(idx + splitCode.length())};
    }
}
