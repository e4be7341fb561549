/*
 * Backs ConfigData with a row of the class_ConfigData Realm table, where each accessor reads or
 * writes one column of the inherited row through a static column index. initTable creates the
 * table with seven scalar columns plus a link to class_UrlData. validateTable checks an existing
 * table's shape and fills the column indices, so it has to run before any accessor, or they all
 * address column 0. The static helpers build managed objects from JSON or copy standalone ones in,
 * delegating the data link to UrlDataRealmProxy, and equality means pointing at the same row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brinevia.geekacademy.model.entity.ConfigData;
import com.brinevia.geekacademy.model.entity.UrlData;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigDataRealmProxy extends ConfigData implements RealmObjectProxy {

    /**
     * Column positions resolved by validateTable. They stay 0 until then and are shared by every
     * instance of this class.
     */
    private static long INDEX_FORMAT;
    private static long INDEX_VERSION;
    private static long INDEX_BACKGROUND;
    private static long INDEX_STATUS;
    private static long INDEX_EXPIRES;
    private static long INDEX_CODE;
    private static long INDEX_AUTH_LEVEL;
    private static long INDEX_DATA;

    /**
     * Persisted field names in table column order; validateTable walks this list to build
     * columnIndices.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("format");
        fieldNames.add("version");
        fieldNames.add("background");
        fieldNames.add("status");
        fieldNames.add("expires");
        fieldNames.add("code");
        fieldNames.add("auth_level");
        fieldNames.add("data");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Field name to column index. It is null until validateTable has run and is replaced on each
     * later run.
     */
    private static Map<String, Long> columnIndices;

    @Override
    public String getFormat() {
        // Each scalar accessor checks the owning Realm first and then goes straight to the row, so
        // no value is held in this object itself.
        realm.checkIfValid();
        return row.getString(INDEX_FORMAT);
    }

    @Override
    public void setFormat(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FORMAT, value);
    }

    @Override
    public String getVersion() {
        realm.checkIfValid();
        return row.getString(INDEX_VERSION);
    }

    @Override
    public void setVersion(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VERSION, value);
    }

    @Override
    public boolean isBackground() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_BACKGROUND);
    }

    @Override
    public void setBackground(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_BACKGROUND, value);
    }

    @Override
    public boolean isStatus() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_STATUS);
    }

    @Override
    public void setStatus(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_STATUS, value);
    }

    @Override
    public String getExpires() {
        realm.checkIfValid();
        return row.getString(INDEX_EXPIRES);
    }

    @Override
    public void setExpires(String value) {
        realm.checkIfValid();
        row.setString(INDEX_EXPIRES, value);
    }

    @Override
    public String getCode() {
        realm.checkIfValid();
        return row.getString(INDEX_CODE);
    }

    @Override
    public void setCode(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CODE, value);
    }

    @Override
    public String getAuth_level() {
        realm.checkIfValid();
        return row.getString(INDEX_AUTH_LEVEL);
    }

    @Override
    public void setAuth_level(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AUTH_LEVEL, value);
    }

    @Override
    public UrlData getData() {
        // An empty link maps to null; otherwise the stored row index in class_UrlData is resolved
        // into a UrlData object through the Realm.
        if (row.isNullLink(INDEX_DATA)) {
            return null;
        }
        return realm.get(UrlData.class, row.getLink(INDEX_DATA));
    }

    @Override
    public void setData(UrlData value) {
        // Null clears the link. Otherwise only the target's row index is stored, so value must
        // already be backed by a row, and that index is taken as a position in class_UrlData.
        if (value == null) {
            row.nullifyLink(INDEX_DATA);
            return;
        }
        row.setLink(INDEX_DATA, value.row.getIndex());
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Creates the table only when it is absent and otherwise returns the existing one
        // untouched, so repeated calls do not add columns. The column order here matches
        // FIELD_NAMES.
        if(!transaction.hasTable("class_ConfigData")) {
            Table table = transaction.getTable("class_ConfigData");
            table.addColumn(ColumnType.STRING, "format");
            table.addColumn(ColumnType.STRING, "version");
            table.addColumn(ColumnType.BOOLEAN, "background");
            table.addColumn(ColumnType.BOOLEAN, "status");
            table.addColumn(ColumnType.STRING, "expires");
            table.addColumn(ColumnType.STRING, "code");
            table.addColumn(ColumnType.STRING, "auth_level");
            // The link target table must exist before addColumnLink can refer to it, so UrlData's
            // table is created first when missing.
            if (!transaction.hasTable("class_UrlData"))
                UrlDataRealmProxy.initTable(transaction);
            table.addColumnLink(ColumnType.LINK, "data", transaction.getTable("class_UrlData"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_ConfigData");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if(transaction.hasTable("class_ConfigData")) {
            Table table = transaction.getTable("class_ConfigData");
            // Exactly 8 columns are required; an extra or missing column fails here before any
            // per-column check.
            if(table.getColumnCount() != 8) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Builds a name-to-type map for the 8 columns so each expected field can be checked by
            // name regardless of its position.
            for (long i = 0; i < 8; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("format")) {
                throw new IllegalStateException("Missing column 'format'");
            }
            if (columnTypes.get("format") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'format'");
            }

            if (!columnTypes.containsKey("version")) {
                throw new IllegalStateException("Missing column 'version'");
            }
            if (columnTypes.get("version") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'version'");
            }

            if (!columnTypes.containsKey("background")) {
                throw new IllegalStateException("Missing column 'background'");
            }
            if (columnTypes.get("background") != ColumnType.BOOLEAN) {
                throw new IllegalStateException("Invalid type 'boolean' for column 'background'");
            }

            if (!columnTypes.containsKey("status")) {
                throw new IllegalStateException("Missing column 'status'");
            }
            if (columnTypes.get("status") != ColumnType.BOOLEAN) {
                throw new IllegalStateException("Invalid type 'boolean' for column 'status'");
            }

            if (!columnTypes.containsKey("expires")) {
                throw new IllegalStateException("Missing column 'expires'");
            }
            if (columnTypes.get("expires") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'expires'");
            }

            if (!columnTypes.containsKey("code")) {
                throw new IllegalStateException("Missing column 'code'");
            }
            if (columnTypes.get("code") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'code'");
            }

            if (!columnTypes.containsKey("auth_level")) {
                throw new IllegalStateException("Missing column 'auth_level'");
            }
            if (columnTypes.get("auth_level") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'auth_level'");
            }

            if (!columnTypes.containsKey("data")) {
                throw new IllegalStateException("Missing column 'data'");
            }
            // A link column only reports LINK, so the target type cannot be seen here; the
            // separate table check below confirms that class_UrlData exists.
            if (columnTypes.get("data") != ColumnType.LINK) {
                throw new IllegalStateException("Invalid type 'UrlData' for column 'data'");
            }
            if (!transaction.hasTable("class_UrlData")) {
                throw new IllegalStateException("Missing table 'class_UrlData' for column 'data'");
            }

            // Indices are looked up by name rather than assumed from creation order, so a table
            // whose columns sit in another order still maps correctly.
            columnIndices = new HashMap<String, Long>();
            for(String fieldName : getFieldNames()) {
                long index = table.getColumnIndex(fieldName);
                if (index == -1) {
                    throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type ConfigData");
                }
                columnIndices.put(fieldName, index);
            }
            INDEX_FORMAT = table.getColumnIndex("format");
            INDEX_VERSION = table.getColumnIndex("version");
            INDEX_BACKGROUND = table.getColumnIndex("background");
            INDEX_STATUS = table.getColumnIndex("status");
            INDEX_EXPIRES = table.getColumnIndex("expires");
            INDEX_CODE = table.getColumnIndex("code");
            INDEX_AUTH_LEVEL = table.getColumnIndex("auth_level");
            INDEX_DATA = table.getColumnIndex("data");
            return;
        }
        // A missing table is reported as a migration problem, unlike the shape mismatches above,
        // which throw IllegalStateException.
        throw new RealmMigrationNeededException(transaction.getPath(), "The ConfigData class is missing from the schema for this Realm.");
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot alter the order validateTable relies
     * on.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the live map, which is null before the first validateTable.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always inserts a new row; the update flag is only forwarded to the nested UrlData.
     * JSONObject.isNull is true for both absent keys and explicit nulls, so such fields keep the
     * new row's default values. createObject adds a row, so this runs inside a Realm write
     * transaction.
     */
    public static ConfigData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ConfigData obj = realm.createObject(ConfigData.class);
        if (!json.isNull("format")) {
            obj.setFormat(json.getString("format"));
        }
        if (!json.isNull("version")) {
            obj.setVersion(json.getString("version"));
        }
        if (!json.isNull("background")) {
            obj.setBackground(json.getBoolean("background"));
        }
        if (!json.isNull("status")) {
            obj.setStatus(json.getBoolean("status"));
        }
        if (!json.isNull("expires")) {
            obj.setExpires(json.getString("expires"));
        }
        if (!json.isNull("code")) {
            obj.setCode(json.getString("code"));
        }
        if (!json.isNull("auth_level")) {
            obj.setAuth_level(json.getString("auth_level"));
        }
        // The nested object is created through its own proxy first and then linked by its row.
        if (!json.isNull("data")) {
            UrlData dataObj = UrlDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("data"), update);
            obj.setData(dataObj);
        }
        return obj;
    }

    public static ConfigData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ConfigData obj = realm.createObject(ConfigData.class);
        reader.beginObject();
        // Reads name/value pairs until the object ends. A null value or an unknown name falls
        // through to skipValue, which consumes that value so the reader stays aligned on the next
        // name.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("format") && reader.peek() != JsonToken.NULL) {
                obj.setFormat((String) reader.nextString());
            } else if (name.equals("version") && reader.peek() != JsonToken.NULL) {
                obj.setVersion((String) reader.nextString());
            } else if (name.equals("background") && reader.peek() != JsonToken.NULL) {
                obj.setBackground((boolean) reader.nextBoolean());
            } else if (name.equals("status") && reader.peek() != JsonToken.NULL) {
                obj.setStatus((boolean) reader.nextBoolean());
            } else if (name.equals("expires") && reader.peek() != JsonToken.NULL) {
                obj.setExpires((String) reader.nextString());
            } else if (name.equals("code") && reader.peek() != JsonToken.NULL) {
                obj.setCode((String) reader.nextString());
            } else if (name.equals("auth_level") && reader.peek() != JsonToken.NULL) {
                obj.setAuth_level((String) reader.nextString());
            } else if (name.equals("data") && reader.peek() != JsonToken.NULL) {
                // The nested call gets the reader positioned at the data value and has to leave it
                // just past that value for this loop to read the next name correctly.
                UrlData dataObj = UrlDataRealmProxy.createUsingJsonStream(realm, reader);
                obj.setData(dataObj);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static ConfigData copyOrUpdate(Realm realm, ConfigData object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already managed by a Realm at the same path is returned as is. Standalone
        // objects, whose realm is null, and objects from another Realm are copied into a new row.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static ConfigData copy(Realm realm, ConfigData newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        ConfigData realmObject = realm.createObject(ConfigData.class);
        // The source is registered in the cache before its fields are copied, so a reference that
        // leads back to it during the nested copy resolves to this row instead of being copied
        // again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Null strings are stored as empty strings, so a null format is written as ""; booleans
        // are copied directly.
        realmObject.setFormat(newObject.getFormat() != null ? newObject.getFormat() : "");
        realmObject.setVersion(newObject.getVersion() != null ? newObject.getVersion() : "");
        realmObject.setBackground(newObject.isBackground());
        realmObject.setStatus(newObject.isStatus());
        realmObject.setExpires(newObject.getExpires() != null ? newObject.getExpires() : "");
        realmObject.setCode(newObject.getCode() != null ? newObject.getCode() : "");
        realmObject.setAuth_level(newObject.getAuth_level() != null ? newObject.getAuth_level() : "");

        UrlData datacacheData = newObject.getData();
        // A source UrlData already copied during this operation is reused from the cache, so one
        // source object maps to one row. When the source has no data, the link is left empty.
        if (datacacheData != null) {
            UrlData datacacheRealm = (UrlData) cache.get(datacacheData);
            if (datacacheRealm != null) {
                realmObject.setData(datacacheRealm);
            } else {
                realmObject.setData(UrlDataRealmProxy.copyOrUpdate(realm, datacacheData, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites an existing managed row from newObject, using the same null-to-empty-string rule
     * as copy. Unlike copy, a null data clears the link, and the nested UrlData is always copied
     * or updated with update set to true.
     */
    static ConfigData update(Realm realm, ConfigData realmObject, ConfigData newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setFormat(newObject.getFormat() != null ? newObject.getFormat() : "");
        realmObject.setVersion(newObject.getVersion() != null ? newObject.getVersion() : "");
        realmObject.setBackground(newObject.isBackground());
        realmObject.setStatus(newObject.isStatus());
        realmObject.setExpires(newObject.getExpires() != null ? newObject.getExpires() : "");
        realmObject.setCode(newObject.getCode() != null ? newObject.getCode() : "");
        realmObject.setAuth_level(newObject.getAuth_level() != null ? newObject.getAuth_level() : "");

        UrlData datacacheData = newObject.getData();
        if (datacacheData != null) {
            UrlData datacacheRealm = (UrlData) cache.get(datacacheData);
            if (datacacheRealm != null) {
                realmObject.setData(datacacheRealm);
            } else {
                realmObject.setData(UrlDataRealmProxy.copyOrUpdate(realm, datacacheData, true, cache));
            }
        } else {
            realmObject.setData(null);
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An object whose row is no longer valid prints a fixed marker instead of touching the
        // row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ConfigData = [");
        stringBuilder.append("{format:");
        stringBuilder.append(getFormat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version:");
        stringBuilder.append(getVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{background:");
        stringBuilder.append(isBackground());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(isStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expires:");
        stringBuilder.append(getExpires());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(getCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{auth_level:");
        stringBuilder.append(getAuth_level());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{data:");
        // The link is summarized by its type name only, so the output looks like ConfigData =
        // [{format:x},...,{data:UrlData}] without the nested fields.
        stringBuilder.append(getData() != null ? "UrlData" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Mixes Realm path, table name and row index with the usual 17/31 scheme. The row index is
        // folded as its high 32 bits XOR its low 32 bits, so large indices still affect the int
        // hash.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only instances of exactly this proxy class can compare equal, so a standalone ConfigData
        // never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ConfigDataRealmProxy aConfigData = (ConfigDataRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aConfigData.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aConfigData.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equality is identity of the stored row (same Realm path, table and row index), not of
        // field values, matching hashCode.
        if (row.getIndex() != aConfigData.row.getIndex()) return false;

        return true;
    }
}
