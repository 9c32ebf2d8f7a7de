// Stand-in backend, change of course (GUIDE decision 8): the channels of the user's group, from the seed
// channel and data/home.json (other levels, starting some days from today), and the user's choice among them,
// kept per user; a channel can be chosen until 22:00 of its first day, as the app tells the user.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.err;
import static server.StandInServer.map;
import static server.State.now;
import static server.State.str;

final class HomeApi {

    private HomeApi() {
    }

    static void register(StandInServer s, State st) {
        // The channel each user learns in when it is not the seed channel, by uid.
        Map<String, String> chosen = new HashMap<>();
        List<Map<String, Object>> levels = new ArrayList<>();
        levels.add(map("_id", st.cid, "name", st.cname, "startsInDays", 0));
        for (JsonElement e : JsonParser.parseString(new String(State.resource("home.json"), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("otherLevels")) {
            levels.add(map("_id", str(e.getAsJsonObject(), "_id"), "name", str(e.getAsJsonObject(), "name"),
                    "startsInDays", e.getAsJsonObject().get("startsInDays").getAsInt()));
        }
        s.on("GET", "api/channelPayRecord/channelList", true, r -> {
            List<Object> group = new ArrayList<>();
            if (!r.u.guest) {
                for (Map<String, Object> c : levels) {
                    boolean learning = c.get("_id").equals(chosen.getOrDefault(r.u.uid, st.cid));
                    long start = start(r.u, c);
                    group.add(map("_id", c.get("_id"), "name", c.get("name"), "startTime", start, "isChange", now() < start + 22 * 3600 * 1000L,
                            "learning", learning, "isSwitchable", !learning, "isRightOk", false));
                }
            }
            return map("errCode", 0, "group", group);
        });
        s.on("PUT", "api/channelPayRecord/changeChannel", true, r -> {
            String to = r.s("new_channel_id", "");
            if (r.u.guest || !chosen.getOrDefault(r.u.uid, st.cid).equals(r.s("old_channel_id"))) {
                return err(1, "没有可以更换的班级");
            }
            for (Map<String, Object> c : levels) {
                if (c.get("_id").equals(to) && !to.equals(chosen.getOrDefault(r.u.uid, st.cid))) {
                    if (now() >= start(r.u, c) + 22 * 3600 * 1000L) {
                        return err(2, "仅开课当天22:00前可更换哦！");
                    }
                    chosen.put(r.u.uid, to);
                    return map("errCode", 0, "channelId", to);
                }
            }
            return err(1, "没有可以更换的班级");
        });
    }

    /** A channel's first day: the user's period start for the seed channel, else today plus its startsInDays. */
    private static long start(State.User u, Map<String, Object> c) {
        int days = (Integer) c.get("startsInDays");
        return days == 0 ? u.periodStart : State.dayOf(now()) + days * 86400000L;
    }
}
