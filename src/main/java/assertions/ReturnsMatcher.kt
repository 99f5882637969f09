/*
 * Matcher that passes when an Actual's result equals transform applied to its extracted value,
 * with explanations coming from FileStore.report.
 */
package assertions

import extractors.Extractor
import storage.FileStore
import subjects.Actual

abstract class ReturnsMatcher(
    val transform: (Any?) -> Any?,
    typeName: String
) : Matcher {

    final override val description: String = "must return $typeName"

    final override fun test(value: Actual): Boolean =
        value.result == transform(Extractor.extract(value))

    final override fun explain(value: Actual): String = FileStore.report(this, value)
}
