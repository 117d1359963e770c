/*
 * Contract for one HTTP exchange over a Connection: write request headers and get a sink for the
 * request body, flush and finish the request, read response headers, open a source for the
 * response body, report the response content length, and cancel.
 */
package app.net.http;

import network.EpubHistoryRepository;
import network.ReportCallback;

import okhttp3.Connection;

import com.google.crypto.tink.internal.q_2;

import java.io.IOException;

import okio.Sink;
import okio.Source;

public interface ExchangeCodec {
    void cancel();

    void finishRequest() throws IOException;

    void flushRequest() throws IOException;

    Connection connection();

    Sink createRequestBody(q_2 request, long contentLength);

    Source openResponseBody(EpubHistoryRepository response);

    ReportCallback readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(EpubHistoryRepository response);

    void writeRequestHeaders(q_2 request) throws IOException;
}
