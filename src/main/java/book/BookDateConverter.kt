package book

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates of the book database are stored as text "yyyy-MM-dd HH:mm:ss". */
class BookDateConverter {
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)

    fun parseDate(text: String?): Date? = text?.let { runCatching { format.parse(it) }.getOrNull() }
}
