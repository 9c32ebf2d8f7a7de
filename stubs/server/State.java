// Stand-in backend state (GUIDE decision 8): the seed read from data/*.json (course, words, shop, messages)
// and the in-memory users with everything they store. One State per StandInServer.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import static server.StandInServer.map;

final class State {

    static final ZoneId ZONE = ZoneId.systemDefault();

    /** Everything one account has and does. */
    static final class User {
        String uid;
        String openid;
        String phone;
        String password;
        String nickName;
        String avatar;
        String token;
        boolean guest;
        boolean showGuide = true;
        String learnMode = "PUNCH";
        long created;
        /** First day of the demo period (start of day, ms). */
        long periodStart;
        int coins;
        int diamonds;
        JsonElement guideAnswers;
        JsonObject device;
        /** Notes by channelId + "/" + practiceId. */
        final Map<String, Map<String, Object>> notes = new LinkedHashMap<>();
        final List<Map<String, Object>> wordNotes = new ArrayList<>();
        /** Collections by channelId + "/" + practiceId. */
        final Map<String, Map<String, Object>> collections = new LinkedHashMap<>();
        final List<Map<String, Object>> reminds = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Map<String, Object>> answers = new ArrayList<>();
        final Map<String, Map<String, Object>> shares = new LinkedHashMap<>();
        final List<Map<String, Object>> studyReports = new ArrayList<>();
        final List<Map<String, Object>> tracks = new ArrayList<>();
        final Set<String> trackKeys = new HashSet<>();
        /** Learned milliseconds by day start. */
        final TreeMap<Long, Long> learn = new TreeMap<>();
        final TreeSet<Long> studyDays = new TreeSet<>();
        final TreeSet<Long> punchDays = new TreeSet<>();
        final TreeSet<Long> repairDays = new TreeSet<>();
        final TreeSet<Long> fullDays = new TreeSet<>();
        final List<Map<String, Object>> repairCoupons = new ArrayList<>();
        final List<Map<String, Object>> cashCoupons = new ArrayList<>();
        final Set<String> usedCodes = new HashSet<>();
        final Set<String> viewedPages = new HashSet<>();
        /** Gains as {time, currency (1 coin, 2 diamond), amount}. */
        final List<long[]> ledger = new ArrayList<>();

        void gain(int currency, int amount) {
            if (amount <= 0) {
                return;
            }
            if (currency == 1) {
                coins += amount;
            } else {
                diamonds += amount;
            }
            ledger.add(new long[]{now(), currency, amount});
        }
    }

    final String base;
    /** Picture placeholder URL, and the ids and names of the demo group and channel. */
    final String pic;
    final String cid;
    final String cname;
    final String gid;
    final String gname;
    final JsonObject group;
    final JsonObject channel;
    final List<JsonObject> practices = new ArrayList<>();
    final List<JsonObject> words = new ArrayList<>();
    final JsonObject shop;
    final JsonObject msgSeed;

    final Map<String, User> byToken = new HashMap<>();
    final Map<String, User> byPhone = new HashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> verifiedPhones = new HashSet<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Tracking and ad-report posts as received (newest last, at most 500). */
    final List<Object> tracking = new ArrayList<>();
    final Random random = new Random();
    private int seq;

    State(String base) {
        this.base = base;
        JsonObject course = load("course.json").getAsJsonObject();
        group = course.getAsJsonObject("group");
        channel = course.getAsJsonObject("channel");
        for (JsonElement e : course.getAsJsonArray("practices")) {
            practices.add(e.getAsJsonObject());
        }
        for (JsonElement e : load("words.json").getAsJsonArray()) {
            JsonObject w = e.getAsJsonObject();
            w.addProperty("_id", "w-" + str(w, "word"));
            words.add(w);
        }
        shop = load("shop.json").getAsJsonObject();
        msgSeed = load("messages.json").getAsJsonObject();
        pic = base + "media/pixel.png";
        cid = str(channel, "_id");
        cname = str(channel, "name");
        gid = str(group, "_id");
        gname = str(group, "name");
    }

