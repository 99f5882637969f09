/*
 * Holds licence terms for a login; setDate fills toDate by formatting a millisecond timestamp as a
 * yyyy-MM-dd string.
 */
package pl.mp.library.appbase.network.licence

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class License(var login: String = "",
                   var daysAfterStart: Int? = null,
                   var daysAfterActivation: Int? = null,
                   var toDate: String? = null,
                   var productID: Int? = null) {

    fun setDate(date: Long) {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale("pl_PL"))
        // The formatter sets no time zone, so the day is taken in the JVM default zone.
        toDate = formatter.format(Date(date))
    }
}
