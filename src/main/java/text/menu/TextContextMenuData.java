/*
 * Immutable holder for a text context menu's component list, with a shared EMPTY instance and a
 * toString that lists the components separated by a newline and a tab.
 */
package text.menu;

import joining.ListJoiner;
import lists.EmptyList;
import strings.StringConcat;

import java.util.List;

public final class TextContextMenuData {
    public static final TextContextMenuData EMPTY = new TextContextMenuData(EmptyList.INSTANCE);
    public final Object components;

    public TextContextMenuData(List list) {
        this.components = list;
    }

    @Override
    public final String toString() {
        return StringConcat.concat(')', "TextContextMenuData(components=", ListJoiner.joinToString((List) components, "\n\t", null, 56));
    }
}
