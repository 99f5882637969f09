/*
 * A draw node that holds an ItemAnimator and draws its content once the animator's disappearing
 * items have been checked. Equality and hashing follow the held animator. The animator must be
 * assigned before measureItems, checkAnimator, resetAnimator or hashCode runs, since each reads it
 * with !!.
 */
package app.callback

import drawnodes.ContentDrawing
import drawnodes.DrawNode
import modifiers.ModifierNodeBase
import support.Outlines

class DisappearingItemsNode : ModifierNodeBase(), DrawNode {

    @JvmField
    var animator: ItemAnimator? = null

    override fun onNodeReset() {}

    override fun measureItems(scope: ContentDrawing) {
        val items = animator!!.disappearingItems
        if (items.size > 0) {
            Outlines.checkItem(items[0])
            throw NullPointerException()
        }
        scope.drawContent()
    }

    override fun checkAnimator() {
        animator!!.javaClass
    }

    override fun resetAnimator() {
        val animator = animator!!
        animator.reset()
        // Once reset, the animator is detached from whichever node was displaying it.
        animator.displayingNode = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisappearingItemsNode) return false

        // Two nodes are equal only when their animators are equal, including both being null.
        if (animator != other.animator) return false

        return true
    }

    override fun hashCode(): Int {
        return animator!!.hashCode()
    }

    override fun toString(): String {
        return "DisplayingDisappearingItemsNode(animator=$animator)"
    }
}
