// Stand-in backend, login side beyond AccountApi's phone login (GUIDE decision 8): WeChat login (the auth code
// stands for the WeChat user), binding WeChat to a phone's account and a phone to the logged-in account, and
// the guest switch; seeded from data/login.json with one account of each kind.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static server.StandInServer.err;
import static server.StandInServer.map;

final class LoginApi {

    private LoginApi() {
    }

    static void register(StandInServer s, State st) {
        JsonObject seed = JsonParser.parseString(new String(State.resource("login.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // WeChat auth code -> its account.
        Map<String, State.User> wechat = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            State.User u = st.newUser(State.str(a, "phone").isEmpty() ? null : State.str(a, "phone"), false);
            u.password = a.get("password").isJsonNull() ? null : a.get("password").getAsString();
            u.showGuide = a.get("showGuide").getAsBoolean();
            u.noWechat = a.has("noWechat") && a.get("noWechat").getAsBoolean();
            if (!a.get("wechatCode").isJsonNull()) {
                wechat.put(a.get("wechatCode").getAsString(), u);
            }
        }
        boolean guestSwitch = seed.get("guestSwitch").getAsBoolean();

        s.on("GET", "api/guest/switch", false, r -> map("errCode", 0, "guestSwitch", guestSwitch, "projectId", AccountApi.PROJECT));
        // A new WeChat user gets an account with no phone.
        s.on("GET", "base-gzh/login", false, r -> login(st, wechat.computeIfAbsent(r.s("code", ""), c -> st.newUser(null, false))));
        // The bind-WeChat screen: the WeChat user is joined to the phone's account.
        s.on("GET", "base-gzh/app/gzh/login", false, r -> {
            State.User u = st.byPhone.get(r.s("phone", ""));
            State.User owner = wechat.get(r.s("code", ""));
            if (u == null) {
                return err(4001, "账号未注册");
            }
            if (owner != null && owner != u) {
                return err(4012, "该微信已绑定其他手机号");
            }
            wechat.put(r.s("code"), u);
            u.noWechat = false;
            return login(st, u);
        });
        // Binds a phone (checked by SMS code) to the logged-in account.
        s.on("PUT", "api/users", true, r -> {
            String phone = r.s("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return err(4000, "手机号格式不正确");
            }
            if (r.s("smsCode") == null || !r.s("smsCode").equals(st.smsCodes.get(phone))) {
                return err(4003, "验证码错误");
            }
            if (st.byPhone.containsKey(phone) && st.byPhone.get(phone) != r.u) {
                return err(4010, "该手机号已绑定其他账号");
            }
            st.smsCodes.remove(phone);
            st.byPhone.remove(r.u.phone);
            r.u.phone = phone;
            st.byPhone.put(phone, r.u);
            return err(0, "");
        });
    }

    private static Map<String, Object> login(State st, State.User u) {
        st.login(u);
        Map<String, Object> out = err(0, "");
        out.putAll(map("uid", u.uid, "api_token", u.token, "nickName", u.nickName, "headimgurl", u.avatar,
                "isBinding", !u.phone.isEmpty(), "phone", u.phone, "projectId", AccountApi.PROJECT,
                "isShowGuide", u.showGuide, "openid", u.openid, "isUpToAd", false));
        return out;
    }
}
