/*
 * OkHttp interceptor that checks each response for HTTP 401 after it returns. For a signed-in user
 * on a URL that needs a token, it logs the user out and opens the login screen in a new task. The
 * response is always passed back unchanged. The check is public and static, so other code can
 * apply the same rule to any code and URL.
 */
package com.syritra.pandora;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.login.LoginActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * 401登陆拦截
 */
public class LoginInterceptor implements Interceptor {
  @NotNull
  @Override
  public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    Response response = chain.proceed(request);
    String url = request.url().toString();
    handleUnauthorized(response.code(), url);
    return response;
  }

  public static void handleUnauthorized(int code, String url) {
    // Once the course detail screen has finished its first load, a 401 that arrives while that
    // screen is on top is ignored and the user stays signed in.
    if (!CourseDetailActivity.isFirstLoad) {
      Activity activity = ActivityUtils.getTopActivity();
      if (activity != null && CourseDetailActivity.class == activity.getClass()) {
        return;
      }
    }
    if (code == 401 && needsAuth(url) && AccountManager.getInstance().isLoggedIn()) {
      AccountManager.getInstance().logout();
      LoginActivity.startInNewTask(App.getInstance());
    }
  }

  /**
   * 公告接口与登录接口不做401拦截
   */
  private static boolean needsAuth(String url) {
    // Matching is by substring, so any URL that contains the notice endpoint or base-gzh/login is
    // exempt.
    if (url.contains(UrlConfig.proclamationDataUrl()) || url.contains("base-gzh/login")) {
      Logger2.log("info", url + "token not verify");
      return false;
    }
    return true;
  }
}
