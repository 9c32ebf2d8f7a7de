package com.syritra.pandora;

import android.text.TextUtils;

import com.syritra.pandora.base.BaseApp;
import com.syritra.pandora.bean.track.TraceLearnHistoryBean;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {
  private static volatile ApiClient INSTANCE;

  private PandoraApi apiService;

  private ApiClient() {
    Retrofit retrofit =
        createRetrofit(clientBuilder().build(), UrlConfig.apiBaseUrl());
    apiService = retrofit.create(PandoraApi.class);
  }

  public static PandoraApi getApiService() {
    return getInstance().apiService;
  }

  private static ApiClient getInstance() {
    if (INSTANCE == null) {
      synchronized (ApiClient.class) {
        if (INSTANCE == null) {
          INSTANCE = new ApiClient();
        }
      }
    }
    return INSTANCE;
  }

  /**
   * Drops the current instance and builds a new one at once, so later getApiService calls pick up
   * the current UrlConfig.apiBaseUrl; references already handed out stay on the old service.
   */
  public static void reset() {
    INSTANCE = null;
    getInstance();
  }

  public static Retrofit createRetrofit(OkHttpClient client, String baseUrl) {
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    builder.addConverterFactory(ApiConverterFactory.create());
    builder.client(client);
    builder.baseUrl(baseUrl);
    return builder.build();
  }

  static class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      Request.Builder builder = request.newBuilder();
      RequestPreparer.prepare(builder);
        Request build = builder.build();
      HttpLogInterceptor.logRequest(build);
        long time = System.currentTimeMillis();
        Response response = chain.proceed(build);
        // The request hash is passed so the traced response can be paired with its request.
        response = HttpLogInterceptor.logResponse(response, time, build.hashCode());
      String httpUrl = request.url().toString();
      int statusCode = response.code();
      // Runs for every status code, before the 2xx check.
      LoginInterceptor.handleUnauthorized(statusCode, httpUrl);
      // Anything outside 200–299 is reported, for example 304 or 500, while 204 is not.
      if (statusCode < 200 || statusCode >= 300) {
        return logErrorResponse(request, httpUrl, statusCode, response);
      }
      return response;
    }
  }

  // 上报非2xx响应；响应体原样返回
  private static Response logErrorResponse(Request request, String httpUrl, int statusCode,
      Response response) {
      if (request == null) {
          return response;
      }
    String respBody = "";
    String requestBody = "";
    RequestBody reqBody = request.body();
      if (reqBody != null) {
          MediaType contentType = reqBody.contentType();
          if (contentType != null) {
              requestBody = contentType.type();
              if (!TextUtils.equals("multipart", requestBody.toLowerCase())) {
                  requestBody = "";
              }
          }
      }
    ResponseBody postResponse = response.body();
    if (postResponse != null) {
      try {
        // peekBody() reads a buffered copy and leaves the body readable; if reading fails,
        // respBody stays empty and the response is returned unchanged.
        String postResponseBodyString = response.peekBody(Long.MAX_VALUE).string();
        respBody = ",resp:" + postResponseBodyString;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
      if (TextUtils.isEmpty(requestBody)) {
          requestBody = HttpLogInterceptor.bodyToString(request.body());
      }
    String reqBodyString = ",req:" + requestBody;
    // Example result: "code:500,msg:Internal Server Error,req:multipart,resp:{...}".
    String result = "code:" +
        statusCode +
        ",msg:" +
        response.message() +
        reqBodyString +
        respBody;
    StudyTracker.trackState("EXCEPTION ", "apiError",
        new TraceLearnHistoryBean(httpUrl, result));
    return response;
  }

  public static OkHttpClient.Builder clientBuilder() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Full body logging is added only in mall test mode.
    if (BaseApp.isMallTestMode()) {
      HttpLoggingInterceptor loggingInterceptor =
          new HttpLoggingInterceptor();
      loggingInterceptor.setLevel(
          HttpLoggingInterceptor.Level.BODY);
      builder.addNetworkInterceptor(loggingInterceptor);
    }
    // This interceptor is added in every mode.
    LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
    builder.addInterceptor(loggingInterceptor);
    builder.retryOnConnectionFailure(true);
    // Three 15-second limits are set on the client.
    builder.connectTimeout(15L, TimeUnit.SECONDS);
    builder.readTimeout(15L, TimeUnit.SECONDS);
    builder.writeTimeout(15L, TimeUnit.SECONDS);
    builder.sslSocketFactory(SslConfig.socketFactory(), SslConfig.trustManager());
    return builder;
  }
}
