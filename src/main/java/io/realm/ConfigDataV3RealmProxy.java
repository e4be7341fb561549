/*
 * Backs ConfigDataV3 with a row of the class_ConfigDataV3 table, and the overridden getters and
 * setters read and write that row through column indices held in static fields. initTable builds
 * the table, which has three columns, one of them a link to the UrlDataV3 table. validateTable
 * checks an existing table and fills in those indices, so it must run before any accessor is used.
 * The JSON factories and copy/update move data into new or existing rows and hand the data link to
 * UrlDataV3RealmProxy. Equality and hashing go by file path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brinevia.geekacademy.model.entity.ConfigDataV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;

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

public class ConfigDataV3RealmProxy extends ConfigDataV3 implements RealmObjectProxy {

    /**
     * Column positions used by every accessor; they stay 0 until validateTable sets them, so
     * accessors are only meaningful after that call.
     */
    private static long INDEX_CODE;
    private static long INDEX_MSG;
    private static long INDEX_DATA;

    /**
     * Names in the order validateTable looks them up; the list is unmodifiable, so getFieldNames
     * hands out this shared instance.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Name to column index map, rebuilt on each validateTable call and null before the first one.
     */
    private static Map<String, Long> columnIndices;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("code");
        fieldNames.add("msg");
        fieldNames.add("data");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public int getCode() {
        realm.checkIfValid();
        // The column is stored as a long and narrowed to int here; values written through setCode
        // come from an int, so they fit.
        return (int) row.getLong(INDEX_CODE);
    }

    @Override
    public void setCode(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CODE, value);
    }

    @Override
    public String getMsg() {
        realm.checkIfValid();
        return row.getString(INDEX_MSG);
    }

    @Override
    public void setMsg(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MSG, value);
    }

    /**
     * Unlike the scalar accessors this does not call realm.checkIfValid. A null link yields null;
     * otherwise the linked row is looked up in the UrlDataV3 table through realm.get.
     */
    @Override
    public UrlDataV3 getData() {
        if (row.isNullLink(INDEX_DATA)) {
            return null;
        }
        return realm.get(UrlDataV3.class, row.getLink(INDEX_DATA));
    }

    /**
     * Only the row index of value is stored, read directly from value.row, so value needs a row.
     * Passing null clears the link instead of writing an index.
     */
    @Override
    public void setData(UrlDataV3 value) {
        if (value == null) {
            row.nullifyLink(INDEX_DATA);
            return;
        }
        row.setLink(INDEX_DATA, value.row.getIndex());
    }

    /**
     * Returns the class_ConfigDataV3 table, adding its columns only when the table is absent; an
     * existing table is returned unchanged and is not checked here.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if (!transaction.hasTable("class_ConfigDataV3"))
        {
            table  = transaction.getTable("class_ConfigDataV3");
            table.addColumn(ColumnType.INTEGER, "code");
            table.addColumn(ColumnType.STRING, "msg");
            // The link column needs its target table, so the UrlDataV3 table is created first when
            // it does not exist yet.
            if (!transaction.hasTable("class_UrlDataV3"))
            {
                UrlDataV3RealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "data", transaction.getTable("class_UrlDataV3"));
            table.setPrimaryKey("");
        }
        else {
            table = transaction.getTable("class_ConfigDataV3");
        }

        return table;
    }

    /**
     * Throws RealmMigrationNeededException on the first mismatch between the stored table and this
     * class: missing table, a column count other than 3, a missing column, a wrong column type, or
     * a missing or different link target. As a side effect it records column indices into
     * columnIndices and the INDEX_* fields.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ConfigDataV3")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ConfigDataV3 class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ConfigDataV3");
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        // Column name to type, read from positions 0 to 2; the count check above guarantees those
        // positions exist.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        final List<String> fieldNames = getFieldNames();
        for (int fieldCount = 0; fieldCount < fieldNames.size(); fieldCount++) {
            String fieldName = (String) fieldNames.toArray()[fieldCount];
            long columnIndex = table.getColumnIndex(fieldName);
            if (columnIndex == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type ConfigDataV3");
            }
            columnIndices.put(fieldName, columnIndex);
        }
        // Indices are assigned before the type checks below, so they are set even when one of
        // those checks then throws.
        INDEX_CODE = table.getColumnIndex("code");
        INDEX_MSG = table.getColumnIndex("msg");
        INDEX_DATA = table.getColumnIndex("data");
        // Each message names the Java type the field expects; for example a 'code' column stored
        // as STRING fails with "Invalid type 'int' for field 'code'".
        if (!columnTypes.containsKey("code")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'code'");
        } else if (columnTypes.get("code") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'code'");
        }
        if (!columnTypes.containsKey("msg")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'msg'");
        } else if (columnTypes.get("msg") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'msg'");
        }
        if (!columnTypes.containsKey("data")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'data'");
        } else if (columnTypes.get("data") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UrlDataV3' for field 'data'");
        }
        if (!transaction.hasTable("class_UrlDataV3")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UrlDataV3' for field 'data'");
        }
        Table table_1 = transaction.getTable("class_UrlDataV3");
        // Compares the schema of the table the data column links to with the current UrlDataV3
        // table, so a link to a differently shaped table is rejected.
        if (!table.getLinkTarget(INDEX_DATA).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'data': '" + table.getLinkTarget(INDEX_DATA).getName() + "' expected - was '" + table_1.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_ConfigDataV3";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always creates a new row; the update flag is only passed on to the nested UrlDataV3
     * conversion. org.json's isNull is true both for a missing key and for JSON null, so either
     * case leaves that field untouched.
     */
    public static ConfigDataV3 createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ConfigDataV3 obj = realm.createObject(ConfigDataV3.class);
        if (!json.isNull("code")) {
            obj.setCode(json.getInt("code"));
        }
        if (!json.isNull("msg")) {
            obj.setMsg(json.getString("msg"));
        }
        if (!json.isNull("data")) {
            UrlDataV3 dataObj = UrlDataV3RealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("data"), update);
            obj.setData(dataObj);
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new row. Unknown names and null values are
     * consumed by skipValue so the reader moves on to the next name; a non-null data value is read
     * by UrlDataV3RealmProxy from the same reader.
     */
    public static ConfigDataV3 createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ConfigDataV3 obj = realm.createObject(ConfigDataV3.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("code") && reader.peek() != JsonToken.NULL) {
                obj.setCode(reader.nextInt());
            } else if (name.equals("msg") && reader.peek() != JsonToken.NULL) {
                obj.setMsg(reader.nextString());
            } else if (name.equals("data") && reader.peek() != JsonToken.NULL) {
                UrlDataV3 dataObj = UrlDataV3RealmProxy.createUsingJsonStream(realm, reader);
                obj.setData(dataObj);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already belonging to a Realm with the same path is returned as is; anything else,
     * including an object whose realm is null, is copied.
     */
    public static ConfigDataV3 copyOrUpdate(Realm realm, ConfigDataV3 object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static ConfigDataV3 copy(Realm realm, ConfigDataV3 newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        ConfigDataV3 realmObject = realm.createObject(ConfigDataV3.class);
        // The source is registered in the cache before its link is followed, so a nested copy that
        // reaches this object again maps to the new row instead of copying it twice.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setCode(newObject.getCode());
        // A null msg is stored as the empty string.
        realmObject.setMsg(newObject.getMsg() != null ? newObject.getMsg() : "");
        UrlDataV3 data = newObject.getData();
        if (data != null) {
            // A linked object already copied during this call chain is reused from the cache
            // instead of being created again.
            UrlDataV3 cachedata = (UrlDataV3) cache.get(data);
            if (cachedata != null) {
                realmObject.setData(cachedata);
            }
            else {
                realmObject.setData(UrlDataV3RealmProxy.copyOrUpdate(realm, data, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites an existing row field by field. Unlike copy, a source without data clears the
     * row's link, and nested objects are always copied or updated with update set to true.
     */
    static ConfigDataV3 update(Realm realm, ConfigDataV3 realmObject, ConfigDataV3 newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setCode(newObject.getCode());
        realmObject.setMsg(newObject.getMsg() != null ? newObject.getMsg() : "");
        UrlDataV3 dataObj = newObject.getData();
        if (dataObj != null) {
            UrlDataV3 cachedata = (UrlDataV3) cache.get(dataObj);
            if (cachedata != null) {
                realmObject.setData(cachedata);
            } else {
                realmObject.setData(UrlDataV3RealmProxy.copyOrUpdate(realm, dataObj, true, cache));
            }
        } else {
            realmObject.setData(null);
        }
        return realmObject;
    }

    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ConfigDataV3 = [");
        stringBuilder.append("{code:");
        stringBuilder.append(getCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msg:");
        stringBuilder.append(getMsg());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{data:");
        // Only the linked type name is printed, not the linked object's fields.
        stringBuilder.append(getData() != null ? "UrlDataV3" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the identity of the row (file path, table name and row index), not its field values,
     * to match equals. For a row index of 5 the last term adds 5, since the high 32 bits are zero.
     */
    @Override
    public int hashCode() {
                String realmName = realm.getPath();
                String tableName = row.getTable().getName();
                long rowIndex = row.getIndex();

                int result = 17;
                result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
                result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
                result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
                return result;
            }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * file path, even if they are distinct Java objects; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                ConfigDataV3RealmProxy aConfigDataV3 = (ConfigDataV3RealmProxy)o;

                String path = realm.getPath();
                String otherPath = aConfigDataV3.realm.getPath();
                if (path != null ? !path.equals(otherPath) : otherPath != null) return false;;

                String tableName = row.getTable().getName();
                String otherTableName = aConfigDataV3.row.getTable().getName();
                if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

                if (row.getIndex() != aConfigDataV3.row.getIndex()) return false;

                return true;
            }


}
