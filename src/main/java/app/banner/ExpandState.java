package app.banner;

/**
 * Declaration order sets ordinals: Collapsed 0, Default 1, Expanded 2.
 */
public enum ExpandState {
    Collapsed,
    Default,
    Expanded;

    private static final nh.a_2 $ENTRIES = wm.c_2.m(values());

    public static nh.a_2 getEntries() {
        return $ENTRIES;
    }
}
