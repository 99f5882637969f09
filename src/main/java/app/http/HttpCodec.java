/*
 * Declares the codec operations for one HTTP exchange: writing request headers and body from a
 * LoginRequest, flushing and finishing the request, reading response headers and body, reporting
 * reuse, cancelling, and exposing its ExchangeListener.
 */
package app.http;

import java.io.IOException;

import model.LoginRequest;

import net.Response;
import net.ResponseBuilder;

import stream.BodySource;
import stream.Sink;
import stream.Source;

public interface HttpCodec {
    void finishRequest();

    boolean isReusable();

    void cancel();

    Source openResponseBody(Response response);

    long reportedContentLength(Response response);

    ResponseBuilder readResponseHeaders(boolean expectContinue);

    Sink createRequestBody(LoginRequest loginRequest, long contentLength);

    void writeRequestHeaders(LoginRequest loginRequest) throws IOException;

    void flushRequest();

    BodySource openResponseBodySource();

    ExchangeListener getListener();
}
