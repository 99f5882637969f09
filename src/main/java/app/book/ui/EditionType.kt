/*
 * Each edition carries a numeric code, a link scheme, an expiry object and a short text tag. id,
 * linkPrefix and license are derived from these once per constant. value is a getter, so every
 * read asks ProgressCompanion again for the record of id. The companion object is itself an
 * EditionRegistry and hands out that same object under several names.
 */
package app.book.ui

import t5.d_2

/**
 * The book editions: code/id is the book id (the number in its update.xml path), scheme the deep
 * link scheme of its pages, linkPrefix the start of links that open inside the reader, expiry the
 * access modes (restriction types of BillingProvider) with the trial length.
 */
enum class EditionType(
    @JvmField val code: Int,
    @JvmField val scheme: String,
    @JvmField val expiry: d_2,
    @JvmField val details: String,
) {
    POLISH_EDITION(31, "mpbook", CacheExpiry(2), "pl"),
    UKRAINIAN_EDITION(79, "mpbookua", DefaultCacheExpiry(), "uk"),
    SZCZEKLIK_ES(78, "mpbookes", CacheExpiry(1), "es"),
    DEFAULT_EDITION(80, "mpbooken", CacheExpiry(2), "en"),
    GUIDELINES(74, "mpguidelines", DefaultCacheExpiry(), "guidelines");

    @JvmField val id: Int = code

    @JvmField val linkPrefix: String = "$scheme://"

    /**
     * Every edition gets an empty feature list and a null handler.
     */
    @JvmField val license: EditionLicense = EditionLicense(emptyList(), null)

    /** The stored record of this edition's book, passed to the reader as the "name" extra. */
    val value: ReadingProgress get() = ProgressCompanion.findProgress(id)

    class EditionLicense(private val features: List<Int>, @JvmField val handler: Any?) {
        fun enabledFeatures(): List<Int> = features
    }

    /** The registry: callers pass it to EditionRegistry under these names. */
    companion object : EditionRegistry() {
        val BOOK: EditionRegistry get() = this
        val CURRENT: EditionRegistry get() = this
        val registry: EditionRegistry get() = this
        val EN: EditionRegistry get() = this
        /**
         * The only companion member that does not return the registry; it returns GUIDELINES.
         */
        val C: EditionType get() = GUIDELINES
    }
}
