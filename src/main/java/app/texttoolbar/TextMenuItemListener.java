/*
 * Handles a click on a text menu item: kind 0 calls the MenuEntry's onClick with the scope's
 * target, and other kinds perform the classification action in the given context.
 */
package app.texttoolbar;

import android.content.Context;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

import menu.MenuEntry;

public final class TextMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public TextMenuItemListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (kind) {
            case 0:
                MenuEntry textContextMenuItem = (MenuEntry) this.target;
                MenuScope scope = (MenuScope) this.data;
                textContextMenuItem.onClick.invoke(scope.target);
                break;
            default:
                ClassificationActions.perform((Context) target, (TextClassification) data);
        }
        // Returns true on every branch, so the menu treats each click as consumed.
        return true;
    }
}
