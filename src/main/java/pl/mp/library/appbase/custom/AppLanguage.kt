/*
 * Languages the app can switch to, each holding its language code.
 */
package pl.mp.library.appbase.custom

enum class AppLanguage(val code: String) {
    ENGLISH("en"),
    UKRAINIAN("uk"),
    POLISH("pl"),
    SPANISH("es"),
    NONE("")
}
