package braveto.ducha.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Parses a JSON answer into a bean; text that is not valid JSON gives null.
 */
public class GsonUtil {

    public static <T> T getMyJson(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Log.i("GsonUtil", "error>>>>>>>" + e.getMessage());
            return null;
        }
    }
}
