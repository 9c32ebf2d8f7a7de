// Stand-in backend, account side (GUIDE decision 8): SMS code and password login, the "me" area (accounts,
// coupons, reminders, reports, rank, page-view rewards), messages, and pay orders (which stay unpaid).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StandInServer.err;
import static server.StandInServer.map;
import static server.State.now;
import static server.State.str;

/**
 * Registers the account routes on the server in register, each handler reading the request through
 * r and reading or changing the shared State st. Routes registered with true as the third argument
 * use r.u as the caller without checking it for null. Handlers return plain maps for the server to
 * serialise: most carry errCode, while the message routes wrap their result as data plus status
 * through ok and noMessage.
 */
final class AccountApi {

    private AccountApi() {
    }

    static final String PROJECT = "demo-project";

    static void register(StandInServer s, State st) {
        // ---- login ----
        s.on("GET", "base-gzh/phone/check", false, r -> {
            String phone = r.s("phone", "");
            State.User u = st.byPhone.get(phone);
            return !phone.matches("1\\d{10}") ? err(4000, "手机号格式不正确")
                    : u == null ? err(4001, "账号未注册") : u.password == null ? err(4004, "密码未设置") : err(0, "");
        });
        s.on("POST", "base-gzh/smsCode", false, r -> {
            String phone = r.s("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return err(4000, "手机号格式不正确");
            }
            String code = st.digits(6);
            st.smsCodes.put(phone, code);
            System.out.println("stand-in SMS code for " + phone + ": " + code);
            return err(0, "");
        });
        s.on("POST", "base-gzh/smsCode/verify", false, r -> {
            String phone = r.s("phone", "");
            if (!checkCode(st, phone, r.s("smsCode"))) {
                return err(4003, "验证码错误");
            }
            st.verifiedPhones.add(phone);
            return err(0, "");
        });
        s.on("POST", "base-gzh/password/reset", false, r -> {
            String phone = r.s("phone", "");
            String pwd = r.s("password", "");
            boolean mine = r.u != null && phone.equals(r.u.phone);
            if (!mine && !st.verifiedPhones.contains(phone)) {
                return err(4003, "请先验证手机号");
            }
            if (!pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,15}$")) {
                return err(4005, "密码须为8-15位字母和数字");
            }
            State.User u = st.byPhone.get(phone);
            if (u == null) {
                u = st.newUser(phone, false);
            }
            u.password = pwd;
            st.verifiedPhones.remove(phone);
            return err(0, "");
        });
        s.on("POST", "base-gzh/app/login", false, r -> {
            String phone = r.s("phone", r.s("code", ""));
            State.User u = st.byPhone.get(phone);
            if ("2".equals(r.s("utmId"))) {
                String pwd = r.s("password", r.s("gzh", ""));
                if (u == null) {
                    return err(4001, "账号未注册");
                }
                if (u.password == null) {
                    return err(4004, "密码未设置");
                }
                if (!u.password.equals(pwd)) {
                    return err(4002, "密码错误");
                }
            } else {
                if (!checkCode(st, phone, r.s("smsCode", r.s("openId")))) {
                    return err(4003, "验证码错误");
                }
                st.smsCodes.remove(phone);
                u = u != null ? u : st.newUser(phone, false);
            }
            if (u.noWechat) {
                return err(3000, "请先绑定微信");
            }
            st.login(u);
            Map<String, Object> out = err(0, "");
            out.put("data", map("uid", u.uid, "api_token", u.token, "nickName", u.nickName, "headimgurl", u.avatar, "isBinding", true,
                    "phone", u.phone, "projectId", PROJECT, "isShowGuide", u.showGuide, "openid", u.openid, "isUpToAd", false));
            return out;
        });
        s.on("GET", "api/getDefaultOpenid", false, r -> map("errCode", 0, "openid", r.u == null ? "" : r.u.openid));
        s.on("POST", "api/logout", true, r -> {
            st.byToken.remove(r.u.token);
            r.u.token = null;
            return map("errCode", 0);
        });

