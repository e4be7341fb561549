/*
 * Stores JKEvent objects in the table class_JKEvent, which has four integer columns. initTable
 * creates the table when it is absent. validateTable checks an existing table and fills the static
 * column indices that every accessor uses, so it must run before any getter or setter. Each
 * accessor calls realm.checkIfValid, then reads or writes its column of the row, with int fields
 * stored as longs. Objects come from createObject and are filled from a JSONObject, a JsonReader
 * or another JKEvent.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brinevia.geekacademy.component.analysis.JKEvent;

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
 * Backs JKEvent with one row of table class_JKEvent; each accessor reads or writes that row.
 */
public class JKEventRealmProxy extends JKEvent implements RealmObjectProxy {

    /**
     * Column indices of the four fields; they stay 0 until validateTable sets them.
     */
    private static long INDEX_EVENT;
    private static long INDEX_OPT;
    private static long INDEX_TIMESTAMP;
    private static long INDEX_UPLOADED;
    /**
     * Maps field name to column index; it stays null until validateTable builds it.
     */
    private static Map<String, Long> columnIndices;
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("event");
        fieldNames.add("opt");
        fieldNames.add("timestamp");
        fieldNames.add("uploaded");
        // The order matches the column order that initTable creates.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public int getEvent() {
        realm.checkIfValid();
        // The stored long is narrowed by an int cast, which keeps only its low 32 bits.
        return (int) row.getLong(INDEX_EVENT);
    }

    @Override
    public void setEvent(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_EVENT, value);
    }

    @Override
    public int getOpt() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_OPT);
    }

    @Override
    public void setOpt(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_OPT, value);
    }

    @Override
    public long getTimestamp() {
        realm.checkIfValid();
        return row.getLong(INDEX_TIMESTAMP);
    }

    @Override
    public void setTimestamp(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_TIMESTAMP, value);
    }

    @Override
    public int getUploaded() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_UPLOADED);
    }

    @Override
    public void setUploaded(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_UPLOADED, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // An existing table is returned unchanged, without checking its columns.
        if (!transaction.hasTable("class_JKEvent")) {
            Table table = transaction.getTable("class_JKEvent");
            table.addColumn(ColumnType.INTEGER, "event");
            table.addColumn(ColumnType.INTEGER, "opt");
            table.addColumn(ColumnType.INTEGER, "timestamp");
            table.addColumn(ColumnType.INTEGER, "uploaded");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_JKEvent");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_JKEvent")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The JKEvent class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_JKEvent");
        // The column count is checked first so that the loop below can read columns 0 to 3 by
        // position.
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Types are keyed by the names found at positions 0..3, so the type checks below find a
        // field wherever its column sits.
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for a missing name, which becomes a migration error that
            // names the field.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type JKEvent");
            }
            columnIndices.put(fieldName, index);
        }
        INDEX_EVENT = table.getColumnIndex("event");
        INDEX_OPT = table.getColumnIndex("opt");
        INDEX_TIMESTAMP = table.getColumnIndex("timestamp");
        INDEX_UPLOADED = table.getColumnIndex("uploaded");

        // These checks run after the indices are set, so a type mismatch still leaves the indices
        // and columnIndices filled from this table.
        if (!columnTypes.containsKey("event")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'event'");
        }
        if (columnTypes.get("event") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'event'");
        }
        if (!columnTypes.containsKey("opt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'opt'");
        }
        if (columnTypes.get("opt") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'opt'");
        }
        if (!columnTypes.containsKey("timestamp")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'timestamp'");
        }
        if (columnTypes.get("timestamp") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'timestamp'");
        }
        if (!columnTypes.containsKey("uploaded")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'uploaded'");
        }
        if (columnTypes.get("uploaded") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'uploaded'");
        }
    }

    public static String getTableName() {
        return "class_JKEvent";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    public static JKEvent createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Always creates a new row.
        JKEvent obj = realm.createObject(JKEvent.class);
        // isNull is true for a missing key as well as an explicit null, so either case leaves that
        // column unset here.
        if (!json.isNull("event")) {
            obj.setEvent(json.getInt("event"));
        }
        if (!json.isNull("opt")) {
            obj.setOpt(json.getInt("opt"));
        }
        if (!json.isNull("timestamp")) {
            obj.setTimestamp(json.getLong("timestamp"));
        }
        if (!json.isNull("uploaded")) {
            obj.setUploaded(json.getInt("uploaded"));
        }
        return obj;
    }

    public static JKEvent createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        JKEvent obj = realm.createObject(JKEvent.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null value fails the peek test and falls through to skipValue, which consumes it;
            // unknown names are skipped the same way.
            if (name.equals("event") && reader.peek() != JsonToken.NULL) {
                obj.setEvent(reader.nextInt());
            } else if (name.equals("opt") && reader.peek() != JsonToken.NULL) {
                obj.setOpt(reader.nextInt());
            } else if (name.equals("timestamp") && reader.peek() != JsonToken.NULL) {
                obj.setTimestamp(reader.nextLong());
            } else if (name.equals("uploaded") && reader.peek() != JsonToken.NULL) {
                obj.setUploaded(reader.nextInt());
            } else {
                reader.skipValue();
            }
        }
        // endObject needs every value of the object consumed, which the loop ensures.
        reader.endObject();
        return obj;
    }

    public static JKEvent copyOrUpdate(Realm realm, JKEvent object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already managed by a Realm at the same path is returned as it is. An unmanaged
        // object (realm null) or one from another path is copied into a new row.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static JKEvent copy(Realm realm, JKEvent newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        JKEvent realmObject = realm.createObject(JKEvent.class);
        // The source is mapped to its copy before the fields are set.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Each field is read from the source through its getter, so a managed source is read from
        // its own row.
        realmObject.setEvent(newObject.getEvent());
        realmObject.setOpt(newObject.getOpt());
        realmObject.setTimestamp(newObject.getTimestamp());
        realmObject.setUploaded(newObject.getUploaded());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object's fields are not read.
        if (!isValid()) {
            return "Invalid object";
        }
        // For a valid row the result reads like JKEvent =
        // [{event:1},{opt:2},{timestamp:3},{uploaded:0}].
        StringBuilder stringBuilder = new StringBuilder("JKEvent = [");
        stringBuilder.append("{event:").append(getEvent()).append("}").append(",");
        stringBuilder.append("{opt:").append(getOpt()).append("}").append(",");
        stringBuilder.append("{timestamp:").append(getTimestamp()).append("}").append(",");
        stringBuilder.append("{uploaded:").append(getUploaded()).append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another JKEventRealmProxy can be equal; a plain JKEvent never is.
        if (o == null || getClass() != o.getClass()) return false;
        JKEventRealmProxy aJKEvent = (JKEventRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aJKEvent.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aJKEvent.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal means the same row: the same Realm path, the same table and the same row index,
        // which are also the inputs of hashCode.
        return row.getIndex() == aJKEvent.row.getIndex();
    }
}
