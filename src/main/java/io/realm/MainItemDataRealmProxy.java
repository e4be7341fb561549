/*
 * Backs each MainItemData property with one string column of the Realm table "class_MainItemData",
 * so reading or writing a property goes straight to the table row instead of a Java field.
 * initTable creates that table with 17 string columns, and validateTable checks an existing table
 * against the same 17 names and types. validateTable also stores each column's position in the
 * static INDEX_ fields and in columnIndices, which every accessor reads, so it has to run against
 * the table before any accessor is used. The JSON import methods and copy each create a new
 * managed row with realm.createObject and fill it through the setters. update refills an existing
 * row the same way. hashCode and equals treat two proxies as equal when they point at the same row
 * of the same table in the same Realm file.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brinevia.geekacademy.model.entity.MainItemData;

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

public class MainItemDataRealmProxy extends MainItemData implements RealmObjectProxy {
  /**
   * Each accessor follows the same pattern. It calls checkIfValid on the inherited realm, then
   * reads or writes the string cell at the inherited row and at the column index that
   * validateTable stored. No value is kept in the Java object, so every read reflects the row's
   * current contents.
   */
  @Override
  public String getTile() {
    realm.checkIfValid();
    return row.getString(INDEX_TILE);
  }

  @Override
  public void setTile(String value) {
    realm.checkIfValid();
    row.setString(INDEX_TILE, value);
  }

  @Override
  public String getId() {
    realm.checkIfValid();
    return row.getString(INDEX_ID);
  }

  /**
   * Writes the id column like any other string column. Nothing in this method compares the value
   * with other rows.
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
   * The column name "avaiable_time" is written literally in initTable, validateTable, FIELD_NAMES
   * and both JSON readers. Renaming only this accessor would leave the stored column name
   * unchanged.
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

  /**
   * is_free is stored as a String, not a boolean. validateTable rejects the table if this column
   * has any other type.
   */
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
   * Returns the table, creating it first if this Realm has none. A newly created table gets its
   * columns in the same order as FIELD_NAMES.
   */
  public static Table initTable(ImplicitTransaction transaction) {
    // This branch runs only on the first call for a Realm file. Later calls fall through to the
    // plain lookup below.
    if(!transaction.hasTable("class_MainItemData")) {
      Table table = transaction.getTable("class_MainItemData");
      table.addColumn(ColumnType.STRING, "tile");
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
      table.addColumn(ColumnType.STRING, "icon");
      table.addColumn(ColumnType.STRING, "is_free");
      table.setPrimaryKey("");
      return table;
    }
    // An existing table is returned as it is, with no column check; detecting a mismatch is
    // validateTable's job.
    return transaction.getTable("class_MainItemData");
  }

  /**
   * Checks in a fixed order: the table exists, it has exactly 17 columns, each field name resolves
   * to a column, and each column has type STRING. Any failure throws RealmMigrationNeededException
   * carrying this Realm's path. As a side effect it refreshes the static column indices that the
   * accessors depend on.
   */
  public static void validateTable(ImplicitTransaction transaction) {
    if(!transaction.hasTable("class_MainItemData")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "The MainItemData class is missing from the schema for this Realm.");
    }
    Table table = transaction.getTable("class_MainItemData");
    // Extra columns fail the check as well as missing ones. A table with 18 columns throws
    // "expected 17 but was 18".
    if(table.getColumnCount() != 17) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 17 but was " + table.getColumnCount());
    }
    // Maps each column name to its type for the type checks below. Because the count was just
    // confirmed to be 17, this loop visits every column.
    Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
    for(long i = 0; i < 17; i++) {
      columnTypes.put(table.getColumnName(i), table.getColumnType(i));
    }

    // A fresh map replaces the previous one on every call. It is shared static state that
    // getColumnIndices hands out.
    columnIndices = new HashMap<String, Long>();
    for(String fieldName : getFieldNames()) {
      long index = table.getColumnIndex(fieldName);
      // getColumnIndex yields -1 for a name the table lacks, so a renamed or dropped column stops
      // validation here.
      if(index == -1) {
        throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type MainItemData");
      }
      columnIndices.put(fieldName, index);
    }
    // Indices are looked up by name, not assumed from the creation order in initTable. If "id" sat
    // at position 5 in an older file, INDEX_ID would become 5 and getId would read column 5.
    INDEX_TILE = table.getColumnIndex("tile");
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
    INDEX_ICON = table.getColumnIndex("icon");
    INDEX_IS_FREE = table.getColumnIndex("is_free");

    // The loop above already threw for any name that is not in the table, so here the key is
    // always present. In practice these checks only reject a column of the wrong type, for example
    // a "tile" column stored as INTEGER.
    if (!columnTypes.containsKey("tile")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tile'");
    } else if (columnTypes.get("tile") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tile'");
    }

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

    if (!columnTypes.containsKey("icon")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'icon'");
    } else if (columnTypes.get("icon") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'icon'");
    }

    if (!columnTypes.containsKey("is_free")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_free'");
    } else if (columnTypes.get("is_free") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'is_free'");
    }

  }

  /**
   * Must stay equal to the literal used in initTable and validateTable, or lookups would reach a
   * different table.
   */
  public static String getTableName() {
    return "class_MainItemData";
  }

  /**
   * The list is unmodifiable and holds the 17 names in column-creation order. validateTable
   * iterates over it to resolve indices.
   */
  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  /**
   * Returns the map that validateTable built most recently. Before the first validation the static
   * field still holds its default value of null.
   */
  public static Map<String,Long> getColumnIndices() {
    return columnIndices;
  }

  /**
   * Creates a new row on every call through realm.createObject, which Realm permits only inside a
   * write transaction. It then copies the 17 known keys; any other key in the JSON is ignored.
   */
  public static MainItemData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    MainItemData obj = realm.createObject(MainItemData.class);
    // JSONObject.isNull is true both when the key is absent and when it maps to JSON null. In
    // either case the setter is skipped and the column keeps the value the new row started with.
    if (json.isNull("tile")) {
      ;
    } else {
      // Android's getString coerces non-string values, so {"tile": 12} stores "12". A key that is
      // present only as null never reaches this call.
      obj.setTile((String) json.getString("tile"));
    }
    if (json.isNull("id")) {
      ;
    } else {
      obj.setId((String) json.getString("id"));
    }
    if (json.isNull("title")) {
      ;
    } else {
      obj.setTitle((String) json.getString("title"));
    }
    if (json.isNull("description")) {
      ;
    } else {
      obj.setDescription((String) json.getString("description"));
    }
    if (json.isNull("recommend")) {
      ;
    } else {
      obj.setRecommend((String) json.getString("recommend"));
    }
    if (json.isNull("level")) {
      ;
    } else {
      obj.setLevel((String) json.getString("level"));
    }
    if (json.isNull("avaiable_time")) {
      ;
    } else {
      obj.setAvaiable_time((String) json.getString("avaiable_time"));
    }
    if (json.isNull("studied")) {
      ;
    } else {
      obj.setStudied((String) json.getString("studied"));
    }
    if (json.isNull("image")) {
      ;
    } else {
      obj.setImage((String) json.getString("image"));
    }
    if (json.isNull("issue")) {
      ;
    } else {
      obj.setIssue((String) json.getString("issue"));
    }
    if (json.isNull("rank")) {
      ;
    } else {
      obj.setRank((String) json.getString("rank"));
    }
    if (json.isNull("minute")) {
      ;
    } else {
      obj.setMinute((String) json.getString("minute"));
    }
    if (json.isNull("process")) {
      ;
    } else {
      obj.setProcess((String) json.getString("process"));
    }
    if (json.isNull("uri")) {
      ;
    } else {
      obj.setUri((String) json.getString("uri"));
    }
    if (json.isNull("level_name")) {
      ;
    } else {
      obj.setLevel_name((String) json.getString("level_name"));
    }
    if (json.isNull("icon")) {
      ;
    } else {
      obj.setIcon((String) json.getString("icon"));
    }
    if (json.isNull("is_free")) {
      ;
    } else {
      obj.setIs_free((String) json.getString("is_free"));
    }
    return obj;
  }

  /**
   * Reads one JSON object from the stream, token by token. Like the JSONObject variant, it creates
   * a new row first and then sets only the fields that appear with a non-null value.
   */
  public static MainItemData createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    MainItemData obj = realm.createObject(MainItemData.class);
    // The reader must be positioned at the start of an object, or beginObject throws.
    reader.beginObject();
    while (reader.hasNext()) {
      // Names are matched exactly and case-sensitively. "Title" would fall through to the final
      // skipValue.
      String name = reader.nextName();
      if (name.equals("tile")) {
        if (reader.peek() != JsonToken.NULL) {
          // JsonReader.nextString also accepts a number token and returns its text, so "tile": 7
          // stores "7". A boolean, array or object value makes it throw IllegalStateException
          // instead.
          obj.setTile((String) reader.nextString());
        } else {
          // A JSON null must still be consumed, or the next nextName call would find a value where
          // it expects a name.
          reader.skipValue();
        }
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.setId((String) reader.nextString());
        } else {
          reader.skipValue();
        }
      } else if (name.equals("title")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.setTitle((String) reader.nextString());
        } else {
          reader.skipValue();
        }
      } else if (name.equals("description")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.setDescription((String) reader.nextString());
        } else {
          reader.skipValue();
        }
      } else if (name.equals("recommend")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.setRecommend((String) reader.nextString());
        } else {
          reader.skipValue();
        }
      } else if (name.equals("level")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.setLevel((String) reader.nextString());
        } else {
          reader.skipValue();
        }
      } else if (name.equals("avaiable_time")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.setAvaiable_time((String) reader.nextString());
        } else {
          reader.skipValue();
        }
      } else if (name.equals("studied")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.setStudied((String) reader.nextString());
        } else {
          reader.skipValue();
        }
      } else if (name.equals("image")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.setImage((String) reader.nextString());
        } else {
          reader.skipValue();
        }
      } else if (name.equals("issue")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.setIssue((String) reader.nextString());
        } else {
          reader.skipValue();
        }
      } else if (name.equals("rank")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.setRank((String) reader.nextString());
        } else {
          reader.skipValue();
        }
      } else if (name.equals("minute")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.setMinute((String) reader.nextString());
        } else {
          reader.skipValue();
        }
      } else if (name.equals("process")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.setProcess((String) reader.nextString());
        } else {
          reader.skipValue();
        }
      } else if (name.equals("uri")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.setUri((String) reader.nextString());
        } else {
          reader.skipValue();
        }
      } else if (name.equals("level_name")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.setLevel_name((String) reader.nextString());
        } else {
          reader.skipValue();
        }
      } else if (name.equals("icon")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.setIcon((String) reader.nextString());
        } else {
          reader.skipValue();
        }
      } else if (name.equals("is_free")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.setIs_free((String) reader.nextString());
        } else {
          reader.skipValue();
        }
      } else {
        // Unknown keys are skipped with skipValue, which also consumes nested arrays or objects.
        // This keeps the reader aligned on the next name.
        reader.skipValue();
      }
    }
    // Consumes the closing brace, leaving the reader just after this object so that a caller
    // looping over an array can read the next element.
    reader.endObject();
    return obj;
  }

  /**
   * An object already managed by a Realm with the same file path is returned unchanged, with no
   * new row. An unmanaged object, whose realm is null, or one from a different file is copied into
   * a new row.
   */
  public static MainItemData copyOrUpdate(Realm realm, MainItemData object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
    // Matching is by path string, so two open Realm instances on the same file count as the same
    // Realm here.
    if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
      return object;
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Always appends a new row, even if a row with the same id already exists. The source object
   * itself is not modified.
   */
  public static MainItemData copy(Realm realm, MainItemData newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
    MainItemData realmObject = realm.createObject(MainItemData.class);
    // The source is entered in the cache before any fields are copied, so the cache already maps
    // the source to its new row while the copy is in progress. The cast relies on createObject
    // returning a proxy instance.
    cache.put(newObject, (RealmObjectProxy) realmObject);
    // A null source value is written as the empty string. A source with a null tile therefore
    // reads back "" from the copy, not null. The same rule applies to every line below.
    realmObject.setTile(newObject.getTile() != null ? newObject.getTile() : "");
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
    realmObject.setIcon(newObject.getIcon() != null ? newObject.getIcon() : "");
    realmObject.setIs_free(newObject.getIs_free() != null ? newObject.getIs_free() : "");
    return realmObject;
  }

  /**
   * Overwrites all 17 columns of an existing managed row with newObject's values. Nulls become ""
   * just as in copy. The cache is passed in but not read or written here.
   */
  static MainItemData update(Realm realm, MainItemData realmObject, MainItemData newObject, Map<RealmObject, RealmObjectProxy> cache) {
    realmObject.setTile(newObject.getTile() != null ? newObject.getTile() : "");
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
    realmObject.setIcon(newObject.getIcon() != null ? newObject.getIcon() : "");
    realmObject.setIs_free(newObject.getIs_free() != null ? newObject.getIs_free() : "");
    return realmObject;
  }

  /**
   * Returns fixed text for an object whose row is no longer valid, instead of reading its columns.
   */
  @Override
  public String toString() {
    if (!isValid()) return "Invalid object";
    // Produces text like "MainItemData = [{tile:a},{id:b},...]". A null cell is appended by
    // StringBuilder as the text null.
    StringBuilder stringBuilder = new StringBuilder("MainItemData = [");
    stringBuilder.append("{tile:");
    stringBuilder.append(getTile());
    stringBuilder.append("}");
    stringBuilder.append(",");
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
    stringBuilder.append("{icon:");
    stringBuilder.append(getIcon());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{is_free:");
    stringBuilder.append(getIs_free());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * The hash depends only on where the row lives (Realm path, table name, row index), not on the
   * field values. Changing a property therefore leaves the hash unchanged, and two proxies for the
   * same row hash alike.
   */
  @Override
  public int hashCode() {
    String realmName = realm.getPath();
    String tableName = row.getTable().getName();
    long rowIndex = row.getIndex();

    // Starts from 17 and multiplies by 31 before each addition, matching the three checks equals
    // performs. A null path or table name adds 0.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into an int by XOR-ing its high half into its low half. For row
    // index 5 the high half is 0, so 5 is added.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only if they have exactly the same class, the same Realm path, the same
   * table name and the same row index. Field contents are never compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing classes rather than using instanceof means a plain unmanaged MainItemData is never
    // equal to a proxy, even if all its values match.
    if (o == null || getClass() != o.getClass()) return false;

    MainItemDataRealmProxy aMainItemData = (MainItemDataRealmProxy)o;

    String path = realm.getPath();
    String otherPath = aMainItemData.realm.getPath();
    // Treats two null paths as equal and a null versus a non-null path as different. The
    // table-name check below follows the same rule.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = row.getTable().getName();
    String otherTableName = aMainItemData.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Row indices are compared as longs, so no truncation happens here, unlike the int fold in
    // hashCode.
    if (row.getIndex() != aMainItemData.row.getIndex()) return false;

    return true;
  }

  /**
   * Column positions shared by every proxy instance. They are assigned only in validateTable and
   * otherwise keep the default 0.
   */
  private static long INDEX_TILE;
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
  private static long INDEX_ICON;
  private static long INDEX_IS_FREE;

  /**
   * Holds the 17 column names in the same order that initTable creates them. The list is wrapped
   * as unmodifiable once, in the static block below.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("tile");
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
    fieldNames.add("icon");
    fieldNames.add("is_free");
    // Wrapping the list means callers of getFieldNames cannot add or remove names and so cannot
    // change what validateTable checks.
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * A name-to-position map filled by validateTable. It is replaced, not cleared, on each
   * validation.
   */
  private static Map<String,Long> columnIndices;
}
