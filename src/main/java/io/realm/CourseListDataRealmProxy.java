/*
 * Backs the CourseListData entity with a row of the Realm table "class_CourseListData": getters
 * and setters read and write columns of the inherited row through column positions held in static
 * fields. initTable creates the table, creating the linked item table first when it is absent.
 * validateTable checks an existing table and fills those static positions and the columnIndices
 * map, so it must run before any accessor is used. The JSON factories and copy/update build
 * objects by creating a row and calling the setters, handing each linked item to
 * CourseListItemDataRealmProxy. equals and hashCode identify an object by Realm path, table name
 * and row index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brinevia.geekacademy.model.entity.CourseListData;
import com.brinevia.geekacademy.model.entity.CourseListItemData;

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

public class CourseListDataRealmProxy extends CourseListData
        implements RealmObjectProxy {

    /**
     * Column positions in the table, left at zero until validateTable reads them from the actual
     * table; every accessor depends on them being set.
     */
    private static long INDEX_ITEMSDB;
    private static long INDEX_SORT_ID;
    private static long INDEX_TITLE;
    private static long INDEX_COUNT;
    private static long INDEX_PAGE_COUNT;
    private static long INDEX_NEXT_URI;
    /**
     * Persisted field names in the same order that initTable adds the columns; wrapped as
     * unmodifiable so callers of getFieldNames cannot change the list validateTable iterates.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("itemsDB");
        fieldNames.add("sort_id");
        fieldNames.add("title");
        fieldNames.add("count");
        fieldNames.add("page_count");
        fieldNames.add("next_uri");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public RealmList<CourseListItemData> getItemsDB() {
        // Builds a new wrapper around the row's live link list on each call, so adds and removes
        // on the returned list write straight to the stored links. Unlike the string accessors it
        // does not call checkIfValid first.
        return new RealmList<CourseListItemData>(CourseListItemData.class, row.getLinkList(INDEX_ITEMSDB), realm);
    }

    @Override
    public void setItemsDB(RealmList<CourseListItemData> value) {
        // A null value leaves the existing links untouched; a non-null value replaces them,
        // cleared first so no old link survives. Each element is linked by its own row index, so
        // elements must already be rows of the linked table; two stored items at rows 4 and 9 give
        // links [4, 9].
        LinkView links = row.getLinkList(INDEX_ITEMSDB);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : (RealmList<? extends RealmObject>) value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    @Override
    public String getSort_id() {
        // Each string accessor checks the Realm before touching the row, so use on an invalid
        // Realm fails at this call rather than at the column read.
        realm.checkIfValid();
        return row.getString(INDEX_SORT_ID);
    }

    @Override
    public void setSort_id(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SORT_ID, (String) value);
    }

    @Override
    public String getTitle() {
        realm.checkIfValid();
        return row.getString(INDEX_TITLE);
    }

    @Override
    public void setTitle(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TITLE, (String) value);
    }

    @Override
    public String getCount() {
        realm.checkIfValid();
        return row.getString(INDEX_COUNT);
    }

    @Override
    public void setCount(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COUNT, (String) value);
    }

    @Override
    public String getPage_count() {
        realm.checkIfValid();
        return row.getString(INDEX_PAGE_COUNT);
    }

    @Override
    public void setPage_count(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PAGE_COUNT, (String) value);
    }

    @Override
    public String getNext_uri() {
        realm.checkIfValid();
        return row.getString(INDEX_NEXT_URI);
    }

    @Override
    public void setNext_uri(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NEXT_URI, (String) value);
    }

    /**
     * Creates the table with its six columns only when it does not exist yet; an existing table is
     * returned as it is, without any check of its columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CourseListData")) {
            Table table = transaction.getTable("class_CourseListData");
            // The link column needs its target table when it is added, so the item table is set up
            // first if it is missing.
            if (!transaction.hasTable("class_CourseListItemData")) {
                CourseListItemDataRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "itemsDB", transaction.getTable("class_CourseListItemData"));
            table.addColumn(ColumnType.STRING, "sort_id");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "count");
            table.addColumn(ColumnType.STRING, "page_count");
            table.addColumn(ColumnType.STRING, "next_uri");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_CourseListData");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch, checking in order: the table
     * exists, it has exactly six columns, each field name is found, then each column's presence
     * and type. On success it leaves columnIndices and the INDEX_ fields set for the accessors.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CourseListData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The CourseListData class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_CourseListData");
        if (table.getColumnCount() != 6) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 6 but was " + table.getColumnCount());
        }
        // Name-to-type map over the first six columns; the count check above guarantees exactly
        // six exist.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 6; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Rebuilt on every call, replacing any map from an earlier validation.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type CourseListData");
            }
            columnIndices.put(fieldName, index);
        }
        // Positions are looked up by name, not assumed, so a table whose columns sit in another
        // order still maps correctly; if "title" is column 0, INDEX_TITLE becomes 0. They are
        // assigned before the type checks below, so they keep these values even when a later check
        // throws.
        INDEX_ITEMSDB = table.getColumnIndex("itemsDB");
        INDEX_SORT_ID = table.getColumnIndex("sort_id");
        INDEX_TITLE = table.getColumnIndex("title");
        INDEX_COUNT = table.getColumnIndex("count");
        INDEX_PAGE_COUNT = table.getColumnIndex("page_count");
        INDEX_NEXT_URI = table.getColumnIndex("next_uri");

        if (!columnTypes.containsKey("itemsDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'itemsDB'");
        }
        if (columnTypes.get("itemsDB") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'CourseListItemData' for field 'itemsDB'");
        }
        if (!transaction.hasTable("class_CourseListItemData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_CourseListItemData' for field 'itemsDB'");
        }
        Table itemTable = transaction.getTable("class_CourseListItemData");
        // Compares the schema of the table the link column points at with the current item table.
        if (!table.getLinkTarget(INDEX_ITEMSDB).hasSameSchema(itemTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'itemsDB': '" + table.getLinkTarget(INDEX_ITEMSDB).getName() + "' expected - was '" + itemTable.getName() + "'");
        }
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
        if (!columnTypes.containsKey("count")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'count'");
        }
        if (columnTypes.get("count") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'count'");
        }
        if (!columnTypes.containsKey("page_count")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'page_count'");
        }
        if (columnTypes.get("page_count") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'page_count'");
        }
        if (!columnTypes.containsKey("next_uri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'next_uri'");
        }
        if (columnTypes.get("next_uri") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'next_uri'");
        }
    }

    public static String getTableName() {
        return "class_CourseListData";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    private static Map<String, Long> columnIndices;

    /**
     * Returns null until validateTable has run, and afterwards the map built by the latest
     * validation.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always creates a new row; the update flag is used only when passed to the item factory,
     * never to look up an existing row. A key that is missing or null leaves its column at the new
     * row's default, since org.json's isNull is true in both cases. For
     * {"title":"A","itemsDB":[{},{}]} the result has title "A" and two items.
     */
    @SuppressWarnings("cast")
    public static CourseListData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        CourseListData obj = realm.createObject(CourseListData.class);
        if (json.isNull("itemsDB")) {
            /* Do nothing */
        } else {
            // The list of a freshly created row is cleared before the items are appended in array
            // order.
            obj.getItemsDB().clear();
            JSONArray array = json.getJSONArray("itemsDB");
            for (int i = 0; i < array.length(); i++) {
                CourseListItemData item = CourseListItemDataRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getItemsDB().add(item);
            }
        }
        if (json.isNull("sort_id")) {
            /* Do nothing */
        } else {
            obj.setSort_id((String) json.getString("sort_id"));
        }
        if (json.isNull("title")) {
            /* Do nothing */
        } else {
            obj.setTitle((String) json.getString("title"));
        }
        if (json.isNull("count")) {
            /* Do nothing */
        } else {
            obj.setCount((String) json.getString("count"));
        }
        if (json.isNull("page_count")) {
            /* Do nothing */
        } else {
            obj.setPage_count((String) json.getString("page_count"));
        }
        if (json.isNull("next_uri")) {
            /* Do nothing */
        } else {
            obj.setNext_uri((String) json.getString("next_uri"));
        }
        return obj;
    }

    /**
     * Consumes exactly one JSON object, including its closing brace, leaving the reader just after
     * it for the caller. Unknown keys and keys whose value is null fall through to skipValue,
     * which keeps the reader in step with the stream.
     */
    public static CourseListData createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        CourseListData obj = realm.createObject(CourseListData.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("itemsDB") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    // The item proxy is called once per array element and must itself consume
                    // exactly one object, or the hasNext loop loses its place.
                    CourseListItemData item = CourseListItemDataRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getItemsDB().add(item);
                }
                reader.endArray();
            } else if (name.equals("sort_id") && reader.peek() != JsonToken.NULL) {
                obj.setSort_id((String) reader.nextString());
            } else if (name.equals("title") && reader.peek() != JsonToken.NULL) {
                obj.setTitle((String) reader.nextString());
            } else if (name.equals("count") && reader.peek() != JsonToken.NULL) {
                obj.setCount((String) reader.nextString());
            } else if (name.equals("page_count") && reader.peek() != JsonToken.NULL) {
                obj.setPage_count((String) reader.nextString());
            } else if (name.equals("next_uri") && reader.peek() != JsonToken.NULL) {
                obj.setNext_uri((String) reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object itself when it already belongs to a Realm with the same path; a
     * standalone object or one from another Realm is copied instead.
     */
    public static CourseListData copyOrUpdate(Realm realm, CourseListData object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Registers the new row in the cache before copying links, so an object reached again through
     * the graph is mapped to the row already made rather than copied twice.
     */
    public static CourseListData copy(Realm realm, CourseListData newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        CourseListData realmObject = realm.createObject(CourseListData.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        {
            RealmList<CourseListItemData> itemsDBList = newObject.getItemsDB();
            if (itemsDBList != null) {
                RealmList<CourseListItemData> itemsDBRealmList = realmObject.getItemsDB();
                for (int i = 0; i < itemsDBList.size(); i++) {
                    // The cache is keyed by the source objects, so an item already copied in this
                    // operation is linked again instead of producing a second row.
                    CourseListItemData cacheitemsDB = (CourseListItemData) cache.get(itemsDBList.get(i));
                    if (cacheitemsDB != null) {
                        itemsDBRealmList.add(cacheitemsDB);
                    } else {
                        itemsDBRealmList.add(CourseListItemDataRealmProxy.copyOrUpdate(realm, itemsDBList.get(i), update, cache));
                    }
                }
            }
        }
        // Null strings in the source are stored as empty strings, so the copy holds no null in
        // these columns; a source title of null becomes "".
        realmObject.setSort_id(newObject.getSort_id() != null ? newObject.getSort_id() : "");
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        realmObject.setCount(newObject.getCount() != null ? newObject.getCount() : "");
        realmObject.setPage_count(newObject.getPage_count() != null ? newObject.getPage_count() : "");
        realmObject.setNext_uri(newObject.getNext_uri() != null ? newObject.getNext_uri() : "");
        return realmObject;
    }

    /**
     * Overwrites an existing row: its link list is always cleared first, so a null source list
     * leaves it empty, unlike setItemsDB, which keeps the links on null. Items not found in the
     * cache are copied with update set to true, and string fields take the source values with null
     * turned into "".
     */
    static CourseListData update(Realm realm, CourseListData realmObject, CourseListData newObject, Map<RealmObject, RealmObjectProxy> cache) {
        {
            RealmList<CourseListItemData> itemsDBList = newObject.getItemsDB();
            RealmList<CourseListItemData> itemsDBRealmList = realmObject.getItemsDB();
            itemsDBRealmList.clear();
            if (itemsDBList != null) {
                for (int i = 0; i < itemsDBList.size(); i++) {
                    CourseListItemData cacheitemsDB = (CourseListItemData) cache.get(itemsDBList.get(i));
                    if (cacheitemsDB != null) {
                        itemsDBRealmList.add(cacheitemsDB);
                    } else {
                        itemsDBRealmList.add(CourseListItemDataRealmProxy.copyOrUpdate(realm, itemsDBList.get(i), true, cache));
                    }
                }
            }
        }
        realmObject.setSort_id(newObject.getSort_id() != null ? newObject.getSort_id() : "");
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        realmObject.setCount(newObject.getCount() != null ? newObject.getCount() : "");
        realmObject.setPage_count(newObject.getPage_count() != null ? newObject.getPage_count() : "");
        realmObject.setNext_uri(newObject.getNext_uri() != null ? newObject.getNext_uri() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object yields a fixed text instead of a read of its row. Otherwise the output
        // looks like "CourseListData =
        // [{itemsDB:RealmList<CourseListItemData>[2]},{sort_id:x},...]", showing only the item
        // count, not the items.
        if (!isValid()) { return "Invalid object"; }
        StringBuilder stringBuilder = new StringBuilder("CourseListData = [");
        stringBuilder.append("{itemsDB:");
        stringBuilder.append("RealmList<CourseListItemData>[").append(getItemsDB().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sort_id:");
        stringBuilder.append(getSort_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{count:");
        stringBuilder.append(getCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{page_count:");
        stringBuilder.append(getPage_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{next_uri:");
        stringBuilder.append(getNext_uri());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three values equals compares, so equal proxies give equal hashes. Starting
     * at 17 and multiplying by 31 per part, the long row index is folded by XOR of its high and
     * low halves; index 5 contributes 5.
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
     * Two proxies are equal only when they have the same class and point to the same row index of
     * the same table in Realms with the same path. Field values are not compared, so two rows
     * holding identical data are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CourseListDataRealmProxy aCourseListData = (CourseListDataRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aCourseListData.realm.getPath();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aCourseListData.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aCourseListData.row.getIndex()) return false;

        return true;
    }

}
