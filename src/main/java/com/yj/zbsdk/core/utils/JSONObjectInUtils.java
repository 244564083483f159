/*
 * Maps org.json values onto plain objects by reflection. getPublicFiled builds an instance with
 * the no-argument constructor and fills each public, non-static, non-final field whose name the
 * JSON holds. getArrayList does the same for each array element. Both go through convert, which
 * coerces numbers, booleans and strings, walks lists by their declared element type and recurses
 * into nested objects.
 */
package com.yj.zbsdk.core.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies JSON into the public fields of the SDK's data classes, field by field by name. Fields the
 * JSON lacks keep their defaults; a null object or array gives an empty result.
 */
public final class JSONObjectInUtils {

    private JSONObjectInUtils() {
    }

    public static <T> T getPublicFiled(JSONObject json, Class<T> clazz) {
        try {
            // Needs a reachable no-argument constructor; otherwise the reflective error is
            // rethrown as IllegalStateException.
            T item = clazz.getDeclaredConstructor().newInstance();
            if (json == null) {
                return item;
            }
            for (Field field : clazz.getFields()) {
                int mod = field.getModifiers();
                // Missing keys and JSON nulls are skipped, so the field keeps its initial value.
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || !json.has(field.getName()) || json.isNull(field.getName())) {
                    continue;
                }
                Object value = convert(json.get(field.getName()), field.getType(), field.getGenericType());
                // A null from convert, such as a list field given a non-array, also leaves the
                // field untouched.
                if (value != null) {
                    field.set(item, value);
                }
            }
            return item;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new IllegalStateException("cannot read " + clazz.getName(), e);
        }
    }

    public static <T> ArrayList<T> getArrayList(JSONArray array, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            // An element that converts to null is still added, so indices stay aligned with the
            // array.
            list.add(clazz.cast(convert(array.opt(i), clazz, clazz)));
        }
        return list;
    }

    private static Object convert(Object raw, Class<?> type, Type generic) {
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            return String.valueOf(raw);
        }
        if (type == int.class || type == Integer.class) {
            // Strings are parsed as decimals and then cut, so "12.7" gives 12 and an unparseable
            // string gives 0.
            return raw instanceof Number ? ((Number) raw).intValue() : parse(raw, 0).intValue();
        }
        if (type == long.class || type == Long.class) {
            return raw instanceof Number ? ((Number) raw).longValue() : parse(raw, 0).longValue();
        }
        if (type == double.class || type == Double.class) {
            return raw instanceof Number ? ((Number) raw).doubleValue() : parse(raw, 0).doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return raw instanceof Number ? ((Number) raw).floatValue() : parse(raw, 0).floatValue();
        }
        if (type == boolean.class || type == Boolean.class) {
            if (raw instanceof Boolean) {
                return raw;
            }
            // Numbers count as true when not zero; among strings, only "true" and "1" count as
            // true.
            return raw instanceof Number ? ((Number) raw).intValue() != 0 : "true".equals(raw) || "1".equals(raw);
        }
        if (List.class.isAssignableFrom(type)) {
            if (!(raw instanceof JSONArray)) {
                return null;
            }
            // Elements fall back to String when the field is a raw List or its type argument is
            // not a plain class, as in List<List<X>>.
            Class<?> element = String.class;
            if (generic instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    element = (Class<?>) arg;
                }
            }
            List<Object> list = new ArrayList<>();
            JSONArray array = (JSONArray) raw;
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.opt(i), element, element));
            }
            return list;
        }
        // Any other target class given a JSON object is filled recursively by the same field
        // rules.
        if (raw instanceof JSONObject) {
            return getPublicFiled((JSONObject) raw, type);
        }
        // As a last resort, the raw value is kept only if it already has the field's type, and
        // null is returned otherwise.
        return type.isInstance(raw) ? raw : null;
    }

    private static Double parse(Object raw, double fallback) {
        try {
            return Double.parseDouble(String.valueOf(raw));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
