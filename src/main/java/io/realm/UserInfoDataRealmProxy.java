/*
 * Binds the UserInfoData model to a Realm table named "class_UserInfoData" with fifteen string and
 * integer columns. initTable creates that table when the transaction lacks it, and validateTable
 * checks an existing table and fills the static column-index fields that every getter and setter
 * reads through the inherited row. Data reaches the table by four routes: an org.json object, an
 * android JsonReader stream, copying a standalone object, or overwriting an existing managed
 * object. validateTable must run before any accessor is used, because the indices are assigned
 * only there and are shared by all instances.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brinevia.geekacademy.model.entity.UserInfoData;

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
 * Subclass of the model whose getters and setters skip the model's own fields and go straight to
 * the inherited row, after checking the inherited realm.
 */
public class UserInfoDataRealmProxy extends UserInfoData implements RealmObjectProxy {

    /**
     * Maps each field name to its column position; stays null until validateTable builds it, so
     * getColumnIndices returns null before that.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Field names in the same order as the columns initTable adds; validateTable walks this list
     * to confirm each name exists.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Built in a static block and wrapped unmodifiable so callers of getFieldNames cannot
        // change the list every table check depends on.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("uid");
        fieldNames.add("uname");
        fieldNames.add("avatar");
        fieldNames.add("auth_level");
        fieldNames.add("vip_end_time");
        fieldNames.add("vip_left_time");
        fieldNames.add("token");
        fieldNames.add("percent");
        fieldNames.add("email");
        fieldNames.add("email_status");
        fieldNames.add("phone_status");
        fieldNames.add("custom_status");
        fieldNames.add("code");
        fieldNames.add("vip_start_time");
        fieldNames.add("auth_id");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column positions cached by validateTable. As static longs they start at 0, so before
     * validation every accessor would address column 0.
     */
    private static long INDEX_UID;
    private static long INDEX_UNAME;
    private static long INDEX_AVATAR;
    private static long INDEX_AUTH_LEVEL;
    private static long INDEX_VIP_END_TIME;
    private static long INDEX_VIP_LEFT_TIME;
    private static long INDEX_TOKEN;
    private static long INDEX_PERCENT;
    private static long INDEX_EMAIL;
    private static long INDEX_EMAIL_STATUS;
    private static long INDEX_PHONE_STATUS;
    private static long INDEX_CUSTOM_STATUS;
    private static long INDEX_CODE;
    private static long INDEX_VIP_START_TIME;
    private static long INDEX_AUTH_ID;

    @Override
    public String getUid() {
        // Checks the owning Realm before each read or write; every accessor in this class starts
        // with the same call.
        realm.checkIfValid();
        // Reads the string cell at the cached column of this object's row; nothing is held in Java
        // fields between calls.
        return (java.lang.String) row.getString(INDEX_UID);
    }

    @Override
    public void setUid(String value) {
        realm.checkIfValid();
        // Writes through to the row at once, so the change is visible to any other proxy on the
        // same row.
        row.setString(INDEX_UID, value);
    }

