package app.licence

import java.nio.ByteBuffer

/**
 * Byte helpers of the licence requests: lowercase hex text (digits from HexDigits) and
 * four-byte words.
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
    fun encodeInt(value: Int): ByteArray = ByteBuffer.allocate(4).putInt(value).array()
}
