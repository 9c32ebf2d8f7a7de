package com.syritra.pandora;

import com.syritra.pandora.base.BaseApp;

/**
 * Picks every base URL from host. Any value other than "venus", "jupiter" or "local" falls back to
 * production in the switches below. "local" is a server on this machine (the stand-in backend):
 * http://127.0.0.1:&lt;port&gt;/ with the port stored under "local_port".
 */
public class UrlConfig {

    //region 测试和生产环境切换
    public static String[] hostTypes = {"venus", "jupiter", "product", "local"};
    /**
     * Parallel to hostTypes: the label at index i names the host type at the same index.
     */
    public static String[] hostLabels = {"测试", "预生产", "生产", "本机"};

    /**
     * The methods below follow the new host at once, but the static final URL fields were built at
     * class load and keep the old one.
     */
    public static void setHost(String host) {
        UrlConfig.host = host;
        // Passes the same "host_type" key that loadHost uses.
        com.blankj.utilcode.util.SPUtils.getInstance().put("host_type", host);
    }

    /**
     * Must stay above the URL constants. Static initializers run in textual order, and a null host
     * would make the switch in apiBaseUrl throw NullPointerException.
     */
    public static String host = loadHost();
    //endregion 测试和生产环境切换

    //region 公共接口
    //后台库地址
    public static final String splunkCreateUrl = apiBaseUrl() + "gzh/splunk/create";
    //阿里云日志
    public static final String logPutUrl = apiBaseUrl() + "ali-log/logPut";
    //endregion 公共接口

    //region 链接
    public static final String docPracticeUrl = mobileBaseUrl() + "doc-practice/";

    public static final String invitationUrl = mobileBaseUrl() + "invitation/";

    //卡包(全部券)链接
    public static final String cardPackageUrl = mobileBaseUrl() + "card-package";
    public static final String blackCardBuyUrl = mobileBaseUrl() + "black-card";

    //红包(现金)链接
    public static final String cashUrl = mobileBaseUrl() + "cash?projectId=";

    public static final String scholarshipApplyUrl = mobileBaseUrl() + "scholarship/apply";

    //卡券购买
    public static final String payUrl = mobileBaseUrl() + "pay?payMode=card";

    //讲义
    public static final String handoutsUrl = mobileBaseUrl() + "handouts/";

    //生词本
    public static final String newWordsUrl = mobileBaseUrl() + "new-words";

    //地址
    public static final String addressUrl = mobileBaseUrl() + "address";

    public static final String orderUrl = mobileBaseUrl() + "order";
    //电商系统
    public static final String webUrl = mallUserBaseUrl() + "web?projectId=";

    public static final String addressSelectUrl = mobileBaseUrl() + "address-select";

    public static final String diamondGzhUrl = mobileBaseUrl() + "diamond/diamond-gzh";

    public static final String diamondGrabUrl = mobileBaseUrl() + "diamond/diamond-grab";

    public static final String diamondRecordUrl = mobileBaseUrl() + "diamond/diamond-record";

    public static final String diamondBuyUrl = mobileBaseUrl() + "diamond/diamond-buy";

    public static final String reportUrl = mobileBaseUrl() + "operation-system/app-user-report";

    public static final String exchangeCourseUrl = mobileBaseUrl() + "exchange-course";

    //社交系统
    public static final String socialCanvasUrl = mobileBaseUrl() + "app-social-canvas";
    //endregion 链接

    public static String proclamationDataUrl() {
        // 地址根据host匹配
        switch (host) {
            case "local":
                return localBaseUrl() + "proclamation/data.json";
            case "venus":
                // venus环境
                return "https://file.learnapp-cdn.example/proclamation-tools/venus/data.json";
            case "jupiter":
                // jupiter环境
                return "https://file.learnapp-cdn.example/proclamation-tools/jupiter/data.json";
            case "product":
            default:
                // 生产环境
                return "https://file.learnapp-cdn.example/proclamation-tools/prod/data.json";
        }
    }

    //region 按环境切换baseUrl
    public static boolean isProduct() {
        // Exact match only, so an unknown host counts as not product here, although the switches
        // give it production URLs.
        return host.equals("product");
    }

    /**
     * The default is "product", or "venus" in mall test mode; it is passed along with the
     * "host_type" key.
     */
    private static String loadHost() {
        final String key = "host_type";
        String type = "product";

        if (BaseApp.isMallTestMode()) {
            type = "venus";
        }

        return com.blankj.utilcode.util.SPUtils.getInstance().getString(key, type);
    }

    /**
     * The base URL of host type "local": the server on this machine whose port is stored under
     * "local_port" (default preference file).
     */
    public static String localBaseUrl() {
        return "http://127.0.0.1:" + com.blankj.utilcode.util.SPUtils.getInstance().getInt("local_port", 8080) + "/";
    }

    //对应的host地址
    public static String apiBaseUrl() {
        switch (host) {
            case "local":
                return localBaseUrl();
            case "venus":
                return "https://api-venus.learnapp.example/";
            case "jupiter":
                return "https://api-jupiter.learnapp.example/";
            case "product":
            default:
                return "https://api.learnapp.example/";
        }
    }

    /**
     * The page host a share link starts with when the server names none: the mobile base URL
     * without its closing slash.
     */
    public static String getDefaultHost() {
        String url = mobileBaseUrl();
        return url.substring(0, url.length() - 1);
    }

    public static String mobileBaseUrl() {
        switch (host) {
            case "local":
                return localBaseUrl();
            case "venus":
                return "https://m-venus.learnapp.example/";
            case "jupiter":
                return "https://m-jupiter.learnapp.example/";
            case "product":
            default:
                return "https://m.learnapp.example/";
        }
    }

    public static String mallUserBaseUrl() {
        switch (host) {
            case "local":
                return localBaseUrl();
            case "venus":
                return "https://mall-user-venus.learnapp.example/";
            case "jupiter":
                return "https://mall-user-jupiter.learnapp.example/";
            case "product":
            default:
                return "https://mall-user.learnapp.example/";
        }
    }


    public static String courseReportUrl(String channelId, String userId) {
        String s = "%soperation-system/course-report?channelId=%s&userId=%s&fromOpenid=%s";
        return String.format(s, mobileBaseUrl(), channelId, userId, AccountManager.getOpenidApp());
    }
    //endregion 按环境切换baseUrl
}
