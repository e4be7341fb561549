/*
 * Maps the twenty string properties of CourseListItemData onto columns of the table
 * "class_CourseListItemData", reading and writing each one through the row the proxy is bound to.
 * initTable creates that table when it is absent. validateTable checks an existing table's column
 * count, names and types, then stores each column's position in static fields that every getter
 * and setter uses, so it must run before any accessor or those positions stay at their default of
 * zero. Rows are filled from a JSONObject, from a streaming JsonReader, or by copying an object
 * not already in the same Realm, and copy and update turn null values into empty strings. toString
 * reads the row, while hashCode and equals identify a proxy by Realm path, table name and row
 * index rather than by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brinevia.geekacademy.model.entity.CourseListItemData;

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
 * Realm proxy for CourseListItemData; every field is read from and written to a row of the backing table.
 */
public class CourseListItemDataRealmProxy extends CourseListItemData implements RealmObjectProxy {

    /**
     * Reads the id column of the bound row at INDEX_ID, which validateTable sets from the live
     * table. Every getter below follows the same pattern: check the Realm with checkIfValid, then
     * read a string at that property's own static column index.
     */
    @Override
    public String getId() {
        realm.checkIfValid();
        return row.getString(INDEX_ID);
    }

    /**
     * Writes into the stored row, not into a field on this object. Any other proxy bound to the
     * same row reads the new value. Each setter below uses the same check-then-write pattern with
     * its own column index.
     */
    @Override
    public void setId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ID, value);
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
    public String getDescription() {
        realm.checkIfValid();
        return row.getString(INDEX_DESCRIPTION);
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        row.setString(INDEX_DESCRIPTION, value);
    }

    @Override
    public String getRecommend() {
        realm.checkIfValid();
        return row.getString(INDEX_RECOMMEND);
    }

    @Override
    public void setRecommend(String value) {
        realm.checkIfValid();
        row.setString(INDEX_RECOMMEND, value);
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

    /**
     * The property name is used exactly as it appears in the table schema and in the JSON keys, so
     * renaming it here without also changing initTable, FIELD_NAMES and the JSON branches would
     * break the mapping.
     */
    @Override
    public String getAvaiable_time() {
        realm.checkIfValid();
        return row.getString(INDEX_AVAIABLE_TIME);
    }

    @Override
    public void setAvaiable_time(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AVAIABLE_TIME, value);
    }

    @Override
    public String getStudied() {
        realm.checkIfValid();
        return row.getString(INDEX_STUDIED);
    }

    @Override
    public void setStudied(String value) {
        realm.checkIfValid();
        row.setString(INDEX_STUDIED, value);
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
    public String getIssue() {
        realm.checkIfValid();
        return row.getString(INDEX_ISSUE);
    }

    @Override
    public void setIssue(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ISSUE, value);
    }

    @Override
    public String getRank() {
        realm.checkIfValid();
        return row.getString(INDEX_RANK);
    }

    @Override
    public void setRank(String value) {
        realm.checkIfValid();
        row.setString(INDEX_RANK, value);
    }

    @Override
    public String getMinute() {
        realm.checkIfValid();
        return row.getString(INDEX_MINUTE);
    }

    @Override
    public void setMinute(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MINUTE, value);
    }

    @Override
    public String getProcess() {
        realm.checkIfValid();
        return row.getString(INDEX_PROCESS);
    }

    @Override
    public void setProcess(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROCESS, value);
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
    public String getLevel_name() {
        realm.checkIfValid();
        return row.getString(INDEX_LEVEL_NAME);
    }

    @Override
    public void setLevel_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LEVEL_NAME, value);
    }

    /**
     * The four screen properties are independent columns with no list structure between them. Each
     * is validated, imported, copied and printed on its own, just like any other property.
     */
    @Override
    public String getScreen1() {
        realm.checkIfValid();
        return row.getString(INDEX_SCREEN1);
    }

    @Override
    public void setScreen1(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SCREEN1, value);
    }

    @Override
    public String getScreen2() {
        realm.checkIfValid();
        return row.getString(INDEX_SCREEN2);
    }

    @Override
    public void setScreen2(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SCREEN2, value);
    }

    @Override
    public String getScreen3() {
        realm.checkIfValid();
        return row.getString(INDEX_SCREEN3);
    }

    @Override
    public void setScreen3(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SCREEN3, value);
    }

    @Override
    public String getScreen4() {
        realm.checkIfValid();
        return row.getString(INDEX_SCREEN4);
    }

    @Override
    public void setScreen4(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SCREEN4, value);
    }

    @Override
    public String getMain_cat() {
        realm.checkIfValid();
        return row.getString(INDEX_MAIN_CAT);
    }

    @Override
    public void setMain_cat(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MAIN_CAT, value);
    }

    @Override
    public String getIs_free() {
        realm.checkIfValid();
        return row.getString(INDEX_IS_FREE);
    }

    @Override
    public void setIs_free(String value) {
        realm.checkIfValid();
        row.setString(INDEX_IS_FREE, value);
    }

    /**
     * Returns the table for this class, first creating it with twenty STRING columns when the
     * transaction does not already have it. An existing table is returned as found, with no column
     * checks; checking is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if (!transaction.hasTable("class_CourseListItemData")) {
            table = transaction.getTable("class_CourseListItemData");
            // Columns are appended in the same order as FIELD_NAMES, so a freshly created table
            // has id at column 0 through is_free at column 19. validateTable still looks every
            // index up by name rather than relying on this order.
            table.addColumn(ColumnType.STRING, "id");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "description");
            table.addColumn(ColumnType.STRING, "recommend");
            table.addColumn(ColumnType.STRING, "level");
            table.addColumn(ColumnType.STRING, "avaiable_time");
            table.addColumn(ColumnType.STRING, "studied");
            table.addColumn(ColumnType.STRING, "image");
            table.addColumn(ColumnType.STRING, "issue");
            table.addColumn(ColumnType.STRING, "rank");
            table.addColumn(ColumnType.STRING, "minute");
            table.addColumn(ColumnType.STRING, "process");
            table.addColumn(ColumnType.STRING, "uri");
            table.addColumn(ColumnType.STRING, "level_name");
            table.addColumn(ColumnType.STRING, "screen1");
            table.addColumn(ColumnType.STRING, "screen2");
            table.addColumn(ColumnType.STRING, "screen3");
            table.addColumn(ColumnType.STRING, "screen4");
            table.addColumn(ColumnType.STRING, "main_cat");
            table.addColumn(ColumnType.STRING, "is_free");
            table.setPrimaryKey("");
        } else {
            // When the table already exists, its shape is not changed here, even if it differs
            // from the twenty columns listed above.
            table = transaction.getTable("class_CourseListItemData");
        }
        return table;
    }

    /**
     * Throws RealmMigrationNeededException unless the stored table matches this class: the table
     * exists, has exactly 20 columns, has a column for every name in FIELD_NAMES, and each of
     * those columns is STRING. On success it fills columnIndices and every INDEX_ field from the
     * actual table, which the accessors depend on.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_CourseListItemData")) {
            Table table = transaction.getTable("class_CourseListItemData");
            // The count is checked first, so a table with 19 or 21 columns is rejected before any
            // name is examined, and the message gives the actual count, e.g. "expected 20 but was
            // 21".
            if (table.getColumnCount() != 20) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 20 but was " + table.getColumnCount());
            }
            // Builds a name-to-type map for the type checks further down. Reading columns 0 to 19
            // cannot run past the end, because the count was just confirmed to be 20.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 20; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // A new map replaces the previous one before the names are checked. If a name is
            // missing, the exception leaves columnIndices holding only the names found before it.
            columnIndices = new HashMap<String, Long>();
            for (String fieldName : getFieldNames()) {
                // The code treats -1 as meaning no column has this name, and turns that case into
                // a migration error that names the missing field.
                long index = table.getColumnIndex(fieldName);
                if (index == -1) {
                    throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type CourseListItemData");
                }
                columnIndices.put(fieldName, index);
            }

            // Each index is found by name, not assumed from creation order. A table holding the
            // same twenty columns in a different order therefore still sends each accessor to the
            // right column.
            INDEX_ID = table.getColumnIndex("id");
            INDEX_TITLE = table.getColumnIndex("title");
            INDEX_DESCRIPTION = table.getColumnIndex("description");
            INDEX_RECOMMEND = table.getColumnIndex("recommend");
            INDEX_LEVEL = table.getColumnIndex("level");
            INDEX_AVAIABLE_TIME = table.getColumnIndex("avaiable_time");
            INDEX_STUDIED = table.getColumnIndex("studied");
            INDEX_IMAGE = table.getColumnIndex("image");
            INDEX_ISSUE = table.getColumnIndex("issue");
            INDEX_RANK = table.getColumnIndex("rank");
            INDEX_MINUTE = table.getColumnIndex("minute");
            INDEX_PROCESS = table.getColumnIndex("process");
            INDEX_URI = table.getColumnIndex("uri");
            INDEX_LEVEL_NAME = table.getColumnIndex("level_name");
            INDEX_SCREEN1 = table.getColumnIndex("screen1");
            INDEX_SCREEN2 = table.getColumnIndex("screen2");
            INDEX_SCREEN3 = table.getColumnIndex("screen3");
            INDEX_SCREEN4 = table.getColumnIndex("screen4");
            INDEX_MAIN_CAT = table.getColumnIndex("main_cat");
            INDEX_IS_FREE = table.getColumnIndex("is_free");

            // The checks run in FIELD_NAMES order and stop at the first problem, so each call
            // reports one mismatch. For example, an id column stored as an integer type fails here
            // with the invalid-type message even though its name was found.
            if (!columnTypes.containsKey("id")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
            } else if (columnTypes.get("id") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'id'");
            }
            if (!columnTypes.containsKey("title")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title'");
            } else if (columnTypes.get("title") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title'");
            }
            if (!columnTypes.containsKey("description")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'description'");
            } else if (columnTypes.get("description") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'description'");
            }
            if (!columnTypes.containsKey("recommend")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'recommend'");
            } else if (columnTypes.get("recommend") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'recommend'");
            }
            if (!columnTypes.containsKey("level")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'level'");
            } else if (columnTypes.get("level") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'level'");
            }
            if (!columnTypes.containsKey("avaiable_time")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'avaiable_time'");
            } else if (columnTypes.get("avaiable_time") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'avaiable_time'");
            }
            if (!columnTypes.containsKey("studied")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'studied'");
            } else if (columnTypes.get("studied") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'studied'");
            }
            if (!columnTypes.containsKey("image")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'image'");
            } else if (columnTypes.get("image") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'image'");
            }
            if (!columnTypes.containsKey("issue")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'issue'");
            } else if (columnTypes.get("issue") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'issue'");
            }
            if (!columnTypes.containsKey("rank")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'rank'");
            } else if (columnTypes.get("rank") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'rank'");
            }
            if (!columnTypes.containsKey("minute")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'minute'");
            } else if (columnTypes.get("minute") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'minute'");
            }
            if (!columnTypes.containsKey("process")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'process'");
            } else if (columnTypes.get("process") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'process'");
            }
            if (!columnTypes.containsKey("uri")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'uri'");
            } else if (columnTypes.get("uri") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'uri'");
            }
            if (!columnTypes.containsKey("level_name")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'level_name'");
            } else if (columnTypes.get("level_name") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'level_name'");
            }
            if (!columnTypes.containsKey("screen1")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'screen1'");
            } else if (columnTypes.get("screen1") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'screen1'");
            }
            if (!columnTypes.containsKey("screen2")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'screen2'");
            } else if (columnTypes.get("screen2") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'screen2'");
            }
            if (!columnTypes.containsKey("screen3")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'screen3'");
            } else if (columnTypes.get("screen3") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'screen3'");
            }
            if (!columnTypes.containsKey("screen4")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'screen4'");
            } else if (columnTypes.get("screen4") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'screen4'");
            }
            if (!columnTypes.containsKey("main_cat")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'main_cat'");
            } else if (columnTypes.get("main_cat") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'main_cat'");
            }
            if (!columnTypes.containsKey("is_free")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_free'");
            } else if (columnTypes.get("is_free") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'is_free'");
            }
        } else {
            // A Realm file without this table is treated as needing migration. This method never
            // creates the table; creation happens only in initTable.
            throw new RealmMigrationNeededException(transaction.getPath(), "The CourseListItemData class is missing from the schema for this Realm.");
        }
    }

    /**
     * The same fixed name that initTable and validateTable pass to the transaction: the class name
     * with a "class_" prefix.
     */
    public static String getTableName() {
        return "class_CourseListItemData";
    }

    /**
     * Returns the shared list built in the static block, wrapped as unmodifiable, so a caller
     * cannot add or remove names through it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Static and null until validateTable has run. After that it holds each field name mapped to
     * its column index in the most recently validated table.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always creates a new row, then sets each property whose key is present and not JSON null.
     * Absent or null keys leave that column as a new row holds it, and keys outside the twenty
     * names are ignored. Android's JSONObject.getString coerces non-string values, so {"rank": 3}
     * is stored as "3".
     */
    public static CourseListItemData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The row exists before any key is read. If a JSONException is thrown part way through,
        // the columns set so far remain and nothing here removes the row.
        CourseListItemData obj = realm.createObject(CourseListItemData.class);
        if (!json.isNull("id")) {
            obj.setId(json.getString("id"));
        }
        if (!json.isNull("title")) {
            obj.setTitle(json.getString("title"));
        }
        if (!json.isNull("description")) {
            obj.setDescription(json.getString("description"));
        }
        if (!json.isNull("recommend")) {
            obj.setRecommend(json.getString("recommend"));
        }
        if (!json.isNull("level")) {
            obj.setLevel(json.getString("level"));
        }
        if (!json.isNull("avaiable_time")) {
            obj.setAvaiable_time(json.getString("avaiable_time"));
        }
        if (!json.isNull("studied")) {
            obj.setStudied(json.getString("studied"));
        }
        if (!json.isNull("image")) {
            obj.setImage(json.getString("image"));
        }
        if (!json.isNull("issue")) {
            obj.setIssue(json.getString("issue"));
        }
        if (!json.isNull("rank")) {
            obj.setRank(json.getString("rank"));
        }
        if (!json.isNull("minute")) {
            obj.setMinute(json.getString("minute"));
        }
        if (!json.isNull("process")) {
            obj.setProcess(json.getString("process"));
        }
        if (!json.isNull("uri")) {
            obj.setUri(json.getString("uri"));
        }
        if (!json.isNull("level_name")) {
            obj.setLevel_name(json.getString("level_name"));
        }
        if (!json.isNull("screen1")) {
            obj.setScreen1(json.getString("screen1"));
        }
        if (!json.isNull("screen2")) {
            obj.setScreen2(json.getString("screen2"));
        }
        if (!json.isNull("screen3")) {
            obj.setScreen3(json.getString("screen3"));
        }
        if (!json.isNull("screen4")) {
            obj.setScreen4(json.getString("screen4"));
        }
        if (!json.isNull("main_cat")) {
            obj.setMain_cat(json.getString("main_cat"));
        }
        if (!json.isNull("is_free")) {
            obj.setIs_free(json.getString("is_free"));
        }
        return obj;
    }

    /**
     * Consumes exactly one JSON object from the reader and accepts name/value pairs in any order.
     * Known names with a non-null value are stored, while nulls and unknown names are passed over
     * with skipValue so the reader stays lined up on the next name. A name repeated in the input
     * is set twice, and the later value wins.
     */
    public static CourseListItemData createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // As with the JSONObject path, the new row is created before parsing starts, so malformed
        // input that throws IOException or IllegalStateException part way leaves a partly filled
        // row.
        CourseListItemData obj = realm.createObject(CourseListItemData.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek separates a JSON null from a value, and a null is skipped instead of being
                // read as a string. nextString also accepts a number and returns its text, so
                // "minute": 45 is stored as "45", while a boolean or nested value under a known
                // name would make nextString throw.
                if (reader.peek() != JsonToken.NULL) {
                    obj.setId(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setTitle(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setDescription(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("recommend")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setRecommend(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("level")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setLevel(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("avaiable_time")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setAvaiable_time(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("studied")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setStudied(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("image")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setImage(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("issue")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIssue(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("rank")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setRank(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("minute")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setMinute(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("process")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setProcess(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setUri(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("level_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setLevel_name(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("screen1")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setScreen1(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("screen2")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setScreen2(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("screen3")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setScreen3(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("screen4")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setScreen4(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("main_cat")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setMain_cat(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("is_free")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIs_free(reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else {
                // Skipping an unknown name's whole value, including any nested object or array,
                // keeps the loop reading names at this object's own level.
                reader.skipValue();
            }
        }
        // The loop exits only when hasNext is false, so the closing brace of this object is the
        // next token when endObject consumes it.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the argument unchanged when it already belongs to a Realm with the same path, so no
     * second row is made for it. An unmanaged object (realm is null), or one from a Realm at
     * another path, is copied into a new row instead.
     */
    public static CourseListItemData copyOrUpdate(Realm realm, CourseListItemData object, boolean update,
                                                  Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Always inserts a new row and fills all twenty columns from newObject's getters, replacing
     * each null with an empty string. For example, a source with id "a1" and title null produces a
     * row with id "a1" and title "". The source object is recorded in cache, mapped to its new
     * proxy.
     */
    public static CourseListItemData copy(Realm realm, CourseListItemData newObject, boolean update,
                                          Map<RealmObject, RealmObjectProxy> cache) {
        CourseListItemData realmObject = realm.createObject(CourseListItemData.class);
        // The cache key is the source object and the value is the new row's proxy, which lets a
        // caller find the managed copy made for a given input. The cast holds because createObject
        // on this class returns this proxy type.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId() != null ? newObject.getId() : "");
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        realmObject.setDescription(newObject.getDescription() != null ? newObject.getDescription() : "");
        realmObject.setRecommend(newObject.getRecommend() != null ? newObject.getRecommend() : "");
        realmObject.setLevel(newObject.getLevel() != null ? newObject.getLevel() : "");
        realmObject.setAvaiable_time(newObject.getAvaiable_time() != null ? newObject.getAvaiable_time() : "");
        realmObject.setStudied(newObject.getStudied() != null ? newObject.getStudied() : "");
        realmObject.setImage(newObject.getImage() != null ? newObject.getImage() : "");
        realmObject.setIssue(newObject.getIssue() != null ? newObject.getIssue() : "");
        realmObject.setRank(newObject.getRank() != null ? newObject.getRank() : "");
        realmObject.setMinute(newObject.getMinute() != null ? newObject.getMinute() : "");
        realmObject.setProcess(newObject.getProcess() != null ? newObject.getProcess() : "");
        realmObject.setUri(newObject.getUri() != null ? newObject.getUri() : "");
        realmObject.setLevel_name(newObject.getLevel_name() != null ? newObject.getLevel_name() : "");
        realmObject.setScreen1(newObject.getScreen1() != null ? newObject.getScreen1() : "");
        realmObject.setScreen2(newObject.getScreen2() != null ? newObject.getScreen2() : "");
        realmObject.setScreen3(newObject.getScreen3() != null ? newObject.getScreen3() : "");
        realmObject.setScreen4(newObject.getScreen4() != null ? newObject.getScreen4() : "");
        realmObject.setMain_cat(newObject.getMain_cat() != null ? newObject.getMain_cat() : "");
        realmObject.setIs_free(newObject.getIs_free() != null ? newObject.getIs_free() : "");
        return realmObject;
    }

    /**
     * Overwrites every column of an existing realmObject from newObject, using the same
     * null-to-empty-string rule as copy, and returns that same realmObject. Unlike copy, it adds
     * no row and does not touch cache.
     */
    static CourseListItemData update(Realm realm, CourseListItemData realmObject, CourseListItemData newObject,
                                     Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setId(newObject.getId() != null ? newObject.getId() : "");
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        realmObject.setDescription(newObject.getDescription() != null ? newObject.getDescription() : "");
        realmObject.setRecommend(newObject.getRecommend() != null ? newObject.getRecommend() : "");
        realmObject.setLevel(newObject.getLevel() != null ? newObject.getLevel() : "");
        realmObject.setAvaiable_time(newObject.getAvaiable_time() != null ? newObject.getAvaiable_time() : "");
        realmObject.setStudied(newObject.getStudied() != null ? newObject.getStudied() : "");
        realmObject.setImage(newObject.getImage() != null ? newObject.getImage() : "");
        realmObject.setIssue(newObject.getIssue() != null ? newObject.getIssue() : "");
        realmObject.setRank(newObject.getRank() != null ? newObject.getRank() : "");
        realmObject.setMinute(newObject.getMinute() != null ? newObject.getMinute() : "");
        realmObject.setProcess(newObject.getProcess() != null ? newObject.getProcess() : "");
        realmObject.setUri(newObject.getUri() != null ? newObject.getUri() : "");
        realmObject.setLevel_name(newObject.getLevel_name() != null ? newObject.getLevel_name() : "");
        realmObject.setScreen1(newObject.getScreen1() != null ? newObject.getScreen1() : "");
        realmObject.setScreen2(newObject.getScreen2() != null ? newObject.getScreen2() : "");
        realmObject.setScreen3(newObject.getScreen3() != null ? newObject.getScreen3() : "");
        realmObject.setScreen4(newObject.getScreen4() != null ? newObject.getScreen4() : "");
        realmObject.setMain_cat(newObject.getMain_cat() != null ? newObject.getMain_cat() : "");
        realmObject.setIs_free(newObject.getIs_free() != null ? newObject.getIs_free() : "");
        return realmObject;
    }

    /**
     * Produces one line such as CourseListItemData = [{id:a1},{title:Intro},...,{is_free:1}], with
     * the fields in FIELD_NAMES order. A null column value prints as the text null through
     * StringBuilder.append. When isValid reports false, the row is never read and a fixed message
     * is returned instead.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CourseListItemData = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recommend:");
        stringBuilder.append(getRecommend());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avaiable_time:");
        stringBuilder.append(getAvaiable_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{studied:");
        stringBuilder.append(getStudied());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(getImage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{issue:");
        stringBuilder.append(getIssue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rank:");
        stringBuilder.append(getRank());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minute:");
        stringBuilder.append(getMinute());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{process:");
        stringBuilder.append(getProcess());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uri:");
        stringBuilder.append(getUri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level_name:");
        stringBuilder.append(getLevel_name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{screen1:");
        stringBuilder.append(getScreen1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{screen2:");
        stringBuilder.append(getScreen2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{screen3:");
        stringBuilder.append(getScreen3());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{screen4:");
        stringBuilder.append(getScreen4());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{main_cat:");
        stringBuilder.append(getMain_cat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_free:");
        stringBuilder.append(getIs_free());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes where the row lives, not what it holds: the Realm path, the table name and the row
     * index, combined with the usual 17 and 31 scheme. Two proxies bound to the same row therefore
     * hash the same, which keeps this consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        // A null path or table name adds 0 rather than throwing, matching the null-tolerant
        // comparisons in equals.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int by XOR-ing its high and low halves. For row index 5 the
        // high half is zero, so 5 is added unchanged.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only when the other object is this exact proxy class and shares the Realm path, table
     * name and row index. Field values are never compared, so two different rows with identical
     * data are not equal, and a plain CourseListItemData never equals a proxy because getClass
     * differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CourseListItemDataRealmProxy aCourseListItemData = (CourseListItemDataRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aCourseListItemData.realm.getPath();
        // Two null paths count as matching; a null against a non-null path does not. The table
        // name check below uses the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aCourseListItemData.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aCourseListItemData.row.getIndex()) return false;

        return true;
    }


    /**
     * Column positions for each property, set only by validateTable from the live table. Because
     * they are static, every proxy of this class shares them, and until validateTable runs each
     * one holds the long default of 0.
     */
    private static long INDEX_ID;
    private static long INDEX_TITLE;
    private static long INDEX_DESCRIPTION;
    private static long INDEX_RECOMMEND;
    private static long INDEX_LEVEL;
    private static long INDEX_AVAIABLE_TIME;
    private static long INDEX_STUDIED;
    private static long INDEX_IMAGE;
    private static long INDEX_ISSUE;
    private static long INDEX_RANK;
    private static long INDEX_MINUTE;
    private static long INDEX_PROCESS;
    private static long INDEX_URI;
    private static long INDEX_LEVEL_NAME;
    private static long INDEX_SCREEN1;
    private static long INDEX_SCREEN2;
    private static long INDEX_SCREEN3;
    private static long INDEX_SCREEN4;
    private static long INDEX_MAIN_CAT;
    private static long INDEX_IS_FREE;
    /**
     * The twenty field names in the same order as initTable's columns. validateTable looks up each
     * one, and getFieldNames exposes the list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("title");
        fieldNames.add("description");
        fieldNames.add("recommend");
        fieldNames.add("level");
        fieldNames.add("avaiable_time");
        fieldNames.add("studied");
        fieldNames.add("image");
        fieldNames.add("issue");
        fieldNames.add("rank");
        fieldNames.add("minute");
        fieldNames.add("process");
        fieldNames.add("uri");
        fieldNames.add("level_name");
        fieldNames.add("screen1");
        fieldNames.add("screen2");
        fieldNames.add("screen3");
        fieldNames.add("screen4");
        fieldNames.add("main_cat");
        fieldNames.add("is_free");
        // Wrapped once at class load, so the list seen through getFieldNames cannot be changed by
        // any caller.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Replaced with a new map on each validateTable call and read only through getColumnIndices.
     * It stays null until the first validation.
     */
    private static Map<String, Long> columnIndices;

}
