/*
 * Maps Main onto the storage table class_Main, which has eight string columns, format through msg,
 * and a link-list column dataToDB whose targets live in class_MainData. initTable builds the table
 * and first asks MainDataRealmProxy to build its own table, which in turn builds
 * class_MainItemData, so a single call creates the whole three-level chain in dependency order.
 * validateTable checks the column count, names, types and link target, and stores the column
 * positions in static fields that every getter and setter depends on, so it must succeed before
 * any accessor is used. Rows are filled from a JSONObject, a JsonReader or a detached Main, and
 * each path goes down through MainDataRealmProxy for dataToDB and from there to the item level.
 * equals and hashCode identify a proxy by its realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brinevia.geekacademy.model.entity.Main;
import com.brinevia.geekacademy.model.entity.MainData;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backs Main with one row of table class_Main; each accessor reads or writes that row.
 */
public class MainRealmProxy extends Main implements RealmObjectProxy {

    /**
     * Column positions for each field; only validateTable assigns them, and every accessor reads
     * them on each call.
     */
    private static long INDEX_FORMAT;
    private static long INDEX_VERSION;
    private static long INDEX_BACKGROUND;
    private static long INDEX_STATUS;
    private static long INDEX_EXPIRES;
    private static long INDEX_CODE;
    private static long INDEX_AUTH_LEVEL;
    private static long INDEX_MSG;
    private static long INDEX_DATATODB;
    /**
     * Maps field name to column position; it is replaced on every validateTable call and stays
     * null until the first one.
     */
    private static Map<String, Long> columnIndices;
    /**
     * The nine field names in declaration order; validateTable resolves each one, and the list
     * cannot be modified through getFieldNames.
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
        fieldNames.add("msg");
        fieldNames.add("dataToDB");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getFormat() {
        // Checks that the owning Realm is still usable before the row's column is read; every
        // string accessor below does the same.
        realm.checkIfValid();
        return row.getString(INDEX_FORMAT);
    }

    @Override
    public void setFormat(String value) {
        realm.checkIfValid();
        // Writes straight into the stored row, so the change is visible to every other accessor of
        // the same row.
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

    @Override
    public RealmList<MainData> getDataToDB() {
        // Returns a new wrapper around the row's live link list on each call, so changes made
        // through it go straight to the stored links.
        return new RealmList<MainData>(MainData.class, row.getLinkList(INDEX_DATATODB), realm);
    }

    @Override
    public void setDataToDB(RealmList<MainData> value) {
        LinkView links = row.getLinkList(INDEX_DATATODB);
        // A null argument keeps the current links; any other list clears them and links the given
        // rows in the list's order.
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                // Stores only the row index, so each element must already be a row of
                // class_MainData.
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Creates the table and its columns only when it is missing; an existing table is returned
        // without any check of its columns.
        if (!transaction.hasTable("class_Main")) {
            Table table = transaction.getTable("class_Main");
            table.addColumn(ColumnType.STRING, "format");
            table.addColumn(ColumnType.STRING, "version");
            table.addColumn(ColumnType.STRING, "background");
            table.addColumn(ColumnType.STRING, "status");
            table.addColumn(ColumnType.STRING, "expires");
            table.addColumn(ColumnType.STRING, "code");
            table.addColumn(ColumnType.STRING, "auth_level");
            table.addColumn(ColumnType.STRING, "msg");
            // The link column needs its target table already built, so class_MainData is created
            // first, and that call in turn creates class_MainItemData when needed.
            if (!transaction.hasTable("class_MainData")) {
                MainDataRealmProxy.initTable(transaction);
            }
            // The link column is added after the eight strings, so a freshly created table has
            // dataToDB as its ninth column.
            table.addColumnLink(ColumnType.LINK_LIST, "dataToDB", transaction.getTable("class_MainData"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_Main");
    }

    /**
     * Throws RealmMigrationNeededException at the first difference from the expected schema; on
     * success it leaves columnIndices and every INDEX_ field set.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Main")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Main class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Main");
        // Exactly nine columns are required; a table with all nine expected fields plus another
        // still fails at this point.
        if (table.getColumnCount() != 9) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Reading columns 0 to 8 by position cannot go out of range, since the count was just
        // confirmed as 9.
        for (long i = 0; i < 9; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // A name the table lacks yields -1 here, which is reported as a field not found for
            // Main.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Main");
            }
            columnIndices.put(fieldName, index);
        }
        // Assigned before the type checks that follow, so a schema that later fails on a type
        // still leaves these indices updated.
        INDEX_FORMAT = table.getColumnIndex("format");
        INDEX_VERSION = table.getColumnIndex("version");
        INDEX_BACKGROUND = table.getColumnIndex("background");
        INDEX_STATUS = table.getColumnIndex("status");
        INDEX_EXPIRES = table.getColumnIndex("expires");
        INDEX_CODE = table.getColumnIndex("code");
        INDEX_AUTH_LEVEL = table.getColumnIndex("auth_level");
        INDEX_MSG = table.getColumnIndex("msg");
        INDEX_DATATODB = table.getColumnIndex("dataToDB");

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
        if (!columnTypes.containsKey("dataToDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dataToDB'");
        }
        // A field of the right name but a plain column type, such as a single link or a string, is
        // rejected here.
        if (columnTypes.get("dataToDB") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmList<MainData>' for field 'dataToDB'");
        }
        // The target table must exist on its own before its schema can be compared with the link
        // target.
        if (!transaction.hasTable("class_MainData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MainData' for field 'dataToDB'");
        }
        Table table_dataToDB = transaction.getTable("class_MainData");
        // The table the link column points to must have the same schema as class_MainData, so a
        // link to any other table fails even if column names line up.
        if (!table.getLinkTarget(INDEX_DATATODB).hasSameSchema(table_dataToDB)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'dataToDB': '" + table.getLinkTarget(INDEX_DATATODB).getName() + "' expected - was '" + table_dataToDB.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_Main";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always creates a new row, then copies only the keys that are present and not JSON null; for
     * example, {"format":"x","msg":null} sets format and leaves msg at its default.
     */
    public static Main createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Main obj = realm.createObject(Main.class);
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
        if (!json.isNull("dataToDB")) {
            // Each array element becomes a new MainData row, built with its own item list by the
            // nested proxy, and is appended in array order.
            obj.getDataToDB().clear();
            JSONArray array = json.getJSONArray("dataToDB");
            for (int i = 0; i < array.length(); i++) {
                MainData item = MainDataRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getDataToDB().add(item);
            }
        }
        return obj;
    }

    /**
     * Expects the reader at the start of an object and leaves it just past that object's end,
     * reading keys in whatever order the stream gives them.
     */
    public static Main createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Main obj = realm.createObject(Main.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A JSON null fails its branch and falls through to skipValue, so null keys and
            // unknown keys are both consumed without changing the row.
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
            } else if (name.equals("dataToDB") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    // Each nested call consumes exactly one object, leaving the reader at the next
                    // element or at the array's closing bracket.
                    MainData item = MainDataRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getDataToDB().add(item);
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already held by a Realm at this path is returned unchanged; anything else,
     * standalone or from another Realm, is copied into a new row.
     */
    public static Main copyOrUpdate(Realm realm, Main object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static Main copy(Realm realm, Main newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        Main realmObject = realm.createObject(Main.class);
        // The source is registered before its list is copied, so any later reference to the same
        // source during this copy maps back to this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Null strings are written as empty strings, so a copied Main never reads back null for
        // any of its eight string fields.
        realmObject.setFormat(newObject.getFormat() != null ? newObject.getFormat() : "");
        realmObject.setVersion(newObject.getVersion() != null ? newObject.getVersion() : "");
        realmObject.setBackground(newObject.getBackground() != null ? newObject.getBackground() : "");
        realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
        realmObject.setExpires(newObject.getExpires() != null ? newObject.getExpires() : "");
        realmObject.setCode(newObject.getCode() != null ? newObject.getCode() : "");
        realmObject.setAuth_level(newObject.getAuth_level() != null ? newObject.getAuth_level() : "");
        realmObject.setMsg(newObject.getMsg() != null ? newObject.getMsg() : "");
        // A null source list is skipped, leaving the new row's dataToDB empty.
        RealmList<MainData> dataToDBList = newObject.getDataToDB();
        if (dataToDBList != null) {
            RealmList<MainData> dataToDBRealmList = realmObject.getDataToDB();
            for (int i = 0; i < dataToDBList.size(); i++) {
                // A MainData already copied in this operation is linked again instead of copied;
                // for a list [a, a], the first a is copied and cached, and the second reuses that
                // row.
                MainData dataToDBItem = (MainData) cache.get(dataToDBList.get(i));
                if (dataToDBItem != null) {
                    dataToDBRealmList.add(dataToDBItem);
                } else {
                    // Items not yet in the cache go through MainDataRealmProxy.copyOrUpdate with
                    // the same cache, which returns items of this Realm unchanged and copies the
                    // others along with their item lists.
                    dataToDBRealmList.add(MainDataRealmProxy.copyOrUpdate(realm, dataToDBList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // When isValid is false, a fixed marker is returned and no column is read.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Main = [");
        stringBuilder.append("{format:").append(getFormat()).append("}").append(",");
        stringBuilder.append("{version:").append(getVersion()).append("}").append(",");
        stringBuilder.append("{background:").append(getBackground()).append("}").append(",");
        stringBuilder.append("{status:").append(getStatus()).append("}").append(",");
        stringBuilder.append("{expires:").append(getExpires()).append("}").append(",");
        stringBuilder.append("{code:").append(getCode()).append("}").append(",");
        stringBuilder.append("{auth_level:").append(getAuth_level()).append("}").append(",");
        stringBuilder.append("{msg:").append(getMsg()).append("}").append(",");
        // The list is shown only by its size, for example RealmList<MainData>[3].
        stringBuilder.append("{dataToDB:").append("RealmList<MainData>[" + getDataToDB().size() + "]").append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the same three values that equals compares, so two proxies for the same row
        // hash alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves; for any index
        // below 2^32, the term is just the index.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a plain Main object never equals a proxy, even with
        // the same field values.
        if (o == null || getClass() != o.getClass()) return false;
        MainRealmProxy aMain = (MainRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aMain.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aMain.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table already equal, two proxies are equal exactly when they point at the
        // same row index.
        return row.getIndex() == aMain.row.getIndex();
    }
}
