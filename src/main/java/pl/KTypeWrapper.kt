/*
 * Wraps a JavaClassRef and forwards nullability, classifier and arguments to it, changing only
 * equality and the text form.
 */
package pl

import ci.JavaClassRef
import ci.KClassRef
import app.book.ContentNegotiationFactory

class KTypeWrapper(val type: JavaClassRef) : JavaClassRef {
    override fun isMarkedNullable() = type.isMarkedNullable()


    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        // Only another KTypeWrapper can match: for any other object the safe cast yields null,
        // which never equals the non-null wrapped type.
        if (type != (other as? KTypeWrapper)?.type) {
            return false
        }

        val ownClassifier = type.classifier()
        if (ownClassifier !is KClassRef) {
            return false
        }
        val otherType = other as? JavaClassRef?

        val otherClassifier = otherType?.classifier()
        if (otherClassifier == null || otherClassifier !is KClassRef) {
            return false
        }
        // Both classifiers must be KClassRef; they are then compared by their toKey results.
        return ContentNegotiationFactory.toKey(ownClassifier) == ContentNegotiationFactory.toKey(otherClassifier)
    }


    override fun classifier() = type.classifier()


    override val arguments get() = type.arguments


    override fun hashCode() = type.hashCode()


    override fun toString() = "KTypeWrapper: $type"
}
