/*
 * Maps the CourseList model onto a Realm table named class_CourseList, with eight string columns
 * and one link-list column, dataDB, that points at CourseListData rows. initTable creates the
 * table and validateTable checks an existing one and fills the static column indices. The getters
 * and setters read and write through those indices, so validateTable must run before any proxy
 * accessor is used. The JSON readers, copy and update fill a managed object field by field and
 * hand each dataDB element to CourseListDataRealmProxy. equals and hashCode identify a proxy by
 * Realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brinevia.geekacademy.model.entity.CourseList;
import com.brinevia.geekacademy.model.entity.CourseListData;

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

public class CourseListRealmProxy extends CourseList implements RealmObjectProxy {

	/**
	 * Fixed order of the nine persisted fields. validateTable walks this list to require that each
	 * column exists.
	 */
	private static final List<String> FIELD_NAMES;

	/**
	 * Column positions in the table, assigned only by validateTable from the table's own layout.
	 * Until then each index holds the default 0.
	 */
	private static long INDEX_FORMAT;
	private static long INDEX_VERSION;
	private static long INDEX_BACKGROUND;
	private static long INDEX_STATUS;
	private static long INDEX_EXPIRES;
	private static long INDEX_CODE;
	private static long INDEX_AUTH_LEVEL;
	private static long INDEX_URI;
	private static long INDEX_DATADB;
	/**
	 * Field name to column index, rebuilt on each validateTable call and null before the first
	 * one.
	 */
	private static Map<String, Long> columnIndices;

	static {
		// The mutable list is filled here and then wrapped, so callers of getFieldNames cannot add
		// or remove names.
		final List<String> fieldNames = new ArrayList<String>();
		fieldNames.add("format");
		fieldNames.add("version");
		fieldNames.add("background");
		fieldNames.add("status");
		fieldNames.add("expires");
		fieldNames.add("code");
		fieldNames.add("auth_level");
		fieldNames.add("uri");
		fieldNames.add("dataDB");
		FIELD_NAMES = Collections.unmodifiableList(fieldNames);
	}

	@Override
	public String getFormat() {
		// Checks the owning Realm before the native row is touched. Every string accessor below
		// follows this same check-then-access pattern.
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
	public String getUri() {
		realm.checkIfValid();
		return row.getString(INDEX_URI);
	}

	@Override
	public void setUri(String value) {
		realm.checkIfValid();
		row.setString(INDEX_URI, value);
	}

	@Override
	public RealmList<CourseListData> getDataDB() {
		// Wraps the row's native link list in a new RealmList on each call, so changes made
		// through the returned list go straight to the stored links.
		return new RealmList<CourseListData>(CourseListData.class, row.getLinkList(INDEX_DATADB), realm);
	}

	@Override
	public void setDataDB(RealmList<CourseListData> value) {
		// The link list is fetched before the null test, but it is changed only when value is
		// non-null. A null argument leaves the existing links as they are.
		LinkView links = row.getLinkList(INDEX_DATADB);
		if (value != null) {
			// Clears first so the stored links come to match value exactly: a list of A, B
			// replacing C, D leaves A, B.
			links.clear();
			for (RealmObject linkedObject : value) {
				// Stores each element by its row index, so every element must already be a managed
				// row in the CourseListData table.
				links.add(linkedObject.row.getIndex());
			}
		}
	}

	/**
	 * Builds the schema only when the table is absent. Otherwise it returns the existing table
	 * without checking its columns; validateTable does that check.
	 */
	public static Table initTable(ImplicitTransaction transaction) {
		if (!transaction.hasTable("class_CourseList")) {
			Table table = transaction.getTable("class_CourseList");
			table.addColumn(ColumnType.STRING, "format");
			table.addColumn(ColumnType.STRING, "version");
			table.addColumn(ColumnType.STRING, "background");
			table.addColumn(ColumnType.STRING, "status");
			table.addColumn(ColumnType.STRING, "expires");
			table.addColumn(ColumnType.STRING, "code");
			table.addColumn(ColumnType.STRING, "auth_level");
			table.addColumn(ColumnType.STRING, "uri");
			// The link column needs its target table to exist first, so CourseListData's table is
			// created here when missing.
			if (!transaction.hasTable("class_CourseListData")) {
				CourseListDataRealmProxy.initTable(transaction);
			}
			table.addColumnLink(ColumnType.LINK_LIST, "dataDB", transaction.getTable("class_CourseListData"));
			table.setPrimaryKey("");
			return table;
		}
		return transaction.getTable("class_CourseList");
	}

	/**
	 * Throws RealmMigrationNeededException at the first mismatch between the stored table and this
	 * class. It checks in order: the table exists, there are exactly nine columns, every field
	 * name has a column, each column has the expected type, and the link target matches
	 * class_CourseListData.
	 */
	public static void validateTable(ImplicitTransaction transaction) {
		if (!transaction.hasTable("class_CourseList")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "The CourseList class is missing from the schema for this Realm.");
		}
		Table table = transaction.getTable("class_CourseList");
		// An exact count, so a table with an extra tenth column is rejected even if all nine
		// expected fields are present.
		final long columnCount = 9;
		if (table.getColumnCount() != columnCount) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + columnCount + " but was " + table.getColumnCount());
		}
		Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
		// Snapshot of each column's name and type, used by the type checks below.
		for (long i = 0; i < columnCount; i++) {
			columnTypes.put(table.getColumnName(i), table.getColumnType(i));
		}

		columnIndices = new HashMap<String, Long>();
		for (String fieldName : getFieldNames()) {
			long index = table.getColumnIndex(fieldName);
			// getColumnIndex returns -1 for a name that has no column. This rejects the table
			// before the static indices are written.
			if (index == -1) {
				throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type CourseList");
			}
			columnIndices.put(fieldName, index);
		}
		// The accessors use these cached positions, so a column's position in the stored table may
		// differ from its place in FIELD_NAMES.
		INDEX_FORMAT = table.getColumnIndex("format");
		INDEX_VERSION = table.getColumnIndex("version");
		INDEX_BACKGROUND = table.getColumnIndex("background");
		INDEX_STATUS = table.getColumnIndex("status");
		INDEX_EXPIRES = table.getColumnIndex("expires");
		INDEX_CODE = table.getColumnIndex("code");
		INDEX_AUTH_LEVEL = table.getColumnIndex("auth_level");
		INDEX_URI = table.getColumnIndex("uri");
		INDEX_DATADB = table.getColumnIndex("dataDB");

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
		if (!columnTypes.containsKey("uri")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'uri'");
		}
		if (columnTypes.get("uri") != ColumnType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'uri'");
		}
		if (!columnTypes.containsKey("dataDB")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dataDB'");
		}
		if (columnTypes.get("dataDB") != ColumnType.LINK_LIST) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'CourseListData' for field 'dataDB'");
		}
		if (!transaction.hasTable("class_CourseListData")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_CourseListData' for field 'dataDB'");
		}
		Table dataTable = transaction.getTable("class_CourseListData");
		// Compares schemas rather than object identity, so the link column must target a table
		// shaped like the current CourseListData table.
		if (!table.getLinkTarget(INDEX_DATADB).hasSameSchema(dataTable)) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'dataDB': '" + table.getLinkTarget(INDEX_DATADB).getName() + "' expected - was '" + dataTable.getName() + "'");
		}
	}

	public static String getTableName() {
		return "class_CourseList";
	}

	public static List<String> getFieldNames() {
		return FIELD_NAMES;
	}

	/**
	 * Returns the map built by the latest validateTable call, or null if validateTable has not run
	 * yet.
	 */
	public static Map<String, Long> getColumnIndices() {
		return columnIndices;
	}

	/**
	 * Always inserts a new row through realm.createObject, whatever update says. update is only
	 * passed on to the element reader for dataDB. A key that is absent or JSON null is skipped, so
	 * that column keeps the value the new row was created with.
	 */
	public static CourseList createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
			throws JSONException {
		CourseList obj = realm.createObject(CourseList.class);
		// isNull is true both for a missing key and for an explicit null, so either case skips the
		// setter and avoids a JSONException from getString.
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
		if (!json.isNull("uri")) {
			obj.setUri(json.getString("uri"));
		}
		if (!json.isNull("dataDB")) {
			// Clears the list before appending, so the stored links follow the JSON array order.
			// For example, an array of two objects produces exactly two new linked rows.
			obj.getDataDB().clear();
			JSONArray array = json.getJSONArray("dataDB");
			for (int i = 0; i < array.length(); i++) {
				CourseListData item = CourseListDataRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
				obj.getDataDB().add(item);
			}
		}
		return obj;
	}

	/**
	 * Reads one JSON object token by token. Keys may come in any order, and a key that appears
	 * twice is applied twice, so the later value wins.
	 */
	public static CourseList createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
		CourseList obj = realm.createObject(CourseList.class);
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			// A JSON null is not consumed by the matching branch. It falls through to skipValue,
			// which reads past it and leaves the field unset.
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
			} else if (name.equals("uri") && reader.peek() != JsonToken.NULL) {
				obj.setUri(reader.nextString());
			} else if (name.equals("dataDB") && reader.peek() != JsonToken.NULL) {
				// Each array element is read as a nested object by CourseListDataRealmProxy and
				// appended in order. An empty array adds no links.
				reader.beginArray();
				while (reader.hasNext()) {
					CourseListData item = CourseListDataRealmProxy.createUsingJsonStream(realm, reader);
					obj.getDataDB().add(item);
				}
				reader.endArray();
			} else {
				// Unknown keys and null values are consumed here so the reader stays in step with
				// the next name.
				reader.skipValue();
			}
		}
		reader.endObject();
		return obj;
	}

	public static CourseList copyOrUpdate(Realm realm, CourseList object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
		// An object already managed by a Realm with the same path is returned as is. Unmanaged
		// objects and objects from another Realm file are copied.
		if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
			return object;
		}
		return copy(realm, object, update, cache);
	}

	/**
	 * Creates a fresh row and copies every field from newObject. A null string is written as an
	 * empty string instead of null. The update flag is passed on to copyOrUpdate for list
	 * elements.
	 */
	public static CourseList copy(Realm realm, CourseList newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
		CourseList realmObject = realm.createObject(CourseList.class);
		// The new proxy is registered before the list is copied, so any later lookup of newObject
		// in the same cache during this copy returns this row.
		cache.put(newObject, (RealmObjectProxy) realmObject);
		realmObject.setFormat(newObject.getFormat() != null ? newObject.getFormat() : "");
		realmObject.setVersion(newObject.getVersion() != null ? newObject.getVersion() : "");
		realmObject.setBackground(newObject.getBackground() != null ? newObject.getBackground() : "");
		realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
		realmObject.setExpires(newObject.getExpires() != null ? newObject.getExpires() : "");
		realmObject.setCode(newObject.getCode() != null ? newObject.getCode() : "");
		realmObject.setAuth_level(newObject.getAuth_level() != null ? newObject.getAuth_level() : "");
		realmObject.setUri(newObject.getUri() != null ? newObject.getUri() : "");
		RealmList<CourseListData> dataDBList = newObject.getDataDB();
		if (dataDBList != null) {
			RealmList<CourseListData> dataDBRealmList = realmObject.getDataDB();
			for (int i = 0; i < dataDBList.size(); i++) {
				// The cache maps source objects to their managed copies. An element that was
				// already copied, for example one that appears twice in the list, is linked again
				// rather than copied a second time.
				CourseListData cachedataDB = (CourseListData) cache.get(dataDBList.get(i));
				if (cachedataDB != null) {
					dataDBRealmList.add(cachedataDB);
				}
				else {
					dataDBRealmList.add(CourseListDataRealmProxy.copyOrUpdate(realm, dataDBList.get(i), update, cache));
				}
			}
		}
		return realmObject;
	}

	/**
	 * Overwrites an existing managed row with newObject's values, using the same
	 * null-to-empty-string rule as copy.
	 */
	static CourseList update(Realm realm, CourseList realmObject, CourseList newObject, Map<RealmObject, RealmObjectProxy> cache) {
		realmObject.setFormat(newObject.getFormat() != null ? newObject.getFormat() : "");
		realmObject.setVersion(newObject.getVersion() != null ? newObject.getVersion() : "");
		realmObject.setBackground(newObject.getBackground() != null ? newObject.getBackground() : "");
		realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
		realmObject.setExpires(newObject.getExpires() != null ? newObject.getExpires() : "");
		realmObject.setCode(newObject.getCode() != null ? newObject.getCode() : "");
		realmObject.setAuth_level(newObject.getAuth_level() != null ? newObject.getAuth_level() : "");
		realmObject.setUri(newObject.getUri() != null ? newObject.getUri() : "");
		RealmList<CourseListData> dataDBList = newObject.getDataDB();
		RealmList<CourseListData> dataDBRealmList = realmObject.getDataDB();
		// Clears before refilling, so when newObject's list is null the stored list ends up empty
		// instead of unchanged.
		dataDBRealmList.clear();
		if (dataDBList != null) {
			for (int i = 0; i < dataDBList.size(); i++) {
				CourseListData cachedataDB = (CourseListData) cache.get(dataDBList.get(i));
				if (cachedataDB != null) {
					dataDBRealmList.add(cachedataDB);
				}
				else {
					// Elements that are not yet cached are always copied with update set to true.
					dataDBRealmList.add(CourseListDataRealmProxy.copyOrUpdate(realm, dataDBList.get(i), true, cache));
				}
			}
		}
		return realmObject;
	}

	@Override
	public String toString() {
		// Returns a placeholder for a proxy whose row is no longer valid, because the getters
		// below would fail on such a row.
		if (!isValid()) {
			return "Invalid object";
		}
		StringBuilder stringBuilder = new StringBuilder("CourseList = [");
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
		stringBuilder.append("{uri:");
		stringBuilder.append(getUri());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{dataDB:");
		// Shows only the element count for the link list, for example
		// RealmList<CourseListData>[3], so linked rows are not printed recursively.
		stringBuilder.append("RealmList<CourseListData>[").append(getDataDB().size()).append("]");
		stringBuilder.append("}");
		stringBuilder.append("]");
		return stringBuilder.toString();
	}

	@Override
	public int hashCode() {
		// Built from the same three values that equals compares, so two proxies for the same row
		// in the same file hash alike.
		String realmName = realm.getPath();
		String tableName = row.getTable().getName();
		long rowIndex = row.getIndex();
		int result = 17;
		result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
		result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
		// Folds the 64-bit row index into an int by XOR-ing its high half into its low half. Row
		// index 5 has a zero high half and stays 5. The result is then 31 * previous + 5.
		result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Requires the exact same runtime class, so a proxy never equals a plain unmanaged
		// CourseList even if every field matches.
		if (o == null || getClass() != o.getClass()) return false;

		CourseListRealmProxy aCourseList = (CourseListRealmProxy)o;

		String path = realm.getPath();
		String otherPath = aCourseList.realm.getPath();
		// Null-tolerant comparison: two null paths count as equal, while one null path and one
		// non-null path do not.
		if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

		String tableName = row.getTable().getName();
		String otherTableName = aCourseList.row.getTable().getName();
		if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

		// Same file and same table, so the row index alone decides whether both proxies point to
		// the same stored object.
		if (row.getIndex() != aCourseList.row.getIndex()) return false;

		return true;
	}

}
