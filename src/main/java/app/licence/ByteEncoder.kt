/*
 * encode writes two characters per byte, high half first. The byte 0xA5, which is -91 when signed,
 * gives (-91 shr 4) and 0x0f = 10, then -91 and 0x0f = 5, so indexes 10 and 5 of
 * HexDigits.hexDigits. The mask keeps the sign bits out of the index. encodeInt(1) gives the bytes
 * 1, 0, 0, 0.
 */
package app.licence

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Byte helpers of the licence requests: lowercase hex text (digits from HexDigits) and
 * four-byte words, least significant byte first as the licence server reads them (Tools.intBinaryToByteArray).
 */
object ByteEncoder {
    @JvmStatic
    fun encode(bytes: ByteArray): String {
        val text = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            text.append(HexDigits.hexDigits[(b.toInt() shr 4) and 0x0f])
            text.append(HexDigits.hexDigits[b.toInt() and 0x0f])
        }
        return text.toString()
    }

    @JvmStatic
    fun encodeInt(value: Int): ByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array()
}
