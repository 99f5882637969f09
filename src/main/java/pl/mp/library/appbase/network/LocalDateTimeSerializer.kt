/*
 * Converts kotlinx-datetime LocalDateTime values to and from plain strings for
 * kotlinx.serialization, using one shared format. serialize formats with it and deserialize parses
 * with it, so written and accepted text follow the same pattern. The descriptor declares the value
 * as a primitive string.
 */
package pl.mp.library.appbase.network

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        // When formatting, each alternativeParsing uses its last branch, so output is the date,
        // upper-case 'T', the time, then 'Z'.
        encoder.encodeString(BANNER_JSON_DATE_FORMAT.format(value))
    }

    /**
     * Throws on text that does not match the format, for example text without the trailing 'Z' or
     * 'z'.
     */
    override fun deserialize(decoder: Decoder): LocalDateTime =
        LocalDateTime.parse(decoder.decodeString(), BANNER_JSON_DATE_FORMAT)

    companion object {
        // ISO date and time; lower-case 't' and 'z' are also accepted when parsing
        val BANNER_JSON_DATE_FORMAT: DateTimeFormat<LocalDateTime> =
            LocalDateTime.Format {
                date(LocalDate.Formats.ISO)
                alternativeParsing({ char('t') }) { char('T') }
                time(LocalTime.Formats.ISO)
                // The 'Z' is a literal character, not an offset, so the time is never shifted.
                // Text with a numeric offset such as +02:00 fails to parse.
                alternativeParsing({ char('z') }) { char('Z') }
            }
    }
}
