/*
 * Pairs j with an optional k, compares and hashes both fields, and prints them labelled as
 * callback and owner.
 */
package c

import androidx.lifecycle.z_2

import ra.g_2

class d0_2(
    val k: z_2?,
    val j: c0_2,
) : g_2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is d0_2) return false

        if (j != other.j) {
            return false
        }

        if (k != other.k) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = j.hashCode()
        // A null k contributes 0 to the hash, which matches equals treating two null k values as
        // equal.
        result = 31 * result + (k?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OnBackPressedCallbackInfo(callback=$j, owner=$k)"
    }
}
