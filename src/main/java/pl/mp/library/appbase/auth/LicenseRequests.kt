package pl.mp.library.appbase.auth

import kotlinx.serialization.Serializable

/** Body of the code activation request (LicensesApi.activate). */
@Serializable
data class License(val activationCode: String, val hwno: String, val licsid: String)

/** Body of the licence info request (LicensesApi.info). */
@Serializable
data class LicInfo(val licsid: String, val hwno: String)

/** Answer of the licence info request. */
@Serializable
data class LicInfoResponse(var resCode: Int = -1, var expirationDate: String? = null)
