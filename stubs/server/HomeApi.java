// Stand-in backend, change of course (GUIDE decision 8): the channels of the demo group (the demo channel and
// those of Channels) and the user's choice among them, kept per user; a channel that is switchable can be chosen
// until 22:00 of its first day, as the app tells the user.
package server;

import com.google.gson.JsonObject;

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
        // The channel each user learns in when it is not the demo channel, by uid.
        Map<String, String> chosen = new HashMap<>();
        s.on("GET", "api/channelPayRecord/channelList", true, r -> {
            List<Object> group = new ArrayList<>();
            if (!r.u.guest) {
                String learning = chosen.getOrDefault(r.u.uid, st.cid);
                group.add(row(st, r.u, st.cid, st.cname, false, learning));
                for (JsonObject c : Channels.EXTRA) {
                    group.add(row(st, r.u, str(c, "_id"), str(c, "name"), c.has("isSwitchable") && c.get("isSwitchable").getAsBoolean(), learning));
                }
            }
            return map("errCode", 0, "group", group);
        });
        s.on("PUT", "api/channelPayRecord/changeChannel", true, r -> {
            String to = r.s("new_channel_id", "");
            String from = r.s("old_channel_id", "");
            // The change starts from a channel of the group: the page of the one learnt in, or of one not started yet.
            if (r.u.guest || !(from.equals(st.cid) || Channels.EXTRA.stream().anyMatch(c -> str(c, "_id").equals(from)))) {
                return err(1, "没有可以更换的班级");
            }
            for (JsonObject c : Channels.EXTRA) {
                if (str(c, "_id").equals(to) && c.has("isSwitchable") && c.get("isSwitchable").getAsBoolean()) {
                    if (now() >= start(st, r.u, to) + 22 * 3600 * 1000L) {
                        return err(2, "仅开课当天22:00前可更换哦！");
                    }
                    chosen.put(r.u.uid, to);
                    return map("errCode", 0, "channelId", to);
                }
            }
            return err(1, "该频道不支持更换");
        });
    }

    /** One channel of the group as the change-course list shows it. */
    private static Map<String, Object> row(State st, State.User u, String id, String name, boolean switchable, String learning) {
        long start = start(st, u, id);
        return map("_id", id, "name", name, "startTime", start, "isChange", now() < start + 22 * 3600 * 1000L,
                "learning", id.equals(learning), "isSwitchable", switchable && !id.equals(learning), "isRightOk", false);
    }

    /** The first day of a channel's period for the user. */
    private static long start(State st, State.User u, String channelId) {
        return (long) Channels.as(st, u, channelId, () -> u.periodStart);
    }
}
