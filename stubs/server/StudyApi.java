// Stand-in backend, study records (GUIDE decision 8): calendar, punch make-up coupons, learn-time tracks,
// word lookup and word notes, collections, lesson notes (api-upload), and the tracking and ad-report posts.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StandInServer.err;
import static server.StandInServer.map;
import static server.StandInServer.notFound;
import static server.State.now;
import static server.State.str;

final class StudyApi {

    private StudyApi() {
    }

    static void register(StandInServer s, State st) {
        // ---- calendar and make-up coupons ----
        s.on("GET", "api/social/repairPunch", true, r -> Channels.as(st, r.u, r.s("channelId", st.cid), () -> {
            State.User u = r.u;
            if (!st.ownsChannel(u, r.s("channelId", st.cid))) {
                return map("errCode", 0, "isChannelPayRecord", false, "serverTime", now(), "items", new ArrayList<>());
            }
            List<Object> items = new ArrayList<>();
            long last = Math.min(State.dayStart(State.today()), st.periodEnd(u));
            for (LocalDate d = State.date(u.periodStart); State.dayStart(d) <= last; d = d.plusDays(1)) {
                String status = st.dayStatus(u, State.dayStart(d));
                if (status != null) {
                    items.add(map("datetime", String.valueOf(State.dayStart(d)), "status", status));
                }
            }
            Map<String, Object> ch = st.channelRef();
            ch.put("_channelGroup", map("_id", st.gid, "name", st.gname));
            ch.put("isShowInvitation", true);
            return map("errCode", 0, "isChannelPayRecord", true, "serverTime", now(), "channel", ch,
                    "channelGroupId", st.gid, "rule", str(st.channel, "rule"), "calendarEnterUrl", st.pic,
                    "channelPayRecord", map("startTime", u.periodStart, "expiredTime", Channels.expiredTime(st, u, r.s("channelId", st.cid)), "endTime", 0,
                            "deadlineTime", Channels.expiredTime(st, u, r.s("channelId", st.cid))),
                    "learnDaysCount", st.learned(u).size(), "punchDaysCount", st.punched(u).size(), "coinCount", u.coins,
                    "isShowPeriodButton", false, "items", items);
        }));
        s.on("GET", "api/me/repairPunchCouponConfig", true, r -> map("errCode", 0, "coupons", unused(r.u).size(),
                "config", map("days", st.channel.get("repairDays").getAsInt(), "info", str(st.channel, "repairInfo"))));
        s.on("GET", "api/me/repairPunchCoupons", true, r -> {
            List<Object> unused = new ArrayList<>();
            List<Object> used = new ArrayList<>();
            for (Map<String, Object> c : r.u.repairCoupons) {
                Map<String, Object> m = new java.util.LinkedHashMap<>(c);
                m.put("_channelGroup", map("_id", st.gid, "name", st.gname));
                m.put("_channel", map("_id", st.cid, "name", st.cname));
                m.put("isCouponEnable", "unused".equals(c.get("status")));
                m.put("selected", false);
                m.put("nickName", r.u.nickName);
                ("unused".equals(c.get("status")) ? unused : used).add(m);
            }
            return map("errCode", 0, "coupons", unused, "unusedCoupons", unused, "usedCoupons", used);
        });
        s.on("GET", "api/me/repairPunchCoupons/guide", true, r -> {
            boolean missed = false;
            for (LocalDate d = State.date(r.u.periodStart); d.isBefore(State.today()); d = d.plusDays(1)) {
                missed |= repairable(st, r.u, State.dayStart(d));
            }
            List<Object> params = new ArrayList<>();
            if (missed) {
                params.add(map("channelName", st.cname, "channelGroupId", st.gid,
                        "channelId", st.cid, "iconUrl", st.pic, "isHotVip", false));
            }
            return map("errCode", 0, "isJumpCalendar", missed, "calendarParams", params);
        });
        s.on("PUT", "api/me/repairPunchCoupons/*", true, r -> {
            Map<String, Object> coupon = null;
            for (Map<String, Object> c : unused(r.u)) {
                coupon = r.w[0].equals(c.get("_id")) ? c : coupon;
            }
            long day = State.dayOf(r.l("punchTime", 0));
            if (coupon == null) {
                return err(1, "补卡券不可用");
            }
            if (!st.ownsChannel(r.u, r.s("channelId", "")) || !repairable(st, r.u, day)) {
                return err(2, "这一天不能补卡");
            }
            coupon.put("status", "used");
            coupon.put("usedTime", now());
            coupon.put("repairPunchDate", day);
            r.u.repairDays.add(day);
            return map("errCode", 0, "punchDaysCount", st.punched(r.u).size());
        });
        s.on("GET", "api/me/membershipCard", true, r -> {
            for (JsonElement e : st.shop.getAsJsonArray("products")) {
                if (str(e.getAsJsonObject(), "_id").equals(str(st.shop, "card"))) {
                    return map("errCode", 0, "item", e);
                }
            }
            return err(404, "没有会员卡");
        });

        // ---- learn time ----
        s.on("POST", "track/trackCreate", true, r -> {
            addTrack(st, r.u, r.b);
            return map("errCode", 0, "duration", r.u.learn.getOrDefault(State.dayStart(State.today()), 0L));
        });
        s.on("POST", "track/trackRetry", true, r -> {
            int n = 0;
            for (JsonElement e : r.b.has("tracks") ? r.b.getAsJsonArray("tracks") : new com.google.gson.JsonArray()) {
                n += addTrack(st, r.u, e.getAsJsonObject()) ? 1 : 0;
            }
            return map("errCode", 0, "count", n);
        });
        s.on("GET", "track/learnDuration", true, r -> map("errCode", 0, "serveTime", now(),
                "duration", r.u.learn.getOrDefault(State.dayStart(State.today()), 0L)));
        s.on("POST", "api/fullLearnDuration", true, r -> {
            long day = State.dayOf(r.l("learnDate", now()));
            long learned = r.u.learn.getOrDefault(day, 0L);
            if (learned < r.l("duration", 1080000)) {
                return map("errCode", 1, "errMsg", "学习时长不足", "duration", learned);
            }
            r.u.fullDays.add(day);
            return map("errCode", 0, "duration", learned, "serveTime", now());
        });
        s.on("GET", "track/trackList", true, r -> {
            String month = r.s("dateStr", "");
            List<Object> days = new ArrayList<>();
            for (Map.Entry<Long, Long> e : r.u.learn.descendingMap().entrySet()) {
                String ym = State.date(e.getKey()).toString().substring(0, 7).replace("-", "");
                if (!ym.equals(month) || e.getKey() < r.l("startTime", 0) - 86400000L) {
                    continue;
                }
                List<Object> tracks = new ArrayList<>();
                for (Map<String, Object> t : r.u.tracks) {
                    if (e.getKey().equals(t.get("learnDate"))) {
                        tracks.add(t);
                    }
                }
                days.add(map("_id", "lt" + e.getKey(), "userId", r.u.uid, "learnDate", e.getKey(), "learnYearMonth", ym,
                        "duration", e.getValue(), "state", st.punched(r.u).contains(e.getKey()) ? "DONE" : "ACTIVE", "isAlive", true, "tracks", tracks));
            }
            return map("errCode", 0, "learnTracks", days);
        });

        // ---- words ----
        s.on("GET", "api/englishWords/*", true, r -> {
            JsonObject w = st.word(r.w[0].trim());
            if (w == null) {
                return map("errCode", 0, "isCollect", false);
            }
            Map<String, Object> note = wordNote(r.u, str(w, "_id"));
            return map("errCode", 0, "isCollect", note != null, "translation", translation(st, w),
                    "wordsNote", note == null ? null : map("_id", note.get("_id")));
        });
        s.on("GET", "api/englishWords", true, r -> {
            String q = r.s("word", "").trim().toLowerCase();
            List<Object> found = new ArrayList<>();
            for (JsonObject w : st.words) {
                if (!q.isEmpty() && str(w, "word").startsWith(q)) {
                    found.add(map("_id", str(w, "_id"), "word", str(w, "word")));
                }
            }
            return map("errCode", 0, "englishWords", found);
        });
        s.on("POST", "api/wordsNotes", true, r -> {
            String word = r.s("word");
            for (Map.Entry<String, JsonElement> e : r.b.entrySet()) {
                word = word == null && e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : word;
            }
            JsonObject w = word == null ? null : st.word(word.trim());
            if (w == null) {
                return err(404, "没有找到这个单词");
            }
            Map<String, Object> note = wordNote(r.u, str(w, "_id"));
            if (note == null) {
                long now = now();
                note = map("_id", st.id("wn"), "_user", r.u.uid, "_word", str(w, "_id"), "createTime", now, "updateTime", now,
                        "isAlive", true, "__v", 0);
                r.u.wordNotes.add(0, note);
            }
            return map("errCode", 0, "wordsNote", note);
        });
        s.on("GET", "api/wordsNotes", true, r -> {
            List<Object> page = new ArrayList<>();
            for (Map<String, Object> n : State.page(r.u.wordNotes, r.i("pageNumber", 1), r.i("pageSize", 20))) {
                JsonObject w = st.word((String) n.get("_word"));
                page.add(map("_id", n.get("_id"), "_word", map("_id", str(w, "_id"), "word", str(w, "word"), "translation", translation(st, w))));
            }
            return map("errCode", 0, "count", r.u.wordNotes.size(), "wordsNotes", page);
        });
        s.on("DELETE", "api/wordsNotes/*", true, r -> deleteWordNote(r.u, r.w[0]));
        // CourseWordsSearchActivity.deleteWord posts to the bare word-note id (ApiRequests.requestCommon).
        s.on("POST", "*", false, r -> r.u == null ? notFound("not found")
                : deleteWordNote(r.u, r.w[0]));

        // ---- collections ----
        s.on("POST", "api/practiceCollection", true, r -> {
            JsonObject p = st.practice(r.s("practiceId", ""));
            if (p == null || !st.ownsChannel(r.u, r.s("channelId", ""))) {
                return err(404, "练习不存在");
            }
            String key = r.s("channelId") + "/" + str(p, "_id");
            r.u.collections.putIfAbsent(key, map("_id", st.id("col"), "practiceId", str(p, "_id"), "collectTime", now()));
            return map("errCode", 0, "errMsg", "", "item", r.u.collections.get(key), "channels", List.of(st.channelRef()));
        });
        s.on("PUT", "api/practiceCollection", true, r -> {
            Map<String, Object> gone = r.u.collections.remove(r.s("channelId", "") + "/" + r.s("practiceId", ""));
            return gone == null ? err(404, "没有收藏这个练习") : map("errCode", 0, "errMsg", "", "item", gone);
        });
        s.on("GET", "api/practiceCollection", true, r -> {
            String cid = st.cid;
            List<Object> practices = new ArrayList<>();
            List<Map.Entry<String, Map<String, Object>>> all = new ArrayList<>(r.u.collections.entrySet());
            java.util.Collections.reverse(all);
            for (Map.Entry<String, Map<String, Object>> e : all) {
                if (e.getKey().startsWith(r.s("channelId", cid) + "/")) {
                    JsonObject p = st.practice((String) e.getValue().get("practiceId"));
                    practices.add(map("_id", e.getValue().get("_id"), "collectTime", e.getValue().get("collectTime"),
                            "_practice", map("_id", str(p, "_id"), "name", str(p, "name"), "handoutsImgs", new ArrayList<>())));
                }
            }
            List<Object> channels = r.u.collections.isEmpty() ? new ArrayList<>() : List.of(st.channelRef());
            // status is the auth state the review list acts on: only HAS_AUTH opens a collected lesson.
            Object item = r.u.collections.isEmpty() ? null : map("_id", "cl-" + r.u.uid,
                    "status", st.ownsChannel(r.u, r.s("channelId", cid)) ? "HAS_AUTH" : "NO_AUTH",
                    "_channel", st.channelRef(), "practices", practices);
            return map("errCode", 0, "channels", channels, "item", item);
        });

        // ---- lesson notes (api-upload: {code 200|404, message, data}) ----
        s.on("GET", "api-upload/find/note/channelList", true, r -> {
            if (r.u.notes.isEmpty()) {
                return map("code", 404, "message", "暂无笔记");
            }
            Map<String, Object> c = st.channelRef();
            c.put("_channel", c.get("_id"));
            return map("code", 200, "message", "", "data", map("list", List.of(c)));
        });
        s.on("GET", "api-upload/find/noteList", true, r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> n : r.u.notes.values()) {
                if (n.get("_channel").equals(r.s("_channel"))) {
                    Map<String, Object> m = new java.util.LinkedHashMap<>(n);
                    m.put("detial", ((String) n.get("html")).replaceAll("<[^>]*>", "").trim());
                    all.add(0, m);
                }
            }
            all.sort((a, b) -> Long.compare((Long) b.get("updateTime"), (Long) a.get("updateTime")));
            if (all.isEmpty()) {
                return map("code", 404, "message", "暂无笔记");
            }
            return map("code", 200, "message", "", "data", map("list", State.page(all, r.i("index", 1), r.i("size", 20))));
        });
        s.on("GET", "api-upload/find/noteDetail", true, r -> {
            Map<String, Object> n = r.u.notes.get(r.s("_channel", "") + "/" + r.s("_practice", ""));
            return n == null ? map("code", 404, "message", "暂无笔记") : map("code", 200, "message", "", "data", map("result", n));
        });
        s.on("POST", "api-upload/noteUpload", true, r -> {
            JsonObject p = st.practice(r.s("_practice", ""));
            String html = r.s("html", "");
            if (p == null || !st.ownsChannel(r.u, r.s("_channel", ""))) {
                return map("code", 404, "message", "练习不存在");
            }
            if (html.replaceAll("<[^>]*>", "").trim().isEmpty() && !html.contains("<img")) {
                return map("code", 400, "message", "笔记内容不能为空");
            }
            String key = r.s("_channel") + "/" + str(p, "_id");
            Map<String, Object> n = r.u.notes.get(key);
            long now = now();
            if (n == null) {
                n = map("_id", st.id("n"), "_channel", r.s("_channel"), "_practice", str(p, "_id"), "channelName", st.cname,
                        "createTime", now);
                r.u.notes.put(key, n);
            }
            n.put("name", r.s("name", str(p, "name")));
            n.put("html", html);
            n.put("updateTime", now);
            return map("code", 200, "message", "", "data", map("result", n));
        });
        s.on("POST", "api-upload/del/note", true, r -> {
            for (Map.Entry<String, Map<String, Object>> e : r.u.notes.entrySet()) {
                if (e.getValue().get("_id").equals(r.s("_id"))) {
                    r.u.notes.remove(e.getKey());
                    return map("code", 200, "message", "", "data", map("result", r.s("_id")));
                }
            }
            return map("code", 404, "message", "笔记不存在");
        });
        s.on("POST", "api-upload/imgUpload", true, r -> {
            byte[] img = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (img == null || img.length == 0) {
                return map("code", 400, "message", "没有图片");
            }
            String name = r.fileNames.values().iterator().next();
            String key = st.id("img") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png");
            st.uploads.put(key, img);
            return map("code", 200, "message", "", "data", map("result", st.base + "uploads/" + key));
        });
        s.on("POST", "api-upload/wordScan", true, r -> {
            String text = r.s("content", "");
            for (JsonElement e : st.shop.getAsJsonArray("bannedWords")) {
                if (text.contains(e.getAsString())) {
                    return map("code", 400, "message", "内容含有敏感词：" + e.getAsString());
                }
            }
            return map("code", 200, "message", "", "data", map("result", text));
        });

        // ---- tracking and ad reports (stored, newest last) ----
        for (String path : new String[]{"gzh/splunk/create", "ali-log/logPut", "api/ad/v1/upActive", "api/ad/v1/userAd", "api/ad/v1/upData"}) {
            s.on("POST", path, false, r -> {
                st.tracking.add(map("path", path, "uid", r.u == null ? "" : r.u.uid, "time", now(), "body", r.b));
                if (st.tracking.size() > 500) {
                    st.tracking.remove(0);
                }
                return map("errCode", 0, "count", st.tracking.size());
            });
        }
    }

    /** A past day of the period, within the make-up window, learned or not but not punched. */
    private static boolean repairable(State st, State.User u, long day) {
        String status = st.dayStatus(u, day);
        return day < State.dayStart(State.today()) && day >= State.dayStart(State.today().minusDays(st.channel.get("repairDays").getAsInt()))
                && ("unpunch".equals(status) || "study".equals(status) && day >= u.periodStart);
    }

    private static List<Map<String, Object>> unused(State.User u) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : u.repairCoupons) {
            if ("unused".equals(c.get("status"))) {
                l.add(c);
            }
        }
        return l;
    }

    /** Records one learn track once (same start time and practice count once); false if it was a repeat. */
    private static boolean addTrack(State st, State.User u, JsonObject b) {
        JsonObject t = b.has("track") && b.get("track").isJsonObject() ? b.getAsJsonObject("track") : new JsonObject();
        long start = t.has("startTime") ? t.get("startTime").getAsLong() : b.has("learnDate") ? b.get("learnDate").getAsLong() : now();
        if (!u.trackKeys.add(start + "/" + str(t, "practiceId"))) {
            return false;
        }
        long ms = Math.max(0, t.has("duration") ? t.get("duration").getAsLong() : b.has("duration") ? b.get("duration").getAsLong() : 0);
        long day = State.dayOf(b.has("learnDate") ? b.get("learnDate").getAsLong() : start);
        u.learn.merge(day, ms, Long::sum);
        u.tracks.add(map("_id", st.id("tr"), "userId", u.uid, "learnDate", day, "channelId", str(t, "channelId"),
                "channelName", str(t, "channelName"), "practiceId", str(t, "practiceId"), "practiceName", str(t, "practiceName"),
                "startTime", start, "endTime", t.has("endTime") ? t.get("endTime").getAsLong() : start + ms, "duration", ms,
                "createTime", now(), "isAlive", true));
        return true;
    }

    private static Map<String, Object> wordNote(State.User u, String wordId) {
        for (Map<String, Object> n : u.wordNotes) {
            if (wordId.equals(n.get("_word"))) {
                return n;
            }
        }
        return null;
    }

    private static Object deleteWordNote(State.User u, String id) {
        boolean gone = u.wordNotes.removeIf(n -> id.equals(n.get("_id")) || id.equals(n.get("_word")));
        return gone ? map("errCode", 0) : notFound("没有这条单词笔记");
    }

    private static Map<String, Object> translation(State st, JsonObject w) {
        String mp3 = st.base + "media/silent.wav";
        return map("word_name", str(w, "word"), "is_CRI", "1", "symbols", List.of(map("ph_en", str(w, "ph_en"), "ph_am", str(w, "ph_am"),
                "ph_en_mp3", mp3, "ph_am_mp3", mp3, "ph_tts_mp3", mp3, "ph_other", "", "parts", w.get("parts"))));
    }
}
