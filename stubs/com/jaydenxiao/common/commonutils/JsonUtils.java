package com.jaydenxiao.common.commonutils;

import com.google.gson.Gson;

/**
 * Stand-in for com.jaydenxiao.common.commonutils.JsonUtils (jaydenxiao's common library, not
 * served): JSON through Gson.
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
