/*
 * readInt rebuilds a little-endian int from the four bytes starting at offset, the inverse of
 * ByteEncoder.encodeInt. Masking each byte with 0xff stops sign extension, so the bytes -1, 0, 0,
 * 0 give 255, not -1. offset + 3 must lie inside the array. crcTable is computed once, when the
 * object is first used.
 */
package app.licence

/**
 * Byte helpers of the licence server's replies: four-byte words, least significant byte first,
 * and the table of the reply checksum (CRC-32, polynomial 0x04C11DB7, most significant bit first).
 */
object ByteUtils {
    @JvmField
    val crcTable: IntArray = IntArray(256) { n ->
        var c = n shl 24
        repeat(8) { c = if (c and 0x80000000.toInt() != 0) (c shl 1) xor 0x04C11DB7 else c shl 1 }
        c
    }

    @JvmStatic
    fun readInt(offset: Int, bytes: ByteArray): Int =
        (bytes[offset].toInt() and 0xff) or ((bytes[offset + 1].toInt() and 0xff) shl 8) or
            ((bytes[offset + 2].toInt() and 0xff) shl 16) or ((bytes[offset + 3].toInt() and 0xff) shl 24)
}
