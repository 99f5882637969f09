package app.theme2;

import app.callbacks.h2_2;

import q1.o2_2;

public abstract class ThemeHolder {

    public static final ResourceDefaults empty = new ResourceDefaults();

    public static final o2_2 store;

    static {
        // The store is built once at class load; every caller shares this single instance.
        h2_2 factory = new h2_2(14);
        store = new o2_2(factory);
        // Read only to make sure ThemeDefaults is initialized.
        int version = ThemeDefaults.VERSION;
    }
}
