// Replacement for the PictureSelector fork (com.luck.picture.lib, not served in this form): its
// preference helper, kept in the same stores as utilcode's SPUtils so both read the same values.
package com.luck.picture.lib.tools;

public class SPUtils {
    private final com.blankj.utilcode.util.SPUtils store;

    private SPUtils(com.blankj.utilcode.util.SPUtils store) {
        this.store = store;
    }

    /** The default store. */
    public static SPUtils getInstance() {
        return new SPUtils(com.blankj.utilcode.util.SPUtils.getInstance());
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(com.blankj.utilcode.util.SPUtils.getInstance(name));
    }

    public void put(String key, boolean value) {
        store.put(key, value);
    }

    public void put(String key, int value) {
        store.put(key, value);
    }

    /** "" when absent. */
    public String getString(String key) {
        return store.getString(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store.getBoolean(key, defaultValue);
    }
}
