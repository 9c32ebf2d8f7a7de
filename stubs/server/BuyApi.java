// Stand-in backend, the web buy page (GUIDE decision 8): GET web/buy?productId= shows the shop's product of
// that id with a buy button that hands it to the app's bridge (pandoraApp.buyChannel for a course product,
// buyCard for a card) in the JSON the app parses; the order itself goes through api/pay/orders.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import static server.StandInServer.map;
import static server.State.str;

final class BuyApi {

    private BuyApi() {
    }

    static void register(StandInServer s, State st) {
        s.on("GET", "web/buy", false, r -> {
            JsonObject p = null;
            for (JsonElement e : st.shop.getAsJsonArray("products")) {
                p = str(e.getAsJsonObject(), "_id").equals(r.s("productId", "")) ? e.getAsJsonObject() : p;
            }
            if (p == null) {
                return StandInServer.notFound("no such product");
            }
            boolean card = str(p, "channelId").isEmpty();
            int fee = p.get("totalFee").getAsInt();
            Map<String, Object> product = map("_id", str(p, "_id"), "productId", str(p, "_id"), "name", str(p, "name"),
                    "detail", str(p, "detail"), "body", str(p, "body"), "totalFee", fee, "price", fee,
                    "channelId", str(p, "channelId"), "virtualChannelId", str(p, "channelId"), "mode", card ? "year" : "",
                    "computedFee", fee, "isOpenAppBuyGuide", false);
            Object info = card ? product : map("product", product, "computedFee", fee, "isGift", false,
                    "channel", map("_id", str(p, "channelId"), "name", st.cname, "groupName", str(st.channel, "groupName")));
            String json = StandInServer.GSON.toJson(info).replace("\"", "&quot;");
            String html = "<html><body><h3>" + str(p, "name") + "</h3><p>" + str(p, "detail") + "</p><p>¥"
                    + String.format("%.2f", fee / 100.0) + "</p><button onclick=\"pandoraApp." + (card ? "buyCard" : "buyChannel")
                    + "('" + json + "')\">立即购买</button></body></html>";
            return new StandInServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }
}
