/*
 * Response body that hands back the content length and buffered source it was built with, and
 * turns the stored content-type string into a MediaType each time contentType is called.
 */
package app.http;

import com.google.android.gms.internal.measurement.f5_2;

import net.MediaType;
import net.ResponseBody;

import stream.BufferedSource;
import stream.BufferedSourceImpl;

public final class RealResponseBody extends ResponseBody {
    public final String contentTypeValue;
    public final long contentLengthValue;
    public final BufferedSourceImpl source;

    public RealResponseBody(String contentTypeValue, long contentLengthValue, BufferedSourceImpl source) {
        this.contentTypeValue = contentTypeValue;
        this.contentLengthValue = contentLengthValue;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return this.contentLengthValue;
    }

    @Override
    public final MediaType contentType() {
        String str = this.contentTypeValue;
        MediaType mediaType = null;
        if (str != null) {
            Object companion = MediaType.Companion;
            try {
                // The string is parsed anew on every call, and a null string or one that f5_2.p
                // rejects with IllegalArgumentException yields null rather than an exception.
                mediaType = f5_2.p(str);
            } catch (IllegalArgumentException e) {
            }
        }
        return mediaType;
    }

    @Override
    public final BufferedSource source() {
        return this.source;
    }
}
