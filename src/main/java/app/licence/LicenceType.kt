/*
 * code is rebuilt from id on each access, so MCM_SAE.code is "78"; UserAccount keys stored
 * licences on id and matches a login request's type by comparing code.
 */
package app.licence

import kotlinx.serialization.Serializable

/**
 * Licence modules of the legacy licence server; id is the server's module number
 * (LoginLegacyServer.SERVER_MODULE_*), code the same number as text.
 */
@Serializable
enum class LicenceType(val id: Int) {
    NONE(0),
    LEKI_PL(15),
    SZCZEKLIK_PL(16),
    SZCZEKLIK_ES(34),
    MCM_AUTHORS(46),
    MCM_SAE(78);

    val code: String
        get() = id.toString()
}
