/*
 * Decodes a binary licence reply: an eight-byte header, then up to 1024 payload bytes ending in a
 * four-byte CRC. When header flag bit 30 is set, the byte constructor reads the payload, checks it
 * against ByteUtils.crcTable and reads the licence strings through Licence.readString. A short or
 * mismatched payload sets errorCode 101 and leaves licence null. The empty constructor is the one
 * LicenceResponseSerializer fills.
 */
package app.licence;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LicenceResponse {
    public int errorCode;
    public Exception error;
    public Licence licence;

    public LicenceResponse(byte[] data) throws IOException {
        InputStream stream = new ByteArrayInputStream(data);
        byte[] header = new byte[8];
        // One read on the byte array stream fills as much of the header as the data holds; with
        // fewer than eight bytes the rest stays zero.
        stream.read(header);
        // The first two header bytes carry the error code
        int code = (header[1] & 0xff) << 8 | header[0] & 0xff;
        int flags = ByteUtils.readInt(0, header);
        ByteUtils.readInt(4, header);
        byte[] body = new byte[1024];
        // Both bits 24 and 25 must be set for the code to be kept, and it is wrapped in an
        // Exception whose message is its decimal text.
        if ((flags & 0x3000000) == 50331648) {
            this.errorCode = code;
            this.error = new Exception(String.valueOf(code));
        }
        // Bit 30 marks a response that carries licence data
        if ((flags & 0x40000000) == 1073741824) {
            int length = 0;
            int read;
            do {
                // Fills body until 1023 bytes are held, the stream ends or a read returns 0;
                // length ends as the count actually read.
                read = stream.read(body, length, 1024 - length);
                if (read < 0) {
                    break;
                }
                length += read;
            } while (length + 1 < 1024 && read > 0);
            // CRC over the header and the payload, without the trailing four checksum bytes
            int crc = -1;
            int[] table = ByteUtils.crcTable;
            // Table-driven CRC seeded with -1 and fed most significant byte first; XOR of two
            // sign-extended bytes stays within -128..127, so adding 256 brings a negative index
            // into 0..255.
            for (int i = 0; i < 8; i++) {
                int index = header[i] ^ crc >> 24;
                if (index < 0) {
                    index += 256;
                }
                crc = crc << 8 ^ table[index];
            }
            int checked = length - 4;
            for (int i = 0; i < checked; i++) {
                int index = body[i] ^ crc >> 24;
                if (index < 0) {
                    index += 256;
                }
                crc = crc << 8 ^ table[index];
            }
            // With fewer than four bytes there is no checksum to compare; checked was negative, so
            // the payload loop ran zero times before this rejection.
            if (length < 4) {
                this.errorCode = 101;
                return;
            }
            // Stored checksum: the last four bytes, least significant first
            long stored = ((long) (body[length - 1] & 0xff) << 8 | body[length - 2] & 0xff) << 8;
            stored = (stored | body[length - 3] & 0xff) << 8;
            if ((int) (body[checked] & 0xff | stored) != ~crc) {
                this.errorCode = 101;
                return;
            }
            Licence licence = new Licence();
            // The one-element array is a shared read position that each readString call advances,
            // so these calls must stay in payload order.
            int[] offset = {0};
            licence.setToken(Licence.readString(body, offset));
            licence.setMsg(Licence.readString(body, offset));
            licence.setDoctor(Licence.readString(body, offset));
            licence.setSponsorId(Licence.readString(body, offset));
            licence.setTokenDate(Licence.readString(body, offset));
            licence.setLicenceDate(Licence.readString(body, offset));
            licence.setCumulativeLicenceDate(Licence.readString(body, offset));
            String description = Licence.readString(body, offset);
            kotlin.text.StringsKt.substringAfterLast(description, " ", description);
            licence.setLicenceDescr(description);
            licence.setLicenceSponsorDescr(Licence.readString(body, offset));
            licence.setSpecs(Licence.readString(body, offset));
            this.licence = licence;
            return;
        }
    }

    public LicenceResponse() {}
}
