// Stand-in backend, web side (GUIDE decision 8): the plain H5 pages that the app's web page (WebActivity)
// opens at the URLs UrlConfig builds on the mobile base (card package, new words, orders, cash coupons...).
// Each page shows its title and the user's name, hands its share info to the app's JS bridge
// ("pandoraApp") when it loads, and has a button that shares it to a WeChat chat through the bridge.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class WebApi {

    private WebApi() {
    }

    /** The page paths on the mobile base, with their titles. */
    static final Map<String, String> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("card-package", "卡包");
        PAGES.put("new-words", "生词本");
        PAGES.put("address", "收货地址");
        PAGES.put("order", "我的订单");
        PAGES.put("exchange-course", "兑换课程");
        PAGES.put("scholarship/apply", "奖学金申请");
        PAGES.put("cash", "现金券");
        PAGES.put("invitation/*", "邀请有礼");
        PAGES.put("handouts/*", "讲义");
        PAGES.put("doc-practice/*", "课程资料");
        PAGES.put("operation-system/app-user-report", "学习报告");
    }

    static void register(StandInServer s, State st) {
        for (Map.Entry<String, String> page : PAGES.entrySet()) {
            // The user's own orders and addresses need a session: 401 without a known api_token.
            boolean own = page.getKey().equals("order") || page.getKey().equals("address");
            s.on("GET", page.getKey(), own, r -> page(st, r, page.getValue()));
        }
    }

    private static StandInServer.Reply page(State st, StandInServer.Req r, String title) {
        StringBuilder query = new StringBuilder();
        r.q.forEach((k, v) -> query.append(query.length() == 0 ? "?" : "&").append(k).append('=').append(v));
        String link = st.base + r.path + query;
        String who = r.u == null ? "游客" : r.u.nickName;
        JsonObject share = new JsonObject();
        share.addProperty("title", title);
        share.addProperty("desc", who + "的" + title);
        share.addProperty("link", link);
        share.addProperty("imgUrl", st.base + "media/pixel.png");
        String json = share.toString().replace("'", "\\'");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h3>" + title + "</h3><p>" + who + "</p>"
                + "<button onclick=\"pandoraApp.shareToMessage('" + json.replace("\"", "&quot;") + "')\">分享给微信好友</button>"
                + "<script>window.pandoraApp && pandoraApp.updateShare('" + json + "');</script>"
                + "</body></html>";
        return new StandInServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
