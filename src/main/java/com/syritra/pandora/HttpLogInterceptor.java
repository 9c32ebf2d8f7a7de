/*
 * Logs each OkHttp exchange when Logger2.isDebug is set. intercept logs the request line,
 * non-empty headers and body, then passes the request down the chain. It then logs the response
 * status, elapsed time, headers and body. Both sides are tagged with the request's hashCode so the
 * lines of one exchange can be matched. The request is never altered and the response is always
 * handed back for the rest of the chain.
 */
package com.syritra.pandora;

import android.util.Log;

import com.syritra.pandora.utils.CommonUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.jetbrains.annotations.NotNull;

public class HttpLogInterceptor implements Interceptor {

    @Override
    @NotNull
    public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        // The clock starts after request logging, so the reported time covers chain.proceed and
        // whatever runs below it in the chain.
        long startTime = System.currentTimeMillis();
        Response response = chain.proceed(request);
        return logResponse(response, startTime, request.hashCode());
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8. Returns null for a null body
     * or when writing fails.
     */
    public static String bodyToString(RequestBody request) {
        if (request != null) {
            try {
                Buffer buffer = new Buffer();
                request.writeTo(buffer);
                return buffer.readUtf8();
            } catch (Exception e) {
                Logger2.e("httpInfo", "bodyToString() Did not work.");
                return null;
            }
        }
        return null;
    }

    public static void logRequest(Request request) {
        if (!Logger2.isDebug) {
            return;
        }

        Log.w("httpInfo", String.format("%d --> %s %s", request.hashCode(), request.method(), request.url()));

        Iterator<String> names = request.headers().names().iterator();
        String value;
        String name;
        String requestBody;
        while (names.hasNext()) {
            name = names.next();
            // headers().get returns the last value for a name, so a repeated header is logged
            // once. Empty values are skipped.
            value = request.headers().get(name);
            if (CommonUtils.isNotEmptyString(value)) {
                Log.d("httpInfo", String.format("%d %s : %s", request.hashCode(), name, value));
            }
        }

        requestBody = bodyToString(request.body());
        if (requestBody != null) {
            Log.d("httpInfo", String.format("%d request body : %s", request.hashCode(), requestBody));
        }
    }

    public static Response logResponse(Response response, long time, int hashCode) {
        if (!Logger2.isDebug) {
            return response;
        }
        try {
            String value;

            // Elapsed time is measured from the passed start, e.g. a start of 1000 and a now of
            // 1250 logs 250ms.
            Log.w("httpInfo", String.format("%d <-- %dms %s", hashCode, System.currentTimeMillis() - time, response.toString()));

            Set<String> names = response.headers().names();
            Iterator<String> iterator = names.iterator();
            while (iterator.hasNext()) {
                String name = iterator.next();
                value = response.headers().get(name);
                if (CommonUtils.isNotEmptyString(value)) {
                    Log.d("httpInfo", String.format("%d %s : %s", hashCode, name, value));
                }
            }

            ResponseBody resBody = response.body();//resBody#source()只能读取一次
            if (resBody != null) {
                // peekBody() reads a buffered copy and leaves the original body readable for
                // whoever reads the response next.
                String responseBody = response.peekBody(Long.MAX_VALUE).string();
                Logger2.log(Log.DEBUG, "httpInfo", String.format(Locale.CHINA, "%d response body : %s", hashCode, responseBody.trim()));
                return response;
            }
        } catch (Exception e) {
        }
        // Any failure while logging is swallowed, so debug logging cannot break the call. The
        // response is returned as received.
        return response;
    }
}