    /** Reads data/NAME beside this class; "@/" in it stands for this server's base URL. */
    private JsonElement load(String name) {
        return JsonParser.parseString(new String(resource(name), StandardCharsets.UTF_8).replace("@/", base));
    }

    static byte[] resource(String name) {
        try (InputStream in = StandInServer.class.getResourceAsStream("data/" + name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    String id(String prefix) {
        return prefix + Long.toString(now(), 36) + (++seq);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ---- users ----

    /** A new account for a phone (null phone: a guest), seeded with the demo period, coupons, messages and reminders. */
    User newUser(String phone, boolean guest) {
        User u = new User();
        u.uid = String.valueOf(100000 + users.size() + 1);
        u.openid = "o" + id("");
        u.phone = phone == null ? "" : phone;
        u.guest = guest;
        u.nickName = guest ? "游客" + u.uid : phone != null && phone.length() >= 4 ? "学员" + phone.substring(phone.length() - 4) : "学员" + u.uid;
        u.avatar = pic;
        u.created = now();
        u.periodStart = dayStart(today().minusDays(channel.get("startedDaysAgo").getAsInt()));
        if (!guest) {
            for (int i = 0; i < shop.get("repairCoupons").getAsInt(); i++) {
                u.repairCoupons.add(map("_id", id("rc"), "status", "unused", "createTime", u.created, "source", "newUser"));
            }
            for (JsonElement e : shop.getAsJsonArray("cashCoupons")) {
                JsonObject c = e.getAsJsonObject();
                addCashCoupon(u, c.get("money").getAsInt(), c.get("validDays").getAsInt(), str(c, "content"), str(c, "mode"));
            }
            long t = u.created;
            for (JsonElement e : msgSeed.getAsJsonArray("messages")) {
                Map<String, Object> m = new LinkedHashMap<>();
                e.getAsJsonObject().entrySet().forEach(en -> m.put(en.getKey(), en.getValue().getAsString()));
                m.put("noticeType", e.getAsJsonObject().get("noticeType").getAsInt());
                m.put("_id", id("m"));
                m.put("createTime", t--);
                m.put("read", false);
                u.messages.add(m);
            }
            int[][] defaults = {{1, 72000000, 1}, {2, 0, 1}, {3, 0, 1}, {4, 0, 0}};
            for (int[] d : defaults) {
                u.reminds.add(map("type", d[0], "time", (long) d[1], "open", d[2] == 1));
            }
        }
        users.add(u);
        if (phone != null) {
            byPhone.put(phone, u);
        }
        return u;
    }

    void addCashCoupon(User u, int money, int validDays, String content, String mode) {
        u.cashCoupons.add(map("_id", id("cc"), "money", money, "createTime", now(),
                "expireTime", dayStart(today().plusDays(validDays)) - 1, "isUsed", false,
                "source", map("content", content, "mode", mode)));
    }

    /** Gives the user a fresh token (one session per account). */
    String login(User u) {
        if (u.token != null) {
            byToken.remove(u.token);
        }
        u.token = id("tk") + digits(8);
        byToken.put(u.token, u);
        return u.token;
    }

    // ---- days ----

    static long now() {
        return System.currentTimeMillis();
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static LocalDate date(long ms) {
        return java.time.Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate();
    }

    static long dayStart(LocalDate d) {
        return d.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    static long dayOf(long ms) {
        return dayStart(date(ms));
    }

    int lessonDays() {
        return practices.size();
    }

    /** Last millisecond of the user's period. */
    long periodEnd(User u) {
        return dayStart(date(u.periodStart).plusDays(lessonDays())) - 1;
    }

    /** 1-based day of the period for today (lesson of the day). */
    int dayIndex(User u) {
        return (int) ChronoUnit.DAYS.between(date(u.periodStart), today()) + 1;
    }

    /** Practices released so far, in lesson order. */
    List<JsonObject> released(User u) {
        return practices.subList(0, Math.max(0, Math.min(dayIndex(u), practices.size())));
    }

    /** Released practices before today's lesson (all of them once the period is over). */
    List<JsonObject> past(User u) {
        List<JsonObject> rel = released(u);
        return dayIndex(u) <= practices.size() && !rel.isEmpty() ? rel.subList(0, rel.size() - 1) : rel;
    }

    JsonObject practice(String id) {
        for (JsonObject p : practices) {
            if (str(p, "_id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    JsonObject word(String w) {
        for (JsonObject o : words) {
            if (str(o, "word").equalsIgnoreCase(w) || str(o, "_id").equals(w)) {
                return o;
            }
        }
        return null;
    }

    boolean ownsChannel(User u, String channelId) {
        return !u.guest && (cid.equals(channelId) || Channels.has(channelId));
    }

    /** Days punched by sharing, by make-up coupon or by a full learning day. */
    Set<Long> punched(User u) {
        Set<Long> s = new TreeSet<>(u.punchDays);
        s.addAll(u.repairDays);
        s.addAll(u.fullDays);
        return s;
    }

    /** Days with any learning: answers, tracked time or a punch. */
    Set<Long> learned(User u) {
        Set<Long> s = new TreeSet<>(punched(u));
        s.addAll(u.studyDays);
        u.learn.forEach((d, ms) -> {
            if (ms > 0) {
                s.add(d);
            }
        });
        return s;
    }

    /** Calendar status of one day of the period: punch, repairPunch, study, unpunch (past, nothing) or null. */
    String dayStatus(User u, long day) {
        if (u.punchDays.contains(day) || u.fullDays.contains(day)) {
            return "punch";
        }
        if (u.repairDays.contains(day)) {
            return "repairPunch";
        }
        if (learned(u).contains(day)) {
            return "study";
        }
        return day < dayStart(today()) && day >= u.periodStart && day <= periodEnd(u) ? "unpunch" : null;
    }

    // ---- per-practice results ----

    List<Map<String, Object>> answersOf(User u, String practiceId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> a : u.answers) {
            if (practiceId.equals(a.get("_practice"))) {
                l.add(a);
            }
        }
        return l;
    }

    /** Stars from the best score: 90+ three, 60+ two, any other attempt one. */
    int stars(User u, String practiceId) {
        int best = -1;
        for (Map<String, Object> a : answersOf(u, practiceId)) {
            best = Math.max(best, (Integer) a.get("totalScore"));
        }
        return best < 0 ? 0 : best >= 90 ? 3 : best >= 60 ? 2 : 1;
    }

    /** The practice as the lesson lists show it, with this user's results. */
    Map<String, Object> practiceItem(User u, JsonObject p) {
        String id = str(p, "_id");
        int coins = 0;
        for (Map<String, Object> a : answersOf(u, id)) {
            coins += (Integer) a.get("coin");
        }
        boolean punched = false;
        for (Map<String, Object> s : u.shares.values()) {
            punched |= id.equals(s.get("_practice")) && Boolean.TRUE.equals(s.get("isPunch"));
        }
        return map("_id", id, "name", str(p, "name"), "learnTimesCount", answersOf(u, id).size(), "coinCount", coins,
                "starCount", stars(u, id), "isPunched", punched, "isHandouts", false, "pushType", "normal", "isSelect", false);
    }

    Map<String, Object> channelRef() {
        return map("_id", cid, "name", cname, "shortName", str(channel, "shortName"),
                "groupName", str(channel, "groupName"));
    }

    /** Page number (1-based) of a list. */
    static <T> List<T> page(List<T> all, int number, int size) {
        int from = Math.min(all.size(), Math.max(0, (number - 1) * Math.max(1, size)));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, size))));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
