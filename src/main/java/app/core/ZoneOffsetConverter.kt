/*
 * Converts between a ZoneOffsetPayload and a ZoneOffsetRecord. toRecord splits the offset's total
 * seconds into a sign flag plus unsigned hours, minutes and seconds. fromRecord reapplies that
 * sign to each component and rebuilds the offset from whichever components are present. Any
 * DateTimeException from java.time is rethrown as an IllegalArgumentException.
 */
package app.core

import app.parser.Stream
import format.Descriptor
import java.time.DateTimeException
import java.time.ZoneOffset
import kotlin.math.absoluteValue
import time.Payload
import time.ZoneDefaults
import time.ZoneOffsetPayload

class ZoneOffsetConverter(@JvmField val zone: Descriptor) : Converter() {
    override fun getZone(): Descriptor = zone
    override fun getSourceFactory(): Stream = TimeZones.TYPE_OFFSET

    override fun toRecord(payload: Payload): Stream {
        val value = payload as ZoneOffsetPayload
        return ZoneOffsetRecord(null, null, null, null).apply {
            var offset: Int = value.offset.totalSeconds
            // The sign is kept apart so every stored component is non-negative: -19800 s becomes
            // negative, 5 h, 30 min, 0 s (19800/3600 = 5, 19800/60 % 60 = 30).
            isNegative = offset < 0
            offset = offset.absoluteValue
            hours = offset / 3_600
            minutes = offset / 60 % 60
            seconds = offset % 60
        }
    }

    override fun fromRecord(stream: Stream): Any {
        val record = stream as ZoneOffsetRecord
        // Every component carries the sign of the whole offset.
        val sign = if (record.isNegative == true) -1 else 1
        val hours = record.hours?.toInt()?.times(sign)
        val minutes = record.minutes?.toInt()?.times(sign)
        val seconds = record.seconds?.toInt()?.times(sign)
        val default = ZoneDefaults.ZONE
        try {
            return ZoneOffsetPayload(
                when {
                    // With hours present, missing minutes and seconds count as 0, and all three
                    // share one sign as java.time requires.
                    hours != null -> ZoneOffset.ofHoursMinutesSeconds(
                        hours,
                        minutes ?: 0,
                        seconds ?: 0
                    )

                    // Without hours, minutes are split into whole hours and the rest. Kotlin
                    // division truncates toward zero, so -90 min gives -1 h and -30 min, which
                    // keeps the signs consistent.
                    minutes != null -> ZoneOffset.ofHoursMinutesSeconds(
                        minutes / 60,
                        minutes % 60,
                        seconds ?: 0,
                    )

                    else -> ZoneOffset.ofTotalSeconds(seconds ?: 0)
                }
            )
        } catch (e: DateTimeException) {
            // Values that java.time rejects, such as more than 18 hours, reach callers as
            // IllegalArgumentException.
            throw IllegalArgumentException(e)
        }
    }
}
