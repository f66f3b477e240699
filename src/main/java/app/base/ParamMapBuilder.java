package app.base;

import com.valvanex.baseres.data.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Query parameters of a request: the signed-in user's session, token and userId plus the given
 * key/value rows.
 */
public class ParamMapBuilder {
    private final String[][] params;

    public ParamMapBuilder(String[][] params) {
        this.params = params;
    }

    /** Each row is {key, value}; a shorter row throws. */
    public Map<String, String> build() throws Exception {
        User user = User.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("session", user.getSession());
        map.put("token", user.getLoginToken());
        map.put("userId", user.getUserId() + "");
        for (String[] row : params) {
            map.put(row[0], row[1]);
        }
        return map;
    }
}
