/*
 * Parses the published dynamic fragment list, a JSON array of objects, into DynamicItem instances.
 * Entries that are not objects are skipped one by one, so a partly bad list still yields its
 * readable entries.
 */
package com.brinevia.geekacademy.dynamic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicList {

    /**
     * Both constructors load the list, so after construction this is a list, possibly empty, never
     * null.
     */
    private List<DynamicItem> items = null;

    public DynamicList(String json) {
        parseJson(json);
    }

    public DynamicList(JSONArray array) {
        loadFromArray(array);
    }

    public List<DynamicItem> getItems() {
        return items;
    }

    public DynamicList parseJson(String json) {
        // A reply that is no JSON array leaves this empty, so the list has no items.
        JSONArray array = new JSONArray();
        try {
            array = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loadFromArray(array);
    }

    /**
     * Replaces items with a new list on each call, so loading twice does not append.
     */
    public DynamicList loadFromArray(JSONArray array) {
        int length = array.length();
        items = new ArrayList<DynamicItem>();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject json = array.getJSONObject(i);
                DynamicItem item = new DynamicItem(json);
                items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

}
