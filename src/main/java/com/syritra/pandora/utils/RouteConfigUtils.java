/*
 * Holds a lazily parsed route configuration in a static field shared by every caller: a list of
 * replacement host names plus timeout, version and try counters. replaceHost and replaceImageHost
 * swap the domain part of a URL for the route at the current try index, and only replaceHost
 * advances its counter on each call. Once the routes run out, both return an empty string and
 * reset their counter. rotateFailedRoute moves the last route tried to the front and serialises
 * the config under the "hostServe" key. resetConfig clears the field, so the next call parses
 * again.
 */
package com.syritra.pandora.utils;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.network.bean.HostServeBean;

import java.util.List;

public class RouteConfigUtils {
    public static HostServeBean.RouteConfigBean routeConfig;

    public static List<String> getRouteList() {
        return getRouteConfig().getRoutes();
    }

    public static HostServeBean.RouteConfigBean getRouteConfig() {
        if (routeConfig == null) {
            // This built-in default JSON is handed with the "hostServe" key to the SPUtils call,
            // and whatever string comes back is parsed.
            String routeConfigStr = "{" +
                    "\"routes\": [  \"primary.example\", \"backup.example\"]," +
                    " \"timeout\": 5," +
                    "\"version\": 14" +
                    "}";
            //解析本地配置
            routeConfigStr = SPUtils.b().a("hostServe", routeConfigStr);
            routeConfig = JSON.parseObject(routeConfigStr, HostServeBean.RouteConfigBean.class);
            // Falls back to an empty bean so later calls always get a config object. Its routes
            // may still be null, which getRouteCount treats as zero.
            if (routeConfig == null) {
                routeConfig = new HostServeBean.RouteConfigBean();
            }
        }
        return routeConfig;
    }

    public static int getRouteCount() {
        @Nullable List<String> routes = getRouteConfig().getRoutes();
        if (routes == null) {
            return 0;
        }
        return routes.size();
    }

    /**
     * 获取等待http请求的超时时长
     *
     * @return 秒
     */
    public static int getTimeoutSeconds() {
        // The timeout is clamped to at least 5 seconds: a stored 3 gives 5, and 8 gives 8. Without
        // replaceable routing a fixed 15 is used.
        if (getRouteConfig().isReplaceable()) {
            return getRouteConfig().getTimeout() >= 5 ? getRouteConfig().getTimeout() : 5;
        } else {
            return 15;
        }
    }

    public static int getVersion2() {
        return getRouteConfig().getVersion();
    }

    /**
     * 重置
     */
    public static void resetConfig() {
        routeConfig = null;
    }

    /**
     * 重置请求路由的次数地址
     */
    public static void resetTryCounters() {
        if (getRouteConfig().isReplaceable()) {
            getRouteConfig().setTryTime(0);
            getRouteConfig().setTryImgTime(0);
        }
    }

    /**
     * 最后一次路由切换有效后
     * 把当前生效的路由移到路由列表首位
     */
    public static void rotateFailedRoute() {
        // Runs only when tryTime is between 2 and the route count, meaning the route at index
        // tryTime-1 was the last one replaceHost used. For example, routes [a,b,c] with tryTime 2
        // become [b,a,c], and tryTime is reset.
        if (getRouteConfig().getTryTime() > 1 && getRouteConfig().getTryTime() <= getRouteCount()) {
            String route = getRouteList().get(getRouteConfig().getTryTime() - 1);
            getRouteList().remove(getRouteConfig().getTryTime() - 1);
            getRouteList().add(0, route);
            getRouteConfig().setTryTime(0);
            //重新保存新路由
            String dataJsonStr = JSON.toJSON(getRouteConfig()).toString();
            SPUtils.b().b("hostServe", dataJsonStr);
        }
    }


    public static String extractDomain(@Nullable String url) {
        String domain = "";
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            try {
                String host = Uri.parse(url).getHost();
                if (!TextUtils.isEmpty(host) && host.contains(".")) {
                    domain = host.substring(host.indexOf(".") + 1);
                }
            } catch (Exception e) {
                // 解析失败时返回空字符串
            }
        }
        return domain;
    }

    public static String replaceHost(String url) {
        if (RouteConfigUtils.getRouteConfig().isReplaceable() && !TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                // tryTime indexes the next route to try and grows by one per swap until it reaches
                // the route count.
                if (CollectionUtils.isNotEmpty(RouteConfigUtils.getRouteList()) && getRouteConfig().getTryTime() < getRouteCount()) {
                    url = url.replaceFirst(extractDomain(url), RouteConfigUtils.getRouteList().get(getRouteConfig().getTryTime()));
                    getRouteConfig().setTryTime(getRouteConfig().getTryTime() + 1);
                } else {
                    //所有路由均已尝试过，统一重置次数
                    url = "";
                }
                // Any empty result resets tryTime, so the next call starts again from the first
                // route.
                if (TextUtils.isEmpty(url)) {
                    getRouteConfig().setTryTime(0);
                }
            }
        }
        return url;
    }

    /**
     * Unlike replaceHost, this never advances tryImgTime and needs no http prefix, so the same
     * route index is reused until the counter is reset.
     */
    public static String replaceImageHost(String url) {
        if (RouteConfigUtils.getRouteConfig().isReplaceable()) {
            if (CollectionUtils.isNotEmpty(RouteConfigUtils.getRouteList()) && getRouteConfig().getTryImgTime() < getRouteCount()) {
                String domain = extractDomain(url);
                if (!TextUtils.isEmpty(domain)) {
                    url = url.replaceFirst(domain, RouteConfigUtils.getRouteList().get(getRouteConfig().getTryImgTime()));
                }
            } else {
                // With routes exhausted or absent, the URL is blanked and tryImgTime is reset
                // below.
                url = "";
            }
            if (TextUtils.isEmpty(url)) {
                getRouteConfig().setTryImgTime(0);
            }
        }
        return url;
    }
}
