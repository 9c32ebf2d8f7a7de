/*
 * Keeps a route configuration (alternative parent domains, a timeout and a version) cached in a
 * static field and loaded from preferences. Audio URLs go through replaceHost, which swaps the
 * URL's parent domain for the route at tryTime and advances it; image URLs use tryImgTime through
 * replaceImageHost. After a success, promoteRetryRoute moves the route that worked to the front
 * and saves the list. Nothing changes while the configuration is not replaceable.
 */
package com.syritra.pandora.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syritra.pandora.network.bean.HostServeBean;

import java.util.List;

public class HostRouteManager {
    /**
     * Cache for getRouteConfig; reset sets it to null so the next read reloads from preferences.
     */
    public static HostServeBean.RouteConfigBean routeConfig;

    public static List<String> getRoutes() {
        return getRouteConfig().getRoutes();
    }

    /**
     * Parses the "hostServe" preference, falling back to a built-in default with two routes and a
     * 5-second timeout.
     */
    public static HostServeBean.RouteConfigBean getRouteConfig() {
        if (null == routeConfig) {
            routeConfig = JSON.parseObject(com.blankj.utilcode.util.SPUtils.getInstance().getString("hostServe",
                    "{\"routes\": [  \"route-one.example\", \"route-two.example\"], \"timeout\": 5,\"version\": 14}")//默认没有就填写数据
                    , HostServeBean.RouteConfigBean.class);
            // A null parse result becomes an empty bean, so callers never see null.
            if (null == routeConfig) {
                routeConfig = new HostServeBean.RouteConfigBean();
            }
        }
        return routeConfig;
    }

    /**
     * Null routes count as 0, which makes both replace methods return empty when replaceable.
     */
    public static int getRouteCount() {
        return getRouteConfig().getRoutes() == null ? 0 : getRouteConfig().getRoutes().size();
    }

    /**
     * Replaceable configs use at least 5 seconds, e.g. 3 gives 5 and 8 gives 8; otherwise 15.
     */
    public static int getRetryTimeout() {
        return getRouteConfig().isReplaceable() ?
                (getRouteConfig().getTimeout() >= 5 ? getRouteConfig().getTimeout() : 5) : 15;
    }

    public static int getConfigVersion() {
        return getRouteConfig().getVersion();
    }

    public static void reset() {
        routeConfig = null;
    }

    /**
     * Clears both the audio and image attempt counters, but only in replaceable mode.
     */
    public static void resetRetry() {
        if (getRouteConfig().isReplaceable()) {
            getRouteConfig().setTryTime(0);
            getRouteConfig().setTryImgTime(0);
        }
    }

    /**
     * tryTime is the number of replacements made, so tryTime - 1 is the route last used. Example:
     * routes [b, c, d] with tryTime 2 move c first, giving [c, b, d], which is then saved.
     */
    public static void promoteRetryRoute() {
        //将成功的域名提到域名列表的第一位，以便下次优先使用
        if (getRouteConfig().getTryTime() <= 1
                || getRouteConfig().getTryTime() > getRouteCount()) {
            return;
        }
        // Returns early for 0 or 1 because the first route is already first, and when the count
        // exceeds the list size.
        String s = getRoutes().get(getRouteConfig().getTryTime() - 1);
        getRoutes().remove(getRouteConfig().getTryTime() - 1);
        getRoutes().add(0, s);
        HostRouteManager.getRouteConfig().setTryTime(0);
        // Saved so the new order survives the cache being reset.
        com.blankj.utilcode.util.SPUtils.getInstance().put("hostServe", JSON.toJSON(HostRouteManager.getRouteConfig()).toString());
    }

    public static String getParentDomain(String url) {
        String domain = "";
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return domain;
        }
        try {
            Uri uri = Uri.parse(url);
            domain = uri.getHost();
            // Returns empty for hosts without a dot and for URLs not starting with "http" or that
            // fail to parse.
            if (TextUtils.isEmpty(domain) || !domain.contains(".")) {
                return "";
            }
            //去掉第一级子域名，剩下父域名
            domain = domain.substring(domain.indexOf(".") + 1);
        } catch (Exception e) {
            return "";
        }

        return domain;
    }

    /**
     * 图片替换域名
     * 按照配置的域名依次切换
     * 替换失败时 重置失败域名 数组下标
     */
    public static String replaceImageHost(String url) {
        //可配置的情况下才走重试域名策略
        if (getRouteConfig().isReplaceable()) {
            //逐个替换旧 url
            if (!TextUtils.isEmpty(getParentDomain(url)) && CommonUtils.isNotEmpty(getRoutes()) && getRouteConfig().getTryImgTime() < getRouteCount()) {
                // Uses the route at index tryImgTime, which this method reads but does not
                // advance.
                url = url.replaceFirst(getParentDomain(url), getRoutes().get(getRouteConfig().getTryImgTime()));
            } else {
                url = "";
            }
            // Empty results reset the image counter; when not replaceable the URL is returned as
            // given.
            if (TextUtils.isEmpty(url)) {
                //替换不成功 或者域名数组到达上限后 重置
                getRouteConfig().setTryImgTime(0);
            }
        }

        return url;
    }

    /**
     * 用配置的下一个域名替换url的父域名，每次调用重试次数+1
     * 按照配置的域名依次切换
     * 替换失败或域名用尽时返回空串并重置重试次数
     */
    public static String replaceHost(String url) {
        // Non-http and empty URLs pass through unchanged, as does everything in non-replaceable
        // mode.
        if (!getRouteConfig().isReplaceable() || TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }

        //逐个替换旧 url
        if (CommonUtils.isNotEmpty(getRoutes()) && getRouteConfig().getTryTime() < getRouteCount()) {
            // Only the first match of the parent domain is replaced.
            url = url.replaceFirst(getParentDomain(url), getRoutes().get(getRouteConfig().getTryTime()));
            // Incremented after each successful swap, so the next call uses the next route.
            getRouteConfig().setTryTime(getRouteConfig().getTryTime() + 1);
        } else {
            // With all routes tried, e.g. tryTime 2 of 2, the result is empty and the counter
            // starts over at 0.
            url = "";
        }
        if (TextUtils.isEmpty(url)) {
            //替换不成功 或者域名数组到达上限后 重置
            getRouteConfig().setTryTime(0);
        }

        return url;
    }


}
