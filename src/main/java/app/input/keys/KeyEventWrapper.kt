/*
 * Wraps a platform KeyEvent in a data class with a custom string form.
 */
package app.input.keys

import android.view.KeyEvent

internal data class KeyEventWrapper(val keyEvent: KeyEvent) {
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$keyEvent)"
}
