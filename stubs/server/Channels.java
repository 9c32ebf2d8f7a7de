// Stand-in backend, channel states (GUIDE decision 8): the demo group's other channels (data/channels.json),
// each with its own period start and validity, so the channel page can show every state of a channel: in its
// period, not started, ended with validity left (end report), expired (renewal).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import static server.StandInServer.map;
import static server.State.now;
import static server.State.str;

final class Channels {

    static final List<JsonObject> EXTRA = new ArrayList<>();
    /** The group's extra materials (doc practices), listed on the channel page. */
    static final List<JsonElement> DOCS = new ArrayList<>();

    static {
        byte[] data = State.resource("channels.json");
        if (data != null) {
            JsonObject all = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : all.getAsJsonArray("channels")) {
                EXTRA.add(e.getAsJsonObject());
            }
            all.getAsJsonArray("docPractices").forEach(DOCS::add);
        }
    }

    private Channels() {
    }

    static boolean has(String channelId) {
        return find(channelId) != null;
    }

    private static JsonObject find(String channelId) {
        for (JsonObject c : EXTRA) {
            if (str(c, "_id").equals(channelId)) {
                return c;
            }
        }
        return null;
    }

    /** The renewal products of an extra channel. */
    static List<Object> products(String channelId) {
        List<Object> l = new ArrayList<>();
        JsonObject c = find(channelId);
        if (c != null && c.has("products")) {
            c.getAsJsonArray("products").forEach(l::add);
        }
        return l;
    }

    /** Runs a reply of the demo channel as the given channel: the user's period starts where that channel's does. */
    static Object as(State st, State.User u, String channelId, Supplier<Object> reply) {
        JsonObject c = find(channelId);
        if (c == null || u.guest) {
            return reply.get();
        }
        long start = u.periodStart;
        u.periodStart = State.dayStart(State.today().minusDays(c.get("startedDaysAgo").getAsInt()));
        try {
            return reply.get();
        } finally {
            u.periodStart = start;
        }
    }

    /**
     * Whether the practice is open to the user: a lesson asks for no channel, and the group's channels share their
     * lessons, so it is open when the period of any channel the user holds, within its days of validity, has released it.
     */
    static boolean released(State st, State.User u, JsonObject p) {
        boolean open = st.ownsChannel(u, st.cid) && st.released(u).contains(p);
        for (JsonObject c : EXTRA) {
            open |= st.ownsChannel(u, str(c, "_id")) && now() <= expiredTime(st, u, c)
                    && (boolean) as(st, u, str(c, "_id"), () -> st.released(u).contains(p));
        }
        return open;
    }

    /** Last millisecond of the user's access to a channel: its period's end plus the channel's days of validity. */
    static long expiredTime(State st, State.User u, String channelId) {
        JsonObject c = find(channelId);
        return c == null ? st.periodEnd(u) : expiredTime(st, u, c);
    }

    private static long expiredTime(State st, State.User u, JsonObject c) {
        return (long) as(st, u, str(c, "_id"), () -> st.periodEnd(u)) + 86400000L * c.get("validDays").getAsInt();
    }

    /**
     * The channel page (api/h5channels) of the channel asked for (channelId, else savedChannelId, else the demo
     * channel), with every channel of the group in its "group" list.
     */
    @SuppressWarnings("unchecked")
    static Object page(State st, StandInServer.Req r, Supplier<Object> demoPage) {
        String id = r.s("channelId", "");
        if (!st.cid.equals(id) && !has(id)) {
            id = has(r.s("savedChannelId", "")) ? r.s("savedChannelId", "") : st.cid;
        }
        JsonObject c = find(id);
        Object reply = as(st, r.u, id, demoPage);
        if (!(reply instanceof Map) || !((Map<String, Object>) reply).containsKey("defaultChannel")) {
            return reply;
        }
        Map<String, Object> page = (Map<String, Object>) reply;
        if (c != null) {
            Map<String, Object> def = (Map<String, Object>) page.get("defaultChannel");
            Map<String, Object> ch = (Map<String, Object>) def.get("channel");
            Map<String, Object> record = (Map<String, Object>) def.get("channelPayRecord");
            c.entrySet().forEach(e -> {
                if (!List.of("startedDaysAgo", "validDays", "products").contains(e.getKey())) {
                    ch.put(e.getKey(), e.getValue());
                }
            });
            long expired = expiredTime(st, r.u, c);
            def.put("_id", id);
            def.put("isExpired", now() > expired);
            record.put("_channel", id);
            record.put("expiredTime", expired);
        }
        List<Object> group = new ArrayList<>();
        group.add(entry(st, r.u, st.cid, st.cname, str(st.channel, "shortName"), st.channel.get("level").getAsInt(),
                st.periodEnd(r.u), id));
        for (JsonObject e : EXTRA) {
            group.add(entry(st, r.u, str(e, "_id"), str(e, "name"), str(e, "shortName"), e.get("level").getAsInt(),
                    expiredTime(st, r.u, e), id));
        }
        page.put("group", group);
        return page;
    }

    private static Map<String, Object> entry(State st, State.User u, String id, String name, String shortName, int level,
                                             long expired, String shown) {
        int day = (int) as(st, u, id, () -> st.dayIndex(u));
        Map<String, Object> m = new LinkedHashMap<>(map("_id", id, "name", name, "shortName", shortName, "level", level,
                "isDefault", id.equals(shown), "isStart", day >= 1, "isEnd", day > st.lessonDays()));
        m.put("isExpired", now() > expired);
        return m;
    }
}
