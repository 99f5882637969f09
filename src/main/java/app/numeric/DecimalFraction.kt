package app.numeric

import kotlin.math.abs
import kotlin.math.max

/**
 * Stores real number in the form of [significand] of given fixed length digits.
 *
 * [DecimalFraction] implements Comparable, therefore it may be compared to other number.
 *
 * It should not be used as a hash key, as [hashCode] is not supported.
 */
class DecimalFraction(
    val significand: Int,
    val digits: Int,
) : Comparable<DecimalFraction> {
    init {
        require(digits >= 0) {
            "Digits must be non-negative, but was $digits"
        }
    }

    /**
     * Retrieves significand value,
     * when normalized to represent result with the given number of [digits].
     *
     * Retrieving value for too small or too big number of [digits] will lead to exceptions.
     */
    fun valueAtDigits(digits: Int): Int {
        // With equal digits the significand is already at the requested scale.
        if (digits == this.digits) {
            return significand
        }
        return if (digits > this.digits) {
            // Scaling up multiplies and can overflow Int; too large a gap runs past POWERS_OF_TEN.
            significand * POWERS_OF_TEN[digits - this.digits]
        } else {
            // Scaling down truncates toward zero, so 1234 at 3 digits becomes 12 at 1 digit.
            significand / POWERS_OF_TEN[this.digits - digits]
        }
    }

    /**
     * Compares this number with given one.
     */
    override fun compareTo(other: DecimalFraction): Int {
        // Both sides are scaled to the larger digit count, so 1.5 (15, 1) equals 1.50 (150, 2).
        val proposed = max(digits, other.digits)
        return valueAtDigits(proposed).compareTo(other.valueAtDigits(proposed))
    }

    // NOTE should not be used as hash key
    override fun equals(other: Any?): Boolean {
        return (other is DecimalFraction) && run {
            val proposed = max(digits, other.digits)
            val result = valueAtDigits(proposed).compareTo(other.valueAtDigits(proposed))
            result == 0
        }
    }

    /**
     * @throws UnsupportedOperationException
     */
    override fun hashCode(): Int {
        // Equal values may use different digit counts, so no hash could stay consistent with
        // equals.
        throw UnsupportedOperationException("DecimalFraction is not supposed to be used as a hash key")
    }

    override fun toString(): String {
        val frac = POWERS_OF_TEN[digits]
        val decimal = significand / frac
        // Adding frac keeps leading zeros: 1205 at 2 digits gives 105, printed "12.05".
        val fraction = (abs(significand % frac) + frac).toString().removePrefix("1")
        // A value between -1 and 0 has no sign in its whole part, so it is written here.
        val sign = if (significand < 0 && decimal == 0) "-" else ""
        return "$sign$decimal.$fraction"
    }
}
