/*
 * Menu item that adds a text label, an int leading icon and a Function1 click callback to the key
 * kept by TextContextMenuItemBase. All fields are final and set once in the constructor. toString
 * reports the key, the quoted label and the icon.
 */
package text.menu;

import builders.StringBuilders;

import kotlin.jvm.functions.Function1;

public final class TextContextMenuItem extends TextContextMenuItemBase {
    public final String label;
    public final int leadingIcon;
    public final Function1 onClick;

    public TextContextMenuItem(Object key, String label, int leadingIcon, Function1 onClick) {
        super(key);
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.onClick = onClick;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("TextContextMenuItem(key=").append(key).append(", label=\"").append(label)
                .append("\", leadingIcon="), leadingIcon, ')');
    }
}
