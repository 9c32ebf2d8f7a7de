// Stand-in backend, the external product page that a push or a home notice opens (GUIDE decision 8):
// GET api/pay/externalProducts/{id} answers the shop's product of that id, with its price and the web buy
// page as its buy link; an id the shop doesn't have is answered with errCode 1.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.StandInServer.err;
import static server.StandInServer.map;
import static server.State.str;

final class ProductApi {

    private ProductApi() {
    }

    static void register(StandInServer s, State st) {
        s.on("GET", "api/pay/externalProducts/*", false, r -> {
            for (JsonElement e : st.shop.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "_id").equals(r.w[0])) {
                    return map("errCode", 0, "products", map("_id", str(p, "_id"), "name", str(p, "name"),
                            "detail", str(p, "detail"), "originalPrice", p.get("originalPrice").getAsInt(),
                            "totalFee", p.get("totalFee").getAsInt(), "projectId", AccountApi.PROJECT, "isAlive", true,
                            "buyUrl", st.base + "web/buy?productId=" + str(p, "_id"), "buyButtonDesc", "立即购买"));
                }
            }
            return err(1, "商品不存在");
        });
    }
}
