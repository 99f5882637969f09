/*
 * Wraps a string whose text alone decides equality, hash and string form.
 */
package app.value

class TextValue(
    val text: String
) {
    override fun equals(other: Any?): Boolean = other is TextValue && text == other.text

    override fun hashCode(): Int = text.hashCode()

    override fun toString(): String = text
}
