// Stand-in for the app's backend API: one request to the replacement server (merged GET query and POST form
// parameters, the base URL it was reached at) with the helpers the actions share.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public class Req {
    final ApiServer server;
    final Store s;
    final Map<String, String> params;
    final String base;
    /** Extra top-level fields of the reply beside code, msg and data. */
    final JSONObject top = new JSONObject(true);

    Req(ApiServer server, Map<String, String> params, String base) {
        this.server = server;
        this.s = server.getStore();
        this.params = params;
        this.base = base;
    }

    String str(String key) {
        String v = params.get(key);
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }

    String need(String key) {
        String v = str(key);
        if (v == null) {
            throw new ApiServer.Fail(400, "missing parameter: " + key);
        }
        return v;
    }

    int num(String key, int def) {
        try {
            return Integer.parseInt(params.get(key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** The calling user (param uid), or null for a guest; a token sent with the call must be the user's. */
    JSONObject user() {
        JSONObject u = s.find("users", "uid", str("uid"));
        if (u != null && str("token") != null && !str("token").equals(u.getString("token"))) {
            throw new ApiServer.Fail(401, "login expired");
        }
        return u;
    }

    /** The calling user; refused with 401 for a guest. */
    JSONObject login() {
        JSONObject u = user();
        if (u == null) {
            throw new ApiServer.Fail(401, "please log in");
        }
        return u;
    }

    String uid() {
        JSONObject u = user();
        return u == null ? null : u.getString("uid");
    }

    /** Page p (or page) of n (or num / per_page) rows: {page, total_pages, page_items, total_items, <key>: rows}. */
    JSONObject page(List<?> rows, String key) {
        int n = Math.max(1, num("n", num("num", num("per_page", 20))));
        int p = Math.max(1, num("p", num("page", 1)));
        int from = Math.min(rows.size(), (p - 1) * n);
        JSONObject o = new JSONObject(true);
        o.put("page", p);
        o.put("total_pages", (rows.size() + n - 1) / n);
        o.put("page_items", n);
        o.put("total_items", rows.size());
        o.put(key, rows.subList(from, Math.min(rows.size(), from + n)));
        return o;
    }
}
