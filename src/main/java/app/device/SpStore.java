/*
 * Wraps private SharedPreferences files named by the caller. put picks the typed setter from the
 * value's runtime type, and get picks the typed getter from the default's type. Every write goes
 * through apply(), so it shows in memory at once and reaches disk in the background.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences by file name. put stores by the value's type, get reads by the default's type.
 */
public class SpStore {
    private static SharedPreferences sp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = sp(context, file).edit();
        // Only Integer and Boolean keep their type. A Long, a Float or null is stored as its
        // String.valueOf text, so null is stored as "null".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String file, String key, Object defaultValue) {
        SharedPreferences sp = sp(context, file);
        // Read with a default of the same type the value was written with. Otherwise the typed
        // getter throws ClassCastException; for example, put(..., 5) followed by get(..., "0")
        // fails.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // Any other default is cast to String, so a Long default throws here. A null default gives
        // null when the key is absent.
        return sp.getString(key, (String) defaultValue);
    }

    public static void remove(Context context, String file, String key) {
        sp(context, file).edit().remove(key).apply();
    }

    public static void clear(Context context, String file) {
        sp(context, file).edit().clear().apply();
    }

    public static Map<String, ?> getAll(Context context, String file) {
        return sp(context, file).getAll();
    }
}
