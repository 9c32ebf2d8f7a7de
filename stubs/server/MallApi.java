// Stand-in backend, mall side (GUIDE decision 8): the plain mall page that the mall tab (MallFragment) opens at
// UrlConfig.webUrl + projectId, and the mall's sub-pages that MallWebActivity opens (diamond invitations, the
// diamond record, the address picker). The mall page shows the coins and diamonds of the user whose api_token
// cookie it gets, calls the app's bridge ("pandoraApp", WebMallJSInterface) the way the app expects, and answers
// the events the app sends through window.PandoraJSBridge.callEvent.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class MallApi {

    private MallApi() {
    }

    static void register(StandInServer s, State st) {
        s.on("GET", "web", false, r -> mall(st, r));
        s.on("GET", "diamond/*", false, r -> diamondPage(st, r));
        s.on("GET", "address-select", false, r -> addressPage());
    }

    /** The bridge call of a button: guarded calls are the app's to refuse for a guest. */
    private static String button(String label, String call) {
        return "<button onclick=\"" + call.replace("\"", "&quot;") + "\">" + label + "</button> ";
    }

    private static String json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) kv[i + 1]);
            } else {
                o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
            }
        }
        return "'" + o.toString().replace("'", "\\'") + "'";
    }

    private static StandInServer.Reply mall(State st, StandInServer.Req r) {
        String who = r.u == null || r.u.guest ? "游客" : r.u.nickName;
        int coins = r.u == null ? 0 : r.u.coins;
        int diamonds = r.u == null ? 0 : r.u.diamonds;
        String project = r.s("projectId", "");
        String body = "<h3>商城</h3><p id=\"who\">" + who + "</p>"
                + "<p>金币 <b id=\"coins\">" + coins + "</b> 钻石 <b id=\"diamonds\">" + diamonds + "</b></p>"
                + "<p>" + button("金币说明", "pandoraApp.showCoinDesc(" + json("title", "金币说明", "message", "学习课程即可获得金币", "okText", "去学习") + ")")
                + button("钻石说明", "pandoraApp.showDiamondDesc(" + json("title", "钻石说明", "message", "完成任务即可获得钻石", "okText", "获取钻石", "hasOkCallback", true) + ")")
                + "<span id=\"gain\">" + button("获取钻石", "pandoraApp.getDiamond('')") + "</span>"
                + button("刷新", "pandoraApp.refreshUserAccount('')") + "</p>"
                + "<p>" + button("金币榜", "pandoraApp.openCoinRank('mall')") + button("钻石榜", "pandoraApp.openDiamondRank('mall')")
                + button("钻石记录", "pandoraApp.showDiamondRecord('')") + "</p>"
                + "<p>" + button("补签卡", "pandoraApp.toSomePage(" + json("nonentityGoodsType", "repairPunchCoupon") + ")")
                + button("会员卡", "pandoraApp.toSomePage(" + json("nonentityGoodsType", "membershipcard") + ")")
                + button("现金券", "pandoraApp.toSomePage(" + json("nonentityGoodsType", "couponRecord") + ")") + "</p>"
                + "<p>" + button("邀请好友", "pandoraApp.openNewPage(" + json("url", st.base + "diamond/diamond-gzh?projectId=" + project) + ")")
                + button("赠送课程", "pandoraApp.openGrabPracticeSelector(" + json("channelId", st.cid, "channelName", st.cname, "groupName", "商城") + ")")
                + button("收货地址", "pandoraApp.showAddressSelector('')") + "</p>"
                + "<script>"
                + "window.PandoraJSBridge = {callEvent: function (name, data) {"
                + " if (name === 'updateMallFullData' || name === 'updateMallStatus') { location.reload(); }"
                + " else if (name === 'setDiamondRuleStatus') { document.getElementById('gain').style.display = data && data.status ? '' : 'none'; }"
                + " else if (name === 'addressSelected') { document.getElementById('who').textContent = data.name + ' ' + data.address; }"
                + "}};"
                + "window.onscroll = function () { if (window.innerHeight + window.scrollY >= document.body.offsetHeight) { pandoraApp.scrollToBottom('mall'); } };"
                + "pandoraApp.mallLoadReady('');"
                + "pandoraApp.getDiamondRuleStatus('');"
                + "</script>";
        return html("商城", body);
    }

    /** diamond-record lists the user's diamond gains; diamond-gzh, -grab, -buy are the invitations of one rule. */
    private static StandInServer.Reply diamondPage(State st, StandInServer.Req r) {
        String page = r.w[0];
        if ("diamond-record".equals(page)) {
            StringBuilder rows = new StringBuilder();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            if (r.u != null) {
                for (long[] g : r.u.ledger) {
                    if (g[1] == 2) {
                        rows.append("<li>").append(day.format(new Date(g[0]))).append(" +").append(g[2]).append("</li>");
                    }
                }
            }
            return html("钻石获取记录", "<h3>钻石获取记录</h3><ul>" + (rows.length() == 0 ? "<li>暂无记录</li>" : rows) + "</ul>");
        }
        String title = "diamond-gzh".equals(page) ? "邀请好友" : "diamond-grab".equals(page) ? "赠送课程" : "邀请购买";
        String body = "<h3>" + title + "</h3><p>" + r.s("gainId", "") + "</p>"
                + button("生成海报", "pandoraApp.openGzhImgPreview('');"
                + "var c = document.createElement('canvas'); c.width = 60; c.height = 90;"
                + "var g = c.getContext('2d'); g.fillStyle = '#11A1FF'; g.fillRect(0, 0, 60, 90);"
                + "pandoraApp.generatedGzhImg(JSON.stringify({publicName: '" + title + "', channelName: '" + st.cname
                + "', imgB64: c.toDataURL('image/jpeg')}))");
        return html(title, body);
    }

    /** The address picker: the address typed in is handed back to the page that asked for it. */
    private static StandInServer.Reply addressPage() {
        String body = "<h3>选择地址</h3>"
                + "<p><input id=\"name\" placeholder=\"收货人\"></p><p><input id=\"phone\" placeholder=\"手机号\"></p>"
                + "<p><input id=\"address\" placeholder=\"详细地址\"></p>"
                + button("使用该地址", "pandoraApp.addressSelected(JSON.stringify({name: document.getElementById('name').value,"
                + " phone: document.getElementById('phone').value, address: document.getElementById('address').value}))");
        return html("选择地址", body);
    }

    private static StandInServer.Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        return new StandInServer.Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
