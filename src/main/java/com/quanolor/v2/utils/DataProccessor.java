/*
 * Stores and reads typed values by key through the Hawk library. Hawk is initialized in the
 * constructor and again before every put or get. Each getter returns a fixed default when the key
 * has no value: 0, 0L, 0f, false, or Constants.DataNotFound for strings.
 */
package com.quanolor.v2.utils;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.quanolor.v2.config.Constants;

public class DataProccessor {

    public Context context;

    public DataProccessor(Context context) {
        this.context = context;
        // Hawk is used through static calls, so the context here only serves to build its storage;
        // every method builds it again with the same context before use.
        Hawk.init(context).build();
    }

    public void setInt(String key, int data) {
        Hawk.init(context).build();
        Hawk.put(key, data);
    }

    public int getInt(String key) {
        Hawk.init(context).build();
        return Hawk.get(key, 0);
    }


    public void setLong(String key, long data) {
        Hawk.init(context).build();
        Hawk.put(key, data);
    }

    public long getLong(String key) {
        Hawk.init(context).build();
        return Hawk.get(key, 0L);
    }


    public void setFloat(String key, float data) {
        Hawk.init(context).build();
        Hawk.put(key, data);
    }

    public float getFloat(String key) {
        Hawk.init(context).build();
        return Hawk.get(key, 0f);
    }


    public void setStr(String key, String data) {
        Hawk.init(context).build();
        Hawk.put(key, data);
    }

    public String getStr(String key) {
        Hawk.init(context).build();
        // Strings use Constants.DataNotFound as their default, so callers can test for it to tell
        // a missing key from a stored value.
        return Hawk.get(key, Constants.DataNotFound);
    }


    public void setBool(String key, boolean data) {
        Hawk.init(context).build();
        Hawk.put(key, data);
    }

    public boolean getBool(String key) {
        Hawk.init(context).build();
        return Hawk.get(key, false);
    }


}
