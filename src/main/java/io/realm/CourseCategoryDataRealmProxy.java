/*
 * Maps CourseCategoryData onto a row of the class_CourseCategoryData table, which has five string
 * columns, and each getter and setter reads or writes the row at a column index kept in a static
 * field. validateTable checks an existing table against the five expected columns and stores those
 * indices, so it has to run before the accessors are used. initTable creates the table when it is
 * missing. The JSON readers and copy/update fill new or existing rows, and there are no links to
 * other tables. Equality and hashing go by file path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brinevia.geekacademy.model.entityV3.CourseCategoryData;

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

public class CourseCategoryDataRealmProxy extends CourseCategoryData implements RealmObjectProxy {

    /**
     * Zero until validateTable assigns them; every accessor below reads its column position from
     * these fields.
     */
    private static long INDEX_CATE_ID;
    private static long INDEX_TITLE;
    private static long INDEX_ICON;
    private static long INDEX_LEVEL;
    private static long INDEX_URI;

    /**
     * Fixed field order used when validateTable resolves indices; shared and unmodifiable.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Rebuilt by every validateTable call; null before the first call.
     */
    private static Map<String, Long> columnIndices;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("cate_id");
        fieldNames.add("title");
        fieldNames.add("icon");
        fieldNames.add("level");
        fieldNames.add("uri");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Each accessor calls realm.checkIfValid before touching the row, then reads or writes the
     * string at its own column index.
     */
    @Override
    public String getCate_id() {
        realm.checkIfValid();
        return row.getString(INDEX_CATE_ID);
    }

    /**
     * The value is written as given; null is replaced with the empty string only in copy and
     * update, not in the setters.
     */
    @Override
    public void setCate_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CATE_ID, value);
    }

    @Override
    public String getTitle() {
        realm.checkIfValid();
        return row.getString(INDEX_TITLE);
    }

    @Override
    public void setTitle(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TITLE, value);
    }

    @Override
    public String getIcon() {
        realm.checkIfValid();
        return row.getString(INDEX_ICON);
    }

    @Override
    public void setIcon(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ICON, value);
    }

    @Override
    public String getLevel() {
        realm.checkIfValid();
        return row.getString(INDEX_LEVEL);
    }

    @Override
    public void setLevel(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LEVEL, value);
    }

    @Override
    public String getUri() {
        realm.checkIfValid();
        return row.getString(INDEX_URI);
    }

    @Override
    public void setUri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_URI, value);
    }

    /**
     * Adds the five string columns only if the table does not exist yet; an existing table is
     * returned without any column check, since that is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if (!transaction.hasTable("class_CourseCategoryData"))
        {
            table  = transaction.getTable("class_CourseCategoryData");
            table.addColumn(ColumnType.STRING, "cate_id");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "icon");
            table.addColumn(ColumnType.STRING, "level");
            table.addColumn(ColumnType.STRING, "uri");
            table.setPrimaryKey("");
        }
        else {
            table = transaction.getTable("class_CourseCategoryData");
        }

        return table;
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch: missing table, a column count
     * other than 5, a field name not found, or a column that is not STRING. On success
     * columnIndices and the INDEX_* fields are filled in.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CourseCategoryData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The CourseCategoryData class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_CourseCategoryData");
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        // Name to type for columns 0 to 4; the count check guarantees these positions exist.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        final List<String> fieldNames = getFieldNames();
        // Each expected name must resolve to a column; a lookup result of -1 throws here, before
        // any INDEX_* field is changed.
        for (int fieldCount = 0; fieldCount < fieldNames.size(); fieldCount++) {
            String fieldName = (String) fieldNames.toArray()[fieldCount];
            long columnIndex = table.getColumnIndex(fieldName);
            if (columnIndex == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type CourseCategoryData");
            }
            columnIndices.put(fieldName, columnIndex);
        }
        // Set before the type checks, so a type failure below still leaves these indices updated.
        INDEX_CATE_ID = table.getColumnIndex("cate_id");
        INDEX_TITLE = table.getColumnIndex("title");
        INDEX_ICON = table.getColumnIndex("icon");
        INDEX_LEVEL = table.getColumnIndex("level");
        INDEX_URI = table.getColumnIndex("uri");
        // All five fields must be STRING; for example an INTEGER 'level' column fails with
        // "Invalid type 'String' for field 'level'".
        if (!columnTypes.containsKey("cate_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cate_id'");
        } else if (columnTypes.get("cate_id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cate_id'");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title'");
        } else if (columnTypes.get("title") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title'");
        }
        if (!columnTypes.containsKey("icon")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'icon'");
        } else if (columnTypes.get("icon") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'icon'");
        }
        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'level'");
        } else if (columnTypes.get("level") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'level'");
        }
        if (!columnTypes.containsKey("uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'uri'");
        } else if (columnTypes.get("uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'uri'");
        }
    }

    public static String getTableName() {
        return "class_CourseCategoryData";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always inserts a new row; update is unused here because the class has no nested object. A
     * key that is missing or JSON null is skipped, because org.json's isNull covers both cases.
     */
    public static CourseCategoryData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        CourseCategoryData obj = realm.createObject(CourseCategoryData.class);
        if (!json.isNull("cate_id")) {
            obj.setCate_id(json.getString("cate_id"));
        }
        if (!json.isNull("title")) {
            obj.setTitle(json.getString("title"));
        }
        if (!json.isNull("icon")) {
            obj.setIcon(json.getString("icon"));
        }
        if (!json.isNull("level")) {
            obj.setLevel(json.getString("level"));
        }
        if (!json.isNull("uri")) {
            obj.setUri(json.getString("uri"));
        }
        return obj;
    }

    /**
     * Reads the next JSON object from the stream into a new row; an unknown name or a null value
     * is passed over with skipValue, so the loop always moves past each value.
     */
    public static CourseCategoryData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        CourseCategoryData obj = realm.createObject(CourseCategoryData.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cate_id") && reader.peek() != JsonToken.NULL) {
                obj.setCate_id(reader.nextString());
            } else if (name.equals("title") && reader.peek() != JsonToken.NULL) {
                obj.setTitle(reader.nextString());
            } else if (name.equals("icon") && reader.peek() != JsonToken.NULL) {
                obj.setIcon(reader.nextString());
            } else if (name.equals("level") && reader.peek() != JsonToken.NULL) {
                obj.setLevel(reader.nextString());
            } else if (name.equals("uri") && reader.peek() != JsonToken.NULL) {
                obj.setUri(reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns object unchanged if it is already managed by a Realm with the same path; otherwise
     * copy makes a new row. The update flag has no effect on which branch is taken.
     */
    public static CourseCategoryData copyOrUpdate(Realm realm, CourseCategoryData object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Registers the source in the cache first, then copies all five strings and writes "" where
     * the source has null. For example, a source with title null and uri "x" yields title "" and
     * uri "x".
     */
    public static CourseCategoryData copy(Realm realm, CourseCategoryData newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        CourseCategoryData realmObject = realm.createObject(CourseCategoryData.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setCate_id(newObject.getCate_id() != null ? newObject.getCate_id() : "");
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        realmObject.setIcon(newObject.getIcon() != null ? newObject.getIcon() : "");
        realmObject.setLevel(newObject.getLevel() != null ? newObject.getLevel() : "");
        realmObject.setUri(newObject.getUri() != null ? newObject.getUri() : "");
        return realmObject;
    }

    /**
     * Overwrites every field of an existing row with the source's values, using the same
     * null-to-empty rule as copy; realm and cache are unused because the class has no links.
     */
    static CourseCategoryData update(Realm realm, CourseCategoryData realmObject, CourseCategoryData newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setCate_id(newObject.getCate_id() != null ? newObject.getCate_id() : "");
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        realmObject.setIcon(newObject.getIcon() != null ? newObject.getIcon() : "");
        realmObject.setLevel(newObject.getLevel() != null ? newObject.getLevel() : "");
        realmObject.setUri(newObject.getUri() != null ? newObject.getUri() : "");
        return realmObject;
    }

    /**
     * Fields are printed in declaration order as {name:value} pairs, and a null value appears as
     * the text null. An invalid row is reported without reading any field.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CourseCategoryData = [");
        stringBuilder.append("{cate_id:");
        stringBuilder.append(getCate_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{icon:");
        stringBuilder.append(getIcon());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uri:");
        stringBuilder.append(getUri());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built from the same three identity parts that equals compares, so equal proxies hash
     * equally; the row index's high and low 32 bits are folded together before the cast to int.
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
     * Only proxies of exactly this class can be equal; they must share the file path, table name
     * and row index, while field contents are not compared.
     */
    @Override
    public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                CourseCategoryDataRealmProxy aCourseCategoryData = (CourseCategoryDataRealmProxy)o;

                String path = realm.getPath();
                String otherPath = aCourseCategoryData.realm.getPath();
                if (path != null ? !path.equals(otherPath) : otherPath != null) return false;;

                String tableName = row.getTable().getName();
                String otherTableName = aCourseCategoryData.row.getTable().getName();
                if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

                if (row.getIndex() != aCourseCategoryData.row.getIndex()) return false;

                return true;
            }


}
