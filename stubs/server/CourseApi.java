// Stand-in backend, course side (GUIDE decision 8): home, channel and lesson lists, practice detail with its
// topic JSON, answers and shares (punch), guide, popups, voice scoring, and the static files the server hands out.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StandInServer.err;
import static server.StandInServer.map;
import static server.StandInServer.notFound;
import static server.State.now;
import static server.State.str;

final class CourseApi {

    private CourseApi() {
    }

    static void register(StandInServer s, State st) {
        // ---- files handed out as absolute URLs ----
        s.on("GET", "static/topics/*", false, r -> {
            JsonObject p = st.practice(r.w[0].replace(".json", ""));
            if (p == null) {
                return notFound("no such practice");
            }
            JsonArray topics = new JsonArray();
            int order = 0;
            for (JsonElement e : State.arr(p, "topics")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("order", order++);
                t.add("answers", new JsonArray());
                if (!t.has("isSkipEnable")) {
                    t.addProperty("isSkipEnable", true);
                }
                topics.add(t);
            }
            return topics;
        });
        s.on("GET", "media/*", false, r -> {
            byte[] b = State.resource("media/" + r.w[0]);
            return b == null ? notFound("no such file")
                    : new StandInServer.Reply(200, mime(r.w[0]), b);
        });
        s.on("GET", "uploads/*", false, r -> {
            byte[] b = st.uploads.get(r.w[0]);
            return b == null ? notFound("no such file")
                    : new StandInServer.Reply(200, mime(r.w[0]), b);
        });
        s.on("GET", "web/*", false, r -> new StandInServer.Reply(200, "text/html; charset=utf-8",
                ("<html><body><h3>" + r.w[0] + "</h3><p>" + r.q + "</p></body></html>").getBytes(StandardCharsets.UTF_8)));
        s.on("GET", "proclamation/data.json", false, r -> st.msgSeed.get("announcement"));

        // ---- home and channel ----
        s.on("GET", "app-marketing/v2/app/home", true, r -> home(st, r.u));
        s.on("GET", "app-marketing/app/guest/home", false, r -> home(st, null));
        s.on("GET", "api/h5channels", true, r -> Channels.page(st, r, () -> channelPage(st, r.u)));
        s.on("GET", "api/getPastPractice", true, r -> Channels.as(st, r.u, r.s("channelId", st.cid), () -> {
            List<Map<String, Object>> all = new ArrayList<>();
            if (st.ownsChannel(r.u, r.s("channelId", st.cid))) {
                for (JsonObject p : st.past(r.u)) {
                    all.add(st.practiceItem(r.u, p));
                }
            }
            if (r.i("order", 0) != 1) {
                java.util.Collections.reverse(all);
            }
            return map("errCode", 0, "count", all.size(), "pastPractices", State.page(all, r.i("pageNumber", 1), r.i("pageSize", 20)));
        }));
        s.on("GET", "api/searchPastPractice", true, r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            String name = r.s("name", "").toLowerCase();
            if (st.ownsChannel(r.u, r.s("channelId", ""))) {
                for (JsonObject p : st.released(r.u)) {
                    if (str(p, "name").toLowerCase().contains(name)) {
                        found.add(st.practiceItem(r.u, p));
                    }
                }
            }
            return map("errCode", 0, "practices", found);
        });
        s.on("GET", "api/practices/*/wordSummary", true, r -> {
            JsonObject p = st.practice(r.w[0]);
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement e : p == null ? new JsonArray() : State.arr(p, "words")) {
                JsonObject w = st.word(e.getAsString());
                if (w != null) {
                    items.add(map("_id", str(w, "_id"), "word", str(w, "word"), "pronounce", "/" + str(w, "ph_en") + "/",
                            "explanation", explanation(w), "audio", st.base + "media/silent.wav"));
                }
            }
            return p == null ? err(404, "练习不存在") : map("errCode", 0, "items", items);
        });
        s.on("GET", "api/practices/*", false, r -> practiceDetail(st, r));
        s.on("GET", "api/channelPayRecord/state", true, r -> {
            boolean own = st.ownsChannel(r.u, r.s("channelId", ""));
            return map("errCode", 0, "serverTime", now(), "isHotVipChannel", false,
                    "isPaid", own, "isExpired", own && now() > st.periodEnd(r.u));
        });
        s.on("GET", "app-marketing/hotVip/config", true, r -> map("errCode", 0, "hotVipInfo", hotVip(st, r.u)));
        s.on("POST", "api/me/changeLearnMode", true, r -> {
            r.u.learnMode = "PUNCH".equals(r.u.learnMode) ? "LEARN_DURATION" : "PUNCH";
            return map("errCode", 0, "learnMode", r.u.learnMode);
        });
        s.on("GET", "api/pay/recommendProducts", true, r -> map("errCode", 0, "items", st.shop.get("recommend")));

        // ---- answers, reports, shares and punch ----
        s.on("POST", "api/answers", true, r -> answer(st, r));
        s.on("POST", "api/studyReport", true, r -> {
            JsonObject p = st.practice(r.s("practiceId", ""));
            if (p == null) {
                return err(404, "练习不存在");
            }
            List<Object> wrong = new ArrayList<>();
            for (JsonElement e : r.b.has("incorrectTopics") ? r.b.getAsJsonArray("incorrectTopics") : new JsonArray()) {
                JsonObject t = e.getAsJsonObject();
                wrong.add(map("_id", st.id("it"), "_topic", str(t, "topicId"), "answer", str(t, "answer"),
                        "answers", t.get("answers"), "recordVoiceScore", t.has("recordVoiceScore") ? t.get("recordVoiceScore").getAsInt() : 0));
            }
            long now = now();
            Map<String, Object> item = map("_id", st.id("sr"), "_owner", r.u.uid, "_channel", r.s("channelId", ""),
                    "_practice", str(p, "_id"), "score", r.i("score", 0), "correctNum", r.i("correctNum", 0),
                    "incorrectNum", r.i("incorrectNum", 0), "recordNum", r.i("recordNum", 0), "useSeconds", r.i("useSeconds", 0),
                    "sig", r.l("sig", 0), "reportDate", State.dayOf(now), "createTime", now, "updateTime", now,
                    "isAlive", true, "__v", 0, "incorrectTopics", wrong);
            r.u.studyReports.add(item);
            return map("code", 0, "errCode", 0, "item", item);
        });
        s.on("PUT", "api/social/shares/*", true, r -> {
            Map<String, Object> sh = r.u.shares.get(r.w[0]);
            if (sh == null) {
                return err(404, "分享不存在");
            }
            int count = 0;
            if (!Boolean.TRUE.equals(sh.get("signedIn"))) {
                sh.put("signedIn", true);
                count = st.channel.get("shareSignInCoin").getAsInt();
                r.u.gain(1, count);
            }
            Map<String, Object> coin = map("_id", st.id("coin"), "_owner", r.u.uid, "_share", r.w[0], "_practice", sh.get("_practice"),
                    "_channel", sh.get("_channel"), "count", count, "type", 1, "isAlive", true, "createTime", now());
            return map("errCode", 0, "totalCountOfPractice", st.answersOf(r.u, (String) sh.get("_practice")).size(),
                    "totalCountOfChannel", r.u.answers.size(), "gzhName", st.gname, "coin", coin, "share", share(st, r.u, sh));
        });
        s.on("GET", "api/social/h5/shares/*", true, r -> {
            Map<String, Object> sh = r.u.shares.get(r.w[0]);
            if (sh == null) {
                return err(404, "分享不存在");
            }
            Map<String, Object> out = share(st, r.u, sh);
            out.put("_channel", map("_id", st.cid, "name", st.cname, "isHotVip", false,
                    "_channelGroup", st.gid, "timeline", map("isOpenABTest", false, "testType", "default"),
                    "sharePractice", st.channel.get("sharePractice")));
            return map("errCode", 0, "host", st.base.substring(0, st.base.length() - 1), "shareUrl", st.base + "web/share?shareId=" + r.w[0],
                    "channelGroupId", st.gid, "serverTime", now(), "startTime", r.u.periodStart,
                    "timelineTestMode", map("_id", "tm-1", "isDefault", true, "isAlive", true, "code", "default",
                            "text", "我已坚持打卡" + st.punched(r.u).size() + "天", "icon", st.pic),
                    "momentMode", map("backImgUrl", st.pic, "shareTime", now(), "qrcode", st.base + "web/share?shareId=" + r.w[0],
                            "isNewCardType", false, "cardSentence", st.channel.get("cardSentence")),
                    "share", out);
        });
        s.on("GET", "api/social/h5/punch", true, r -> {
            Map<String, Object> sh = r.u.shares.get(r.s("id", ""));
            if (sh == null) {
                return err(404, "分享不存在");
            }
            long day = State.dayOf((Long) sh.get("createTime"));
            if (day >= r.u.periodStart && day <= st.periodEnd(r.u)) {
                r.u.punchDays.add(day);
                sh.put("isPunch", true);
            }
            return map("errCode", Boolean.TRUE.equals(sh.get("isPunch")) ? 0 : 1,
                    "errMsg", Boolean.TRUE.equals(sh.get("isPunch")) ? "" : "不在学习期内，不能打卡", "share", share(st, r.u, sh));
        });

        // ---- guide, versions, popups ----
        s.on("GET", "api/guideConfig", true, r -> {
            JsonObject g = st.shop.getAsJsonObject("guide");
            List<Object> qs = new ArrayList<>();
            for (JsonElement e : State.arr(g, "questions")) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                q.addProperty("_guideConfig", str(g, "_id"));
                qs.add(q);
            }
            return map("errCode", 0, "item", map("_id", str(g, "_id"), "title", str(g, "title"), "questions", qs));
        });
        s.on("POST", "api/guideUser", true, r -> {
            if (!State.str(st.shop.getAsJsonObject("guide"), "_id").equals(r.s("guideConfigId"))) {
                return err(1, "问卷不存在");
            }
            r.u.guideAnswers = r.b.get("options");
            r.u.showGuide = false;
            return map("errCode", 0);
        });
        s.on("PUT", "api/users/appUpdate", true, r -> {
            if ("guide".equals(r.s("mode"))) {
                r.u.showGuide = r.bool("isShowGuide");
            } else {
                r.u.device = r.b;
            }
            return map("errCode", 0, "isBinding", !r.u.phone.isEmpty(), "phone", r.u.phone, "hotVipFlag", false,
                    "isShowGuide", r.u.showGuide);
        });
        s.on("GET", "api/me/versionManages/latestVersion", false, r -> {
            JsonObject v = st.shop.getAsJsonObject("version");
            boolean newer = v.get("versionCode").getAsInt() > r.i("versionCode", 0);
            return map("errCode", 0, "isUpdate", newer, "update", newer, "versionMange", v);
        });
        s.on("GET", "app-marketing/guideExperience/popup", true, r -> {
            JsonObject g = st.shop.getAsJsonObject("guideExperience");
            return map("errCode", 0, "isShowPopup", r.u.guest, "price", productFee(st, str(g, "productId")), "guideExperience", g,
                    "enterExperience", map("experienceId", str(g, "experienceId"), "channelId", str(g, "_channel"), "jumpUrl", str(g, "jumpUrl")));
        });
        s.on("GET", "app-marketing/appBaseInfo/getAdPopup", false, r -> {
            JsonObject ad = st.shop.getAsJsonObject("adPopup");
            boolean seen = String.valueOf(ad.get("effectiveTime").getAsLong()).equals(r.s("effectiveTime"));
            return map("errCode", 0, "isShowPopup", !seen, "appBaseInfo", ad);
        });
        s.on("GET", "app-marketing/learnFinishPopup/getAdPopup", true, r -> {
            // Shown on the report of the user's first lesson of the day in a channel they hold.
            int today = 0;
            for (Map<String, Object> a : r.u.answers) {
                today += r.s("channelId", "").equals(a.get("_channel")) && State.dayOf((Long) a.get("createTime")) == State.dayStart(State.today()) ? 1 : 0;
            }
            return map("errCode", 0, "isShowPopup", st.ownsChannel(r.u, r.s("channelId", "")) && today == 1, "learnFinishPopup", map());
        });
        s.on("GET", "app-marketing/rateConfig/popup", true, r -> {
            JsonObject rc = st.shop.getAsJsonObject("rateConfig");
            long last = r.l("showTime", 0);
            boolean due = last <= 0 || now() - last > rc.get("intervalDays").getAsLong() * 86400000L;
            return map("errCode", 0, "isShowPopup", due && st.punched(r.u).size() >= rc.get("minPunchDays").getAsInt(), "rateConfig", rc);
        });

        // ---- voice scoring ----
        s.on("GET", "asr2/get/voice/server", true, r -> map("errCode", 0, "address", st.base + "asr2/scoreApp", "scoreCoefficient", "1.6"));
        s.on("POST", "asr2/scoreApp", false, r -> score(st, r));
        s.on("POST", "asr/scoreext", false, r -> score(st, r));
    }

    static String mime(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".wav") ? "audio/wav" : n.endsWith(".mp3") ? "audio/mpeg" : n.endsWith(".mp4") ? "video/mp4"
                : n.endsWith(".srt") ? "text/plain; charset=utf-8" : "application/octet-stream";
    }

    static String explanation(JsonObject w) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : State.arr(w, "parts")) {
            JsonObject p = e.getAsJsonObject();
            List<String> means = new ArrayList<>();
            State.arr(p, "means").forEach(m -> means.add(m.getAsString()));
            sb.append(sb.length() > 0 ? " " : "").append(str(p, "part")).append(" ").append(String.join("；", means));
        }
        return sb.toString();
    }

    static int productFee(State st, String productId) {
        for (JsonElement e : st.shop.getAsJsonArray("products")) {
            if (str(e.getAsJsonObject(), "_id").equals(productId)) {
                return e.getAsJsonObject().get("totalFee").getAsInt();
            }
        }
        return 0;
    }

    static Map<String, Object> hotVip(State st, State.User u) {
        JsonObject h = st.shop.getAsJsonObject("hotVip");
        boolean started = u != null && !u.guest && u.periodStart <= now();
        Map<String, Object> m = map("isShowModeChange", u != null && !u.guest, "modeChangeTips", str(h, "modeChangeTips"), "hotVipRule", str(h, "hotVipRule"),
                "isHotVipStart", started,
                "isNewHotVip", h.get("isNewHotVip").getAsBoolean() || u != null && "LEARN_DURATION".equals(u.learnMode), "learnMode", u == null ? "PUNCH" : u.learnMode,
                "state", started && now() <= st.periodEnd(u) ? "available" : "unavailable");
        for (String k : new String[]{"virtualChannelId", "virtualChannelGroupId", "jumpUrl", "unPaidImgUrl", "bannerImgUrl", "viewUrl"}) {
            m.put(k, str(h, k));
        }
        return m;
    }

    private static Object home(State st, State.User u) {
        List<Object> groups = new ArrayList<>();
        int money = 0;
        if (u != null && !u.guest) {
            groups.add(map("_channel", st.cid, "_channelGroup", st.gid, "appCoverUrl", st.pic,
                    "channelGroupName", st.gname, "groupName", str(st.channel, "groupName"), "buyTime", u.created,
                    "startTime", u.periodStart, "duration", st.lessonDays(), "mode", "normal"));
            for (Map<String, Object> c : u.cashCoupons) {
                if (!(Boolean) c.get("isUsed") && (Long) c.get("expireTime") > now()) {
                    money = Math.max(money, (Integer) c.get("money"));
                }
            }
        }
        JsonObject g = st.shop.getAsJsonObject("guideExperience");
        Map<String, Object> vip = hotVip(st, u);
        vip.put("isShowPeriodButton", false);
        return map("errCode", 0, "serviceTime", now(), "isShowHotVip", vip.get("isHotVipStart"), "hotVipInfo", vip,
                "usableCoupon", map("isShow", money > 0, "money", money, "description", "可用于购买课程", "dateDesc", "30天内有效"),
                "isShowGuideExperience", groups.isEmpty(), "guideExperience", g, "recommendProducts", st.shop.get("recommend"),
                "channelGroups", groups, "bannerConfigs", new ArrayList<>());
    }

    private static Object channelPage(State st, State.User u) {
        if (u.guest) {
            return err(4003, "还没有购买课程");
        }
        long now = now();
        int day = st.dayIndex(u);
        List<JsonObject> rel = st.released(u);
        boolean expired = now > st.periodEnd(u);
        Map<String, Object> ch = new java.util.LinkedHashMap<>();
        st.channel.entrySet().forEach(e -> ch.put(e.getKey(), e.getValue()));
        ch.put("_channelGroup", st.group);
        ch.put("productInfo", map("duration", st.lessonDays()));
        int stars = 0;
        int coins = 0;
        for (JsonObject p : st.practices) {
            Map<String, Object> it = st.practiceItem(u, p);
            stars += (Integer) it.get("starCount");
            coins += (Integer) it.get("coinCount");
        }
        Map<String, Object> record = map("_id", "pr-" + u.uid, "_user", u.uid, "_channel", st.cid, "state", "paid",
                "isAlive", true, "courseType", "normal", "lessonDays", st.lessonDays(), "duration", st.lessonDays(),
                "startTime", u.periodStart, "expiredTime", st.periodEnd(u), "createTime", u.created, "updateTime", u.created,
                "payRecords", List.of(map("mode", "gift", "id", "pr-" + u.uid, "buyTime", u.created)));
        Map<String, Object> def = map("_id", st.cid, "isStart", day >= 1, "isEnd", day > st.lessonDays(),
                "isExpired", expired, "isPayed", true, "faddishIsUpdating", false, "coinCount", coins, "starCount", stars,
                "learnDaysCount", st.learned(u).size(), "punchDaysCount", st.punched(u).size(), "channel", ch, "channelPayRecord", record);
        Object today = day >= 1 && day <= st.lessonDays() ? st.practiceItem(u, rel.get(rel.size() - 1)) : null;
        List<Object> past = new ArrayList<>();
        for (JsonObject p : st.past(u)) {
            past.add(st.practiceItem(u, p));
        }
        return map("errCode", 0, "serverTime", now, "isChannelPayRecord", true, "foreign", false, "defaultChannel", def,
                "todayPractice", today, "pastPractices", past, "docPractices", Channels.DOCS,
                "group", List.of(map("_id", st.cid, "name", st.cname, "shortName", str(st.channel, "shortName"),
                        "level", st.channel.get("level").getAsInt(), "isDefault", true, "isStart", day >= 1, "isEnd", day > st.lessonDays(),
                        "isExpired", expired)));
    }

    private static Object practiceDetail(State st, StandInServer.Req r) {
        // Without a token only the trial lesson answers, to a guest that has no answers of its own.
        if (r.u == null) {
            if (!"experience".equals(r.s("category"))) {
                return StandInServer.Reply.json(401, err(401, "请先登录"));
            }
            r.u = new State.User();
            r.u.guest = true;
        }
        JsonObject p = st.practice(r.w[0]);
        if (p == null) {
            return err(404, "练习不存在");
        }
        boolean trial = "experience".equals(r.s("category"));
        boolean open = trial || Channels.released(st, r.u, p);
        if (!open) {
            return err(4003, "课程还没有开放");
        }
        String id = str(p, "_id");
        int todayCount = 0;
        for (Map<String, Object> a : r.u.answers) {
            todayCount += State.dayOf((Long) a.get("createTime")) == State.dayStart(State.today()) ? 1 : 0;
        }
        Map<String, Object> ch = map("_id", st.cid, "name", st.cname, "groupName",
                str(st.channel, "groupName"), "_channelGroup", st.gid, "isHotVip", false);
        return map("errCode", 0, "learnTimesCount", st.answersOf(r.u, id).size(), "practiceTodayCount", todayCount,
                "isCollected", r.u.collections.containsKey(st.cid + "/" + id), "isPaid", !r.u.guest,
                "isLimit", false, "auth", r.u.guest ? "guest" : "user", "isHotVipTimerEnable", "LEARN_DURATION".equals(r.u.learnMode), "readCoefficient", 1.0,
                "share", map("title", str(p, "name"), "shareDesc", st.cname, "logoUrl", st.pic,
                        "shareUrl", st.base + "web/practice?id=" + id),
                "item", map("_id", id, "name", str(p, "name"), "category", trial ? "experience" : "normal", "mode", "normal",
                        "_channel", ch, "isAlive", true, "createTime", r.u.periodStart, "updateTime", r.u.periodStart, "__v", 0,
                        "topicStaticsUrl", st.base + "static/topics/" + id + ".json"));
    }

    private static Object answer(State st, StandInServer.Req r) {
        JsonObject p = st.practice(r.s("practiceId", ""));
        if (p == null) {
            return err(404, "练习不存在");
        }
        long now = now();
        int score = Math.max(0, Math.min(100, r.i("totalScore", 0)));
        int coin = Math.max(0, Math.min(100, r.i("coin", 0)));
        String pid = str(p, "_id");
        Map<String, Object> a = map("_id", st.id("a"), "_owner", r.u.uid, "_practice", pid, "_channel", r.s("channelId", st.cid),
                "totalScore", score, "coin", coin, "useSeconds", r.i("useSeconds", 0), "sig", r.l("sig", now), "isAlive", true,
                "createTime", now, "updateTime", now, "__v", 0, "topics", new ArrayList<>());
        r.u.answers.add(a);
        r.u.studyDays.add(State.dayOf(now));
        r.u.gain(1, coin);
        Map<String, Object> sh = map("_id", st.id("s"), "_answer", a.get("_id"), "_practice", pid, "practiceName", str(p, "name"),
                "_channel", a.get("_channel"), "channelName", st.cname, "totalScore", score, "createTime", now,
                "practiceOrder", st.practices.indexOf(p) + 1, "isPunch", false, "signedIn", false);
        r.u.shares.put((String) sh.get("_id"), sh);
        int todayCount = 0;
        for (Map<String, Object> x : r.u.answers) {
            todayCount += State.dayOf((Long) x.get("createTime")) == State.dayOf(now) ? 1 : 0;
        }
        int stars = 0;
        for (JsonObject q : st.practices) {
            stars += st.stars(r.u, str(q, "_id"));
        }
        Map<String, Object> share = share(st, r.u, sh);
        share.put("nickName", r.u.nickName);
        share.put("heardUrl", r.u.avatar);
        return map("errCode", 0, "userId", r.u.uid, "item", a, "share", share, "learnDaysOfChannel", String.valueOf(st.learned(r.u).size()),
                "punchDaysOfChannel", st.punched(r.u).size(), "practiceTodayCount", String.valueOf(todayCount),
                "StarCountOfChannel", String.valueOf(stars), "totalCountOfChannel", String.valueOf(r.u.answers.size()));
    }

    /** A share as the report, sign-in and punch replies show it. */
    static Map<String, Object> share(State st, State.User u, Map<String, Object> sh) {
        Map<String, Object> m = new java.util.LinkedHashMap<>(sh);
        m.remove("signedIn");
        long day = State.dayOf((Long) sh.get("createTime"));
        m.put("_owner", u.uid);
        m.put("learnTimes", st.answersOf(u, (String) sh.get("_practice")).size());
        m.put("dayCount", (int) java.time.temporal.ChronoUnit.DAYS.between(State.date(u.periodStart), State.date(day)) + 1);
        m.put("punchDayCount", st.punched(u).size());
        m.put("actionPower", st.learned(u).size());
        m.put("isSuccess", true);
        m.put("isHandoutOk", false);
        m.put("isCalendarPunch", false);
        m.put("isAlive", true);
        m.put("updateTime", sh.get("createTime"));
        m.put("__v", 0);
        return m;
    }

    /**
     * Stand-in speech scoring: keeps the recording (served back under uploads/) and scores how much of the
     * text it covers, taking about 0.4 s (6.4 kB of mp3 or wav) per word as full length.
     */
    private static Object score(State st, StandInServer.Req r) {
        byte[] file = null;
        String name = "voice.mp3";
        for (Map.Entry<String, byte[]> e : r.files.entrySet()) {
            file = e.getValue();
            name = r.fileNames.get(e.getKey());
        }
        String text = r.s("text", "").replaceAll("<[^>]*>", "").trim();
        if (file == null || file.length == 0 || text.isEmpty()) {
            return map("code", 1, "msg", file == null || file.length == 0 ? "没有录音" : "没有评分文本");
        }
        String[] words = text.split("\\s+");
        double cover = LessonApi.voicedCover(file, words.length);
        int heard = (int) Math.round(cover * words.length);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".mp3";
        String key = st.id("v") + ext;
        st.uploads.put(key, file);
        List<Object> ws = new ArrayList<>();
        for (int i = 0; i < words.length; i++) {
            ws.add(map("text", words[i], "score", i < heard ? 8.0 : 0.0));
            ws.add(map("text", " ", "score", 0.0));
        }
        return map("code", 0, "score", Math.round(cover * 1000) / 10.0, "recordVoiceUrl", st.base + "uploads/" + key,
                "lines", List.of(map("words", ws)));
    }
}
