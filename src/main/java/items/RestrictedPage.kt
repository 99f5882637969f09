/*
 * Implementers expose a nullable accessCode; the interface adds no behaviour.
 */
package items

/** A page that can be opened with an access code. */
interface RestrictedPage {
    val accessCode: String?
}