    @Override
    public String getUname() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_UNAME);
    }

    @Override
    public void setUname(String value) {
        realm.checkIfValid();
        row.setString(INDEX_UNAME, value);
    }

    @Override
    public String getAvatar() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_AVATAR);
    }

    @Override
    public void setAvatar(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AVATAR, value);
    }

    @Override
    public String getAuth_level() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_AUTH_LEVEL);
    }

    @Override
    public void setAuth_level(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AUTH_LEVEL, value);
    }

    @Override
    public String getVip_end_time() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_VIP_END_TIME);
    }

    @Override
    public void setVip_end_time(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VIP_END_TIME, value);
    }

    @Override
    public String getVip_left_time() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_VIP_LEFT_TIME);
    }

    @Override
    public void setVip_left_time(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VIP_LEFT_TIME, value);
    }

    @Override
    public String getToken() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_TOKEN);
    }

    @Override
    public void setToken(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TOKEN, value);
    }

    @Override
    public String getPercent() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_PERCENT);
    }

    @Override
    public void setPercent(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PERCENT, value);
    }

    @Override
    public String getEmail() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_EMAIL);
    }

    @Override
    public void setEmail(String value) {
        realm.checkIfValid();
        row.setString(INDEX_EMAIL, value);
    }

    /**
     * Integer columns store longs; the narrowing cast keeps only the low 32 bits, so a stored
     * 4294967297 comes back as 1.
     */
    @Override
    public int getEmail_status() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_EMAIL_STATUS);
    }

    @Override
    public void setEmail_status(int value) {
        realm.checkIfValid();
        // Widening an int to a long is lossless, so any int written here reads back unchanged.
        row.setLong(INDEX_EMAIL_STATUS, (long) value);
    }

    @Override
    public int getPhone_status() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_PHONE_STATUS);
    }

    @Override
    public void setPhone_status(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PHONE_STATUS, (long) value);
    }

    @Override
    public int getCustom_status() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_CUSTOM_STATUS);
    }

    @Override
    public void setCustom_status(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CUSTOM_STATUS, (long) value);
    }

    @Override
    public String getCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_CODE);
    }

    @Override
    public void setCode(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CODE, value);
    }

    @Override
    public String getVip_start_time() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_VIP_START_TIME);
    }

    @Override
    public void setVip_start_time(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VIP_START_TIME, value);
    }

    @Override
    public int getAuth_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_AUTH_ID);
    }

    @Override
    public void setAuth_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_AUTH_ID, (long) value);
    }

    /**
     * Returns the UserInfoData table, creating it with fifteen columns in FIELD_NAMES order when
     * the transaction does not have it yet.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // An existing table is returned as is, without comparing its columns; validateTable does
        // that comparison.
        if (!transaction.hasTable("class_UserInfoData")) {
            // getTable on a missing name yields a new empty table, which the column additions
            // below then fill.
            Table table = transaction.getTable("class_UserInfoData");
            table.addColumn(ColumnType.STRING, "uid");
            table.addColumn(ColumnType.STRING, "uname");
            table.addColumn(ColumnType.STRING, "avatar");
            table.addColumn(ColumnType.STRING, "auth_level");
            table.addColumn(ColumnType.STRING, "vip_end_time");
            table.addColumn(ColumnType.STRING, "vip_left_time");
            table.addColumn(ColumnType.STRING, "token");
            table.addColumn(ColumnType.STRING, "percent");
            table.addColumn(ColumnType.STRING, "email");
            table.addColumn(ColumnType.INTEGER, "email_status");
            table.addColumn(ColumnType.INTEGER, "phone_status");
            table.addColumn(ColumnType.INTEGER, "custom_status");
            table.addColumn(ColumnType.STRING, "code");
            table.addColumn(ColumnType.STRING, "vip_start_time");
            table.addColumn(ColumnType.INTEGER, "auth_id");
            table.setPrimaryKey("");
            return table;
        }
        // Reached only when the table already existed before this call.
        return transaction.getTable("class_UserInfoData");
    }

    /**
     * Confirms a stored table matches this class and caches its column positions. Any mismatch
     * throws RealmMigrationNeededException carrying the file path, so callers must migrate before
     * using the class.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        // A Realm file written without this class fails here, before any column checks.
        if (!transaction.hasTable("class_UserInfoData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The UserInfoData class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_UserInfoData");
        // The count must be exactly 15; a table with an extra column fails even if all expected
        // columns are present.
        if (table.getColumnCount() != 15) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 15 but was " + table.getColumnCount());
        }
        // Name-to-type map over the first 15 columns, used by the per-field type checks at the
        // end.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 15; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Rebuilt on each call; all instances share it, so calling this for a different file
        // replaces the indices the others use.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex answers Table.NO_MATCH for an unknown name; the first missing field
            // in list order is the one reported.
            if (index == Table.NO_MATCH) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type UserInfoData");
            }
            columnIndices.put(fieldName, index);
        }

        // Looked up by name, not assumed by position, so a table whose columns were added in a
        // different order still maps correctly.
        INDEX_UID = table.getColumnIndex("uid");
        INDEX_UNAME = table.getColumnIndex("uname");
        INDEX_AVATAR = table.getColumnIndex("avatar");
        INDEX_AUTH_LEVEL = table.getColumnIndex("auth_level");
        INDEX_VIP_END_TIME = table.getColumnIndex("vip_end_time");
        INDEX_VIP_LEFT_TIME = table.getColumnIndex("vip_left_time");
        INDEX_TOKEN = table.getColumnIndex("token");
        INDEX_PERCENT = table.getColumnIndex("percent");
        INDEX_EMAIL = table.getColumnIndex("email");
        INDEX_EMAIL_STATUS = table.getColumnIndex("email_status");
        INDEX_PHONE_STATUS = table.getColumnIndex("phone_status");
        INDEX_CUSTOM_STATUS = table.getColumnIndex("custom_status");
        INDEX_CODE = table.getColumnIndex("code");
        INDEX_VIP_START_TIME = table.getColumnIndex("vip_start_time");
        INDEX_AUTH_ID = table.getColumnIndex("auth_id");

        // Type checks use the map from the first 15 columns; a string column holding an integer
        // field, or the reverse, fails with the Java type named in the message.
        if (!columnTypes.containsKey("uid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'uid'");
        } else if (columnTypes.get("uid") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'uid'");
        }
        if (!columnTypes.containsKey("uname")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'uname'");
        } else if (columnTypes.get("uname") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'uname'");
        }
        if (!columnTypes.containsKey("avatar")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'avatar'");
        } else if (columnTypes.get("avatar") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'avatar'");
        }
        if (!columnTypes.containsKey("auth_level")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'auth_level'");
        } else if (columnTypes.get("auth_level") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'auth_level'");
        }
        if (!columnTypes.containsKey("vip_end_time")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vip_end_time'");
        } else if (columnTypes.get("vip_end_time") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vip_end_time'");
        }
        if (!columnTypes.containsKey("vip_left_time")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vip_left_time'");
        } else if (columnTypes.get("vip_left_time") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vip_left_time'");
        }
        if (!columnTypes.containsKey("token")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'token'");
        } else if (columnTypes.get("token") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'token'");
        }
        if (!columnTypes.containsKey("percent")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'percent'");
        } else if (columnTypes.get("percent") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'percent'");
        }
        if (!columnTypes.containsKey("email")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'email'");
        } else if (columnTypes.get("email") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'email'");
        }
        if (!columnTypes.containsKey("email_status")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'email_status'");
        } else if (columnTypes.get("email_status") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'email_status'");
        }
        if (!columnTypes.containsKey("phone_status")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'phone_status'");
        } else if (columnTypes.get("phone_status") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'phone_status'");
        }
        if (!columnTypes.containsKey("custom_status")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'custom_status'");
        } else if (columnTypes.get("custom_status") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'custom_status'");
        }
        if (!columnTypes.containsKey("code")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'code'");
        } else if (columnTypes.get("code") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'code'");
        }
        if (!columnTypes.containsKey("vip_start_time")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vip_start_time'");
        } else if (columnTypes.get("vip_start_time") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vip_start_time'");
        }
        if (!columnTypes.containsKey("auth_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'auth_id'");
        } else if (columnTypes.get("auth_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'auth_id'");
        }
    }

    /**
     * Name of the table that initTable creates and validateTable checks.
     */
    public static String getTableName() {
        return "class_UserInfoData";
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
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
     * Builds a managed object from an org.json object. Inside a write transaction, createObject
     * adds a new row and each present key is written through the proxy setters.
     */
    public static UserInfoData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        UserInfoData obj = null;
        // A new row is added on every call, whatever the update flag says.
        obj = realm.createObject(UserInfoData.class);
        // isNull is true both for a missing key and for a JSON null, so either case leaves the
        // column at the value the new row started with.
        if (!json.isNull("uid")) {
            obj.setUid((String) json.getString("uid"));
        }
        if (!json.isNull("uname")) {
            obj.setUname((String) json.getString("uname"));
        }
        if (!json.isNull("avatar")) {
            obj.setAvatar((String) json.getString("avatar"));
        }
        if (!json.isNull("auth_level")) {
            obj.setAuth_level((String) json.getString("auth_level"));
        }
        if (!json.isNull("vip_end_time")) {
            obj.setVip_end_time((String) json.getString("vip_end_time"));
        }
        if (!json.isNull("vip_left_time")) {
            obj.setVip_left_time((String) json.getString("vip_left_time"));
        }
        if (!json.isNull("token")) {
            obj.setToken((String) json.getString("token"));
        }
        if (!json.isNull("percent")) {
            obj.setPercent((String) json.getString("percent"));
        }
        if (!json.isNull("email")) {
            obj.setEmail((String) json.getString("email"));
        }
        if (!json.isNull("email_status")) {
            // getInt throws JSONException when the value cannot be read as a number, leaving the
            // new row partly filled.
            obj.setEmail_status((int) json.getInt("email_status"));
        }
        if (!json.isNull("phone_status")) {
            obj.setPhone_status((int) json.getInt("phone_status"));
        }
        if (!json.isNull("custom_status")) {
            obj.setCustom_status((int) json.getInt("custom_status"));
        }
        if (!json.isNull("code")) {
            obj.setCode((String) json.getString("code"));
        }
        if (!json.isNull("vip_start_time")) {
            obj.setVip_start_time((String) json.getString("vip_start_time"));
        }
        if (!json.isNull("auth_id")) {
            obj.setAuth_id((int) json.getInt("auth_id"));
        }
        return obj;
    }

    /**
     * Builds a managed object from a streaming reader positioned at the start of a JSON object,
     * and consumes the whole object, including its closing brace.
     */
    public static UserInfoData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        UserInfoData obj = null;
        obj = realm.createObject(UserInfoData.class);
        // Throws if the next token is not an object start.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uid")) {
                // A null value must still be consumed with skipValue, or the next nextName call
                // would meet a value token instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setUid((String) reader.nextString());
                }
            } else if (name.equals("uname")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setUname((String) reader.nextString());
                }
            } else if (name.equals("avatar")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setAvatar((String) reader.nextString());
                }
            } else if (name.equals("auth_level")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setAuth_level((String) reader.nextString());
                }
            } else if (name.equals("vip_end_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setVip_end_time((String) reader.nextString());
                }
            } else if (name.equals("vip_left_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setVip_left_time((String) reader.nextString());
                }
            } else if (name.equals("token")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setToken((String) reader.nextString());
                }
            } else if (name.equals("percent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setPercent((String) reader.nextString());
                }
            } else if (name.equals("email")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setEmail((String) reader.nextString());
                }
            } else if (name.equals("email_status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // nextInt throws when the token cannot be read as an int, for example a
                    // fraction such as 1.5.
                    obj.setEmail_status((int) reader.nextInt());
                }
            } else if (name.equals("phone_status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setPhone_status((int) reader.nextInt());
                }
            } else if (name.equals("custom_status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCustom_status((int) reader.nextInt());
                }
            } else if (name.equals("code")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCode((String) reader.nextString());
                }
            } else if (name.equals("vip_start_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setVip_start_time((String) reader.nextString());
                }
            } else if (name.equals("auth_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setAuth_id((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped whatever their value, including nested objects or
                // arrays, so extra server fields do not break parsing.
                reader.skipValue();
            }
        }
        // Closing the object leaves the reader ready for whatever follows, such as the next array
        // element.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the given object unchanged when it already belongs to a Realm file at the same path;
     * otherwise a copy is made in the target Realm.
     */
    public static UserInfoData copyOrUpdate(Realm realm, UserInfoData object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An unmanaged object has a null realm, so it always goes to copy.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and fills all fifteen columns from the source object, which stays as it
     * was.
     */
    public static UserInfoData copy(Realm realm, UserInfoData newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        UserInfoData realmObject = realm.createObject(UserInfoData.class);
        // Records the source-to-copy pairing in the caller's cache before the fields are set.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Null strings from the source are replaced with an empty string before writing, so the
        // new row never receives a null from this method.
        realmObject.setUid(newObject.getUid() != null ? newObject.getUid() : "");
        realmObject.setUname(newObject.getUname() != null ? newObject.getUname() : "");
        realmObject.setAvatar(newObject.getAvatar() != null ? newObject.getAvatar() : "");
        realmObject.setAuth_level(newObject.getAuth_level() != null ? newObject.getAuth_level() : "");
        realmObject.setVip_end_time(newObject.getVip_end_time() != null ? newObject.getVip_end_time() : "");
        realmObject.setVip_left_time(newObject.getVip_left_time() != null ? newObject.getVip_left_time() : "");
        realmObject.setToken(newObject.getToken() != null ? newObject.getToken() : "");
        realmObject.setPercent(newObject.getPercent() != null ? newObject.getPercent() : "");
        realmObject.setEmail(newObject.getEmail() != null ? newObject.getEmail() : "");
        // Primitive int fields cannot be null and are copied directly.
        realmObject.setEmail_status(newObject.getEmail_status());
        realmObject.setPhone_status(newObject.getPhone_status());
        realmObject.setCustom_status(newObject.getCustom_status());
        realmObject.setCode(newObject.getCode() != null ? newObject.getCode() : "");
        realmObject.setVip_start_time(newObject.getVip_start_time() != null ? newObject.getVip_start_time() : "");
        realmObject.setAuth_id(newObject.getAuth_id());
        return realmObject;
    }

    /**
     * Overwrites every column of an already managed object with the new object's values, using the
     * same null-to-empty-string rule as copy.
     */
    static UserInfoData update(Realm realm, UserInfoData realmObject, UserInfoData newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setUid(newObject.getUid() != null ? newObject.getUid() : "");
        realmObject.setUname(newObject.getUname() != null ? newObject.getUname() : "");
        realmObject.setAvatar(newObject.getAvatar() != null ? newObject.getAvatar() : "");
        realmObject.setAuth_level(newObject.getAuth_level() != null ? newObject.getAuth_level() : "");
        realmObject.setVip_end_time(newObject.getVip_end_time() != null ? newObject.getVip_end_time() : "");
        realmObject.setVip_left_time(newObject.getVip_left_time() != null ? newObject.getVip_left_time() : "");
        realmObject.setToken(newObject.getToken() != null ? newObject.getToken() : "");
        realmObject.setPercent(newObject.getPercent() != null ? newObject.getPercent() : "");
        realmObject.setEmail(newObject.getEmail() != null ? newObject.getEmail() : "");
        realmObject.setEmail_status(newObject.getEmail_status());
        realmObject.setPhone_status(newObject.getPhone_status());
        realmObject.setCustom_status(newObject.getCustom_status());
        realmObject.setCode(newObject.getCode() != null ? newObject.getCode() : "");
        realmObject.setVip_start_time(newObject.getVip_start_time() != null ? newObject.getVip_start_time() : "");
        realmObject.setAuth_id(newObject.getAuth_id());
        return realmObject;
    }

    /**
     * Lists every field in column order, reading each from the row.
     */
    @Override
    public String toString() {
        // Checked first so a deleted or detached object prints a fixed message instead of reading
        // its row.
        if (!isValid()) return "Invalid object";
        return "UserInfoData = [" +
                "{uid:" + getUid() +
                "},{uname:" + getUname() +
                "},{avatar:" + getAvatar() +
                "},{auth_level:" + getAuth_level() +
                "},{vip_end_time:" + getVip_end_time() +
                "},{vip_left_time:" + getVip_left_time() +
                "},{token:" + getToken() +
                "},{percent:" + getPercent() +
                "},{email:" + getEmail() +
                "},{email_status:" + getEmail_status() +
                "},{phone_status:" + getPhone_status() +
                "},{custom_status:" + getCustom_status() +
                "},{code:" + getCode() +
                "},{vip_start_time:" + getVip_start_time() +
                "},{auth_id:" + getAuth_id() +
                "}]";
    }

    /**
     * Hash built from Realm path, table name and row index, the same three things equals compares,
     * so equal proxies always hash alike.
     */
    @Override
    public int hashCode() {
        int result = 17;
        String realmName = realm.getPath();
        // Standard 31-multiplier mix; with the start value 17, a null path adds 0 and yields 527
        // after this step.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        String tableName = row.getTable().getName();
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        long rowIndex = row.getIndex();
        // Folds the 64-bit row index into an int by XOR-ing its halves; row 5 gives 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Identity is by location, not content: two proxies are equal only when they point at the same
     * row of the same table in the same Realm file.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a plain UserInfoData holding the same values is never equal
        // to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        UserInfoDataRealmProxy aUserInfoData = (UserInfoDataRealmProxy) o;

        String realmName = realm.getPath();
        String otherRealmName = aUserInfoData.realm.getPath();
        // Null-aware comparison: two null paths count as equal, and one null path does not.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aUserInfoData.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Rows with identical field values but different indices stay unequal.
        if (row.getIndex() != aUserInfoData.row.getIndex()) return false;

        return true;
    }

}
