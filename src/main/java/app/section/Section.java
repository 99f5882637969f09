/*
 * Fixed list of app sections; SectionScreen switches on PODCASTS, PREMIUM and SETTINGS, and
 * getEntries returns entries cached once from values().
 */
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

    private static final kotlin.enums.EnumEntries<Section> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<Section> getEntries() {
        return ENTRIES;
    }
}
