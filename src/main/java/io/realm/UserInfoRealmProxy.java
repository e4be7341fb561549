/*
 * Binds the UserInfo model to a Realm table named class_UserInfo. Static methods create that table
 * with ten columns, check an existing table against the same layout and record each column's
 * index, and build rows from a JSONObject, a streamed JsonReader or another UserInfo. Instances
 * are proxies whose getters and setters read and write one table row through the inherited realm
 * and row fields. validateTable must run before any accessor is used, because the static column
 * indices it fills start at zero. The data field links to a row of class_UserInfoData, so table
 * creation, validation, JSON parsing and copying each hand that field to UserInfoDataRealmProxy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.UserInfoData;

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

public class UserInfoRealmProxy extends UserInfo implements RealmObjectProxy {

    /**
     * Column positions in the class_UserInfo table, one per field. As static longs they hold 0
     * until validateTable looks each one up by name, so they may differ from the order initTable
     * adds columns if the stored table was laid out differently.
     */
    private static long INDEX_FORMAT;
    private static long INDEX_VERSION;
    private static long INDEX_BACKGROUND;
    private static long INDEX_STATUS;
    private static long INDEX_EXPIRES;
    private static long INDEX_CODE;
    private static long INDEX_AUTH_LEVEL;
    private static long INDEX_MSG;
    private static long INDEX_DATA;
    private static long INDEX_AUTH_ID;
    /**
     * Field name to column index, rebuilt by each validateTable call and returned as is by
     * getColumnIndices; it is null until the first validation.
     */
    private static Map<String, Long> columnIndices;
    /**
     * The ten field names in table column order, wrapped unmodifiable so callers of getFieldNames
     * cannot change the list validateTable iterates.
     */
    private static final List<String> FIELD_NAMES;

    static {
        // The order here matches the addColumn calls in initTable.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("format");
        fieldNames.add("version");
        fieldNames.add("background");
        fieldNames.add("status");
        fieldNames.add("expires");
        fieldNames.add("code");
        fieldNames.add("auth_level");
        fieldNames.add("msg");
        fieldNames.add("data");
        fieldNames.add("auth_id");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Each string accessor first calls realm.checkIfValid and then reads or writes the cell at
     * this row and the column index recorded by validateTable.
     */
    @Override
    public String getFormat() {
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
    public String getBackground() {
        realm.checkIfValid();
        return row.getString(INDEX_BACKGROUND);
    }

    @Override
    public void setBackground(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BACKGROUND, value);
    }

    @Override
    public String getStatus() {
        realm.checkIfValid();
        return row.getString(INDEX_STATUS);
    }

    @Override
    public void setStatus(String value) {
        realm.checkIfValid();
        row.setString(INDEX_STATUS, value);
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
     * A null link is reported as null rather than fetched. Otherwise the stored row index is
     * turned into a UserInfoData object through realm.get.
     */
    @Override
    public UserInfoData getData() {
        if (row.isNullLink(INDEX_DATA)) {
            return null;
        }
        return realm.get(UserInfoData.class, row.getLink(INDEX_DATA));
    }

    /**
     * Only the target's row index is stored, so the value has to be a row of class_UserInfoData in
     * this Realm. copy and update get such a row from copyOrUpdate before calling this. Passing
     * null clears the link.
     */
    @Override
    public void setData(UserInfoData value) {
        if (value == null) {
            row.nullifyLink(INDEX_DATA);
        } else {
            row.setLink(INDEX_DATA, value.row.getIndex());
        }
    }

    /**
     * The column stores a long, and the cast keeps its low 32 bits. A stored value of 2^32 + 5
     * therefore reads back as 5.
     */
    @Override
    public int getAuth_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_AUTH_ID);
    }

    /**
     * The int is widened to long without loss, so every value written here reads back unchanged
     * through getAuth_id.
     */
    @Override
    public void setAuth_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_AUTH_ID, value);
    }

    /**
     * Creates the table only when it is absent. An existing table is returned untouched, and
     * checking its columns is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_UserInfo")) {
            Table table = transaction.getTable("class_UserInfo");
            table.addColumn(ColumnType.STRING, "format");
            table.addColumn(ColumnType.STRING, "version");
            table.addColumn(ColumnType.STRING, "background");
            table.addColumn(ColumnType.STRING, "status");
            table.addColumn(ColumnType.STRING, "expires");
            table.addColumn(ColumnType.STRING, "code");
            table.addColumn(ColumnType.STRING, "auth_level");
            table.addColumn(ColumnType.STRING, "msg");
            // A link column needs its target table to exist, so class_UserInfoData is created
            // first when missing.
            if (!transaction.hasTable("class_UserInfoData")) {
                UserInfoDataRealmProxy.initTable(transaction);
            }
            // The link column is added after the eight string columns and before auth_id, which
            // keeps the order given in FIELD_NAMES.
            table.addColumnLink(ColumnType.LINK, "data", transaction.getTable("class_UserInfoData"));
            table.addColumn(ColumnType.INTEGER, "auth_id");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_UserInfo");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch between the stored table and this
     * class: a missing table, a column count other than 10, a missing field, a wrong column type,
     * or a link to a table with a different schema. The lookups by name also fill columnIndices
     * and the INDEX_ fields the accessors depend on.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_UserInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The UserInfo class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_UserInfo");
        // The count must be exactly 10. An extra column fails as surely as a missing one.
        if (table.getColumnCount() != 10) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 10 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Records the name and type of each of the ten positions, so the per-field checks below
        // can look types up by name whatever the column order.
        for (long i = 0; i < 10; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            // getColumnIndex gives -1 for a name the table lacks, and that field is reported as
            // not found.
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type UserInfo");
            }
            columnIndices.put(fieldName, index);
        }
        // These are assigned before the type checks, because the link check below reads
        // INDEX_DATA.
        INDEX_FORMAT = table.getColumnIndex("format");
        INDEX_VERSION = table.getColumnIndex("version");
        INDEX_BACKGROUND = table.getColumnIndex("background");
        INDEX_STATUS = table.getColumnIndex("status");
        INDEX_EXPIRES = table.getColumnIndex("expires");
        INDEX_CODE = table.getColumnIndex("code");
        INDEX_AUTH_LEVEL = table.getColumnIndex("auth_level");
        INDEX_MSG = table.getColumnIndex("msg");
        INDEX_DATA = table.getColumnIndex("data");
        INDEX_AUTH_ID = table.getColumnIndex("auth_id");

        if (!columnTypes.containsKey("format")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'format'");
        }
        if (columnTypes.get("format") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'format'");
        }

        if (!columnTypes.containsKey("version")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'version'");
        }
        if (columnTypes.get("version") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'version'");
        }

        if (!columnTypes.containsKey("background")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'background'");
        }
        if (columnTypes.get("background") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'background'");
        }

        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'status'");
        }
        if (columnTypes.get("status") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'status'");
        }

        if (!columnTypes.containsKey("expires")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'expires'");
        }
        if (columnTypes.get("expires") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'expires'");
        }

        if (!columnTypes.containsKey("code")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'code'");
        }
        if (columnTypes.get("code") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'code'");
        }

        if (!columnTypes.containsKey("auth_level")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'auth_level'");
        }
        if (columnTypes.get("auth_level") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'auth_level'");
        }

        if (!columnTypes.containsKey("msg")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'msg'");
        }
        if (columnTypes.get("msg") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'msg'");
        }

        // Besides being a LINK column, data must point to a table with the same schema as the
        // current class_UserInfoData.
        if (!columnTypes.containsKey("data")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'data'");
        }
        if (columnTypes.get("data") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserInfoData' for field 'data'");
        }
        if (!transaction.hasTable("class_UserInfoData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserInfoData' for field 'data'");
        }
        Table dataTable = transaction.getTable("class_UserInfoData");
        if (!table.getLinkTarget(INDEX_DATA).hasSameSchema(dataTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'data': '" + table.getLinkTarget(INDEX_DATA).getName() + "' expected - was '" + dataTable.getName() + "'");
        }

        if (!columnTypes.containsKey("auth_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'auth_id'");
        }
        if (columnTypes.get("auth_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'auth_id'");
        }
    }

    public static String getTableName() {
        return "class_UserInfo";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always creates a new row. A JSON key that is absent, or whose value is JSONObject.NULL, is
     * skipped, so that column keeps the default of the new row. The update flag is only passed on
     * to the nested data call.
     */
    public static UserInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        UserInfo obj = realm.createObject(UserInfo.class);
        if (!json.isNull("format")) {
            obj.setFormat(json.getString("format"));
        }
        if (!json.isNull("version")) {
            obj.setVersion(json.getString("version"));
        }
        if (!json.isNull("background")) {
            obj.setBackground(json.getString("background"));
        }
        if (!json.isNull("status")) {
            obj.setStatus(json.getString("status"));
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
        if (!json.isNull("msg")) {
            obj.setMsg(json.getString("msg"));
        }
        // The nested object is turned into its own UserInfoData row first, and then it is linked.
        if (!json.isNull("data")) {
            UserInfoData dataObj = UserInfoDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("data"), update);
            obj.setData(dataObj);
        }
        if (!json.isNull("auth_id")) {
            obj.setAuth_id(json.getInt("auth_id"));
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new row, so the reader must be positioned at
     * its opening brace. It is left just past the closing brace.
     */
    public static UserInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        UserInfo obj = realm.createObject(UserInfo.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A known key whose value is null fails its condition and reaches the final skipValue,
            // which consumes the null. Keys this class does not know are consumed the same way.
            if (name.equals("format") && reader.peek() != JsonToken.NULL) {
                obj.setFormat(reader.nextString());
            } else if (name.equals("version") && reader.peek() != JsonToken.NULL) {
                obj.setVersion(reader.nextString());
            } else if (name.equals("background") && reader.peek() != JsonToken.NULL) {
                obj.setBackground(reader.nextString());
            } else if (name.equals("status") && reader.peek() != JsonToken.NULL) {
                obj.setStatus(reader.nextString());
            } else if (name.equals("expires") && reader.peek() != JsonToken.NULL) {
                obj.setExpires(reader.nextString());
            } else if (name.equals("code") && reader.peek() != JsonToken.NULL) {
                obj.setCode(reader.nextString());
            } else if (name.equals("auth_level") && reader.peek() != JsonToken.NULL) {
                obj.setAuth_level(reader.nextString());
            } else if (name.equals("msg") && reader.peek() != JsonToken.NULL) {
                obj.setMsg(reader.nextString());
            } else if (name.equals("data") && reader.peek() != JsonToken.NULL) {
                // The nested call consumes the whole inner object, so the loop resumes at the next
                // key.
                UserInfoData dataObj = UserInfoDataRealmProxy.createUsingJsonStream(realm, reader);
                obj.setData(dataObj);
            } else if (name.equals("auth_id") && reader.peek() != JsonToken.NULL) {
                obj.setAuth_id(reader.nextInt());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already attached to a Realm at the same path is returned as it is. Anything else,
     * including an object with no realm, is copied into a new row.
     */
    public static UserInfo copyOrUpdate(Realm realm, UserInfo object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Registers the new row in the cache before copying the data link. A UserInfoData met again
     * later then resolves to the row already made and is not copied twice. A null string field is
     * stored as an empty string.
     */
    public static UserInfo copy(Realm realm, UserInfo newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        UserInfo realmObject = realm.createObject(UserInfo.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);

        realmObject.setFormat(newObject.getFormat() != null ? newObject.getFormat() : "");
        realmObject.setVersion(newObject.getVersion() != null ? newObject.getVersion() : "");
        realmObject.setBackground(newObject.getBackground() != null ? newObject.getBackground() : "");
        realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
        realmObject.setExpires(newObject.getExpires() != null ? newObject.getExpires() : "");
        realmObject.setCode(newObject.getCode() != null ? newObject.getCode() : "");
        realmObject.setAuth_level(newObject.getAuth_level() != null ? newObject.getAuth_level() : "");
        realmObject.setMsg(newObject.getMsg() != null ? newObject.getMsg() : "");

        // A null data source leaves the new row's link as it was when the row was created.
        UserInfoData dataObj = newObject.getData();
        if (dataObj != null) {
            // The cache is keyed by source objects, so a hit returns the row already copied for
            // this same source.
            UserInfoData cachedata = (UserInfoData) cache.get(dataObj);
            if (cachedata != null) {
                realmObject.setData(cachedata);
            } else {
                realmObject.setData(UserInfoDataRealmProxy.copyOrUpdate(realm, dataObj, update, cache));
            }
        }
        realmObject.setAuth_id(newObject.getAuth_id());
        return realmObject;
    }

    /**
     * Overwrites every field of an existing row from newObject. Null strings become empty strings,
     * as in copy.
     */
    static UserInfo update(Realm realm, UserInfo realmObject, UserInfo newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setFormat(newObject.getFormat() != null ? newObject.getFormat() : "");
        realmObject.setVersion(newObject.getVersion() != null ? newObject.getVersion() : "");
        realmObject.setBackground(newObject.getBackground() != null ? newObject.getBackground() : "");
        realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
        realmObject.setExpires(newObject.getExpires() != null ? newObject.getExpires() : "");
        realmObject.setCode(newObject.getCode() != null ? newObject.getCode() : "");
        realmObject.setAuth_level(newObject.getAuth_level() != null ? newObject.getAuth_level() : "");
        realmObject.setMsg(newObject.getMsg() != null ? newObject.getMsg() : "");
        UserInfoData dataObj = newObject.getData();
        if (dataObj != null) {
            UserInfoData cachedata = (UserInfoData) cache.get(dataObj);
            if (cachedata != null) {
                realmObject.setData(cachedata);
            } else {
                // Nested data is always merged with update set to true, whatever flag reached the
                // caller.
                realmObject.setData(UserInfoDataRealmProxy.copyOrUpdate(realm, dataObj, true, cache));
            }
        } else {
            realmObject.setData(null);
        }
        realmObject.setAuth_id(newObject.getAuth_id());
        return realmObject;
    }

    /**
     * A detached or deleted row prints a fixed placeholder, and no getter runs on an invalid row.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserInfo = [");
        stringBuilder.append("{format:");
        stringBuilder.append(getFormat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version:");
        stringBuilder.append(getVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{background:");
        stringBuilder.append(getBackground());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus());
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
        stringBuilder.append("{msg:");
        stringBuilder.append(getMsg());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{data:");
        // Only the class name or null is printed for the link. The linked row's fields are not
        // expanded.
        stringBuilder.append(getData() != null ? "UserInfoData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{auth_id:");
        stringBuilder.append(getAuth_id());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm path, table name and row index, the same three values equals compares, so
     * equal proxies share a hash. Starting from 17, each part is added as result = 31 * result +
     * part.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its high half into its low half. For 5
        // this gives 5. For 2^32 + 1 it gives 2^32, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same row index of the
     * same table in a Realm at the same path. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserInfoRealmProxy aUserInfo = (UserInfoRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aUserInfo.realm.getPath();
        // Treats two null paths as equal, and a null against a non-null path as unequal. The table
        // name check below works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aUserInfo.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aUserInfo.row.getIndex()) return false;

        return true;
    }
}
