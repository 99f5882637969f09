/*
 * Abstract base that keeps a flags value fixed at construction; each subclass supplies w() and
 * x().
 */
package t5

/**
 * Access configuration of an edition: w() lists the access modes (restriction types of
 * BillingProvider), x() the trial length in milliseconds.
 */
abstract class d_2(@JvmField val flags: Int) {
    abstract fun w(): List<*>

    abstract fun x(): Long
}
