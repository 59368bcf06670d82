// Stand-in for the game SDK.
package com.eltator.gamesdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtils {

    public static Object fromJson(String json, Class<?> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
