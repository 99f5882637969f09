package app.element

import app.ui.compose.ComposeContentLambda
import app.node.NodeElement

internal class ContextMenuElement(val source: ComposeContentLambda) : NodeElement<ContextMenuNode>() {

    /**
     * Builds a ContextMenuNode with the content lambda and attaches a MenuDataNode. That data
     * node's type 0 dispatcher runs the content on a menu builder. Update swaps only the content
     * and keeps the attached data node.
     */
    override fun create(): ContextMenuNode {
        return ContextMenuNode().apply menuNode@{
            content = source
            attach(MenuDataNode().apply {
                // this@menuNode is the outer menu node, not the data node being configured.
                dispatcher = ActionDispatcher(0, node = this@menuNode)
            })
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContextMenuElement) return false
        // Elements are equal only when they share the identical content lambda.
        if (source !== other.source) return false
        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun update(node: ContextMenuNode) {
        node.content = source
    }
}
