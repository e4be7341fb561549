/*
 * Keeps each CourseItemData object in a row of the Realm table "class_CourseItemData". Every
 * getter and setter checks the realm, then reads or writes that row through a column index held in
 * a static field. initTable builds the table with fifteen columns when it is absent. validateTable
 * checks an existing table and fills the static indices, so it must run before any accessor; until
 * then every index field holds 0. New rows come from a JSONObject, a JsonReader stream or a copy
 * of another object, and each path calls realm.createObject and then the setters, while hashCode
 * and equals go by realm path, table name and row index rather than by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brinevia.geekacademy.model.entityV3.CourseItemData;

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

public class CourseItemDataRealmProxy extends CourseItemData
    implements RealmObjectProxy {

    /**
     * Maps each field name to its column index; validateTable replaces the whole map on every
     * call, and it is null until the first call.
     */
    private static Map<String, Long> columnIndices;
    /**
     * The fifteen persisted field names, in the order initTable adds the columns; validateTable
     * looks each one up, and getFieldNames hands the list out.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("cid");
        fieldNames.add("level");
        fieldNames.add("lesson_count");
        fieldNames.add("is_free");
        fieldNames.add("study_num");
        fieldNames.add("time");
        fieldNames.add("is_fav");
        fieldNames.add("title");
        fieldNames.add("img");
        fieldNames.add("downloadedCount");
        fieldNames.add("finish_lession_count");
        fieldNames.add("last_seq");
        fieldNames.add("created_at");
        fieldNames.add("fav_at");
        fieldNames.add("visit_at");
        // The unmodifiable wrapper makes any add or remove by a caller of getFieldNames throw
        // UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column positions read from the actual table by validateTable; every accessor passes one of
     * these to row, so they need not match FIELD_NAMES order when the table was built elsewhere.
     */
    private static long INDEX_CID;
    private static long INDEX_LEVEL;
    private static long INDEX_LESSON_COUNT;
    private static long INDEX_IS_FREE;
    private static long INDEX_STUDY_NUM;
    private static long INDEX_TIME;
    private static long INDEX_IS_FAV;
    private static long INDEX_TITLE;
    private static long INDEX_IMG;
    private static long INDEX_DOWNLOADEDCOUNT;
    private static long INDEX_FINISH_LESSION_COUNT;
    private static long INDEX_LAST_SEQ;
    private static long INDEX_CREATED_AT;
    private static long INDEX_FAV_AT;
    private static long INDEX_VISIT_AT;

    /**
     * Like every accessor here, checkIfValid runs before row is touched, so any failure it reports
     * comes before a read or write happens.
     */
    @Override
    public String getCid() {
        realm.checkIfValid();
        return row.getString(INDEX_CID);
    }

    @Override
    public void setCid(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CID, value);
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
    public String getLesson_count() {
        realm.checkIfValid();
        return row.getString(INDEX_LESSON_COUNT);
    }

    @Override
    public void setLesson_count(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LESSON_COUNT, value);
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

    @Override
    public String getStudy_num() {
        realm.checkIfValid();
        return row.getString(INDEX_STUDY_NUM);
    }

    @Override
    public void setStudy_num(String value) {
        realm.checkIfValid();
        row.setString(INDEX_STUDY_NUM, value);
    }

    @Override
    public String getTime() {
        realm.checkIfValid();
        return row.getString(INDEX_TIME);
    }

    @Override
    public void setTime(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TIME, value);
    }

    @Override
    public String getIs_fav() {
        realm.checkIfValid();
        return row.getString(INDEX_IS_FAV);
    }

    @Override
    public void setIs_fav(String value) {
        realm.checkIfValid();
        row.setString(INDEX_IS_FAV, value);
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
    public String getImg() {
        realm.checkIfValid();
        return row.getString(INDEX_IMG);
    }

    @Override
    public void setImg(String value) {
        realm.checkIfValid();
        row.setString(INDEX_IMG, value);
    }

    /**
     * The column is INTEGER and is read as a long; the int cast keeps only the low 32 bits, so a
     * stored 4294967297 reads back as 1.
     */
    @Override
    public int getDownloadedCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_DOWNLOADEDCOUNT);
    }

    /**
     * Widening to long is lossless, so any int written here reads back unchanged through
     * getDownloadedCount.
     */
    @Override
    public void setDownloadedCount(int downloadedCount) {
        realm.checkIfValid();
        row.setLong(INDEX_DOWNLOADEDCOUNT, (long) downloadedCount);
    }

    @Override
    public String getFinish_lession_count() {
        realm.checkIfValid();
        return row.getString(INDEX_FINISH_LESSION_COUNT);
    }

    @Override
    public void setFinish_lession_count(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FINISH_LESSION_COUNT, value);
    }

    @Override
    public String getLast_seq() {
        realm.checkIfValid();
        return row.getString(INDEX_LAST_SEQ);
    }

    @Override
    public void setLast_seq(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LAST_SEQ, value);
    }

    @Override
    public String getCreated_at() {
        realm.checkIfValid();
        return row.getString(INDEX_CREATED_AT);
    }

    @Override
    public void setCreated_at(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CREATED_AT, value);
    }

    @Override
    public String getFav_at() {
        realm.checkIfValid();
        return row.getString(INDEX_FAV_AT);
    }

    @Override
    public void setFav_at(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FAV_AT, value);
    }

    @Override
    public String getVisit_at() {
        realm.checkIfValid();
        return row.getString(INDEX_VISIT_AT);
    }

    @Override
    public void setVisit_at(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VISIT_AT, value);
    }

    /**
     * When the table is missing, adds the columns in FIELD_NAMES order, so a fresh table has cid
     * at index 0 and downloadedCount at index 9. An existing table is returned without any check;
     * validateTable does the checking.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_CourseItemData")) {
            // Within the branch the table does not exist yet, so getTable yields the new, empty
            // table that the addColumn calls below fill.
            Table table = transaction.getTable("class_CourseItemData");
            table.addColumn(ColumnType.STRING, "cid");
            table.addColumn(ColumnType.STRING, "level");
            table.addColumn(ColumnType.STRING, "lesson_count");
            table.addColumn(ColumnType.STRING, "is_free");
            table.addColumn(ColumnType.STRING, "study_num");
            table.addColumn(ColumnType.STRING, "time");
            table.addColumn(ColumnType.STRING, "is_fav");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "img");
            table.addColumn(ColumnType.INTEGER, "downloadedCount");
            table.addColumn(ColumnType.STRING, "finish_lession_count");
            table.addColumn(ColumnType.STRING, "last_seq");
            table.addColumn(ColumnType.STRING, "created_at");
            table.addColumn(ColumnType.STRING, "fav_at");
            table.addColumn(ColumnType.STRING, "visit_at");
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is reached by name only; its columns may differ from the list above,
        // which is why validateTable is still needed before use.
        return transaction.getTable("class_CourseItemData");
    }

    /**
     * Checks run in this order: table present, exact column count, names and types collected, each
     * name located, and each type matched. The first check that fails throws
     * RealmMigrationNeededException carrying the realm path, and anything set up before that point
     * stays as it is.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_CourseItemData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The CourseItemData class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_CourseItemData");
        // The count must be exactly 15, so a table with an extra sixteenth column fails here even
        // when all fifteen expected columns are present.
        if (table.getColumnCount() != 15) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 15 but was " + table.getColumnCount());
        }
        // Snapshot of name to type for positions 0 to 14; this is a valid range because the count
        // check just above passed.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i =0; i<15; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // A fresh map is assigned before the loop, so a throw partway through leaves columnIndices
        // holding only the names found before the missing one.
        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 when the name is not present; each field in FIELD_NAMES
            // must exist under its exact spelling.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type CourseItemData");
            }
            columnIndices.put(fieldName, index);
        }

        // The loop above has shown that every name exists, so none of these lookups yields -1, and
        // each index matches the value stored in columnIndices.
        INDEX_CID = table.getColumnIndex("cid");
        INDEX_LEVEL = table.getColumnIndex("level");
        INDEX_LESSON_COUNT = table.getColumnIndex("lesson_count");
        INDEX_IS_FREE = table.getColumnIndex("is_free");
        INDEX_STUDY_NUM = table.getColumnIndex("study_num");
        INDEX_TIME = table.getColumnIndex("time");
        INDEX_IS_FAV = table.getColumnIndex("is_fav");
        INDEX_TITLE = table.getColumnIndex("title");
        INDEX_IMG = table.getColumnIndex("img");
        INDEX_DOWNLOADEDCOUNT = table.getColumnIndex("downloadedCount");
        INDEX_FINISH_LESSION_COUNT = table.getColumnIndex("finish_lession_count");
        INDEX_LAST_SEQ = table.getColumnIndex("last_seq");
        INDEX_CREATED_AT = table.getColumnIndex("created_at");
        INDEX_FAV_AT = table.getColumnIndex("fav_at");
        INDEX_VISIT_AT = table.getColumnIndex("visit_at");

        // Each field must have its exact column type: the fourteen text fields must be STRING. The
        // message names the Java type the field expects.
        if (!columnTypes.containsKey("cid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cid'");
        } else if (columnTypes.get("cid") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cid'");
        }
        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'level'");
        } else if (columnTypes.get("level") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'level'");
        }
        if (!columnTypes.containsKey("lesson_count")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lesson_count'");
        } else if (columnTypes.get("lesson_count") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'lesson_count'");
        }
        if (!columnTypes.containsKey("is_free")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_free'");
        } else if (columnTypes.get("is_free") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'is_free'");
        }
        if (!columnTypes.containsKey("study_num")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'study_num'");
        } else if (columnTypes.get("study_num") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'study_num'");
        }
        if (!columnTypes.containsKey("time")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'time'");
        } else if (columnTypes.get("time") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'time'");
        }
        if (!columnTypes.containsKey("is_fav")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_fav'");
        } else if (columnTypes.get("is_fav") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'is_fav'");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title'");
        } else if (columnTypes.get("title") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title'");
        }
        if (!columnTypes.containsKey("img")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'img'");
        } else if (columnTypes.get("img") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'img'");
        }
        // downloadedCount is the only field that must be INTEGER; a STRING column under this name
        // fails with the 'int' message.
        if (!columnTypes.containsKey("downloadedCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'downloadedCount'");
        } else if (columnTypes.get("downloadedCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'downloadedCount'");
        }
        if (!columnTypes.containsKey("finish_lession_count")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'finish_lession_count'");
        } else if (columnTypes.get("finish_lession_count") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'finish_lession_count'");
        }
        if (!columnTypes.containsKey("last_seq")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'last_seq'");
        } else if (columnTypes.get("last_seq") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'last_seq'");
        }
        if (!columnTypes.containsKey("created_at")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'created_at'");
        } else if (columnTypes.get("created_at") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'created_at'");
        }
        if (!columnTypes.containsKey("fav_at")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fav_at'");
        } else if (columnTypes.get("fav_at") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fav_at'");
        }
        if (!columnTypes.containsKey("visit_at")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'visit_at'");
        } else if (columnTypes.get("visit_at") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'visit_at'");
        }
    }

    /**
     * The same literal appears in initTable and validateTable; changing the name means changing
     * all three together.
     */
    public static String getTableName() {
        return "class_CourseItemData";
    }

    /**
     * Returns the shared unmodifiable list itself, the same one validateTable iterates.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the live map from the latest validateTable call, or null when validateTable has not
     * run.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always adds a new row through realm.createObject and then sets each key present with a
     * non-null value, so this needs a realm that allows createObject at that moment. The update
     * flag is not read in this body.
     */
    public static CourseItemData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        CourseItemData obj = null;
        obj = realm.createObject(CourseItemData.class);
        // Missing and null values are both left unset
        if (!json.isNull("cid")) {
            obj.setCid((String) json.getString("cid"));
        }
        if (!json.isNull("level")) {
            obj.setLevel((String) json.getString("level"));
        }
        if (!json.isNull("lesson_count")) {
            obj.setLesson_count((String) json.getString("lesson_count"));
        }
        if (!json.isNull("is_free")) {
            obj.setIs_free((String) json.getString("is_free"));
        }
        if (!json.isNull("study_num")) {
            obj.setStudy_num((String) json.getString("study_num"));
        }
        if (!json.isNull("time")) {
            obj.setTime((String) json.getString("time"));
        }
        if (!json.isNull("is_fav")) {
            obj.setIs_fav((String) json.getString("is_fav"));
        }
        if (!json.isNull("title")) {
            obj.setTitle((String) json.getString("title"));
        }
        if (!json.isNull("img")) {
            obj.setImg((String) json.getString("img"));
        }
        if (!json.isNull("downloadedCount")) {
            // A value that getInt cannot turn into an int throws JSONException; the row already
            // created keeps only the fields set before this one.
            obj.setDownloadedCount((int) json.getInt("downloadedCount"));
        }
        if (!json.isNull("finish_lession_count")) {
            obj.setFinish_lession_count((String) json.getString("finish_lession_count"));
        }
        if (!json.isNull("last_seq")) {
            obj.setLast_seq((String) json.getString("last_seq"));
        }
        if (!json.isNull("created_at")) {
            obj.setCreated_at((String) json.getString("created_at"));
        }
        if (!json.isNull("fav_at")) {
            obj.setFav_at((String) json.getString("fav_at"));
        }
        if (!json.isNull("visit_at")) {
            obj.setVisit_at((String) json.getString("visit_at"));
        }
        // Fields whose keys were absent or null keep whatever the new row starts with, since no
        // setter runs for them.
        return obj;
    }

    /**
     * Reads one JSON object in a single pass; the reader must sit at the start of an object, or
     * beginObject throws. The row is created before any reading, so input that is malformed
     * partway through leaves a partly filled row.
     */
    public static CourseItemData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        CourseItemData obj = null;
        obj = realm.createObject(CourseItemData.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Null values and unknown names are skipped
            if (name.equals("cid") && reader.peek() != JsonToken.NULL) {
                obj.setCid((String) reader.nextString());
            } else if (name.equals("level") && reader.peek() != JsonToken.NULL) {
                obj.setLevel((String) reader.nextString());
            } else if (name.equals("lesson_count") && reader.peek() != JsonToken.NULL) {
                obj.setLesson_count((String) reader.nextString());
            } else if (name.equals("is_free") && reader.peek() != JsonToken.NULL) {
                obj.setIs_free((String) reader.nextString());
            } else if (name.equals("study_num") && reader.peek() != JsonToken.NULL) {
                obj.setStudy_num((String) reader.nextString());
            } else if (name.equals("time") && reader.peek() != JsonToken.NULL) {
                obj.setTime((String) reader.nextString());
            } else if (name.equals("is_fav") && reader.peek() != JsonToken.NULL) {
                obj.setIs_fav((String) reader.nextString());
            } else if (name.equals("title") && reader.peek() != JsonToken.NULL) {
                obj.setTitle((String) reader.nextString());
            } else if (name.equals("img") && reader.peek() != JsonToken.NULL) {
                obj.setImg((String) reader.nextString());
            } else if (name.equals("downloadedCount") && reader.peek() != JsonToken.NULL) {
                // Android's JsonReader.nextInt also accepts a numeric string such as "3"; a value
                // it cannot read as an int throws.
                obj.setDownloadedCount((int) reader.nextInt());
            } else if (name.equals("finish_lession_count") && reader.peek() != JsonToken.NULL) {
                obj.setFinish_lession_count((String) reader.nextString());
            } else if (name.equals("last_seq") && reader.peek() != JsonToken.NULL) {
                obj.setLast_seq((String) reader.nextString());
            } else if (name.equals("created_at") && reader.peek() != JsonToken.NULL) {
                obj.setCreated_at((String) reader.nextString());
            } else if (name.equals("fav_at") && reader.peek() != JsonToken.NULL) {
                obj.setFav_at((String) reader.nextString());
            } else if (name.equals("visit_at") && reader.peek() != JsonToken.NULL) {
                obj.setVisit_at((String) reader.nextString());
            } else {
                // skipValue consumes a whole value, including a nested object or array, so the
                // next nextName call lands on the following key.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace and so leaves the reader just past this object for
        // any caller reading further.
        reader.endObject();
        return obj;
    }

    /**
     * The same instance is returned when the object already belongs to a realm at the same path;
     * the comparison uses the path string, not realm identity. If object.realm is null or points
     * elsewhere, a new row is made by copy.
     */
    public static CourseItemData copyOrUpdate(Realm realm, CourseItemData object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Builds a new row and records source to copy in cache before any field is set. Null strings
     * are stored as "", so a source with a null title yields a copy whose title is "".
     * downloadedCount is copied as is.
     */
    public static CourseItemData copy(Realm realm, CourseItemData newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        CourseItemData realmObject = realm.createObject(CourseItemData.class);
        // The cache is keyed by the source object, so later lookups with the same source object
        // find this new row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setCid(newObject.getCid()!=null ? newObject.getCid() : "");
        realmObject.setLevel(newObject.getLevel()!=null ? newObject.getLevel() : "");
        realmObject.setLesson_count(newObject.getLesson_count()!=null ? newObject.getLesson_count() : "");
        realmObject.setIs_free(newObject.getIs_free()!=null ? newObject.getIs_free() : "");
        realmObject.setStudy_num(newObject.getStudy_num()!=null ? newObject.getStudy_num() : "");
        realmObject.setTime(newObject.getTime()!=null ? newObject.getTime() : "");
        realmObject.setIs_fav(newObject.getIs_fav()!=null ? newObject.getIs_fav() : "");
        realmObject.setTitle(newObject.getTitle()!=null ? newObject.getTitle() : "");
        realmObject.setImg(newObject.getImg()!=null ? newObject.getImg() : "");
        realmObject.setDownloadedCount((int ) newObject.getDownloadedCount());
        realmObject.setFinish_lession_count(newObject.getFinish_lession_count()!=null ? newObject.getFinish_lession_count() : "");
        realmObject.setLast_seq(newObject.getLast_seq()!=null ? newObject.getLast_seq() : "");
        realmObject.setCreated_at(newObject.getCreated_at()!=null ? newObject.getCreated_at() : "");
        realmObject.setFav_at(newObject.getFav_at()!=null ? newObject.getFav_at() : "");
        realmObject.setVisit_at(newObject.getVisit_at()!=null ? newObject.getVisit_at() : "");
        return realmObject;
    }

    /**
     * Overwrites every field of realmObject with the one from newObject, using the same null-to-""
     * rule as copy; a null in newObject therefore replaces the stored string with "" rather than
     * keeping it.
     */
    static CourseItemData update(Realm realm, CourseItemData realmObject, CourseItemData newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setCid(newObject.getCid()!=null ? newObject.getCid() : "");
        realmObject.setLevel(newObject.getLevel()!=null ? newObject.getLevel() : "");
        realmObject.setLesson_count(newObject.getLesson_count()!=null ? newObject.getLesson_count() : "");
        realmObject.setIs_free(newObject.getIs_free()!=null ? newObject.getIs_free() : "");
        realmObject.setStudy_num(newObject.getStudy_num()!=null ? newObject.getStudy_num() : "");
        realmObject.setTime(newObject.getTime()!=null ? newObject.getTime() : "");
        realmObject.setIs_fav(newObject.getIs_fav()!=null ? newObject.getIs_fav() : "");
        realmObject.setTitle(newObject.getTitle()!=null ? newObject.getTitle() : "");
        realmObject.setImg(newObject.getImg()!=null ? newObject.getImg() : "");
        // downloadedCount is a primitive int, so it needs no null check and is always overwritten.
        realmObject.setDownloadedCount((int ) newObject.getDownloadedCount());
        realmObject.setFinish_lession_count(newObject.getFinish_lession_count()!=null ? newObject.getFinish_lession_count() : "");
        realmObject.setLast_seq(newObject.getLast_seq()!=null ? newObject.getLast_seq() : "");
        realmObject.setCreated_at(newObject.getCreated_at()!=null ? newObject.getCreated_at() : "");
        realmObject.setFav_at(newObject.getFav_at()!=null ? newObject.getFav_at() : "");
        realmObject.setVisit_at(newObject.getVisit_at()!=null ? newObject.getVisit_at() : "");
        return realmObject;
    }

    /**
     * Returns "Invalid object" when isValid is false, without calling any accessor. Otherwise it
     * lists fields in FIELD_NAMES order, for example "CourseItemData =
     * [{cid:42},{level:null},...]", because StringBuilder prints a null String as "null".
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CourseItemData = [");
        stringBuilder.append("{cid:");
        stringBuilder.append(getCid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lesson_count:");
        stringBuilder.append(getLesson_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_free:");
        stringBuilder.append(getIs_free());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{study_num:");
        stringBuilder.append(getStudy_num());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{time:");
        stringBuilder.append(getTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_fav:");
        stringBuilder.append(getIs_fav());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{img:");
        stringBuilder.append(getImg());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{downloadedCount:");
        stringBuilder.append(getDownloadedCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{finish_lession_count:");
        stringBuilder.append(getFinish_lession_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{last_seq:");
        stringBuilder.append(getLast_seq());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created_at:");
        stringBuilder.append(getCreated_at());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fav_at:");
        stringBuilder.append(getFav_at());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visit_at:");
        stringBuilder.append(getVisit_at());
        stringBuilder.append("}");
        // No comma follows the last field, so the text ends with "}]".
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built only from realm path, table name and row index, so two proxies for the same row share
     * a hash code, and changing field values leaves it unchanged.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // The standard 17 and 31 scheme; a null path or table name adds 0 in place of its hash.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR-ing the high half onto the low half; for
        // index 5 the high half is 0, so this adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two objects are equal only when both have exactly this class and point to the same row,
     * meaning the same realm path, the same table name and the same row index.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a plain CourseItemData, or any subclass other than
        // this one, is never equal to this object.
        if (o == null || getClass() != o.getClass()) return false;

        CourseItemDataRealmProxy aCourseItemData = (CourseItemDataRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aCourseItemData.realm.getPath();
        // Compares paths null-safely: two null paths match, while a null path never matches a
        // non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aCourseItemData.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same realm and same table alone are not enough; the row index must also match for two
        // objects to be equal.
        if (row.getIndex() != aCourseItemData.row.getIndex()) return false;

        return true;
    }

}
