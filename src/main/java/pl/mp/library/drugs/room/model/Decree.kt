/*
 * Holds a decree's name and validity date strings from the JSON keys Name, ValidFrom and ValidTo;
 * each method reparses a string with MedsDao.DATE_FORMAT, then formats it for display or compares
 * it with the current time.
 */
package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.Serializable
import pl.mp.library.drugs.room.MedsDao

@Serializable
data class Decree(
    @SerialName("Name") var name: String = "",
    @SerialName("ValidFrom") var validFrom: String = "",
    @SerialName("ValidTo") var validTo: String = ""
) : BaseModel() {
    companion object {
        /**
         * Two-digit day and Polish abbreviated month with no year, so dates a year apart print
         * alike.
         */
        val SDF = SimpleDateFormat("dd MMM", Locale("pl"))
    }

    fun getValidFromDate(): Date {
        return MedsDao.DATE_FORMAT.parse(validFrom)
    }

    fun getValidFromDateString(): String {
        return SDF.format(getValidFromDate())
    }

    fun getValidToDate(): Date {
        return MedsDao.DATE_FORMAT.parse(validTo)
    }

    fun getValidToDateString(): String {
        return SDF.format(getValidToDate())
    }

    fun isValidFromInFuture(): Boolean {
        return MedsDao.DATE_FORMAT.parse(validFrom).time > Date().time
    }

    fun isValidToInPast(): Boolean {
        return MedsDao.DATE_FORMAT.parse(validTo).time < Date().time
    }

    fun moreThan3Days(): Boolean {
        // Three days is 259,200,000 ms, which fits in an Int before widening to the Long
        // timestamp.
        val time = Date().time + (3 * 24 * 60 * 60 * 1000) // now + 3 days
        return MedsDao.DATE_FORMAT.parse(validFrom).time > time
    }
}
