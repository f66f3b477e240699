// Part of the stand-in backend: sign-in (ssoauth service). Users live in state "users" (password as the
// app sends it: MD5(password+"1314")); SMS codes issued by getDynamicPwd live in state "smsCodes"
// (mobile -> code) until a login or password change uses them; a login gives the user a new session.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

public final class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer server) {
        String sso = AccountRoutes.SSO;
        server.route(sso + "/mobile/login/getDynamicPwd", LoginRoutes::getDynamicPwd);
        server.route(sso + "/mobile/login", LoginRoutes::login);
        server.route(sso + "/mobile/login/loginWithOutPwd", (call, state) -> signIn(state, user(state, call.param("userMobile"))));
        server.route(sso + "/mobile/login/loginFree", (call, state) -> {
            user(state, call.param("userMobile"));
            return null;
        });
        server.route(sso + "/mobile/login/modifyPassword", LoginRoutes::modifyPassword);
        server.route(sso + "/mobile/logOut", LoginRoutes::logOut);
        JSONArray versions = server.state().getJSONArray("appVersions");
        for (int i = 0; versions != null && i < versions.size(); i++) {
            String path = URI.create(versions.getJSONObject(i).getString("upgradeUrl")).getPath();
            server.route(path, (call, state) -> apk(state, path));
        }
    }

    /** The package of the release whose upgradeUrl has this path: 64 KiB naming the release. */
    static Object apk(JSONObject state, String path) {
        JSONArray versions = state.getJSONArray("appVersions");
        for (int i = 0; i < versions.size(); i++) {
            JSONObject v = versions.getJSONObject(i);
            if (path.equals(URI.create(v.getString("upgradeUrl")).getPath())) {
                byte[] data = Arrays.copyOf(("iSee " + v.getString("name") + " (" + v.getIntValue("code") + ")")
                        .getBytes(StandardCharsets.UTF_8), 64 * 1024);
                return new StandInServer.Raw(data, "application/vnd.android.package-archive");
            }
        }
        throw new StandInServer.Fail(404, "no such package");
    }

    /** Issues a new 6-digit code to a known mobile (the SMS itself is not sent). */
    static Object getDynamicPwd(Call call, JSONObject state) {
        JSONObject user = user(state, call.param("userMobile"));
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes(state).put(user.getString("userMobile"), code);
        return null;
    }

    /** passwordType 1: securityPassword must match; 2: validateCode must be the issued code. */
    static Object login(Call call, JSONObject state) {
        JSONObject user = user(state, call.param("userMobile"));
        if ("2".equals(call.param("passwordType"))) {
            useCode(state, user, call.param("validateCode"));
        } else if (!user.getString("password").equals(call.param("securityPassword"))) {
            throw new StandInServer.Fail(400, "账号或密码错误");
        }
        return signIn(state, user);
    }

    /** passwordType 1 checks the code; 2 checks it again, uses it up and sets the new password. */
    static Object modifyPassword(Call call, JSONObject state) {
        JSONObject user = user(state, call.param("userMobile"));
        String code = call.param("dynamicPassword");
        if (!"2".equals(call.param("passwordType"))) {
            checkCode(state, user, code);
            return null;
        }
        String password = call.param("newPassword");
        if (password == null || password.isEmpty()) {
            throw new StandInServer.Fail(400, "新密码不能为空");
        }
        useCode(state, user, code);
        user.put("password", password);
        return null;
    }

    /** Ends the session the request carries; an unknown session is already ended. */
    static Object logOut(Call call, JSONObject state) {
        String session = call.header.getString("session");
        if (session == null) {
            session = call.param("session");
        }
        JSONArray users = state.getJSONArray("users");
        for (int i = 0; session != null && i < users.size(); i++) {
            if (session.equals(users.getJSONObject(i).getString("session"))) {
                users.getJSONObject(i).remove("session");
            }
        }
        return null;
    }

    /** The login answer for user with a new session: {session, userInfo}. */
    public static JSONObject signIn(JSONObject state, JSONObject user) {
        user.put("session", UUID.randomUUID().toString());
        JSONObject answer = new JSONObject(true);
        answer.put("session", user.getString("session"));
        answer.put("userInfo", AccountRoutes.copyWithout(user, "password", "session"));
        return answer;
    }

    /** The user with this mobile (or login name, which the password login may carry); else refused. */
    public static JSONObject user(JSONObject state, String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            throw new StandInServer.Fail(400, "手机号不能为空");
        }
        JSONArray users = state.getJSONArray("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (mobile.equals(user.getString("userMobile")) || mobile.equals(user.getString("loginName"))) {
                return user;
            }
        }
        throw new StandInServer.Fail(400, "该手机号未注册");
    }

    static JSONObject codes(JSONObject state) {
        return CarrierRoutes.map(state, "smsCodes");
    }

    static void checkCode(JSONObject state, JSONObject user, String code) {
        String issued = codes(state).getString(user.getString("userMobile"));
        if (issued == null || !issued.equals(code)) {
            throw new StandInServer.Fail(400, "验证码错误");
        }
    }

    static void useCode(JSONObject state, JSONObject user, String code) {
        checkCode(state, user, code);
        codes(state).remove(user.getString("userMobile"));
    }
}
