/*
 * Maps the CourseDownloadItemData model onto a Realm table of nine columns. Each accessor on the
 * proxy first checks that its Realm can still be used, then reads or writes one column of the
 * backing row at a column index held in a static field. Those indices are filled only by
 * validateTable, so the schema must be validated (after initTable has created the table if it was
 * absent) before any accessor runs. New rows come from a JSONObject, from a streaming JsonReader,
 * or from copying a plain instance through copyOrUpdate and copy, and update overwrites an
 * existing row field by field. Identity in equals and hashCode is the Realm file path, the table
 * name and the row index, never the field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brinevia.geekacademy.model.entity.CourseDownloadItemData;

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

/**
 * Subclass whose overridden accessors store nothing in the superclass's own fields: every value
 * lives in the inherited row and is reached through the inherited realm.
 */
public class CourseDownloadItemDataRealmProxy extends CourseDownloadItemData
        implements RealmObjectProxy {
    /**
     * Column positions inside the table, one per persisted field; they stay 0 until validateTable
     * assigns them, and because they are static every proxy instance uses the positions from the
     * table validated most recently.
     */
    private static long INDEX_ITEMCOURSEDOWNLOADEDTITLE;
    private static long INDEX_ITEMCOURSEDOWNLOADEDLENGTH;
    private static long INDEX_ITEMCOURSEDOWNLOADEDSTATE;
    private static long INDEX_ITEMCOURSEDOWNLOADEDFILE;
    private static long INDEX_ITEMCOURSEDOWNLOADEDLOCATION;
    private static long INDEX_FILESIZE;
    private static long INDEX_DOWNLOADEDSIZE;
    private static long INDEX_CID;
    private static long INDEX_SEQ;
    /**
     * Persisted field names in the order initTable creates the columns; validateTable requires
     * each one to exist, and getFieldNames hands this list out read-only.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Name-to-index lookup that each validateTable call rebuilds from scratch; it is null until
     * the first call.
     */
    private static Map<String, Long> columnIndices;

    @Override
    public String getItemCourseDownloadedTitle() {
        // Guards every read and write: if the Realm can no longer be used the call fails here,
        // before the row is touched.
        realm.checkIfValid();
        return row.getString(INDEX_ITEMCOURSEDOWNLOADEDTITLE);
    }

    @Override
    public void setItemCourseDownloadedTitle(String value) {
        realm.checkIfValid();
        // Writes go straight to the stored row, so a write transaction must be open on the Realm
        // for the setter to succeed.
        row.setString(INDEX_ITEMCOURSEDOWNLOADEDTITLE, value);
    }

    @Override
    public String getItemCourseDownloadedLength() {
        realm.checkIfValid();
        return row.getString(INDEX_ITEMCOURSEDOWNLOADEDLENGTH);
    }

    @Override
    public void setItemCourseDownloadedLength(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ITEMCOURSEDOWNLOADEDLENGTH, value);
    }

    @Override
    public String getItemCourseDownloadedState() {
        realm.checkIfValid();
        return row.getString(INDEX_ITEMCOURSEDOWNLOADEDSTATE);
    }

    @Override
    public void setItemCourseDownloadedState(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ITEMCOURSEDOWNLOADEDSTATE, value);
    }

    @Override
    public String getItemCourseDownloadedFile() {
        realm.checkIfValid();
        return row.getString(INDEX_ITEMCOURSEDOWNLOADEDFILE);
    }

    @Override
    public void setItemCourseDownloadedFile(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ITEMCOURSEDOWNLOADEDFILE, value);
    }

    @Override
    public String getItemCourseDownloadedLocation() {
        realm.checkIfValid();
        return row.getString(INDEX_ITEMCOURSEDOWNLOADEDLOCATION);
    }

    @Override
    public void setItemCourseDownloadedLocation(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ITEMCOURSEDOWNLOADEDLOCATION, value);
    }

    @Override
    public long getFileSize() {
        realm.checkIfValid();
        // Both size fields sit in 64-bit INTEGER columns and come back unchanged.
        return row.getLong(INDEX_FILESIZE);
    }

    @Override
    public void setFileSize(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_FILESIZE, value);
    }

    @Override
    public long getDownloadedSize() {
        realm.checkIfValid();
        return row.getLong(INDEX_DOWNLOADEDSIZE);
    }

    @Override
    public void setDownloadedSize(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_DOWNLOADEDSIZE, value);
    }

    @Override
    public int getCid() {
        realm.checkIfValid();
        // cid is also kept in a 64-bit column, so the read narrows to int and keeps only the low
        // 32 bits: a stored 4294967297 would come back as 1.
        return (int) row.getLong(INDEX_CID);
    }

    @Override
    public void setCid(int value) {
        realm.checkIfValid();
        // An int widens to long without loss, so a value written here always reads back exactly
        // through getCid.
        row.setLong(INDEX_CID, value);
    }

    @Override
    public int getSeq() {
        realm.checkIfValid();
        // Same narrowing rule as getCid: only the low 32 bits of the stored long are returned.
        return (int) row.getLong(INDEX_SEQ);
    }

    @Override
    public void setSeq(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_SEQ, value);
    }

    /**
     * Creates the table with its nine columns on first use and otherwise returns the existing
     * table untouched, so an existing table with another layout is left as it is and only
     * validateTable detects the mismatch.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CourseDownloadItemData")) {
            // Reached only when hasTable reported no such table; the columns are then added to the
            // table this call returns, in the same order as FIELD_NAMES.
            Table table = transaction.getTable("class_CourseDownloadItemData");
            table.addColumn(ColumnType.STRING, "itemCourseDownloadedTitle");
            table.addColumn(ColumnType.STRING, "itemCourseDownloadedLength");
            table.addColumn(ColumnType.STRING, "itemCourseDownloadedState");
            table.addColumn(ColumnType.STRING, "itemCourseDownloadedFile");
            table.addColumn(ColumnType.STRING, "itemCourseDownloadedLocation");
            table.addColumn(ColumnType.INTEGER, "fileSize");
            table.addColumn(ColumnType.INTEGER, "downloadedSize");
            table.addColumn(ColumnType.INTEGER, "cid");
            table.addColumn(ColumnType.INTEGER, "seq");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_CourseDownloadItemData");
    }

    /**
     * Checks that the stored table matches this class and, as a side effect, fills the static
     * column indices and columnIndices that every accessor depends on; any mismatch throws
     * RealmMigrationNeededException carrying the Realm path.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CourseDownloadItemData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The CourseDownloadItemData class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_CourseDownloadItemData");
        // The count must be exactly nine, so an extra column fails just as a missing one does.
        if (table.getColumnCount() != 9) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Records name and type of the nine columns for the type checks further down; the count
        // check above guarantees positions 0 to 8 exist.
        for (long i = 0; i < 9; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Assigned before the loop, so if the loop throws, the static field is left holding only
        // the fields checked before the failure.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex answers -1 for a name the table lacks.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type CourseDownloadItemData");
            }
            columnIndices.put(fieldName, index);
        }

        // Indices are looked up by name, so the accessors work whatever order the columns have in
        // the stored table.
        INDEX_ITEMCOURSEDOWNLOADEDTITLE = table.getColumnIndex("itemCourseDownloadedTitle");
        INDEX_ITEMCOURSEDOWNLOADEDLENGTH = table.getColumnIndex("itemCourseDownloadedLength");
        INDEX_ITEMCOURSEDOWNLOADEDSTATE = table.getColumnIndex("itemCourseDownloadedState");
        INDEX_ITEMCOURSEDOWNLOADEDFILE = table.getColumnIndex("itemCourseDownloadedFile");
        INDEX_ITEMCOURSEDOWNLOADEDLOCATION = table.getColumnIndex("itemCourseDownloadedLocation");
        INDEX_FILESIZE = table.getColumnIndex("fileSize");
        INDEX_DOWNLOADEDSIZE = table.getColumnIndex("downloadedSize");
        INDEX_CID = table.getColumnIndex("cid");
        INDEX_SEQ = table.getColumnIndex("seq");

        // Type checks: the five string fields need STRING columns and the four numeric ones
        // INTEGER, whether the Java side is long or int.
        if (!columnTypes.containsKey("itemCourseDownloadedTitle")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'itemCourseDownloadedTitle'");
        }
        if (columnTypes.get("itemCourseDownloadedTitle") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'itemCourseDownloadedTitle'");
        }
        if (!columnTypes.containsKey("itemCourseDownloadedLength")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'itemCourseDownloadedLength'");
        }
        if (columnTypes.get("itemCourseDownloadedLength") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'itemCourseDownloadedLength'");
        }
        if (!columnTypes.containsKey("itemCourseDownloadedState")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'itemCourseDownloadedState'");
        }
        if (columnTypes.get("itemCourseDownloadedState") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'itemCourseDownloadedState'");
        }
        if (!columnTypes.containsKey("itemCourseDownloadedFile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'itemCourseDownloadedFile'");
        }
        if (columnTypes.get("itemCourseDownloadedFile") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'itemCourseDownloadedFile'");
        }
        if (!columnTypes.containsKey("itemCourseDownloadedLocation")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'itemCourseDownloadedLocation'");
        }
        if (columnTypes.get("itemCourseDownloadedLocation") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'itemCourseDownloadedLocation'");
        }
        if (!columnTypes.containsKey("fileSize")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fileSize'");
        }
        if (columnTypes.get("fileSize") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'fileSize'");
        }
        if (!columnTypes.containsKey("downloadedSize")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'downloadedSize'");
        }
        if (columnTypes.get("downloadedSize") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'downloadedSize'");
        }
        if (!columnTypes.containsKey("cid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cid'");
        }
        if (columnTypes.get("cid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'cid'");
        }
        if (!columnTypes.containsKey("seq")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'seq'");
        }
        if (columnTypes.get("seq") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'seq'");
        }
    }

    /**
     * The same name initTable and validateTable look up.
     */
    public static String getTableName() {
        return "class_CourseDownloadItemData";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Null until validateTable has run at least once.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Inserts a new row on every call, then copies each field whose key holds a non-null value;
     * org.json's isNull is true both for a missing key and for JSON null, so such fields keep the
     * column default. A value of the wrong kind, such as "abc" for fileSize, makes getLong throw
     * JSONException after the row already exists, leaving it partly filled.
     */
    public static CourseDownloadItemData createOrUpdateUsingJsonObject(
            Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // createObject adds a row to the Realm, so this needs an open write transaction.
        CourseDownloadItemData obj = realm.createObject(CourseDownloadItemData.class);
        if (!json.isNull("itemCourseDownloadedTitle")) {
            obj.setItemCourseDownloadedTitle(json.getString("itemCourseDownloadedTitle"));
        }
        if (!json.isNull("itemCourseDownloadedLength")) {
            obj.setItemCourseDownloadedLength(json.getString("itemCourseDownloadedLength"));
        }
        if (!json.isNull("itemCourseDownloadedState")) {
            obj.setItemCourseDownloadedState(json.getString("itemCourseDownloadedState"));
        }
        if (!json.isNull("itemCourseDownloadedFile")) {
            obj.setItemCourseDownloadedFile(json.getString("itemCourseDownloadedFile"));
        }
        if (!json.isNull("itemCourseDownloadedLocation")) {
            obj.setItemCourseDownloadedLocation(json.getString("itemCourseDownloadedLocation"));
        }
        if (!json.isNull("fileSize")) {
            obj.setFileSize(json.getLong("fileSize"));
        }
        if (!json.isNull("downloadedSize")) {
            obj.setDownloadedSize(json.getLong("downloadedSize"));
        }
        if (!json.isNull("cid")) {
            obj.setCid(json.getInt("cid"));
        }
        if (!json.isNull("seq")) {
            obj.setSeq(json.getInt("seq"));
        }
        return obj;
    }

    /**
     * Expects the reader positioned at the start of a JSON object and leaves it just past that
     * object's closing brace. Keys must match exactly; unknown keys and null values are skipped
     * whole, nested content included, so they never reach a setter and the column keeps its
     * default.
     */
    public static CourseDownloadItemData createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        CourseDownloadItemData obj = realm.createObject(CourseDownloadItemData.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("itemCourseDownloadedTitle")) {
                // peek comes first because nextString on a NULL token throws; skipping it simply
                // leaves the column as created.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setItemCourseDownloadedTitle(reader.nextString());
                }
            } else if (name.equals("itemCourseDownloadedLength")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setItemCourseDownloadedLength(reader.nextString());
                }
            } else if (name.equals("itemCourseDownloadedState")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setItemCourseDownloadedState(reader.nextString());
                }
            } else if (name.equals("itemCourseDownloadedFile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setItemCourseDownloadedFile(reader.nextString());
                }
            } else if (name.equals("itemCourseDownloadedLocation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setItemCourseDownloadedLocation(reader.nextString());
                }
            } else if (name.equals("fileSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // A value that nextLong cannot read as a long makes it throw, leaving the row
                    // created above partly filled.
                    obj.setFileSize(reader.nextLong());
                }
            } else if (name.equals("downloadedSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setDownloadedSize(reader.nextLong());
                }
            } else if (name.equals("cid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // Same rule with nextInt: the value must fit an int or the call throws.
                    obj.setCid(reader.nextInt());
                }
            } else if (name.equals("seq")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setSeq(reader.nextInt());
                }
            } else {
                // Any key not in the field list is consumed and ignored, so extra JSON properties
                // do no harm.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already attached to a Realm with the same file path is returned as is; anything
     * else, whether an instance whose realm is null or one from another file, is copied in as a
     * new row. The test compares paths, not Realm instances.
     */
    public static CourseDownloadItemData copyOrUpdate(Realm realm, CourseDownloadItemData object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static CourseDownloadItemData copy(Realm realm, CourseDownloadItemData newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        CourseDownloadItemData realmObject = realm.createObject(CourseDownloadItemData.class);
        // The source is mapped to its new copy in cache before any field is copied; the cast
        // assumes createObject returns a proxy instance.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // A null string from the source is written as an empty string, so this path never stores
        // null in the five string columns.
        realmObject.setItemCourseDownloadedTitle(newObject.getItemCourseDownloadedTitle() != null ? newObject.getItemCourseDownloadedTitle() : "");
        realmObject.setItemCourseDownloadedLength(newObject.getItemCourseDownloadedLength() != null ? newObject.getItemCourseDownloadedLength() : "");
        realmObject.setItemCourseDownloadedState(newObject.getItemCourseDownloadedState() != null ? newObject.getItemCourseDownloadedState() : "");
        realmObject.setItemCourseDownloadedFile(newObject.getItemCourseDownloadedFile() != null ? newObject.getItemCourseDownloadedFile() : "");
        realmObject.setItemCourseDownloadedLocation(newObject.getItemCourseDownloadedLocation() != null ? newObject.getItemCourseDownloadedLocation() : "");
        // Primitive fields are copied as they are, with no defaulting.
        realmObject.setFileSize(newObject.getFileSize());
        realmObject.setDownloadedSize(newObject.getDownloadedSize());
        realmObject.setCid(newObject.getCid());
        realmObject.setSeq(newObject.getSeq());
        return realmObject;
    }

    /**
     * Overwrites all nine columns of an existing row from newObject with the same
     * null-to-empty-string rule as copy; the row keeps its index, so its equals and hashCode
     * results do not change.
     */
    static CourseDownloadItemData update(Realm realm, CourseDownloadItemData realmObject, CourseDownloadItemData newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setItemCourseDownloadedTitle(newObject.getItemCourseDownloadedTitle() != null ? newObject.getItemCourseDownloadedTitle() : "");
        realmObject.setItemCourseDownloadedLength(newObject.getItemCourseDownloadedLength() != null ? newObject.getItemCourseDownloadedLength() : "");
        realmObject.setItemCourseDownloadedState(newObject.getItemCourseDownloadedState() != null ? newObject.getItemCourseDownloadedState() : "");
        realmObject.setItemCourseDownloadedFile(newObject.getItemCourseDownloadedFile() != null ? newObject.getItemCourseDownloadedFile() : "");
        realmObject.setItemCourseDownloadedLocation(newObject.getItemCourseDownloadedLocation() != null ? newObject.getItemCourseDownloadedLocation() : "");
        realmObject.setFileSize(newObject.getFileSize());
        realmObject.setDownloadedSize(newObject.getDownloadedSize());
        realmObject.setCid(newObject.getCid());
        realmObject.setSeq(newObject.getSeq());
        return realmObject;
    }

    @Override
    public String toString() {
        // A proxy whose row is no longer valid prints this marker instead of touching the row.
        if (!isValid()) {
            return "Invalid object";
        }
        // With title "Intro", null other strings, sizes 0, cid 7 and seq 2 this yields
        // "CourseDownloadItemData =
        // [{itemCourseDownloadedTitle:Intro},{itemCourseDownloadedLength:null},...,{cid:7},{seq:2}]",
        // since append writes a null string as "null".
        StringBuilder stringBuilder = new StringBuilder("CourseDownloadItemData = [");
        stringBuilder.append("{itemCourseDownloadedTitle:");
        stringBuilder.append(getItemCourseDownloadedTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemCourseDownloadedLength:");
        stringBuilder.append(getItemCourseDownloadedLength());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemCourseDownloadedState:");
        stringBuilder.append(getItemCourseDownloadedState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemCourseDownloadedFile:");
        stringBuilder.append(getItemCourseDownloadedFile());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemCourseDownloadedLocation:");
        stringBuilder.append(getItemCourseDownloadedLocation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileSize:");
        stringBuilder.append(getFileSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{downloadedSize:");
        stringBuilder.append(getDownloadedSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cid:");
        stringBuilder.append(getCid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seq:");
        stringBuilder.append(getSeq());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes row identity, not content, so two proxies on the same row agree and changing a
        // field does not move an object between hash buckets.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int: 5 stays 5, while 4294967297 XOR its upper half 1 gives
        // 4294967296, whose low 32 bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a plain CourseDownloadItemData never equals a proxy
        // even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        CourseDownloadItemDataRealmProxy aCourseDownloadItemData = (CourseDownloadItemDataRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aCourseDownloadItemData.realm.getPath();
        // Null-safe comparison: two null paths count as equal, one null and one non-null as
        // different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aCourseDownloadItemData.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table already equal, the row index decides, covering the same three inputs
        // that hashCode combines.
        if (row.getIndex() != aCourseDownloadItemData.row.getIndex()) return false;

        return true;
    }

    static {
        // Order matches the columns initTable adds, but validateTable finds columns by name, so
        // there only the set of names matters.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("itemCourseDownloadedTitle");
        fieldNames.add("itemCourseDownloadedLength");
        fieldNames.add("itemCourseDownloadedState");
        fieldNames.add("itemCourseDownloadedFile");
        fieldNames.add("itemCourseDownloadedLocation");
        fieldNames.add("fileSize");
        fieldNames.add("downloadedSize");
        fieldNames.add("cid");
        fieldNames.add("seq");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }
}
