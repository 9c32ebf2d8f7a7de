// Stand-in backend, the web topics of a lesson (shortvoice, shortvoicedialog): the page a topic's
// content points at, built from the topic's text, whose button calls the app's bridge
// ("pandoraApp": learningState, practiceNext) as the lesson's web topic pages do.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static server.StandInServer.notFound;
import static server.State.str;

final class TopicsApi {

    private TopicsApi() {
    }

    static void register(StandInServer s, State st) {
        s.on("GET", "topicpage/*", false, r -> {
            for (JsonObject p : st.practices) {
                for (JsonElement e : State.arr(p, "topics")) {
                    JsonObject t = e.getAsJsonObject();
                    if (r.w[0].equals(str(t, "_id"))) {
                        String html = "<html><body><h3>" + str(t, "text") + "</h3>"
                                + "<button id=\"next\" onclick=\"pandoraApp.learningState(false);"
                                + "pandoraApp.practiceNext('" + str(t, "_id") + "')\">下一题</button></body></html>";
                        return new StandInServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            return notFound("no such topic");
        });
    }
}
