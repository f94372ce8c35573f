/*
 * Converts between JSON text, maps and beans with one shared Gson. map2Bean turns the map into
 * JSON text and parses that text into the given class, and returns null for a null map.
 */
package com.dalrania.base.util;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Gson conversions of answers and beans.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Object getObject(String json, Class<?> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T map2Bean(Map map, Class<T> clazz) {
        if (map == null) {
            return null;
        }
        return GSON.fromJson(GSON.toJson(map), clazz);
    }

    public static String getJson(Object object) {
        return GSON.toJson(object);
    }
}
