/*
 * Thin Gson wrappers: fromJson reads a generic type carried by a TypeToken, and toJson writes with
 * a caller-configured builder.
 */
package net.ixvazo.boss.utils;

import com.ixvazo.gson.Gson;
import com.ixvazo.gson.GsonBuilder;
import com.ixvazo.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class JSONUtils {

    public static <T> T fromJson(String json, TypeToken<T> token) {
        // Builds a new Gson per call; a token such as new TypeToken<List<T_ORR_Task>>(){} keeps
        // the element type.
        return new Gson().fromJson(json, token.getType());
    }

    public static String toJson(Object object, Type type, GsonBuilder builder) {
        return builder.create().toJson(object, type);
    }
}
