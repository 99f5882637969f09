/*
 * Produces menu labels for a composer, with kind deciding what target holds. For kind 0 it is a
 * MenuEntry, whose label is returned inside its own replace group. For kind 1 it is a
 * TextClassification, and for any other kind a RemoteAction; both of these are labelled through
 * ClassificationLabels.
 */
package app.texttoolbar;

import android.app.RemoteAction;
import android.view.textclassifier.TextClassification;

import functions.TwoArgFunction;

import menu.MenuEntry;

import runtime.ComposerApi;
import runtime.ComposerCore;

public final class TextClassificationContent implements TwoArgFunction {
    public final Object target;
    public final int kind;

    public TextClassificationContent(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                MenuEntry item = (MenuEntry) this.target;
                ComposerCore composer = (ComposerCore) obj;
                // Opening and closing a group around the read keeps the composer's group structure
                // balanced for this branch.
                composer.startReplaceGroup(666084174);
                String str = item.label;
                composer.end(false);
                return str;
            case 1:
                TextClassification classification = (TextClassification) this.target;
                return ClassificationLabels.forClassification(classification, (ComposerApi) obj);
            default:
                RemoteAction item2 = (RemoteAction) this.target;
                return ClassificationLabels.forAction(item2, (ComposerApi) obj);
        }
    }
}
