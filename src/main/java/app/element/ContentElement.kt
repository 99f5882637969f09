/*
 * Node element that creates a ContentNode holding the given TraceLogger and reassigns it on
 * update. Two elements are equal only when they hold the very same logger instance.
 */
package app.element

import app.node.NodeElement
import app.selection.TraceLogger

internal class ContentElement(val state: TraceLogger) : NodeElement<ContentNode>() {

    override fun create() = ContentNode(state)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentElement) return false
        if (state !== other.state) return false
        return true
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun update(node: ContentNode) {
        node.state = state
    }
}
