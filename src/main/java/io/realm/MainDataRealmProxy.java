/*
 * Maps MainData onto the storage table class_MainData, which has two string columns, sort_id and
 * title, and a link-list column itemsToDB that points at rows of class_MainItemData. initTable
 * creates the table, and validateTable checks an existing schema and fills the static column
 * indices that every accessor reads, so validateTable must run before any getter or setter is
 * used. New rows come from a JSONObject, from a streaming JsonReader, or from copying a detached
 * MainData, and every path recurses into MainItemDataRealmProxy for the list elements. A proxy's
 * identity is its realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brinevia.geekacademy.model.entity.MainData;
import com.brinevia.geekacademy.model.entity.MainItemData;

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
 * Backs MainData with one row of table class_MainData; each accessor reads or writes that row.
 */
public class MainDataRealmProxy extends MainData implements RealmObjectProxy {

    /**
     * Column positions that validateTable assigns and the accessors read on every call; they hold
     * meaningful values only after validation has run.
     */
    private static long INDEX_SORT_ID;
    private static long INDEX_TITLE;
    private static long INDEX_ITEMSTODB;
    /**
     * Maps each field name to its column position; validateTable rebuilds it on every call, and it
     * is null before the first call.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Field names in declaration order, which validateTable looks up one by one; the list is
     * unmodifiable, so callers of getFieldNames cannot alter it.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("sort_id");
        fieldNames.add("title");
        fieldNames.add("itemsToDB");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getSort_id() {
        // Checks that the owning Realm is still usable before the row is read.
        realm.checkIfValid();
        return row.getString(INDEX_SORT_ID);
    }

    @Override
    public void setSort_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SORT_ID, value);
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
    public RealmList<MainItemData> getItemsToDB() {
        // Wraps the row's link list anew on each call, so adding to or clearing the returned list
        // changes the stored links directly.
        return new RealmList<MainItemData>(MainItemData.class, row.getLinkList(INDEX_ITEMSTODB), realm);
    }

    @Override
    public void setItemsToDB(RealmList<MainItemData> value) {
        LinkView links = row.getLinkList(INDEX_ITEMSTODB);
        // A null argument leaves the existing links as they are; any other list replaces them
        // entirely, keeping its order.
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                // Only the element's row index is stored, so every element must already be a row
                // of the linked table.
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Builds the table only when it is absent; an existing table is returned without looking
        // at its columns, which is left to validateTable.
        if (!transaction.hasTable("class_MainData")) {
            Table table = transaction.getTable("class_MainData");
            table.addColumn(ColumnType.STRING, "sort_id");
            table.addColumn(ColumnType.STRING, "title");
            // The link column needs its target table to exist, so class_MainItemData is created
            // first when absent.
            if (!transaction.hasTable("class_MainItemData")) {
                MainItemDataRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "itemsToDB", transaction.getTable("class_MainItemData"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_MainData");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch it finds; on success it leaves
     * columnIndices and the INDEX_ fields set for this file's schema.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MainData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The MainData class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MainData");
        // Exactly three columns are required, so a table with the three expected columns plus one
        // extra still fails here.
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Reading columns 0 to 2 by position is in range because the count was just confirmed to
        // be 3.
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex yields -1 for a name the table lacks, which is reported as a missing
            // field.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type MainData");
            }
            columnIndices.put(fieldName, index);
        }
        // These are assigned before the type checks below, so a schema that then fails on a column
        // type still leaves the indices updated.
        INDEX_SORT_ID = table.getColumnIndex("sort_id");
        INDEX_TITLE = table.getColumnIndex("title");
        INDEX_ITEMSTODB = table.getColumnIndex("itemsToDB");

        if (!columnTypes.containsKey("sort_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sort_id'");
        }
        if (columnTypes.get("sort_id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sort_id'");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title'");
        }
        if (columnTypes.get("title") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title'");
        }
        if (!columnTypes.containsKey("itemsToDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'itemsToDB'");
        }
        if (columnTypes.get("itemsToDB") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmList<MainItemData>' for field 'itemsToDB'");
        }
        if (!transaction.hasTable("class_MainItemData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MainItemData' for field 'itemsToDB'");
        }
        Table table_itemsToDB = transaction.getTable("class_MainItemData");
        // The link column's target must match class_MainItemData in schema, not just exist under
        // some name.
        if (!table.getLinkTarget(INDEX_ITEMSTODB).hasSameSchema(table_itemsToDB)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'itemsToDB': '" + table.getLinkTarget(INDEX_ITEMSTODB).getName() + "' expected - was '" + table_itemsToDB.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_MainData";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always creates a new row, then sets only keys that are present and not JSON null; absent or
     * null keys leave the new row's defaults.
     */
    public static MainData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        MainData obj = realm.createObject(MainData.class);
        if (!json.isNull("sort_id")) {
            obj.setSort_id(json.getString("sort_id"));
        }
        if (!json.isNull("title")) {
            obj.setTitle(json.getString("title"));
        }
        if (!json.isNull("itemsToDB")) {
            // Each array element is built into a MainItemData row by the nested proxy and appended
            // in array order.
            obj.getItemsToDB().clear();
            JSONArray array = json.getJSONArray("itemsToDB");
            for (int i = 0; i < array.length(); i++) {
                MainItemData item = MainItemDataRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getItemsToDB().add(item);
            }
        }
        return obj;
    }

    /**
     * Expects the reader at the start of an object and leaves it just past that object's end, so a
     * caller can use it inside an array loop.
     */
    public static MainData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        MainData obj = realm.createObject(MainData.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null value fails its branch and falls through to skipValue, so null keys, like
            // unknown keys, are consumed without touching the row.
            if (name.equals("sort_id") && reader.peek() != JsonToken.NULL) {
                obj.setSort_id(reader.nextString());
            } else if (name.equals("title") && reader.peek() != JsonToken.NULL) {
                obj.setTitle(reader.nextString());
            } else if (name.equals("itemsToDB") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    // Each call consumes one nested object and leaves the reader at the next
                    // element or at the array's end.
                    MainItemData item = MainItemDataRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getItemsToDB().add(item);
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
     * An object already held by a Realm at the same path is returned as is; a standalone object or
     * one from another Realm is copied into a new row.
     */
    public static MainData copyOrUpdate(Realm realm, MainData object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static MainData copy(Realm realm, MainData newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        MainData realmObject = realm.createObject(MainData.class);
        // Registering the source before its list is copied lets later references to the same
        // source reuse this row instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Null strings are stored as empty strings, so a copied object never reads back null for
        // these fields.
        realmObject.setSort_id(newObject.getSort_id() != null ? newObject.getSort_id() : "");
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        RealmList<MainItemData> itemsToDBList = newObject.getItemsToDB();
        if (itemsToDBList != null) {
            RealmList<MainItemData> itemsToDBRealmList = realmObject.getItemsToDB();
            for (int i = 0; i < itemsToDBList.size(); i++) {
                // Items already copied in this operation are found in the cache and linked again;
                // for example, a list holding the same item twice yields one new row linked twice.
                MainItemData itemsToDBItem = (MainItemData) cache.get(itemsToDBList.get(i));
                if (itemsToDBItem != null) {
                    itemsToDBRealmList.add(itemsToDBItem);
                } else {
                    itemsToDBRealmList.add(MainItemDataRealmProxy.copyOrUpdate(realm, itemsToDBList.get(i), update, cache));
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
        StringBuilder stringBuilder = new StringBuilder("MainData = [");
        stringBuilder.append("{sort_id:").append(getSort_id()).append("}").append(",");
        stringBuilder.append("{title:").append(getTitle()).append("}").append(",");
        // The list is shown only by its size, for example RealmList<MainItemData>[2].
        stringBuilder.append("{itemsToDB:").append("RealmList<MainItemData>[" + getItemsToDB().size() + "]").append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the same three values that equals compares, so equal proxies always produce
        // equal hashes.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves; for index 5
        // the high half is 0 and the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a plain MainData object is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        MainDataRealmProxy aMainData = (MainDataRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aMainData.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aMainData.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return row.getIndex() == aMainData.row.getIndex();
    }
}
