/*
 * Maps the CourseDownload entity onto a Realm table, where each getter and setter reads or writes
 * one column of the backing row. The column indices they use are held in static fields. initTable
 * creates the table, creating the linked item table first if it is absent. validateTable checks an
 * existing table's seven columns and fills in the index fields, so it has to run before any
 * accessor is used. Objects enter the Realm through the two JSON readers or through copyOrUpdate
 * and copy, while update overwrites an object that is already managed, and each of these hands
 * nested dataDB items to CourseDownloadItemDataRealmProxy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brinevia.geekacademy.model.entity.CourseDownload;
import com.brinevia.geekacademy.model.entity.CourseDownloadItemData;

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
 * Each accessor overrides the entity's own and works through the row and realm fields this class
 * inherits, so an instance only works while it is bound to a row.
 */
public class CourseDownloadRealmProxy extends CourseDownload
    implements RealmObjectProxy {

    /**
     * Column positions of the fields in the table. Java leaves them at 0 until validateTable
     * assigns them from the table's actual columns, so every accessor depends on that call having
     * run.
     */
    private static long INDEX_CID;
    private static long INDEX_COURSECOUNTS;
    private static long INDEX_COURSEDOWNLOADEDICON;
    private static long INDEX_COURSEDOWNLOADEDTITLE;
    private static long INDEX_COURSEDOWNLOADEDURI;
    private static long INDEX_DATADB;
    private static long INDEX_IMAGE;
    /**
     * Maps each field name to its column index and is rebuilt on every validateTable call. Until
     * the first call, getColumnIndices returns null.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Field names in the same order in which initTable adds the columns. validateTable walks this
     * list to require a column for each field.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fields = new ArrayList<String>();
        fields.add("courseDownloadedTitle");
        fields.add("courseCounts");
        fields.add("courseDownloadedIcon");
        fields.add("courseDownloadedUri");
        fields.add("image");
        fields.add("dataDB");
        fields.add("cid");
        FIELD_NAMES = Collections.unmodifiableList(fields);
    }

    @Override
    public String getCourseDownloadedTitle() {
        // The owning Realm is checked before the row is touched, and every scalar getter and
        // setter below does the same.
        realm.checkIfValid();
        return row.getString(INDEX_COURSEDOWNLOADEDTITLE);
    }

    @Override
    public void setCourseDownloadedTitle(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSEDOWNLOADEDTITLE, value);
    }

    @Override
    public String getCourseCounts() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSECOUNTS);
    }

    @Override
    public void setCourseCounts(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSECOUNTS, value);
    }

    @Override
    public String getCourseDownloadedIcon() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSEDOWNLOADEDICON);
    }

    @Override
    public void setCourseDownloadedIcon(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSEDOWNLOADEDICON, value);
    }

    @Override
    public String getCourseDownloadedUri() {
        realm.checkIfValid();
        return row.getString(INDEX_COURSEDOWNLOADEDURI);
    }

    @Override
    public void setCourseDownloadedUri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COURSEDOWNLOADEDURI, value);
    }

    @Override
    public String getImage() {
        realm.checkIfValid();
        return row.getString(INDEX_IMAGE);
    }

    @Override
    public void setImage(String value) {
        realm.checkIfValid();
        row.setString(INDEX_IMAGE, value);
    }

    @Override
    public RealmList<CourseDownloadItemData> getDataDB() {
        // Wraps the row's link list in a new RealmList on each call, so changes made through the
        // returned list go straight to the stored links. Unlike the scalar accessors, no validity
        // check comes first.
        return new RealmList<CourseDownloadItemData>(CourseDownloadItemData.class, row.getLinkList(INDEX_DATADB), realm);
    }

    @Override
    public void setDataDB(RealmList<CourseDownloadItemData> value) {
        LinkView links = row.getLinkList(INDEX_DATADB);
        // A null value leaves the existing links as they are. Otherwise all links are replaced, in
        // order, by the row indexes of the given objects, so each element must carry a row.
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    @Override
    public int getCid() {
        realm.checkIfValid();
        // The column stores a long, and the cast keeps only its low 32 bits, so a stored value
        // outside the int range comes back changed.
        return (int) row.getLong(INDEX_CID);
    }

    @Override
    public void setCid(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CID, value);
    }

    /**
     * Adds the table and its columns only when the table is absent. An existing table is returned
     * without any check, because checking is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if (!transaction.hasTable("class_CourseDownload")) {
            table = transaction.getTable("class_CourseDownload");
            table.addColumn(ColumnType.STRING, "courseDownloadedTitle");
            table.addColumn(ColumnType.STRING, "courseCounts");
            table.addColumn(ColumnType.STRING, "courseDownloadedIcon");
            table.addColumn(ColumnType.STRING, "courseDownloadedUri");
            table.addColumn(ColumnType.STRING, "image");
            // The link column needs its target table to exist, so the item table is created first
            // when it is missing.
            if (!transaction.hasTable("class_CourseDownloadItemData")) {
                CourseDownloadItemDataRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "dataDB", transaction.getTable("class_CourseDownloadItemData"));
            table.addColumn(ColumnType.INTEGER, "cid");
            table.setPrimaryKey("");
        } else {
            table = transaction.getTable("class_CourseDownload");
        }
        return table;
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch between the stored table and this
     * class's fields. On success the static index fields and columnIndices point at the table's
     * real columns.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CourseDownload")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The CourseDownload class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_CourseDownload");
        // Exactly seven columns are required, so an extra column fails just as a missing one does.
        if (table.getColumnCount() != 7) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Records the name and type of all seven columns, so the per-field checks below can look
        // them up by name.
        for (long i = 0; i < 7; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Map each field name to its column index, failing if a field has no column.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type CourseDownload");
            }
            columnIndices.put(fieldName, index);
        }

        // These lookups run after the loop above has already thrown for any field without a
        // column, so none of them can return -1 here.
        INDEX_COURSEDOWNLOADEDTITLE = table.getColumnIndex("courseDownloadedTitle");
        INDEX_COURSECOUNTS = table.getColumnIndex("courseCounts");
        INDEX_COURSEDOWNLOADEDICON = table.getColumnIndex("courseDownloadedIcon");
        INDEX_COURSEDOWNLOADEDURI = table.getColumnIndex("courseDownloadedUri");
        INDEX_IMAGE = table.getColumnIndex("image");
        INDEX_DATADB = table.getColumnIndex("dataDB");
        INDEX_CID = table.getColumnIndex("cid");

        // Each field is checked first for presence and then for type, and validation stops at the
        // first failure.
        if (!columnTypes.containsKey("courseDownloadedTitle")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'courseDownloadedTitle'");
        }
        if (columnTypes.get("courseDownloadedTitle") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'courseDownloadedTitle'");
        }
        if (!columnTypes.containsKey("courseCounts")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'courseCounts'");
        }
        if (columnTypes.get("courseCounts") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'courseCounts'");
        }
        if (!columnTypes.containsKey("courseDownloadedIcon")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'courseDownloadedIcon'");
        }
        if (columnTypes.get("courseDownloadedIcon") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'courseDownloadedIcon'");
        }
        if (!columnTypes.containsKey("courseDownloadedUri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'courseDownloadedUri'");
        }
        if (columnTypes.get("courseDownloadedUri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'courseDownloadedUri'");
        }
        if (!columnTypes.containsKey("image")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'image'");
        }
        if (columnTypes.get("image") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'image'");
        }
        if (!columnTypes.containsKey("dataDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dataDB'");
        }
        if (columnTypes.get("dataDB") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'CourseDownloadItemData' for field 'dataDB'");
        }
        if (!transaction.hasTable("class_CourseDownloadItemData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_CourseDownloadItemData' for field 'dataDB'");
        }
        Table table_dataDB = transaction.getTable("class_CourseDownloadItemData");
        // Beyond the column type, the link list must point at a table whose schema matches the
        // item table.
        if (!table.getLinkTarget(INDEX_DATADB).hasSameSchema(table_dataDB)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'dataDB': '" + table.getLinkTarget(INDEX_DATADB).getName() + "' expected - was '" + table_dataDB.getName() + "'");
        }
        if (!columnTypes.containsKey("cid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cid'");
        }
        if (columnTypes.get("cid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'cid'");
        }
    }

    public static String getTableName() {
        return "class_CourseDownload";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * A new row is created on every call, whatever update says, and update is only passed on to
     * the nested item proxy. In org.json, isNull is true for an absent key as well as for an
     * explicit null, so a missing field leaves its column at the default.
     */
    public static CourseDownload createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        CourseDownload obj = realm.createObject(CourseDownload.class);
        if (!json.isNull("courseDownloadedTitle")) {
            obj.setCourseDownloadedTitle(json.getString("courseDownloadedTitle"));
        }
        if (!json.isNull("courseCounts")) {
            obj.setCourseCounts(json.getString("courseCounts"));
        }
        if (!json.isNull("courseDownloadedIcon")) {
            obj.setCourseDownloadedIcon(json.getString("courseDownloadedIcon"));
        }
        if (!json.isNull("courseDownloadedUri")) {
            obj.setCourseDownloadedUri(json.getString("courseDownloadedUri"));
        }
        if (!json.isNull("image")) {
            obj.setImage(json.getString("image"));
        }
        if (!json.isNull("dataDB")) {
            // Existing links are cleared before the array is appended. A JSON array of three
            // objects creates and links three item rows, in array order.
            obj.getDataDB().clear();
            JSONArray array = json.getJSONArray("dataDB");
            for (int i = 0; i < array.length(); i++) {
                CourseDownloadItemData item = CourseDownloadItemDataRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getDataDB().add(item);
            }
        }
        if (!json.isNull("cid")) {
            obj.setCid(json.getInt("cid"));
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token into a newly created row. The reader must be positioned
     * at the start of an object, and it is left just past that object's end.
     */
    public static CourseDownload createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        CourseDownload obj = realm.createObject(CourseDownload.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("courseDownloadedTitle") && reader.peek() != JsonToken.NULL) {
                obj.setCourseDownloadedTitle(reader.nextString());
            } else if (name.equals("courseCounts") && reader.peek() != JsonToken.NULL) {
                obj.setCourseCounts(reader.nextString());
            } else if (name.equals("courseDownloadedIcon") && reader.peek() != JsonToken.NULL) {
                obj.setCourseDownloadedIcon(reader.nextString());
            } else if (name.equals("courseDownloadedUri") && reader.peek() != JsonToken.NULL) {
                obj.setCourseDownloadedUri(reader.nextString());
            } else if (name.equals("image") && reader.peek() != JsonToken.NULL) {
                obj.setImage(reader.nextString());
            } else if (name.equals("dataDB") && reader.peek() != JsonToken.NULL) {
                // The item proxy consumes each array element as a whole object, so the inner loop
                // ends when the array's closing bracket is the next token.
                reader.beginArray();
                while (reader.hasNext()) {
                    CourseDownloadItemData item = CourseDownloadItemDataRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getDataDB().add(item);
                }
                reader.endArray();
            } else if (name.equals("cid") && reader.peek() != JsonToken.NULL) {
                obj.setCid(reader.nextInt());
            } else {
                // Unknown names and null values both land here, so a JSON null never overwrites a
                // column.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already managed by a Realm with the same path is returned unchanged. Anything
     * else, including an object from a different Realm file, is copied into a new row.
     */
    public static CourseDownload copyOrUpdate(Realm realm, CourseDownload object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * cache is shared across one copy operation and maps each source object to the managed object
     * made for it. This object's entry is added before its list is walked.
     */
    public static CourseDownload copy(Realm realm, CourseDownload newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        CourseDownload realmObject = realm.createObject(CourseDownload.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Null strings are stored as empty strings, so a null title becomes "". update applies the
        // same rule.
        realmObject.setCourseDownloadedTitle(newObject.getCourseDownloadedTitle() != null ? newObject.getCourseDownloadedTitle() : "");
        realmObject.setCourseCounts(newObject.getCourseCounts() != null ? newObject.getCourseCounts() : "");
        realmObject.setCourseDownloadedIcon(newObject.getCourseDownloadedIcon() != null ? newObject.getCourseDownloadedIcon() : "");
        realmObject.setCourseDownloadedUri(newObject.getCourseDownloadedUri() != null ? newObject.getCourseDownloadedUri() : "");
        realmObject.setImage(newObject.getImage() != null ? newObject.getImage() : "");
        RealmList<CourseDownloadItemData> dataDBList = newObject.getDataDB();
        if (dataDBList != null) {
            RealmList<CourseDownloadItemData> dataDBRealmList = realmObject.getDataDB();
            for (int i = 0; i < dataDBList.size(); i++) {
                // An item already copied earlier in the same operation is reused from cache. So an
                // item that appears twice links the same row twice instead of creating two rows.
                CourseDownloadItemData dataDBItem = (CourseDownloadItemData) cache.get(dataDBList.get(i));
                if (dataDBItem != null) {
                    dataDBRealmList.add(dataDBItem);
                } else {
                    dataDBRealmList.add(CourseDownloadItemDataRealmProxy.copyOrUpdate(realm, dataDBList.get(i), update, cache));
                }
            }
        }
        realmObject.setCid(newObject.getCid());
        return realmObject;
    }

    /**
     * Overwrites every field of a managed object with the values from newObject. Unlike copy, it
     * clears the link list even when the source list is null, so a null source list leaves the row
     * with no items.
     */
    static CourseDownload update(Realm realm, CourseDownload realmObject, CourseDownload newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setCourseDownloadedTitle(newObject.getCourseDownloadedTitle() != null ? newObject.getCourseDownloadedTitle() : "");
        realmObject.setCourseCounts(newObject.getCourseCounts() != null ? newObject.getCourseCounts() : "");
        realmObject.setCourseDownloadedIcon(newObject.getCourseDownloadedIcon() != null ? newObject.getCourseDownloadedIcon() : "");
        realmObject.setCourseDownloadedUri(newObject.getCourseDownloadedUri() != null ? newObject.getCourseDownloadedUri() : "");
        realmObject.setImage(newObject.getImage() != null ? newObject.getImage() : "");
        RealmList<CourseDownloadItemData> dataDBList = newObject.getDataDB();
        RealmList<CourseDownloadItemData> dataDBRealmList = realmObject.getDataDB();
        dataDBRealmList.clear();
        if (dataDBList != null) {
            for (int i = 0; i < dataDBList.size(); i++) {
                CourseDownloadItemData dataDBItem = (CourseDownloadItemData) cache.get(dataDBList.get(i));
                if (dataDBItem != null) {
                    dataDBRealmList.add(dataDBItem);
                } else {
                    // Items not yet in cache are copied with update forced to true, whatever the
                    // caller passed to copyOrUpdate.
                    dataDBRealmList.add(CourseDownloadItemDataRealmProxy.copyOrUpdate(realm, dataDBList.get(i), true, cache));
                }
            }
        }
        realmObject.setCid(newObject.getCid());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object is reported without reading any field, because each getter checks
        // validity first.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CourseDownload = [");
        stringBuilder.append("{courseDownloadedTitle:");
        stringBuilder.append(getCourseDownloadedTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{courseCounts:");
        stringBuilder.append(getCourseCounts());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{courseDownloadedIcon:");
        stringBuilder.append(getCourseDownloadedIcon());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{courseDownloadedUri:");
        stringBuilder.append(getCourseDownloadedUri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(getImage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataDB:");
        // The list appears only as its size, so three linked items print as
        // RealmList<CourseDownloadItemData>[3].
        stringBuilder.append("RealmList<CourseDownloadItemData>[").append(getDataDB().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cid:");
        stringBuilder.append(getCid());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses the same three values that equals compares: Realm path, table name and row
        // index.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. For index 5 the term is 5 ^ 0 = 5, so this step
        // adds 5 to 31 times the running value.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of this exact proxy class can be equal, so a plain CourseDownload
        // never is.
        if (o == null || getClass() != o.getClass()) return false;

        CourseDownloadRealmProxy aCourseDownload = (CourseDownloadRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aCourseDownload.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aCourseDownload.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies on the same row of the same table in the same Realm file are equal whatever
        // their field values. Two distinct rows with identical values are not equal.
        if (row.getIndex() != aCourseDownload.row.getIndex()) return false;

        return true;
    }

}
