// Stand-in for Realm's RealmJson (small in-memory Realm replacement): JSON import through the
// generated proxies (io.realm.RealmJsonImpl).
package io.realm.internal;

import android.util.JsonReader;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public interface RealmJson {

    <E extends RealmObject> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException;

    <E extends RealmObject> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException;
}
