package app.section;

public enum Section {
    MAIN,
    DRUGS,
    BOOK,
    OFFICE,
    GUIDELINES,
    CALC,
    REGISTRATION,
    PODCASTS,
    TNM,
    SETTINGS,
    PREMIUM;

    /**
     * Built once from values(), so the entries follow declaration order; reordering constants
     * changes it.
     */
    private static final nh.a_2 ENTRIES = wm.c_2.m(values());

    public static nh.a_2 getEntries() {
        return ENTRIES;
    }
}
