/*
 * Holds an optional key callback and an optional preview callback, and passes both to a
 * KeyEventNode. b builds a new node and l updates an existing one. Two elements are equal only
 * when they hold the very same callback instances.
 */
package app.input.keys

import android.view.KeyEvent
import d3.y0_2

internal class KeyEventNodeElement(
    private val onKeyEvent: ((KeyEvent) -> Boolean)?,
    private val onPreviewKeyEvent: ((KeyEvent) -> Boolean)?
) : y0_2<KeyEventNode>() {
    override fun b(): KeyEventNode {
        val node = KeyEventNode()
        node.onKeyEvent = onKeyEvent
        node.onPreviewKeyEvent = onPreviewKeyEvent
        return node
    }

    override fun l(node: KeyEventNode) {
        node.onKeyEvent = onKeyEvent
        node.onPreviewKeyEvent = onPreviewKeyEvent
    }

    override fun hashCode(): Int {
        // A null callback contributes 0, because Kotlin's hashCode on null returns 0.
        var result = onKeyEvent.hashCode()
        result = 31 * result + onPreviewKeyEvent.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyEventNodeElement) return false

        if (onKeyEvent !== other.onKeyEvent) return false
        if (onPreviewKeyEvent !== other.onPreviewKeyEvent) return false

        return true
    }
}
