/*
 * Converts loosely typed answer data into typed beans by writing it back to JSON text and reading
 * it again with one shared Gson instance.
 */
package com.dalrania.securityenterprise.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Turns the data of a UserApi answer (as Gson parsed it) into beans.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> List<T> toList1(Object dataObject, Class<T> clazz) {
        if (dataObject == null) {
            return null;
        }
        // Gson leaves the entries of a list parsed without a type as maps. The round trip through
        // JSON text turns each entry into a clazz instance.
        return toList(GSON.toJson(dataObject), clazz);
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        // getParameterized builds the type List<clazz> at runtime. A plain List.class would give
        // back maps again.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static Object getValueFromJson(Object dataObject, String key) {
        // Any value that is not a map, null included, gives null.
        if (dataObject instanceof Map) {
            return ((Map) dataObject).get(key);
        }
        return null;
    }
}