        // ---- me ----
        s.on("GET", "api/me/appCenter", true, r -> {
            State.User u = r.u;
            List<Object> monitors = new ArrayList<>();
            if (!u.guest) {
                // One record a channel the user holds: its class monitor is assigned (state 2, reached
                // in the mini program) once the channel's period has begun.
                List<String[]> held = new ArrayList<>();
                held.add(new String[]{st.cid, st.cname});
                Channels.EXTRA.forEach(c -> held.add(new String[]{str(c, "_id"), str(c, "name")}));
                for (String[] c : held) {
                    boolean assigned = now() >= (long) Channels.as(st, u, c[0], () -> u.periodStart);
                    monitors.add(map("channelId", c[0], "name", c[1], "iconUrl", st.pic, "state", assigned ? 2 : 1,
                            "isJumpMina", assigned, "productId", assigned ? c[0] : ""));
                }
            }
            return map("errCode", 0, "card", card(st), "currency", map("coinCount", u.coins, "diamondCount", u.diamonds),
                    "studyReport", reports(st, u, "daily"), "classMonitor", map("payRecords", monitors),
                    "userInfo", map("nickName", u.nickName, "headimgurl", u.avatar, "isBinding", !u.phone.isEmpty(), "phone", u.phone),
                    "scholarship", map("isJumpMina", false, "scholarshipVirtualProductId", ""));
        });
        s.on("GET", "api/me/userAccounts", true, r -> map("errCode", 0,
                "user", map("_id", r.u.uid, "uid", r.u.uid, "phone", r.u.phone, "unionid", r.u.openid,
                        "info", map("nickName", r.u.nickName, "avatarUrl", r.u.avatar)),
                "userAccount", map("coinCount", r.u.coins, "diamondCount", r.u.diamonds, "isAlive", true)));
        s.on("GET", "api/me/diamondGainRules", true, r -> map("errCode", 0, "diamondGainRules", st.shop.get("diamondGainRules")));
        s.on("GET", "api/me/couponRecords/totalCoupon", true, r -> {
            int total = 0;
            for (Map<String, Object> c : r.u.cashCoupons) {
                total += usable(c) ? (Integer) c.get("money") : 0;
            }
            return map("errCode", 0, "totalCoupon", total);
        });
        s.on("GET", "api/me/couponRecords", true, r -> {
            boolean expired = "expired".equals(r.s("mode"));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : r.u.cashCoupons) {
                if (usable(c) != expired) {
                    Map<String, Object> m = new java.util.LinkedHashMap<>(c);
                    m.put("selected", false);
                    m.put("showNotUse", false);
                    items.add(m);
                }
            }
            return map("errCode", 0, "items", items);
        });
        s.on("POST", "api/me/couponCardPackage/exchange", true, r -> {
            String code = r.s("code", "").trim();
            JsonObject c = st.shop.getAsJsonObject("exchangeCodes").getAsJsonObject(code);
            if (c == null) {
                return map("errCode", 401, "errMsg", "兑换码无效", "message", "兑换码无效");
            }
            if (LocalDate.parse(str(c, "expires")).isBefore(State.today())) {
                return map("errCode", 403, "errMsg", "兑换码已过期", "message", "兑换码已过期");
            }
            if (!r.u.usedCodes.add(code)) {
                return map("errCode", 402, "errMsg", "兑换码已使用", "message", "兑换码已使用");
            }
            st.addCashCoupon(r.u, c.get("money").getAsInt(), 30, "兑换码 " + code, "exchange");
            return map("errCode", 0, "errMsg", "", "message", "兑换成功");
        });
        s.on("GET", "api/me/recommend/toInvite", true, r -> {
            List<Object> data = new ArrayList<>();
            data.add(map("channelId", st.cid, "channelGroup", st.gid, "iconUrl", st.pic,
                    "name", st.gname));
            return map("errCode", 0, "total", data.size(), "data", data);
        });
        s.on("GET", "api/me/studyReport", true, r -> reports(st, r.u, "daily"));
        s.on("GET", "api/me/courseReport", true, r -> reports(st, r.u, "course"));
        s.on("GET", "api/me/appReminds", true, r -> map("errCode", 0, "payRecords", remindRecords(st, r.u)));
        s.on("PUT", "api/me/appReminds/*", true, r -> {
            if (r.u.guest || !r.w[0].equals("pr-" + r.u.uid)) {
                return err(404, "没有这个课程");
            }
            for (Map<String, Object> m : r.u.reminds) {
                if (m.get("type").equals(r.i("type", -1))) {
                    m.put("open", r.bool("open"));
                    if (r.i("type", -1) == 1 && r.l("time", 0) > 0) {
                        m.put("time", r.l("time", 0));
                    }
                    return map("errCode", 0, "payRecords", remindRecords(st, r.u));
                }
            }
            return err(1, "没有这种提醒");
        });
        s.on("GET", "api/social/viewPage", true, r -> {
            JsonObject rule = st.shop.getAsJsonArray("diamondGainRules").get(0).getAsJsonObject().deepCopy();
            rule.addProperty("gainName", str(rule, "gainDesc"));
            rule.addProperty("isValid", true);
            rule.addProperty("viewedCount", r.u.viewedPages.size());
            for (Map.Entry<String, JsonElement> page : st.shop.getAsJsonObject("viewPages").entrySet()) {
                rule.addProperty(page.getKey() + "Desc", str(page.getValue().getAsJsonObject(), "desc"));
            }
            return map("errCode", 0, "item", rule);
        });
        s.on("POST", "api/social/viewPage", true, r -> {
            JsonElement reward = st.shop.getAsJsonObject("viewPages").get(r.s("page", ""));
            if (reward == null) {
                return map("errCode", 404, "errMsg", "没有这个页面", "count", 0);
            }
            int count = r.u.viewedPages.add(r.s("page")) ? reward.getAsJsonObject().get("count").getAsInt() : 0;
            r.u.gain(2, count);
            return map("errCode", 0, "count", count);
        });
        s.on("GET", "rank/rankList/rule", true, r -> {
            String type = r.s("currencyType", "1");
            return map("errCode", 0, "rankRule", map("_id", "rr-" + type, "_project", PROJECT, "currencyType", Integer.parseInt(type),
                    "rule", str(st.shop.getAsJsonObject("rankRules"), type), "rankRule", str(st.shop.getAsJsonObject("rankRules"), type),
                    "rankHeadImgUrl", st.pic, "isAlive", true));
        });
        s.on("GET", "rank/rankList/*", true, r -> rank(st, r));

        // ---- messages: {data, status{code, message}} ----
        s.on("GET", "app/v1/message/index", true, r -> {
            List<Object> page = new ArrayList<>();
            for (Map<String, Object> m : State.page(messages(r.u, r.s("messageType")), r.i("pageNumber", 1), 20)) {
                page.add(message(st, r.u, m));
            }
            return ok(page);
        });
        s.on("GET", "app/v1/message/unread", true, r -> {
            int study = 0;
            int system = 0;
            for (Map<String, Object> m : r.u.messages) {
                if (!(Boolean) m.get("read")) {
                    study += "STUDY_REMIND".equals(m.get("messageType")) ? 1 : 0;
                    system += "SYSTEM_NOTICE".equals(m.get("messageType")) ? 1 : 0;
                }
            }
            return ok(map("countStudyRemind", study, "countSystemNotice", system, "unread", study + system));
        });
        s.on("POST", "app/v1/message/batchDel", true, r -> ok(map("count", batch(r, true))));
        s.on("POST", "app/v1/message/batchRead", true, r -> ok(map("count", batch(r, false))));
        s.on("GET", "app/v1/message/*/queryRejectState", true, r -> find(r.u, r.w[0]) == null ? noMessage()
                : ok(map("messageId", r.w[0], "noticeType", r.i("noticeType", 0), "reject", false)));
        s.on("GET", "app/v1/message/*", true, r -> {
            Map<String, Object> m = find(r.u, r.w[0]);
            if (m == null) {
                return noMessage();
            }
            m.put("read", true);
            return ok(message(st, r.u, m));
        });
        s.on("DELETE", "app/v1/message/*", true, r -> r.u.messages.remove(find(r.u, r.w[0])) ? ok(map("_id", r.w[0])) : noMessage());

        // ---- pay: orders are created and stay unpaid ----
        s.on("POST", "api/pay/orders", true, r -> createOrder(st, r));
        s.on("GET", "api/pay/orders/*", true, r -> {
            Map<String, Object> o = st.orders.get(r.w[0]);
            if (o == null || !r.u.uid.equals(o.get("uid"))) {
                return err(404, "订单不存在");
            }
            return map("errCode", 0, "isSuccess", o.get("isSuccess"), "success", o.get("isSuccess"), "order", o, "wxPay", o.get("wxPay"));
        });
        s.on("GET", "api/pay/queryOrder/*", true, r -> {
            Map<String, Object> o = st.orders.get(r.w[0]);
            if (o == null || !r.u.uid.equals(o.get("uid"))) {
                return err(404, "订单不存在");
            }
            return map("errCode", 0, "isSuccess", o.get("isSuccess"), "success", o.get("isSuccess"), "tradeState", o.get("state"), "order", o);
        });
        s.on("GET", "api/pay/periodProducts", true, r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.shop.getAsJsonArray("products")) {
                if (str(e.getAsJsonObject(), "channelId").equals(r.s("channelId", ""))) {
                    list.add(e);
                }
            }
            list.addAll(Channels.products(r.s("channelId", "")));
            return map("errCode", 0, "products", list);
        });
    }

    private static boolean checkCode(State st, String phone, String code) {
        return code != null && code.equals(st.smsCodes.get(phone));
    }

    private static Object card(State st) {
        for (JsonElement e : st.shop.getAsJsonArray("products")) {
            if (str(e.getAsJsonObject(), "_id").equals(str(st.shop, "card"))) {
                return e;
            }
        }
        return null;
    }

    private static boolean usable(Map<String, Object> c) {
        return !(Boolean) c.get("isUsed") && (Long) c.get("expireTime") > now();
    }

    /** Daily reports once the user has learned a day; the course report once the period is over. */
    private static Map<String, Object> reports(State st, State.User u, String type) {
        boolean ended = now() > st.periodEnd(u);
        boolean show = !u.guest && ("daily".equals(type) ? !st.learned(u).isEmpty() : ended);
        List<Object> records = new ArrayList<>();
        if (show) {
            records.add(map("channelId", st.cid, "name", st.cname, "iconUrl", st.pic,
                    "startTime", u.periodStart, "type", type, "state", now() < u.periodStart ? 1 : ended ? 3 : 2,
                    "jumpUrl", st.base + "web/report?type=" + type + "&channelId=" + st.cid + "&userId=" + u.uid));
        }
        return map("errCode", 0, "isShow", show, "payRecords", records);
    }

    private static List<Object> remindRecords(State st, State.User u) {
        List<Object> l = new ArrayList<>();
        if (!u.guest) {
            l.add(map("payRecordId", "pr-" + u.uid, "recordType", "normal", "reminds", u.reminds, "channel",
                    map("_id", st.cid, "_project", PROJECT, "name", st.cname, "iconUrl", st.pic)));
        }
        return l;
    }

    /** Gains of one currency in the chosen window: dayRank/weekRank/allRank, rankOption current/previous. */
    private static Object rank(State st, StandInServer.Req r) {
        int currency = "diamond".equals(r.w[0]) ? 2 : 1;
        boolean previous = "previous".equals(r.s("rankOption"));
        LocalDate today = State.today();
        long from = 0;
        long to = Long.MAX_VALUE;
        if ("dayRank".equals(r.s("rankType"))) {
            from = State.dayStart(previous ? today.minusDays(1) : today);
            to = from + 86400000L;
        } else if ("weekRank".equals(r.s("rankType"))) {
            LocalDate monday = today.with(DayOfWeek.MONDAY).minusWeeks(previous ? 1 : 0);
            from = State.dayStart(monday);
            to = State.dayStart(monday.plusWeeks(1));
        }
        List<Object[]> rows = new ArrayList<>();
        for (State.User u : st.users) {
            int sum = 0;
            for (long[] g : u.ledger) {
                sum += g[1] == currency && g[0] >= from && g[0] < to ? (int) g[2] : 0;
            }
            if (sum > 0) {
                rows.add(new Object[]{u, sum});
            }
        }
        rows.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
        List<Object> list = new ArrayList<>();
        int mine = 0;
        int myGain = 0;
        for (int i = 0; i < rows.size() && i < 50; i++) {
            State.User u = (State.User) rows.get(i)[0];
            list.add(map("ranking", i + 1, "gainCount", rows.get(i)[1], "length", rows.size(),
                    "info", map("nickName", u.nickName, "avatarUrl", u.avatar)));
            if (u == r.u) {
                mine = i + 1;
                myGain = (Integer) rows.get(i)[1];
            }
        }
        int lack = rows.isEmpty() ? 1 : mine == 1 ? 0 : (Integer) rows.get(Math.max(0, (mine == 0 ? Math.min(rows.size(), 50) : mine - 1) - 1))[1] - myGain + 1;
        return map("errCode", 0, "rankList", list, "userInfo", map("gainCount", myGain, "isRanking", mine > 0, "ranking", mine,
                "lackValue", Math.max(0, lack), "info", map("nickName", r.u.nickName, "avatarUrl", r.u.avatar)));
    }

    private static Map<String, Object> ok(Object data) {
        return map("data", data, "status", map("code", 0, "message", ""));
    }

    private static Object noMessage() {
        return map("data", null, "status", map("code", 404, "message", "消息不存在"));
    }

    private static List<Map<String, Object>> messages(State.User u, String type) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : u.messages) {
            if (type == null || type.isEmpty() || type.equals(m.get("messageType"))) {
                l.add(m);
            }
        }
        return l;
    }

    private static Map<String, Object> find(State.User u, String id) {
        for (Map<String, Object> m : u.messages) {
            if (m.get("_id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    private static int batch(StandInServer.Req r, boolean delete) {
        List<String> ids = new ArrayList<>();
        if (r.b.has("msgIds") && r.b.get("msgIds").isJsonArray()) {
            r.b.getAsJsonArray("msgIds").forEach(e -> ids.add(e.getAsString()));
        }
        boolean all = "ALL".equals(r.s("mode"));
        int n = 0;
        for (Map<String, Object> m : new ArrayList<>(r.u.messages)) {
            boolean hit = all ? r.s("messageType") == null || r.s("messageType").equals(m.get("messageType")) : ids.contains(m.get("_id"));
            if (hit) {
                n++;
                if (delete) {
                    r.u.messages.remove(m);
                } else {
                    m.put("read", true);
                }
            }
        }
        return n;
    }

    private static Map<String, Object> message(State st, State.User u, Map<String, Object> m) {
        boolean study = "STUDY_REMIND".equals(m.get("messageType"));
        Map<String, Object> params = map("channelId", st.cid, "channelGroupId", st.gid, "projectId", PROJECT,
                "practiceId", "", "productId", "", "shareId", "", "userId", u.uid, "start", String.valueOf(u.periodStart));
        Map<String, Object> data = map("title", m.get("title"), "subTitle", m.get("subTitle"), "msgContent", m.get("msgContent"),
                "jumpType", m.get("jumpType"), "jumpPage", m.get("jumpPage"), "jumpText", m.get("jumpText"), "jumpTag", m.get("jumpPage"),
                "jumpUrl", m.getOrDefault("jumpUrl", ""), "jumpEnable", !"".equals(m.get("jumpType")), "classType", study ? "study" : "system",
                "noticeType", m.get("noticeType"), "jumpParams", params);
        return map("_id", m.get("_id"), "noticeType", m.get("noticeType"), "read", m.get("read"), "isDeleted", false, "selected", false,
                "from", study ? st.cid : "system", "fromType", study ? "Channel" : "System", "fromName", m.get("fromName"),
                "fromIconUrl", st.pic, "to", u.uid, "toType", "User", "project", PROJECT,
                "channel", study ? st.cid : "", "channelName", study ? st.cname : "",
                "channelGroupName", study ? st.gname : "", "createTime", m.get("createTime"),
                "updateTime", m.get("createTime"), "__v", 0, "messageData", data);
    }

    private static Object createOrder(State st, StandInServer.Req r) {
        JsonObject product = null;
        for (JsonElement e : st.shop.getAsJsonArray("products")) {
            product = str(e.getAsJsonObject(), "_id").equals(r.s("productId")) ? e.getAsJsonObject() : product;
        }
        if (product == null) {
            return err(4040, "商品不存在");
        }
        int fee = product.get("totalFee").getAsInt();
        int off = 0;
        String couponId = r.s("couponId", "");
        if (!couponId.isEmpty()) {
            Map<String, Object> coupon = null;
            for (Map<String, Object> c : r.u.cashCoupons) {
                coupon = couponId.equals(c.get("_id")) && usable(c) ? c : coupon;
            }
            if (coupon == null) {
                return err(4041, "优惠券不可用");
            }
            off = Math.min(fee - 1, (Integer) coupon.get("money"));
        }
        long now = now();
        String appid = str(st.shop, "wxAppId");
        String id = st.id("ord");
        // prepayid, noncestr and paySign are built locally from st.digits and an MD5 of the six
        // fields alone. WeChat Pay issues the prepay id from its own unified order, and its
        // signature also appends the merchant key before hashing, so the WeChat SDK cannot
        // complete a payment with these values.
        Map<String, Object> wx = map("appid", appid, "partnerid", str(st.shop, "mchId"), "prepayid", "wx" + st.digits(20),
                "package", "Sign=WXPay", "noncestr", st.digits(16), "timestamp", String.valueOf(now / 1000));
        wx.put("paySign", md5("appid=" + appid + "&noncestr=" + wx.get("noncestr") + "&package=Sign=WXPay&partnerid="
                + wx.get("partnerid") + "&prepayid=" + wx.get("prepayid") + "&timestamp=" + wx.get("timestamp")));
        Map<String, Object> order = map("_id", id, "uid", r.u.uid, "openid", r.u.openid, "unionid", r.u.openid, "appid", appid,
                "mchId", str(st.shop, "mchId"), "productId", str(product, "_id"), "mode", r.s("mode", ""), "couponId", couponId,
                "source", r.s("source", ""), "originalFee", fee, "preferential", off, "totalFee", fee - off, "state", "NOTPAY",
                "isFinished", false, "isSuccess", false, "isAlive", true, "createTime", now, "updateTime", now, "__v", 0,
                "callbackUrl", st.base + "api/pay/notify",
                "callbackHeaders", map("Authorization", "", "login-type", "app", "x-api-token", r.u.token),
                "customData", map("openid", r.u.openid, "_project", PROJECT, "name", str(product, "name"), "period", product.get("period"),
                        "totalFee", fee - off, "originalPrice", product.get("originalPrice"), "productId", str(product, "_id"),
                        "channelId", str(product, "channelId")),
                "wxPay", wx);
        st.orders.put(id, order);
        return map("errCode", 0, "total_fee", fee - off, "product", product, "order", order, "wxPay", wx);
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
