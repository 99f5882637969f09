/*
 * Finds the registrable domain of a host name, meaning its public suffix plus one label, using a
 * rule list loaded once through the shared database object. One caller reads the list while the
 * others block on readCompleteLatch, and a failed load makes every call throw once bytes stays
 * null. Exact, wildcard and exception rules are then matched against the Unicode labels, and the
 * winning rule decides how many leading labels to drop.
 */
package publicsuffix

import buffers.ByteString
import java.io.IOException
import java.io.InterruptedIOException
import java.net.IDN
import requests.LoginRequest
import text.Utf8
import util.FileUtils

class PublicSuffixMatcher(
  val database: LoginRequest,
) {
  fun getRegistrableDomain(domain: String): String? {
    val unicodeDomain = IDN.toUnicode(domain)
    val domainLabels = unicodeDomain.splitDomain()

    // Only the first caller reads the list; the others wait until it has been read.
    val listRead = database.listRead
    if (!listRead.get() && listRead.compareAndSet(false, true)) {
      var interrupted = false
      try {
        while (true) {
          try {
            database.readTheList()
            break
          } catch (e: InterruptedIOException) {
            // Clear the flag so the read can be retried; it is restored afterwards.
            Thread.interrupted()
            interrupted = true
          } catch (e: IOException) {
            database.loadException = e
            break
          }
        }
      } finally {
        // Restores the interrupt that was cleared while retrying the read.
        if (interrupted) {
          Thread.currentThread().interrupt()
        }
      }
    } else {
      try {
        database.readCompleteLatch.await()
      } catch (e: InterruptedException) {
        Thread.currentThread().interrupt()
      }
    }

    val bytes = database.bytes
    if (bytes == null) {
      throw IllegalStateException("Unable to load ${database.resourceName} resource.").apply {
        initCause(database.loadException)
      }
    }

    val domainLabelsUtf8 = Array(domainLabels.size) { Utf8.encode(domainLabels[it]) }

    var exactRule: String? = null
    for (i in domainLabelsUtf8.indices) {
      // Tries each starting label index from the left and keeps the first hit.
      exactRule = FileUtils.binarySearch(bytes, domainLabelsUtf8, i)
      if (exactRule != null) break
    }

    var wildcardRule: String? = null
    if (domainLabelsUtf8.size > 1) {
      // Labels are replaced cumulatively, so at index 1 the first two labels are both '*'; the
      // last label is never replaced.
      val labelsWithWildcard = domainLabelsUtf8.clone()
      for (labelIndex in 0 until labelsWithWildcard.size - 1) {
        labelsWithWildcard[labelIndex] = WILDCARD_LABEL
        wildcardRule = FileUtils.binarySearch(bytes, labelsWithWildcard, labelIndex)
        if (wildcardRule != null) break
      }
    }

    var exceptionRule: String? = null
    // Exception rules are consulted only when a wildcard rule matched, and they come from
    // exceptionBytes.
    if (wildcardRule != null) {
      for (labelIndex in 0 until domainLabelsUtf8.size - 1) {
        exceptionRule = FileUtils.binarySearch(database.exceptionBytes, domainLabelsUtf8, labelIndex)
        if (exceptionRule != null) break
      }
    }

    // An exception rule wins; with no rule at all the implicit '*' rule applies; otherwise the
    // rule with more labels wins, with a tie going to the wildcard rule.
    val matchingRule = when {
      exceptionRule != null -> "!$exceptionRule".split('.')
      exactRule == null && wildcardRule == null -> WILDCARD_LIST
      else -> {
        val exactRuleList = exactRule?.split('.').orEmpty()
        val wildcardRuleList = wildcardRule?.split('.').orEmpty()
        if (exactRuleList.size > wildcardRuleList.size) exactRuleList else wildcardRuleList
      }
    }

    // The domain is itself a public suffix, so there is no registrable part; for example, a single
    // label with no rule has size 1 against '*' and returns null.
    if (domainLabels.size == matchingRule.size && matchingRule[0][0] != '!') {
      return null
    }

    // Example: 'a.b.example.com' matched by the rule 'com' drops 4 - (1 + 1) = 2 labels, giving
    // 'example.com'.
    val publicSuffixLabelCount = if (matchingRule[0][0] == '!') {
      domainLabels.size - matchingRule.size
    } else {
      domainLabels.size - (matchingRule.size + 1)
    }

    // Labels are taken from the original string, so the result keeps the caller's encoding.
    return domain.splitDomain()
      .asSequence()
      .drop(publicSuffixLabelCount)
      .joinToString(".")
  }

  companion object {

    val WILDCARD_LABEL = ByteString(byteArrayOf('*'.code.toByte()).copyOf())

    val WILDCARD_LIST = listOf("*")

    /** The shared, lazily-loaded default public suffix database. */
    val DEFAULT: PublicSuffixMatcher = PublicSuffixMatcher(LoginRequest(2))

    /**
     * A trailing dot yields one empty final label, which is dropped so that 'example.com.' splits
     * like 'example.com'.
     */
    fun String.splitDomain(): List<String> {
      val labels = this.split('.')
      return when (labels.lastOrNull()) {
        "" -> labels.dropLast(1)
        else -> labels
      }
    }

  }

}
