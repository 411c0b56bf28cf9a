/*
 * Both methods open the same private file, ducha_shared, and branch on the runtime type of the
 * value. Boolean, Integer, Long and Float use the typed calls, and anything else goes through
 * toString as a string.
 */
package braveto.ducha.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in the app's shared preferences; the type of the default (or of
 * the value written) decides how the value is stored.
 */
public class SharedUtils {
    private static final String FILE_NAME = "ducha_shared";

    public static void putSingleInfo(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Doubles and other objects become strings, so 1.5 is stored as "1.5"; null is passed
            // as a null string, which the editor treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public static Object getSharedInfo(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            // If the key holds another type, such as an int read with a Boolean default, the
            // SharedPreferences getter throws ClassCastException.
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A Double default lands here too, so a stored 1.5 comes back as the String "1.5", not as
        // a Double.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
