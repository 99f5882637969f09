/*
 * Encodes and decodes LicenceResponse as two elements: index 0 the nullable licence, index 1 the
 * integer code. Decoding reads indices until -1, notes in a bit mask which ones appeared and fills
 * a response made with the empty constructor. Encoding skips each element that holds its default
 * unless writer.r(descriptor) returns true.
 */
package app.licence;

import o6.v_2;

import pl.b1_2;
import pl.d0_2;
import pl.d1_2;
import pl.l0_2;

import rl.b0_2;

public final class LicenceResponseSerializer implements d0_2 {
    public static final LicenceResponseSerializer INSTANCE = new LicenceResponseSerializer();
    private static final nl.e_2 descriptor;

    static {
        // Element names and order fix the indices 0 and 1 that deserialize and serialize rely on.
        d1_2 serialDescriptor = new d1_2("pl.mp.library.shared.network.legacy.LicenceResponse", INSTANCE, 2);
        serialDescriptor.l("licence", true);
        serialDescriptor.l("code", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final ll.b_2[] childSerializers() {
        return new ll.b_2[]{d9.g_2.y(LicenceSerializer.INSTANCE), l0_2.a};
    }

    @Override
    public final Object deserialize(ol.c_2 decoder) {
        nl.e_2 descriptor = LicenceResponseSerializer.descriptor;
        ol.a_2 reader = decoder.a(descriptor);
        boolean reading = true;
        int seen = 0;
        int code = 0;
        Licence licence = null;
        while (reading) {
            // Index -1 ends the loop; any index other than 0 or 1 is passed to v_2.d and the
            // method returns null.
            int index = reader.g(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        code = reader.x(descriptor, 1);
                        seen |= 2;
                        continue;
                    }
                    v_2.d(index);
                    return null;
                }
                licence = (Licence) reader.w(descriptor, 0, LicenceSerializer.INSTANCE, licence);
                seen |= 1;
                continue;
            }
            reading = false;
        }
        reader.c(descriptor);
        LicenceResponse response = new LicenceResponse();
        response.error = null;
        // Bit 1 of seen marks the licence and bit 2 the code; absent elements give a null licence
        // and code 0, and error is always null after decoding.
        if ((seen & 1) == 0) {
            response.licence = null;
        } else {
            response.licence = licence;
        }
        if ((seen & 2) == 0) {
            response.errorCode = 0;
            return response;
        }
        response.errorCode = code;
        return response;
    }

    @Override
    public final nl.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ol.d_2 encoder, Object value) {
        LicenceResponse response = (LicenceResponse) value;
        nl.e_2 descriptor = LicenceResponseSerializer.descriptor;
        ol.b_2 writer = encoder.a(descriptor);
        if (writer.r(descriptor) || response.licence != null) {
            writer.p(descriptor, 0, LicenceSerializer.INSTANCE, response.licence);
        }
        // For example, a response with no licence and errorCode 0 writes no elements when writer.r
        // returns false.
        if (writer.r(descriptor) || response.errorCode != 0) {
            int code = response.errorCode;
            ((b0_2) writer).w(1, code, descriptor);
        }
        writer.c(descriptor);
    }

    @Override
    public final ll.b_2[] typeParametersSerializers() {
        return b1_2.b;
    }
}
