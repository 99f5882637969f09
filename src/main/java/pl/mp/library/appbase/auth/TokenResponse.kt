/*
 * Maps a content URL to the address to load: a set address always wins, and otherwise the URL
 * passes through unchanged, null included.
 */
package pl.mp.library.appbase.auth

/**
 * Answer of TokenApi (written from its caller, RemoteUrlProvider): gives the address to load for an
 * online content URL; the default response keeps the URL as it is.
 */
class TokenResponse(val address: String? = null) {

    fun getAddress(url: String?): String? = address ?: url
}
