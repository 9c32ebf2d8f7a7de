/*
 * Runs one request and response exchange through the chain's StreamCodec. It writes the request
 * headers, and writes a body when the method and the request allow one. It then reads the response
 * headers, attaches a response body and returns the response. A request carrying "Expect:
 * 100-continue" has its headers flushed and the reply headers read before any body goes out.
 * Methods on realChain.eventListener() are called around each phase. A stray 100 status is read
 * past once, and a 204 or 205 whose response.a().c() is positive is rejected.
 */
package com.syritra.pandora;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Writes the request to the network and reads the response.
 */
public final class ContinueInterceptor implements Interceptor {
    /**
     * Read only when the status is 101: true gives that response the empty NetUtil body instead of
     * one opened from the codec.
     */
    private final boolean isWebSocket;

    public ContinueInterceptor(boolean isWebSocket) {
        this.isWebSocket = isWebSocket;
    }

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        // These casts assume a NetworkChain whose connection is a RealConnection; any other type
        // throws ClassCastException here.
        NetworkChain realChain = (NetworkChain) chain;
        StreamCodec httpCodec = realChain.codec();
        StreamAllocation streamAllocation = realChain.streamAllocation();
        RealConnection connection = (RealConnection) realChain.connection();
        Request request = realChain.request();

        // Captured before the headers go out and passed to b on every builder below, including the
        // one reread after a 100.
        long sentRequestMillis = System.currentTimeMillis();
        realChain.eventListener().d(realChain.call());

        httpCodec.writeRequestHeaders(request);
        realChain.eventListener().a(realChain.call(), request);

        Response.Builder responseBuilder = null;
        // A body is written only when HttpMethods.permitsRequestBody accepts request.e() and
        // request.a() is non-null; otherwise finishRequest follows the headers directly.
        if (HttpMethods.permitsRequestBody(request.e()) && request.a() != null) {
            // If there's a "100-continue" expectation, wait for the response headers before sending the body.
            if ("100-continue".equalsIgnoreCase(request.a("Expect"))) {
                // Flushing pushes the headers out before blocking on the reply. A null builder
                // from readResponseHeaders(true) lets the body step below run, and a non-null one
                // skips writing the body.
                httpCodec.flushRequest();
                realChain.eventListener().f(realChain.call());
                responseBuilder = httpCodec.readResponseHeaders(true);
            }

            if (responseBuilder == null) {
                realChain.eventListener().c(realChain.call());
                // CountingSink sits between the buffer and the codec sink, so the number of body
                // bytes passed on can be reported once writing is done.
                CountingSink requestBodyOut = new CountingSink(
                        httpCodec.createRequestBody(request, request.a().a()));
                BufferedSink bufferedRequestBody = Okio.buffer(requestBodyOut);
                request.a().a(bufferedRequestBody);
                // Closing flushes the buffered tail through CountingSink, so bytesWritten is
                // complete only after this line.
                bufferedRequestBody.close();
                realChain.eventListener().a(realChain.call(), requestBodyOut.bytesWritten);
            } else if (!connection.d()) {
                streamAllocation.e();
            }
        }

        httpCodec.finishRequest();

        // Skipped when the expect branch already produced a builder, so headers are never read
        // twice.
        if (responseBuilder == null) {
            realChain.eventListener().f(realChain.call());
            responseBuilder = httpCodec.readResponseHeaders(false);
        }

        responseBuilder.request(request);
        responseBuilder.a(streamAllocation.c().c());
        responseBuilder.b(sentRequestMillis);
        responseBuilder.a(System.currentTimeMillis());

        Response response = responseBuilder.a();
        int code = response.c();
        // Only one extra read is made, so a second 100 in a row is returned as the response.
        if (code == 100) {
            // server sent a 100-continue even though we did not request one.
            // try again to read the actual response
            responseBuilder = httpCodec.readResponseHeaders(false);

            responseBuilder.request(request);
            responseBuilder.a(streamAllocation.c().c());
            responseBuilder.b(sentRequestMillis);
            responseBuilder.a(System.currentTimeMillis());

            response = responseBuilder.a();
            code = response.c();
        }

        realChain.eventListener().a(realChain.call(), response);

        // Any other status, and 101 when isWebSocket is false, gets its body from
        // openResponseBody.
        if (isWebSocket && code == 101) {
            // Connection is upgrading, but we need to ensure interceptors see a non-null response body.
            responseBuilder = response.r();
            responseBuilder.a(NetUtil.EMPTY_RESPONSE);
            response = responseBuilder.a();
        } else {
            responseBuilder = response.r();
            responseBuilder.a(httpCodec.openResponseBody(response));
            response = responseBuilder.a();
        }
        // A "close" value, compared case-insensitively, in the Connection header of response.u()
        // or of the response itself leads to streamAllocation.e().
        if ("close".equalsIgnoreCase(response.u().a("Connection"))
                || "close".equalsIgnoreCase(response.e("Connection"))) {
            streamAllocation.e();
        }
        // For example, a 204 whose a().c() is 12 throws "HTTP 204 had non-zero Content-Length:
        // 12", while 0 passes.
        if ((code == 204 || code == 205) && response.a().c() > 0) {
            throw new ProtocolException(
                    "HTTP " + code + " had non-zero Content-Length: " + response.a().c());
        }
        return response;
    }

    /**
     * The count grows only after super.write returns, so a write that throws adds nothing.
     */
    static final class CountingSink extends ForwardingSink {
        long bytesWritten;

        CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
        }
    }
}
