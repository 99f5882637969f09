/*
 * Menu item that pairs the base key with an Android TextClassification and an int index, both
 * final and set once in the constructor. Unlike TextContextMenuItem, it holds no click callback.
 * toString reports the key, the classification and the index.
 */
package text.menu;

import android.view.textclassifier.TextClassification;

import builders.StringBuilders;

public final class TextContextMenuRemoteActionItem extends TextContextMenuItemBase {
    public final TextClassification textClassification;
    public final int index;

    public TextContextMenuRemoteActionItem(Object key, TextClassification textClassification, int index) {
        super(key);
        this.textClassification = textClassification;
        this.index = index;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("TextContextMenuRemoteActionItem(key=").append(key)
                .append(", textClassification=").append(textClassification).append(", index="), index, ')');
    }
}
