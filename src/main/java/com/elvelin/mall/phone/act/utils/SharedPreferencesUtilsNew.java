/*
 * Stores and reads single values in the private "share_data" preferences file, picking the typed
 * SharedPreferences method from the runtime class of the value given. put writes in the background
 * with apply and returns the value. get returns the type of its default, so a key must be read
 * with a default of the same type it was written with.
 */
package com.elvelin.mall.phone.act.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvelin.mall.phone.act.golbal.ASDApplication;

/**
 * 读写同一个SharedPreferences文件, 值的类型由默认值/存入值决定(String, Integer, Boolean, Float, Long)
 */
public class SharedPreferencesUtilsNew {
    private static final String FILE_NAME = "share_data";

    /** 存入数据, 返回存入的值 */
    public static Object put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as Double, is stored as its toString text. A null value stores
            // a null string, which SharedPreferences treats as removing the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
        return object;
    }

    /** 读取数据, 类型同默认值 */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default that is not a String or one of the four boxed types throws ClassCastException
        // here. Reading a key stored under another type also throws ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }

    /**
     * Overload that uses the application instance as the context.
     */
    public static Object get(String key, Object defaultObject) {
        return get(ASDApplication.getInstance(), key, defaultObject);
    }
}
