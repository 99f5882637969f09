/*
 * Copies a view's accessibility class name, converted to a String, into a ViewStructure's class
 * name, through one shared INSTANCE.
 */
package app.ui2;

import android.view.View;
import android.view.ViewStructure;

public final class ViewStructureHelper {
    public static final ViewStructureHelper INSTANCE = new ViewStructureHelper();

    public final void setAccessibilityClassName(ViewStructure viewStructure, View view) {
        CharSequence accessibilityClassName = view.getAccessibilityClassName();
        viewStructure.setClassName(accessibilityClassName.toString());
    }
}
