/*
 * Converts column values for Room. Int lists are stored as comma-joined text, string lists as
 * semicolon-joined text, and both LocalDateTime and Date as epoch milliseconds, with LocalDateTime
 * read and written in UTC.
 */
package pl.mp.library.appbase.kotlin

import androidx.room.TypeConverter
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import java.util.Date
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
class RoomConverters {


    @TypeConverter
    fun intListToString(someObjects: List<Int>?): String {
        // Null and empty lists both become "", and both read back as an empty list.
        return if (someObjects.isNullOrEmpty()) "" else someObjects.joinToString(",")
    }

    @TypeConverter
    fun stringToIntList(data: String?): List<Int> {
        if (data.isNullOrEmpty()) {
            return emptyList()
        }
        // Surrounding brackets and empty parts are ignored, so "[1,,2]" gives [1, 2]. A
        // non-numeric part throws NumberFormatException.
        return data.removePrefix("[").removeSuffix("]").split(",").filter { it.isNotEmpty() }.map { (it.toInt()) }
    }


    @TypeConverter
    fun stringListToString(items: List<String?>?): String {
        if (items == null) return ""
        // Null elements are written as the text "null", and an element containing ";" splits into
        // two on reading.
        return items.joinToString(";")
    }

    @TypeConverter
    fun stringToStringList(data: String?): List<String> {
        if (data.isNullOrEmpty()) {
            return emptyList()
        }
        // Empty parts are kept, so "a;" reads back as "a" and "". A list holding only an empty
        // string is stored as "" and reads back empty.
        return data.split(";")
    }


    @TypeConverter
    fun localDateToLong(date: LocalDateTime): Long {
        // Using UTC in both directions makes a round trip return the same date and time fields.
        return date.toInstant(TimeZone.UTC).toEpochMilliseconds()
    }

    @TypeConverter
    fun longToLocalDate(date: Long): LocalDateTime {
        return Instant.fromEpochMilliseconds(date).toLocalDateTime(TimeZone.UTC)
    }


    @TypeConverter
    fun dateToLong(date: Date): Long {
        return date.time
    }

    @TypeConverter
    fun longToDate(date_long: Long): Date {
        val date = Date()
        date.time = date_long
        return date
    }
}
