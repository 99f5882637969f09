/*
 * Three card states; renderExpandableCard removes all padding only for Collapsed.
 */
package app.banner;

public enum ExpandState {
    Collapsed,
    Default,
    Expanded;

    private static final kotlin.enums.EnumEntries<ExpandState> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<ExpandState> getEntries() {
        return $ENTRIES;
    }
}
