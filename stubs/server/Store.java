// Stand-in for the app's backend API: the data store of the replacement server. It is the JSON data file's
// object tree (fastjson), loaded once and changed in memory by the write actions; tests read it through getStore().
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Store {
    public final JSONObject root;

    Store(JSONObject root) {
        this.root = root;
    }

    static Store load(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new Store(JSON.parseObject(text, Feature.OrderedField));
    }

    /** The named collection (created empty when the data file has none). */
    public JSONArray list(String name) {
        JSONArray a = root.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            root.put(name, a);
        }
        return a;
    }

    public List<JSONObject> all(String name) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < list(name).size(); i++) {
            out.add(list(name).getJSONObject(i));
        }
        return out;
    }

    /** The rows of a collection whose fields equal the values (key, value, key, value...; compared as text). */
    public List<JSONObject> where(String name, Object... kv) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : all(name)) {
            boolean match = true;
            for (int i = 0; i + 1 < kv.length; i += 2) {
                match &= kv[i + 1] != null && String.valueOf(kv[i + 1]).equals(o.getString((String) kv[i]));
            }
            if (match) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first row matching as in where(), or null. */
    public JSONObject find(String name, Object... kv) {
        List<JSONObject> rows = where(name, kv);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** One more than the greatest numeric id of the collection. */
    public String nextId(String name, String key) {
        long max = 0;
        for (JSONObject o : all(name)) {
            try {
                max = Math.max(max, Long.parseLong(o.getString(key)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    public JSONObject add(String name, JSONObject row) {
        list(name).add(row);
        return row;
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
